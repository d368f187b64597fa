/*
 * ViewPager that settles drag gestures between its ancestors and scrollable children.
 * dispatchTouchEvent sees every event first: on press it stops ancestors from intercepting. On
 * each move it compares the step since the previous event, hands the gesture back to ancestors
 * when it is mostly vertical, and records whether a child can scroll horizontally.
 * onInterceptTouchEvent, reached later through super.dispatchTouchEvent, reads that flag and
 * leaves such moves to the child.
 */
package android.decoration.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class ConflictViewPager extends ViewPager {

    private int mLastMotionX;
    private int mLastMotionY;

    private int mInitialMotionX;
    private int mInitialMotionY;

    // 子控件是否可以滑动，如果可以那么当ViewPager有多条左划或者右划事件时，传递给子控件，让子控件进行滑动
    private boolean mChildCanScroll;
    // 父控件是否可以滑动，如果可以那么在滑动时让父控件重新拦截事件
    private boolean mParentCanScroll;

    public ConflictViewPager(Context context) {
        super(context);
    }

    public ConflictViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConflictViewPager(Context context, AttributeSet attrs, int defStyle){
        this(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int currentMotionX = (int) ev.getX();
        int currentMotionY = (int) ev.getY();
        ViewParent viewParent = getParent();
        switch (ev.getAction()) {
            // 手指按住ViewPager只会执行一次
            case MotionEvent.ACTION_DOWN:
                mInitialMotionX = currentMotionX;
                mLastMotionX = currentMotionX;
                mInitialMotionY = currentMotionY;
                mLastMotionY = currentMotionY;

                //在ViewPager手指按下时先让父控件，爷爷控件不进行拦截
                if (viewParent != null) {
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }

                break;

            // Deltas are against the previous event, not the press point, because the last
            // position is updated after every event. E.g. from (100,200) to (103,210): xDiff 3,
            // yDiff 10, so the parent may intercept.
            case MotionEvent.ACTION_MOVE:

                // 手指左右滑动事件
                int xDiff = currentMotionX - mLastMotionX;
                // 手指上下滑动事件
                int yDiff = currentMotionY - mLastMotionY;

                // A drag more vertical than horizontal belongs to the parent; a horizontal one to a
                // child that can still scroll that way.
                mParentCanScroll = Math.abs(yDiff) > Math.abs(xDiff);
                // ViewPager.canScroll with checkV false skips this pager and asks the descendants
                // under the touch point whether any can scroll by xDiff.
                mChildCanScroll = canScroll(this, false, xDiff, currentMotionX, currentMotionY);
                // 如果父控件可以滑动，允许父控件拦截事件
                if (mParentCanScroll) {
                    viewParent.requestDisallowInterceptTouchEvent(false);
                }

                break;
        }

        // 记录移动的上一个位置
        mLastMotionX = currentMotionX;
        mLastMotionY = currentMotionY;

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A child that can still scroll keeps the move; otherwise ViewPager's own drag
                // detection decides whether to take it.
                intercepted = mChildCanScroll ? false : super.onInterceptTouchEvent(ev);
                break;
            default:
                intercepted = super.onInterceptTouchEvent(ev);
                break;
        }
        return intercepted;
    }

}
