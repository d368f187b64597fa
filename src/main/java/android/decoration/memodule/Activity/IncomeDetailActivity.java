/*
 * Hosts income and expenditure fragments as two tabs over a ViewPager. fragments and Titles are
 * parallel lists given to OrderFragmentAdapter, so index 0 is income and index 1 is expenditure.
 */
package android.decoration.memodule.Activity;

import android.decoration.R;
import android.decoration.databinding.ActivityIncomeDetailBinding;
import android.decoration.memodule.Adapter.OrderFragmentAdapter;
import android.decoration.memodule.fragment.ExpenditureFragment;
import android.decoration.memodule.fragment.IncomeFragment;
import android.decoration.utils.BaseActivity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailActivity extends BaseActivity {

    private ActivityIncomeDetailBinding binding;
    private IncomeFragment mIncomeFragment;
    private ExpenditureFragment mExpenditureFragment;
    private List<Fragment> fragments;
    private List<String> Titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        binding = getBinding(R.layout.activity_income_detail);
        onTitleBack(binding.getRoot(), "收支明细");
        init();
    }

    private void init() {
        mIncomeFragment = new IncomeFragment();
        mExpenditureFragment = new ExpenditureFragment();
        fragments = new ArrayList<>();

        Titles = new ArrayList<>();
        // The order here must match Titles: tab 0 pairs with "收入" and tab 1 with "支出".
        fragments.add(mIncomeFragment);
        fragments.add(mExpenditureFragment);
        Titles.add("收入");
        Titles.add("支出");


        binding.IncomeViewPager.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager(), fragments, Titles));
        // Called after setAdapter, so the tab layout builds its tabs from the adapter's pages and
        // titles.
        binding.IncomeTabLayout.setupWithViewPager(binding.IncomeViewPager);

    }
}
