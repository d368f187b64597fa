/*
 * Loads a paged list of orders with status "1" for the logged-in member into a RecyclerView and
 * lets the user delete them one at a time or all at once. findOrderList is the only loader.
 * Refresh, resume, return from a detail screen and a bulk delete all reset pageIndex to 1 before
 * calling it, and load-more raises pageIndex instead. The response callback reads pageIndex again
 * to decide whether to replace the adapter or append to it. Deletes go to deleteCraftsmanOrder or
 * deleteOrder depending on member type, where position -1 marks a bulk delete that reloads the
 * list afterwards.
 */
package android.decoration.memodule.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.decoration.R;
import android.decoration.databinding.FragmentWaitBinding;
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

/**
 * 已上门
 */

public class VisitFragment extends Fragment implements OrderActivity.onDeleteCurrentPageOrderListenerTwo {
    /**
     * Assigned in onCreateView; every view access goes through it, so no loading may start before
     * that.
     */
    private FragmentWaitBinding binding;
    /**
     * Null until the first non-empty page-1 response and rebuilt on every later one; its row
     * positions are the ones passed to the delete calls.
     */
    WaitAdapter mWaitAdapter;
    /**
     * One-based page number, read both when the request is built and again inside its callback, so
     * a change between request and response changes whether the result replaces or appends.
     */
    private int pageIndex = 1;
    private Intent intent;
    /**
     * Holds the comma-joined order numbers built by onDelete.
     */
    private StringBuffer stringBuffer;
    /**
     * True until the first order number is appended, so a separator goes only between items.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the root is returned and the framework attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wait, container, false);
        init();
        return binding.getRoot();
    }

    private void init() {
        // The layout manager is set before any adapter arrives so rows can be laid out as soon as
        // data is bound.
        binding.WaitOrderRc.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            strings.add("室内装修");
        }
        // The first load uses pageIndex from the field initializer, which is already 1.
        findOrderList();
        pageIndex = 1;
        binding.WartOrderSfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page, and the result is appended to the current
                // adapter; with no adapter yet it asks for page 1, which builds one.
                pageIndex = mWaitAdapter == null ? 1 : pageIndex + 1;
                findOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh drops every loaded page and starts over at page 1.
                pageIndex = 1;
                findOrderList();
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads from page 1 whenever the fragment resumes.
        pageIndex = 1;
        findOrderList();
        super.onResume();
    }

    /**
     * Posts the member type and id, order status "1", the page and a fixed page size of 10, so
     * page 3 covers items 21 to 30.
     */
    private void findOrderList() {
        ZNetWorkApi
                .post(Port.findOrderList)
                .params("member_type", GetLoginDataNew.getMemberType() + "")
                .params("member_id", GetLoginDataNew.getMemberId())
                .params("order_status", "1")
                .params("page", pageIndex + "")
                .params("pageSize", "10")
                .execute(new NewSimpleCallBack<List<OrderInfo>>(binding.WaitMsv, pageIndex) {
                    // Retries the same request with the current pageIndex; nothing here limits how
                    // often this repeats.
                    @Override
                    public void TokenTimeOut() {
                        findOrderList();
                    }


                    @Override
                    public void onSuccess(List<OrderInfo> mOrderInfo) {
                        // Called on every successful response before the empty check, so it runs
                        // for empty and non-empty pages alike.
                        UIUtils.SoptRefresh(binding.WartOrderSfl);
                        if (mOrderInfo != null && mOrderInfo.size() > 0) {
                            binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            // Page 1 builds a fresh adapter and discards earlier pages; any other
                            // page is appended to the adapter that already exists.
                            if (pageIndex == 1) {
                                mWaitAdapter = new WaitAdapter(mOrderInfo, 2);
                                binding.WaitOrderRc.setAdapter(mWaitAdapter);
                            } else {
                                mWaitAdapter.addData(mOrderInfo);
                            }
                            // Both listeners are set again after every non-empty response,
                            // replacing the ones already on the adapter.
                            mWaitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Member type 0 opens OrderDetailActivity and any other type
                                    // opens GongJiangOrderDetailActivity; both use request code
                                    // 101 so that onActivityResult reloads the list.
                                    if (GetLoginDataNew.getMemberType() == 0) {
                                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                                        intent.putExtra("orderSn", mWaitAdapter.getData().get(position).getOrder_sn());
                                        startActivityForResult(intent, 101);
                                    } else {
                                        Intent intent = new Intent(getActivity(), GongJiangOrderDetailActivity.class);
                                        intent.putExtra("orderSn", mWaitAdapter.getData().get(position).getOrder_sn());
                                        startActivityForResult(intent, 101);
                                    }
                                }
                            });
                            mWaitAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                                    // Only member type 1 gets the delete dialog; returning true
                                    // consumes the long press for that type, and false lets it
                                    // pass through for others.
                                    if (GetLoginDataNew.getMemberType() == 1) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setMessage("是否删除订单?");
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The progress dialog shown here is dismissed in the
                                                // onSuccess of the delete call.
                                                AppUtils.ShowProgressBarDialog(getActivity(), "加载中...");
                                                if (GetLoginDataNew.getMemberType() == 1) {
                                                    // The real row position is passed so that a
                                                    // successful delete removes just that row instead of
                                                    // reloading.
                                                    deleteCraftsmanOrder(position, mWaitAdapter.getData().get(position).getOrder_sn());
                                                } else {
                                                    deleteOrder(position, mWaitAdapter.getData().get(position).getOrder_sn());
                                                }
                                            }
                                        });
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        // Avoids showing a dialog on an activity that is missing
                                        // or already finishing.
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            builder.show();
                                        }
                                    }
                                    return GetLoginDataNew.getMemberType() == 1;
                                }
                            });
                        } else {
                            // A null or empty list lands here, and pageIndex is passed along with
                            // the state view.
                            UIUtils.LoadEmpty(binding.WaitMsv, pageIndex);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a detail screen reloads page 1, whatever the result code.
        if (requestCode == 101) {
            pageIndex = 1;
            findOrderList();
        }
    }

    /**
     * order_sn is either one order number or a comma-joined list; position is a row index, or -1
     * for the bulk case.
     */
    private void deleteCraftsmanOrder(final int position, final String order_sn) {
        ZNetWorkApi
                .post(Port.deleteCraftsmanOrder)
                .params("order_sn", order_sn)
                .params("craftsman_member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<String>(binding.WaitMsv, pageIndex) {
                    @Override
                    public void TokenTimeOut() {
                        deleteCraftsmanOrder(position, order_sn);
                    }

                    @Override
                    public void onSuccess(String s) {
                        AppUtils.DismissProgress(getActivity());
                        // Error code 0 means success, 10002 fetches a new token and retries with
                        // the same arguments, and any other code or an unparsable reply shows the
                        // server message or a fallback text.
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        if (resultInfo != null && resultInfo.getErrcode() == 0) {
                            AppUtils.showToast("删除成功");
                            // For example, deleting row 3 removes only row 3, while a bulk delete
                            // (-1) switches to the loading state and reloads page 1.
                            if (position != -1) {
                                mWaitAdapter.removeItem(position);
                            } else {
                                binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                                pageIndex = 1;
                                findOrderList();
                            }
                        } else if (resultInfo != null && resultInfo.getErrcode() == 10002) {
                            // The success callback is registered before the token request starts,
                            // so it is in place when the new token arrives.
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(String access_token) {
                                    deleteCraftsmanOrder(position, order_sn);
                                }
                            });
                            GetTokenUtils.getInstance().GetNewtoken();
                        } else {
                            AppUtils.showToast(resultInfo != null ? resultInfo.getErrmsg() : "删除失败");
                        }
                    }
                });
    }

    /**
     * Same flow as deleteCraftsmanOrder, but it sends member_id and builds its callback without
     * the state view or page.
     */
    private void deleteOrder(final int position, final String order_sn) {
        ZNetWorkApi
                .post(Port.deleteOrder)
                .params("order_sn", order_sn)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        AppUtils.DismissProgress(getActivity());
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        if (resultInfo != null && resultInfo.getErrcode() == 0) {
                            AppUtils.showToast("删除成功");
                            if (position != -1) {
                                mWaitAdapter.removeItem(position);
                            } else {
                                binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                                pageIndex = 1;
                                findOrderList();
                            }
                        } else if (resultInfo != null && resultInfo.getErrcode() == 10002) {
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(String access_token) {
                                    deleteOrder(position, order_sn);
                                }
                            });
                            GetTokenUtils.getInstance().GetNewtoken();
                        } else {
                            AppUtils.showToast(resultInfo != null ? resultInfo.getErrmsg() : "删除失败");
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        deleteOrder(position, order_sn);
                    }
                });
    }

    /**
     * The position argument is not used; the delete covers every order currently held by the
     * adapter, which means only the pages loaded so far.
     */
    @Override
    public void onDelete(int position) {
        if (mWaitAdapter != null && mWaitAdapter.getData().size() > 0) {
            // A new buffer and a reset flag on each call keep an earlier joined list from leaking
            // into this one.
            stringBuffer = new StringBuffer();
            stringBuffer.setLength(0);
            isFirst = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("是否删除当前所有已上门订单?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Joins the order numbers in adapter order; loaded orders A, B and C give
                    // "A,B,C".
                    for (int i = 0; i < mWaitAdapter.getData().size(); i++) {
                        if (!isFirst) {
                            stringBuffer.append(",");
                        }
                        stringBuffer.append(mWaitAdapter.getData().get(i).getOrder_sn());
                        isFirst = false;
                    }
                    AppUtils.ShowProgressBarDialog(getActivity(), "加载中...");
                    // Member type 1 uses the craftsman endpoint and every other type uses
                    // deleteOrder, both with position -1 to trigger a full reload.
                    if (GetLoginDataNew.getMemberType() == 1) {
                        deleteCraftsmanOrder(-1, stringBuffer.toString());
                    } else {
                        deleteOrder(-1, stringBuffer.toString());
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            // With nothing loaded, no dialog is shown and only a toast appears.
            AppUtils.showToast("暂无数据");
        }
    }
}
