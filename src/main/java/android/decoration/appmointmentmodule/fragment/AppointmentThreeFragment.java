/*
 * Loads the member's work-type groups from the server and lists the services of the third group,
 * at index 2. onCreateView inflates the fragment_appointment_one layout, and then init issues the
 * request, shows the loading state, wires the retry text and gives the list a vertical layout
 * manager. On success, the third group's content feeds an AppointmentOrderZanAdapter and the
 * content state is shown; when that data is missing, the empty state is shown. The request sends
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

public class AppointmentThreeFragment extends Fragment {
    /**
     * Filled in onCreateView right before init. The callback and the retry listener depend on it,
     * so init cannot be called earlier.
     */
    private FragmentAppointmentOneBinding binding;
    private String WorkId;


    /**
     * Saves the id in the arguments bundle under "WorkId", where onCreate looks it up.
     */
    public static AppointmentThreeFragment newInstance(String WorkId) {
        AppointmentThreeFragment mAppointmentThreeFragment = new AppointmentThreeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WorkId", WorkId);
        mAppointmentThreeFragment.setArguments(bundle);
        return mAppointmentThreeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without a default, getString returns null when "WorkId" was never put.
            WorkId = getArguments().getString("WorkId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_one, container, false);

        init();

        return binding.getRoot();
    }


    private void init() {
        getWorkTypeList();
        binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The view of the error state contains the retry text. Clicking sets the loading state and issues the
        // request once more.
        binding.WorkTypeMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getWorkTypeList();
            }
        });

        // Set a single time; each successful response only installs a new adapter.
        binding.AppointmentRcl.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void getWorkTypeList() {
        // Posts member_id to the work-type list endpoint. The MultiStateView is given to the
        // callback's constructor with the overrides below.
        ZNetWorkApi.post(Port.getWorkTypeListUser)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<List<UserWorkTypeInfo>>(binding.WorkTypeMsv) {
                    @Override
                    public void TokenTimeOut() {
                        // When the token times out, the request is issued again with the member id
                        // read anew from GetLoginDataNew.
                        getWorkTypeList();
                    }

                    @Override
                    public void onSuccess(List<UserWorkTypeInfo> mWorkTypeInfo) {
                        // size() > 2 guarantees index 2 exists. A short list, or null or empty
                        // content there, leads to the empty state.
                        if (mWorkTypeInfo != null && mWorkTypeInfo.size() > 2) {
                            if (mWorkTypeInfo.get(2).getContent() == null || mWorkTypeInfo.get(2).getContent().size() <= 0) {
                                binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                // A new adapter per success means a retry or a repeated request
                                // replaces the old list. getActivity() is the Activity the adapter
                                // uses for the screen width and for starting screens.
                                AppointmentOrderZanAdapter mAppointmentOrderZanAdapter = new AppointmentOrderZanAdapter(mWorkTypeInfo.get(2).getContent(),getActivity());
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
