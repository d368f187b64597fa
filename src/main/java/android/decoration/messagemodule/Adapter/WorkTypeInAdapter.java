/*
 * Grid cells for one category's work types, where a tap toggles the selection. Binding a cell
 * whose is_selected is 1 paints the checked background and adds it to the shared WorkIds map. Each
 * tap flips is_selected and loadSelect on the item, repaints the cell, updates the map and posts
 * the whole map on RxBus.
 */
package android.decoration.messagemodule.Adapter;

import android.decoration.R;
import android.decoration.messagemodule.model.WorkTypeInfo;
import android.decoration.utils.RxBus;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class WorkTypeInAdapter extends BaseQuickAdapter<WorkTypeInfo.ContentBean, BaseViewHolder> {

    private Map<String, String> WorkIds;

    public WorkTypeInAdapter(@Nullable List<WorkTypeInfo.ContentBean> data, Map<String, String> WorkIds) {
        super(R.layout.item_work_type_in, data);
        this.WorkIds = WorkIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WorkTypeInfo.ContentBean item) {
        helper.setText(R.id.ItemAppointmentInTv, item.getWork_name());
        if (item.getIs_selected() == 1) {
            helper.setBackgroundRes(R.id.ItemAppointmentInTv, R.drawable.item_work_type_in_check_bg);
            WorkIds.put(item.getWork_id(), item.getWork_name());
        } else {
            helper.setBackgroundRes(R.id.ItemAppointmentInTv, R.drawable.item_work_type_in_bg);
        }
        helper.getView(R.id.ItemAppointmentInTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with loadSelect 0 and is_selected 0: the first tap still takes this
                // branch and sets loadSelect to 1, and the next tap selects the item. After a
                // select, loadSelect is 0, so the following tap deselects it.
                if (item.getLoadSelect() == 0 || item.getIs_selected() == 1) {
                    item.setLoadSelect(1);
                    item.setIs_selected(0);
                    helper.setBackgroundRes(R.id.ItemAppointmentInTv, R.drawable.item_work_type_in_bg);
                    WorkIds.remove(item.getWork_id());
                } else {

                    item.setLoadSelect(0);
                    item.setIs_selected(1);
                    helper.setBackgroundRes(R.id.ItemAppointmentInTv, R.drawable.item_work_type_in_check_bg);
                    WorkIds.put(item.getWork_id(), item.getWork_name());
                }
                // Posts the whole shared map, not just the tapped id. This lets the activity
                // redraw the full header.
                RxBus.getDefault().post(WorkIds);
            }
        });
    }
}
