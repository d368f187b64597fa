/*
 * Binds the activity_main layout: a view pager, a radio group and four radio buttons under a root
 * linear layout, exposed as typed public fields. Each construction path, whether
 * DataBindingUtil.inflate, a detached inflate or bind on an existing view, reaches the
 * constructor, which fills the fields from the slot array that mapBindings returns. The class
 * keeps one dirty flag, guarded by the instance lock, that moves from 1 after invalidateAll to 0
 * after executeBindings. It declares no variables and observes nothing, so a rebind changes no
 * view.
 */
package android.decoration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.decoration.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * MainVp takes slot 1, MainRg 2, ActivityMainTabOne 3, ActivityMainTabTwo 4,
     * ActivityMainTabThree 5 and ActivityMainTabFive 6; no id gets a slot for a fourth tab.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RadioButton ActivityMainTabFive;
    @NonNull
    public final RadioButton ActivityMainTabOne;
    @NonNull
    public final RadioButton ActivityMainTabThree;
    @NonNull
    public final RadioButton ActivityMainTabTwo;
    @NonNull
    public final RadioGroup MainRg;
    @NonNull
    public final ViewPager MainVp;
    /**
     * Guarded by this instance's lock in every method that reads or writes it.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.MainVp, 1);
        sViewsWithIds.put(R.id.MainRg, 2);
        sViewsWithIds.put(R.id.ActivityMainTabOne, 3);
        sViewsWithIds.put(R.id.ActivityMainTabTwo, 4);
        sViewsWithIds.put(R.id.ActivityMainTabThree, 5);
        sViewsWithIds.put(R.id.ActivityMainTabFive, 6);
    }

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Assigned after the superclass constructor; invalidateAll then sets it to 1 before the
        // constructor returns.
        this.mDirtyFlags = -1;
        // Seven slots, one for the root and one per registered id; the ViewPager and RadioGroup
        // sit at 1 and 2, ahead of the buttons.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ActivityMainTabFive = (RadioButton) bindings[6];
        this.ActivityMainTabOne = (RadioButton) bindings[3];
        this.ActivityMainTabThree = (RadioButton) bindings[5];
        this.ActivityMainTabTwo = (RadioButton) bindings[4];
        this.MainRg = (RadioGroup) bindings[2];
        this.MainVp = (ViewPager) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is removed here, so passing this same view to bind again throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind, so hasPendingBindings returns true until executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier value rather than adding bits, since there is only one flag.
            this.mDirtyFlags = 1;
        }
        // Only schedules executeBindings, so the call returns before any rebind runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 the constructor starts from.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every field, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The read and the reset happen together under the lock, so an invalidateAll that runs in
        // between is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, then delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_main into the given parent and returns the
        // binding it builds for that layout.
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then checks the result through bind.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and reaches the exception
        // instead.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
