/*
 * Outer list of work-type categories. Each row shows the category name and a 4-column grid driven
 * by a new WorkTypeInAdapter. Every nested adapter gets the same WorkIds map, so selections from
 * all categories collect in one id-to-name map. replaceData fills that map with the server's
 * preselected items before any row is bound.
 */
package android.decoration.messagemodule.Adapter;

import android.app.Activity;
import android.decoration.R;
import android.decoration.messagemodule.model.WorkTypeInfo;
import android.decoration.utils.AppUtils;
import android.decoration.utils.GridItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class WorkTypeAdapter extends BaseQuickAdapter<WorkTypeInfo, BaseViewHolder> {
    private Activity activity;

    /**
     * Shared with every nested adapter. replaceData only adds entries to it, and nested taps add
     * or remove them.
     */
    private Map<String,String> WorkIds;

    public WorkTypeAdapter(Activity activity) {
        super(R.layout.item_work_type);
        this.activity = activity;
        WorkIds = new HashMap<>();
    }

    @Override
    public void replaceData(Collection<? extends WorkTypeInfo> data) {
        // every category's preselected types, whether or not its row is ever bound
        for (WorkTypeInfo info : data) {
            for (WorkTypeInfo.ContentBean item : info.getContent()) {
                if (item.getIs_selected() == 1) {
                    WorkIds.put(item.getWork_id(), item.getWork_name());
                }
            }
        }
        super.replaceData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkTypeInfo item) {
        helper.setText(R.id.ItemAppointmentTypeTv, item.getWork_name());
        // Half the screen width minus 48, divided by the border dimension, and then passed to
        // dip2px. For example, width 1080 gives 516, and with a border of 12 that gives 43.
        // Integer division drops the remainder.
        int itemWidth = (AppUtils.getScreenWidth(activity) - 48) / 2;
        int border = helper.getConvertView().getContext().getResources().getDimensionPixelSize(R.dimen.NewYearRecyclerViewBorder);
        int spacing = AppUtils.dip2px(activity, itemWidth / border);
        GridItemDecoration decoration = new GridItemDecoration(spacing);
        // a rebound row keeps the spacing it got on its first bind
        if (((RecyclerView) helper.getView(R.id.ItemAppointmentRcl)).getItemDecorationCount() == 0) {
            ((RecyclerView) helper.getView(R.id.ItemAppointmentRcl)).addItemDecoration(decoration);
        }
        // A new nested adapter is created on each bind, backed by this row's own content list.
        WorkTypeInAdapter mWorkTypeInAdapter = new WorkTypeInAdapter(item.getContent(),WorkIds);
        ((RecyclerView) helper.getView(R.id.ItemAppointmentRcl)).setLayoutManager(new GridLayoutManager(helper.getConvertView().getContext(), 4));
        ((RecyclerView) helper.getView(R.id.ItemAppointmentRcl)).setAdapter(mWorkTypeInAdapter);
        mWorkTypeInAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }
}
