package com.taotao.core.refresh.superrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one content view with a header above it and a footer below it. Pulling the content down
 * from its top reveals the header and, released far enough, starts a refresh; pushing it up from
 * its bottom reveals the footer and starts a load. setRefreshing(false) and setLoadMore(false) end
 * them.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushEnable(boolean enable);

        void onPushDistance(int distance);
    }

    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final int triggerDistance;
    private View headerView;
    private View footerView;
    private OnPullRefreshListener pullRefreshListener;
    private OnPushLoadMoreListener pushLoadMoreListener;
    /** How far the content is moved: down while pulled, up (negative) while pushed. */
    private int offset;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean dragging;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = Math.round(64 * context.getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        addView(header);
    }

    public void setFooterView(View footer) {
        if (footerView != null) removeView(footerView);
        footerView = footer;
        addView(footer);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushLoadMoreListener = listener;
    }

    /** false ends a refresh and hides the header. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (!refreshing) moveContent(0);
    }

    /** false ends a load and hides the footer. */
    public void setLoadMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        if (!loadingMore) moveContent(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) return child;
        }
        return null;
    }

    private void moveContent(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child == headerView || child == footerView
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) content.layout(0, offset, width, height + offset);
        if (headerView != null) headerView.layout(0, offset - headerView.getMeasuredHeight(), width, offset);
        if (footerView != null) footerView.layout(0, height + offset, width, height + offset + footerView.getMeasuredHeight());
    }

    private boolean canPull() {
        View content = content();
        return pullRefreshListener != null && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPush() {
        View content = content();
        return pushLoadMoreListener != null && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loadingMore) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                dragging = (dy > touchSlop && canPull()) || (dy < -touchSlop && canPush());
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loadingMore) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                drag((int) ((ev.getY() - downY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return false;
    }

    private void drag(int distance) {
        if (distance > 0 && canPull()) {
            moveContent(distance);
            pullRefreshListener.onPullDistance(distance);
            pullRefreshListener.onPullEnable(distance >= triggerDistance);
        } else if (distance < 0 && canPush()) {
            moveContent(distance);
            pushLoadMoreListener.onPushDistance(-distance);
            pushLoadMoreListener.onPushEnable(-distance >= triggerDistance);
        } else {
            moveContent(0);
        }
    }

    private void release() {
        dragging = false;
        if (offset >= triggerDistance && pullRefreshListener != null) {
            refreshing = true;
            moveContent(headerView == null ? 0 : headerView.getMeasuredHeight());
            pullRefreshListener.onRefresh();
        } else if (-offset >= triggerDistance && pushLoadMoreListener != null) {
            loadingMore = true;
            moveContent(footerView == null ? 0 : -footerView.getMeasuredHeight());
            pushLoadMoreListener.onLoadMore();
        } else {
            moveContent(0);
        }
    }
}
