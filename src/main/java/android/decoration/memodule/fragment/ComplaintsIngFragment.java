/*
 * Lists the member's complaints, requested with type 0 and ten per page, in a refreshable list
 * with a load-more action. Each row can be opened in ComplaintsDetailActivity or cancelled through
 * a confirmation dialog. The first load comes from onResume rather than init. findComplaintList
 * builds a fresh IngAdapter for page 1 and appends later pages, driven by the shared pageIndex.
 * The adapter calls cancelComplaintListener, which confirms and passes the complaint_sn to
 * cancelComplaint, and a successful cancel reloads page 1.
 */
package android.decoration.memodule.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.decoration.R;
import android.decoration.databinding.FragmentIngBinding;
import android.decoration.memodule.Activity.ComplaintsDetailActivity;
import android.decoration.memodule.Adapter.IngAdapter;
import android.decoration.memodule.mode.ComplaintsInfo;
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

/**
 * Because this fragment implements IngAdapter.cancelComplaintListener, each new adapter can report
 * a cancel request back to it.
 */
public class ComplaintsIngFragment extends Fragment implements IngAdapter.cancelComplaintListener {
    private FragmentIngBinding binding;
    private Intent intent;
    /**
     * Stays null until the first non-empty page 1 arrives, and is replaced by a new instance on
     * every later page-1 load.
     */
    IngAdapter mIngAdapter;

    private int pageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ing, container, false);
        init();
        return binding.getRoot();
    }

    private void init() {
        binding.ComplaintMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // A retry from the error view always starts again from page 1.
        binding.ComplaintMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.ComplaintMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex = 1;
                findComplaintList();
            }
        });

        // No adapter is set here; findComplaintList attaches one when page 1 returns data.
        binding.WaitOrderRc.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.WartOrderSfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With no list loaded yet, page 1 is asked for again and builds the adapter.
                pageIndex = mIngAdapter == null ? 1 : pageIndex + 1;
                findComplaintList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                findComplaintList();
            }
        });
    }

    // Page 1 is loaded on every return, so a complaint cancelled in the detail screen leaves the list.
    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        findComplaintList();
    }

    private void findComplaintList() {
        // Requests ten complaints of type 0 for the logged-in member at the current pageIndex. The
        // state view and page number are passed to the callback.
        ZNetWorkApi.post(Port.findComplaintList)
                .params("type", "0")
                .params("member_id", GetLoginDataNew.getMemberId())
                .params("page", pageIndex + "")
                .params("pageSize", "10")
                .execute(new NewSimpleCallBack<List<ComplaintsInfo>>(binding.ComplaintMsv, pageIndex) {
                    @Override
                    public void TokenTimeOut() {
                        // After a token timeout, the same page is requested again.
                        findComplaintList();
                    }

                    @Override
                    public void onSuccess(List<ComplaintsInfo> mComplaintsInfo) {
                        UIUtils.SoptRefresh(binding.WartOrderSfl);
                        if (mComplaintsInfo != null && mComplaintsInfo.size() > 0) {
                            binding.ComplaintMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            // Page 1 builds a new adapter instead of replacing data, so the cancel
                            // listener must be registered on it again before it is attached.
                            if (pageIndex == 1) {
                                mIngAdapter = new IngAdapter(mComplaintsInfo);
                                mIngAdapter.cancelComplaintListener(ComplaintsIngFragment.this);
                                binding.WaitOrderRc.setAdapter(mIngAdapter);
                            } else {
                                mIngAdapter.addData(mComplaintsInfo);
                            }

                            // A tap passes the row's complaint_sn and service hotline as the
                            // "complaint_sn" and "Phone" extras. It uses startActivity, so no
                            // result comes back, and the reload relies on onResume.
                            mIngAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    intent = new Intent(getActivity(), ComplaintsDetailActivity.class);
                                    intent.putExtra("complaint_sn", mIngAdapter.getData().get(position).getComplaint_sn());
                                    intent.putExtra("Phone", mIngAdapter.getData().get(position).getServiceHotline());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // A null or empty page goes to UIUtils.LoadEmpty with the current page
                            // number.
                            UIUtils.LoadEmpty(binding.ComplaintMsv, pageIndex);
                        }
                    }
                });
    }

    @Override
    public void cancelComplaintListener(String complaint_sn) {
        // Called by the adapter with one complaint's number. The request is sent only after the
        // positive button is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否取消申诉?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This progress dialog is dismissed in cancelComplaint's onSuccess.
                AppUtils.ShowProgressBarDialog(getActivity(), "加载中...");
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
     * Sends the cancel request for one complaint_sn and calls itself again with the same number
     * after a token timeout.
     */
    public void cancelComplaint(String complaint_sn) {
        ZNetWorkApi.post(Port.cancelComplaint)
                .params("complaint_sn", complaint_sn)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<CustomApiResult>() {
                    @Override
                    public void TokenTimeOut() {
                        cancelComplaint(complaint_sn);
                    }

                    @Override
                    public void onSuccess(CustomApiResult s) {
                        AppUtils.DismissProgress(getActivity());
                        // On failure, only the server's message is shown and the list is left as
                        // it is.
                        if (s.isOk()) {
                            AppUtils.showToast("取消成功");
                            // reload from the first page so the list is rebuilt
                            pageIndex = 1;
                            findComplaintList();
                        } else {
                            AppUtils.showToast(s.getMsg());
                        }
                    }
                });
    }
}
