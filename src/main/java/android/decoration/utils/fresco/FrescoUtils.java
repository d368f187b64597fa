package android.decoration.utils.fresco;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Shows images in SimpleDraweeViews through Fresco.
 */
public class FrescoUtils {

    private static FrescoUtils mFrescoUtils;

    private FrescoUtils() {
    }

    public static FrescoUtils getInstance() {
        if (mFrescoUtils == null) {
            mFrescoUtils = new FrescoUtils();
        }
        return mFrescoUtils;
    }

    /**
     * 显示网络图片, decoded at the view's laid-out size when it has a fixed one; an empty url
     * clears the view
     */
    public void DisPlaySizeImage(SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            // The cast picks the Uri overload, and a null Uri clears whatever image the view was
            // showing.
            view.setImageURI((Uri) null);
            return;
        }
        DisPlaySizeImage(view, Uri.parse(url));
    }

    /**
     * 显示本地图片
     */
    public void DisPlaySizeImage(SimpleDraweeView view, File file) {
        DisPlaySizeImage(view, Uri.fromFile(file));
    }

    /**
     * 显示资源图片, -1 (no image) leaves the view as it is
     */
    public void ShowSimpleDraweeView(SimpleDraweeView view, int resId) {
        if (resId == -1) {
            return;
        }
        view.setImageURI(Uri.parse("res:///" + resId));
    }

    private void DisPlaySizeImage(SimpleDraweeView view, Uri uri) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only positive sizes count. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so such
        // views load the image at full size, while a 200x200px view gets it decoded at about that
        // size.
        if (params != null && params.width > 0 && params.height > 0) {
            builder.setResizeOptions(new ResizeOptions(params.width, params.height));
        }
        ImageRequest request = builder.build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }
}
