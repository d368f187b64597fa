/*
 * Shows a paged list of the member's complaints fetched from the findComplaintList endpoint with
 * type 1, and lets the user open one or cancel it. Every reload path (first show, pull-to-refresh,
 * error-view retry, the tab becoming visible, a successful cancel) sets pageIndex to 1 and calls
 * getData, while load-more raises it. The response handler then builds a new WasAdapter for page 1
 * or appends to the existing one for later pages. Cancelling goes through a confirmation dialog
 * into cancelComplaint, which reloads page 1 on success. The pageIndex field is shared by all
 * these paths and is read again when each response arrives.
 */
package android.decoration.memodule.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.decoration.R;
import android.decoration.databinding.FragmentWasBinding;
import android.decoration.memodule.Activity.ComplaintsDetailActivity;
import android.decoration.memodule.Adapter.WasAdapter;
import android.decoration.memodule.mode.WasInfo;
import android.decoration.networkutil.CustomApiResult;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.MultiStateView;
import android.decoration.utils.AppUtils;
import android.decoration.utils.GetLoginDataNew;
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

import java.util.List;

public class ComplaintsWasFragment extends Fragment implements WasAdapter.cancelComplaintListener {
    private FragmentWasBinding binding;
    /**
     * Page number sent to the server, starting at 1; set back to 1 by every reload path and raised
     * only by load-more.
     */
    private int pageIndex=1;
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_was,container,false);
        // init runs after inflation because it reads binding, and it also starts the first
        // getData.
        init();

        return binding.getRoot();
    }

    private void init(){
        // 3: loading view, 1: error view
        binding.ComplaintMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Tapping the retry text in the error view shows the loading state again and restarts from
        // page 1.
        binding.ComplaintMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ComplaintMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex=1;
                getData();
            }
        });
        // The layout manager is set before the first request so the adapter attached in onSuccess
        // can be laid out.
        binding.WaitOrderRc.setLayoutManager(new LinearLayoutManager(getActivity()));
        getData();
        binding.WartOrderSfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex=1;
                getData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request, because the callback reads pageIndex when the
                // response arrives to choose between replacing and appending. With no list loaded
                // yet, page 1 is asked for again and builds the adapter.
                pageIndex = wasAdapter == null ? 1 : pageIndex + 1;
                getData();
            }
        });
    }

    // Page 1 is loaded again whenever the tab is shown, so a complaint cancelled elsewhere appears here.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // binding is still null if the hint arrives before onCreateView, and getData reads
        // binding.ComplaintMsv, so the check keeps the reload from running before the view exists.
        if (isVisibleToUser && binding != null) {
            pageIndex=1;
            getData();
        }
    }

    /**
     * Stays null until the first non-empty page 1 response, then is kept so later pages can be
     * appended with addData.
     */
    WasAdapter wasAdapter;
    private void getData(){

        // Query values are sent as strings; for example, pageIndex 3 sends page="3" with
        // pageSize="10". The callback is also given the MultiStateView and the page number at
        // request time.
        ZNetWorkApi.post(Port.findComplaintList)
                .params("type","1")
                .params("member_id", GetLoginDataNew.getMemberId())
                .params("page",""+pageIndex)
                .params("pageSize","10")
                .execute(new NewSimpleCallBack<List<WasInfo>>(binding.ComplaintMsv, pageIndex) {
                    @Override
                    public void TokenTimeOut() { getData(); }

                    @Override
                    public void onSuccess(List<WasInfo> mWasInfo) {
                        // SoptRefresh is called on the refresh layout before the result is
                        // checked, so it runs for both empty and non-empty results.
                        UIUtils.SoptRefresh(binding.WartOrderSfl);
                        if (mWasInfo!=null&&mWasInfo.size()>0){
                            // 0: content view
                            binding.ComplaintMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                            // A page 1 response replaces the whole list with a new adapter, which
                            // also registers the cancel handler again; later pages append to the
                            // current adapter.
                            if (pageIndex==1){
                                wasAdapter=new WasAdapter(mWasInfo);
                                wasAdapter.cancelComplaintListener(ComplaintsWasFragment.this::cancelComplaintListener);
                                binding.WaitOrderRc.setAdapter(wasAdapter);
                            }else {
                                wasAdapter.addData(mWasInfo);
                            }

                            // The click listener is set again after each non-empty page. It looks
                            // up the row by position in the adapter's current data, so appended
                            // rows resolve too. The complaint's serial and service hotline go to
                            // the detail screen under the keys complaint_sn and Phone.
                            wasAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    intent=new Intent(getActivity(), ComplaintsDetailActivity.class);
                                    intent.putExtra("complaint_sn",wasAdapter.getData().get(position).getComplaint_sn());
                                    intent.putExtra("Phone",wasAdapter.getData().get(position).getServiceHotline());
                                    startActivity(intent);
                                }
                            });
                        }else {
                            // A null or empty list is passed to LoadEmpty along with pageIndex,
                            // and the current adapter is left unchanged.
                            UIUtils.LoadEmpty(binding.ComplaintMsv,pageIndex);
                        }
                    }
                });

    }

    @Override
    public void cancelComplaintListener(final String complaint_sn) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setMessage("是否取消申诉?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.ShowProgressBarDialog(getActivity(),"加载中...");
                cancelComplaint(complaint_sn);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * complaint_sn is final so the anonymous callback can call this method again with it.
     */
    public void cancelComplaint(final String complaint_sn){
        ZNetWorkApi.post(Port.cancelComplaint)
                .params("complaint_sn",complaint_sn)
                .params("member_id",GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<CustomApiResult>() {
                    @Override
                    public void TokenTimeOut() {
                        cancelComplaint(complaint_sn);
                    }

                    @Override
                    public void onSuccess(CustomApiResult s) {
                        // The dialog is dismissed before the result is checked, so it closes on
                        // both a success and a rejected cancel.
                        AppUtils.DismissProgress(getActivity());
                        if (s.isOk()){
                            AppUtils.showToast("取消成功");
                            // The list reloads from page 1 so it reflects the cancelled complaint;
                            // on a rejection only the server message is shown and the list is
                            // kept.
                            pageIndex=1;
                            getData();
                        }else {
                            AppUtils.showToast(s.getMsg());
                        }
                    }
                });
    }
}
