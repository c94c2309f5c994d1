/*
 * Supplies a ViewPager with one zoomable PhotoView page per item of a list it holds by reference.
 * Subclasses handle image loading, URL lookup and taps. For each page, instantiateItem asks
 * getImageUrl for the item's address, hands the new view to loadImage, wires a tap to onItemClick
 * and returns the view itself as the page key.
 */
package com.taotao.core.views.photo.photoscan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;

import util.Logger;

import java.util.List;

public abstract class PhotoScanPagerAdapter<T> extends PagerAdapter {

    private Context context;

    private List<T> data;

    public PhotoScanPagerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so changed items are reloaded.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Logger.log("正在销毁第几页：" + position);
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new PhotoView(context);
        String url = getImageUrl(data.get(position));
        // The listener calls data.get(position) when tapped, not when the page is built, so it
        // sees the list as it is at tap time.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(data.get(position), imageView, position);
            }
        });
        Logger.log("正在生成第几页：" + position + ",正在调用mData的位置：" + position);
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
