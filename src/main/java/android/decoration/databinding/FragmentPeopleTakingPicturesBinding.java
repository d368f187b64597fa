/*
 * Exposes the picture-taking layout's SimpleDraweeView and its two Buttons as typed fields under a
 * LinearLayout root. A static table gives each view id a slot, mapBindings fills an array from the
 * root view, and the constructor casts each slot into its field. Instances come from the static
 * inflate methods, which build the tree, or from bind, which wraps an existing tree after checking
 * its tag. No variables are bound, so invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear one dirty flag.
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

public class FragmentPeopleTakingPicturesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 belongs to the root. The image takes slot 1, and the two buttons take slots 2 and 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button TakePicturesPeopleBackBtn;
    @NonNull
    public final SimpleDraweeView TakePicturesPeopleImg;
    @NonNull
    public final Button TakePicturesPeopleNextBtn;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // These slot numbers must match the constructor's casts, or a view would be cast to the
        // wrong type and fail.
        sViewsWithIds.put(R.id.TakePicturesPeopleImg, 1);
        sViewsWithIds.put(R.id.TakePicturesPeopleBackBtn, 2);
        sViewsWithIds.put(R.id.TakePicturesPeopleNextBtn, 3);
    }

    public FragmentPeopleTakingPicturesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit, so a rebind counts as pending before the first executeBindings.
        this.mDirtyFlags = -1;
        // 4 slots: root slot 0 plus three mapped views. The count has to exceed the highest index
        // used, 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Fields are filled by slot, not by declaration order: the back button comes from slot 2
        // and the image from slot 1.
        this.TakePicturesPeopleBackBtn = (Button) bindings[2];
        this.TakePicturesPeopleImg = (SimpleDraweeView) bindings[1];
        this.TakePicturesPeopleNextBtn = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root, which setRootTag then uses to hold this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any previous flags with 1, then requestRebind schedules executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction or the last invalidateAll until executeBindings clears it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set and the value is ignored, because the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observable bound, a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reads and zeroes the flags under the lock that invalidateAll takes, so an
            // invalidation made at the same time survives. The copied value drives nothing.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPeopleTakingPicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPeopleTakingPicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent, following attachToRoot, and returns this
        // binding.
        return (FragmentPeopleTakingPicturesBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_people_taking_pictures, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPeopleTakingPicturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPeopleTakingPicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag and wraps the view through bind.
        return bind(inflater.inflate(R.layout.fragment_people_taking_pictures, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPeopleTakingPicturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPeopleTakingPicturesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact layout/fragment_people_taking_pictures_0 tag passes. A null tag or one
        // from another layout throws with that tag in the message.
        if ("layout/fragment_people_taking_pictures_0".equals(view.getTag())) {
            return new FragmentPeopleTakingPicturesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
