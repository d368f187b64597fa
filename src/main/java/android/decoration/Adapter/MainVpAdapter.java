/*
 * Supplies the pager's pages straight from the list handed in: position n shows mFragments.get(n)
 * and the page count follows the list size, so the list must not be null.
 */
package android.decoration.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The main tabs: one page per fragment, in list order.
 */
public class MainVpAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public MainVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
