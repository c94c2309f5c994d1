/*
 * Lets a caller attach extra string key-value pairs to an Event, and may return null.
 */
package app.init;

import androidx.annotation.Nullable;

import java.util.Map;

public interface ExtraProvider {
    @Nullable
    Map<? extends String, ? extends String> getExtras(Event event);
}
