/*
 * Binds the elegant detail layout's views to typed fields: a title bar, a MultiStateView, three
 * text fields and a RecyclerView. sViewsWithIds maps each id to a slot, and mapBindings fills
 * those slots from one traversal of the inflated hierarchy. The constructor then casts each slot
 * into its field. Instances come from inflate or bind, and bind first checks the root tag. No data
 * variables exist, so rebinding only clears the dirty flags.
 */
package android.decoration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.decoration.R;
import android.decoration.ui.EasyTitleBar;
import android.decoration.ui.MultiStateView;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityElegantDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 follow the table order, not the field order. For example, LookNoticeContent
        // is at 5 and LookNoticeRcl is at 6.
        sViewsWithIds.put(R.id.LookNoticeEtb, 1);
        sViewsWithIds.put(R.id.multi_state_view, 2);
        sViewsWithIds.put(R.id.LookNoticeTitle, 3);
        sViewsWithIds.put(R.id.LookNoticeDate, 4);
        sViewsWithIds.put(R.id.LookNoticeContent, 5);
        sViewsWithIds.put(R.id.LookNoticeRcl, 6);
    }

    @NonNull
    public final TextView LookNoticeContent;
    @NonNull
    public final TextView LookNoticeDate;
    @NonNull
    public final EasyTitleBar LookNoticeEtb;
    @NonNull
    public final RecyclerView LookNoticeRcl;
    @NonNull
    public final TextView LookNoticeTitle;
    /**
     * -1 marks everything pending at creation, and invalidateAll narrows it to 0x1 right after.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final MultiStateView multiStateView;

    public ActivityElegantDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots hold the root at 0 and the six ids at 1 to 6. A larger slot number in the
        // table would need a larger count here.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.LookNoticeContent = (TextView) bindings[5];
        this.LookNoticeDate = (TextView) bindings[4];
        // Slot 1 must hold an EasyTitleBar, or the cast throws ClassCastException when the binding
        // is built.
        this.LookNoticeEtb = (EasyTitleBar) bindings[1];
        this.LookNoticeRcl = (RecyclerView) bindings[6];
        this.LookNoticeTitle = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The field is named multiStateView, while the id in the table is R.id.multi_state_view,
        // which it reaches through slot 2.
        this.multiStateView = (MultiStateView) bindings[2];
        setRootTag(root);
        // Runs last, after every field is assigned and the root is tagged, so the scheduled rebind
        // sees a complete object.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and drops the value, so callers cannot tell an unknown variable from
     * a known one.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags together means a second rebind request made meanwhile
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActivityElegantDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityElegantDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityElegantDetailBinding)DataBindingUtil.<ActivityElegantDetailBinding>inflate(inflater, R.layout.activity_elegant_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityElegantDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityElegantDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root has no layout params from one, and then checks
        // its tag in bind.
        return bind(inflater.inflate(R.layout.activity_elegant_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityElegantDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityElegantDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still tagged with this layout's tag passes. A null tag or another layout's
        // tag throws a RuntimeException that shows the tag found.
        if (!"layout/activity_elegant_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityElegantDetailBinding(bindingComponent, view);
    }
}
