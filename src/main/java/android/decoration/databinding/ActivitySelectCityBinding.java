/*
 * Exposes the city-selection layout's title views, list and confirm button as typed fields. An
 * id-to-slot table drives `mapBindings`, the constructor casts the filled slots into final fields,
 * and the static factories either inflate `R.layout.activity_select_city` or wrap an already
 * inflated view whose tag names that layout. Nothing is data-bound, so the flag methods only track
 * an outstanding rebind that `executeBindings` resets without updating views.
 */
package android.decoration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.decoration.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActivitySelectCityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button SelectCityOkBtn;
    @NonNull
    public final ImageView TitleBack;
    @NonNull
    public final LinearLayout TitleBackLl;
    @NonNull
    public final TextView TitleBackTv;
    @NonNull
    public final TextView TitleTv;
    @NonNull
    public final ConstraintLayout constraintLayout2;
    /**
     * Takes the values -1, then 1 and 0, and is guarded by this object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ListView sortListView;

    static {
        // Slot numbers come only from this table. For example, `R.id.sortListView` maps to 6 and
        // is read back as `bindings[6]`.
        sViewsWithIds.put(R.id.constraintLayout2, 1);
        sViewsWithIds.put(R.id.TitleBackLl, 2);
        sViewsWithIds.put(R.id.TitleBack, 3);
        sViewsWithIds.put(R.id.TitleBackTv, 4);
        sViewsWithIds.put(R.id.TitleTv, 5);
        sViewsWithIds.put(R.id.sortListView, 6);
        sViewsWithIds.put(R.id.SelectCityOkBtn, 7);
    }

    public ActivitySelectCityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The count 8 must exceed the highest index in `sViewsWithIds`, or slot 7 would have no
        // place in the array.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.SelectCityOkBtn = (Button) bindings[7];
        this.TitleBack = (ImageView) bindings[3];
        this.TitleBackLl = (LinearLayout) bindings[2];
        this.TitleBackTv = (TextView) bindings[4];
        this.TitleTv = (TextView) bindings[5];
        this.constraintLayout2 = (ConstraintLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root once it has been matched; a later direct `bind` on
        // this view then throws.
        this.mboundView0.setTag(null);
        this.sortListView = (ListView) bindings[6];
        // Links the root view to this binding object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules `executeBindings`, which here only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first `executeBindings`, and again after each
        // `invalidateAll`.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so no change is ever
        // reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Atomic with respect to `invalidateAll`; the copied value is not used further.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on `DataBindingUtil` producing this class for
        // `R.layout.activity_select_city`.
        return (ActivitySelectCityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_select_city, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so callers must attach the returned root themselves.
        return bind(inflater.inflate(R.layout.activity_select_city, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySelectCityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectCityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes; a null tag fails the `equals` check and also
        // throws.
        if ("layout/activity_select_city_0".equals(view.getTag())) {
            return new ActivitySelectCityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
