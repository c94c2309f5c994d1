/*
 * Static forwarders to MobclickAgent.onEvent: logEventValue sends one extra string value with the
 * event id, while logEvent sends the id alone.
 */
package analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Analytics events of the earn-credit page, sent to Umeng.
 */
public class Analytics {
    public static void logEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void logEventValue(Context context, String eventId, String value) {
        MobclickAgent.onEvent(context, eventId, value);
    }
}
