/*
 * Shows an order's attachment images: each AttachBean's src is loaded into the ItemPictureIv view
 * of an item_imageview row through FrescoUtils.DisPlaySizeImage.
 */
package android.decoration.memodule.Adapter;

import android.decoration.R;
import android.decoration.memodule.mode.OrderDetailInfo;
import android.decoration.utils.fresco.FrescoUtils;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WaitInAdapter extends BaseQuickAdapter<OrderDetailInfo.AttachBean, BaseViewHolder> {
    public WaitInAdapter(@Nullable List<OrderDetailInfo.AttachBean> data) {
        super(R.layout.item_imageview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailInfo.AttachBean item) {
        FrescoUtils.getInstance().DisPlaySizeImage(helper.getView(R.id.ItemPictureIv),item.getSrc());
    }
}
