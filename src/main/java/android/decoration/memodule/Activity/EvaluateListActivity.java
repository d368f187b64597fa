/*
 * Lists reviews page by page, ten to a page, with pull-to-refresh and load-more, and opens the
 * detail screen on tap. pageIndex is the shared state: refresh and error retry reset it to 1, and
 * load-more raises it. comment sends pageIndex and reads it again in its callback to choose
 * between replacing and appending rows.
 */
package android.decoration.memodule.Activity;

import android.content.Intent;
import android.decoration.R;
import android.decoration.databinding.ActivityEvaluateListBinding;
import android.decoration.memodule.Adapter.EvaluateAdapter;
import android.decoration.memodule.mode.EvaluateListInfo;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.MultiStateView;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.UIUtils;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

public class EvaluateListActivity extends BaseActivity {

    private ActivityEvaluateListBinding binding;
    /**
     * The page requested most recently; it starts at 1.
     */
    private int pageIndex = 1;
    private EvaluateAdapter mEvaluateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_list);
        binding = getBinding(R.layout.activity_evaluate_list);
        onTitleBack(binding.getRoot(), "用户评价");
        init();
    }

    private void init() {
        binding.EvaluateRcl.setLayoutManager(new LinearLayoutManager(this));
        mEvaluateAdapter = new EvaluateAdapter();
        // The adapter starts empty; comment fills it.
        binding.EvaluateRcl.setAdapter(mEvaluateAdapter);

        mEvaluateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(EvaluateListActivity.this, EvaluateDetailActivity.class);
                // EvaluateListInfo is Serializable. The detail screen reads
                // it back under the same key.
                intent.putExtra("evaluateListInfos", mEvaluateAdapter.getData().get(position));
                startActivity(intent);
            }
        });


        // 3 = loading state
        binding.EvaluateDetailMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);


        // 1 = error state
        binding.EvaluateDetailMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.EvaluateDetailMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                // Retry starts again from the first page, so the list is replaced rather than
                // appended to.
                pageIndex = 1;
                comment();
            }
        });

        comment();

        binding.EvaluateDetailSrl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request, so loading more after page 1 asks for page 2.
                pageIndex++;
                comment();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                comment();
            }
        });
    }

    private void comment() {
        // Sends member id, member type, page and a fixed page size of 10. The callback also
        // receives the state view and the current pageIndex.
        ZNetWorkApi.

                post(Port.comment).

                params("member_id", GetLoginDataNew.getMemberId()).

                params("member_type", "" + GetLoginDataNew.getMemberType()).

                params("page", "" + pageIndex).

                params("pageSize", "" + 10).

                execute(new NewSimpleCallBack<List<EvaluateListInfo>>
                                (binding.EvaluateDetailMsv, pageIndex) {
                            @Override
                            public void onSuccess(List<EvaluateListInfo> evaluateListInfos) {
                                // The refresh and load-more indicators stop first, so they end
                                // whatever the result.
                                UIUtils.SoptRefresh(binding.EvaluateDetailSrl);

                                if (evaluateListInfos != null && evaluateListInfos.size() > 0) {
                                    binding.EvaluateDetailMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                                    // Page 1 replaces the data (first load or refresh), and any
                                    // later page appends. After a refresh pageIndex is 1, so the
                                    // old rows are dropped.
                                    if (pageIndex > 1) {
                                        mEvaluateAdapter.addData(evaluateListInfos);
                                    } else {
                                        mEvaluateAdapter.replaceData(evaluateListInfos);
                                    }
                                } else {
                                    // A null or empty page 1 shows the empty state; a later page keeps the rows.
                                    UIUtils.LoadEmpty(binding.EvaluateDetailMsv, pageIndex);
                                }
                            }

                            @Override
                            public void TokenTimeOut() {
                                // Repeats the request with the same pageIndex.
                                comment();
                            }
                        }

                );
    }


}
