// Stand-in for Umeng's MobclickAgent (not served here): keeps each event it is told, in memory,
// as "id" or "id:value", and logs it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
    private static final List<String> events = new CopyOnWriteArrayList<>();
    private static PageMode pageMode;

    public enum PageMode {
        AUTO, MANUAL
    }

    /**
     * Stored but read nowhere here; Umeng switches how page views are collected.
     */
    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", eventId);
        events.add(eventId);
    }

    public static void onEvent(Context context, String eventId, String value) {
        Log.i("MobclickAgent", eventId + ":" + value);
        events.add(eventId + ":" + value);
    }

    public static List<String> getEvents() {
        return events;
    }
}
