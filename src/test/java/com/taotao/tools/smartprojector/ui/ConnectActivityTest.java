/*
 * Checks ConnectActivity, the device picker. One test puts a hand-built renderer into the shared
 * DlanManager list and checks that tapping its row selects it and finishes with RESULT_OK. The
 * other opens help and counts empty refreshes to see which notice each one brings, with ad control
 * off and then on.
 */
package com.taotao.tools.smartprojector.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taotao.projector.R;
import com.taotao.tools.smartprojector.dlan.DlanManager;

import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDN;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConfigManager;
import app.util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class ConnectActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppContext.init(app);
    }

    /**
     * DlanManager is process-wide, so the list and selection are reset here; otherwise the next
     * test would start with this test's TV.
     */
    @After
    public void tearDown() {
        DlanManager.getInst().getDeviceList().clear();
        DlanManager.getInst().setSelectedDevice(null);
    }

    /**
     * Null when no dialog has been shown; otherwise the text in the standard message view of the
     * latest AlertDialog.
     */
    private static String latestDialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void pickingATvSelectsItAndReturns() {
        // Built by hand with no network, so the list shows it without any discovery.
        RemoteDevice tv = new RemoteDevice(new DeviceIdentity(UDN.uniqueSystemIdentifier("tv")),
                new UDADeviceType("MediaRenderer", 1), new DeviceDetails("客厅电视"));
        DlanManager.getInst().getDeviceList().add(tv);
        ConnectActivity screen = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_devices);
        // A RecyclerView only creates rows when laid out, so it is measured and laid out before
        // getChildAt(0) can return the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("客厅电视", ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());

        list.getChildAt(0).performClick();
        assertEquals(tv, DlanManager.getInst().getSelectedDevice());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void emptyRefreshesEscalateAndHelpOpens() {
        ConnectActivity screen = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        screen.findViewById(R.id.iv_help).performClick();
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help intent is launched as well, which checks that HelpActivity starts from it.
        Robolectric.buildActivity(HelpActivity.class, help).setup();

        // The first five empty refreshes show no dialog. The sixth shows the first notice once the
        // main looper has run its posted work, and the ninth replaces it with the second notice.
        for (int refresh = 1; refresh <= 5; refresh++) {
            screen.onRefresh();
            assertNull("refresh " + refresh, ShadowDialog.getLatestDialog());
        }
        screen.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(latestDialogMessage().startsWith("已经使出吃奶的力气了"));
        screen.onRefresh();
        screen.onRefresh();
        screen.onRefresh();
        assertTrue(latestDialogMessage().startsWith("抱歉，主人"));

        // With ad control on, the fourth empty refresh offers a reward video.
        AppConfigManager.getInstance().setAddControl(app, "1");
        // A new screen is built for the ad-control case, and its refreshes are counted from the
        // first one.
        ConnectActivity again = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        for (int refresh = 1; refresh <= 4; refresh++) {
            again.onRefresh();
        }
        assertTrue(latestDialogMessage().startsWith("观看一段视频提升连接设备成功率"));
    }
}
