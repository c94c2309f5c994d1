// Stand-in for Cling (org.fourthline.cling, not served here), a small real UPnP control point:
// only the members the app calls.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The devices known to this stack, by UDN, and the listeners told of each change. */
public class Registry {
    private final List<Device> devices = new CopyOnWriteArrayList<>();
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    /** A device already known (same UDN) is not added again. */
    public void addDevice(Device device) {
        if (devices.contains(device)) return;
        devices.add(device);
        // Listeners run at once on the caller's thread; Cling's registry hands each call to its
        // listener executor.
        for (RegistryListener listener : listeners) listener.deviceAdded(this, device);
    }

    public void removeDevice(Device device) {
        if (!devices.remove(device)) return;
        for (RegistryListener listener : listeners) listener.deviceRemoved(this, device);
    }

    public List<Device> getDevices() {
        return new ArrayList<>(devices);
    }
}
