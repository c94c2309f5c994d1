/*
 * The context is set once, at construction, and never replaced.
 */
package app.core;

import android.content.Context;

/**
 * Holds the context that Core hands it, so helpers can reach it without an Activity.
 */
public class ContextManager {
    private final Context context;

    public ContextManager(Context context) {
        this.context = context;
    }
}
