package android.decoration.ui;

import android.decoration.R;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment with a tab strip over a pager. Subclasses add their tabs in setUpAdapter.
 */
public abstract class CustomViewPagerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_custom_view_pager, container, false);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.CustomVpTl);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.CustomVpVp);
        BaseVpFragmentAdapter adapter = new BaseVpFragmentAdapter(getChildFragmentManager(), getContext());
        setUpAdapter(adapter);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    protected abstract void setUpAdapter(BaseVpFragmentAdapter adapter);
}
