/*
 * Gives typed access to the views of the activity_my_wallet layout, so calling code can reach them
 * without looking each one up. A static inflate or bind call produces the root view. The
 * constructor then walks that view once through mapBindings, using the id-to-slot table in the
 * static block, and casts each slot into a final field. The layout declares no variables, so the
 * binding methods only keep a dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it under the same lock, and hasPendingBindings reports it.
 */
package android.decoration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.decoration.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActivityMyWalletBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so a new binding reports pending work until its first
     * executeBindings. invalidateAll narrows it to 0x1, the only bit this class sets.
     */
    private long mDirtyFlags = -1;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.MyPackageTv, 2);
        sViewsWithIds.put(R.id.textView10, 3);
        sViewsWithIds.put(R.id.MyWalletBalanceTv, 4);
        sViewsWithIds.put(R.id.MyWalletBonafideTv, 5);
        sViewsWithIds.put(R.id.MyWalletRefundTv, 6);
        sViewsWithIds.put(R.id.MyWalletWithdrawDepositBtn, 7);
        sViewsWithIds.put(R.id.MyWalletDetailBtn, 8);
    }

    @NonNull
    public final RelativeLayout include2;
    @NonNull
    public final TextView MyPackageTv;
    @NonNull
    public final TextView MyWalletBalanceTv;
    @NonNull
    public final TextView MyWalletBonafideTv;
    @NonNull
    public final Button MyWalletDetailBtn;
    @NonNull
    public final TextView MyWalletRefundTv;
    @NonNull
    public final Button MyWalletWithdrawDepositBtn;
    @NonNull
    public final TextView textView10;

    public ActivityMyWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 is the highest slot (8) plus one, so the array covers slots 0 through 8. For example,
        // R.id.MyWalletDetailBtn maps to 8 and its view lands in bindings[8].
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each index must match the value given to that id in the static block. Each cast assumes
        // the layout holds that class at that slot, otherwise a ClassCastException is thrown here.
        this.MyPackageTv = (android.widget.TextView) bindings[2];
        this.MyWalletBalanceTv = (android.widget.TextView) bindings[4];
        this.MyWalletBonafideTv = (android.widget.TextView) bindings[5];
        this.MyWalletDetailBtn = (android.widget.Button) bindings[8];
        this.MyWalletRefundTv = (android.widget.TextView) bindings[6];
        this.MyWalletWithdrawDepositBtn = (android.widget.Button) bindings[7];
        this.include2 = (android.widget.RelativeLayout) bindings[1];
        // include2 and the root were found by tag, so their tags are cleared once the references
        // are held. After this the root no longer carries the layout tag, so calling bind again on
        // the same view throws.
        this.include2.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView10 = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, although there is nothing to
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the one in executeBindings, so setting and clearing the flag cannot
        // interleave.
        synchronized(this) {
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
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observable fields, so no change is handled and false
        // comes back for any input.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flag happen under one lock, so an invalidateAll that arrives
        // between them is not lost. Afterwards hasPendingBindings returns false until the next
        // invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and builds this binding for
        // it.
        return (ActivityMyWalletBinding)DataBindingUtil.<ActivityMyWalletBinding>inflate(inflater, R.layout.activity_my_wallet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so that the tag check applies.
        return bind(inflater.inflate(R.layout.activity_my_wallet, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag passes. Any other view, including one whose
        // tag is null, fails here instead of failing later on a mismatched cast.
        if (!"layout/activity_my_wallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyWalletBinding(bindingComponent, view);
    }
}
