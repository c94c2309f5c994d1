/*
 * Keeps the SDK's shared state: task, observer and hook lists, a params map, per-Event extra
 * provider lists and one crash filter. The lists are handed out live, so callers add and remove
 * entries directly.
 */
package app.init;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared callback registry; the list fields are copy-on-write, so iteration never sees concurrent
 * changes.
 */
public class CallbackRegistry {
    private final List<Object> eventListeners = new CopyOnWriteArrayList<>();
    private final List<Object> observers = new CopyOnWriteArrayList<>();
    private final List<Object> hooks = new CopyOnWriteArrayList<>();
    private final List<Object> tasks = new CopyOnWriteArrayList<>();
    /**
     * A plain HashMap, without the copy-on-write guarantee the lists have.
     */
    private Map<String, String> params = new HashMap<>();
    private Map<Event, List<ExtraProvider>> extraProviders = new HashMap<>();
    /**
     * Null until setCrashFilter is called; while it is null, the crash handler records nothing.
     */
    private CrashFilter crashFilter = null;

    @NonNull
    public List<Object> getTasks() {
        return tasks;
    }

    @Nullable
    public CrashFilter getCrashFilter() {
        return crashFilter;
    }

    @Nullable
    public List<ExtraProvider> getProviders(Event event) {
        // Null when no provider list exists for this event.
        return extraProviders.get(event);
    }

    public Map<String, String> getParams() {
        // The live map, not a copy, so later putParams calls show through.
        return params;
    }

    void putParams(Map<? extends String, ? extends String> params) {
        // Merges rather than replaces, and a repeated key takes the new value: {a=1} merged with
        // {a=2,b=3} gives {a=2,b=3}.
        this.params.putAll(params);
    }

    void setCrashFilter(CrashFilter filter) {
        crashFilter = filter;
    }

    @NonNull
    public List<Object> getObservers() {
        return this.observers;
    }
}
