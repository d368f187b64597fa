/*
 * Binds the fragment_take_pictures layout to typed fields. The inflate and bind factories create
 * or check a root view tagged for this layout. The constructor then has mapBindings collect that
 * root and the four id-mapped views into a slot array, and casts each slot into its field. The
 * binding has no variables and watches no fields. So the invalidateAll, hasPendingBindings and
 * executeBindings cycle only sets, reads and clears a single pending bit.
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
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class FragmentTakePicturesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.TakePicturesFrontImg, 1);
        sViewsWithIds.put(R.id.TakePicturesReverseImg, 2);
        sViewsWithIds.put(R.id.TakePicturesBackBtn, 3);
        sViewsWithIds.put(R.id.TakePicturesNextBtn, 4);
    }

    @NonNull
    public final Button TakePicturesBackBtn;
    @NonNull
    public final SimpleDraweeView TakePicturesFrontImg;
    @NonNull
    public final Button TakePicturesNextBtn;
    @NonNull
    public final SimpleDraweeView TakePicturesReverseImg;

    public FragmentTakePicturesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable local fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.TakePicturesBackBtn = (android.widget.Button) bindings[3];
        this.TakePicturesFrontImg = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.TakePicturesNextBtn = (android.widget.Button) bindings[4];
        this.TakePicturesReverseImg = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag once the views are mapped, so calling bind again on this same root
        // fails its tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that executeBindings uses to read and clear it, so a
                // rebind running at the same time cannot lose the mark.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction the flag is 0x1 and this returns true; once
            // executeBindings has run it is 0 and this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set without storing anything, because the class has no
        // variable fields to assign.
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
        synchronized(this) {
            // Takes and clears the pending mark in one locked step, after which hasPendingBindings
            // reports false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTakePicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTakePicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTakePicturesBinding)DataBindingUtil.<FragmentTakePicturesBinding>inflate(inflater, R.layout.fragment_take_pictures, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTakePicturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTakePicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so the root's layout parameters are not
        // resolved against a container. The new view then still goes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.fragment_take_pictures, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTakePicturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTakePicturesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks the view as this layout's root. Any other view, including one with a null
        // tag, throws here instead of having the wrong children cast into the fields.
        if (!"layout/fragment_take_pictures_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTakePicturesBinding(bindingComponent, view);
    }
}
