/*
 * Builds a two-tab pager: the first tab holds ComplaintsIngFragment and the second
 * ComplaintsWasFragment, each added with an empty string.
 */
package android.decoration.memodule.fragment;

import android.decoration.ui.BaseVpFragmentAdapter;
import android.decoration.ui.CustomViewPagerFragment;

public class ComplaintsMainFragment extends CustomViewPagerFragment {

    @Override
    protected void setUpAdapter(BaseVpFragmentAdapter adapter) {
        adapter.addTab("待处理", ComplaintsIngFragment.class, "");
        adapter.addTab("已处理", ComplaintsWasFragment.class, "");

    }
}
