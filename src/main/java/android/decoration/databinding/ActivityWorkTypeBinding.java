/*
 * Binds the activity_work_type layout, giving typed access to a MultiStateView, a RecyclerView and
 * a Button under a root LinearLayout. A static table sends each id to a slot, mapBindings fills a
 * four-slot array from the view tree, and the constructor moves the slots into fields. Instances
 * are made through the inflate overloads or through bind, which checks the root tag first. The
 * synchronized dirty flags are the only state that invalidateAll, hasPendingBindings and
 * executeBindings share.
 */
package android.decoration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.decoration.R;
import android.decoration.ui.MultiStateView;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class ActivityWorkTypeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the order of the static entries, not the field order: WorkTypeMsv 1,
     * WorkTypeRcl 2, WorkTypOkBtn 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button WorkTypOkBtn;
    @NonNull
    public final MultiStateView WorkTypeMsv;
    @NonNull
    public final RecyclerView WorkTypeRcl;
    /**
     * Nonzero while a pass is pending; locked on every access.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // The count of 4 given to mapBindings is the highest slot here, 3, plus one for the root.
        sViewsWithIds.put(R.id.WorkTypeMsv, 1);
        sViewsWithIds.put(R.id.WorkTypeRcl, 2);
        sViewsWithIds.put(R.id.WorkTypOkBtn, 3);
    }

    public ActivityWorkTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 means every bit is dirty until invalidateAll sets it to 1.
        this.mDirtyFlags = -1;
        // One tree walk fills all four slots; the root is at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The button is read from slot 3 because its id entry was added last in the static block.
        this.WorkTypOkBtn = (Button) bindings[3];
        this.WorkTypeMsv = (MultiStateView) bindings[1];
        this.WorkTypeRcl = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag now that the view has been captured.
        this.mboundView0.setTag(null);
        // Links this binding to the root so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is written under the lock; requestRebind is called after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until executeBindings first runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing observable is registered, since the super call passed 0 fields, so changes are never
     * reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags; none of the three views is changed by a pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityWorkTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWorkTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this class for R.layout.activity_work_type, so the cast holds.
        return (ActivityWorkTypeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_work_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWorkTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWorkTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_work_type, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWorkTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWorkTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Exact tag match required; null or any other tag throws below.
        if ("layout/activity_work_type_0".equals(view.getTag())) {
            return new ActivityWorkTypeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
