/*
 * Wraps one content child and three built-in state views, and keeps exactly the one matching
 * mViewState visible. The constructor adds the error, empty and loading views first, so the XML
 * child, added later through addView, becomes the content. Every change of content or state runs
 * setView, which sets each of the four views to VISIBLE or GONE.
 */
package android.decoration.ui;

import android.content.Context;
import android.decoration.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows one of four states: its content (the child given in XML), an error view, an empty view or
 * a loading view. The error view holds R.id.LoadErrorTv and R.id.LoadErrorImg.
 */
public class MultiStateView extends FrameLayout {

    /**
     * These four constants are the only states setView maps to a view. Any other value hides all
     * four.
     */
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View mContentView;
    private View mErrorView;
    private View mEmptyView;
    private View mLoadingView;
    /**
     * Starts at CONTENT, so the state views are GONE from the start.
     */
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        mErrorView = inflater.inflate(R.layout.layout_msv_error, this, false);
        mEmptyView = inflater.inflate(R.layout.layout_msv_empty, this, false);
        mLoadingView = inflater.inflate(R.layout.layout_msv_loading, this, false);
        // super.addView goes straight to FrameLayout and skips this class's override, so a state
        // view can never be taken as the content.
        super.addView(mErrorView, -1, mErrorView.getLayoutParams());
        super.addView(mEmptyView, -1, mEmptyView.getLayoutParams());
        super.addView(mLoadingView, -1, mLoadingView.getLayoutParams());
        // At this point the content view is still null, so only the three state views are hidden.
        setView();
    }

    /**
     * The first child that is not one of the state views becomes the content.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the first other child becomes the content. Later children are added but setView
        // never changes their visibility.
        if (mContentView == null && child != mErrorView && child != mEmptyView && child != mLoadingView) {
            mContentView = child;
        }
        super.addView(child, index, params);
        // Reapplies visibility, so content added after setViewState already follows the current
        // state.
        setView();
    }

    public void setViewState(int state) {
        // Setting the current state again does nothing.
        if (state != mViewState) {
            mViewState = state;
            setView();
        }
    }

    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_ERROR:
                return mErrorView;
            case VIEW_STATE_EMPTY:
                return mEmptyView;
            case VIEW_STATE_LOADING:
                return mLoadingView;
            default:
                // Any other state, including unknown values, returns the content view, which is
                // null until a child has been added.
                return mContentView;
        }
    }

    private void setView() {
        show(mContentView, VIEW_STATE_CONTENT);
        show(mErrorView, VIEW_STATE_ERROR);
        show(mEmptyView, VIEW_STATE_EMPTY);
        show(mLoadingView, VIEW_STATE_LOADING);
    }

    private void show(View view, int state) {
        if (view != null) {
            // A null view is skipped, which covers the content before it exists.
            view.setVisibility(mViewState == state ? View.VISIBLE : View.GONE);
        }
    }
}
