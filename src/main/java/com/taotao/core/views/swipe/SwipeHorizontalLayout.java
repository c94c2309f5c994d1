/*
 * Lets the user drag its single child sideways, then either slides it off or snaps it back, while
 * a black backdrop fades as the child moves. A ViewDragHelper owns the gesture: the layout's touch
 * hooks feed it events, its callback clamps and judges the drag, and computeScroll drives the
 * settle animation frame by frame. When the child's left edge reaches a full width in either
 * direction, the SwipeBackListener is told. The child is found in onFinishInflate, so the layout
 * must be inflated from XML with exactly one child.
 */
package com.taotao.core.views.swipe;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

public class SwipeHorizontalLayout extends FrameLayout {

    private View contentView;

    private ViewDragHelper dragHelper;

    private float edgeSize = 30;

    public SwipeHorizontalLayout(@NonNull Context context) {
        super(context);
        initDragHelper();
    }

    public SwipeHorizontalLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public SwipeHorizontalLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    private void initDragHelper() {
        // A sensitivity of 1f keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {

            // 捕捉View，水平滑动
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // contentView is set only in onFinishInflate, so this callback depends on the
                // layout having been inflated.
                return contentView.equals(child);
            }

            // 控制水平移动范围
            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                if (contentView.equals(child)) {
                    // Keeps the child within one width on either side; with a width of 1080, a
                    // left of 1200 becomes 1080 and a left of -1500 becomes -1080.
                    if (left > 0) {
                        return Math.min(left, getWidth());
                    } else {
                        return Math.max(left, -getWidth());
                    }
                }
                return super.clampViewPositionHorizontal(child, left, dx);
            }

            // 在位置改变时的回调
            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                if (contentView.equals(changedView)) {
                    // Because of the clamp, exactly plus or minus the width means the child is
                    // fully off screen.
                    if (Math.abs(contentView.getLeft()) == getWidth() && swipeBackListener != null) {
                        swipeBackListener.onSwipeBack();
                    }
                    // ARGB 四段分别为 Alpha、Red、Green、Blue，黑色遮罩的透明度根据滑动距离计算
                    int alpha = (int) (((float) (getWidth() - Math.abs(left)) / (float) getWidth()) * 160);
                    // Alpha falls linearly from 160 at rest to 0 at a full width; with width 1080
                    // and left 540 it is (540/1080)*160 = 80.
                    setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                }
            }

            // 松手后滑出或复位
            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                if (contentView.equals(releasedChild)) {
                    int left = contentView.getLeft();
                    // getWidth()/3 is integer division; with width 1080, a release at an offset of
                    // 360 or more slides out toward the side it was dragged, and anything less
                    // returns to 0.
                    if (Math.abs(left) >= getWidth() / 3) {
                        // 超出三分之一，滑出屏幕
                        dragHelper.settleCapturedViewAt(left > 0 ? getWidth() : -getWidth(), 0);
                    } else {
                        // 复位
                        dragHelper.settleCapturedViewAt(0, 0);
                    }
                    // Invalidating leads to computeScroll, which keeps the settle animation
                    // running.
                    invalidate();
                }
            }
        });
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling moves the child one step and returns true while still settling, so
        // invalidating again asks for the next frame.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 1) {
            throw new IllegalStateException("SwipeBackLayout must have only one child.");
        }
        contentView = getChildAt(0);
        // Without a background on the child, the dimming backdrop would show through it.
        if (contentView.getBackground() == null) {
            // 灰色背景
            contentView.setBackgroundColor(0xFFEEEEEE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper take over the gesture once it sees a drag start on the child.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    // 事件的分发由 ViewDragHelper#tryCaptureView 控制
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view, which the helper needs
        // to track the drag.
        return true;
    }

    private SwipeBackListener swipeBackListener;

    public void setSwipeBackListener(SwipeBackListener listener) {
        swipeBackListener = listener;
    }

    public interface SwipeBackListener {
        /** The child has been swiped fully off. */
        void onSwipeBack();
    }
}
