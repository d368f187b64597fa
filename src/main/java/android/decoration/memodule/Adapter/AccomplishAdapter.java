/*
 * Binds completed-order rows (OrderInfo) into a RecyclerView by extending RecyclerView.Adapter
 * directly rather than the quick-adapter base the other adapters use. onCreateViewHolder inflates
 * item_accomplish_fragment into a MyDeleteViewHolder, which looks up its views once.
 * onBindViewHolder then fills the order number, service name, address, visit time and the call
 * button. The list passed to the constructor is kept by reference, so AddData, removeItem and
 * getData all act on the same list the caller holds. Because removeItem shifts later positions,
 * the call button resolves its row when clicked rather than when bound.
 */
package android.decoration.memodule.Adapter;

import android.app.Activity;
import android.decoration.R;
import android.decoration.memodule.mode.OrderInfo;
import android.decoration.ui.DeleteViewHolder;
import android.decoration.utils.AppUtils;
import android.decoration.utils.GetLoginDataNew;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 实现视图加载
 */
public class AccomplishAdapter extends RecyclerView.Adapter {

    /**
     * Backing list shared with the caller. getItemCount tolerates null, but AddData, getDataSize,
     * getData users and removeItem need it non-null.
     */
    private List<OrderInfo> infoList;
    Activity activity;
    private int status = 1;
    private LayoutInflater mInflater;


    Map<String,String> IheritMap;

    public AccomplishAdapter(List<OrderInfo> infoList, Activity activity) {
        this.activity=activity;
        this.infoList = infoList ;
    }

    //初始化布局,并返回一个ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own params apply.
        return new MyDeleteViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_accomplish_fragment, parent, false));
    }


    /**
     * Appends to the shared list and rebinds every row; passing an empty list only triggers a full
     * rebind.
     */
    public void AddData(List<OrderInfo> infoList) {
        this.infoList.addAll(infoList);
        notifyDataSetChanged();
    }


    public int getDataSize() {
        return infoList.size();
    }

    public List<OrderInfo> getData() {
        return infoList;
    }

    //将数据和所填充的View绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyDeleteViewHolder mMyDeleteViewHolder = (MyDeleteViewHolder) holder;
        mMyDeleteViewHolder.ItemWaitOrderNumTv.setText("订单号：" + infoList.get(position).getOrder_sn());
        mMyDeleteViewHolder.ItemWaitTitleTv.setText(infoList.get(position).getService_name());
        // Member type 0 hides the address line; GONE also frees the space it would take.
        if (GetLoginDataNew.getMemberType() == 0) {
            mMyDeleteViewHolder.ItemWaitAddressTv.setVisibility(View.GONE);
        } else {
            mMyDeleteViewHolder.ItemWaitAddressTv.setVisibility(View.VISIBLE);
        }

        // This first pass is overwritten by the receipt block below, which sets the call button's
        // final visibility in both of its branches.
        if (TextUtils.isEmpty(infoList.get(position).getMobile())) {
            mMyDeleteViewHolder.ItemWaitCallBtn.setVisibility(View.INVISIBLE);
        } else {
            mMyDeleteViewHolder.ItemWaitCallBtn.setVisibility(View.VISIBLE);
        }

        // The receipt label shows only for an order whose is_receipt is "0" while status is 2, and
        // then hides the call button; otherwise the call button shows only with a mobile.
        if (TextUtils.equals(infoList.get(position).getIs_receipt(), "0") && status == 2) {
            mMyDeleteViewHolder.ItemWaitReceipt.setVisibility(View.VISIBLE);
            mMyDeleteViewHolder.ItemWaitCallBtn.setVisibility(View.INVISIBLE);
        } else {
            mMyDeleteViewHolder.ItemWaitReceipt.setVisibility(View.INVISIBLE);
            mMyDeleteViewHolder.ItemWaitCallBtn.setVisibility(TextUtils.isEmpty(infoList.get(position).getMobile()) ? View.INVISIBLE : View.VISIBLE);
        }
        // Address and door number are joined with no separator, and Java string concatenation
        // prints a null field as "null".
        mMyDeleteViewHolder.ItemWaitAddressTv.setText("我的地址：" + infoList.get(position).getDoor_address()+infoList.get(position).getDoor_number());
        mMyDeleteViewHolder.ItemWaitTimeTv.setText("上门时间：" + infoList.get(position).getDoor_time());
        mMyDeleteViewHolder.ItemWaitCallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 取当前位置，条目被移除后绑定时的位置可能已失效
                int adapterPosition = mMyDeleteViewHolder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    AppUtils.CallPhone(infoList.get(adapterPosition).getMobile());
                }
            }
        });
    }






    //返回View的item条目个数
    @Override
    public int getItemCount() {
        return infoList != null ? infoList.size() : 0;
    }


    /**
     * Removes from the shared list and notifies only that slot so RecyclerView animates it. Later
     * rows move up without being rebound: removing index 2 of 5 puts the old row 3 at index 2,
     * which is why the click handler asks for the current adapter position.
     */
    public void removeItem(int position) {
        infoList.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * Holds the row's views in public fields so onBindViewHolder writes them directly; it is built
     * on DeleteViewHolder.
     */
    public class MyDeleteViewHolder extends DeleteViewHolder {

        public TextView ItemWaitOrderNumTv;
        public TextView ItemWaitTitleTv;
        public TextView ItemWaitAddressTv;
        public TextView ItemWaitReceipt;
        public TextView ItemWaitTimeTv;
        public Button   ItemWaitCallBtn;

        public MyDeleteViewHolder(View itemView) {
            super(itemView);
            ItemWaitOrderNumTv= itemView.findViewById(R.id.ItemWaitOrderNumTv);
            ItemWaitTitleTv= itemView.findViewById(R.id.ItemWaitTitleTv);
            ItemWaitAddressTv= itemView.findViewById(R.id.ItemWaitAddressTv);
            ItemWaitReceipt= itemView.findViewById(R.id.ItemWaitReceipt);
            ItemWaitTimeTv= itemView.findViewById(R.id.ItemWaitTimeTv);
            ItemWaitCallBtn= itemView.findViewById(R.id.ItemWaitCallBtn);
        }
    }
}
