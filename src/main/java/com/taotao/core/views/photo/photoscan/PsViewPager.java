/*
 * ViewPager subclass with no added behaviour: init is empty and setAdapter only delegates to the
 * base class, so it acts as a plain ViewPager.
 */
package com.taotao.core.views.photo.photoscan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PsViewPager extends ViewPager {

    Handler handler = new Handler();

    public PsViewPager(Context context) {
        super(context);
        init();
    }

    public PsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
    }
}
