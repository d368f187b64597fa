/*
 * Shows one style entry (title, synopsis, date and an image grid) fetched by the style_id intent
 * extra, and opens an add screen from the title bar. init wires the title bar, the error retry and
 * the grid, then calls styleList to post the request. Its callback fills the views, gets a new
 * token and retries on errcode 10002, or falls to the empty state. Tapping a grid image hands
 * every image URL plus the tapped index to LookBigPictureActivity. A static field exposes the live
 * instance until onDestroy clears it.
 */
package android.decoration.memodule.Activity;

import android.content.Intent;
import android.decoration.R;
import android.decoration.databinding.ActivityElegantDetailBinding;
import android.decoration.memodule.mode.StyleDetailInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.MultiStateView;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.Constant;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.decoration.utils.fresco.FrescoUtils;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ElegantDetailActivity extends BaseActivity {

    private ActivityElegantDetailBinding binding;
    private String style_id;
    private StyleDetailInfo mStyleDetailInfo;
    MyAdapter mMyAdapter;

    /**
     * Set to this in onCreate and reset to null in onDestroy, so it is non-null only while an
     * instance of this screen is alive.
     */
    public static ElegantDetailActivity mElegantDetailActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elegant_detail);
        // binding must be assigned before init runs, because init uses binding on its first line.
        binding = getBinding(R.layout.activity_elegant_detail);
        mElegantDetailActivity = this;
        init();
    }


    private void init() {
        binding.LookNoticeEtb.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        binding.LookNoticeEtb.setRightText("新增个人风采");
        binding.LookNoticeEtb.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ElegantDetailActivity.this, AddEleganActivity.class);
                // Request code 101 marks results that come back from AddEleganActivity.
                startActivityForResult(intent, 101);
            }
        });
        // A missing extra leaves style_id null, and the request below then sends the text "null",
        // since it is joined to "".
        style_id = getIntent().getStringExtra("style_id");

        // 3 = loading state
        binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Three thumbnails per row.
        binding.LookNoticeRcl.setLayoutManager(new GridLayoutManager(this, 3));

        // 1 = error state
        binding.multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                // Tapping the error image shows the loading state again and repeats the same
                // request.
                styleList();
            }
        });


        styleList();
    }


    private void styleList() {
        // The callback gets the state view and a fixed 1, where the paged list screen passes its
        // current page; TokenTimeOut below sends the same request again.
        ZNetWorkApi.post(Port.styleDetails).params("style_id", "" + style_id).execute(new NewSimpleCallBack<String>(binding.multiStateView, 1) {
            @Override
            public void onSuccess(String s) {
                mStyleDetailInfo = GsonBinder.toObj(s, StyleDetailInfo.class);
                if (mStyleDetailInfo.getErrcode() == 0) {
                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                    binding.LookNoticeTitle.setText(mStyleDetailInfo.getRsp().getTitle());
                    // The date comes from the caller's "time" extra, not from the response.
                    binding.LookNoticeDate.setText(getIntent().getStringExtra("time"));
                    binding.LookNoticeContent.setText(mStyleDetailInfo.getRsp().getSynopsis());

                    // With no attachments the adapter is never set, so the grid stays empty while
                    // the title and text still show.
                    if (mStyleDetailInfo.getAttach() != null && mStyleDetailInfo.getAttach().size() > 0) {
                        mMyAdapter = new MyAdapter(mStyleDetailInfo.getAttach());
                        binding.LookNoticeRcl.setAdapter(mMyAdapter);
                        mMyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(ElegantDetailActivity.this, LookBigPictureActivity.class);
                                List<String> imageUrls = new ArrayList<>();
                                // Rebuilds the URL list from all attachments in adapter order, so
                                // position points at the same image in the viewer; tapping the
                                // third thumbnail sends Position 2.
                                for (int i = 0; i < mStyleDetailInfo.getAttach().size(); i++) {
                                    imageUrls.add(mStyleDetailInfo.getAttach().get(i).getSrc());
                                }
                                // The cast works because ArrayList is Serializable. No "type"
                                // extra is sent, so the viewer treats each entry as a URL.
                                intent.putExtra(Constant.BigImg, (Serializable) imageUrls);
                                intent.putExtra("Position", position);
                                startActivity(intent);
                            }
                        });
                    }


                } else if (mStyleDetailInfo.getErrcode() == 10002) {
                    // token expired: fetch a new one, then retry
                    GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                        @Override
                        public void TokenSucess(String access_token) {
                            styleList();
                        }
                    });
                    // The callback is registered before GetNewtoken, so it is already in place
                    // when the new token arrives.
                    GetTokenUtils.getInstance().GetNewtoken();
                } else {
                    // Any errcode other than 0 or 10002 ends in the empty state.
                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }

            @Override
            public void TokenTimeOut() {
                styleList();
            }
        });
    }

    private class MyAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<StyleDetailInfo.AttachBean, BaseViewHolder> {

        public MyAdapter(@Nullable List<StyleDetailInfo.AttachBean> data) {
            super(R.layout.item_notice_show_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StyleDetailInfo.AttachBean item) {
            // Each cell loads its attachment's src into the image view through Fresco.
            FrescoUtils.getInstance().DisPlaySizeImage(helper.getView(R.id.ItemRefundMultiImageView), item.getSrc());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mElegantDetailActivity = null;
    }
}
