/*
 * Fills each cell of the nested service grid with one service name. It attaches no click handling
 * itself; the outer adapter sets the item click listener.
 */
package android.decoration.appmointmentmodule.Adapter;

import android.decoration.R;
import android.decoration.appmointmentmodule.mode.UserWorkTypeInfo;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AppointmentOrderZanInAdapter extends BaseQuickAdapter<UserWorkTypeInfo.ContentBeanX.ContentBean, BaseViewHolder> {

    public AppointmentOrderZanInAdapter(@Nullable List<UserWorkTypeInfo.ContentBeanX.ContentBean> data) {
        super(R.layout.item_appointment_zan_in, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWorkTypeInfo.ContentBeanX.ContentBean item) {
        // Only the name is shown here; the id and unit are read by the outer adapter's click
        // listener from the same list.
        helper.setText(R.id.ItemAppointmentInTv, item.getWork_name());
    }
}
