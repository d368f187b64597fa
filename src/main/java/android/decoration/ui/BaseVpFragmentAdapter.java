package android.decoration.ui;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs added one by one: each has a title, a fragment class and an argument.
 */
public class BaseVpFragmentAdapter {

    private final List<String> mTitles = new ArrayList<>();
    private final List<Class<? extends Fragment>> mFragmentClasses = new ArrayList<>();
    private final List<String> mArgs = new ArrayList<>();

    public void addTab(String title, Class<? extends Fragment> fragmentClass, String arg) {
        mTitles.add(title);
        mFragmentClasses.add(fragmentClass);
        mArgs.add(arg);
    }
}
