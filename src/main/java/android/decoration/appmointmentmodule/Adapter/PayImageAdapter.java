/*
 * Shows a list of image address strings, one item_detail_layout row each, handing every string to
 * FrescoUtils.DisPlaySizeImage for the row's SimpleDraweeView.
 */
package android.decoration.appmointmentmodule.Adapter;

import android.decoration.R;
import android.decoration.utils.fresco.FrescoUtils;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PayImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> path;

    public PayImageAdapter(@Nullable List<String> data) {
        // The given list becomes the base adapter's data as passed, and a null list is allowed by
        // the annotation.
        super(R.layout.item_detail_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        FrescoUtils.getInstance().DisPlaySizeImage((SimpleDraweeView) helper.getView(R.id.ItemRefundMultiImageView), item);
    }
}
