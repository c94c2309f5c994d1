/*
 * Compound view that wraps a swipe-to-refresh layout around a RecyclerView and exposes the
 * adapter's refresh and load-more switches. Each constructor inflates the layout, registers this
 * view as the pull-to-refresh listener and adds a scroll listener that checks whether the list can
 * scroll further down. setAdapter must come before setRefreshing, which passes its flag to the
 * adapter.
 */
package com.taotao.tools.smartprojector.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taotao.core.recyclerview.ListBaseAdapter;
import com.taotao.projector.R;

public class RefreshRecyclerView extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener {

    private Context               context;
    private AutoSwipeRefreshLayout refreshLayout;
    private RecyclerView          recyclerView;

    private ListBaseAdapter       adapter;

    public interface RefreshListener {

    }

    private void updateFooter(boolean isScrollToBottom) {

    }

    /**
     * Each constructor calls this, and calling it again inflates a further copy of the layout into
     * this view.
     */
    public void   initView(Context context) {
        this.context = context;
        View.inflate(context, R.layout.layout_refresh_recycleview, this);
        refreshLayout = findViewById(R.id.layout_swiperefresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.layout_recyclerview);
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // canScrollVertically(1) asks whether the list can scroll further down;
                        // false means the last rows are in view, so a list that fits on screen
                        // reports bottom on every scroll event.
                        boolean isScrollToBottom = !recyclerView.canScrollVertically(1);
                        updateFooter(isScrollToBottom);
                    }
                });
    }

    @Override
    public void onRefresh() {

    }

    public void setAdapter(ListBaseAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置底部刷新是否可用
     *
     * @param isEnable
     */
    public void setFooterRefreshEnable(boolean isEnable) {
        // Calls made before setAdapter are ignored.
        if (adapter != null) {
            adapter.setRefreshEnabled(isEnable);
        }
    }

    public void setGridLayoutManager(int spanCount) {
        // Uses the context stored in initView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public void setRefreshListener(RefreshListener listener) {
    }

    /**
     * Switches the spinner and the adapter's load-more flag together; adapter must already be set,
     * since it is used without a null check.
     */
    public void setRefreshing(boolean isRefreshing) {
        refreshLayout.setRefreshing(isRefreshing);
        adapter.setLoadMoreEnabled(isRefreshing);
    }

    public RefreshRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
