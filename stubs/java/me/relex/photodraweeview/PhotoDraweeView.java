// Replacement of PhotoDraweeView (me.relex.photodraweeview), written for this project from its calls alone.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee view whose picture, fitted to the view, can be zoomed between 1x and 3x: pinch, or
 * double tap to step through 1.75x, 3x and back to 1x. A zoomed picture can be dragged, but not
 * past its edges. update(width, height) gives the size of the loaded image.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    private final Matrix mMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    private final RectF mRect = new RectF();
    private int mImageWidth = -1;
    private int mImageHeight = -1;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                if (scale < MID_SCALE) {
                    scaleTo(MID_SCALE, e.getX(), e.getY());
                } else if (scale < MAX_SCALE) {
                    scaleTo(MAX_SCALE, e.getX(), e.getY());
                } else {
                    scaleTo(MIN_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScaleDetector.isInProgress() || getScale() <= MIN_SCALE) {
                    return false;
                }
                mMatrix.postTranslate(-distanceX, -distanceY);
                checkBounds();
                invalidate();
                return true;
            }
        });
    }

    /** The size of the image shown; resets the zoom. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        mImageWidth = imageInfoWidth;
        mImageHeight = imageInfoHeight;
        mMatrix.reset();
        invalidate();
    }

    private float getScale() {
        mMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    private void scaleTo(float scale, float focusX, float focusY) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        if (scale == MIN_SCALE) {
            mMatrix.reset();
        } else {
            float factor = scale / getScale();
            mMatrix.postScale(factor, factor, focusX, focusY);
            checkBounds();
        }
        invalidate();
    }

    /** Keeps the zoomed picture covering the view, or centred along an axis where it is smaller. */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float dx;
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        } else {
            dx = 0;
        }
        float dy;
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        } else {
            dy = 0;
        }
        mMatrix.postTranslate(dx, dy);
    }

    /** Where the picture is drawn: fitted centre in the view, then the zoom applied. */
    private RectF getDisplayRect() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (mImageWidth > 0 && mImageHeight > 0) {
            float fit = Math.min(viewWidth / mImageWidth, viewHeight / mImageHeight);
            float width = mImageWidth * fit;
            float height = mImageHeight * fit;
            mRect.set((viewWidth - width) / 2, (viewHeight - height) / 2,
                    (viewWidth + width) / 2, (viewHeight + height) / 2);
        } else {
            mRect.set(0, 0, viewWidth, viewHeight);
        }
        mMatrix.mapRect(mRect);
        return mRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // While zoomed the drags are the picture's, not the enclosing pager's.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        super.onTouchEvent(event);
        return true;
    }
}
