/*
 * Covers AutoBannerView with a BannerPagerAdapter and PhotoScanView with a PhotoScanPagerAdapter.
 * Both adapters record image loads and item clicks in lists owned by the test. JUnit makes a new
 * test instance for each method, so those lists start empty every time. Banners are expected to
 * start on a page that maps to the first item, advance by themselves, report clicks by data index,
 * and keep their own item counts when more than one exists.
 */
package com.taotao.core.views.viewpager.bannerviewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.taotao.core.R;
import com.taotao.core.views.photo.photoscan.PhotoScanPagerAdapter;
import com.taotao.core.views.photo.photoscan.PhotoScanView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.Looping;

@RunWith(RobolectricTestRunner.class)
public class AutoBannerViewTest {
    private final List<String> loaded = new ArrayList<>();
    private final List<String> clicked = new ArrayList<>();

    /**
     * An inner class, so loads and clicks go straight into the enclosing test's lists.
     */
    class Banner extends BannerPagerAdapter<String> {
        Banner(Context context) {
            super(context);
        }

        @Override
        public void loadImage(ImageView imageView, String url) {
            loaded.add(url);
        }

        @Override
        public String getImageUrl(String data) {
            return "http://img/" + data;
        }

        @Override
        public void onItemClick(String data, View view, int position) {
            clicked.add(data + "@" + position);
        }
    }

    @Test
    public void bannerShowsAdvancesAndReportsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoBannerView<String> banner = new AutoBannerView<>(activity);
        activity.setContentView(banner);
        Banner adapter = new Banner(activity);
        adapter.setData(Arrays.asList("a", "b", "c"));
        banner.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        BannerViewPager pager = banner.findViewById(R.id.bannerViewPager);
        int first = pager.getCurrentItem();
        // The first page may be a large pager position, but it must map to item 0 modulo the data
        // size of 3.
        assertEquals(0, first % 3);
        assertTrue(loaded.contains("http://img/a"));

        // Waits until auto play moves exactly one page past the first.
        Looping.until(() -> pager.getCurrentItem() == first + 1);
        banner.stopAutoPlay();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertTrue(clicked.contains("b@1"));
        for (String click : clicked) {
            // Every click must report the data index, not the pager position: "b" has to come with
            // 1, whatever page it sits on.
            assertEquals("abc".indexOf(click.charAt(0)), Integer.parseInt(click.substring(2)));
        }
    }

    @Test
    public void twoBannersKeepTheirOwnSizes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoBannerView<String> three = new AutoBannerView<>(activity);
        Banner threeAdapter = new Banner(activity);
        threeAdapter.setData(Arrays.asList("a", "b", "c"));
        three.setAdapter(threeAdapter);
        AutoBannerView<String> two = new AutoBannerView<>(activity);
        Banner twoAdapter = new Banner(activity);
        twoAdapter.setData(Arrays.asList("x", "y"));
        two.setAdapter(twoAdapter);
        three.stopAutoPlay();
        two.stopAutoPlay();

        ((View) threeAdapter.instantiateItem(three.findViewById(R.id.bannerViewPager), 2)).performClick();
        assertEquals("[c@2]", clicked.toString());
    }

    @Test
    public void photoScanShowsEachPhoto() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoScanView view = new PhotoScanView(activity);
        activity.setContentView(view);
        view.setAdapter(new PhotoScanPagerAdapter<String>(activity, Arrays.asList("p1", "p2", "p3")) {
            @Override
            public void loadImage(ImageView imageView, String url) {
                loaded.add(url);
            }

            @Override
            public String getImageUrl(String data) {
                return "file:///" + data;
            }

            @Override
            public void onItemClick(String data, View v, int position) {
                clicked.add(data + "@" + position);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first two photos load, because ViewPager keeps one page on each side of the
        // current one by default.
        assertEquals(Arrays.asList("file:///p1", "file:///p2"), loaded);
        androidx.viewpager.widget.ViewPager pager = view.findViewById(R.id.photoScanViewPager);
        pager.getChildAt(1).performClick();
        assertEquals("[p2@1]", clicked.toString());
    }
}
