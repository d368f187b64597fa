/*
 * Shows four tabbed pages of appointment fragments in a ViewPager linked to a tab strip. When the
 * intent carries at least four solution entries, the first four supply the tab titles and the work
 * ids passed to each fragment's newInstance. Otherwise fixed titles and default fragments are
 * used. The starting tab comes from the "pos" extra or, when that is absent, from the first title
 * equal to the "WorkName" extra.
 */
package android.decoration.appmointmentmodule.Activity;

import android.decoration.R;
import android.decoration.appmointmentmodule.fragment.AppointmentFourFragment;
import android.decoration.appmointmentmodule.fragment.AppointmentOneFragment;
import android.decoration.appmointmentmodule.fragment.AppointmentThreeFragment;
import android.decoration.appmointmentmodule.fragment.AppointmentTwoFragment;
import android.decoration.databinding.ActivityAppointmentDetailBinding;
import android.decoration.homemodule.mode.HomePageInfo;
import android.decoration.memodule.Adapter.OrderFragmentAdapter;
import android.decoration.utils.BaseActivity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentDetailActivity extends BaseActivity {
    private List<String> Titles;
    AppointmentOneFragment mAppointmentOneFragment;
    AppointmentTwoFragment mAppointmentTwoFragment;
    AppointmentThreeFragment mAppointmentThreeFragment;
    AppointmentFourFragment mAppointmentFourFragment;
    private ActivityAppointmentDetailBinding binding;
    private List<Fragment> fragments;
    private List<HomePageInfo.SolutionBean> solutionBeans;
    private String WorkName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);
        binding = getBinding(R.layout.activity_appointment_detail);
        fragments = new ArrayList<>();
        Titles = new ArrayList<>();
        onTitleBack(binding.getRoot(), "选择解忧\u2f45案");
        // A limit of 4 covers every other page of the four-tab pager, so no fragment is torn down
        // when the user switches tabs.
        binding.OrderVp.setOffscreenPageLimit(4);
        solutionBeans = (List<HomePageInfo.SolutionBean>) getIntent().getSerializableExtra("Solution");
        WorkName=getIntent().getStringExtra("WorkName");
        // Entries past the fourth are ignored. A null list, or one with fewer than four entries,
        // falls through to the fixed titles below.
        if (solutionBeans != null && solutionBeans.size() >= 4) {
            Titles.add(solutionBeans.get(0).getWork_name());
            Titles.add(solutionBeans.get(1).getWork_name());
            Titles.add(solutionBeans.get(2).getWork_name());
            Titles.add(solutionBeans.get(3).getWork_name());
            mAppointmentOneFragment = AppointmentOneFragment.newInstance(solutionBeans.get(0).getWork_id());
            mAppointmentTwoFragment = AppointmentTwoFragment.newInstance(solutionBeans.get(1).getWork_id());
            mAppointmentThreeFragment = AppointmentThreeFragment.newInstance(solutionBeans.get(2).getWork_id());
            mAppointmentFourFragment = AppointmentFourFragment.newInstance(solutionBeans.get(3).getWork_id());
        } else {
            Titles.add("找安装");
            Titles.add("找装修");
            Titles.add("找维修");
            Titles.add("其他");
            mAppointmentOneFragment = new AppointmentOneFragment();
            mAppointmentTwoFragment = new AppointmentTwoFragment();
            mAppointmentThreeFragment = new AppointmentThreeFragment();
            mAppointmentFourFragment = new AppointmentFourFragment();
        }
        // Fragments are added in the same order as their titles above, and both lists are handed
        // to the adapter in that order.
        fragments.add(mAppointmentOneFragment);
        fragments.add(mAppointmentTwoFragment);
        fragments.add(mAppointmentThreeFragment);
        fragments.add(mAppointmentFourFragment);
        OrderFragmentAdapter adapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragments, Titles);
        binding.OrderVp.setAdapter(adapter);
        binding.OrderStl.setupWithViewPager(binding.OrderVp);
        // -1 is the default when no "pos" extra exists. For example, a WorkName matching the third
        // title selects index 2, and with no match the pager stays on its first page.
        if (getIntent().getIntExtra("pos", -1) == -1) {
            for (int i = 0; i < Titles.size(); i++) {
                if (TextUtils.equals(Titles.get(i), WorkName)) {
                    binding.OrderVp.setCurrentItem(i);
                    break;
                }
            }
        } else {
            // A supplied pos is used as given, with no check against the four pages.
            binding.OrderVp.setCurrentItem(getIntent().getIntExtra("pos", -1));
        }

    }
}
