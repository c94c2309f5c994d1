/*
 * ViewPager for the looping banner. It starts near the middle of the adapter's huge page range,
 * advances one page every three seconds through a scheduled task, and pauses while a finger is
 * down. The task posts each page change through a Handler, so the change runs on the thread that
 * created the view. An optional PageDotView is kept on the dot that matches the current page
 * modulo its count. setAdapter ties these together: it reads the item count, picks the start page
 * and begins auto-play.
 */
package com.taotao.core.views.viewpager.bannerviewpager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import scheduler.ScheduledTask;
import scheduler.TaskScheduler;

public class BannerViewPager extends ViewPager {
    /**
     * The number of real items, copied from the adapter's dataSize in setAdapter; setInitialItem
     * takes the modulo by it.
     */
    private int itemCount;
    private ScheduledTask autoScrollTask;
    /**
     * When false, touches are neither intercepted nor handled, so manual swiping stops while
     * auto-play keeps advancing pages.
     */
    private boolean scrollEnabled = true;
    /**
     * Bound to the Looper of the thread that constructs the view.
     */
    Handler handler = new Handler();

    private PageDotView dotView;
    private OnPageChangeListener dotListener;

    public BannerViewPager(Context context) {
        super(context);
        init();
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    public void bindDotView(PageDotView dotView){
        this.dotView = dotView;
        // dotCount must be above zero, or the modulo throws ArithmeticException.
        this.dotView.selectDot(getCurrentItem()%this.dotView.dotCount);
        // A later bind replaces the listener of the one before.
        removeOnPageChangeListener(dotListener);
        addOnPageChangeListener(dotListener = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (BannerViewPager.this.dotView!=null){
                    // Folds the endless position onto a dot; with 3 dots, page 1073741824 selects
                    // dot 1.
                    BannerViewPager.this.dotView.selectDot(position%BannerViewPager.this.dotView.dotCount);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 设置初始页面：从中间位置向前找到第一个能被页数整除的位置
    public void setInitialItem() {
        int initialItem = Integer.MAX_VALUE / 2;
        // Any itemCount consecutive numbers contain a multiple of itemCount, so the loop always
        // finds one. With 3 items it stops at 1073741820, which maps to item 0. With itemCount 0
        // the loop does nothing and the pager stays on page 0.
        for (int i = 0; i < itemCount; i++) {
            initialItem--;
            if (initialItem % itemCount == 0) {
                setCurrentItem(initialItem);
                return;
            }
        }
    }

    public void startAutoPlay() {
        // Stops a second task from being scheduled when touches end repeatedly.
        if (autoScrollTask != null && autoScrollTask.isScheduled()) {
            return;
        }
        autoScrollTask = new ScheduledTask() {
            @Override
            protected void run() {
                // Posting moves the page change onto the Handler's thread, since view methods must
                // run there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setCurrentItem(getCurrentItem() + 1);
                    }
                });
            }
        };
        TaskScheduler.getInstance().schedule(autoScrollTask, 3000, 3000); // 3秒后开始，然后每隔3秒轮播一次
    }

    public void stopAutoPlay() {
        TaskScheduler.getInstance().cancel(autoScrollTask); // 取消定时任务
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay(); // 用户触摸屏幕时停止自动轮播
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay(); // 用户停止触摸屏幕时开始自动轮播
                break;
        }

        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Once the pager has taken over a drag, later events come here instead of to
        // onInterceptTouchEvent, so a release must restart auto-play here too.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay(); // 用户停止触摸屏幕时开始自动轮播
                break;
        }

        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Reads the adapter's dataSize, so setData must run before setAdapter. setInitialItem needs
        // the adapter already attached.
        itemCount = ((BannerPagerAdapter<?>) adapter).dataSize;
        setInitialItem(); // 设置初始页面
        startAutoPlay(); // 开始自动轮播
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
