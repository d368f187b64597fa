/*
 * Lists complaints in item_ing_fragment rows, each showing the order number, complaint time and
 * status text, with a cancel link and a customer-service call link. The adapter does not cancel
 * anything itself. A cancel click passes the complaint serial number to a listener registered
 * through cancelComplaintListener(...), and nothing happens if none is registered.
 */
package android.decoration.memodule.Adapter;

import android.decoration.R;
import android.decoration.memodule.mode.ComplaintsInfo;
import android.decoration.utils.AppUtils;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IngAdapter extends BaseQuickAdapter<ComplaintsInfo, BaseViewHolder> {
    public IngAdapter(@Nullable List<ComplaintsInfo> data) {
        super(R.layout.item_ing_fragment, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final ComplaintsInfo item) {
            helper.setText(R.id.orderNumTv,"订单号："+item.getOrder_sn());
            helper.setText(R.id.orderTimeTv,"申诉时间："+item.getAdd_date());
            helper.setText(R.id.stateTv,item.getComplaint_status());
            // Only the exact status text "处理中" shows the cancel link; any other text, including
            // null, hides it.
            if(TextUtils.equals(item.getComplaint_status(),"处理中")){
                helper.getView(R.id.cancleTv).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.cancleTv).setVisibility(View.GONE);
            }
            // Click listeners are reset on every bind, so a recycled row acts on the item it
            // currently shows.
            helper.getView(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mcancelComplaintListener!=null){
                        mcancelComplaintListener.cancelComplaintListener(item.getComplaint_sn());
                    }
                }
            });
            helper.getView(R.id.customeTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dials the complaint's service hotline, not a number taken from the order.
                    AppUtils.CallPhone(item.getServiceHotline());
                }
            });
    }



    public void cancelComplaintListener(cancelComplaintListener mcancelComplaintListener){
        this.mcancelComplaintListener=mcancelComplaintListener;
    }

    /**
     * Stays null until the setter runs; the cancel click handler checks for that.
     */
    private cancelComplaintListener mcancelComplaintListener;
    public interface cancelComplaintListener{
        void cancelComplaintListener(String sn);
    }
}
