/*
 * Exposes the four text views and root linear layout of activity_message_detail so calling code
 * can fill in the order, title, address and time text directly. The inflate and bind factories all
 * lead to the constructor, which maps the layout's tagged and id-registered views into a five-slot
 * array and casts each slot to its field. Afterwards the only changing state is mDirtyFlags, which
 * invalidateAll sets, hasPendingBindings tests and executeBindings clears, each under the instance
 * lock. The binding sets no text itself; the TextView fields are the whole interface.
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
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityMessageDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns msgDetailOrderTv slot 1, msgDetailTitleTv 2, msgAddressTv 3 and msgDetailTimeTv 4;
     * the fields below read those same slots, so the table and the casts must change together.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 while the superclass constructor runs; the constructor's invalidateAll call
     * replaces it with 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.msgDetailOrderTv, 1);
        sViewsWithIds.put(R.id.msgDetailTitleTv, 2);
        sViewsWithIds.put(R.id.msgAddressTv, 3);
        sViewsWithIds.put(R.id.msgDetailTimeTv, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView msgAddressTv;
    @NonNull
    public final TextView msgDetailOrderTv;
    @NonNull
    public final TextView msgDetailTimeTv;
    @NonNull
    public final TextView msgDetailTitleTv;

    public ActivityMessageDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus the four registered text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root before the binding is attached, so a second bind on
        // this view throws.
        this.mboundView0.setTag(null);
        this.msgAddressTv = (TextView) bindings[3];
        this.msgDetailOrderTv = (TextView) bindings[1];
        this.msgDetailTimeTv = (TextView) bindings[4];
        this.msgDetailTitleTv = (TextView) bindings[2];
        // Attaches this binding to the root view, separately from the plain tag cleared above.
        setRootTag(root);
        // The first rebind is requested here, so the binding reports pending work until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only value this class ever sets; clearing it is left to
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings for a later pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and keeps nothing, because the class has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock keeps a concurrent invalidateAll from being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to the parent when attachToRoot is
        // true, and builds the binding from the layout id.
        return (ActivityMessageDetailBinding)DataBindingUtil.<ActivityMessageDetailBinding>inflate(inflater, R.layout.activity_message_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated detached, and bind checks its root tag before construction.
        return bind(inflater.inflate(R.layout.activity_message_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMessageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's tag is accepted; a null or foreign tag throws
        // with the tag in the message.
        if (!"layout/activity_message_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageDetailBinding(bindingComponent, view);
    }
}
