/*
 * Gives typed access to the 46 views of the activity_order_detail layout, including a
 * MultiStateView, a RecyclerView and a SimpleDraweeView, so calling code can fill them without
 * repeated lookups. A static inflate or bind call yields the root view. The constructor runs
 * mapBindings once with the id-to-slot table from the static block and casts each slot into a
 * final field. The layout declares no variables, so the binding methods only manage a dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package android.decoration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.decoration.R;
import android.decoration.ui.MultiStateView;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityOrderDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings. invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slots run from 1 to 45 in listing order, and mapBindings places each id's view at its
        // slot. For example, R.id.OrderDetailMsv is slot 1 and ends up in the OrderDetailMsv
        // field.
        sViewsWithIds.put(R.id.OrderDetailMsv, 1);
        sViewsWithIds.put(R.id.textView7, 2);
        sViewsWithIds.put(R.id.OrderDetailStatusOne, 3);
        sViewsWithIds.put(R.id.OrderDetailStatusTwo, 4);
        sViewsWithIds.put(R.id.OrderDetailAutoAffirmTv, 5);
        sViewsWithIds.put(R.id.OrderDetailOneTitle, 6);
        sViewsWithIds.put(R.id.textView12, 7);
        sViewsWithIds.put(R.id.textView13, 8);
        sViewsWithIds.put(R.id.textView14, 9);
        sViewsWithIds.put(R.id.textView15, 10);
        sViewsWithIds.put(R.id.textView16, 11);
        sViewsWithIds.put(R.id.textView17, 12);
        sViewsWithIds.put(R.id.textView19, 13);
        sViewsWithIds.put(R.id.OrderDetailAddressTv, 14);
        sViewsWithIds.put(R.id.OrderDetailTimeTv, 15);
        sViewsWithIds.put(R.id.OrderDetailContactsTv, 16);
        sViewsWithIds.put(R.id.OrderDetailMarkTv, 17);
        sViewsWithIds.put(R.id.OrderDetailOrderNumTv, 18);
        sViewsWithIds.put(R.id.OrderDetailPlaceOrderTv, 19);
        // The RecyclerView sits at slot 20, and the constructor reads bindings[20] for it.
        sViewsWithIds.put(R.id.OrderDetailRcl, 20);
        sViewsWithIds.put(R.id.OrderDetailOneTitleCopy, 21);
        sViewsWithIds.put(R.id.OrderDetailTwoTitle, 22);
        sViewsWithIds.put(R.id.NoArtisanLl, 23);
        // Slot 24 is cast to ConstraintLayout. If the view's class changes in the layout without a
        // matching change to this cast and field type, construction throws.
        sViewsWithIds.put(R.id.OrderDetailCl, 24);
        sViewsWithIds.put(R.id.OrderDetailGongJingTv, 25);
        sViewsWithIds.put(R.id.OrderDetailUserHeadImg, 26);
        sViewsWithIds.put(R.id.OrderDetailUserName, 27);
        sViewsWithIds.put(R.id.OrderDetailUserPrice, 28);
        sViewsWithIds.put(R.id.OrderDetailUserOther, 29);
        sViewsWithIds.put(R.id.imageView11, 30);
        sViewsWithIds.put(R.id.OrderDetailTwoTitleCopy, 31);
        sViewsWithIds.put(R.id.OrderDetailThreeTitle, 32);
        sViewsWithIds.put(R.id.OrderDetailThreeTitleCopy, 33);
        sViewsWithIds.put(R.id.textView25, 34);
        sViewsWithIds.put(R.id.textView26, 35);
        sViewsWithIds.put(R.id.textView27, 36);
        sViewsWithIds.put(R.id.textView28, 37);
        sViewsWithIds.put(R.id.OrderDetailFwdj, 38);
        sViewsWithIds.put(R.id.OrderDetailFwje, 39);
        sViewsWithIds.put(R.id.OrderDetailYf, 40);
        sViewsWithIds.put(R.id.OrderDetailHj, 41);
        sViewsWithIds.put(R.id.OrderDetailSureOrderBtn, 42);
        sViewsWithIds.put(R.id.OrderDetailServiceBtn, 43);
        sViewsWithIds.put(R.id.OrderDetailTimeCountTv, 44);
        sViewsWithIds.put(R.id.OrderDetailALterTime, 45);
    }

    @NonNull
    public final LinearLayout NoArtisanLl;
    @NonNull
    public final TextView OrderDetailALterTime;
    @NonNull
    public final TextView OrderDetailAddressTv;
    @NonNull
    public final TextView OrderDetailAutoAffirmTv;
    @NonNull
    public final ConstraintLayout OrderDetailCl;
    @NonNull
    public final TextView OrderDetailContactsTv;
    @NonNull
    public final TextView OrderDetailFwdj;
    @NonNull
    public final TextView OrderDetailFwje;
    @NonNull
    public final TextView OrderDetailGongJingTv;
    @NonNull
    public final TextView OrderDetailHj;
    @NonNull
    public final TextView OrderDetailMarkTv;
    /**
     * Typed as the app's MultiStateView, so slot 1 must hold that class or a subclass, otherwise
     * the cast in the constructor fails.
     */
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
    /**
     * RecyclerView from the support library. Its adapter and layout manager are set by calling
     * code, not by this binding.
     */
    @NonNull
    public final RecyclerView OrderDetailRcl;
    @NonNull
    public final Button OrderDetailServiceBtn;
    @NonNull
    public final Button OrderDetailStatusOne;
    @NonNull
    public final Button OrderDetailStatusTwo;
    @NonNull
    public final Button OrderDetailSureOrderBtn;
    @NonNull
    public final TextView OrderDetailThreeTitle;
    @NonNull
    public final TextView OrderDetailThreeTitleCopy;
    @NonNull
    public final TextView OrderDetailTimeCountTv;
    @NonNull
    public final TextView OrderDetailTimeTv;
    @NonNull
    public final TextView OrderDetailTwoTitle;
    @NonNull
    public final TextView OrderDetailTwoTitleCopy;
    /**
     * Typed as SimpleDraweeView from the com.facebook.drawee package, read from slot 26. The
     * layout must use that view class there.
     */
    @NonNull
    public final SimpleDraweeView OrderDetailUserHeadImg;
    @NonNull
    public final TextView OrderDetailUserName;
    @NonNull
    public final TextView OrderDetailUserOther;
    @NonNull
    public final TextView OrderDetailUserPrice;
    @NonNull
    public final TextView OrderDetailYf;
    @NonNull
    public final ImageView imageView11;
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
    public final TextView textView19;
    @NonNull
    public final TextView textView25;
    @NonNull
    public final TextView textView26;
    @NonNull
    public final TextView textView27;
    @NonNull
    public final TextView textView28;
    @NonNull
    public final TextView textView7;

    public ActivityOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 46 is the highest slot (45) plus one, so the array covers slots 0 through 45 with no
        // gap.
        final Object[] bindings = mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
        // Assignments follow field-name order, not slot order. Each index must equal the value the
        // static block gives that id. For example, NoArtisanLl reads 23 because R.id.NoArtisanLl
        // maps to 23.
        this.NoArtisanLl = (android.widget.LinearLayout) bindings[23];
        this.OrderDetailALterTime = (android.widget.TextView) bindings[45];
        this.OrderDetailAddressTv = (android.widget.TextView) bindings[14];
        this.OrderDetailAutoAffirmTv = (android.widget.TextView) bindings[5];
        this.OrderDetailCl = (android.support.constraint.ConstraintLayout) bindings[24];
        this.OrderDetailContactsTv = (android.widget.TextView) bindings[16];
        this.OrderDetailFwdj = (android.widget.TextView) bindings[38];
        this.OrderDetailFwje = (android.widget.TextView) bindings[39];
        this.OrderDetailGongJingTv = (android.widget.TextView) bindings[25];
        this.OrderDetailHj = (android.widget.TextView) bindings[41];
        this.OrderDetailMarkTv = (android.widget.TextView) bindings[17];
        // bindings[1] holds the MultiStateView that slot 1 was assigned above.
        this.OrderDetailMsv = (MultiStateView) bindings[1];
        this.OrderDetailOneTitle = (android.widget.TextView) bindings[6];
        this.OrderDetailOneTitleCopy = (android.widget.TextView) bindings[21];
        this.OrderDetailOrderNumTv = (android.widget.TextView) bindings[18];
        this.OrderDetailPlaceOrderTv = (android.widget.TextView) bindings[19];
        this.OrderDetailRcl = (android.support.v7.widget.RecyclerView) bindings[20];
        this.OrderDetailServiceBtn = (android.widget.Button) bindings[43];
        this.OrderDetailStatusOne = (android.widget.Button) bindings[3];
        this.OrderDetailStatusTwo = (android.widget.Button) bindings[4];
        this.OrderDetailSureOrderBtn = (android.widget.Button) bindings[42];
        this.OrderDetailThreeTitle = (android.widget.TextView) bindings[32];
        this.OrderDetailThreeTitleCopy = (android.widget.TextView) bindings[33];
        this.OrderDetailTimeCountTv = (android.widget.TextView) bindings[44];
        this.OrderDetailTimeTv = (android.widget.TextView) bindings[15];
        this.OrderDetailTwoTitle = (android.widget.TextView) bindings[22];
        this.OrderDetailTwoTitleCopy = (android.widget.TextView) bindings[31];
        // The fully qualified cast matches the SimpleDraweeView import, and slot 26 corresponds to
        // R.id.OrderDetailUserHeadImg.
        this.OrderDetailUserHeadImg = (com.facebook.drawee.view.SimpleDraweeView) bindings[26];
        this.OrderDetailUserName = (android.widget.TextView) bindings[27];
        this.OrderDetailUserOther = (android.widget.TextView) bindings[29];
        this.OrderDetailUserPrice = (android.widget.TextView) bindings[28];
        this.OrderDetailYf = (android.widget.TextView) bindings[40];
        this.imageView11 = (android.widget.ImageView) bindings[30];
        // Slot 0 is the root view passed in. Clearing its tag means the root no longer carries the
        // layout tag, so calling bind a second time on the same view throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView12 = (android.widget.TextView) bindings[7];
        this.textView13 = (android.widget.TextView) bindings[8];
        this.textView14 = (android.widget.TextView) bindings[9];
        this.textView15 = (android.widget.TextView) bindings[10];
        this.textView16 = (android.widget.TextView) bindings[11];
        this.textView17 = (android.widget.TextView) bindings[12];
        this.textView19 = (android.widget.TextView) bindings[13];
        this.textView25 = (android.widget.TextView) bindings[34];
        this.textView26 = (android.widget.TextView) bindings[35];
        this.textView27 = (android.widget.TextView) bindings[36];
        this.textView28 = (android.widget.TextView) bindings[37];
        this.textView7 = (android.widget.TextView) bindings[2];
        // Attaches this binding to the root after every field is set.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, which only clears the flag
        // because nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the instance lock with executeBindings, so setting and clearing the flag never
        // interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks the library to run executeBindings later rather than calling it
        // inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor received 0 observable fields, so there is nothing to react to and
        // false is returned for any id.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is read and zeroed under one lock, so an invalidateAll landing between the two
        // steps is not lost. After this, hasPendingBindings reports false until the next
        // invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent, attaching it only when
        // attachToRoot is true, and builds this binding for it.
        return (ActivityOrderDetailBinding)DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then routes through bind so that the tag
        // check applies.
        return bind(inflater.inflate(R.layout.activity_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout passes. Any other view, or one with a null tag,
        // fails here instead of failing later on a mismatched cast in the constructor.
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailBinding(bindingComponent, view);
    }
}
