package android.decoration.ui.SelectTime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of the text items of a WheelAdapter. The current item is drawn in the middle
 * band; dragging or flinging scrolls the wheel, which then snaps to the nearest item. Every change
 * of the current item, also while scrolling, is reported to the changing listeners.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int SNAP_DURATION = 300;

    private WheelAdapter mAdapter;
    private int mCurrentItem = 0;
    private int mScrollingOffset = 0;

    private final TextPaint mItemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCurrentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();

    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private int mLastScrollY;
    private boolean mFlinging;
    private boolean mSnapping;

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        mItemPaint.setColor(0xff999999);
        mItemPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentPaint.setColor(0xff333333);
        mCurrentPaint.setTextAlign(Paint.Align.CENTER);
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

    /**
     * Text size of the items in pixels.
     */
    public void setTextSize(int size) {
        mItemPaint.setTextSize(size);
        mCurrentPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        if (mCurrentItem >= getItemsCount()) {
            mCurrentItem = Math.max(0, getItemsCount() - 1);
        }
        mScrollingOffset = 0;
        requestLayout();
        invalidate();
    }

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

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    private void changeCurrentItem(int index) {
        int old = mCurrentItem;
        mCurrentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int getItemHeight() {
        return (int) (mItemPaint.getTextSize() * 2.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = mAdapter == null ? -1 : mAdapter.getMaximumLength();
        if (maxLength < 0) {
            maxLength = 4;
        }
        int width = (int) (mItemPaint.measureText("0") * (maxLength + 2)) + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int bandTop = center - itemHeight / 2;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = mItemPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2;

        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
            if (i < 0 || i >= getItemsCount()) {
                continue;
            }
            String text = mAdapter.getItem(i);
            if (text == null) {
                continue;
            }
            float y = center + (i - mCurrentItem) * itemHeight + mScrollingOffset + baselineShift;
            canvas.drawText(text, x, y, i == mCurrentItem ? mCurrentPaint : mItemPaint);
        }
        canvas.restore();

        canvas.drawLine(0, bandTop, getWidth(), bandTop, mLinePaint);
        canvas.drawLine(0, bandTop + itemHeight, getWidth(), bandTop + itemHeight, mLinePaint);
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
