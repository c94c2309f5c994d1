/*
 * Inflates a layout holding a BannerViewPager and a PageDotView and keeps both in step with one
 * BannerPagerAdapter. setAdapter must run before setData, because setData uses the stored adapter.
 * Both methods rebuild the dots and rebind them to the pager. Both stop auto-play when there is
 * exactly one item, where cycling would only repeat the same page.
 */
package com.taotao.core.views.viewpager.bannerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.taotao.core.R;

import java.util.List;

/**
 * Banner that combines an auto-playing BannerViewPager with a PageDotView; the number of dots
 * comes from the adapter's dataSize.
 */
public class AutoBannerView<T> extends RelativeLayout {

    private Context context;
    private View rootView;
    private BannerViewPager bannerViewPager;
    private PageDotView dotView;
    private BannerPagerAdapter<T> adapter;

    public AutoBannerView(Context context) {
        super(context);
        init(context);
    }

    public AutoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.bm_layout_auto_banner_view, this);
        bannerViewPager = rootView.findViewById(R.id.bannerViewPager);
        dotView = rootView.findViewById(R.id.dotView);
    }

    public void stopAutoPlay(){
        bannerViewPager.stopAutoPlay();
    }

    public void setAdapter(BannerPagerAdapter<T> adapter) {
        this.adapter = adapter;
        bannerViewPager.setAdapter(adapter);
        // This runs after the pager has read dataSize; a count of zero would make the modulo in
        // bindDotView throw ArithmeticException.
        dotView.setDotSize(adapter.dataSize);
        bannerViewPager.bindDotView(dotView);
        // The pager's setAdapter has just started auto-play, so with a single item it has to be
        // cancelled here.
        if (adapter.dataSize == 1) {
            stopAutoPlay();
        }
    }

    public void setData(List<T> data) {
        adapter.setData(data);
        dotView.setDotSize(adapter.dataSize);
        bannerViewPager.bindDotView(dotView);
        if (adapter.dataSize == 1) {
            stopAutoPlay();
        }
    }
}
