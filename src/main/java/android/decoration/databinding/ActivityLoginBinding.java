/*
 * Wraps the activity_login layout, giving typed access to its two edit fields, two buttons, two
 * text views and root linear layout. The inflate overloads either let DataBindingUtil build the
 * binding or inflate the layout themselves and pass the root through bind, and both paths end in
 * the constructor. The constructor resolves each view through mapBindings and a fixed id-to-slot
 * table, clears the root tag and requests a first rebind. The dirty flag shared by invalidateAll,
 * hasPendingBindings and executeBindings is read and written under the instance lock, and it is
 * the only state that changes after construction.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow registration order: LoginUserAccountEd is 1, LoginUserPwdEd 2, LoginBtn
     * 3, LoginShortcutBtn 4, LoginAlterPwdTv 5 and LoginRegisterBtn 6, leaving slot 0 for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView LoginAlterPwdTv;
    @NonNull
    public final Button LoginBtn;
    @NonNull
    public final Button LoginRegisterBtn;
    @NonNull
    public final TextView LoginShortcutBtn;
    @NonNull
    public final EditText LoginUserAccountEd;
    @NonNull
    public final EditText LoginUserPwdEd;
    /**
     * Zero means nothing is pending; any other value means executeBindings is still due.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.LoginUserAccountEd, 1);
        sViewsWithIds.put(R.id.LoginUserPwdEd, 2);
        sViewsWithIds.put(R.id.LoginBtn, 3);
        sViewsWithIds.put(R.id.LoginShortcutBtn, 4);
        sViewsWithIds.put(R.id.LoginAlterPwdTv, 5);
        sViewsWithIds.put(R.id.LoginRegisterBtn, 6);
    }

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Set after super returns, then overwritten with 1 by invalidateAll at the end of the
        // constructor.
        this.mDirtyFlags = -1;
        // The length 7 is the root plus the six registered ids; each cast below must match the
        // view type in the layout, or a ClassCastException is thrown here.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.LoginAlterPwdTv = (TextView) bindings[5];
        this.LoginBtn = (Button) bindings[3];
        this.LoginRegisterBtn = (Button) bindings[6];
        this.LoginShortcutBtn = (TextView) bindings[4];
        this.LoginUserAccountEd = (EditText) bindings[1];
        this.LoginUserPwdEd = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With its tag cleared, the root fails the tag check in bind if it is bound a second time.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so the binding can be found again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only this single bit is ever set, and executeBindings resets it to 0.
            this.mDirtyFlags = 1;
        }
        // Schedules the rebind instead of running it, so several invalidations before the next
        // frame cost one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so it sees
        // their latest value.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set, even though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flag together ensures an invalidation that lands after this
        // block is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component taken from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent; bind then checks the root tag before building the
        // binding.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match exactly; a null tag or any other string falls through to the
        // exception.
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
