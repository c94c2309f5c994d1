/*
 * Connects a TvRenderer, discovered over SSDP on loopback, with the app's UPnP service. The
 * constructor resets DlanManager, picks a free UDP port, starts the renderer and registers a fresh
 * service binder. select waits for discovery, expect checks the commands the renderer received,
 * and stop undoes the DlanManager state. Build it before the screen that binds the service, and
 * call stop in a finally block.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.IBinder;

import com.taotao.tools.smartprojector.dlan.DlanManager;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.robolectric.Robolectric;

import java.net.DatagramSocket;
import java.util.Arrays;
import java.util.List;

import tvrenderer.TvRenderer;

import static org.junit.Assert.assertEquals;

/**
 * A stand-in TV on 127.0.0.1 that the app's screens find when they bind the UPnP service.
 */
public final class Tv {
    public final TvRenderer renderer = new TvRenderer("客厅电视", "MediaRenderer");
    /** The app's UPnP service, as bound screens get it. */
    public final AndroidUpnpService upnp;

    public Tv(Application app) throws Exception {
        // Screens of earlier tests may have left the manager bound to a service that is gone.
        DlanManager.getInst().clear();
        // The device list is emptied as well, since select waits for exactly one device.
        DlanManager.getInst().getDeviceList().clear();
        int port;
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        // Set before renderer.start, so the renderer and the service created below share the same
        // address and port.
        System.setProperty("cling.ssdp.address", "127.0.0.1");
        System.setProperty("cling.ssdp.port", String.valueOf(port));
        renderer.start();
        // The binder from AndroidUpnpServiceImpl implements AndroidUpnpService, hence the cast.
        upnp = (AndroidUpnpService) startService(app);
    }

    /** Starts a new UPnP service, the one that the app's next bindService gets. */
    public static IBinder startService(Application app) {
        // Creates a new service each time, so each call replaces the binder that earlier calls
        // registered.
        IBinder binder = Robolectric.setupService(AndroidUpnpServiceImpl.class).onBind(null);
        // Robolectric hands this binder to every bindService for that component, so it must be
        // registered before the screen binds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AndroidUpnpServiceImpl.class), binder);
        return binder;
    }

    /** Binds the app's UPnP service as the casting screens do, for a screen that doesn't itself. */
    public void connect(Context context) {
        DlanManager.getInst().initConnection(context);
        // The service connection comes from DlanManager after initConnection, so the binder
        // registered above reaches the manager as it would from a casting screen.
        context.bindService(new Intent(context, AndroidUpnpServiceImpl.class), DlanManager.getInst().getServiceConnection(), Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app has found this TV, and selects it. */
    public void select() {
        // Waits for exactly one device; a second device on the network would keep it waiting until
        // the timeout.
        Looping.until(() -> DlanManager.getInst().getDeviceList().size() == 1);
        DlanManager.getInst().setSelectedDevice(DlanManager.getInst().getDeviceList().get(0));
    }

    /** Waits for these commands, in order, then forgets them. */
    public void expect(String... commands) {
        // Waits until at least as many commands have arrived, then compares the whole list, so an
        // extra or reordered command fails the assert.
        Looping.until(() -> renderer.commands().size() >= commands.length);
        assertEquals(Arrays.asList(commands), renderer.commands());
        // Clears the renderer's own list, so the next expect counts from zero.
        renderer.commands().clear();
    }

    public List<String> commands() {
        return renderer.commands();
    }

    public void stop() {
        renderer.stop();
        DlanManager.getInst().clear();
        DlanManager.getInst().getDeviceList().clear();
        // The selection is cleared too, so later tests never use a device whose renderer has
        // stopped.
        DlanManager.getInst().setSelectedDevice(null);
    }
}
