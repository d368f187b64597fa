/*
 * Wraps the `activity_speediness_login` layout, a form with phone and code inputs, a code button,
 * a login button and two text links, in typed fields. The static table assigns slots, the
 * constructor casts the slots produced by `mapBindings` into final fields, and the static
 * factories build instances from a fresh inflation or from an existing root tagged for this
 * layout. With no data bound, the flag methods only note whether a rebind is pending, and
 * `executeBindings` clears that note without changing any view.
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

public class ActivitySpeedinessLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids in slots 1 to 10, with slot 0 for the `ConstraintLayout` root, so the constructor
     * requests 11 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView LoginAlterPwdTv;
    @NonNull
    public final TextView LoginShortcutBtn;
    @NonNull
    public final Button SpeedinessCodeBtn;
    @NonNull
    public final EditText SpeedinessCodeEd;
    @NonNull
    public final Button SpeedinessLoginBtn;
    @NonNull
    public final EditText SpeedinessMobile;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout line1;
    @NonNull
    public final LinearLayout line2;
    /**
     * Rebind-pending flags; after construction they are only ever 1 or 0, and only under this
     * object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView textView;

    static {
        // Indices here and the reads in the constructor must match. For example,
        // `R.id.SpeedinessLoginBtn` is 10 and is read as `bindings[10]`.
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.SpeedinessMobile, 4);
        sViewsWithIds.put(R.id.line2, 5);
        sViewsWithIds.put(R.id.SpeedinessCodeEd, 6);
        sViewsWithIds.put(R.id.SpeedinessCodeBtn, 7);
        sViewsWithIds.put(R.id.LoginAlterPwdTv, 8);
        sViewsWithIds.put(R.id.LoginShortcutBtn, 9);
        sViewsWithIds.put(R.id.SpeedinessLoginBtn, 10);
    }

    public ActivitySpeedinessLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set until `invalidateAll` at the end replaces the value with 1.
        this.mDirtyFlags = -1;
        // Builds an 11-slot array from the view tree: the tagged root at 0 and each listed id at
        // its mapped index.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.LoginAlterPwdTv = (TextView) bindings[8];
        // Slot 9 is cast to `TextView` and slot 10 to `Button`, so the layout must declare those
        // widget types at those ids or construction throws.
        this.LoginShortcutBtn = (TextView) bindings[9];
        this.SpeedinessCodeBtn = (Button) bindings[7];
        this.SpeedinessCodeEd = (EditText) bindings[6];
        this.SpeedinessLoginBtn = (Button) bindings[10];
        this.SpeedinessMobile = (EditText) bindings[4];
        this.imageView = (ImageView) bindings[1];
        this.line1 = (LinearLayout) bindings[3];
        this.line2 = (LinearLayout) bindings[5];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the matched layout tag from the root, so another direct `bind` on this view
        // fails.
        this.mboundView0.setTag(null);
        this.textView = (TextView) bindings[2];
        // Records this binding on the root view for later lookup from the view.
        setRootTag(root);
        // Starts the binding in the pending state and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with `executeBindings`, so a set here cannot be overwritten
        // mid-reset.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until the first `executeBindings` runs, and again after each `invalidateAll`.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is treated as handled, since this class keeps no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags atomically; nothing reads the copy because no view depends
        // on bound data.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySpeedinessLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySpeedinessLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on `DataBindingUtil` mapping `R.layout.activity_speediness_login` to
        // this class.
        return (ActivitySpeedinessLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_speediness_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySpeedinessLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySpeedinessLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated without a parent and left detached; the caller attaches it after
        // the tag check in `bind` passes.
        return bind(inflater.inflate(R.layout.activity_speediness_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySpeedinessLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySpeedinessLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is wrapped; a missing or different tag throws, with
        // the tag shown in the message.
        if ("layout/activity_speediness_login_0".equals(view.getTag())) {
            return new ActivitySpeedinessLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
