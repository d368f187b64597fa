/*
 * Gives typed access to the message screen: a MultiStateView, header layouts holding
 * SimpleDraweeView images and a TextView, a SmartRefreshLayout and a RecyclerView, all under a
 * LinearLayout root. A static table assigns each of the eight view ids a slot from 1 to 8, and the
 * constructor casts each slot into its field. The static inflate and bind methods create
 * instances, and bind rejects any root that lacks this layout's tag. No variables are bound, so
 * the dirty flag only tells whether a rebind is pending.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each view id a slot in the bindings array. Slot 0 is the root, so the eight entries
     * use slots 1 through 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final SimpleDraweeView MessagePreferenceImg;
    @NonNull
    public final SimpleDraweeView MessageRealNameAuthenticationImg;
    @NonNull
    public final TextView MessageRealNameTv;
    @NonNull
    public final MultiStateView OrderDetailMsv;
    @NonNull
    public final SmartRefreshLayout WartOrderSfl;
    @NonNull
    public final LinearLayout layoutBg;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView msgRecyclerView;
    @NonNull
    public final LinearLayout topLinayout;

    static {
        // The order of these entries sets the slot numbers, which must agree with the indices the
        // constructor casts, for example MessageRealNameTv at 5.
        sViewsWithIds.put(R.id.OrderDetailMsv, 1);
        sViewsWithIds.put(R.id.layoutBg, 2);
        sViewsWithIds.put(R.id.topLinayout, 3);
        sViewsWithIds.put(R.id.MessageRealNameAuthenticationImg, 4);
        sViewsWithIds.put(R.id.MessageRealNameTv, 5);
        sViewsWithIds.put(R.id.MessagePreferenceImg, 6);
        sViewsWithIds.put(R.id.WartOrderSfl, 7);
        sViewsWithIds.put(R.id.msgRecyclerView, 8);
    }

    public FragmentMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets all bits, so the binding counts as dirty until executeBindings runs.
        this.mDirtyFlags = -1;
        // 9 slots: eight ids plus root slot 0. The highest slot index, 8, must be below this
        // count.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Fields are assigned by slot, not in table order: MessagePreferenceImg comes from slot 6,
        // while MessageRealNameAuthenticationImg comes from slot 4.
        this.MessagePreferenceImg = (SimpleDraweeView) bindings[6];
        this.MessageRealNameAuthenticationImg = (SimpleDraweeView) bindings[4];
        this.MessageRealNameTv = (TextView) bindings[5];
        this.OrderDetailMsv = (MultiStateView) bindings[1];
        this.WartOrderSfl = (SmartRefreshLayout) bindings[7];
        this.layoutBg = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag so the root can hold this binding through setRootTag.
        this.mboundView0.setTag(null);
        this.msgRecyclerView = (RecyclerView) bindings[8];
        this.topLinayout = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly 1, replacing any earlier flags, and requestRebind then schedules
            // executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction or invalidateAll until executeBindings clears it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled and the value is dropped, because the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under one lock stops an invalidateAll on another thread from
            // being lost; the copy itself drives nothing.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent, following attachToRoot, and returns this
        // binding.
        return (FragmentMessageBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and wraps the tree through bind.
        return bind(inflater.inflate(R.layout.fragment_message, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only layout/fragment_message_0 is accepted. A view from another layout, or one with no
        // tag, throws with the tag it carried.
        if ("layout/fragment_message_0".equals(view.getTag())) {
            return new FragmentMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
