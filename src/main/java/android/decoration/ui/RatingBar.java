/*
 * Draws five stars, each filled from the left by its share of mStar, so fractional scores show
 * part-filled stars. Star size comes from the view's actual size, limited by both width and
 * height. Touch input counts only once a listener is set: the finger's x position picks a whole
 * star from 1 to 5, which is stored through setStar and reported when it changes.
 */
package android.decoration.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five drawn stars. setStar shows a score; once a listener is set the stars can be tapped or
 * dragged, and each new whole-star value is reported to it.
 */
public class RatingBar extends View {

    /**
     * From touch, the value is always a whole number from 1 to 5, passed as a float.
     */
    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private static final int STAR_COUNT = 5;

    /**
     * Kept between 0 and 5 by setStar. It may be fractional when set from code.
     */
    private float mStar;
    private OnRatingChangeListener mOnRatingChangeListener;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    /**
     * The star's size in pixels used in onMeasure; drawing uses getStarSize instead.
     */
    private final int mDefaultStarSize;
    private final int mStarSpacing;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 20dp and 4dp in pixels; for example, at density 2 these are 40 px and 8 px.
        mDefaultStarSize = dp(20);
        mStarSpacing = dp(4);
        mFillPaint.setColor(0xffffb400);
        mEmptyPaint.setColor(0xffdddddd);
    }

    /**
     * The cast truncates, so fractional pixel sizes round down.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Out-of-range values are clamped, so 7 becomes 5 and -1 becomes 0.
     */
    public void setStar(float star) {
        if (star < 0) {
            star = 0;
        } else if (star > STAR_COUNT) {
            star = STAR_COUNT;
        }
        mStar = star;
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
        // Clickable tracks the listener, so the bar only takes taps while one is set.
        setClickable(listener != null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars plus four gaps; at 20dp and 4dp that is 100 + 16 = 116dp plus padding.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * mDefaultStarSize
                + (STAR_COUNT - 1) * mStarSpacing;
        int height = getPaddingTop() + getPaddingBottom() + mDefaultStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float getStarSize() {
        // byWidth is the width left per star after the gaps. Example: 236 px wide, no padding, 8
        // px gaps gives (236 - 32) / 5 = 40.8, and a 40 px height makes the size 40.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight()
                - (STAR_COUNT - 1) * mStarSpacing) / (float) STAR_COUNT;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // A view smaller than its padding and gaps gives 0 instead of a negative size.
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getStarSize();
        // Centres the row of stars vertically in the padded area.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + mStarSpacing);
            buildStar(left, top, size);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // For mStar 3.5, stars 0 to 2 get fill 1, star 3 gets 0.5 and star 4 gets -0.5, so it
            // stays empty.
            float fill = Math.min(1f, mStar - i);
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the star draws a partial fill over the grey star
                // beneath.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(mStarPath, mFillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        float cx = left + size / 2;
        // The top point reaches the full radius, but the lower points reach only about 0.81 of it
        // (sin 54°), so the centre is moved down by 5% of the size to balance the star in its box.
        float cy = top + size / 2 + size * 0.05f;
        float outer = size / 2;
        // The inner vertices lie at 0.4 of the outer radius, which sets how deep the notches are.
        float inner = outer * 0.4f;
        mStarPath.reset();
        // Ten vertices 36° apart, starting straight up at -90° and alternating between outer and
        // inner radius.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnRatingChangeListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = getStarSize();
                // Example: with size 40 and spacing 8, x = 100 gives ceil(2.08) = 3, and x = 45
                // gives ceil(0.94) = 1. A touch in the gap after a star counts as the next star.
                int star = (int) Math.ceil((event.getX() - getPaddingLeft()) / (size + mStarSpacing));
                // A touch at or left of the first star gives 0, which is raised to 1, so touch can
                // never set zero stars.
                star = Math.max(1, Math.min(STAR_COUNT, star));
                // Comparing with the float mStar means a fractional value set from code always
                // counts as a change on the first touch.
                if (star != mStar) {
                    setStar(star);
                    mOnRatingChangeListener.onRatingChange(star);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Reports the tap as a click on release, so click handling and accessibility
                    // see it.
                    performClick();
                }
                return true;
            default:
                // Other actions, such as cancel, are also consumed while a listener is set.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
