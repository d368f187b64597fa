/*
 * Gives typed access to the views of the activity_alter_pwd layout: its edit texts, buttons, four
 * LinearLayout rows, an image and text views. inflate creates the root view, or bind accepts one,
 * and bind first confirms that the root's tag names this layout. The constructor has mapBindings
 * place each view in the array slot that the static id table assigns and then casts each slot to
 * its declared widget class. invalidateAll, hasPendingBindings and executeBindings share one
 * dirty-flag field, and with nothing bound, executing bindings only resets it.
 */
package android.decoration.databinding;

import android.decoration.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityAlterPwdBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root and the ids here take slots 1 to 13. A field must read the
        // slot recorded for its own id, and the field order does not follow the slot order.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.LoginShortcutBtn, 12);
        sViewsWithIds.put(R.id.RegisterOk, 13);
    }
    // views
    @NonNull
    public final android.widget.TextView LoginShortcutBtn;
    @NonNull
    public final android.widget.Button RegisterGetCodeBtn;
    @NonNull
    public final android.widget.EditText RegisterInputCodeEd;
    @NonNull
    public final android.widget.EditText RegisterInputPhoneEd;
    @NonNull
    public final android.widget.EditText RegisterInputPwdEd;
    @NonNull
    public final android.widget.Button RegisterOk;
    @NonNull
    public final android.widget.EditText RegisterSurePwdEd;
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    public final android.widget.LinearLayout line1;
    @NonNull
    public final android.widget.LinearLayout line2;
    @NonNull
    public final android.widget.LinearLayout line3;
    @NonNull
    public final android.widget.LinearLayout line4;
    /**
     * The root's declared type is com.zhy.autolayout.AutoLinearLayout, so the root element in the
     * layout has to be that class for the cast in the constructor to succeed.
     */
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView;

    public ActivityAlterPwdBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size 14 is the highest slot, 13 for RegisterOk, plus one for the root. A view
        // whose class differs from the cast below makes construction throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.LoginShortcutBtn = (android.widget.TextView) bindings[12];
        this.RegisterGetCodeBtn = (android.widget.Button) bindings[7];
        this.RegisterInputCodeEd = (android.widget.EditText) bindings[6];
        this.RegisterInputPhoneEd = (android.widget.EditText) bindings[4];
        this.RegisterInputPwdEd = (android.widget.EditText) bindings[9];
        this.RegisterOk = (android.widget.Button) bindings[13];
        this.RegisterSurePwdEd = (android.widget.EditText) bindings[11];
        this.imageView2 = (android.widget.ImageView) bindings[1];
        this.line1 = (android.widget.LinearLayout) bindings[3];
        this.line2 = (android.widget.LinearLayout) bindings[5];
        this.line3 = (android.widget.LinearLayout) bindings[8];
        this.line4 = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Removes the layout tag from the root once mapping has used it, so a second static bind
        // on the same view fails the tag check.
        this.mboundView0.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        // Records this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so setting 0x1 marks the whole binding dirty.
                mDirtyFlags = 0x1L;
        }
        // Defers the actual work to executeBindings on the next scheduled pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, whose starting value has every bit set, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so each call returns true without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 observed fields were registered, so there is never a change to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to zero under the lock. Nothing depends on the copied value, because
            // no expressions are bound.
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
    public static ActivityAlterPwdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAlterPwdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout, optionally attaching it to root, and build the
        // binding with the given component.
        return android.databinding.DataBindingUtil.<ActivityAlterPwdBinding>inflate(inflater, R.layout.activity_alter_pwd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAlterPwdBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAlterPwdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and relies on bind's tag check, which throws if the
        // inflated root lacks the layout tag.
        return bind(inflater.inflate(R.layout.activity_alter_pwd, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAlterPwdBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAlterPwdBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, null included, ends in a RuntimeException that
        // shows the tag it found.
        if (!"layout/activity_alter_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAlterPwdBinding(bindingComponent, view);
    }
}
