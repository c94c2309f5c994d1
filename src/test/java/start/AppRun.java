/*
 * Drives a single run through the app: run() shows the terms dialog, agrees, builds MainActivity
 * from the intent the splash starts, lists the tabs present, prints the visible texts of the main
 * screen and the connect dialog, saves PNG screenshots, and waits until DlanManager has found the
 * local TvRenderer. startServers publishes the config and init URLs as system properties before
 * the application is created. run() sets the SSDP address and a free UDP port before the renderer
 * and the UPnP service start, so both use the same values. print and clickText walk the view tree
 * depth-first, and screenshot measures and lays out the view itself before drawing it.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTabHost;

import com.taotao.projector.R;
import com.taotao.tools.smartprojector.dlan.DlanManager;
import com.taotao.tools.smartprojector.ui.MainActivity;
import com.taotao.tools.smartprojector.ui.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramSocket;
import java.nio.file.Paths;

import servers.StandInServer;
import testing.Looping;
import testing.Tv;
import tvrenderer.TvRenderer;

/**
 * Starts the app as a person would, with the stand-in servers on 127.0.0.1: the config and init
 * server answering from stubs/servers/servers.json, and a TV. It agrees to the terms, reaches the
 * main tabs, prints what the screens show and saves screenshots in target/. Run it with the
 * command in the README; it is not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private static StandInServer servers;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Before the application is created, so that its own start-up fetches reach the stand-in. */
    @BeforeClass
    public static void startServers() throws Exception {
        // Reads the JSON from a path relative to the working directory, so the run must start from
        // the project root.
        servers = new StandInServer(Paths.get("stubs/servers/servers.json"), 0);
        servers.start();
        // The init URL is the config URL plus CommonServer/, the same split that StartTest sets
        // through ApiUrls.
        System.setProperty("config.base.url", servers.baseUrl());
        System.setProperty("init.base.url", servers.baseUrl() + "CommonServer/");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    private static void print(String what, View root) {
        // Only a TextView's own visibility is checked, so text inside a hidden parent is still
        // printed.
        if (root instanceof TextView && ((TextView) root).getText().length() > 0 && root.getVisibility() == View.VISIBLE) {
            System.out.println("  " + what + ": " + ((TextView) root).getText());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) print(what, ((ViewGroup) root).getChildAt(i));
        }
    }

    private static void screenshot(View view, String name) throws Exception {
        // The width is fixed at 1080 and the height capped at 1920; any content taller than that
        // is cut off in the screenshot.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The height is clamped to at least 1 because createBitmap rejects a zero height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painted white first, so transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // FileOutputStream does not create directories, so target must already exist.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    @Test
    public void run() throws Exception {
        int port;
        // Binds a UDP socket on port 0 to learn a free port number, then closes it and hands the
        // number to cling.
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        // Set before the renderer and the UPnP service start, so both announce and listen on
        // loopback at this port.
        System.setProperty("cling.ssdp.address", "127.0.0.1");
        System.setProperty("cling.ssdp.port", String.valueOf(port));
        TvRenderer tv = new TvRenderer("客厅电视", "MediaRenderer");
        tv.start();
        // Registers the service binder that the app's screens receive when they bind the UPnP
        // service.
        Tv.startService(app);
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("screen: " + splash.getClass().getSimpleName());
            Dialog terms = ShadowDialog.getLatestDialog();
            View termsView = terms.findViewById(android.R.id.content);
            print("terms dialog", termsView);
            screenshot(termsView, "app-run-terms.png");
            clickText(termsView, "同意");

            Intent[] next = new Intent[1];
            // The splash starts MainActivity only after its asynchronous work, so the queue is
            // polled; Robolectric does not launch the activity, so it is built here from that
            // intent.
            Looping.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
            System.out.println("screen: " + main.getClass().getSimpleName());
            System.out.println("  title: " + ((Toolbar) main.findViewById(R.id.toolBar)).getTitle());
            FragmentTabHost tabs = main.findViewById(R.id.tabhost);
            // Which tabs exist depends on the channel, so only the labels that have a spec are
            // printed.
            for (String label : new String[]{"本地投屏", "全网投屏", "镜像投屏", "合成大西瓜", "我的"}) {
                if (shadowOf(tabs).getSpecByTag(label) != null) System.out.println("  tab: " + label);
            }
            print("main screen", main.findViewById(R.id.realtabcontent));
            View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            print("connect dialog", dialog);
            screenshot(main.getWindow().getDecorView(), "app-run-main.png");
            screenshot(dialog, "app-run-connect.png");
            // Discovery runs on cling's threads, so the wait polls until at least one device is
            // listed.
            Looping.until(() -> DlanManager.getInst().getDeviceList().size() > 0);
            System.out.println("  TV found: " + DlanManager.getInst().getDeviceList().get(0).getDetails().getFriendlyName());
        } finally {
            tv.stop();
        }
    }

    /**
     * Clicks the first matching TextView found depth-first; performClick returns false when no
     * click listener is set, and the search then goes on to later views.
     */
    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
