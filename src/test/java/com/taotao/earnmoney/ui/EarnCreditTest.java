/*
 * Runs the earn-credit flow through NewMineFragment: three rewarded-video clicks light the
 * progress marks, a fourth click draws once and saves a record, and after that the button refuses
 * until the next day. The record store is then read back through the history and recharge screens.
 * Ads are made to fill immediately, and the EarnRecordManager singleton is cleared first, so each
 * run starts with no records.
 */
package com.taotao.earnmoney.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.taotao.projector.R;
import com.taotao.tools.smartprojector.ui.fragment.NewMineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import adconfig.AdIds;
import adconfig.AdSlotIds;
import ads.AdManager;
import app.ads.AdSdkInitializer;
import app.earn.EarnRecordManager;
import app.util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class EarnCreditTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppContext.init(app);
        // Clears the cached singleton so records saved by another test are not seen through
        // getInstance.
        ReflectionHelpers.setStaticField(EarnRecordManager.class, "instance", null);
        AdManager.initPrimarySdk(app, AdIds.APP_ID, "智能投屏", false, true, null);
        AdManager.initSecondarySdk(app, AdSlotIds.APP_ID, AdSdkInitializer.getChannelId("default"), true, null);
        AdManager.setAdEnabled(true);
        AdManager.setCsjChannel(true);
        // Makes ad loads fill at once in tests; tearDown turns it off again so other tests see
        // normal behaviour.
        TTAdSdk.fillForTest(true);
    }

    @After
    public void tearDown() {
        TTAdSdk.fillForTest(false);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the resource id a mark's drawable was created from, which shows whether that mark is
     * lit.
     */
    private static int mark(FragmentActivity host, int id) {
        return shadowOf(((ImageView) host.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void threeVideosLightTheMarksThenOneDrawADay() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMineFragment()).commitNow();
        TextView button = host.findViewById(R.id.btn_active);
        for (int i = 0; i < 3; i++) {
            Thread.sleep(2);
            button.performClick();
            // Advances the main looper 10 ms so the filled ad and its completion callback run
            // before the next click.
            idle(10);
        }
        assertEquals(R.drawable.icon_has_active, mark(host, R.id.iv_active_2));
        assertEquals("立即抽奖", button.getText().toString());

        button.performClick();
        // The draw result dialog appears only after a delay; 1500 ms of looper time is enough to
        // show it.
        idle(1500);
        DialogFragment result = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("show_get_money_result");
        String header = ((TextView) result.getView().findViewById(R.id.tv_header)).getText().toString();
        EarnRecordManager records = EarnRecordManager.getInstance(app);
        assertEquals(1, records.loadRecords().size());
        // The dialog header shows the result detail of the one record just saved.
        assertEquals(records.loadRecords().get(0).getResultDetail(), header);
        assertEquals("明日再来", button.getText().toString());
        button.performClick();
        assertEquals("今日已经抽过奖，明日再来哦！", ShadowToast.getTextOfLatestToast());

        EarnMoneyHistoryActivity history = Robolectric.buildActivity(EarnMoneyHistoryActivity.class).setup().get();
        // Both screens build their totals from getTotalEarned on the same record store.
        assertEquals("累计话费" + records.getTotalEarned() + "元", ((TextView) history.findViewById(R.id.tv_total)).getText().toString());
        assertEquals(1, ((ListView) history.findViewById(R.id.lv_history)).getAdapter().getCount());

        GetMoneyActivity recharge = Robolectric.buildActivity(GetMoneyActivity.class).setup().get();
        assertEquals("当前可充值" + records.getTotalEarned() + "元", ((TextView) recharge.findViewById(R.id.tv_total)).getText().toString());
        recharge.findViewById(R.id.tv_get_money).performClick();
        // The balance from one draw is too low to recharge, so the click only shows a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("话费不足"));
    }
}
