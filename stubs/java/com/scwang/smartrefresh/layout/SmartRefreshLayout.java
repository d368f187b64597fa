// Replacement of SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), written for this project from its calls alone.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Holds one content view (its first child in the layout). Pulling down while the content is at its
 * top, past the header's height, starts a refresh (onRefresh); pulling up while it is at its end
 * starts a load-more (onLoadmore). The content stays moved aside, showing a small text header or
 * footer, until finishRefresh/finishLoadmore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    /** Height of the header and footer, and the distance a pull must reach. */
    private final int mHeaderHeight;
    private final int mTouchSlop;

    private View mContentView;
    private int mState = STATE_NONE;
    private int mSpinner;
    private float mTouchY;
    private boolean mEnableLoadmore = true;
    private OnRefreshLoadmoreListener mListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = newIndicator(context);
        mFooterView = newIndicator(context);
        showIdleTexts();
    }

    private static TextView newIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child becomes the content in this stub, while the SmartRefreshLayout
            // library also accepts a header and a footer given as children in the layout.
            mContentView = getChildAt(0);
        }
        addView(mHeaderView);
        addView(mFooterView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        if (mContentView != null && mContentView.getVisibility() != GONE) {
            measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
            contentWidth = mContentView.getMeasuredWidth();
            contentHeight = mContentView.getMeasuredHeight();
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int indicatorWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int indicatorHeightSpec = MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY);
        mHeaderView.measure(indicatorWidthSpec, indicatorHeightSpec);
        mFooterView.measure(indicatorWidthSpec, indicatorHeightSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContentView != null && mContentView.getVisibility() != GONE) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            mContentView.layout(left, top, left + mContentView.getMeasuredWidth(), top + mContentView.getMeasuredHeight());
        }
        mHeaderView.layout(0, -mHeaderHeight, width, 0);
        mFooterView.layout(0, height, width, height + mHeaderHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return isDragging() || startDrag(ev.getY());
            default:
                return isDragging();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging()) {
                    startDrag(ev.getY());
                }
                if (mState == STATE_PULL_DOWN) {
                    // This stub moves the content by half the finger's distance with no limit,
                    // while the library damps the pull so that it slows toward a maximum drag
                    // height.
                    moveSpinner((int) Math.max(0, (ev.getY() - mTouchY) / 2));
                    mHeaderView.setText(mSpinner >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                } else if (mState == STATE_PULL_UP) {
                    moveSpinner((int) Math.min(0, (ev.getY() - mTouchY) / 2));
                    mFooterView.setText(-mSpinner >= mHeaderHeight ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mState == STATE_PULL_DOWN && mSpinner >= mHeaderHeight) {
                    startRefresh();
                } else if (mState == STATE_PULL_UP && -mSpinner >= mHeaderHeight) {
                    startLoadmore();
                } else if (isDragging()) {
                    reset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging()) {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean isDragging() {
        return mState == STATE_PULL_DOWN || mState == STATE_PULL_UP;
    }

    /** Starts a pull when the finger has moved past the slop in a direction the content cannot scroll. */
    private boolean startDrag(float y) {
        if (mState != STATE_NONE || mContentView == null) {
            return false;
        }
        float dy = y - mTouchY;
        if (dy > mTouchSlop && !canScroll(mContentView, -1)) {
            mState = STATE_PULL_DOWN;
        } else if (dy < -mTouchSlop && mEnableLoadmore && !canScroll(mContentView, 1)) {
            mState = STATE_PULL_UP;
        } else {
            return false;
        }
        mTouchY = y;
        return true;
    }

    /**
     * Whether view, or a visible layout inside it, can still scroll in direction (-1 up, 1 down).
     * Only layouts are asked below the content: a TextView whose text is taller than its box
     * would otherwise count as scrollable content.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof ViewGroup && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This stub sets the offset at once, while the library animates the content between positions.
     */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mContentView != null) {
            mContentView.setTranslationY(spinner);
        }
        mHeaderView.setTranslationY(spinner);
        mFooterView.setTranslationY(spinner);
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        moveSpinner(mHeaderHeight);
        mHeaderView.setText("正在刷新...");
        if (mListener != null) {
            mListener.onRefresh(this);
        } else {
            reset();
        }
    }

    private void startLoadmore() {
        mState = STATE_LOADING;
        moveSpinner(-mHeaderHeight);
        mFooterView.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadmore(this);
        } else {
            reset();
        }
    }

    private void reset() {
        mState = STATE_NONE;
        moveSpinner(0);
        showIdleTexts();
    }

    private void showIdleTexts() {
        mHeaderView.setText("下拉刷新");
        mFooterView.setText("上拉加载更多");
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The success flag is ignored in this stub, while the library passes it to the header's
     * onFinish so that the header can show the outcome before it closes.
     */
    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == STATE_REFRESHING) {
            reset();
        }
        return this;
    }

    /**
     * The success flag is ignored here as well, while the library passes it to the footer.
     */
    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (mState == STATE_LOADING) {
            reset();
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE) {
            return false;
        }
        // In this stub, onRefresh runs before autoRefresh returns, unlike the library, which first
        // animates the header open.
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (mState != STATE_NONE || !mEnableLoadmore) {
            return false;
        }
        startLoadmore();
        return true;
    }
}
