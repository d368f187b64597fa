package android.decoration.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter built tab by tab: each tab has a title and a fragment class, created when the
 * pager first needs it. A non-empty argument reaches the fragment as the "arg" string argument.
 */
public class BaseVpFragmentAdapter extends FragmentPagerAdapter {

    private static final String ARG = "arg";

    private final Context mContext;
    private final List<String> mTitles = new ArrayList<>();
    private final List<Class<? extends Fragment>> mFragmentClasses = new ArrayList<>();
    private final List<String> mArgs = new ArrayList<>();

    public BaseVpFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    public void addTab(String title, Class<? extends Fragment> fragmentClass, String arg) {
        mTitles.add(title);
        mFragmentClasses.add(fragmentClass);
        mArgs.add(arg);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = null;
        if (!TextUtils.isEmpty(mArgs.get(position))) {
            args = new Bundle();
            args.putString(ARG, mArgs.get(position));
        }
        return Fragment.instantiate(mContext, mFragmentClasses.get(position).getName(), args);
    }

    @Override
    public int getCount() {
        return mFragmentClasses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
