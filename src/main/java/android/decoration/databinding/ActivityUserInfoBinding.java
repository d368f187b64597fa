/*
 * Holds typed references to the views of the activity_user_info form: editable name, mobile and
 * detail-address fields, tappable sex, birthday and address rows with their value texts, three
 * label texts and a submit button. Instances come from the static inflate or bind methods, which
 * check the root's layout tag before the constructor runs. The constructor looks up each view by
 * its slot in sViewsWithIds. Because no binding variables exist, invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear mDirtyFlags under the object lock.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActivityUserInfoBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null for this table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each view id with a fixed index into the bindings array; index 0 belongs to the root
     * LinearLayout, so the numbering here runs 1 to 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.UserInfoTest1, 1);
        sViewsWithIds.put(R.id.UserInfoNameEd, 2);
        sViewsWithIds.put(R.id.UserInfoSexRl, 3);
        sViewsWithIds.put(R.id.UserInfoSexTv, 4);
        sViewsWithIds.put(R.id.UserInfoBirthdayRl, 5);
        sViewsWithIds.put(R.id.UserInfoBirthdayTv, 6);
        sViewsWithIds.put(R.id.UserInfoTest2, 7);
        sViewsWithIds.put(R.id.UserInfoMobileEd, 8);
        // Example: UserInfoAddressRl is stored at index 9, and the constructor reads bindings[9]
        // back as a RelativeLayout.
        sViewsWithIds.put(R.id.UserInfoAddressRl, 9);
        sViewsWithIds.put(R.id.UserInfoAddressTv, 10);
        sViewsWithIds.put(R.id.UserInfoTest3, 11);
        sViewsWithIds.put(R.id.UserInfoDetailAddressEd, 12);
        sViewsWithIds.put(R.id.UserInfoSubmit, 13);
    }

    // views
    @NonNull
    public final RelativeLayout UserInfoAddressRl;
    @NonNull
    public final TextView UserInfoAddressTv;
    @NonNull
    public final RelativeLayout UserInfoBirthdayRl;
    @NonNull
    public final TextView UserInfoBirthdayTv;
    @NonNull
    public final EditText UserInfoDetailAddressEd;
    @NonNull
    public final EditText UserInfoMobileEd;
    @NonNull
    public final EditText UserInfoNameEd;
    @NonNull
    public final RelativeLayout UserInfoSexRl;
    @NonNull
    public final TextView UserInfoSexTv;
    @NonNull
    public final Button UserInfoSubmit;
    @NonNull
    public final TextView UserInfoTest1;
    @NonNull
    public final TextView UserInfoTest2;
    @NonNull
    public final TextView UserInfoTest3;
    /**
     * The root LinearLayout, always read from index 0.
     */
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings is sized at 14, covering the 13 id-tagged views plus the root. If that size or
     * any index in sViewsWithIds changes, the casts below read the wrong slot or fail with
     * ClassCastException.
     */
    public ActivityUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.UserInfoAddressRl = (RelativeLayout) bindings[9];
        this.UserInfoAddressTv = (TextView) bindings[10];
        this.UserInfoBirthdayRl = (RelativeLayout) bindings[5];
        this.UserInfoBirthdayTv = (TextView) bindings[6];
        this.UserInfoDetailAddressEd = (EditText) bindings[12];
        this.UserInfoMobileEd = (EditText) bindings[8];
        this.UserInfoNameEd = (EditText) bindings[2];
        this.UserInfoSexRl = (RelativeLayout) bindings[3];
        this.UserInfoSexTv = (TextView) bindings[4];
        this.UserInfoSubmit = (Button) bindings[13];
        this.UserInfoTest1 = (TextView) bindings[1];
        this.UserInfoTest2 = (TextView) bindings[7];
        this.UserInfoTest3 = (TextView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag now that the views are resolved.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view.
        setRootTag(root);
        // Sets the single dirty bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the object lock with hasPendingBindings and executeBindings, which touch the same
        // flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Hands scheduling to the base class. The actual pass happens later in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit remains set, that is, between invalidateAll and the
        // next executeBindings.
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
     * No observable objects are registered, so no field change causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags together under the lock, which is all this pass does. The
        // form views keep whatever values the activity code sets on them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates the inflation, the optional attachment to root and the binding creation to
        // DataBindingUtil.
        return DataBindingUtil.<ActivityUserInfoBinding>inflate(inflater, R.layout.activity_user_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then goes through bind so the same tag check runs.
        return bind(inflater.inflate(R.layout.activity_user_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the exact layout tag written at inflation. Otherwise, including when
        // the tag is null, a RuntimeException naming the tag is thrown.
        if (!"layout/activity_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
