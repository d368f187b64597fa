/*
 * Holds typed references to the views of the fragment_home_page layout, rooted at a ScrollView.
 * The views include a MultiStateView, a ViewPager with its CircleIndicator, four HomeTextImageView
 * tiles, a SimpleDraweeView, several image and text views and two linear rows. The static inflate
 * and bind methods accept a view only if it carries this layout's tag, and then construct the
 * binding. The constructor reads each view from the index that sViewsWithIds assigns to its id. No
 * binding variables exist, so the rebind cycle only sets and clears mDirtyFlags under this
 * object's lock, with no view being written.
 */
package android.decoration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.decoration.R;
import android.decoration.ui.HomeTextImageView;
import android.decoration.ui.MultiStateView;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import me.relex.circleindicator.CircleIndicator;

public class FragmentHomePageBinding extends ViewDataBinding {

    /**
     * The layout includes no sub-layouts, so mapBindings gets null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array returned by mapBindings; index 0 is held for the
     * ScrollView root, so ids take 1 to 20.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Example: HomeFragmentMsv sits at index 1 and is read back as bindings[1], cast to
        // MultiStateView.
        sViewsWithIds.put(R.id.HomeFragmentMsv, 1);
        sViewsWithIds.put(R.id.linearLayout3, 2);
        sViewsWithIds.put(R.id.HomePageTestRl, 3);
        sViewsWithIds.put(R.id.HomePageVp, 4);
        sViewsWithIds.put(R.id.HomePageIndicator, 5);
        sViewsWithIds.put(R.id.textView2, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.linearLayout4, 8);
        // Example: the four HomeTextImageView tiles take indices 9 to 12 in order One, Two, Three,
        // Four, matching the bindings[9] to bindings[12] reads in the constructor.
        sViewsWithIds.put(R.id.homeTextImageViewOne, 9);
        sViewsWithIds.put(R.id.homeTextImageViewTwo, 10);
        sViewsWithIds.put(R.id.homeTextImageViewThree, 11);
        sViewsWithIds.put(R.id.homeTextImageViewFour, 12);
        sViewsWithIds.put(R.id.HomePageMiddleImg, 13);
        sViewsWithIds.put(R.id.textView4, 14);
        sViewsWithIds.put(R.id.textView5, 15);
        sViewsWithIds.put(R.id.imageView4, 16);
        sViewsWithIds.put(R.id.imageView5, 17);
        sViewsWithIds.put(R.id.imageView6, 18);
        sViewsWithIds.put(R.id.imageView7, 19);
        sViewsWithIds.put(R.id.imageView8, 20);
    }

    // views
    @NonNull
    public final MultiStateView HomeFragmentMsv;
    @NonNull
    public final CircleIndicator HomePageIndicator;
    @NonNull
    public final SimpleDraweeView HomePageMiddleImg;
    @NonNull
    public final FrameLayout HomePageTestRl;
    @NonNull
    public final ViewPager HomePageVp;
    @NonNull
    public final HomeTextImageView homeTextImageViewFour;
    @NonNull
    public final HomeTextImageView homeTextImageViewOne;
    @NonNull
    public final HomeTextImageView homeTextImageViewThree;
    @NonNull
    public final HomeTextImageView homeTextImageViewTwo;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final LinearLayout linearLayout4;
    /**
     * The ScrollView root, read from index 0.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings is sized at 21, for the 20 id-tagged views plus the root. The constructor casts
     * every index from 0 to 20 once, so changing any index in the static table shifts which view
     * each field receives.
     */
    public FragmentHomePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.HomeFragmentMsv = (MultiStateView) bindings[1];
        this.HomePageIndicator = (CircleIndicator) bindings[5];
        this.HomePageMiddleImg = (SimpleDraweeView) bindings[13];
        this.HomePageTestRl = (FrameLayout) bindings[3];
        this.HomePageVp = (ViewPager) bindings[4];
        this.homeTextImageViewFour = (HomeTextImageView) bindings[12];
        this.homeTextImageViewOne = (HomeTextImageView) bindings[9];
        this.homeTextImageViewThree = (HomeTextImageView) bindings[11];
        this.homeTextImageViewTwo = (HomeTextImageView) bindings[10];
        this.imageView4 = (ImageView) bindings[16];
        this.imageView5 = (ImageView) bindings[17];
        this.imageView6 = (ImageView) bindings[18];
        this.imageView7 = (ImageView) bindings[19];
        this.imageView8 = (ImageView) bindings[20];
        this.linearLayout3 = (LinearLayout) bindings[2];
        this.linearLayout4 = (LinearLayout) bindings[8];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's layout tag once the views are resolved.
        this.mboundView0.setTag(null);
        this.textView2 = (TextView) bindings[6];
        this.textView3 = (TextView) bindings[7];
        this.textView4 = (TextView) bindings[14];
        this.textView5 = (TextView) bindings[15];
        // Stores this binding on the root view for later lookup from the view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronizes on this object, as hasPendingBindings and executeBindings do, since all
        // three access mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The base class decides when executeBindings runs; this call only requests it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings zeroes the flags. After construction or invalidateAll
        // it is always true at first.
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
     * No observable fields are registered, so this always declines a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. Nothing further follows, so the pager,
        // indicator and image views are left for the fragment code to fill.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_home_page under root, attaching only when attachToRoot
        // is true, and returns this binding.
        return DataBindingUtil.<FragmentHomePageBinding>inflate(inflater, R.layout.fragment_home_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment and then routes through bind, which runs the tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_home_page, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged at inflation with this layout's exact string is accepted. A different
        // or null tag throws RuntimeException with the tag in the message.
        if (!"layout/fragment_home_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomePageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
