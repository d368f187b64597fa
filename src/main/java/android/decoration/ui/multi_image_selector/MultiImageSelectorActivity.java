/*
 * Lets the user pick device images from a grid whose cells are one third of the screen width tall.
 * onCreate reads the extras, loads every MediaStore image path into mImages once and then binds
 * ImageAdapter. A grid tap either starts the camera (the first cell when mShowCamera) or goes to
 * onImageClick. In multi mode onImageClick toggles the path in mSelected, refreshes the commit
 * button and redraws the check marks. Every exit with a result goes through returnResult, and a
 * captured photo is returned together with the current selection.
 */
package android.decoration.ui.multi_image_selector;

import android.content.Intent;
import android.database.Cursor;
import android.decoration.R;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images from the device's MediaStore. Extras: "show_camera" (boolean, a first cell that
 * takes a photo when a camera app exists), "max_select_count" (int) and "select_count_mode" (int,
 * 0 single: a tap returns at once, 1 multi: taps toggle and 完成 returns). The result is RESULT_OK
 * with "select_result", an ArrayList of file paths.
 */
public class MultiImageSelectorActivity extends AppCompatActivity {

    private static final String EXTRA_SHOW_CAMERA = "show_camera";
    private static final String EXTRA_SELECT_COUNT = "max_select_count";
    private static final String EXTRA_SELECT_MODE = "select_count_mode";
    private static final String EXTRA_RESULT = "select_result";
    private static final int MODE_SINGLE = 0;
    private static final int REQUEST_CAMERA = 100;
    private static final String FILE_PROVIDER = "android.decoration.FileProvider";

    private boolean mShowCamera;
    private int mMaxCount;
    private int mMode;
    private final List<String> mImages = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private Button mCommitBtn;
    private ImageAdapter mAdapter;
    private int mItemSize;
    private File mTmpFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_selector);
        Intent intent = getIntent();
        // The camera cell appears only when asked for (default true) and some activity handles
        // ACTION_IMAGE_CAPTURE, so openCamera is only reached when an app can take the intent.
        mShowCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true)
                && new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(getPackageManager()) != null;
        // Defaults are 9 images and mode 1. Only MODE_SINGLE is ever compared, so any other mode
        // value behaves as multi.
        mMaxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mMode = intent.getIntExtra(EXTRA_SELECT_MODE, 1);
        // One third of the screen width is both the cell height and the size images are decoded
        // to.
        mItemSize = getResources().getDisplayMetrics().widthPixels / 3;

        findViewById(R.id.MisBackTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommitBtn = findViewById(R.id.MisCommitBtn);
        // Single mode returns on the first tap, so the commit button is hidden.
        mCommitBtn.setVisibility(mMode == MODE_SINGLE ? View.GONE : View.VISIBLE);
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mSelected);
            }
        });
        // Called before anything is selected, so the button starts disabled and reads 完成.
        updateCommitButton();

        // Must fill mImages before the adapter is set, so the first layout already counts every
        // image.
        loadImages();
        GridView gridView = findViewById(R.id.MisGrid);
        mAdapter = new ImageAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera cell only when mShowCamera; otherwise it is the first
                // image.
                if (mShowCamera && position == 0) {
                    openCamera();
                } else {
                    onImageClick((String) mAdapter.getItem(position));
                }
            }
        });
    }

    /**
     * Newest images first.
     */
    private void loadImages() {
        // Reads only the file path column, skips entries of size zero and orders by DATE_ADDED
        // descending.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.SIZE + ">0", null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows whose file no longer exists on disk are dropped.
            if (path != null && new File(path).exists()) {
                mImages.add(path);
            }
        }
        cursor.close();
    }

    private void onImageClick(String path) {
        if (mMode == MODE_SINGLE) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            returnResult(result);
            return;
        }
        // Removing is always allowed, even at the limit. Adding at the limit shows a toast and
        // changes nothing. With a maximum of 9 and 9 selected, a new tap is refused, while tapping
        // a selected one brings the count to 8.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxCount) {
            Toast.makeText(this, "最多只能选择" + mMaxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(path);
        }
        updateCommitButton();
        // Redraws the grid so each cell's check box matches mSelected.
        mAdapter.notifyDataSetChanged();
    }

    private void updateCommitButton() {
        if (mSelected.isEmpty()) {
            mCommitBtn.setText("完成");
            mCommitBtn.setEnabled(false);
        } else {
            // For example "完成(3/9)" with three of nine chosen.
            mCommitBtn.setText("完成(" + mSelected.size() + "/" + mMaxCount + ")");
            mCommitBtn.setEnabled(true);
        }
    }

    private void openCamera() {
        // The photo goes to the app's internal files directory under a millisecond timestamp name.
        // getUriForFile needs a FileProvider registered under FILE_PROVIDER to give a content URI
        // the camera app can use.
        mTmpFile = new File(getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, FILE_PROVIDER, mTmpFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app write access to the content URI for this capture.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, or with no capture pending, are ignored.
        if (requestCode == REQUEST_CAMERA && mTmpFile != null) {
            if (resultCode == RESULT_OK && mTmpFile.exists()) {
                // The photo is appended after any paths already selected; in single mode mSelected
                // is empty, so only the photo is returned.
                ArrayList<String> result = new ArrayList<>(mSelected);
                result.add(mTmpFile.getAbsolutePath());
                returnResult(result);
            } else {
                // On cancel, or when no file was written, the placeholder is deleted and the
                // pending capture is cleared.
                mTmpFile.delete();
                mTmpFile = null;
            }
        }
    }

    /**
     * Every result leaves with RESULT_OK and the path list under "select_result", then closes the
     * screen.
     */
    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_IMAGE = 1;

        @Override
        public int getCount() {
            // One extra cell in front of the images when the camera is shown.
            return mImages.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            if (mShowCamera) {
                // The camera cell has no path; the click handler deals with position 0 before it
                // could reach onImageClick.
                return position == 0 ? null : mImages.get(position - 1);
            }
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep recycled camera cells and image cells apart.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return mShowCamera && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.mis_item_camera, parent, false);
                    // Layout params are set only on inflate; recycled views keep their square-row
                    // height.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemSize));
                }
                return convertView;
            }
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.mis_item_image, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemSize));
                ((SimpleDraweeView) convertView.findViewById(R.id.MisItemImg)).getHierarchy()
                        .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            }
            String path = (String) getItem(position);
            SimpleDraweeView imageView = convertView.findViewById(R.id.MisItemImg);
            // Fresco decodes the file at cell size rather than full resolution, and
            // setOldController lets a recycled view reuse its controller.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)))
                    .setResizeOptions(new ResizeOptions(mItemSize, mItemSize))
                    .build();
            imageView.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.getController())
                    .setImageRequest(request)
                    .build());
            ImageView checkView = convertView.findViewById(R.id.MisItemCheck);
            // Single mode hides the check box; multi mode shows it on or off by membership in
            // mSelected.
            if (mMode == MODE_SINGLE) {
                checkView.setVisibility(View.GONE);
            } else {
                checkView.setVisibility(View.VISIBLE);
                checkView.setImageResource(mSelected.contains(path)
                        ? android.R.drawable.checkbox_on_background
                        : android.R.drawable.checkbox_off_background);
            }
            return convertView;
        }
    }
}
