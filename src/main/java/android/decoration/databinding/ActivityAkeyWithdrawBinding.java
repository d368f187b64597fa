/*
 * Holds typed references to the views of the activity_akey_withdraw layout, so callers reach its
 * button, edit texts and image views without looking them up by id. The static inflate and bind
 * methods create or accept the layout's root view, and bind checks that the root carries the
 * expected layout tag. The constructor then has mapBindings gather the views into an array whose
 * slots come from the static id table. invalidateAll, hasPendingBindings and executeBindings all
 * work on the one dirty-flag field, and because there are no variables or observed fields, a
 * rebind only clears that flag and changes no view.
 */
package android.decoration.databinding;

import android.decoration.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityAkeyWithdrawBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout has no included layouts that need bindings of their own.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids use 1 through 16, and each cast in the constructor must read the slot given here for
        // the same id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.AkeyWithdrawZFB, 1);
        sViewsWithIds.put(R.id.AkeyWithdrawWX, 2);
        sViewsWithIds.put(R.id.AkeyWithdrawZFBQ, 3);
        sViewsWithIds.put(R.id.AkeyWithdrawWXQ, 4);
        sViewsWithIds.put(R.id.textView43, 5);
        sViewsWithIds.put(R.id.AkeyWithdrawRealName, 6);
        sViewsWithIds.put(R.id.view10, 7);
        sViewsWithIds.put(R.id.textView44, 8);
        sViewsWithIds.put(R.id.AkeyWithdrawPhone, 9);
        sViewsWithIds.put(R.id.view11, 10);
        sViewsWithIds.put(R.id.textView45, 11);
        sViewsWithIds.put(R.id.textView46, 12);
        sViewsWithIds.put(R.id.AkeyWithdrawMoney, 13);
        sViewsWithIds.put(R.id.view12, 14);
        sViewsWithIds.put(R.id.textView47, 15);
        sViewsWithIds.put(R.id.AkeyWithdrawBtn, 16);
    }
    // views
    @NonNull
    public final android.widget.Button AkeyWithdrawBtn;
    @NonNull
    public final android.widget.EditText AkeyWithdrawMoney;
    @NonNull
    public final android.widget.EditText AkeyWithdrawPhone;
    @NonNull
    public final android.widget.EditText AkeyWithdrawRealName;
    @NonNull
    public final android.widget.ImageView AkeyWithdrawWX;
    @NonNull
    public final android.widget.ImageView AkeyWithdrawWXQ;
    @NonNull
    public final android.widget.ImageView AkeyWithdrawZFB;
    @NonNull
    public final android.widget.ImageView AkeyWithdrawZFBQ;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView43;
    @NonNull
    public final android.widget.TextView textView44;
    @NonNull
    public final android.widget.TextView textView45;
    @NonNull
    public final android.widget.TextView textView46;
    @NonNull
    public final android.widget.TextView textView47;
    @NonNull
    public final android.view.View view10;
    @NonNull
    public final android.view.View view11;
    @NonNull
    public final android.view.View view12;

    public ActivityAkeyWithdrawBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 17 is one more than the highest slot, 16, which holds the withdraw button, so
        // giving a new id slot 17 also means raising this count. Each cast below throws
        // ClassCastException during construction if the layout declares a different widget class
        // at that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.AkeyWithdrawBtn = (android.widget.Button) bindings[16];
        this.AkeyWithdrawMoney = (android.widget.EditText) bindings[13];
        this.AkeyWithdrawPhone = (android.widget.EditText) bindings[9];
        this.AkeyWithdrawRealName = (android.widget.EditText) bindings[6];
        this.AkeyWithdrawWX = (android.widget.ImageView) bindings[2];
        this.AkeyWithdrawWXQ = (android.widget.ImageView) bindings[4];
        this.AkeyWithdrawZFB = (android.widget.ImageView) bindings[1];
        this.AkeyWithdrawZFBQ = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root view at slot 0 once mapping is done, so passing this
        // same view to the static bind again fails its tag check.
        this.mboundView0.setTag(null);
        this.textView43 = (android.widget.TextView) bindings[5];
        this.textView44 = (android.widget.TextView) bindings[8];
        this.textView45 = (android.widget.TextView) bindings[11];
        this.textView46 = (android.widget.TextView) bindings[12];
        this.textView47 = (android.widget.TextView) bindings[15];
        this.view10 = (android.view.View) bindings[7];
        this.view11 = (android.view.View) bindings[10];
        this.view12 = (android.view.View) bindings[14];
        // Links this binding to the root view so the binding can be found from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag bit 0 is defined, so 0x1 is the complete invalidated state. The
                // field's all-ones starting value is also nonzero and reads as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations made
        // before the next pass lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from construction until executeBindings zeroes the flags. The
            // read takes the same lock as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so every id is accepted, nothing is stored, and
            // true comes back each time.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observed fields, so no field change ever asks for a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and resets them under the lock. With no bound expressions there is
            // nothing to apply afterwards, so the only effect is that hasPendingBindings now
            // returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ActivityAkeyWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and passes root and attachToRoot on to
        // DataBindingUtil, which may attach the new view to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAkeyWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAkeyWithdrawBinding>inflate(inflater, R.layout.activity_akey_withdraw, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAkeyWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAkeyWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent's layout parameters are applied, then goes through
        // bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_akey_withdraw, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAkeyWithdrawBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAkeyWithdrawBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views inflated from any other layout. A view with no tag fails too, because
        // equals(null) is false, and the message then prints null.
        if (!"layout/activity_akey_withdraw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAkeyWithdrawBinding(bindingComponent, view);
    }
}
