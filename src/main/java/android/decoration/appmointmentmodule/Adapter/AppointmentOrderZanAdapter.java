/*
 * Shows one row per work-type group, each holding a nested four-column grid of services. convert
 * fills the group's two names and sets up the grid with a spacing derived from the screen width.
 * It then binds an AppointmentOrderZanInAdapter to the group's content list. A grid tap opens
 * AppointmentOrderDetailActivity with the tapped service's name, id and unit, and the price view
 * opens WebActivity with the group's price URL. The Activity given to the constructor serves both
 * for the screen width and as the context for starting those screens.
 */
package android.decoration.appmointmentmodule.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.decoration.R;
import android.decoration.appmointmentmodule.Activity.AppointmentOrderDetailActivity;
import android.decoration.appmointmentmodule.mode.UserWorkTypeInfo;
import android.decoration.utils.AppUtils;
import android.decoration.utils.GridItemDecoration;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AppointmentOrderZanAdapter extends BaseQuickAdapter<UserWorkTypeInfo.ContentBeanX, BaseViewHolder> {
    /**
     * Used to read the screen width, to build both Intents and to start their screens.
     */
    private Activity activity;

    public AppointmentOrderZanAdapter(@Nullable List<UserWorkTypeInfo.ContentBeanX> data, Activity activity) {
        super(R.layout.item_appointment_zan, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserWorkTypeInfo.ContentBeanX item) {
        helper.setText(R.id.ItemAppointmentTypeTv, item.getWork_name());
        helper.setText(R.id.ItemAppointmentTypeEnglishTv, item.getEnglish_name());

        //根据屏幕宽度和每行个数获取宫格总宽度
        int itemWidth = (AppUtils.getScreenWidth(activity) - 48) / 2;
        int borderSize = helper.getConvertView().getContext().getResources().getDimensionPixelSize(R.dimen.NewYearRecyclerViewBorder);
        // Integer division truncates: on a 1080 px wide screen, itemWidth is (1080 - 48) / 2 =
        // 516, and if the border dimension came to 12 px, 516 / 12 = 43 is what goes to dip2px. A
        // border dimension of 0 would throw ArithmeticException.
        int spacing = AppUtils.dip2px(activity, itemWidth / borderSize);
        GridItemDecoration decoration = new GridItemDecoration(spacing);
        // A recycled row is bound again and keeps the decoration it got the first time.
        if (((RecyclerView) helper.getView(R.id.ItemAppointmentRcl)).getItemDecorationCount() == 0) {
            ((RecyclerView) helper.getView(R.id.ItemAppointmentRcl)).addItemDecoration(decoration);
        }
        // A new inner adapter and layout manager are set on every bind, so a recycled row shows
        // the current group's services and not the ones it showed before.
        AppointmentOrderZanInAdapter mAppointmentOrderZanInAdapter = new AppointmentOrderZanInAdapter(item.getContent());
        ((RecyclerView) helper.getView(R.id.ItemAppointmentRcl)).setLayoutManager(new GridLayoutManager(helper.getConvertView().getContext(), 4));
        ((RecyclerView) helper.getView(R.id.ItemAppointmentRcl)).setAdapter(mAppointmentOrderZanInAdapter);
        mAppointmentOrderZanInAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(activity, AppointmentOrderDetailActivity.class);
                // position indexes the inner adapter, which was built from item.getContent(), so
                // the same list gives the tapped service's name, id and unit.
                mIntent.putExtra("serviceName", item.getContent().get(position).getWork_name());
                mIntent.putExtra("serviceId", item.getContent().get(position).getWork_id());
                mIntent.putExtra("unit", item.getContent().get(position).getCompany());
                activity.startActivity(mIntent);
            }
        });

        helper.getView(R.id.ItemAppointmentServerPrice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(activity, WebActivity.class);
                // The price URL and the fixed title belong to the whole group, not to one service
                // in the grid.
                mIntent.putExtra("Url",item.getPrice_url());
                mIntent.putExtra("Title","服务价格表");
                activity.startActivity(mIntent);
            }
        });
    }


}
