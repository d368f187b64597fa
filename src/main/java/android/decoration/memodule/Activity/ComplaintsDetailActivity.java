/*
 * Loads one complaint, identified by the "complaint_sn" intent extra, and shows its order number,
 * time, type, reason, status and attached images. getData fills the views and switches the
 * MultiStateView between content and empty. cancelComplaint withdraws the complaint and closes the
 * screen. Both requests resend themselves on TokenTimeOut; on errcode 10002 they register a retry
 * with GetTokenUtils before asking it for a new token. The call button dials the number passed in
 * the "Phone" extra.
 */
package android.decoration.memodule.Activity;

import android.content.Intent;
import android.decoration.R;
import android.decoration.databinding.ActivityComplaintsDetailBinding;
import android.decoration.memodule.Adapter.ComplaintsDetailRvAdapter;
import android.decoration.memodule.mode.ComplaintsDetailInfo;
import android.decoration.mode.ResultInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.MultiStateView;
import android.decoration.utils.AppUtils;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.Constant;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 申诉详情
 */

public class ComplaintsDetailActivity extends BaseActivity {
    private ActivityComplaintsDetailBinding binding;
    /**
     * Read once in onCreate and shared by getData and cancelComplaint.
     */
    private String complaint_sn;
    /**
     * Holds the reply last parsed by getData and is replaced on every load.
     */
    ComplaintsDetailInfo info;
    private LinearLayoutManager layoutManager;
    private ComplaintsDetailRvAdapter rvAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints_detail);
        binding = getBinding(R.layout.activity_complaints_detail);
        onTitleBack(binding.getRoot(), "申诉查询");
        complaint_sn = getIntent().getStringExtra("complaint_sn");
        getData();
        // The loading state is set right after the request is started; onSuccess later moves it to
        // content or empty.
        binding.ComPlaintsMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        binding.ComPlaintsMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the intent at tap time, not from the loaded complaint.
                AppUtils.CallPhone(getIntent().getStringExtra("Phone"));
            }
        });

        binding.cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelComplaint();
            }
        });
    }

    private void getData() {
        ZNetWorkApi.post(Port.findComplaint)
                .params("complaint_sn", complaint_sn)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<String>(binding.ComPlaintsMsv) {
                    @Override
                    public void TokenTimeOut() {
                        getData();
                    }

                    @Override
                    public void onSuccess(String s) {
                        info = GsonBinder.toObj(s, ComplaintsDetailInfo.class);
                        // A response that can't be parsed falls through to the empty state, and no toast
                        // is shown.
                        if (info != null) {
                            if (info.getErrcode() == 0) {
                                binding.ComPlaintsMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                binding.orderNumTv.setText("申诉订单号:  " + info.getRsp().getOrder_sn());
                                binding.orderTimeTv.setText("申诉时间:  " + info.getRsp().getRelease_date());
                                binding.typeTv.setText("申诉类型:  " + info.getRsp().getComplaint_type());
                                binding.reasonTv.setText("申诉理由:  " + info.getRsp().getSynopsis());
                                binding.stateTv.setText(info.getRsp().getComplaint_status());

                                // Cancelling is offered only while the status text equals "处理中"
                                // exactly. Any other status hides the cancel button.
                                if (TextUtils.equals(info.getRsp().getComplaint_status(),"处理中")) {
                                    binding.cancleBtn.setVisibility(View.VISIBLE);
                                } else {
                                    binding.cancleBtn.setVisibility(View.GONE);
                                }

                                // With no attachments, the image list gets no layout manager or
                                // adapter and stays blank.
                                if (info.getAttach().size() > 0) {
                                    // The attachment sources are copied into a final list so the
                                    // click lambda can hand that same list to the image viewer.
                                    final List<String> path = new ArrayList<>();
                                    for (int i = 0; i < info.getAttach().size(); i++) {
                                        path.add(info.getAttach().get(i).getSrc().toString());
                                    }
                                    // The layout manager and adapter are rebuilt on every
                                    // successful load, replacing any earlier ones.
                                    layoutManager = new LinearLayoutManager(ComplaintsDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    binding.detailRecyclerView.setLayoutManager(layoutManager);
                                    rvAdapter = new ComplaintsDetailRvAdapter(path);
                                    binding.detailRecyclerView.setAdapter(rvAdapter);

                                    rvAdapter.setOnItemClickListener((adapter, view, position) -> {
                                        Intent intent = new Intent(ComplaintsDetailActivity.this, LookBigPictureActivity.class);
                                        // The whole path list is sent along with the tapped index.
                                        // For example, tapping the second of three images sends
                                        // all three paths and Position 1. The cast works because
                                        // ArrayList implements Serializable.
                                        intent.putExtra(Constant.BigImg, (Serializable) path);
                                        intent.putExtra("Position", position);
                                        startActivity(intent);
                                    });
                                }
                            } else if (info.getErrcode() == 10002) {
                                // The listener is set before GetNewtoken so the reload is ready
                                // when the token arrives. This branch sets no view state.
                                GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                    @Override
                                    public void TokenSucess(String access_token) {
                                        getData();
                                    }
                                });
                                GetTokenUtils.getInstance().GetNewtoken();
                            } else {
                                // Any other error code shows the empty state together with the
                                // server's message.
                                binding.ComPlaintsMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                AppUtils.showToast(info.getErrmsg());
                            }
                        } else {
                            binding.ComPlaintsMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }
                });
    }

    private void cancelComplaint() {
        // Sends the same serial number and member id as getData; no progress dialog is shown for
        // this request.
        ZNetWorkApi.post(Port.cancelComplaint)
                .params("complaint_sn", complaint_sn)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void TokenTimeOut() {
                        cancelComplaint();
                    }

                    @Override
                    public void onSuccess(String s) {
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        // A reply that can't be parsed is reported as a cancel failure. Errcode 0
                        // confirms with a toast and closes the screen.
                        if (resultInfo != null) {
                            if (resultInfo.getErrcode() == 0) {
                                showToast("取消成功");
                                finish();
                            } else if (resultInfo.getErrcode() == 10002) {
                                GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                    @Override
                                    public void TokenSucess(String access_token) {
                                        cancelComplaint();
                                    }
                                });
                                GetTokenUtils.getInstance().GetNewtoken();
                            } else {
                                showToast(resultInfo.getErrmsg());
                            }
                        } else {
                            showToast("取消失败");
                        }
                    }
                });
    }
}
