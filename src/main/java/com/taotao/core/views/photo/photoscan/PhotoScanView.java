/*
 * Wraps a PsViewPager inflated from a layout resource, so photo pages can be shown with one
 * setAdapter call. Every constructor runs init, which inflates the layout into this view and finds
 * the pager by id.
 */
package com.taotao.core.views.photo.photoscan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.taotao.core.R;

public class PhotoScanView extends RelativeLayout {

    private Context context;
    private PsViewPager viewPager;

    public PhotoScanView(Context context) {
        super(context);
        init(context);
    }

    public PhotoScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.bm_layout_photo_scan_view, this);
        viewPager = findViewById(R.id.photoScanViewPager);
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(PhotoScanPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }
}
