/*
 * Shows a paged list of the logged-in member's orders requested with order_status 3. A tap opens
 * an order's detail screen, and a long press or onDelete deletes one or all listed orders.
 * findOrderList is the single loader: it sends the shared pageIndex, and its callback replaces the
 * adapter's data for page 1 or appends later pages. Pull-to-refresh, any RxBus event, a return
 * with request code 101 and a bulk delete all reset pageIndex to 1 and reload, while load-more
 * increments it first. Deletes go to deleteCraftsmanOrder or deleteOrder by member type, and each
 * one calls itself again after a token timeout or token refresh.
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
import android.decoration.utils.RxBus;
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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * onDelete is this fragment's implementation of the OrderActivity listener interface and is the
 * entry point for deleting every order currently listed.
 */
public class CancelFragment extends Fragment implements OrderActivity.onDeleteCurrentPageOrderListenerFour {
    private FragmentAccomplishBinding binding;
    private Intent intent;
    WaitAdapter mWaitAdapter;
    /**
     * One-based page number sent as the page parameter. The load callback reads it again when the
     * response arrives to decide between replacing and appending rows.
     */
    private int pageIndex = 1;
    /**
     * Handle of the RxBus subscription, captured in onSubscribe and disposed in onDestroyView,
     * onDestroy and onComplete.
     */
    private Disposable mDisposable;
    /**
     * Used only by onDelete: stringBuffer collects the comma-joined order numbers, and isFirst
     * keeps a comma from being written before the first one.
     */
    private StringBuffer stringBuffer;
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_accomplish, container, false);
        init();
        return binding.getRoot();
    }

    private void init() {
        binding.WaitOrderRc.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The loading state is shown until the first response sets content, empty or error.
        binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The retry button on the error view does not reset pageIndex, so it asks again for the
        // page that failed.
        binding.WaitMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                findOrderList();
            }
        });
        pageIndex = 1;
        findOrderList();
        mWaitAdapter = new WaitAdapter(new ArrayList<OrderInfo>());
        binding.WaitOrderRc.setAdapter(mWaitAdapter);
        // Any event on the default RxBus reloads the list from page 1; the event's
        // text is not read. The Disposable is kept so the view teardown can end this subscription.
        RxBus.getDefault().toObservable()
                .map(new Function<Object, String>() {
                    @Override
                    public String apply(Object o) throws Exception {
                        return (String) o;
                    }
                })
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                        binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        pageIndex = 1;
                        findOrderList();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                    }
                });

        // Load-more advances to the next page before requesting it. Refresh starts over from page
        // 1, so that response replaces the list instead of extending it.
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
     * Fetches one page of orders for the current pageIndex and feeds the result into mWaitAdapter
     * and the state view. It also wires the row tap and long-press handlers.
     */
    private void findOrderList() {
        // Each request asks for 10 orders of status 3 for the logged-in member, with member type
        // and page sent as strings.
        ZNetWorkApi.post(Port.findOrderList)
                .params("member_type", GetLoginDataNew.getMemberType() + "")
                .params("member_id", GetLoginDataNew.getMemberId())
                .params("order_status", "3")
                .params("page", pageIndex + "")
                .params("pageSize", "10")
                .execute(new NewSimpleCallBack<List<OrderInfo>>(binding.WaitMsv, pageIndex) {
                    @Override
                    public void TokenTimeOut() {
                        // After a token timeout, the same page is requested again with the
                        // unchanged pageIndex.
                        findOrderList();

                    }

                    @Override
                    public void onSuccess(List<OrderInfo> mOrderInfo) {
                        // The refresh or load-more animation is stopped first, whether or not the
                        // page holds any orders.
                        UIUtils.SoptRefresh(binding.WartOrderSfl);
                        if (mOrderInfo != null && mOrderInfo.size() > 0) {
                            binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            // For example, page 1 with 10 orders replaces whatever was shown. Page
                            // 3 appends its orders after the 20 already loaded.
                            if (pageIndex == 1) {
                                mWaitAdapter.replaceData(mOrderInfo);
                            } else {
                                mWaitAdapter.addData(mOrderInfo);
                            }
                            // Both listeners are set again after every non-empty page. They read
                            // mWaitAdapter's data at click time, so position indexes the whole
                            // merged list.
                            mWaitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Member type 0 opens OrderDetailActivity and any other type
                                    // opens GongJiangOrderDetailActivity. Both use request code
                                    // 101, which onActivityResult matches to reload page 1.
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
                                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setMessage("是否删除订单?");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The progress dialog opened here is dismissed in the
                                            // delete callback's onSuccess.
                                            AppUtils.ShowProgressBarDialog(getActivity(), "加载中...");
                                            // Member type 1 uses the craftsman delete endpoint,
                                            // and every other type uses deleteOrder. The tapped
                                            // row's position is passed so a successful delete
                                            // removes only that row.
                                            if (GetLoginDataNew.getMemberType() == 1) {
                                                deleteCraftsmanOrder(position, mWaitAdapter.getData().get(position).getOrder_sn());
                                            } else {
                                                deleteOrder(position, mWaitAdapter.getData().get(position).getOrder_sn());
                                            }
                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    if (getActivity() == null | getActivity().isFinishing()) {
                                    } else {
                                        builder.show();
                                    }
                                    // Returns true, so the long press is consumed and does not
                                    // also open the detail as a tap.
                                    return true;
                                }
                            });
                        } else {
                            // A null or empty page is handed to UIUtils.LoadEmpty together with
                            // the page number. The refresh animation has already been stopped
                            // above.
                            UIUtils.LoadEmpty(binding.WaitMsv, pageIndex);
                        }
                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a detail screen started with code 101 reloads page 1, whatever
        // resultCode it carries.
        if (requestCode == 101) {
            pageIndex = 1;
            findOrderList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription's onNext uses binding, so it is ended together with the view.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();

        }
    }

    /**
     * Deletes the order or orders in order_sn for a craftsman member. position is the adapter row
     * to drop on success, or -1 for a bulk delete, in which case order_sn holds comma-joined
     * numbers. The response text is parsed into ResultInfo by GsonBinder.
     */
    private void deleteCraftsmanOrder(int position, String order_sn) {
        ZNetWorkApi.post(Port.deleteCraftsmanOrder)
                .params("order_sn", order_sn)
                .params("craftsman_member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<String>(binding.WaitMsv, pageIndex) {
                    @Override
                    public void TokenTimeOut() {
                        // A token timeout repeats the same delete with the same position and order
                        // numbers.
                        deleteCraftsmanOrder(position, order_sn);
                    }

                    @Override
                    public void onSuccess(String s) {
                        AppUtils.DismissProgress(getActivity());
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        // errcode 0 means success. Code 10002 triggers a token fetch followed by a
                        // retry. Anything else shows the server's errmsg, or the fixed failure
                        // text if parsing gave null.
                        if (resultInfo != null && resultInfo.getErrcode() == 0) {
                            AppUtils.showToast("删除成功");
                            // A single delete, for example of row 2, removes just that row without
                            // a request. A bulk delete with -1 reloads page 1 instead, because
                            // every listed order was sent.
                            if (position != -1) {
                                mWaitAdapter.removeItem(position);
                            } else {
                                binding.WaitMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                                pageIndex = 1;
                                findOrderList();
                            }
                        } else if (resultInfo != null && resultInfo.getErrcode() == 10002) {
                            // The success callback is registered before GetNewtoken starts the
                            // fetch, so it is in place when the new token arrives and the delete
                            // is retried.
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
     * Deletes the order or orders for a non-craftsman member, sending member_id. Position, the -1
     * bulk case and the errcode handling work as in deleteCraftsmanOrder. This callback is built
     * without the state view or page.
     */
    private void deleteOrder(int position, String order_sn) {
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
                        // A token timeout repeats the same delete with the same arguments.
                        deleteOrder(position, order_sn);
                    }
                });
    }

    //删除所有已取消订单
    @Override
    public void onDelete(int position) {
        // With nothing listed, only a toast is shown and no dialog opens.
        if (mWaitAdapter.getData().size() > 0) {
            // The buffer and flag are reset before the dialog opens, so each bulk delete starts
            // with an empty list of order numbers.
            stringBuffer = new StringBuffer();
            stringBuffer.setLength(0);
            isFirst = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("是否删除当前所有已取消订单?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The numbers are gathered when the user confirms, from the adapter's current
                    // data. For example, orders A, B and C give "A,B,C".
                    for (int i = 0; i < mWaitAdapter.getData().size(); i++) {
                        if (!isFirst) {
                            stringBuffer.append(",");
                        }
                        stringBuffer.append(mWaitAdapter.getData().get(i).getOrder_sn());
                        isFirst = false;
                    }
                    AppUtils.ShowProgressBarDialog(getActivity(), "加载中...");
                    // The same member-type split as the single delete applies here. Position -1
                    // makes a successful delete reload page 1 instead of removing one row.
                    if (GetLoginDataNew.getMemberType() == 1) {
                        deleteCraftsmanOrder(-1, stringBuffer.toString());
                    } else {
                        deleteOrder(-1, stringBuffer.toString());
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            AppUtils.showToast("暂无数据");
        }
    }
}
