/*
 * Holds typed references to the views of the activity_user_evaluate layout: six rating bars, a
 * total-score text and a confirm button. Callers obtain an instance through the static inflate or
 * bind methods. Every path ends in bind or DataBindingUtil, and the constructor then resolves each
 * view once by the slot number recorded in sViewsWithIds. The layout declares no binding
 * variables, so the rebind cycle only moves mDirtyFlags under this object's lock: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package android.decoration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.decoration.R;
import android.decoration.ui.RatingBar;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityUserEvaluateBinding extends ViewDataBinding {

    /**
     * The layout includes no sub-layouts, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array that mapBindings returns; index 0 is reserved
     * for the root, which is why the ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Example: the view whose id is ItemEvaluateRatingOne lands in bindings[1], which the
        // constructor then casts to RatingBar.
        sViewsWithIds.put(R.id.ItemEvaluateRatingOne, 1);
        sViewsWithIds.put(R.id.ItemEvaluateRatingTwo, 2);
        sViewsWithIds.put(R.id.ItemEvaluateRatingThree, 3);
        sViewsWithIds.put(R.id.ItemEvaluateRatingFour, 4);
        sViewsWithIds.put(R.id.ItemEvaluateRatingFive, 5);
        sViewsWithIds.put(R.id.ItemEvaluateRatingSix, 6);
        sViewsWithIds.put(R.id.ItemEvaluateTotalScore, 7);
        sViewsWithIds.put(R.id.OrderDetailSureOrderBtn, 8);
    }

    // views
    @NonNull
    public final RatingBar ItemEvaluateRatingFive;
    @NonNull
    public final RatingBar ItemEvaluateRatingFour;
    @NonNull
    public final RatingBar ItemEvaluateRatingOne;
    @NonNull
    public final RatingBar ItemEvaluateRatingSix;
    @NonNull
    public final RatingBar ItemEvaluateRatingThree;
    @NonNull
    public final RatingBar ItemEvaluateRatingTwo;
    @NonNull
    public final TextView ItemEvaluateTotalScore;
    @NonNull
    public final Button OrderDetailSureOrderBtn;
    /**
     * The root LinearLayout, taken from index 0 of the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Resolves all views in one pass. mapBindings walks root and fills a 9-slot array, holding 8
     * id-tagged views plus the root at 0. Each cast throws ClassCastException if the view found at
     * an id is not of the declared type.
     */
    public ActivityUserEvaluateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ItemEvaluateRatingFive = (RatingBar) bindings[5];
        this.ItemEvaluateRatingFour = (RatingBar) bindings[4];
        this.ItemEvaluateRatingOne = (RatingBar) bindings[1];
        this.ItemEvaluateRatingSix = (RatingBar) bindings[6];
        this.ItemEvaluateRatingThree = (RatingBar) bindings[3];
        this.ItemEvaluateRatingTwo = (RatingBar) bindings[2];
        this.ItemEvaluateTotalScore = (TextView) bindings[7];
        this.OrderDetailSureOrderBtn = (Button) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once the tag has served its purpose.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and queues the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this object, like hasPendingBindings and executeBindings, because those two
        // read and clear the same field.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction or invalidateAll until executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so hasPendingBindings turns false. No
        // view is written here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityUserEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns this binding type.
        return DataBindingUtil.<ActivityUserEvaluateBinding>inflate(inflater, R.layout.activity_user_evaluate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUserEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_user_evaluate, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUserEvaluateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserEvaluateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view that inflation tagged with exactly this layout string is accepted. Any
        // other tag, including null, raises RuntimeException.
        if (!"layout/activity_user_evaluate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserEvaluateBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
