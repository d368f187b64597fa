/*
 * Lets the member pick work types and save them. getWorkTypeList fetches the categories, sets
 * isSelect, fills the header flow layout with the names the server marks as selected, and hands
 * the list to WorkTypeAdapter. Taps in the nested WorkTypeInAdapter post an id-to-name map on
 * RxBus; the subscription made in init stores it in wordTypeids and rebuilds the header. The OK
 * button joins wordTypeids into stringBuffer, and setWorkType sends it, so the button must run
 * before that method. The bus subscription lasts until onComplete or onDestroy disposes it.
 */
package android.decoration.messagemodule.Activity;

import android.decoration.R;
import android.decoration.databinding.ActivityWorkTypeBinding;
import android.decoration.messagemodule.Adapter.WorkTypeAdapter;
import android.decoration.messagemodule.model.WorkTypeInfo;
import android.decoration.networkutil.CustomSimpleCallBack;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.NoDataApiResult;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.FlowLayout;
import android.decoration.ui.MultiStateView;
import android.decoration.utils.BaseActivity;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.GsonBinder;
import android.decoration.utils.LogUtils;
import android.decoration.utils.RxBus;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkTypeActivity extends BaseActivity {

    private ActivityWorkTypeBinding binding;
    private WorkTypeAdapter mWorkTypeAdapter;
    /**
     * Comma-joined ids built by the OK button and read by setWorkType, including its token retry.
     * Each key gets a trailing comma, so ids 3 and 7 give "3,7," or "7,3,", because HashMap keys
     * have no fixed order.
     */
    private StringBuffer stringBuffer;
    Disposable mDisposable;
    /**
     * Work id to name, as last received from the bus. It is an empty map from init until the first
     * Map arrives on the bus.
     */
    private Map<String, String> wordTypeids;
    /**
     * Becomes true when the server list already has at least one selected item. It lets OK with an
     * emptied selection send the empty list to the server.
     */
    private boolean isSelect = false;
    /**
     * Chip row inside the adapter header. It is cleared and redrawn on each successful load and on
     * each bus post.
     */
    private FlowLayout WorkTypeTopFl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_type);
        binding = getBinding(R.layout.activity_work_type);
        onTitleBack(binding.getRoot(), "活儿类型");
        init();
    }

    /**
     * The header view and its flow layout are found before getWorkTypeList starts, because the
     * success callback writes into WorkTypeTopFl. wordTypeids is created before the OK listener
     * can read it.
     */
    private void init() {
        mWorkTypeAdapter = new WorkTypeAdapter(this);
        View TopView = LayoutInflater.from(this).inflate(R.layout.work_type_top_view, null);
        WorkTypeTopFl = TopView.findViewById(R.id.WorkTypeTopFl);
        mWorkTypeAdapter.addHeaderView(TopView);
        wordTypeids = new HashMap<>();
        getWorkTypeList();
        // view states: 0 content, 1 error, 2 empty, 3 loading
        binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The retry text on the error view goes back to the loading state and repeats the request.
        binding.WorkTypeMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getWorkTypeList();
            }
        });
        binding.WorkTypOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stringBuffer = new StringBuffer();
                // With an empty map the buffer stays empty, and the check below relies on that.
                if (wordTypeids != null && wordTypeids.size() > 0) {
                    for (String id : wordTypeids.keySet()) {
                        stringBuffer.append(id).append(",");
                    }
                }
                // If the server had a selection and the user cleared it all, the empty list goes to
                // setWorkType and the server's answer decides. Otherwise an empty selection only
                // prompts.
                if (isSelect && wordTypeids.size() == 0) {
                    setWorkType();
                } else {
                    if (TextUtils.isEmpty(stringBuffer.toString())) {
                        showToast("请选择活儿类型");
                    } else {
                        setWorkType();
                    }
                }
            }
        });
        // Only the maps posted on the bus reach this subscription.
        RxBus.getDefault().toObservable().ofType(Map.class).map(new Function<Object, Map<String, String>>() {
            @Override
            public Map<String, String> apply(Object o) throws Exception {
                // This is an unchecked cast: any Map posted on the bus is treated as string ids
                // mapped to string names.
                return (Map<String, String>) o;
            }
        }).subscribe(new Observer<Map<String,String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that onComplete and onDestroy can end this subscription.
                mDisposable = d;
            }

            @Override
            public void onNext(Map<String,String> selectedWorkTypes) {
                // Only the reference is swapped. The header is then redrawn with one chip per
                // entry, and each chip shows the name value.
                wordTypeids = selectedWorkTypes;
                WorkTypeTopFl.removeAllViews();
                for (String key : selectedWorkTypes.keySet()) {
                    View itemFlow = LayoutInflater.from(WorkTypeActivity.this).inflate(R.layout.item_control_flow_layout,null);
                    TextView rtv = itemFlow.findViewById(R.id.ItemFlAppointmentInTv);
                    rtv.setText(selectedWorkTypes.get(key));
                    WorkTypeTopFl.addView(itemFlow);
                }
                LogUtils.showLog(selectedWorkTypes.size() + "");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                mDisposable.dispose();
            }
        });
    }

    /**
     * Posts member_id. On a token timeout the method calls itself again. A null or empty result
     * shows the empty state.
     */
    public void getWorkTypeList() {
        ZNetWorkApi.post(Port.getWorkTypeList)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<List<WorkTypeInfo>>(binding.WorkTypeMsv) {

                    @Override
                    public void TokenTimeOut() {
                        getWorkTypeList();
                    }

                    @Override
                    public void onSuccess(List<WorkTypeInfo> mWorkTypeInfo) {
                        if (mWorkTypeInfo != null && mWorkTypeInfo.size() > 0) {
                            // The break leaves only the inner loop. Once isSelect is true it is
                            // never reset here, so a later reload keeps it true.
                            for (int i = 0; i < mWorkTypeInfo.size(); i++) {
                                for (int j = 0; j < mWorkTypeInfo.get(i).getContent().size(); j++) {
                                    if(mWorkTypeInfo.get(i).getContent().get(j).getIs_selected() == 1){
                                        isSelect = true;
                                        break;
                                    }
                                }
                            }
                            WorkTypeTopFl.removeAllViews();
                            for (int i = 0; i < mWorkTypeInfo.size(); i++) {
                                for (int j = 0; j < mWorkTypeInfo.get(i).getContent().size(); j++) {
                                    if(mWorkTypeInfo.get(i).getContent().get(j).getIs_selected() == 1){
                                        View itemFlow = LayoutInflater.from(WorkTypeActivity.this).inflate(R.layout.item_control_flow_layout,null);
                                        TextView rtv = itemFlow.findViewById(R.id.ItemFlAppointmentInTv);
                                        rtv.setText(mWorkTypeInfo.get(i).getContent().get(j).getWork_name());
                                        WorkTypeTopFl.addView(itemFlow);
                                    }
                                }
                            }
                            // replaceData also copies every preselected id into the adapter's own
                            // shared map.
                            mWorkTypeAdapter.replaceData(mWorkTypeInfo);
                            // The layout manager and adapter are attached again on every
                            // successful load.
                            binding.WorkTypeRcl.setLayoutManager(new LinearLayoutManager(WorkTypeActivity.this));
                            binding.WorkTypeRcl.setAdapter(mWorkTypeAdapter);
                            binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }
                });
    }

    /**
     * Sends the current stringBuffer as work_ids. errcode 0 shows success and closes the screen,
     * 10002 fetches a new token and resubmits, and any other code shows errmsg.
     */
    public void setWorkType() {
        ZNetWorkApi.post(Port.setWorkType)
                .params("member_id", GetLoginDataNew.getMemberId())
                .params("work_ids", stringBuffer.toString())
                .execute(new CustomSimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        NoDataApiResult mNoDataApiResult = GsonBinder.toObj(s, NoDataApiResult.class);
                        if (mNoDataApiResult.getErrcode() == 0) {
                            showToast("设置成功");
                            finish();
                        } else if (mNoDataApiResult.getErrcode() == 10002) {
                            // The listener is set before GetNewtoken. On success it reruns
                            // setWorkType with the same buffer.
                            GetTokenUtils.getInstance().setGetTokenSuccess(new GetTokenUtils.GetTokenSuccess() {
                                @Override
                                public void TokenSucess(String access_token) {
                                    setWorkType();
                                }
                            });
                            GetTokenUtils.getInstance().GetNewtoken();
                        } else {
                            showToast(mNoDataApiResult.getErrmsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ending the bus subscription keeps later posts from redrawing the header of a closed
        // screen.
        if(mDisposable != null){
            mDisposable.dispose();
        }
    }
}
