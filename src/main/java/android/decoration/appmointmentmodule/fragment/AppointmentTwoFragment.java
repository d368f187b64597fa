/*
 * Shows, in a list, the content of one work-type entry that the server returns for the logged-in
 * member, inside a multi-state view that moves between loading, content, empty and error.
 * onCreateView inflates the layout and runs init. init starts the request, wires the error view's
 * retry button and gives the list a vertical layout. getWorkTypeList is the only request. Its
 * callback fills the list with a fresh adapter or shows the empty state, and it sends itself again
 * when the token times out.
 */
package android.decoration.appmointmentmodule.fragment;

import android.databinding.DataBindingUtil;
import android.decoration.R;
import android.decoration.appmointmentmodule.Adapter.AppointmentOrderZanAdapter;
import android.decoration.appmointmentmodule.mode.UserWorkTypeInfo;
import android.decoration.databinding.FragmentAppointmentOneBinding;
import android.decoration.networkutil.NewSimpleCallBack;
import android.decoration.networkutil.Port;
import android.decoration.networkutil.ZNetWorkApi;
import android.decoration.ui.MultiStateView;
import android.decoration.utils.GetLoginDataNew;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AppointmentTwoFragment extends Fragment {
    private FragmentAppointmentOneBinding binding;
    private String WorkId;

    /**
     * Stores WorkId in the arguments bundle under the key "WorkId", which onCreate reads back;
     * arguments survive the system recreating the fragment.
     */
    public static AppointmentTwoFragment newInstance(String WorkId) {
        AppointmentTwoFragment mAppointmentTwoFragment = new AppointmentTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WorkId", WorkId);
        mAppointmentTwoFragment.setArguments(bundle);
        return mAppointmentTwoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor instead of
        // newInstance; WorkId then stays null.
        if (getArguments() != null) {
            WorkId = getArguments().getString("WorkId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because init, the retry handler and the network callback
        // all reach the views through it, so init must run after this assignment.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_one, container, false);
        init();
        return binding.getRoot();
    }

    private void init() {
        // The request is started before the loading state is set. Later state changes come from
        // the callback, whose constructor is given the same multi-state view.
        getWorkTypeList();
        binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The retry button sits inside the view at index 1 of WorkTypeMsv. Tapping it returns to
        // the loading state and repeats the same request.
        binding.WorkTypeMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getWorkTypeList();
            }
        });
        // Only the layout is set here; the adapter is attached later, in the success callback, and
        // a new one replaces it on every successful load.
        binding.AppointmentRcl.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    /**
     * 获取用户的工种列表
     */
    public void getWorkTypeList() {
        // Posts the logged-in member's id to the user work-type endpoint; the reply is expected as
        // a list of UserWorkTypeInfo.
        ZNetWorkApi.post(Port.getWorkTypeListUser)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<List<UserWorkTypeInfo>>(binding.WorkTypeMsv) {
                    @Override
                    public void TokenTimeOut() {
                        // On token timeout the same request is sent again from the start, with the
                        // same member id.
                        getWorkTypeList();
                    }

                    @Override
                    public void onSuccess(List<UserWorkTypeInfo> mWorkTypeInfo) {
                        // Only the content of the entry at index 1 is listed. A null list, a short
                        // list or empty content all end in the empty state.
                        if (mWorkTypeInfo != null && mWorkTypeInfo.size() > 1) {
                            if (mWorkTypeInfo.get(1).getContent() != null && mWorkTypeInfo.get(1).getContent().size() > 0) {
                                // Example: a reply of three entries whose second holds four
                                // content items gives a new adapter over those four items, and the
                                // first and third entries are ignored.
                                AppointmentOrderZanAdapter mAppointmentOrderZanAdapter = new AppointmentOrderZanAdapter(mWorkTypeInfo.get(1).getContent(), getActivity());
                                binding.AppointmentRcl.setAdapter(mAppointmentOrderZanAdapter);
                                binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            } else {
                                binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            }

                        } else {
                            binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }
                });
    }
}
