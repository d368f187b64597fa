/*
 * Shows a paged list of craftsmen for one order and lets the user pick one, which assigns that
 * craftsman to the order and closes the host activity. The order id, area, status filter, a
 * payment-detail object and a location arrive as arguments. craftsmanScreen fetches ten craftsmen
 * per page and gives each one five score rows as child items. On page 1 it replaces the adapter;
 * on later pages it appends. pageIndex is the shared cursor that refresh, load-more and retry set
 * before calling it. A pick writes the name and price into the payment-detail object and calls
 * craftsman. A shared Single flag is set to 2 on success and reset to 0 in onDestroy.
 */
package android.decoration.appmointmentmodule.fragment;

import android.databinding.DataBindingUtil;
import android.decoration.R;
import android.decoration.appmointmentmodule.Adapter.SelectArtisanAdapter;
import android.decoration.appmointmentmodule.mode.PayOrderDetailInfo;
import android.decoration.appmointmentmodule.mode.SelectArtisanDownInfo;
import android.decoration.appmointmentmodule.mode.SelectArtisanInfo;
import android.decoration.databinding.FragmentOneBinding;
import android.decoration.mode.ResultInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.MultiStateView;
import android.decoration.utils.AppUtils;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.decoration.utils.Single;
import android.decoration.utils.UIUtils;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class SelectArtisanOneFragment extends Fragment {
    private FragmentOneBinding binding;
    private String orderId;
    private String Address;
    /**
     * Taken from the arguments; the choose callback writes the chosen craftsman's name and service
     * price into it.
     */
    private PayOrderDetailInfo mPayOrderDetailInfo;
    /**
     * Built anew for each page-1 reply and only appended to by later pages, so it must exist
     * before a load-more reply arrives.
     */
    private SelectArtisanAdapter mSelectArtisanAdapter;
    /**
     * Scratch field reused for every score row built in craftsmanScreen; after a reply it holds
     * only the last row made.
     */
    SelectArtisanDownInfo mSelectArtisanDownInfo;
    /**
     * Sent as the page parameter; refresh and retry set it to 1, and load-more adds one.
     */
    private int pageIndex = 1;//当前页数
    /**
     * Passed unchanged as the status filter of every list request.
     */
    private String status;
    private String Location;

    /**
     * mPayOrderDetailInfo goes in as a Serializable. The four strings are stored under keys
     * matching their parameter names, and onCreate reads them back under the same keys.
     */
    public static SelectArtisanOneFragment newInstance(String orderId, String Address, PayOrderDetailInfo mPayOrderDetailInfo, String status, String Location) {
        SelectArtisanOneFragment mSelectArtisanOneFragment = new SelectArtisanOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("Address", Address);
        bundle.putString("status", status);
        bundle.putSerializable("mPayOrderDetailInfo", mPayOrderDetailInfo);
        bundle.putString("Location", Location);
        mSelectArtisanOneFragment.setArguments(bundle);
        return mSelectArtisanOneFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all five fields stay null.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            Address = getArguments().getString("Address");
            status = getArguments().getString("status");
            mPayOrderDetailInfo = (PayOrderDetailInfo) getArguments().getSerializable("mPayOrderDetailInfo");
            Location = getArguments().getString("Location");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_one, container, false);
        init();
        return binding.getRoot();
    }

    private void init() {
        // Loading is shown first; the craftsmanScreen call at the end of init sends the first
        // request.
        binding.SelectArtisanMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        binding.SelectArtisanMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always restarts from page 1, so a failed load-more retried here reloads
                // the whole list rather than the page that failed.
                pageIndex = 1;
                binding.SelectArtisanMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                craftsmanScreen();
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean type = mSelectArtisanAdapter.getItemViewType(position) == SelectArtisanAdapter.TYPE_LEVEL_1;
                return type ? 0 : manager.getSpanCount();

            }
        });
        // Craftsmen and their score rows are laid out one per row in a vertical list.
        binding.SelectArtisanRcl.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Refresh and load-more share one request method and differ only in how they set pageIndex
        // before calling it.
        binding.SelectArtisanSrl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages 1 and 2 shown, load-more sets pageIndex to 3, and the reply
                // for page 3 is appended to the list.
                pageIndex++;
                craftsmanScreen();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                craftsmanScreen();
            }
        });
        craftsmanScreen();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            AppUtils.showToast("显示的是那个页面=" + status);
        }
        super.onHiddenChanged(hidden);
    }

    private void craftsmanScreen() {
        // Asks for page pageIndex of ten craftsmen, filtered by order, status and area. pageIndex
        // is read now for the page parameter and the callback, and read again when the reply
        // arrives to choose between replace and append.
        ZNetWorkApi.post(Port.craftsmanScreen)
                .params("order_id", orderId)
                .params("status", status)
                .params("area", Address)
                .params("page", "" + pageIndex)
                .params("pageSize", "10")
                .execute(new NewSimpleCallBack<List<SelectArtisanInfo>>(binding.SelectArtisanMsv, pageIndex) {
                    @Override
                    public void onSuccess(List<SelectArtisanInfo> artisans) {
                        // SoptRefresh is called on the refresh layout before the reply is
                        // examined, so it runs for empty replies too.
                        UIUtils.SoptRefresh(binding.SelectArtisanSrl);
                        if (artisans != null && artisans.size() > 0) {
                            binding.SelectArtisanMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            ArrayList<MultiItemEntity> res = new ArrayList<>();
                            // Each craftsman gets five child rows in fixed order: performance,
                            // time limit, attitude, major and quality. Each row holds a label and
                            // the matching score as its length. Example: a reply of two craftsmen
                            // yields two top-level entries with five children each.
                            for (int i = 0; i < artisans.size(); i++) {
                                for (int j = 0; j < 5; j++) {
                                    switch (j) {
                                        case 0:
                                            mSelectArtisanDownInfo = new SelectArtisanDownInfo();
                                            mSelectArtisanDownInfo.setName("履约分值");
                                            mSelectArtisanDownInfo.setLength(artisans.get(i).getPerformance());
                                            artisans.get(i).addSubItem(mSelectArtisanDownInfo);
                                            break;
                                        case 1:
                                            mSelectArtisanDownInfo = new SelectArtisanDownInfo();
                                            mSelectArtisanDownInfo.setName("工期分值");
                                            mSelectArtisanDownInfo.setLength(artisans.get(i).getTimeLimit());
                                            artisans.get(i).addSubItem(mSelectArtisanDownInfo);
                                            break;
                                        case 2:
                                            mSelectArtisanDownInfo = new SelectArtisanDownInfo();
                                            mSelectArtisanDownInfo.setName("态度分值");
                                            mSelectArtisanDownInfo.setLength(artisans.get(i).getAttitude());
                                            artisans.get(i).addSubItem(mSelectArtisanDownInfo);
                                            break;
                                        case 3:
                                            mSelectArtisanDownInfo = new SelectArtisanDownInfo();
                                            mSelectArtisanDownInfo.setName("专业分值");
                                            mSelectArtisanDownInfo.setLength(artisans.get(i).getMajor());
                                            artisans.get(i).addSubItem(mSelectArtisanDownInfo);
                                            break;
                                        case 4:
                                            mSelectArtisanDownInfo = new SelectArtisanDownInfo();
                                            mSelectArtisanDownInfo.setName("质量分值");
                                            mSelectArtisanDownInfo.setLength(artisans.get(i).getQuality());
                                            artisans.get(i).addSubItem(mSelectArtisanDownInfo);
                                            break;
                                    }
                                }
                                // Only the top-level craftsman goes into res; its score rows
                                // travel with it as sub-items.
                                res.add(artisans.get(i));
                            }
                            // Later pages are appended to the rows already shown; page 1 starts a new list.
                            if (pageIndex > 1) {
                                // Returning here keeps the adapter and choose listener built for
                                // page 1.
                                mSelectArtisanAdapter.addData(res);
                                return;
                            }
                            // A new adapter replaces the old one on page 1, so a refresh drops
                            // every page loaded before it.
                            mSelectArtisanAdapter = new SelectArtisanAdapter(res);
                            mSelectArtisanAdapter.setonChooseArtisan(new SelectArtisanAdapter.onChooseArtisan() {
                                @Override
                                public void onChoose(SelectArtisanInfo mSelectArtisanInfo) {
                                    //保存工匠名字和服务价格
                                    mPayOrderDetailInfo.setArtisanName(mSelectArtisanInfo.getMember_name());
                                    // The price is stored as text by joining it to an empty
                                    // string.
                                    mPayOrderDetailInfo.setServicePrice(mSelectArtisanInfo.getPrice() + "");
                                    // craftsman's callback dismisses this dialog once the reply
                                    // arrives.
                                    AppUtils.ShowProgressBarDialog(getActivity(), "加载中...");
                                    craftsman(mSelectArtisanInfo.getMember_id());
                                }
                            });
                            binding.SelectArtisanRcl.setAdapter(mSelectArtisanAdapter);

                        } else {
                            // An empty or null reply leaves the adapter untouched; LoadEmpty
                            // receives the view and the current pageIndex.
                            UIUtils.LoadEmpty(binding.SelectArtisanMsv, pageIndex);
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        // On token timeout the request is sent again with the same pageIndex.
                        craftsmanScreen();
                    }
                });
    }

    /**
     * 指定工匠
     */
    private void craftsman(String craftsman_id) {
        // Assigns craftsman_id to the order. The progress dialog opened by the caller is dismissed
        // whether or not the response parses into a ResultInfo.
        ZNetWorkApi.post(Port.craftsman)
                .params("order_id", orderId)
                .params("craftsman_id", craftsman_id)
                .execute(new NewSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The reply arrives as a raw string and is parsed here; a null result
                        // takes the failure branch.
                        ResultInfo resultInfo = GsonBinder.toObj(s, ResultInfo.class);
                        if (resultInfo != null) {
                            AppUtils.DismissProgress(getActivity());
                            if (resultInfo.getErrcode() == 0) {
                                // On errcode 0 the shared flag is set to 2. The host activity then
                                // returns result code 101 and finishes; the getActivity check
                                // covers a fragment that has already detached.
                                Single.newInstants().setSetArtisan(2);
                                if (getActivity() != null) {
                                    getActivity().setResult(101);
                                    getActivity().finish();
                                }
                            } else if (resultInfo.getErrcode() == 10002) {
                                // The success listener is registered before GetNewtoken is called,
                                // so it is in place when the token comes back.
                                GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                    @Override
                                    public void TokenSucess(String access_token) {
                                        craftsman(craftsman_id);
                                    }
                                });
                                GetTokenUtils.getInstance().GetNewtoken();
                            } else {
                                // Any other error code shows the server's message and leaves the
                                // screen open, so another craftsman can be chosen.
                                AppUtils.showToast(resultInfo.getErrmsg());
                            }
                        } else {
                            AppUtils.DismissProgress(getActivity());
                            AppUtils.showToast("选择失败");
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        // Resends the assignment for the same craftsman and order.
                        craftsman(craftsman_id);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // A value set after a successful pick lasts only until this fragment is destroyed.
        Single.newInstants().setSetArtisan(0);
        super.onDestroy();
    }
}
