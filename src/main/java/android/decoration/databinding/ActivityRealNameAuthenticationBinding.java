/*
 * Gives typed access to the eleven views of the activity_real_name_authentication layout: the root
 * plus ten views that carry ids. The static inflate or bind methods produce the root view, and the
 * constructor runs mapBindings once with the id-to-slot table from the static block, casting each
 * slot into a final field. The layout declares no variables, so the binding methods only track a
 * dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package android.decoration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.decoration.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityRealNameAuthenticationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so the binding counts as pending from construction until executeBindings.
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.include3, 1);
        sViewsWithIds.put(R.id.RealNameOneImg, 2);
        sViewsWithIds.put(R.id.RealNameOneTv, 3);
        sViewsWithIds.put(R.id.RealNameOneLine, 4);
        sViewsWithIds.put(R.id.RealNameTwoImg, 5);
        sViewsWithIds.put(R.id.RealNameTwoTv, 6);
        sViewsWithIds.put(R.id.RealNameTwoLine, 7);
        sViewsWithIds.put(R.id.RealNameThreeImg, 8);
        sViewsWithIds.put(R.id.RealNameThreeTv, 9);
        sViewsWithIds.put(R.id.RealNameRl, 10);
    }

    @NonNull
    public final TextView RealNameOneImg;
    @NonNull
    public final View RealNameOneLine;
    @NonNull
    public final TextView RealNameOneTv;
    @NonNull
    public final FrameLayout RealNameRl;
    @NonNull
    public final TextView RealNameThreeImg;
    @NonNull
    public final TextView RealNameThreeTv;
    @NonNull
    public final TextView RealNameTwoImg;
    @NonNull
    public final View RealNameTwoLine;
    @NonNull
    public final TextView RealNameTwoTv;
    /**
     * Unlike the other fields, this one is typed as plain View and marked nullable. Callers
     * needing a specific class must cast it and should not assume it is present.
     */
    @Nullable
    public final View include3;

    public ActivityRealNameAuthenticationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the highest slot (10) plus one, so the array covers slots 0 through 10. For
        // example, R.id.RealNameRl maps to 10 and is read from bindings[10].
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Each index must equal the value the static block gives that id. Each cast assumes the
        // layout holds that class at the slot, otherwise a ClassCastException is thrown here.
        this.RealNameOneImg = (android.widget.TextView) bindings[2];
        this.RealNameOneLine = (android.view.View) bindings[4];
        this.RealNameOneTv = (android.widget.TextView) bindings[3];
        this.RealNameRl = (android.widget.FrameLayout) bindings[10];
        this.RealNameThreeImg = (android.widget.TextView) bindings[8];
        this.RealNameThreeTv = (android.widget.TextView) bindings[9];
        this.RealNameTwoImg = (android.widget.TextView) bindings[5];
        this.RealNameTwoLine = (android.view.View) bindings[7];
        this.RealNameTwoTv = (android.widget.TextView) bindings[6];
        // Slot 1 is located by the id R.id.include3, so its tag is left untouched.
        this.include3 = (android.view.View) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag means a later bind call on the same view throws, because the tag
        // check no longer matches.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, which has nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Shares the instance lock with executeBindings, so a set and a clear of the flag
                // cannot interleave.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 observable fields were passed to the super constructor, so false is returned for any
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the zeroing happen under one lock, so an invalidateAll arriving between
        // them is not lost. hasPendingBindings then stays false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and builds this binding for
        // it.
        return (ActivityRealNameAuthenticationBinding)DataBindingUtil.<ActivityRealNameAuthenticationBinding>inflate(inflater, R.layout.activity_real_name_authentication, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so that the tag check applies.
        return bind(inflater.inflate(R.layout.activity_real_name_authentication, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRealNameAuthenticationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRealNameAuthenticationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout passes. A view with any other tag, or with none,
        // raises a RuntimeException here.
        if (!"layout/activity_real_name_authentication_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRealNameAuthenticationBinding(bindingComponent, view);
    }
}
