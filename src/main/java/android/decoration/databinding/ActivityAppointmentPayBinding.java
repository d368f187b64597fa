/*
 * Binds the appointment payment screen's layout to typed view fields, so callers reach each view
 * without looking it up by id. A static table gives each view id a slot number, and the
 * constructor walks the inflated tree once through mapBindings and casts each slot into its field.
 * The bind methods check the root's tag before constructing, and the four-argument inflate hands
 * creation to DataBindingUtil. No variables are bound, so a rebind only clears the dirty flag.
 */
package android.decoration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.decoration.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class ActivityAppointmentPayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from 1 to 24 with no gaps, and mapBindings fills slot 0 with the root itself.
        // For example, R.id.AppointmentPayRcl is put at 15, so the constructor reads bindings[15]
        // and casts it to RecyclerView.
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.OrderDetailOneTitle, 2);
        sViewsWithIds.put(R.id.OrderDetailOneTitleCopy, 3);
        sViewsWithIds.put(R.id.textView12, 4);
        sViewsWithIds.put(R.id.textView13, 5);
        sViewsWithIds.put(R.id.textView14, 6);
        sViewsWithIds.put(R.id.textView15, 7);
        sViewsWithIds.put(R.id.textView16, 8);
        sViewsWithIds.put(R.id.textView17, 9);
        sViewsWithIds.put(R.id.AppointmentPayServiceName, 10);
        sViewsWithIds.put(R.id.AppointmentPayAddress, 11);
        sViewsWithIds.put(R.id.AppointmentPayServiceTime, 12);
        sViewsWithIds.put(R.id.AppointmentPayMarkTv, 13);
        sViewsWithIds.put(R.id.AppointmentPayAddressUserNameTv, 14);
        sViewsWithIds.put(R.id.AppointmentPayRcl, 15);
        sViewsWithIds.put(R.id.OrderDetailTwoTitle, 16);
        sViewsWithIds.put(R.id.view9, 17);
        sViewsWithIds.put(R.id.OrderDetailTwoTitleCopy, 18);
        sViewsWithIds.put(R.id.textView24, 19);
        sViewsWithIds.put(R.id.AppointmentPayPriceTv, 20);
        sViewsWithIds.put(R.id.AppointmentPayOnlinePayBtn, 21);
        sViewsWithIds.put(R.id.AliPayOnlinePayBtn, 22);
        sViewsWithIds.put(R.id.AppointmentPayFacePayBtn, 23);
        sViewsWithIds.put(R.id.AppointmentPayCancelOrderBtn, 24);
    }

    @NonNull
    public final Button AliPayOnlinePayBtn;
    @NonNull
    public final TextView AppointmentPayAddress;
    @NonNull
    public final TextView AppointmentPayAddressUserNameTv;
    @NonNull
    public final Button AppointmentPayCancelOrderBtn;
    @NonNull
    public final Button AppointmentPayFacePayBtn;
    @NonNull
    public final TextView AppointmentPayMarkTv;
    @NonNull
    public final Button AppointmentPayOnlinePayBtn;
    @NonNull
    public final TextView AppointmentPayPriceTv;
    @NonNull
    public final RecyclerView AppointmentPayRcl;
    @NonNull
    public final TextView AppointmentPayServiceName;
    @NonNull
    public final TextView AppointmentPayServiceTime;
    @NonNull
    public final TextView OrderDetailOneTitle;
    @NonNull
    public final TextView OrderDetailOneTitleCopy;
    @NonNull
    public final TextView OrderDetailTwoTitle;
    @NonNull
    public final TextView OrderDetailTwoTitleCopy;
    /**
     * sIncludes is null, so the view in slot 1 is held as a plain View and not as a nested binding
     * object.
     */
    @Nullable
    public final View include;
    /**
     * Starts at -1, with every bit set, so the binding already counts as having pending work
     * before invalidateAll runs. After that it holds only 0x1 until executeBindings resets it to
     * 0. Every read and write happens under synchronized (this).
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final TextView textView24;
    @NonNull
    public final View view9;

    public ActivityAppointmentPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 25 sizes the array for slots 0 through 24. It must stay above the largest
        // number in sViewsWithIds, or storing that view would index past the end of the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.AliPayOnlinePayBtn = (Button) bindings[22];
        this.AppointmentPayAddress = (TextView) bindings[11];
        this.AppointmentPayAddressUserNameTv = (TextView) bindings[14];
        this.AppointmentPayCancelOrderBtn = (Button) bindings[24];
        this.AppointmentPayFacePayBtn = (Button) bindings[23];
        this.AppointmentPayMarkTv = (TextView) bindings[13];
        this.AppointmentPayOnlinePayBtn = (Button) bindings[21];
        this.AppointmentPayPriceTv = (TextView) bindings[20];
        this.AppointmentPayRcl = (RecyclerView) bindings[15];
        this.AppointmentPayServiceName = (TextView) bindings[10];
        this.AppointmentPayServiceTime = (TextView) bindings[12];
        this.OrderDetailOneTitle = (TextView) bindings[2];
        this.OrderDetailOneTitleCopy = (TextView) bindings[3];
        this.OrderDetailTwoTitle = (TextView) bindings[16];
        this.OrderDetailTwoTitleCopy = (TextView) bindings[18];
        this.include = (View) bindings[1];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the plain tag that bind checks. A later bind on this same root then finds a null
        // tag and throws, instead of building a second binding.
        this.mboundView0.setTag(null);
        this.textView12 = (TextView) bindings[4];
        this.textView13 = (TextView) bindings[5];
        this.textView14 = (TextView) bindings[6];
        this.textView15 = (TextView) bindings[7];
        this.textView16 = (TextView) bindings[8];
        this.textView17 = (TextView) bindings[9];
        this.textView24 = (TextView) bindings[19];
        this.view9 = (View) bindings[17];
        setRootTag(root);
        // Runs after setRootTag has linked the root to this binding, so the first scheduled rebind
        // has a fully built object to work on.
        invalidateAll();
    }

    /**
     * Collapses all pending state into the single flag 0x1 and asks the base class to schedule
     * executeBindings. The lock keeps this write from interleaving with executeBindings reading
     * and clearing the flags.
     */
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any non-zero flag value, including the initial -1, and false once
     * executeBindings has reset the flags to 0.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored here: any variable id and value gives true.
     */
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies the flags and zeroes them in one locked step. A concurrent invalidateAll
            // therefore either lands before the copy or leaves 0x1 set for the next pass. No view
            // is updated afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActivityAppointmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes R.layout.activity_appointment_pay so DataBindingUtil builds this binding type for the
     * inflated root. The cast only restates the generic return type.
     */
    @NonNull
    public static ActivityAppointmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAppointmentPayBinding)DataBindingUtil.<ActivityAppointmentPayBinding>inflate(inflater, R.layout.activity_appointment_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAppointmentPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the root gets no layout params from a
     * parent. It then goes through bind and its tag check.
     */
    @NonNull
    public static ActivityAppointmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_appointment_pay, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAppointmentPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAppointmentPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag fails the check instead of throwing
        // NullPointerException. Any tag other than this layout's root tag, including one from
        // another layout, ends in the RuntimeException below.
        if (!"layout/activity_appointment_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAppointmentPayBinding(bindingComponent, view);
    }
}
