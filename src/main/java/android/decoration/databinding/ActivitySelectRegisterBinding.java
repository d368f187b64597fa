/*
 * Holds typed references to the views of `R.layout.activity_select_register`, including two Fresco
 * `SimpleDraweeView` images and an `AutoRelativeLayout` root. A static id table tells
 * `mapBindings` where each view goes, the constructor casts the filled slots into final fields,
 * and the static factories inflate the layout or wrap an existing view carrying this layout's tag.
 * Nothing is bound to data, so the flag logic only tracks a pending rebind that `executeBindings`
 * clears without touching any view.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoRelativeLayout;

public class ActivitySelectRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids mapped to slots 1 to 8; slot 0 holds the root, so the array size passed in the
     * constructor is 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final SimpleDraweeView SelectRegisterAccountImg;
    @NonNull
    public final RelativeLayout SelectRegisterAccountRl;
    @NonNull
    public final SimpleDraweeView SelectRegisterArtisanImg;
    @NonNull
    public final RelativeLayout SelectRegisterArtisanRl;
    @NonNull
    public final ImageView imageView2;
    /**
     * Nonzero while a rebind is pending; read and reset only under this object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final AutoRelativeLayout mboundView0;
    @NonNull
    public final TextView selectRegisterTest1;
    @NonNull
    public final TextView selectRegisterTest2;
    @NonNull
    public final TextView textView;

    static {
        // Each entry pairs an id with the index the constructor reads. For example,
        // `R.id.SelectRegisterAccountImg` is 7, read back as `bindings[7]`.
        sViewsWithIds.put(R.id.imageView2, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.SelectRegisterArtisanRl, 3);
        sViewsWithIds.put(R.id.SelectRegisterArtisanImg, 4);
        sViewsWithIds.put(R.id.selectRegisterTest1, 5);
        sViewsWithIds.put(R.id.SelectRegisterAccountRl, 6);
        sViewsWithIds.put(R.id.SelectRegisterAccountImg, 7);
        sViewsWithIds.put(R.id.selectRegisterTest2, 8);
    }

    public ActivitySelectRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every flag bit until `invalidateAll` narrows the value to 1.
        this.mDirtyFlags = -1;
        // Fills 9 slots from the view tree, with the root at 0 and each listed id at its index.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Casting to `SimpleDraweeView` requires the Fresco view class at these ids in the layout;
        // any other widget type throws here.
        this.SelectRegisterAccountImg = (SimpleDraweeView) bindings[7];
        this.SelectRegisterAccountRl = (RelativeLayout) bindings[6];
        this.SelectRegisterArtisanImg = (SimpleDraweeView) bindings[4];
        this.SelectRegisterArtisanRl = (RelativeLayout) bindings[3];
        this.imageView2 = (ImageView) bindings[1];
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        // Drops the root's layout tag after it has been matched; the tag check in `bind` then
        // rejects this view on a second call.
        this.mboundView0.setTag(null);
        this.selectRegisterTest1 = (TextView) bindings[5];
        this.selectRegisterTest2 = (TextView) bindings[8];
        this.textView = (TextView) bindings[2];
        // Attaches this binding to the root view.
        setRootTag(root);
        // Leaves the binding marked pending and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock shared with `executeBindings` keeps this write from being lost during that
        // method's reset.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work pending whenever any flag bit is set, which here means after construction
        // or `invalidateAll` and before the next `executeBindings`.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this class, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the zero observable-field count given to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags together; no view update follows because nothing is bound.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySelectRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to `DataBindingUtil`, which is expected to yield this class for
        // `R.layout.activity_select_register`.
        return (ActivitySelectRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_select_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySelectRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached and without a parent, then requires the inflated root to pass the
        // tag check in `bind`.
        return bind(inflater.inflate(R.layout.activity_select_register, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySelectRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs, including a null tag, with a `RuntimeException` that
        // names the tag found.
        if ("layout/activity_select_register_0".equals(view.getTag())) {
            return new ActivitySelectRegisterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
