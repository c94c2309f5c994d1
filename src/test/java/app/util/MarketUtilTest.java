/*
 * Checks MarketUtil. findMarketPackage returns null when no known store is installed, prefers the
 * store that matches Build.MANUFACTURER, and otherwise takes the first installed store in its own
 * list order. jumpToMarket starts nothing for an empty store package; otherwise it starts an
 * ACTION_VIEW market details link aimed at that store.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MarketUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void prefersTheMakersStoreThenTheListOrder() {
        assertNull(MarketUtil.findMarketPackage(app));
        install("com.xiaomi.market");
        install("com.qihoo.appstore");

        // MANUFACTURER is a static final field, so reflection changes it; this maker's store is
        // installed and wins.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        assertEquals("com.xiaomi.market", MarketUtil.findMarketPackage(app));
        // This maker's store is not installed, so the other installed store is chosen.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "vivo");
        assertEquals("com.qihoo.appstore", MarketUtil.findMarketPackage(app));
    }

    @Test
    public void jumpsToTheAppsPageInTheChosenStore() {
        // An empty store package starts nothing.
        MarketUtil.jumpToMarket(app, "com.taotao.projector", "");
        assertNull(shadowOf(app).getNextStartedActivity());

        MarketUtil.jumpToMarket(app, "com.taotao.projector", "com.xiaomi.market");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The details link carries the app's package as its id, and the intent's package limits it
        // to the chosen store.
        assertEquals("market://details?id=com.taotao.projector", intent.getDataString());
        assertEquals("com.xiaomi.market", intent.getPackage());
    }
}
