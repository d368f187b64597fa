/*
 * Feeds a ViewPager from two parallel lists: the page count comes from the fragment list, and each
 * position reads its fragment and its title at the same index.
 */
package android.decoration.memodule.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pages with titles for TabLayout.setupWithViewPager: page i is fragments[i] under titles[i].
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTitles;

    /**
     * The lists are kept, not copied. titles must be at least as long as fragments, or
     * getPageTitle throws IndexOutOfBoundsException for the extra positions.
     */
    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager does not already hold the page, so
        // one fragment instance serves a position.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
