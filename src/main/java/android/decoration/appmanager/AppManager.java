/*
 * Tracks open activities in one process-wide stack reached through a lazily created instance.
 * Activities are pushed with addActivity and dropped either silently with removeActivity or by the
 * finish methods, which remove them and call finish unless they are already finishing.
 */
package android.decoration.appmanager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps the open activities in a stack so that screens can be closed from anywhere.
 */
public class AppManager {

    private static AppManager mAppManager;
    private Stack<Activity> mActivityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        // The single instance is built on the first call and reused afterwards.
        if (mAppManager == null) {
            mAppManager = new AppManager();
        }
        return mAppManager;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity(不结束它)
     */
    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * 结束指定的Activity，null 时什么也不做
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
            // Skips finish when the activity is already closing, so a repeated request adds
            // nothing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束除当前(最后加入的)Activity 以外的所有Activity
     */
    public void finishCurrentAfterActivity() {
        if (mActivityStack.isEmpty()) {
            return;
        }
        Activity current = mActivityStack.lastElement();
        // Works on a copy because finishActivity removes from mActivityStack, which would break
        // iteration over the stack itself; remove(current) drops only the first matching entry.
        List<Activity> others = new ArrayList<>(mActivityStack);
        others.remove(current);
        for (Activity activity : others) {
            finishActivity(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        List<Activity> all = new ArrayList<>(mActivityStack);
        mActivityStack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
