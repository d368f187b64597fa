package android.decoration.ui.wheel;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * The scrolling of a vertical wheel, shared by this package's WheelView and the SelectTime one:
 * dragging or flinging moves the items, and the wheel then snaps to the nearest item. Every change
 * of the current item, also while scrolling, goes to onCurrentItemChanged. Subclasses draw the
 * items, with the current one in the middle band, shifted by mScrollingOffset.
 */
public abstract class ScrollingWheel extends View {

    private static final int SNAP_DURATION = 300;

    protected int mCurrentItem = 0;
    protected int mScrollingOffset = 0;

    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private int mLastScrollY;
    private boolean mFlinging;
    private boolean mSnapping;

    public ScrollingWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
                ViewCompat.postOnAnimation(ScrollingWheel.this, mScrollRunnable);
                return true;
            }
        });
        // a finger held still before dragging must not turn into a long press that stops scrolling
        mGestureDetector.setIsLongpressEnabled(false);
    }

    protected abstract int getItemsCount();

    protected abstract int getItemHeight();

    /** Tells the wheel's changing listeners. */
    protected abstract void onCurrentItemChanged(int oldItem, int newItem);

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Moves to the item at once. An index outside the adapter's items is ignored.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        stopScrolling();
        mScrollingOffset = 0;
        if (index != mCurrentItem) {
            changeCurrentItem(index);
        }
        invalidate();
    }

    private void changeCurrentItem(int index) {
        int old = mCurrentItem;
        mCurrentItem = index;
        onCurrentItemChanged(old, index);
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
        int itemHeight = getItemHeight();
        if (itemHeight == 0 || count == 0) {
            return false;
        }
        boolean free = true;
        mScrollingOffset += delta;
        int pos = mCurrentItem - mScrollingOffset / itemHeight;
        if (pos < 0) {
            pos = 0;
            free = false;
        } else if (pos >= count) {
            pos = count - 1;
            free = false;
        }
        mScrollingOffset -= (mCurrentItem - pos) * itemHeight;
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
        int itemHeight = getItemHeight();
        int offset = mScrollingOffset;
        int delta;
        if (offset > itemHeight / 2) {
            delta = itemHeight - offset;
        } else if (offset < -itemHeight / 2) {
            delta = -itemHeight - offset;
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
                ViewCompat.postOnAnimation(ScrollingWheel.this, this);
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
