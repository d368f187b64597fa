/*
 * Gives the registration screen typed access to its views without any data binding. A static table
 * assigns each view id a slot, `mapBindings` fills those slots from the inflated tree, and the
 * constructor casts each slot into a public final field. The static `inflate` and `bind` factories
 * are the only ways shown to build an instance, and `bind` accepts only a root tagged for this
 * layout. The dirty-flag methods only record whether a rebind is pending, and `executeBindings`
 * clears that record without touching any view.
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
import android.widget.ScrollView;
import android.widget.TextView;

public class ActivityRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button RegisterGetCodeBtn;
    @NonNull
    public final Button RegisterGoLoginBtn;
    @NonNull
    public final EditText RegisterInputCodeEd;
    @NonNull
    public final EditText RegisterInputPhoneEd;
    @NonNull
    public final EditText RegisterInputPwdEd;
    @NonNull
    public final Button RegisterOk;
    @NonNull
    public final TextView RegisterProtocol;
    @NonNull
    public final EditText RegisterSurePwdEd;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final LinearLayout line1;
    @NonNull
    public final LinearLayout line2;
    @NonNull
    public final LinearLayout line3;
    @NonNull
    public final LinearLayout line4;
    /**
     * Pending-rebind flags, read and written only under this object's lock. After construction
     * they only ever hold 1 (rebind pending) or 0 (nothing pending).
     */
    private long mDirtyFlags;
    /**
     * The root `ScrollView` from slot 0; callers reach it through `getRoot` rather than a public
     * field.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView textView;

    static {
        // The order and numbers here fix which array index each field reads. For example,
        // `R.id.RegisterInputPhoneEd` goes to slot 4 and is read back as `bindings[4]`, so
        // changing one side alone casts the wrong view.
        sViewsWithIds.put(R.id.imageView2, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.RegisterInputPhoneEd, 4);
        sViewsWithIds.put(R.id.line2, 5);
        sViewsWithIds.put(R.id.RegisterInputCodeEd, 6);
        sViewsWithIds.put(R.id.RegisterGetCodeBtn, 7);
        sViewsWithIds.put(R.id.line3, 8);
        sViewsWithIds.put(R.id.RegisterInputPwdEd, 9);
        sViewsWithIds.put(R.id.line4, 10);
        sViewsWithIds.put(R.id.RegisterSurePwdEd, 11);
        sViewsWithIds.put(R.id.RegisterOk, 12);
        sViewsWithIds.put(R.id.RegisterProtocol, 13);
        sViewsWithIds.put(R.id.RegisterGoLoginBtn, 14);
    }

    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; the `invalidateAll` call at the end of the constructor
        // narrows this to 1.
        this.mDirtyFlags = -1;
        // Walks the tree from `root` and fills 15 slots: the tagged root at 0 and each id in
        // `sViewsWithIds` at its mapped index.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Each cast assumes the layout's widget type at that id; a different widget there makes
        // construction fail with a `ClassCastException`.
        this.RegisterGetCodeBtn = (Button) bindings[7];
        this.RegisterGoLoginBtn = (Button) bindings[14];
        this.RegisterInputCodeEd = (EditText) bindings[6];
        this.RegisterInputPhoneEd = (EditText) bindings[4];
        this.RegisterInputPwdEd = (EditText) bindings[9];
        this.RegisterOk = (Button) bindings[12];
        this.RegisterProtocol = (TextView) bindings[13];
        this.RegisterSurePwdEd = (EditText) bindings[11];
        this.imageView2 = (ImageView) bindings[1];
        this.line1 = (LinearLayout) bindings[3];
        this.line2 = (LinearLayout) bindings[5];
        this.line3 = (LinearLayout) bindings[8];
        this.line4 = (LinearLayout) bindings[10];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag on the root once it has been matched, so a later direct call to
        // `bind` on this same view fails its tag check.
        this.mboundView0.setTag(null);
        this.textView = (TextView) bindings[2];
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which here ends only in
        // `executeBindings` resetting the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as `executeBindings`, so a flag set here cannot fall between that
        // method's read and its reset.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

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
        // This class has no variable fields, so every id is reported as handled and the value is
        // dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags in one locked step; the copy goes unused because no view
        // depends on any value.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the root's XML layout params are not
        // resolved against a parent; the result then goes through the tag check in `bind`.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag, or with another layout's tag, reaches the throw, whose message shows
        // the tag actually found.
        if ("layout/activity_register_0".equals(view.getTag())) {
            return new ActivityRegisterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
