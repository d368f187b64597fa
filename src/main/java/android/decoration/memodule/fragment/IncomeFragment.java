/*
 * Shows a paged list of the member's payment records fetched from findPayments with payments_type
 * 0, sending the member type and id. The first load, pull-to-refresh and the error-view retry
 * reset pageIndex to 1, and load-more adds one. When a response arrives, the handler checks
 * pageIndex to either create an IncomeAdapter with flag 1 or append to the one already attached.
 * ExpenditureFragment has the same flow with the other payments_type and adapter flag.
 */
package android.decoration.memodule.fragment;

import android.databinding.DataBindingUtil;
import android.decoration.R;
import android.decoration.databinding.FragmentIncomeBinding;
import android.decoration.memodule.Adapter.IncomeAdapter;
import android.decoration.memodule.mode.IncomeInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.MultiStateView;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.UIUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class IncomeFragment extends Fragment {
    private FragmentIncomeBinding binding;
    /**
     * Page sent with each request; the response handler compares it with 1 to choose between
     * replacing and appending.
     */
    private int pageIndex=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_income,container,false);
        init();
        return binding.getRoot();
    }

    private void init(){
        List<String> strings=new ArrayList<>();
        for (int i = 0; i <10; i++) {
            strings.add(""+i);
        }
        // 3: loading view, 1: error view
        binding.IncomeMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The retry text in the error view resets to page 1 and shows the loading state before
        // fetching.
        binding.IncomeMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageIndex=1;
                        binding.IncomeMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        findPayments();
                    }
                });

        binding.IncomeSrl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex=1;
                findPayments();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before fetching so the handler appends; for example, page 3 follows
                // page 2 and its rows go after the existing ones.
                pageIndex++;
                findPayments();
            }
        });
        binding.IncomeRcl.setLayoutManager(new LinearLayoutManager(getActivity()));
        findPayments();
    }

    /**
     * Created when a page 1 result arrives and kept so that later pages can call addData on it.
     */
    IncomeAdapter mIncomeAdapter;
    private void findPayments(){
        // Parameters are strings; for example, pageIndex 4 sends page="4", and pageSize is always
        // "10".
        ZNetWorkApi.post(Port.findPayments)
                .params("member_type",""+ GetLoginDataNew.getMemberType())
                .params("member_id",GetLoginDataNew.getMemberId())
                .params("payments_type","0")
                .params("page",""+pageIndex)
                .params("pageSize","10")
                .execute(new NewSimpleCallBack<List<IncomeInfo>>(binding.IncomeMsv,pageIndex) {
                    @Override
                    public void onSuccess(List<IncomeInfo> mIncomeInfo) {
                        // Called before the result is examined, so it runs whether or not rows
                        // came back.
                        UIUtils.SoptRefresh(binding.IncomeSrl);
                        if (mIncomeInfo!=null&&mIncomeInfo.size()>0){
                            // 0: content view
                            binding.IncomeMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                            // Pages after the first extend the current list; page 1 swaps in a
                            // fresh adapter, discarding earlier rows.
                            if (pageIndex>1){
                                mIncomeAdapter.addData(mIncomeInfo);
                            }else {
                                mIncomeAdapter=new IncomeAdapter(mIncomeInfo,1);
                                binding.IncomeRcl.setAdapter(mIncomeAdapter);
                            }

                        }else {
                            // When the list is null or empty, LoadEmpty is called with the current
                            // pageIndex, and the rows already shown stay in place.
                            UIUtils.LoadEmpty(binding.IncomeMsv,pageIndex);
                        }
                    }

                    @Override
                    public void TokenTimeOut() {
                        // Repeats the request using pageIndex as it stands when this runs.
                        findPayments();
                    }
                });
    }

}
