/*
 * Both fields are final, so a tracker stays bound to one context and one config; a different
 * config needs a new Tracker.
 */
package app.core;

import android.content.Context;

import app.init.SdkConfig;

/**
 * The SDK's tracker for one application: it keeps the context and the config it was built with.
 */
public class Tracker {
    private final Context context;
    private final SdkConfig config;

    public Tracker(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
    }
}
