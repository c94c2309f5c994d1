/*
 * Checked on every call, so it becomes enabled as soon as Core holds a context.
 */
package app.core;

import app.init.Core;

/**
 * Passes SDK calls on once the SDK is initialised; before that, it is disabled.
 */
public class Bridge {
    public boolean isEnabled() {
        return Core.getContext() != null;
    }
}
