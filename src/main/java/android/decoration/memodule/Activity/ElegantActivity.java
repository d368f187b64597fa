/*
 * Lists the member's personal showcase entries in a pull-to-refresh RecyclerView and links to
 * adding a new entry or opening an existing one. styleList posts the member id, feeds the reply
 * into NoticeAdapter and switches the MultiStateView between content and empty. It runs from
 * onCreate, from onResume and on pull-to-refresh. Tapping a row opens the detail screen with that
 * row's id and date.
 */
package android.decoration.memodule.Activity;

import android.content.Intent;
import android.decoration.R;
import android.decoration.databinding.ActivityElegantBinding;
import android.decoration.memodule.mode.styleListInfo;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

public class ElegantActivity extends BaseActivity {
    ActivityElegantBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elegant);
        binding = getBinding(R.layout.activity_elegant);
        // The title bar's left area closes the screen. Its right area, labelled for adding an
        // entry, opens AddEleganActivity.
        binding.NoticeEtl.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.NoticeEtl.setRightText("新增个人风采");
        binding.NoticeEtl.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新增
                Intent intent = new Intent(ElegantActivity.this, AddEleganActivity.class);
                // onActivityResult does nothing beyond calling the superclass, so the list shown
                // after returning comes from the styleList call in onResume.
                startActivityForResult(intent, 0x065);
            }
        });

        binding.NoticeRcl.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created and attached before styleList runs, because its callback writes
        // into mNoticeAdapter.
        mNoticeAdapter = new NoticeAdapter();
        binding.NoticeRcl.setAdapter(mNoticeAdapter);
        //进入界面调用list
        styleList();

        mNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ElegantActivity.this, ElegantDetailActivity.class);
                // Both values come from the adapter's current data at the tapped position, so they
                // match the list last set by styleList.
                intent.putExtra("style_id", mNoticeAdapter.getData().get(position).getStyle_id());
                intent.putExtra("time", mNoticeAdapter.getData().get(position).getAdd_date());
                startActivity(intent);
            }
        });

        // Only pull-to-refresh is active. Load-more is switched off, and styleList sends no paging
        // values, so each refresh reloads the whole list.
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                styleList();
            }
        });
    }

    //个人风采列表
    private void styleList() {
        ZNetWorkApi.post(Port.styleList)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<List<styleListInfo>>(binding.multiStateView, 1) {
                    @Override
                    public void TokenTimeOut() {
                        styleList();
                    }

                    @Override
                    public void onSuccess(List<styleListInfo> styleListInfos) {
                        // SoptRefresh is called before the result is checked, so it also runs for
                        // empty replies.
                        UIUtils.SoptRefresh(binding.refreshLayout);
                        // A null or empty reply sets the empty state without calling replaceData.
                        if (styleListInfos != null && styleListInfos.size() > 0) {
                            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            // replaceData swaps in the new list instead of appending, so repeated
                            // loads do not duplicate rows.
                            mNoticeAdapter.replaceData(styleListInfos);
                        } else {
                            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start onResume follows onCreate, so the list is requested twice. After that it
        // reloads whenever the screen comes back into view, such as after adding an entry.
        styleList();
    }

    private NoticeAdapter mNoticeAdapter;

    /**
     * Binds each entry's title, synopsis and add date into an item_notice row.
     */
    private class NoticeAdapter extends BaseQuickAdapter<styleListInfo, BaseViewHolder> {

        public NoticeAdapter() {
            super(R.layout.item_notice);
        }

        @Override
        protected void convert(BaseViewHolder helper, styleListInfo item) {
            helper.setText(R.id.ItemNoticeTitle, item.getTitle());
            helper.setText(R.id.ItemNoticeContent, item.getSynopsis());
            helper.setText(R.id.ItemNoticeDate, item.getAdd_date());
        }
    }
}
