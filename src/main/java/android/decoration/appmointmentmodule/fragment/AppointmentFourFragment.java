/*
 * Loads the member's work-type groups from the server and lists the services of the fourth group,
 * at index 3. onCreateView inflates the shared fragment_appointment_one layout, and then init
 * starts the request, shows the loading state, wires the retry text and gives the list a vertical
 * layout manager. On success, the fourth group's content feeds an AppointmentOrderZanAdapter and
 * the content state is shown; when that data is missing, the empty state is shown. The request
 * carries only the member id from GetLoginDataNew.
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

public class AppointmentFourFragment extends Fragment {
    /**
     * Set in onCreateView before init runs. The request callback and the retry listener read it,
     * so init cannot run any earlier.
     */
    private FragmentAppointmentOneBinding binding;
    private String WorkId;


    /**
     * Stores the id under the key "WorkId" in the arguments bundle, which onCreate reads back.
     */
    public static AppointmentFourFragment newInstance(String WorkId) {
        AppointmentFourFragment mAppointmentFourFragment = new AppointmentFourFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WorkId", WorkId);
        mAppointmentFourFragment.setArguments(bundle);
        return mAppointmentFourFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getString without a default gives null when the key is absent.
            WorkId = getArguments().getString("WorkId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false, so the root is returned unattached and added to the container
        // by the fragment manager.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_one, container, false);

        init();

        return binding.getRoot();
    }


    private void init() {
        getWorkTypeList();
        binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Only the view of the error state holds the retry text. Tapping it sets the loading state again and repeats
        // the request.
        binding.WorkTypeMsv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.LoadErrorTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getWorkTypeList();
            }
        });

        // The layout manager is set once here; each successful load only swaps in a new adapter.
        binding.AppointmentRcl.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void getWorkTypeList() {
        // Posts member_id to the work-type list endpoint. The MultiStateView is passed to the
        // callback's constructor together with the overrides below.
        ZNetWorkApi.post(Port.getWorkTypeListUser)
                .params("member_id", GetLoginDataNew.getMemberId())
                .execute(new NewSimpleCallBack<List<UserWorkTypeInfo>>(binding.WorkTypeMsv) {
                    @Override
                    public void TokenTimeOut() {
                        // On token timeout the whole request is sent again, and the member id is
                        // read from GetLoginDataNew once more.
                        getWorkTypeList();
                    }

                    @Override
                    public void onSuccess(List<UserWorkTypeInfo> mWorkTypeInfo) {
                        // Needs at least four entries. A shorter list and a null or empty content
                        // at index 3 both end in the empty state.
                        if (mWorkTypeInfo != null && mWorkTypeInfo.size() >= 4) {
                            if (mWorkTypeInfo.get(3).getContent() == null || mWorkTypeInfo.get(3).getContent().size() <= 0) {
                                binding.WorkTypeMsv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                // A new adapter is built on every success, so a retry or a
                                // repeated request replaces the old list. getActivity() supplies
                                // the Activity the adapter uses for the screen width and for
                                // starting screens.
                                AppointmentOrderZanAdapter mAppointmentOrderZanAdapter = new AppointmentOrderZanAdapter(mWorkTypeInfo.get(3).getContent(), getActivity());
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
