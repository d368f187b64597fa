/*
 * Shows complaint attachment images. Each list item is an image address string, and convert hands
 * it, together with the ItemRefundMultiImageView view of an item_detail_layout row, to FrescoUtils
 * for display.
 */
package android.decoration.memodule.Adapter;

import android.decoration.R;
import android.decoration.utils.fresco.FrescoUtils;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ComplaintsDetailRvAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public ComplaintsDetailRvAdapter(@Nullable List<String> data) {
        super(R.layout.item_detail_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        FrescoUtils.getInstance().DisPlaySizeImage(helper.getView(R.id.ItemRefundMultiImageView),item);
    }
}
