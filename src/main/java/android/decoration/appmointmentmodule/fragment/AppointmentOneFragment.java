/*
 * Loads the member's work-type groups from the server and lists the services of the first group,
 * at index 0. onCreateView inflates the fragment_appointment_one layout, and then init sends the
 * request, shows the loading state, wires the retry text and gives the list a vertical layout
 * manager. On success, the first group's content feeds an AppointmentOrderZanAdapter and the
 * content state is shown; when that data is missing, the empty state is shown. The request carries
 * only the member id from GetLoginDataNew.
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

public class AppointmentOneFragment extends Fragment {
    /**
     * Assigned in onCreateView just before init. The request callback and the retry handler both
     * use it, so init cannot come first.
     */
    private FragmentAppointmentOneBinding binding;
    private String WorkId;


    /**
     * Puts the given id into the arguments bundle under "WorkId" for onCreate to read.
     */
    public static AppointmentOneFragment newInstance(String WorkId) {
        AppointmentOneFragment mAppointmentOneFragment = new AppointmentOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WorkId", WorkId);
        mAppointmentOneFragment.setArguments(bundle);
        return mAppointmentOneFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Because of the default value, a missing WorkId becomes an empty string instead of
            // null.
            WorkId = getArguments().getString("WorkId","");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned root is added by the fragment
        // manager.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_one, container, false);

        init();

        return binding.getRoot();
    }


    private void init() {
        getWorkTypeList();
        binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The retry text lives in the view of the error state. A tap returns to the loading state and sends the
        // request again.
        binding.WorkTypeMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getWorkTypeList();
            }
        });
        // Set once; later successful loads only replace the adapter, not the layout manager.
        binding.AppointmentRcl.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void getWorkTypeList() {
        // Posts member_id to the work-type list endpoint. The MultiStateView goes to the
        // callback's constructor along with the overrides below.
        ZNetWorkApi.post(Port.getWorkTypeListUser)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<List<UserWorkTypeInfo>>(binding.WorkTypeMsv) {
                    @Override
                    public void TokenTimeOut() {
                        // A token timeout repeats the full request, reading the member id from
                        // GetLoginDataNew again.
                        getWorkTypeList();
                    }

                    @Override
                    public void onSuccess(List<UserWorkTypeInfo> mWorkTypeInfo) {
                        // Any non-empty list is enough for index 0. A null or empty list, or null
                        // or empty content at index 0, gives the empty state.
                        if (mWorkTypeInfo != null && mWorkTypeInfo.size() > 0) {
                            if (mWorkTypeInfo.get(0).getContent() == null || mWorkTypeInfo.get(0).getContent().size() <= 0) {
                                binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                // Each success builds a fresh adapter, so a retry or a repeated
                                // request replaces the previous list. getActivity() gives the
                                // adapter the Activity it needs for the screen width and for
                                // launching screens.
                                AppointmentOrderZanAdapter mAppointmentOrderZanAdapter = new AppointmentOrderZanAdapter(mWorkTypeInfo.get(0).getContent(), getActivity());
                                binding.AppointmentRcl.setAdapter(mAppointmentOrderZanAdapter);
                                binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                        } else {
                            binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }
                });
    }
}
