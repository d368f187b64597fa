package android.decoration.ui.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.decoration.ui.wheel.adapter.WheelViewAdapter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of the adapter's item views. The current item sits in the middle band; dragging
 * or flinging scrolls the wheel, which then snaps to the nearest item. Every change of the current
 * item, also while scrolling, is reported to the changing listeners.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int SNAP_DURATION = 300;

    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem = 0;
    private int mVisibleItems = DEF_VISIBLE_ITEMS;
    private int mItemHeight = 0;
    private int mMaxItemWidth = 0;
    private int mScrollingOffset = 0;

    /** Holds the views of the rows around the current item; never attached to the window. */
    private final LinearLayout mItemsLayout;
    private int mFirstItem;
    private boolean mItemsValid;

    private Drawable mCenterDrawable;
    private final Paint mLinePaint = new Paint();

    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private int mLastScrollY;
    private boolean mFlinging;
    private boolean mSnapping;

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        mLinePaint.setColor(0xffcccccc);
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                doScroll(Math.round(-distanceY));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mLastScrollY = 0;
                mFlinging = true;
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                ViewCompat.postOnAnimation(WheelView.this, mScrollRunnable);
                return true;
            }
        });
        // a finger held still before dragging must not turn into a long press that stops scrolling
        mGestureDetector.setIsLongpressEnabled(false);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (mViewAdapter != null) {
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = viewAdapter;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
        }
        invalidateWheel();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        invalidateWheel();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Moves to the item at once. An index outside the adapter's items is ignored.
     */
    public void setCurrentItem(int index) {
        if (mViewAdapter == null || index < 0 || index >= mViewAdapter.getItemsCount()) {
            return;
        }
        stopScrolling();
        mScrollingOffset = 0;
        if (index != mCurrentItem) {
            changeCurrentItem(index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    /**
     * Sets the drawable (or colour) resource painted behind the current item.
     */
    public void setWheelForeground(int resource) {
        mCenterDrawable = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    private void changeCurrentItem(int index) {
        int old = mCurrentItem;
        mCurrentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void invalidateWheel() {
        mItemsValid = false;
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    /**
     * Fills mItemsLayout with the rows from half the visible count plus one above the current item
     * to as many below it; rows outside the adapter's range get its empty item.
     */
    private void buildItems() {
        int half = mVisibleItems / 2 + 1;
        int first = mCurrentItem - half;
        if (mItemsValid && first == mFirstItem) {
            return;
        }
        mItemsLayout.removeAllViews();
        mFirstItem = first;
        int count = getItemsCount();
        if (mViewAdapter != null) {
            for (int i = first; i <= mCurrentItem + half; i++) {
                View view = i >= 0 && i < count
                        ? mViewAdapter.getItem(i, null, mItemsLayout)
                        : mViewAdapter.getEmptyItem(null, mItemsLayout);
                if (view == null) {
                    view = new View(getContext());
                }
                mItemsLayout.addView(view, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        mItemsValid = true;
    }

    private void measureItems(int widthSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mItemHeight = 0;
        mMaxItemWidth = 0;
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            View child = mItemsLayout.getChildAt(i);
            child.measure(widthSpec, unspecified);
            mItemHeight = Math.max(mItemHeight, child.getMeasuredHeight());
            mMaxItemWidth = Math.max(mMaxItemWidth, child.getMeasuredWidth());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildItems();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.EXACTLY) {
            measureItems(MeasureSpec.makeMeasureSpec(Math.max(0, widthSize - horizontalPadding), MeasureSpec.EXACTLY));
        } else {
            measureItems(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(mMaxItemWidth + horizontalPadding, widthMeasureSpec);
        int height = resolveSize(mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildItems();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        measureItems(MeasureSpec.makeMeasureSpec(Math.max(0, contentWidth), MeasureSpec.EXACTLY));
        int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int bandTop = center - mItemHeight / 2;
        if (mCenterDrawable != null) {
            mCenterDrawable.setBounds(0, bandTop, getWidth(), bandTop + mItemHeight);
            mCenterDrawable.draw(canvas);
        }

        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        int top = bandTop - (mCurrentItem - mFirstItem) * mItemHeight + mScrollingOffset;
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            View child = mItemsLayout.getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            canvas.save();
            canvas.translate(getPaddingLeft(), top + i * mItemHeight + (mItemHeight - child.getMeasuredHeight()) / 2);
            child.draw(canvas);
            canvas.restore();
        }
        canvas.restore();

        canvas.drawLine(0, bandTop, getWidth(), bandTop, mLinePaint);
        canvas.drawLine(0, bandTop + mItemHeight, getWidth(), bandTop + mItemHeight, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            stopScrolling();
        }
        mGestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !mFlinging) {
            snap();
        }
        return true;
    }

    /**
     * Moves the wheel by delta pixels (positive moves the items down, towards earlier items). The
     * current item follows the item in the middle band. Returns false when the wheel hit its first
     * or last item.
     */
    private boolean doScroll(int delta) {
        int count = getItemsCount();
        if (mItemHeight == 0 || count == 0) {
            return false;
        }
        boolean free = true;
        mScrollingOffset += delta;
        int pos = mCurrentItem - mScrollingOffset / mItemHeight;
        if (pos < 0) {
            pos = 0;
            free = false;
        } else if (pos >= count) {
            pos = count - 1;
            free = false;
        }
        mScrollingOffset -= (mCurrentItem - pos) * mItemHeight;
        if ((pos == 0 && mScrollingOffset > 0) || (pos == count - 1 && mScrollingOffset < 0)) {
            mScrollingOffset = 0;
            free = false;
        }
        if (pos != mCurrentItem) {
            changeCurrentItem(pos);
        }
        invalidate();
        return free;
    }

    /**
     * Scrolls the rest of the way so that the item nearest the middle band sits in it.
     */
    private void snap() {
        mFlinging = false;
        int offset = mScrollingOffset;
        int delta;
        if (offset > mItemHeight / 2) {
            delta = mItemHeight - offset;
        } else if (offset < -mItemHeight / 2) {
            delta = -mItemHeight - offset;
        } else {
            delta = -offset;
        }
        if (delta == 0) {
            return;
        }
        mLastScrollY = 0;
        mSnapping = true;
        mScroller.startScroll(0, 0, 0, delta, SNAP_DURATION);
        ViewCompat.postOnAnimation(this, mScrollRunnable);
    }

    private void stopScrolling() {
        removeCallbacks(mScrollRunnable);
        mScroller.forceFinished(true);
        mFlinging = false;
        mSnapping = false;
    }

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset();
            int currY = mScroller.getCurrY();
            int delta = currY - mLastScrollY;
            mLastScrollY = currY;
            boolean free = delta == 0 || doScroll(delta);
            if (more && free) {
                ViewCompat.postOnAnimation(WheelView.this, this);
                return;
            }
            mScroller.forceFinished(true);
            if (mSnapping) {
                mSnapping = false;
                mScrollingOffset = 0;
                invalidate();
            } else {
                snap();
            }
        }
    };
}
