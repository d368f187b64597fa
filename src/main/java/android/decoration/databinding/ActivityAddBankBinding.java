/*
 * Binds the activity_add_bank layout to typed view fields. The constructor asks mapBindings to
 * walk the root and fill a 13-slot array using the id-to-slot table built in the static block,
 * then casts each slot to its field. The static inflate overloads either go through
 * DataBindingUtil.inflate or inflate the layout and pass it to bind, which accepts only a view
 * tagged as this layout's root. No variables or expressions are bound, so the dirty flag only
 * records whether executeBindings has run yet.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActivityAddBankBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.AddBankSelect, 1);
        sViewsWithIds.put(R.id.AddBankName, 2);
        sViewsWithIds.put(R.id.Banktest, 3);
        sViewsWithIds.put(R.id.AddBankUserNameEd, 4);
        sViewsWithIds.put(R.id.AddBankkhhEd, 5);
        sViewsWithIds.put(R.id.AddBankNumCardEd, 6);
        sViewsWithIds.put(R.id.AddBankPhoneEd, 7);
        sViewsWithIds.put(R.id.viewTest, 8);
        sViewsWithIds.put(R.id.line2, 9);
        sViewsWithIds.put(R.id.RegisterInputCodeEd, 10);
        sViewsWithIds.put(R.id.RegisterGetCodeBtn, 11);
        sViewsWithIds.put(R.id.OrderDetailSureOrderBtn, 12);
    }

    @NonNull
    public final TextView AddBankName;
    @NonNull
    public final EditText AddBankNumCardEd;
    @NonNull
    public final EditText AddBankPhoneEd;
    @NonNull
    public final RelativeLayout AddBankSelect;
    @NonNull
    public final EditText AddBankUserNameEd;
    @NonNull
    public final EditText AddBankkhhEd;
    @NonNull
    public final ImageView Banktest;
    @NonNull
    public final Button OrderDetailSureOrderBtn;
    @NonNull
    public final Button RegisterGetCodeBtn;
    @NonNull
    public final EditText RegisterInputCodeEd;
    @NonNull
    public final LinearLayout line2;
    /**
     * Starts at -1 (every bit set) so the binding counts as pending even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View viewTest;

    public ActivityAddBankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 slots means the 12 mapped ids plus slot 0 for the root; each cast below must match
        // the view type in the layout, or a ClassCastException is thrown here.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.AddBankName = (TextView) bindings[2];
        this.AddBankNumCardEd = (EditText) bindings[6];
        this.AddBankPhoneEd = (EditText) bindings[7];
        this.AddBankSelect = (RelativeLayout) bindings[1];
        this.AddBankUserNameEd = (EditText) bindings[4];
        this.AddBankkhhEd = (EditText) bindings[5];
        this.Banktest = (ImageView) bindings[3];
        this.OrderDetailSureOrderBtn = (Button) bindings[12];
        this.RegisterGetCodeBtn = (Button) bindings[11];
        this.RegisterInputCodeEd = (EditText) bindings[10];
        this.line2 = (LinearLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which holds the layout marker that bind() checked, once
        // mapBindings has finished reading it.
        this.mboundView0.setTag(null);
        this.viewTest = (View) bindings[8];
        setRootTag(root);
        // Sets the flag and schedules a rebind, so executeBindings runs later and clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no variables exist to get their own flags.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work from construction until the first executeBindings, and again
            // after each invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id and value are ignored and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the same lock that invalidateAll uses, so
        // hasPendingBindings reports false once this has run.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and builds this
        // binding from the result.
        return (ActivityAddBankBinding) DataBindingUtil.inflate(inflater, R.layout.activity_add_bank, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root element's layout params are
        // not resolved against any container before bind checks the tag.
        return bind(inflater.inflate(R.layout.activity_add_bank, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddBankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddBankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_add_bank carries this tag; any other view, or one whose tag
        // was already cleared, makes bind throw with the tag in the message.
        if ("layout/activity_add_bank_0".equals(view.getTag())) {
            return new ActivityAddBankBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
