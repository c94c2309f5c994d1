// Stand-in for Cling (org.fourthline.cling, not served here), a small real UPnP control point:
// only the members the app calls.
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/** What binding AndroidUpnpServiceImpl gives: its registry and control point. */
public interface AndroidUpnpService {
    Registry getRegistry();

    ControlPoint getControlPoint();
}
