/*
 * Gives the chargeback screen typed access to its views: a container, a label, an image, an edit
 * field and a submit button. The id table assigns slots 1 to 5, and the constructor fills them
 * from one walk of the inflated tree, with the root LinearLayout in slot 0. Instances come from
 * inflate or bind, and bind checks the root tag before constructing. No variables are bound, so
 * the dirty-flag cycle only records and clears pending state.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityChargebackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mapBindings stores each view at the slot given here. For example, ChargbackSubmitBtn is
        // put at 5 and is read back as bindings[5].
        sViewsWithIds.put(R.id.ChargbackCl, 1);
        sViewsWithIds.put(R.id.ItemMeHomeTv, 2);
        sViewsWithIds.put(R.id.imageView3, 3);
        sViewsWithIds.put(R.id.ChargbackMarkEd, 4);
        sViewsWithIds.put(R.id.ChargbackSubmitBtn, 5);
    }

    @NonNull
    public final ConstraintLayout ChargbackCl;
    @NonNull
    public final EditText ChargbackMarkEd;
    @NonNull
    public final Button ChargbackSubmitBtn;
    @NonNull
    public final TextView ItemMeHomeTv;
    @NonNull
    public final ImageView imageView3;
    /**
     * With -1, hasPendingBindings is true even before the constructor calls invalidateAll. The
     * value drops to 0 once executeBindings has run.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityChargebackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots cover index 0 for the root plus 1 to 5 from the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ChargbackCl = (ConstraintLayout) bindings[1];
        this.ChargbackMarkEd = (EditText) bindings[4];
        this.ChargbackSubmitBtn = (Button) bindings[5];
        this.ItemMeHomeTv = (TextView) bindings[2];
        this.imageView3 = (ImageView) bindings[3];
        // The root is cast to LinearLayout. If the layout's root element were another type,
        // construction would fail with ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the plain tag makes any later bind on this root fail its tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x1L;
        }
        // Scheduling happens outside the lock, so only the flag write is synchronized.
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
        // The flags are taken and reset atomically, but no view depends on a variable, so nothing
        // else changes.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActivityChargebackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChargebackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChargebackBinding)DataBindingUtil.<ActivityChargebackBinding>inflate(inflater, R.layout.activity_chargeback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChargebackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChargebackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent means the inflated root is detached. Creation then still passes
        // the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_chargeback, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChargebackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChargebackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or a root that is already bound and whose tag was cleared,
        // throws here with its current tag in the message.
        if (!"layout/activity_chargeback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChargebackBinding(bindingComponent, view);
    }
}
