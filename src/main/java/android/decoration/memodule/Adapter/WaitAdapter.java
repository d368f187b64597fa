/*
 * Binds pending orders (OrderInfo) into item_wait_fragment rows through the quick-adapter base. A
 * status fixed at construction decides whether rows show the receipt label and the call button.
 * Each bind writes the order number, service name, address and visit time, and wires the call
 * button to that row's own mobile number. removeItem drops a row from the base adapter's list and
 * animates its removal.
 */
package android.decoration.memodule.Adapter;

import android.decoration.R;
import android.decoration.memodule.mode.OrderInfo;
import android.decoration.utils.AppUtils;
import android.decoration.utils.GetLoginDataNew;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WaitAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

    /**
     * Defaults to 1 when the one-argument constructor is used; only the values 2 and 3 change the
     * receipt and call-button logic below.
     */
    private int status=1;
    public WaitAdapter(@Nullable List<OrderInfo> data) {
        super(R.layout.item_wait_fragment, data);
    }

    public WaitAdapter(@Nullable List<OrderInfo> data, int status) {
        super(R.layout.item_wait_fragment, data);
        this.status=status;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderInfo item) {
        helper.setText(R.id.ItemWaitOrderNumTv,"订单号："+item.getOrder_sn());
        helper.setText(R.id.ItemWaitTitleTv,item.getService_name());
        // Member type 0 hides the address line.
        if(GetLoginDataNew.getMemberType()==0){
            helper.getView(R.id.ItemWaitAddressTv).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.ItemWaitAddressTv).setVisibility(View.VISIBLE);
        }

        // Provisional visibility only; every branch below sets the call button's final state.
        if(TextUtils.isEmpty(item.getMobile())){
            helper.getView(R.id.ItemWaitCallBtn).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.ItemWaitCallBtn).setVisibility(View.VISIBLE);
        }

        // Branch order matters. An order with is_receipt "0" under status 2 shows the receipt
        // label first. Status 3 then hides the call button regardless of the mobile check above.
        // Otherwise the call button is shown when the order has a mobile.
        if(TextUtils.equals(item.getIs_receipt(),"0")&&status==2){
            helper.getView(R.id.ItemWaitReceipt).setVisibility(View.VISIBLE);
            helper.getView(R.id.ItemWaitCallBtn).setVisibility(View.INVISIBLE);
        }else if(status==3){
            helper.getView(R.id.ItemWaitCallBtn).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.ItemWaitReceipt).setVisibility(View.INVISIBLE);
            helper.getView(R.id.ItemWaitCallBtn).setVisibility(TextUtils.isEmpty(item.getMobile()) ? View.INVISIBLE : View.VISIBLE);
        }
        helper.setText(R.id.ItemWaitAddressTv,"我的地址："+item.getDoor_address()+item.getDoor_number());
        helper.setText(R.id.ItemWaitTimeTv,"上门时间："+item.getDoor_time());
        // The listener captures the bound item rather than a position, so rows shifted by
        // removeItem still dial their own order's mobile.
        helper.getView(R.id.ItemWaitCallBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.CallPhone(item.getMobile());
            }
        });
    }
    /**
     * Removes by index from the base adapter's data and notifies only that slot; the index must be
     * within the range of getData().
     */
    public void removeItem(int position) {
        getData().remove(position);
        notifyItemRemoved(position);
    }
}
