/*
 * Extends the pull-down layout with a push-up load-more footer, built the same way as the header,
 * and with a single listener that gets both refresh and load-more events. The private initView
 * here is separate from the parent's private one, so each class keeps its own context field and
 * runs its own setup. setOnRefreshListener stores the listener for load-more and wraps it as the
 * parent's pull-down listener for refresh.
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

public class PullRefreshLayout extends PullDownRefreshLayout {

    /**
     * The superclass constructor runs its own initView first, then this class runs this one.
     */
    private Context context;
    /**
     * Footer views, filled by createFooterView and updated from the push callbacks.
     */
    private ProgressBar footerProgressBar;
    private ImageView footerArrowImage;
    private TextView footerStatusText;
    public PullRefreshLayout(Context context) {
        super(context);
        initView(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

   public interface OnRefreshListener {
       void onRefresh();

       void onLoadMore();
   }

    private OnRefreshListener onRefreshListener;


    private void initView(Context context){
        // Set before createFooterView, which inflates with this context.
        this.context = context;
        // The footer must exist before the push listener is set, since the callbacks write to the
        // footer view fields.
        this.setFooterView(createFooterView());

        this.setOnPushLoadMoreListener(new OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Logger.log("onLoadMore");
                footerStatusText.setText("正在加载...");
                footerArrowImage.setVisibility(View.GONE);
                footerProgressBar.setVisibility(View.VISIBLE);
                // Null until setOnRefreshListener is called; the footer still switches to its
                // loading state without a listener.
                if (onRefreshListener != null) {
                    onRefreshListener.onLoadMore();
                }
            }

            @Override
            public void onPushEnable(boolean enable) {
                Logger.log("onPushEnable :"+enable);
                //拉动过程中去改变提示语和箭头的朝向
                footerStatusText.setText(enable?"松开加载":"上拉加载");
                footerArrowImage.setVisibility(View.VISIBLE);
                footerProgressBar.setVisibility(View.GONE);
                // Opposite to the header arrow: 180 degrees while the push is too short and 0 once
                // release would load more.
                footerArrowImage.setRotation(enable?0:180);
            }

            @Override
            public void onPushDistance(int distance) {
                Logger.log("onPushDistance");
            }
        });
    }

    View createFooterView() {
        // As with the header, a null parent means the XML root's layout params are not applied
        // here.
        View footer = LayoutInflater.from(context).inflate(R.layout.bm_refresh_layout_footer, null);
        footerProgressBar = footer.findViewById(R.id.footer_pb_view);
        footerStatusText = footer.findViewById(R.id.footer_text_view);
        footerArrowImage = footer.findViewById(R.id.footer_image_view);
        return footer;
    }
    public void setOnRefreshListener(OnRefreshListener onRefreshListener){
        // Takes the pull-down refresh, replacing any listener set earlier, and the push-up load.
        this.onRefreshListener = onRefreshListener;
        // Calling this again replaces both the stored field and this pull-down wrapper.
        setOnPulldownRefreshListener(new OnPulldownRefreshListener() {
            @Override
            public void onRefresh() {
                // Calls the listener captured when it was registered, not the field.
                onRefreshListener.onRefresh();
            }
        });
    }



}
