/*
 * Binds the activity_add_elegan layout to typed view fields: a title bar, two text inputs, a
 * RecyclerView and a button. Construction maps a 6-slot array from the static id table, casts each
 * slot into its field, clears the root's layout tag and requests a rebind. The inflate overloads
 * end either in DataBindingUtil.inflate or in bind, and bind rejects any view that lacks this
 * layout's root tag. With no variables or expressions, the dirty flag only tracks whether
 * executeBindings has run since the last invalidation.
 */
package android.decoration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.decoration.R;
import android.decoration.ui.EasyTitleBar;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ActivityAddEleganBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 belong to the five named views; slot 0 is kept for the root LinearLayout.
        sViewsWithIds.put(R.id.IssueNoticeEtb, 1);
        sViewsWithIds.put(R.id.IssueNoticeTitleEd, 2);
        sViewsWithIds.put(R.id.IssueNoticeContentEd, 3);
        sViewsWithIds.put(R.id.IssueNoticeRcl, 4);
        sViewsWithIds.put(R.id.IssueNoticeBtn, 5);
    }

    @NonNull
    public final Button IssueNoticeBtn;
    @NonNull
    public final EditText IssueNoticeContentEd;
    /**
     * EasyTitleBar is a project view type, so the layout element with this id must be that class
     * for the cast in the constructor to succeed.
     */
    @NonNull
    public final EasyTitleBar IssueNoticeEtb;
    @NonNull
    public final RecyclerView IssueNoticeRcl;
    @NonNull
    public final EditText IssueNoticeTitleEd;
    /**
     * Initialised to all bits set, so the binding counts as pending from the moment it is created.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAddEleganBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots means five ids plus the root; the layout and this table must keep the same ids,
        // or the fields will not match their views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.IssueNoticeBtn = (Button) bindings[5];
        this.IssueNoticeContentEd = (EditText) bindings[3];
        this.IssueNoticeEtb = (EasyTitleBar) bindings[1];
        this.IssueNoticeRcl = (RecyclerView) bindings[4];
        this.IssueNoticeTitleEd = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker tag after mapping, so this root no longer carries the string
        // that bind() compares against.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Puts the flag into its single pending state and asks the framework to run
        // executeBindings later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means executeBindings has not run since construction or the last
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id by returning true without storing anything, because the layout
        // declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags inside the lock keeps this step consistent with
            // concurrent invalidateAll calls.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAddEleganBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddEleganBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddEleganBinding) DataBindingUtil.inflate(inflater, R.layout.activity_add_elegan, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddEleganBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddEleganBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind rather than
        // DataBindingUtil.
        return bind(inflater.inflate(R.layout.activity_add_elegan, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddEleganBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddEleganBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Succeeds only for the root view of activity_add_elegan; any other tag, including null,
        // throws a RuntimeException that names the tag it found.
        if ("layout/activity_add_elegan_0".equals(view.getTag())) {
            return new ActivityAddEleganBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
