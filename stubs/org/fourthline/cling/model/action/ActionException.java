// Stand-in for Cling (org.fourthline.cling, not served here), a small real UPnP control point:
// only the members the app calls.
package org.fourthline.cling.model.action;

/**
 * Holds only a message; Cling's ActionException also carries a UPnP error code.
 */
public class ActionException extends Exception {
    public ActionException(String message) {
        super(message);
    }
}
