/*
 * Pull-to-refresh layout that installs an inflated header with an arrow, a progress bar and a
 * status text, and drives that header from the parent layout's pull callbacks. During a pull,
 * onPullEnable shows the arrow and switches its direction and the text once releasing would
 * refresh. onRefresh swaps the arrow for the progress bar and then forwards to the
 * OnPulldownRefreshListener, if one is set.
 */
package com.taotao.core.refresh.superrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taotao.core.R;

import util.Logger;

public class PullDownRefreshLayout extends SuperSwipeRefreshLayout {
    private Context context;
    private ProgressBar progressBar;
    private ImageView arrowImage;
    private TextView statusText;
    public PullDownRefreshLayout(Context context) {
        super(context);
        initView(context);
    }
    public PullDownRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public interface OnPulldownRefreshListener {
        void onRefresh();
    }
    private OnPulldownRefreshListener refreshListener ;
    private void initView(Context context)  {
        this.context = context;
        // The header must be built first, because the pull callbacks below write to the three view
        // fields that createHeaderView fills.
        this.setHeaderView(createHeaderView());

        this.setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {
                Logger.log("onPullDistance");
            }
            @Override
            public void onPullEnable(boolean enable) {
                Logger.log("onPullEnable :"+enable);
                //拉动过程中去改变提示语和箭头的朝向
                statusText.setText(enable?"松开刷新":"下拉刷新");
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // The arrow sits at 0 degrees while the pull is too short and at 180 once release
                // would trigger a refresh.
                arrowImage.setRotation(enable?180:0);
            }

            @Override
            public void onRefresh() {
                //显示进度条隐藏箭头
                Logger.log("onRefresh");
                statusText.setText("正在刷新");
                arrowImage.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                //回调下拉刷新
                if(refreshListener != null){
                    // The header shows the progress state even when no outside listener is
                    // registered; the listener only gets the event.
                    refreshListener.onRefresh();
                }

            }
        });
    }
    View createHeaderView() {
        // The header is inflated with a null parent, so layout params on the XML root are not
        // applied at this point.
        View header = LayoutInflater.from(context).inflate(R.layout.bm_refresh_layout_head, null);
        progressBar = header.findViewById(R.id.pb_view);
        statusText = header.findViewById(R.id.text_view);
        arrowImage = header.findViewById(R.id.image_view);
        return header;
    }
    public void setOnPulldownRefreshListener(OnPulldownRefreshListener onPulldownRefreshListener){
        refreshListener = onPulldownRefreshListener;
    }
}
