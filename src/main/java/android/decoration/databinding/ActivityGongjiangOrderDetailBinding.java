/*
 * Exposes the seventeen views of activity_gongjiang_order_detail as public final fields under a
 * root LinearLayout: twelve TextViews, three Buttons, a MultiStateView and a RecyclerView. The
 * static block assigns each view id a slot from 1 to 17, mapBindings fills an 18-slot array in the
 * constructor, and each field is cast from its slot. bind checks the root's layout tag before any
 * cast, and the inflate overloads all end there. Only mDirtyFlags changes after construction:
 * invalidateAll sets it to 1, hasPendingBindings reports it and executeBindings clears it.
 */
package android.decoration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.decoration.R;
import android.decoration.ui.MultiStateView;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityGongjiangOrderDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        // Slots follow this map, not the alphabetical field order below; for example
        // OrderDetailMsv is slot 1 while OrderDetailAddressTv is slot 4.
        sViewsWithIds.put(R.id.OrderDetailMsv, 1);
        // Slot 2 holds a Button; if the layout changes its type, the cast at slot 2 must change
        // with it.
        sViewsWithIds.put(R.id.OrderDetailStatusOne, 2);
        sViewsWithIds.put(R.id.OrderDetailOneTitle, 3);
        sViewsWithIds.put(R.id.OrderDetailAddressTv, 4);
        sViewsWithIds.put(R.id.OrderDetailTimeTv, 5);
        sViewsWithIds.put(R.id.OrderDetailContactsTv, 6);
        sViewsWithIds.put(R.id.OrderDetailMarkTv, 7);
        sViewsWithIds.put(R.id.OrderDetailOrderNumTv, 8);
        sViewsWithIds.put(R.id.OrderDetailPlaceOrderTv, 9);
        sViewsWithIds.put(R.id.OrderDetailRcl, 10);
        sViewsWithIds.put(R.id.OrderDetailOneTitleCopy, 11);
        sViewsWithIds.put(R.id.OrderDetailFwdj, 12);
        sViewsWithIds.put(R.id.OrderDetailFwje, 13);
        sViewsWithIds.put(R.id.OrderDetailYf, 14);
        sViewsWithIds.put(R.id.OrderDetailHj, 15);
        // The last two slots, 16 and 17, are Buttons; the largest slot must stay below the array
        // size of 18 passed to mapBindings.
        sViewsWithIds.put(R.id.OrderDetailServiceBtn, 16);
        sViewsWithIds.put(R.id.OrderDetailSureOrderBtn, 17);
    }

    @NonNull
    public final TextView OrderDetailAddressTv;
    @NonNull
    public final TextView OrderDetailContactsTv;
    @NonNull
    public final TextView OrderDetailFwdj;
    @NonNull
    public final TextView OrderDetailFwje;
    @NonNull
    public final TextView OrderDetailHj;
    @NonNull
    public final TextView OrderDetailMarkTv;
    @NonNull
    public final MultiStateView OrderDetailMsv;
    @NonNull
    public final TextView OrderDetailOneTitle;
    @NonNull
    public final TextView OrderDetailOneTitleCopy;
    @NonNull
    public final TextView OrderDetailOrderNumTv;
    @NonNull
    public final TextView OrderDetailPlaceOrderTv;
    @NonNull
    public final RecyclerView OrderDetailRcl;
    @NonNull
    public final Button OrderDetailServiceBtn;
    @NonNull
    public final Button OrderDetailStatusOne;
    @NonNull
    public final Button OrderDetailSureOrderBtn;
    @NonNull
    public final TextView OrderDetailTimeTv;
    @NonNull
    public final TextView OrderDetailYf;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityGongjiangOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 is the 17 mapped views plus the root at slot 0; adding a view to the map needs this
        // count raised too, since each slot must be a valid index of the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.OrderDetailAddressTv = (TextView) bindings[4];
        this.OrderDetailContactsTv = (TextView) bindings[6];
        this.OrderDetailFwdj = (TextView) bindings[12];
        this.OrderDetailFwje = (TextView) bindings[13];
        this.OrderDetailHj = (TextView) bindings[15];
        this.OrderDetailMarkTv = (TextView) bindings[7];
        // Msv comes from slot 1, the first id in the map.
        this.OrderDetailMsv = (MultiStateView) bindings[1];
        this.OrderDetailOneTitle = (TextView) bindings[3];
        this.OrderDetailOneTitleCopy = (TextView) bindings[11];
        this.OrderDetailOrderNumTv = (TextView) bindings[8];
        this.OrderDetailPlaceOrderTv = (TextView) bindings[9];
        this.OrderDetailRcl = (RecyclerView) bindings[10];
        this.OrderDetailServiceBtn = (Button) bindings[16];
        this.OrderDetailStatusOne = (Button) bindings[2];
        this.OrderDetailSureOrderBtn = (Button) bindings[17];
        this.OrderDetailTimeTv = (TextView) bindings[5];
        this.OrderDetailYf = (TextView) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag, already checked by bind, is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole binding because there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Always true: any id is accepted and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The rebind only consumes the flag; nothing here writes to the views.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityGongjiangOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGongjiangOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_gongjiang_order_detail into root, attached only when attachToRoot is
        // true.
        return (ActivityGongjiangOrderDetailBinding)DataBindingUtil.<ActivityGongjiangOrderDetailBinding>inflate(inflater, R.layout.activity_gongjiang_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGongjiangOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGongjiangOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_gongjiang_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGongjiangOrderDetailBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGongjiangOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag comparison guards the constructor's casts: a view from another layout throws a
        // RuntimeException here instead of failing at a cast.
        if (!"layout/activity_gongjiang_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGongjiangOrderDetailBinding(bindingComponent, view);
    }
}
