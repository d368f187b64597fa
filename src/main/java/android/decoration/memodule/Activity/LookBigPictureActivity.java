/*
 * A full-screen, zoomable image pager. initView reads the image list and the start index from the
 * intent, sets MyAdapter over that list, moves to the start page and keeps a "current/total"
 * counter updated while the user swipes. MyAdapter builds one PhotoDraweeView page per entry and
 * loads either a URI or a local file, depending on whether the "type" extra is set. Callers such
 * as ElegantDetailActivity send the list under Constant.BigImg and the index under "Position".
 */
package android.decoration.memodule.Activity;

import android.content.Intent;
import android.decoration.R;
import android.decoration.ui.MultiTouchViewPager;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.Constant;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

public class LookBigPictureActivity extends BaseActivity {

    private MultiTouchViewPager StoreLookBigViewPage;
    /**
     * The list from the intent replaces the empty list created first. Its size sets the page count
     * and the counter total.
     */
    private List<String> ImageUrl;
    private int Position;
    private LinearLayout LookBigPictureNumLl;
    private TextView GoodsDetailPictureCurrentTv;
    private TextView GoodsDetailPictureTotalTv;
    private ImageView BigPictureBackIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_big_picture);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        ImageUrl = new ArrayList<>();
        // Defaults to page 0 when the extra is absent; a value of -1 hides the counter below.
        Position = intent.getIntExtra("Position", 0);
        ImageUrl = (List<String>) getIntent().getSerializableExtra(Constant.BigImg);
        StoreLookBigViewPage = findViewById(R.id.StoreLookBigViewPage);
        LookBigPictureNumLl = findViewById(R.id.LookBigPictureNumLl);
        GoodsDetailPictureCurrentTv = findViewById(R.id.GoodsDetailPictureCurrentTv);
        GoodsDetailPictureTotalTv = findViewById(R.id.GoodsDetailPictureTotalTv);
        BigPictureBackIv = findViewById(R.id.BigPictureBackIv);
        StoreLookBigViewPage.setAdapter(new MyAdapter());
        StoreLookBigViewPage.setCurrentItem(Position);
        // For example, Position 2 with five images shows "3" and "/5".
        GoodsDetailPictureTotalTv.setText("/" + ImageUrl.size());
        GoodsDetailPictureCurrentTv.setText("" + (Position + 1));
        BigPictureBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StoreLookBigViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updated while scrolling from the page index the callback reports, plus one for
                // display.
                GoodsDetailPictureCurrentTv.setText("" + (position + 1));
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Callers pass -1 to hide the counter.
        if (Position == -1) {
            LookBigPictureNumLl.setVisibility(View.GONE);
        }


    }


    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ImageUrl.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched to their objects by view identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            //拿到相应的View
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_lookbigpicture, null);

            //获取PhotoDraweeView并赋值
            final PhotoDraweeView photoDraweeView = view.findViewById(R.id.item_LookBigPicture);

            //设置PagerDraweeView参数，控制图片的缩放等等
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();

            // a non-empty "type" extra means the entries are local file paths
            if (TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                // With no "type" extra, each entry is parsed as a URI string. Otherwise it is a
                // file path, wrapped as a file URI.
                controller.setUri(Uri.parse(ImageUrl.get(position)));
            } else {
                controller.setUri(Uri.fromFile(new File(ImageUrl.get(position))));
            }

            // Passing the old controller lets Fresco reuse it when the view is bound again.
            controller.setOldController(photoDraweeView.getController());
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    if (imageInfo != null) {
                        // Passes the decoded width and height to the zoom view so scaling matches
                        // the real image. When the info is null, nothing is updated.
                        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                }
            });
            photoDraweeView.setController(controller.build());
            try {
                container.addView(photoDraweeView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                        .MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page object that instantiateItem returned when the pager discards it.
            container.removeView((View) object);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        StoreLookBigViewPage = null;
    }
}
