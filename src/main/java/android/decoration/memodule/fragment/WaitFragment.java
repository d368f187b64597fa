/*
 * Shows a paged list of the logged-in member's orders requested with order_status "0", and lets
 * the user open an order, delete one, or delete every loaded order. init sets up the list and
 * refresh callbacks, then loads page 1. findOrderList either replaces or extends mWaitAdapter's
 * data depending on the shared pageIndex, and rebinds the click handlers on every non-empty page.
 * Deletions go through deleteOrder or deleteCraftsmanOrder, chosen by member type; a position of
 * -1 marks a batch delete from onDelete and triggers a reload from page 1, as does returning from
 * a detail screen opened with request code 101.
 */
package android.decoration.memodule.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.decoration.R;
import android.decoration.databinding.FragmentAccomplishBinding;
import android.decoration.memodule.Activity.GongJiangOrderDetailActivity;
import android.decoration.memodule.Activity.OrderActivity;
import android.decoration.memodule.Activity.OrderDetailActivity;
import android.decoration.memodule.Adapter.WaitAdapter;
import android.decoration.memodule.mode.OrderInfo;
import android.decoration.mode.ResultInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.MultiStateView;
import android.decoration.utils.AppUtils;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.decoration.utils.UIUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class WaitFragment extends Fragment implements OrderActivity.onDeleteCurrentPageOrderListener
{
    private FragmentAccomplishBinding binding;
    WaitAdapter mWaitAdapter;
    /**
     * Page number sent with every list request; 1 means the adapter's data is replaced, any higher
     * value means the result is appended.
     */
    private int pageIndex=1;
    private Intent intent;
    /**
     * Comma guard for onDelete: true until the first order number has been appended to
     * stringBuffer.
     */
    private boolean isFirst=true;
    /**
     * Holds the comma-joined order numbers built by onDelete for a batch delete; recreated on each
     * onDelete call.
     */
    private StringBuffer stringBuffer;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_accomplish,container,false);
        init();
        return binding.getRoot();
    }

    private void init()
    {
        binding.WaitOrderRc.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Tapping the error view's text retries the fetch with the current pageIndex, so a failed
        // load-more retries that same page rather than page 1.
        binding.WaitMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                findOrderList();
            }
        });
        // Reset before the first fetch so a recreated view starts from page 1 even if the field
        // kept an older value.
        pageIndex=1;
        findOrderList();
        // The adapter is built with one constructor for member type 1 and with the extra argument
        // 3 for every other type.
        if(GetLoginDataNew.getMemberType()==1){
            mWaitAdapter=new WaitAdapter(new ArrayList<OrderInfo>());
        }else{
            mWaitAdapter=new WaitAdapter(new ArrayList<OrderInfo>(),3);
        }
        binding.WaitOrderRc.setAdapter(mWaitAdapter);
        binding.WartOrderSfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout)
            {
                // The page is advanced before the request, so with a page size of 10, page 3 asks
                // for items 21 to 30 and appends them.
                pageIndex++;
                findOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // Pull-to-refresh goes back to page 1, so the success callback replaces the list
                // instead of appending.
                pageIndex=1;
                findOrderList();
            }
        });
    }

    private void findOrderList()
    {
        // Posts the member type, member id, status "0", the current page and a fixed page size of
        // 10; the callback also receives the multi-state view and pageIndex.
        ZNetWorkApi.post(Port.findOrderList)
                .params("member_type",""+GetLoginDataNew.getMemberType())
                .params("member_id",GetLoginDataNew.getMemberId())
                .params("order_status","0")
                .params("page",""+pageIndex)
                .params("pageSize","10")
                .execute(new NewSimpleCallBack<List<OrderInfo>>(binding.WaitMsv,pageIndex) {
                    @Override
                    public void TokenTimeOut()
                    {
                        // On a token timeout the same request is sent again with the unchanged
                        // pageIndex.
                        findOrderList();
                    }

                    @Override
                    public void onSuccess(final List<OrderInfo> mOrderInfo)
                    {
                        UIUtils.SoptRefresh(binding.WartOrderSfl);
                        // Only a non-empty result switches to the content view; a null or empty
                        // page is handed to UIUtils.LoadEmpty together with the page number.
                        if(mOrderInfo!=null&&mOrderInfo.size()>0){
                            binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            if(pageIndex==1){
                                mWaitAdapter.replaceData(mOrderInfo);
                            }else{
                                mWaitAdapter.addData(mOrderInfo);
                            }
                            // The item handlers are reattached on each non-empty page, each
                            // replacing the previous one; they read the order from the adapter's
                            // current data by position.
                            mWaitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Member type 0 opens OrderDetailActivity and any other type
                                    // opens GongJiangOrderDetailActivity; both pass the order
                                    // number under "orderSn" and use request code 101, which
                                    // onActivityResult watches for.
                                    if(GetLoginDataNew.getMemberType()==0)
                                    {
                                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                                        intent.putExtra("orderSn",mWaitAdapter.getData().get(position).getOrder_sn());
                                        startActivityForResult(intent, 101);
                                    }
                                    else
                                    {
                                        Intent intent=new Intent(getActivity(),GongJiangOrderDetailActivity.class);
                                        intent.putExtra("orderSn",mWaitAdapter.getData().get(position).getOrder_sn());
                                        startActivityForResult(intent,101);
                                    }
                                }
                            });
                            mWaitAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                                    // The delete dialog is only offered to members whose type is
                                    // not 1.
                                    if(GetLoginDataNew.getMemberType()!=1){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setMessage("是否删除订单?");
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The progress dialog shown here is closed in the
                                                // success callback of the delete method called
                                                // below.
                                                AppUtils.ShowProgressBarDialog(getActivity(),"加载中...");
                                                if(GetLoginDataNew.getMemberType()==1){
                                                    // The tapped row's position is passed on so that a
                                                    // successful delete removes only that row, without
                                                    // reloading.
                                                    deleteCraftsmanOrder(position,mWaitAdapter.getData().get(position).getOrder_sn());
                                                }else{
                                                    deleteOrder(position,mWaitAdapter.getData().get(position).getOrder_sn());
                                                }
                                            }
                                        });
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        if(getActivity() != null & !getActivity().isFinishing()){
                                            builder.show();
                                        }
                                    }
                                    // The long press is consumed when it offers the delete.
                                    return GetLoginDataNew.getMemberType() != 1;
                                }
                            });
                        }else{
                            UIUtils.LoadEmpty(binding.WaitMsv,pageIndex);
                        }
                    }
                });
    }

    /**
     * Any return from a screen started with request code 101 reloads page 1, whatever the result
     * code, so changes made in the detail screen show up in the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==101){
            pageIndex=1;
            findOrderList();
        }
    }

    /**
     * Deletes one or more orders by number for the craftsman member. A position of -1 means
     * order_sn holds the comma-joined list from onDelete.
     */
    private void deleteCraftsmanOrder(final int position, final String order_sn){
        ZNetWorkApi.post(Port.deleteCraftsmanOrder)
                .params("order_sn",order_sn)
                .params("craftsman_member_id",GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<String>(binding.WaitMsv,pageIndex)
                {
                    @Override
                    public void TokenTimeOut()
                    {
                        // A token timeout resends the same delete with the same position and order
                        // numbers.
                        deleteCraftsmanOrder(position, order_sn);
                    }

                    @Override
                    public void onSuccess(String s)
                    {
                        AppUtils.DismissProgress(getActivity());
                        ResultInfo resultInfo=GsonBinder.toObj(s,ResultInfo.class);
                        // Error code 0 counts as success; 10002 triggers a token refresh and a
                        // retry; any other code, or a reply that GsonBinder cannot parse into a
                        // ResultInfo, shows the server message or a fallback text.
                        if(resultInfo!=null&&resultInfo.getErrcode()==0){
                            AppUtils.showToast("删除成功");
                            // A single delete removes just that row. A batch delete (position -1)
                            // clears the whole loaded list on the server, so the view goes back to
                            // loading and page 1 is fetched again.
                            if(position!=-1){
                                mWaitAdapter.removeItem(position);
                            }else{
                                binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                                pageIndex=1;
                                findOrderList();
                            }
                        }else if(resultInfo!=null&&resultInfo.getErrcode()==10002){

                            // The retry callback is registered before GetNewtoken is called, so
                            // that the new token can trigger the repeat of this delete.
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(String access_token) {
                                    deleteCraftsmanOrder(position, order_sn);
                                }
                            });
                            GetTokenUtils.getInstance().GetNewtoken();
                        }else {
                            AppUtils.showToast(resultInfo!=null?resultInfo.getErrmsg():"删除失败");
                        }
                    }
                });
    }

    /**
     * 删除订单
     * @param order_sn
     */
    private void deleteOrder(final int position,final String order_sn)
    {
        // Same flow as deleteCraftsmanOrder but sends member_id, and its callback is built without
        // the multi-state view and page number.
        ZNetWorkApi.post(Port.deleteOrder)
                .params("order_sn",order_sn)
                .params("member_id",GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<String>()
                {
                    @Override
                    public void onSuccess(String s)
                    {
                        AppUtils.DismissProgress(getActivity());
                        ResultInfo resultInfo=GsonBinder.toObj(s,ResultInfo.class);
                        // Error code 0 is success, 10002 refreshes the token and repeats the call,
                        // and anything else shows the server message or the fallback text.
                        if(resultInfo!=null&&resultInfo.getErrcode()==0){
                            AppUtils.showToast("删除成功");
                            // Position -1 comes from the batch delete in onDelete; in that case
                            // page 1 is reloaded, otherwise only the given row is removed.
                            if(position!=-1){
                                mWaitAdapter.removeItem(position);
                            }else{
                                binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                                pageIndex=1;
                                findOrderList();
                            }
                        }else if(resultInfo!=null&&resultInfo.getErrcode()==10002){
                            // The listener must be registered before GetNewtoken runs so that the
                            // retry happens once a fresh token arrives.
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(String access_token)
                                {
                                    deleteOrder(position, order_sn);
                                }
                            });
                            GetTokenUtils.getInstance().GetNewtoken();
                        }else {
                            AppUtils.showToast(resultInfo!=null?resultInfo.getErrmsg():"删除失败");
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        deleteOrder(position, order_sn);
                    }
                });
    }

    /**
     * Called through the listener interface from OrderActivity; the position argument is ignored
     * and every order currently loaded in the adapter is targeted.
     */
    @Override
    public void onDelete(int position)
    {
        // With nothing loaded, only a toast is shown and no request is made.
        if(mWaitAdapter.getData().size()>0){
            // The buffer and the comma guard are reset here, before the dialog is shown, so that
            // each confirmation builds a fresh list.
            stringBuffer=new StringBuffer();
            stringBuffer.setLength(0);
            isFirst=true;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("是否删除当前所有待付款订单?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Joins the order numbers of all loaded items with commas: items A1, B2 and C3
                    // give "A1,B2,C3". Only orders already paged into the adapter are included.
                    for(int i=0;i<mWaitAdapter.getData().size();i++){
                        if(!isFirst){
                            stringBuffer.append(",");
                        }
                        stringBuffer.append(mWaitAdapter.getData().get(i).getOrder_sn());
                        isFirst=false;
                    }
                    AppUtils.ShowProgressBarDialog(getActivity(),"加载中...");
                    // Position -1 tells the delete callback to reload page 1 instead of removing a
                    // single row.
                    if(GetLoginDataNew.getMemberType()==1){
                        deleteCraftsmanOrder(-1,stringBuffer.toString());
                    }else{
                        deleteOrder(-1,stringBuffer.toString());
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }else{
            AppUtils.showToast("暂无数据");
        }
    }
}
