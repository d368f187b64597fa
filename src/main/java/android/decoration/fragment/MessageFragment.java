/*
 * Shows the signed-in member's paged message list, or a prompt panel while the member is not yet
 * approved. onSendMessage decides which: with is_checked "1" it sets up the list, loads page 1 and
 * wires pull-to-refresh and load-more; otherwise it shows the top panel and its background.
 * getData posts findMessage for the current pageIndex. Page 1 builds a new MessageAdapter with a
 * date header, and later pages are appended under a date footer. pageIndex, msgAdapter and the
 * header and footer views are shared by these callbacks and by onResume, which reloads page 1 each
 * time the fragment comes back.
 */
package android.decoration.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.decoration.Adapter.MessageAdapter;
import android.decoration.R;
import android.decoration.appmointmentmodule.iface.onSendMessageListener;
import android.decoration.databinding.FragmentMessageBinding;
import android.decoration.homemodule.mode.MessageInfo;
import android.decoration.loginmodule.mode.GongJiangUserInfo;
import android.decoration.messagemodule.Activity.RealNameAuthenticationActivity;
import android.decoration.messagemodule.Activity.preferenceSetActivity;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.MultiStateView;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.RxBus;
import android.decoration.utils.Single;
import android.decoration.utils.UIUtils;
import android.decoration.utils.fresco.FrescoUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

/**
 * Registers itself with each new adapter as its btnlListener, and is the onSendMessageListener
 * that receives the member's approval state.
 */
public class MessageFragment extends Fragment implements MessageAdapter.btnlListener, onSendMessageListener {
    private FragmentMessageBinding binding;

    private TextView TitleAppointmentTv;
    private ImageView TitleAppointmentMapIv;
    private ImageView TitleAppointmentUserInfoIv;

   /**
    * 1-based page number sent as "page"; onRefresh, onResume and the adapter's refresh callback
    * reset it to 1, and onLoadmore adds 1.
    */
   private int pageIndex = 1;
    /**
     * Date labels inside the list header and footer: startTime shows the first message of page 1,
     * and endTime the last message of the latest appended page.
     */
    TextView startTime;
    TextView endTime;
    MessageAdapter msgAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false);
        init();
        return binding.getRoot();
    }

    private void init() {
        // The list stays in the loading state until onSendMessage receives non-null member info
        // and switches it to content.
        binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        TitleAppointmentTv = binding.getRoot().findViewById(R.id.TitleAppointmentTv);
        TitleAppointmentTv.setText("消息中心");
        TitleAppointmentMapIv = binding.getRoot().findViewById(R.id.TitleAppointmentMapIv);
        TitleAppointmentUserInfoIv = binding.getRoot().findViewById(R.id.TitleAppointmentUserInfoIv);

        TitleAppointmentUserInfoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the plain string "消息" on the shared RxBus; any subscriber for that string
                // event reacts, and this fragment does nothing else here.
                RxBus.getDefault().post("消息");
            }
        });
        binding.MessagePreferenceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), preferenceSetActivity.class));
            }
        });
        binding.MessageRealNameAuthenticationImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the real-name authentication screen only while Single reports no
                // authentication under way; otherwise the tap is ignored.
                if(!Single.newInstants().isAuthentication) {
                    startActivity(new Intent(getActivity(), RealNameAuthenticationActivity.class));
                }
            }
        });

        FrescoUtils.getInstance().ShowSimpleDraweeView(binding.MessageRealNameAuthenticationImg, R.mipmap.shiming);
        FrescoUtils.getInstance().ShowSimpleDraweeView(binding.MessagePreferenceImg, R.mipmap.pianhao);

    }

    @Override
    public void onResume() {
        // Reset before getData, so returning to this screen reloads from page 1 and replaces the
        // adapter rather than appending to it.
        pageIndex=1;
        getData();
        if(Single.newInstants().isAuthentication){
            binding.MessageRealNameTv.setText("实名认证（认证中）");
        }
        super.onResume();
    }

    private void getData() {
        // Captured so the reply can be matched against pageIndex. Example: load-more sends page 2,
        // then a refresh sets pageIndex back to 1; the page-2 reply then has page 2 against
        // pageIndex 1 and is dropped.
        final int page = pageIndex;
        ZNetWorkApi.post(Port.findMessage)
                .params("member_type", "" + GetLoginDataNew.getMemberType())
                .params("member_id", "" + GetLoginDataNew.getMemberId())
                .params("page", "" + pageIndex)
                .params("pageSize", "10").execute(new NewSimpleCallBack<List<MessageInfo>>() {
            @Override
            public void TokenTimeOut() {
                // On an expired token the same request is sent again, reading pageIndex anew at
                // that time.
                getData();
            }

            @Override
            public void onSuccess(List<MessageInfo> infoList) {
                // The spinner is stopped before the size check, so an empty page still ends the
                // refresh or load-more and leaves the list unchanged. So does a page no longer
                // asked for (a refresh sent after this load-more) or one that lands after the
                // fragment left its activity.
                UIUtils.SoptRefresh(binding.WartOrderSfl);
                if (infoList.size() > 0 && page == pageIndex && getActivity() != null) {
                    if (pageIndex == 1) {
                        // Page 1 replaces the whole adapter, so a refresh discards every appended
                        // page along with the old header and footer.
                        msgAdapter = new MessageAdapter(infoList, getActivity());
                        msgAdapter.btnlListener(MessageFragment.this);
                        binding.msgRecyclerView.setAdapter(msgAdapter);
                        // Each new adapter gets its own header view, and its later pages a new
                        // footer.
                        bootomView = null;
                        topView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bootom_view, null);
                        startTime = topView.findViewById(R.id.timeTv);
                        msgAdapter.addHeaderView(topView);
                        startTime.setText(infoList.get(0).getAdd_date() );
                    } else {
                        // The footer is added once per adapter, and later pages only update its
                        // date. Example: page 2 creates it with the date of page 2's last message,
                        // and page 3 overwrites that date.
                        if (bootomView == null) {
                            bootomView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bootom_view, null);
                            endTime = bootomView.findViewById(R.id.timeTv);

                            msgAdapter.addFooterView(bootomView);
                        }
                       endTime.setText(  infoList.get(infoList.size() - 1).getAdd_date());

                        msgAdapter.addData(infoList);
                    }

                    // Re-set after every non-empty load; a refresh request reloads from page 1.
                    msgAdapter.setOnSendResListener(new MessageAdapter.OnSendResListener() {
                        @Override
                        public void refresh() {
                            pageIndex = 1;
                            getData();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void btnlListener(String text) {

    }

    int tag = 0;
    View bootomView=null;
    View topView=null;

    @Override
    public void onSendMessage(GongJiangUserInfo mGongJiangUserInfo) {
        // Null info changes nothing, leaving the loading state set in init in place.
        if (mGongJiangUserInfo != null) {
            binding.OrderDetailMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (TextUtils.equals(mGongJiangUserInfo.getIs_checked(), "1")) {
                // The RecyclerView lays out no rows until this layout manager is set.
                binding.msgRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                getData();
                binding.topLinayout.setVisibility(View.GONE);
                binding.layoutBg.setBackground(null);
                binding.WartOrderSfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        // pageIndex is raised before the request, so the reply is checked against
                        // the new page number.
                        pageIndex++;
                        getData();
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        pageIndex = 1;
                        getData();
                    }
                });
            }else {
                // Any value other than "1" shows the top panel; "2" also locks the real-name
                // button and puts getChecked() into its label.
                if (TextUtils.equals(mGongJiangUserInfo.getIs_checked(), "2")) {
                    binding.MessageRealNameAuthenticationImg.setClickable(false);
                    binding.MessageRealNameAuthenticationImg.setFocusable(false);
                    binding.MessageRealNameTv.setText("实名认证(" + mGongJiangUserInfo.getChecked() + ")");
                }
                binding.topLinayout.setVisibility(View.VISIBLE);
                binding.layoutBg.setBackgroundResource(R.mipmap.xiaoxidegnlubg);
            }
        }
    }
}
