/*
 * Binds the views of the activity_appointment_order_detail layout to public typed fields: text
 * views, edit texts, a button, a RecyclerView, a LinearLayout and plain divider-style views. The
 * static inflate or bind methods produce a root view, bind verifies that its tag names this
 * layout, and the constructor uses mapBindings to gather the 33 identified views plus the root
 * into one array, then casts every slot to its field. No variables or observed fields are
 * declared, so the dirty flag used by invalidateAll, hasPendingBindings and executeBindings only
 * records whether a pass is still due, and a pass leaves the views as they are.
 */
package android.decoration.databinding;

import android.decoration.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityAppointmentOrderDetailBinding extends android.databinding.ViewDataBinding {

    /**
     * Stays null because no included layout here needs a binding of its own.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the ids slots 1 to 33, with slot 0 kept for the root. The fields below are
        // declared in name order, which differs from this slot order, so when adding or moving a
        // view, match the cast index to the number given here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView11, 1);
        sViewsWithIds.put(R.id.editText, 2);
        sViewsWithIds.put(R.id.textView18, 3);
        sViewsWithIds.put(R.id.view3, 4);
        sViewsWithIds.put(R.id.AppointmentOrderDetailAddressTv, 5);
        sViewsWithIds.put(R.id.textView20, 6);
        sViewsWithIds.put(R.id.AppointmentOrderDetailXxAddressEd, 7);
        sViewsWithIds.put(R.id.view4, 8);
        sViewsWithIds.put(R.id.textView21, 9);
        sViewsWithIds.put(R.id.AppointmentOrderDetailTimeTv, 10);
        sViewsWithIds.put(R.id.view5, 11);
        sViewsWithIds.put(R.id.textView23, 12);
        sViewsWithIds.put(R.id.AppointmentOrderDetailPhotoTv, 13);
        sViewsWithIds.put(R.id.AppointmentOrderDetailRcl, 14);
        sViewsWithIds.put(R.id.view6, 15);
        sViewsWithIds.put(R.id.textView32, 16);
        sViewsWithIds.put(R.id.AppointmentOrderDetailUnit, 17);
        sViewsWithIds.put(R.id.view11, 18);
        sViewsWithIds.put(R.id.textView29, 19);
        sViewsWithIds.put(R.id.AppointmentOrderDetailMarkEd, 20);
        sViewsWithIds.put(R.id.view7, 21);
        sViewsWithIds.put(R.id.textView30, 22);
        sViewsWithIds.put(R.id.AppointmentOrderDetailPhoneEd, 23);
        sViewsWithIds.put(R.id.textView31, 24);
        sViewsWithIds.put(R.id.AppointmentOrderDetailInputCodeEd, 25);
        sViewsWithIds.put(R.id.view8, 26);
        sViewsWithIds.put(R.id.AppointmentOrderDetailCountTime, 27);
        sViewsWithIds.put(R.id.textView33, 28);
        sViewsWithIds.put(R.id.linearLayout6, 29);
        sViewsWithIds.put(R.id.AppointmentOrderDetailSureOrderBtn, 30);
        sViewsWithIds.put(R.id.view9, 31);
        sViewsWithIds.put(R.id.textView41, 32);
        sViewsWithIds.put(R.id.AppointmentOrderDetailLevelTv, 33);
    }
    // views
    @NonNull
    public final android.widget.TextView AppointmentOrderDetailAddressTv;
    @NonNull
    public final android.widget.TextView AppointmentOrderDetailCountTime;
    @NonNull
    public final android.widget.EditText AppointmentOrderDetailInputCodeEd;
    @NonNull
    public final android.widget.TextView AppointmentOrderDetailLevelTv;
    @NonNull
    public final android.widget.EditText AppointmentOrderDetailMarkEd;
    @NonNull
    public final android.widget.EditText AppointmentOrderDetailPhoneEd;
    @NonNull
    public final android.widget.TextView AppointmentOrderDetailPhotoTv;
    /**
     * Typed as a RecyclerView. This binding sets no adapter or layout manager on it, so the code
     * that uses the binding has to supply them before any rows appear.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView AppointmentOrderDetailRcl;
    @NonNull
    public final android.widget.Button AppointmentOrderDetailSureOrderBtn;
    @NonNull
    public final android.widget.TextView AppointmentOrderDetailTimeTv;
    /**
     * Declared as an EditText, so the layout must declare an EditText at this id.
     */
    @NonNull
    public final android.widget.EditText AppointmentOrderDetailUnit;
    @NonNull
    public final android.widget.EditText AppointmentOrderDetailXxAddressEd;
    /**
     * Typed as a TextView, so calling EditText-only methods on it needs a cast that holds only if
     * the layout declares an EditText there.
     */
    @NonNull
    public final android.widget.TextView editText;
    @NonNull
    public final android.widget.LinearLayout linearLayout6;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView11;
    @NonNull
    public final android.widget.TextView textView18;
    @NonNull
    public final android.widget.TextView textView20;
    @NonNull
    public final android.widget.TextView textView21;
    @NonNull
    public final android.widget.TextView textView23;
    @NonNull
    public final android.widget.TextView textView29;
    @NonNull
    public final android.widget.TextView textView30;
    @NonNull
    public final android.widget.TextView textView31;
    @NonNull
    public final android.widget.TextView textView32;
    @NonNull
    public final android.widget.TextView textView33;
    @NonNull
    public final android.widget.TextView textView41;
    @NonNull
    public final android.view.View view11;
    @NonNull
    public final android.view.View view3;
    @NonNull
    public final android.view.View view4;
    @NonNull
    public final android.view.View view5;
    @NonNull
    public final android.view.View view6;
    @NonNull
    public final android.view.View view7;
    @NonNull
    public final android.view.View view8;
    @NonNull
    public final android.view.View view9;

    public ActivityAppointmentOrderDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 34 is the highest slot, 33 for the level text view, plus the root's slot 0. A
        // new id at slot 34 would need this count raised to 35. If the layout declares a widget
        // class that does not match a cast below, construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.AppointmentOrderDetailAddressTv = (android.widget.TextView) bindings[5];
        this.AppointmentOrderDetailCountTime = (android.widget.TextView) bindings[27];
        this.AppointmentOrderDetailInputCodeEd = (android.widget.EditText) bindings[25];
        this.AppointmentOrderDetailLevelTv = (android.widget.TextView) bindings[33];
        this.AppointmentOrderDetailMarkEd = (android.widget.EditText) bindings[20];
        this.AppointmentOrderDetailPhoneEd = (android.widget.EditText) bindings[23];
        this.AppointmentOrderDetailPhotoTv = (android.widget.TextView) bindings[13];
        // A support-library RecyclerView cast, so the layout has to use the support-library
        // RecyclerView class at this id rather than another list widget.
        this.AppointmentOrderDetailRcl = (android.support.v7.widget.RecyclerView) bindings[14];
        this.AppointmentOrderDetailSureOrderBtn = (android.widget.Button) bindings[30];
        this.AppointmentOrderDetailTimeTv = (android.widget.TextView) bindings[10];
        this.AppointmentOrderDetailUnit = (android.widget.EditText) bindings[17];
        this.AppointmentOrderDetailXxAddressEd = (android.widget.EditText) bindings[7];
        this.editText = (android.widget.TextView) bindings[2];
        this.linearLayout6 = (android.widget.LinearLayout) bindings[29];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag from the root after mapping, so giving the same view to the static
        // bind again fails the tag check instead of creating a second binding.
        this.mboundView0.setTag(null);
        this.textView11 = (android.widget.TextView) bindings[1];
        this.textView18 = (android.widget.TextView) bindings[3];
        this.textView20 = (android.widget.TextView) bindings[6];
        this.textView21 = (android.widget.TextView) bindings[9];
        this.textView23 = (android.widget.TextView) bindings[12];
        this.textView29 = (android.widget.TextView) bindings[19];
        this.textView30 = (android.widget.TextView) bindings[22];
        this.textView31 = (android.widget.TextView) bindings[24];
        this.textView32 = (android.widget.TextView) bindings[16];
        this.textView33 = (android.widget.TextView) bindings[28];
        this.textView41 = (android.widget.TextView) bindings[32];
        this.view11 = (android.view.View) bindings[18];
        this.view3 = (android.view.View) bindings[4];
        this.view4 = (android.view.View) bindings[8];
        this.view5 = (android.view.View) bindings[11];
        this.view6 = (android.view.View) bindings[15];
        this.view7 = (android.view.View) bindings[21];
        this.view8 = (android.view.View) bindings[26];
        this.view9 = (android.view.View) bindings[31];
        // Attaches this binding to the root so the binding can be looked up from that view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is one flag bit, so 0x1 stands for everything being invalid. The field
                // starts with every bit set, which also counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Asks for a scheduled pass instead of binding now, so repeated invalidation before that
        // pass leads to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, either the all-ones starting value or 0x1 from invalidateAll,
            // means a pass is still due. The lock matches the one held by the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // With no layout variables, every id is accepted and ignored, and true is returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observed fields, so this never requests a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so an invalidation arriving during a
            // pass is not lost. The copied value is not used afterwards, because no expressions
            // are bound.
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
    public static ActivityAppointmentOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and forwards root and attachToRoot, which decide
        // whether the new view is added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAppointmentOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Hands inflation and binding to DataBindingUtil, which builds this binding for the
        // layout's root.
        return android.databinding.DataBindingUtil.<ActivityAppointmentOrderDetailBinding>inflate(inflater, R.layout.activity_appointment_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAppointmentOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAppointmentOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then passes the view through bind so the tag
        // check still applies.
        return bind(inflater.inflate(R.layout.activity_appointment_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAppointmentOrderDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAppointmentOrderDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the exact tag of this layout passes. A missing tag gives equals(null), which is
        // false, so the exception message shows null.
        if (!"layout/activity_appointment_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call creates a new binding, and the constructor removes the root's tag, so this
        // path succeeds only once per view.
        return new ActivityAppointmentOrderDetailBinding(bindingComponent, view);
    }
}
