/*
 * Draws adapter items as text rows on top of ScrollingWheel's scrolling. The base class moves
 * mCurrentItem and mScrollingOffset. This class gives it the item count and a row height taken
 * from the text size, then paints the rows around the current item at their distance from the
 * centre. Changes of the current item go to every listener that was added. setTextSize and
 * setAdapter both ask for a new layout, because the measured width and the row height depend on
 * them.
 */
package android.decoration.ui.SelectTime;

import android.content.Context;
import android.decoration.ui.wheel.ScrollingWheel;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of the text items of a WheelAdapter. The current item is drawn in the middle
 * band; dragging or flinging scrolls the wheel, which then snaps to the nearest item. Every change
 * of the current item, also while scrolling, is reported to the changing listeners.
 */
public class WheelView extends ScrollingWheel {

    /**
     * Sets the measured height: the view is this many rows tall.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter mAdapter;

    private final TextPaint mItemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCurrentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default text size is 16sp converted to pixels; this also fixes the row height through
        // getItemHeight.
        setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        mItemPaint.setColor(0xff999999);
        mItemPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentPaint.setColor(0xff333333);
        mCurrentPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xffcccccc);
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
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
        // Pulls the current item into the new adapter's range by assigning the field directly, so
        // no changing listener is told. Example: a day wheel on index 30 given a 28-day adapter
        // moves to 27; an empty adapter gives 0.
        if (mCurrentItem >= getItemsCount()) {
            mCurrentItem = Math.max(0, getItemsCount() - 1);
        }
        mScrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    @Override
    protected void onCurrentItemChanged(int old, int index) {
        // Iterates over a copy, so a listener that adds another listener during the callback does
        // not break the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    @Override
    protected int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected int getItemHeight() {
        // Rows are 2.2 times the text size. For example, 32px text gives 70px rows (70.4
        // truncated), so the view asks for 350px plus padding.
        return (int) (mItemPaint.getTextSize() * 2.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no adapter, or a negative length, the width is sized for four characters.
        int maxLength = mAdapter == null ? -1 : mAdapter.getMaximumLength();
        if (maxLength < 0) {
            maxLength = 4;
        }
        // Width is the width of "0" times (length + 2), leaving one digit's room on each side.
        // Four-digit years get six digit widths.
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
        // Ascent is negative, so this shift moves the baseline down until the middle of the text
        // sits on the row centre.
        float baselineShift = -(fm.ascent + fm.descent) / 2;

        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        // One row more than half the visible ones on each side, so a row sliding in during a
        // scroll is already drawn; the clip hides whatever falls outside the padding.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
            if (i < 0 || i >= getItemsCount()) {
                continue;
            }
            String text = mAdapter.getItem(i);
            if (text == null) {
                continue;
            }
            // Example: current item 10, i = 11, 70px rows and offset -20 give centre + 70 - 20 =
            // centre + 50, plus the baseline shift.
            float y = center + (i - mCurrentItem) * itemHeight + mScrollingOffset + baselineShift;
            canvas.drawText(text, x, y, i == mCurrentItem ? mCurrentPaint : mItemPaint);
        }
        canvas.restore();

        // Drawn after restore, so the band lines span the full width, padding included.
        canvas.drawLine(0, bandTop, getWidth(), bandTop, mLinePaint);
        canvas.drawLine(0, bandTop + itemHeight, getWidth(), bandTop + itemHeight, mLinePaint);
    }
}
