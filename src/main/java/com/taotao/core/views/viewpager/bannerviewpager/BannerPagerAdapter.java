/*
 * Turns a finite image list into an endless banner. The pager is told there are Integer.MAX_VALUE
 * pages, and each page position is folded back onto the list with a modulo. Each page is a new
 * ImageView whose URL, image loading and tap handling come from the subclass's getImageUrl,
 * loadImage and onItemClick. The list is a private copy that only setData fills.
 */
package com.taotao.core.views.viewpager.bannerviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import util.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerPagerAdapter<T> extends PagerAdapter {

    private Context context;
    /**
     * 数据总大小，用于计算取mData的索引位置
     */
    public int dataSize;

    private List<T> data = new ArrayList<>();

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Updates this adapter's dataSize; BannerViewPager and AutoBannerView read it to size the pages
     * and the dots.
     */
    public void setData(List<T> data) {
        this.data.clear();
        // Because the items are copied into the owned list, later changes to the caller's list do
        // not reach the pager.
        this.data.addAll(data);
        dataSize = this.data.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE; // 近似无限的页数，用于循环轮播
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after setData, so pages built from the
        // old list are replaced.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Logger.log("正在销毁第几页：" + position);
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // dataSize must be above zero here, or the modulo throws ArithmeticException. For example,
        // with 3 items, position 1073741821 maps to index 1.
        int index = Math.abs(position % dataSize);
        ImageView imageView = new ImageView(context);
        String url = getImageUrl(data.get(index));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reports the list index, not the endless pager position.
                onItemClick(data.get(index), imageView, index);
            }
        });
        Logger.log("正在生成第几页：" + position + ",正在调用mData的位置：" + index);
        loadImage(imageView, url);
        container.addView(imageView);
        return imageView;
    }

    /**
     * 加载图片
     */
    public abstract void loadImage(@NonNull ImageView imageView, @Nullable String url);

    /**
     * 通过数据对象取得图片地址
     */
    public abstract String getImageUrl(T data);

    /**
     * 点击图片
     */
    public abstract void onItemClick(T data, View view, int position);
}
