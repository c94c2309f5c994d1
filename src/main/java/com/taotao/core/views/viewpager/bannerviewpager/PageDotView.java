/*
 * Row of page-indicator dots. setDotSize rebuilds one ImageView per dot, and selectDot gives one
 * dot the selected drawable and the rest the normal one. Each dot is 8dp square with a 5dp margin
 * on every side, converted to pixels with ScreenUtils. New drawable resources take effect at the
 * next selectDot or rebuild, because existing dots keep the images they were given.
 */
package com.taotao.core.views.viewpager.bannerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taotao.core.R;

import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PageDotView extends LinearLayout {

    private Context context;
    private List<ImageView> dotViews = new ArrayList<>();
    /**
     * BannerViewPager reads this to fold page positions onto dots, so it must match the number of
     * built dots.
     */
    public int dotCount;
    public int normalDotRes = R.drawable.bm_point_normal;
    public int selectedDotRes = R.drawable.bm_point_checked;

    public PageDotView(Context context) {
        super(context);
        init(context);
    }

    public PageDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    private void buildDots() {
        // Clearing first makes a repeated call replace the dots instead of adding to them; going
        // from 5 dots to 3 leaves exactly 3.
        removeAllViews();
        dotViews.clear();
        for (int i = 0; i < dotCount; i++) {
            ImageView dotView = new ImageView(context);
            dotView.setImageResource(normalDotRes);
            int dotSize = ScreenUtils.dpToPx(context, 8);
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            int margin = ScreenUtils.dpToPx(context, 5);
            params.setMargins(margin, margin, margin, margin);
            dotView.setLayoutParams(params);
            addView(dotView);
            dotViews.add(dotView);
        }
    }

    public void selectDot(int index) {
        int childCount = getChildCount();
        // An index outside 0 to childCount - 1, such as -1, leaves every dot normal.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                ImageView dotView = (ImageView) child;
                if (i == index) {
                    dotView.setImageResource(selectedDotRes);
                } else {
                    dotView.setImageResource(normalDotRes);
                }
            }
        }
    }

    public void setDotSize(int dotCount) {
        // A count of zero gives an empty row, and a negative count does the same because the loop
        // never runs.
        this.dotCount = dotCount;
        buildDots();
    }

    public void setNormalDotDrawableRes(int normalDotRes) {
        this.normalDotRes = normalDotRes;
    }

    public void setSelectedDotDrawableRes(int selectedDotRes) {
        this.selectedDotRes = selectedDotRes;
    }
}
