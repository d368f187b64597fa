/*
 * Binds each TestMode entry to an item_appointment row. Two text views get the title and its
 * English form, and the image view gets the item's image id through the shared FrescoUtils
 * instance.
 */
package android.decoration.appmointmentmodule.Adapter;

import android.decoration.R;
import android.decoration.mode.TestMode;
import android.decoration.utils.fresco.FrescoUtils;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AppointmentHomeAdapter extends BaseQuickAdapter<TestMode, BaseViewHolder> {
    public AppointmentHomeAdapter(@Nullable List<TestMode> data) {
        super(R.layout.item_appointment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestMode item) {
        helper.setText(R.id.ItemAppointmentTitleTv, item.getTitle());
        helper.setText(R.id.ItemAppointmentTitleTvEnglish, item.getTitleEnglish());

        // The view is cast to SimpleDraweeView, so ItemAppointmentImg in the layout must be one,
        // or the cast throws ClassCastException.
        FrescoUtils.getInstance().ShowSimpleDraweeView((SimpleDraweeView) helper.getView(R.id.ItemAppointmentImg), item.getImgId());
    }
}
