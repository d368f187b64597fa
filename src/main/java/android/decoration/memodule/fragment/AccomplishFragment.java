/*
 * Shows one paged list of orders (the server's order_status 2) for the logged-in member, and lets
 * the user open or delete them. init wires the recycler, the multi-state view and the
 * pull-to-refresh layout, and then findOrderList fetches pages of ten into WaitAdapter. The shared
 * pageIndex decides whether a page replaces or extends the list. Deleting one order, or every
 * loaded order through onDelete, goes to one of two endpoints chosen by member type. After a bulk
 * delete, or on return from a detail screen, the list reloads from page 1.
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

/**
 * 已完成订单
 */

public class AccomplishFragment extends Fragment implements OrderActivity.onDeleteCurrentPageOrderListenerThree {

    /**
     * Set in onCreateView. Every later view access goes through it, so init and the request
     * callbacks assume onCreateView has already run.
     */
    private FragmentAccomplishBinding binding;
    /**
     * One-based page number sent to the server. Load-more increments it and refresh resets it to
     * 1. A value of 1 in the success callback means the adapter data is replaced rather than
     * appended.
     */
    private int pageIndex = 1;
    WaitAdapter mWaitAdapter;
    private Intent intent;
    /**
     * Comma-joined order numbers built by onDelete. It is recreated on each call.
     */
    private StringBuffer stringBuffer;
    /**
     * Tells onDelete's loop whether the next order number is the first, so a comma is written only
     * between entries.
     */
    private boolean isFirst = true;

    public AccomplishFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_accomplish, container, false);
        // Must run after binding is assigned, because init reads the binding's views.
        init();
        return binding.getRoot();
    }

    private void init() {

        binding.WaitOrderRc.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts in the loading state until the first findOrderList callback switches the view to
        // content or empty.
        binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The retry button on the error view repeats the request for the current pageIndex. It
        // does not reset the page, so a failed load-more is retried for the same page.
        binding.WaitMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                findOrderList();
            }
        });

        // Resets paging so that recreating the view always starts from page 1, even if an earlier
        // view had loaded more pages.
        pageIndex = 1;
        findOrderList();
        mWaitAdapter = new WaitAdapter(new ArrayList());
        binding.WaitOrderRc.setAdapter(mWaitAdapter);
        // Pull-down resets to page 1, and the success callback then replaces the data. Pull-up
        // advances the page, and new rows are appended.
        binding.WartOrderSfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageIndex++;
                findOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                findOrderList();
            }
        });
    }


    /**
     * Posts the member's type and id, status 2, the current page and a page size of 10. For
     * example, after two load-mores the request carries page=3 and should return orders 21 to 30.
     * The callback reads pageIndex when the response arrives, not when the request was sent.
     */
    private void findOrderList() {
        ZNetWorkApi.post(Port.findOrderList)
                .params("member_type", "" + GetLoginDataNew.getMemberType())
                .params("member_id", GetLoginDataNew.getMemberId())
                .params("order_status", "2")
                .params("page", "" + pageIndex)
                .params("pageSize", "" + 10)
                .execute(new NewSimpleCallBack<List<OrderInfo>>(binding.WaitMsv, pageIndex) {


                    @Override
                    public void TokenTimeOut() {
                        // On token expiry the same request is sent again with the then-current
                        // pageIndex.
                        findOrderList();
                    }

                    @Override
                    public void onSuccess(final List<OrderInfo> mOrderInfo) {
                        // Stops the refresh or load-more animation before the list is updated, so
                        // the spinner also ends when the result is empty.
                        UIUtils.SoptRefresh(binding.WartOrderSfl);
                        if (mOrderInfo != null && mOrderInfo.size() > 0) {
                            binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            // Page 1 replaces the list, which covers first load, refresh and
                            // reloads after deletes. Any later page is appended.
                            if (pageIndex == 1)
                                mWaitAdapter.replaceData(mOrderInfo);
                            else
                                mWaitAdapter.addData(mOrderInfo);

                            // The click and long-click listeners are installed again on every
                            // non-empty response. They read from mWaitAdapter at click time, so
                            // they always use the current data.
                            mWaitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                    // Member type 0 opens OrderDetailActivity. Any other type
                                    // opens the craftsman detail screen. Both use request code
                                    // 101, so coming back triggers a reload.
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

                            // A long press asks for confirmation, then deletes the single order at
                            // that position. The positive index makes the delete callback remove
                            // just that row.
                            mWaitAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setMessage("是否删除订单?");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppUtils.ShowProgressBarDialog(getActivity(), "加载中...");
                                            // Member type 1 uses the craftsman delete endpoint.
                                            // Every other type uses the plain deleteOrder
                                            // endpoint. Note that this split differs from the
                                            // item-click split, which tests for type 0.
                                            if (GetLoginDataNew.getMemberType() == 1) {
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
                                    // 两个判断都为true时才显示对话框
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        builder.show();
                                    }

                                    return true;
                                }
                            });
                        } else
                            UIUtils.LoadEmpty(binding.WaitMsv, pageIndex);


                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a detail screen opened with code 101 reloads page 1, whatever resultCode
        // it carries. This picks up changes made on that screen.
        if (requestCode == 101) {
            pageIndex = 1;
            findOrderList();
        }
    }

    /**
     * The position argument selects how the list is updated: a row index removes only that row,
     * and -1 marks a bulk delete. order_sn may be a single number or a comma-joined list built by
     * onDelete.
     */
    private void deleteCraftsmanOrder(final int position, final String order_sn) {
        ZNetWorkApi.post(Port.deleteCraftsmanOrder)
                .params("order_sn", order_sn)
                .params("craftsman_member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<String>(binding.WaitMsv, pageIndex) {


                    @Override
                    public void TokenTimeOut() {
                        deleteCraftsmanOrder(position, order_sn);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Hides the progress dialog that the confirm handlers opened before
                        // parsing, so it closes on every server reply.
                        AppUtils.DismissProgress(getActivity());
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        if (resultInfo != null && resultInfo.getErrcode() == 0) {
                            AppUtils.showToast("删除成功");
                            // After a bulk delete (-1) there is no single row to remove, so the
                            // list is reloaded from page 1 behind the loading state.
                            if (position != -1)
                                mWaitAdapter.removeItem(position);
                            else {
                                binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                                pageIndex = 1;
                                findOrderList();
                            }
                        } else if (resultInfo != null && resultInfo.getErrcode() == 10002) {
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(String access_token) {
                                    deleteCraftsmanOrder(position, order_sn);
                                }
                            });
                            GetTokenUtils.getInstance().GetNewtoken();
                        } else {
                            // Shows the server's message, or a generic failure text when the reply
                            // could not be parsed.
                            AppUtils.showToast(resultInfo != null ? resultInfo.getErrmsg() : "删除失败");
                        }
                    }
                });
    }

    /**
     * Same flow as deleteCraftsmanOrder but sends member_id to the deleteOrder endpoint. Its
     * callback is built without the state view or page number, unlike the craftsman version.
     */
    private void deleteOrder(final int position, final String order_sn) {
        ZNetWorkApi.post(Port.deleteOrder)
                .params("order_sn", order_sn)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        AppUtils.DismissProgress(getActivity());
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        if (resultInfo != null && resultInfo.getErrcode() == 0) {
                            AppUtils.showToast("删除成功");
                            if (position != -1)
                                mWaitAdapter.removeItem(position);
                            else {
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
                        // On token expiry the identical delete is re-sent with the same position
                        // and order numbers.
                        deleteOrder(position, order_sn);
                    }


                });
    }

    /**
     * Called by OrderActivity to delete every order currently loaded in this list, not just the
     * visible page. It shows a toast instead when the adapter holds nothing.
     */
    @Override
    public void onDelete(final int position) {
        if (mWaitAdapter.getData().size() > 0) {
            stringBuffer = new StringBuffer();
            stringBuffer.setLength(0);
            isFirst = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("是否删除当前所有已完成订单?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Joins the order numbers of all loaded rows with commas, for example
                    // "A1,B2,C3" for three rows. isFirst suppresses the leading comma. Rows
                    // appended by load-more are included.
                    for (int i = 0; i < mWaitAdapter.getData().size(); i++) {
                        if (!isFirst)
                            stringBuffer.append(",");
                        stringBuffer.append(mWaitAdapter.getData().get(i).getOrder_sn());
                        isFirst = false;
                    }
                    // Opens the progress dialog that the delete callbacks dismiss.
                    AppUtils.ShowProgressBarDialog(getActivity(), "加载中...");
                    if (GetLoginDataNew.getMemberType() == 1) {
                        // Passes -1 so the success handler reloads page 1 instead of removing a
                        // single row.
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
            // Unlike the long-press dialog, this one is shown without checking whether the
            // activity is finishing.
            builder.show();
        } else
            AppUtils.showToast("暂无数据");
    }
}
