/*
 * Finds the ad container on the activity and, if present, asks AdLoader for a banner as wide as
 * the converted screen width and half as tall.
 */
package web;

import android.app.Activity;
import android.view.ViewGroup;

import com.taotao.projector.R;

import ads.AdLoader;
import app.util.ScreenUtils;

/**
 * Sets up the web-cast screen's extras: the banner under the page, through the ad facade.
 */
public class WebViewConfigurer {
    public static void configure(Activity activity, String csjCodeId, String gdtPosId) {
        ViewGroup container = activity.findViewById(R.id.ad_container);
        if (container == null) {
            return;
        }
        int width = ScreenUtils.convertPx(activity, ScreenUtils.getScreenWidth(activity));
        // width * 150 / 300 is half the width, rounded down: 360 gives 180.
        new AdLoader().showBanner(activity, container, csjCodeId, gdtPosId, width, width * 150 / 300);
    }
}
