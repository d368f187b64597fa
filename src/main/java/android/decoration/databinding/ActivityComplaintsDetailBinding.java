/*
 * Wraps the complaint detail screen so its views are reachable as typed fields. The views include
 * a MultiStateView, text fields for order data, a RecyclerView and two buttons. One walk of the
 * inflated tree by mapBindings fills an array of slots, and the constructor casts each slot into
 * its field. Entry is through inflate or bind, and bind first checks that the root carries this
 * layout's tag. No variables exist, so rebinding just zeroes the dirty flags.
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

public class ActivityComplaintsDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // ComPlaintsMsv takes slot 1 and is cast to MultiStateView. The id list must name the same
        // view whose type the constructor expects in that slot.
        sViewsWithIds.put(R.id.ComPlaintsMsv, 1);
        sViewsWithIds.put(R.id.orderNumTv, 2);
        sViewsWithIds.put(R.id.stateTv, 3);
        sViewsWithIds.put(R.id.orderTimeTv, 4);
        sViewsWithIds.put(R.id.typeTv, 5);
        sViewsWithIds.put(R.id.reasonTv, 6);
        sViewsWithIds.put(R.id.detailRecyclerView, 7);
        sViewsWithIds.put(R.id.sureBtn, 8);
        sViewsWithIds.put(R.id.cancleBtn, 9);
    }

    @NonNull
    public final MultiStateView ComPlaintsMsv;
    @NonNull
    public final Button cancleBtn;
    @NonNull
    public final RecyclerView detailRecyclerView;
    /**
     * Starts fully set at -1, is narrowed to 0x1 by invalidateAll, and is cleared by
     * executeBindings. It is guarded by the instance lock.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView orderNumTv;
    @NonNull
    public final TextView orderTimeTv;
    @NonNull
    public final TextView reasonTv;
    @NonNull
    public final TextView stateTv;
    @NonNull
    public final Button sureBtn;
    @NonNull
    public final TextView typeTv;

    public ActivityComplaintsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: 0 for the root LinearLayout and 1 to 9 from sViewsWithIds. For example,
        // sureBtn at 8 and cancleBtn at 9 are read back as bindings[8] and bindings[9].
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ComPlaintsMsv = (MultiStateView) bindings[1];
        this.cancleBtn = (Button) bindings[9];
        this.detailRecyclerView = (RecyclerView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared after it has been read into slot 0, which is why bind
        // cannot be repeated on this view.
        this.mboundView0.setTag(null);
        this.orderNumTv = (TextView) bindings[2];
        this.orderTimeTv = (TextView) bindings[4];
        this.reasonTv = (TextView) bindings[6];
        this.stateTv = (TextView) bindings[3];
        this.sureBtn = (Button) bindings[8];
        this.typeTv = (TextView) bindings[5];
        setRootTag(root);
        // Marks the new binding dirty and schedules a rebind, so hasPendingBindings reports true
        // until that rebind runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every id and value and reports true without keeping the value, so setting a variable
     * changes nothing on screen.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passed 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 under the lock is the only effect of a rebind, which makes
            // hasPendingBindings return false afterward.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActivityComplaintsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityComplaintsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout's resource id, so the parent and attach
        // flag are honoured by the standard inflater.
        return (ActivityComplaintsDetailBinding)DataBindingUtil.<ActivityComplaintsDetailBinding>inflate(inflater, R.layout.activity_complaints_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityComplaintsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityComplaintsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then validates through bind.
        return bind(inflater.inflate(R.layout.activity_complaints_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityComplaintsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityComplaintsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is missing or differs from this layout's root tag, naming the
        // tag it found.
        if (!"layout/activity_complaints_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityComplaintsDetailBinding(bindingComponent, view);
    }
}
