/*
 * Checks how ComplianceManager and AdSwitch read comma-separated channel lists stored through
 * AppConfigManager. "all" matches every channel, a list matches only its members, and an absent or
 * empty value gives each switch its default. AdSwitch passes only when ad control is on and the
 * channel matches. The NET_CONTROL flag in the Config preferences turns ad control off whatever
 * was set. The ComplianceManager singleton is rebuilt for each test.
 */
package app.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The app's channel is "default", from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class SwitchesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppConfigManager acm = AppConfigManager.getInstance();
    private ComplianceManager compliance;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(ComplianceManager.class, "instance", null);
        compliance = ComplianceManager.getInstance(app);
    }

    @Test
    public void complianceAnswersByChannelList() {
        // With nothing stored: no full replace, the channel is enabled, and downloads are checked.
        assertFalse(compliance.isFullReplaceReward("default"));
        assertTrue(compliance.isChannelEnabled("default"));
        assertTrue(compliance.shouldCheckDownload("default"));

        acm.putStringPref(app, "full_replace_reward", "all");
        // abort_per_channel lists the channels to turn off, so "all" makes isChannelEnabled false
        // for any channel.
        acm.putStringPref(app, "abort_per_channel", "all");
        assertTrue(compliance.isFullReplaceReward("vivo"));
        assertFalse(compliance.isChannelEnabled("vivo"));

        acm.putStringPref(app, "full_replace_reward", "huawei,vivo");
        acm.putStringPref(app, "abort_per_channel", "huawei");
        acm.putStringPref(app, "should_check_download", "oppo");
        assertTrue(compliance.isFullReplaceReward("vivo"));
        assertFalse(compliance.isFullReplaceReward("default"));
        assertTrue(compliance.isChannelEnabled("vivo"));
        assertFalse(compliance.isChannelEnabled("huawei"));
        // should_check_download names only another channel, so this one is not checked.
        assertFalse(compliance.shouldCheckDownload("vivo"));
    }

    @Test
    public void readyIsWhatEnabledAnswers() {
        assertFalse(compliance.isEnabled());
        compliance.setReady(true);
        assertTrue(compliance.isEnabled());
    }

    @Test
    public void adSwitchNeedsAddControlThenTheChannel() {
        acm.putStringPref(app, "start_insert", "default,vivo");
        assertFalse(AdSwitch.shouldStartInsert(app));
        assertTrue(AdSwitch.checkSwitch(app, false, "start_insert", false));

        // Ad control set to "1" is enabled, so now the stored list, which includes "default",
        // decides.
        acm.setAddControl(app, "1");
        assertTrue(AdSwitch.shouldStartInsert(app));
        acm.putStringPref(app, "start_insert", "vivo");
        assertFalse(AdSwitch.shouldStartInsert(app));
        // An empty list restricts nothing, so every channel passes.
        acm.putStringPref(app, "start_insert", "");
        assertTrue(AdSwitch.shouldStartInsert(app));

        // A VPN turns ad control off for good.
        app.getSharedPreferences("Config", Context.MODE_PRIVATE).edit().putBoolean("NET_CONTROL", true).apply();
        // The flag overrides the "1" stored earlier.
        assertFalse(acm.isAddControlEnabled(app));
        assertFalse(AdSwitch.shouldStartInsert(app));
    }
}
