package android.decoration.ui;

import android.support.v4.app.Fragment;

/**
 * Base of a fragment that adds its tabs in setUpAdapter (ComplaintsMainFragment, which nothing creates).
 */
public abstract class CustomViewPagerFragment extends Fragment {

    protected abstract void setUpAdapter(BaseVpFragmentAdapter adapter);
}
