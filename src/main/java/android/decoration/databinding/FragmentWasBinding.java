/*
 * Binds the fragment_was layout to typed fields: a MultiStateView, a SmartRefreshLayout and a
 * RecyclerView under a LinearLayout root. Views come from an inflate factory or from a tagged view
 * passed to bind. The constructor copies the slots from mapBindings into the fields. The dirty
 * flag goes through the same set-then-clear cycle, with nothing bound between.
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
import android.widget.LinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentWasBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ComplaintMsv takes slot 1. WartOrderSfl and WaitOrderRc reuse the same id names as the wait
     * layout, and here they fill slots 2 and 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits start set; invalidateAll in the constructor replaces this with 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ComplaintMsv, 1);
        sViewsWithIds.put(R.id.WartOrderSfl, 2);
        sViewsWithIds.put(R.id.WaitOrderRc, 3);
    }

    @NonNull
    public final MultiStateView ComplaintMsv;
    @NonNull
    public final RecyclerView WaitOrderRc;
    @NonNull
    public final SmartRefreshLayout WartOrderSfl;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentWasBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root in slot 0 plus the three ids above. A slot whose view does not
        // match the cast type throws a ClassCastException in the assignments below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ComplaintMsv = (MultiStateView) bindings[1];
        this.WaitOrderRc = (RecyclerView) bindings[3];
        this.WartOrderSfl = (SmartRefreshLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag, so bind on this same view afterwards throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the lock that executeBindings also takes when it clears the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings runs, because no other method writes zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while storing nothing, since there are no variable fields.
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
        synchronized(this) {
            // Swaps the pending mark out under the lock, so hasPendingBindings reports false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentWasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentWasBinding)DataBindingUtil.<FragmentWasBinding>inflate(inflater, R.layout.fragment_was, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWasBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and no attaching leaves the root's layout parameters
        // unresolved, and the tag check in bind still applies.
        return bind(inflater.inflate(R.layout.fragment_was, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWasBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWasBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag, including a null tag, throws rather than
        // being bound.
        if (!"layout/fragment_was_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWasBinding(bindingComponent, view);
    }
}
