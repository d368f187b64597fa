/*
 * Lists WasInfo complaints using the same item_ing_fragment row and the same bindings as
 * IngAdapter: order number, complaint time, status, a cancel link for "处理中" complaints and a
 * hotline call link. Cancel clicks go to a listener of IngAdapter's cancelComplaintListener type,
 * so one implementation can be registered with both adapters.
 */
package android.decoration.memodule.Adapter;

import android.decoration.R;
import android.decoration.memodule.mode.WasInfo;
import android.decoration.utils.AppUtils;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WasAdapter extends BaseQuickAdapter<WasInfo,BaseViewHolder> {
    public WasAdapter(@Nullable List<WasInfo> data) {
        super(R.layout.item_ing_fragment, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final WasInfo item) {
        helper.setText(R.id.orderNumTv,"订单号："+item.getOrder_sn());
        helper.setText(R.id.orderTimeTv,"申诉时间："+item.getAdd_date());
        helper.setText(R.id.stateTv,item.getComplaint_status());
        // Any status text other than exactly "处理中" hides the cancel link.
        if(TextUtils.equals(item.getComplaint_status(),"处理中")){
            helper.getView(R.id.cancleTv).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.cancleTv).setVisibility(View.GONE);
        }
        helper.getView(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener, the cancel click does nothing.
                if(mcancelComplaintListener!=null){
                    mcancelComplaintListener.cancelComplaintListener(item.getComplaint_sn());
                }
            }
        });
        helper.getView(R.id.customeTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.CallPhone(item.getServiceHotline());
            }
        });
    }
    /**
     * Stores the listener used by cancel clicks; calling this again replaces the previous
     * listener.
     */
    public void cancelComplaintListener(IngAdapter.cancelComplaintListener mcancelComplaintListener){
        this.mcancelComplaintListener=mcancelComplaintListener;
    }

    private IngAdapter.cancelComplaintListener mcancelComplaintListener;
    public interface cancelComplaintListener{
        void cancelComplaintListener(String sn);
    }
}
