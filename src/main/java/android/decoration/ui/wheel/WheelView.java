/*
 * Shows a wheel of views built by the adapter, on top of ScrollingWheel's scrolling. buildItems
 * fills an off-screen LinearLayout with the rows around the current item. measureItems takes the
 * tallest row as the item height that ScrollingWheel scrolls by. onDraw then lays out and draws
 * each row by hand at its distance from the centre band. Changing the adapter, its data or the
 * visible count marks the rows stale through invalidateWheel, and onMeasure and onDraw both
 * rebuild the rows before using them.
 */
package android.decoration.ui.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.decoration.ui.wheel.adapter.WheelViewAdapter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of the adapter's item views. The current item sits in the middle band; dragging
 * or flinging scrolls the wheel, which then snaps to the nearest item. Every change of the current
 * item, also while scrolling, is reported to the changing listeners.
 */
public class WheelView extends ScrollingWheel {

    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelViewAdapter mViewAdapter;
    /**
     * Sets the view's height in rows, and with it how many rows buildItems creates: count / 2 + 1
     * on each side of the current item.
     */
    private int mVisibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Stays 0 until rows are measured. While it is 0, ScrollingWheel's doScroll does nothing.
     */
    private int mItemHeight = 0;
    private int mMaxItemWidth = 0;

    /** Holds the views of the rows around the current item; never attached to the window. */
    private final LinearLayout mItemsLayout;
    /**
     * Adapter index of the first row in mItemsLayout; it can be negative near the start of the
     * list.
     */
    private int mFirstItem;
    /**
     * When false, the next buildItems rebuilds even if the first row did not move.
     */
    private boolean mItemsValid;

    private Drawable mCenterDrawable;
    private final Paint mLinePaint = new Paint();

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    /**
     * Any data change or invalidation from the adapter rebuilds the rows.
     */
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
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Unregisters from the old adapter so its data changes stop invalidating this wheel.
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

    @Override
    protected void onCurrentItemChanged(int old, int index) {
        // Iterates over a copy, so listeners may add listeners while being notified.
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void invalidateWheel() {
        // Only marks the rows stale; the rebuild happens at the next measure or draw.
        mItemsValid = false;
        requestLayout();
        invalidate();
    }

    @Override
    protected int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    @Override
    protected int getItemHeight() {
        return mItemHeight;
    }

    /**
     * Fills mItemsLayout with the rows from half the visible count plus one above the current item
     * to as many below it; rows outside the adapter's range get its empty item.
     */
    private void buildItems() {
        // Example: 5 visible and current item 10 give half = 3 and rows 7 to 13, seven in all.
        // With current item 0 the rows are -3 to 3, and the first three are empty items.
        int half = mVisibleItems / 2 + 1;
        int first = mCurrentItem - half;
        // A scroll within one item only changes mScrollingOffset, so the rows are reused until the
        // current item changes or they are marked stale.
        if (mItemsValid && first == mFirstItem) {
            return;
        }
        mItemsLayout.removeAllViews();
        mFirstItem = first;
        int count = getItemsCount();
        if (mViewAdapter != null) {
            for (int i = first; i <= mCurrentItem + half; i++) {
                // No view is given for reuse, so the adapter builds a new view for each row on
                // every rebuild.
                View view = i >= 0 && i < count
                        ? mViewAdapter.getItem(i, null, mItemsLayout)
                        : mViewAdapter.getEmptyItem(null, mItemsLayout);
                // A blank View stands in for a null row, so each row index still matches its
                // adapter index.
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
        // Unspecified height lets each row report its natural height.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mItemHeight = 0;
        mMaxItemWidth = 0;
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            View child = mItemsLayout.getChildAt(i);
            child.measure(widthSpec, unspecified);
            // The tallest row sets one height for every slot, and the widest row sets the wrap
            // width.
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
        // With an exact width, rows are measured at the content width; otherwise they are measured
        // at their natural width and the view wraps the widest one.
        if (widthMode == MeasureSpec.EXACTLY) {
            measureItems(MeasureSpec.makeMeasureSpec(Math.max(0, widthSize - horizontalPadding), MeasureSpec.EXACTLY));
        } else {
            measureItems(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(mMaxItemWidth + horizontalPadding, widthMeasureSpec);
        // Example: 40px rows with 5 visible ask for 200px plus padding.
        int height = resolveSize(mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildItems();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Rows can be rebuilt after onMeasure when the current item changes during a scroll, so
        // they are measured again here at the real content width.
        measureItems(MeasureSpec.makeMeasureSpec(Math.max(0, contentWidth), MeasureSpec.EXACTLY));
        int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int bandTop = center - mItemHeight / 2;
        if (mCenterDrawable != null) {
            // The foreground spans the full width behind the band and is drawn before the rows.
            mCenterDrawable.setBounds(0, bandTop, getWidth(), bandTop + mItemHeight);
            mCenterDrawable.draw(canvas);
        }

        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        // Puts the current row's top at bandTop. Example: current 10, first 7, 40px rows, bandTop
        // 80 and offset 0 give top = 80 - 120 = -40, so the rows sit at -40, 0, 40 and then 80 for
        // the current one.
        int top = bandTop - (mCurrentItem - mFirstItem) * mItemHeight + mScrollingOffset;
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            View child = mItemsLayout.getChildAt(i);
            // mItemsLayout is never attached, so each child is laid out at the origin by hand and
            // placed with a canvas translate.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            canvas.save();
            // A row shorter than mItemHeight is centred vertically within its slot.
            canvas.translate(getPaddingLeft(), top + i * mItemHeight + (mItemHeight - child.getMeasuredHeight()) / 2);
            child.draw(canvas);
            canvas.restore();
        }
        canvas.restore();

        // Drawn outside the clip, so the band lines cross the full width.
        canvas.drawLine(0, bandTop, getWidth(), bandTop, mLinePaint);
        canvas.drawLine(0, bandTop + mItemHeight, getWidth(), bandTop + mItemHeight, mLinePaint);
    }
}
