/*
 * Shows complaint queries as two tabs, pending and handled. Each tab is backed by its own fragment
 * in a ViewPager, and a TabLayout linked to that pager draws the tabs.
 */
package android.decoration.memodule.Activity;

import android.decoration.R;
import android.decoration.databinding.ActivityComplaintsBinding;
import android.decoration.memodule.Adapter.OrderFragmentAdapter;
import android.decoration.memodule.fragment.ComplaintsIngFragment;
import android.decoration.memodule.fragment.ComplaintsWasFragment;
import android.decoration.utils.BaseActivity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 申诉查询
 */

public class ComplaintsActivity extends BaseActivity {
    private ActivityComplaintsBinding binding;
    private ComplaintsIngFragment mComplaintsIngFragment;
    private ComplaintsWasFragment mComplaintsWasFragment;
    private List<Fragment> fragments;
    private List<String> Titles;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints);
        binding = getBinding(R.layout.activity_complaints);
        onTitleBack(binding.getRoot(), "申诉查询");

        init();
    }

    //初始化
    private void init() {
        // The titles and fragments lists are filled in the same order, pending first, so the title
        // at each index belongs to the fragment at that index. Add or reorder entries in both
        // lists together.
        fragments = new ArrayList<>();
        Titles = new ArrayList<>();
        Titles.add("待处理");
        Titles.add("已处理");
        mComplaintsIngFragment = new ComplaintsIngFragment();
        mComplaintsWasFragment = new ComplaintsWasFragment();
        fragments.add(mComplaintsIngFragment);
        fragments.add(mComplaintsWasFragment);
        binding.ComPlaintsVp.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager(), fragments, Titles));
        // setupWithViewPager builds its tabs from the pager's adapter, so it has to run after
        // setAdapter.
        binding.ComPlaintsTl.setupWithViewPager(binding.ComPlaintsVp);
    }
}
