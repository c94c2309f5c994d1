// Stand-in for Cling (org.fourthline.cling, not served here), a small real UPnP control point:
// only the members the app calls.
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

/** RenderingControl's GetVolume of the master channel; received gets the volume. */
public abstract class GetVolume extends ActionCallback {
    public GetVolume(Service service) {
        super(new ActionInvocation(service, "GetVolume"));
        getActionInvocation().setInput("InstanceID", 0);
        getActionInvocation().setInput("Channel", "Master");
    }

    @Override
    public void success(ActionInvocation invocation) {
        try {
            received(invocation, Integer.parseInt(invocation.getOutput("CurrentVolume").trim()));
        } catch (RuntimeException e) {
            failure(invocation, new UpnpResponse(200, "OK"), "bad CurrentVolume: " + invocation.getOutput("CurrentVolume"));
        }
    }

    public abstract void received(ActionInvocation invocation, int volume);
}
