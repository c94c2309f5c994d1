/*
 * Drives DlanManager against a UPnP TV started by testing.Tv and checks, through tv.expect, the
 * exact commands the TV receives. setUp starts the TV and waits until the manager lists it. The
 * tests cover casting each media type with its DIDL class, pause and resume, stop, volume steps,
 * and casting again after the service is restarted in the same process. The last test starts the
 * manager's HTTP server on port 8192 and fetches a file by absolute path and by MediaStore id,
 * resolved through the Media provider.
 */
package com.taotao.tools.smartprojector.dlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.taotao.projector.R;

import org.fourthline.cling.model.meta.Device;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.util.AppContext;
import testing.Looping;
import testing.Tv;

@RunWith(RobolectricTestRunner.class)
public class DlanManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * getInst returns one shared manager, so its device list and selected device carry over from
     * one test to the next in the same process.
     */
    private final DlanManager dlan = DlanManager.getInst();
    private Tv tv;

    /** MediaStore as the servlets read it: every id is the file named by the test. */
    public static class Media extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates and the test read the same path; it
         * is set before the provider is registered.
         */
        static String path;
        /**
         * Collects every cursor handed out, so the test can check afterwards that each one was
         * closed.
         */
        static final List<Cursor> given = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row with only the DATA column holding path, whatever the uri or selection, so
            // ids such as 42 under any media type resolve to the same file.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{path});
            given.add(cursor);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Binds the app's UPnP service on a free SSDP port on 127.0.0.1, with one TV answering. */
    @Before
    public void setUp() throws Exception {
        AppContext.init(app);
        tv = new Tv(app);
        tv.connect(app);
        // The TV answers asynchronously, so the loop runs until exactly one device is listed; the
        // phone's own media server never counts.
        Looping.until(() -> dlan.getDeviceList().size() == 1);
    }

    @After
    public void tearDown() {
        tv.stop();
    }

    /**
     * Toasts here carry a custom view, so the text is read from its R.id.tv child.
     */
    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv)).getText().toString();
    }

    @Test
    public void findsOnlyRenderers() {
        Device found = dlan.getDeviceList().get(0);
        assertEquals("客厅电视", found.getDetails().getFriendlyName());
        // The phone's own media server is in the registry but is no TV.
        assertEquals(2, tv.upnp.getRegistry().getDevices().size());
    }

    @Test
    public void castsEachMediaTypeAndSendsCommands() {
        // The guards run in order: with no device selected, the connect-first toast shows; with a
        // device but an empty URL, the empty-source toast shows.
        dlan.playNew("http://127.0.0.1:8192/a.mp4", DlanController.VIDEO_TYPE);
        assertEquals("请先连接设备", lastToast());
        dlan.setSelectedDevice(dlan.getDeviceList().get(0));
        dlan.playNew("", DlanController.VIDEO_TYPE);
        assertEquals("片源不能为空", lastToast());

        // Query characters pass unchanged into the SetAVTransportURI command, while in the
        // metadata XML the & is escaped as &amp;.
        dlan.playNew("http://127.0.0.1:8192/a.mp4?x=1&y=2", DlanController.VIDEO_TYPE);
        tv.expect("SetAVTransportURI http://127.0.0.1:8192/a.mp4?x=1&y=2", "Play");
        assertTrue(tv.renderer.metadata().contains("<upnp:class>object.item.videoItem</upnp:class>"));
        assertTrue(tv.renderer.metadata().contains("http://127.0.0.1:8192/a.mp4?x=1&amp;y=2</res>"));
        // Each media type maps to its own upnp:class: VIDEO_TYPE to videoItem, IMAGE_TYPE to
        // imageItem and AUDIO_TYPE to audioItem.
        dlan.playNew("http://127.0.0.1:8192/b.jpg", DlanController.IMAGE_TYPE);
        tv.expect("SetAVTransportURI http://127.0.0.1:8192/b.jpg", "Play");
        assertTrue(tv.renderer.metadata().contains("object.item.imageItem"));
        dlan.playNew("http://127.0.0.1:8192/c.mp3", DlanController.AUDIO_TYPE);
        tv.expect("SetAVTransportURI http://127.0.0.1:8192/c.mp3", "Play");
        assertTrue(tv.renderer.metadata().contains("object.item.audioItem"));

        // play with the URL already loaded and paused sends only Play, which resumes it; with a
        // new URL it first loads it with SetAVTransportURI.
        paused();
        dlan.play("http://127.0.0.1:8192/c.mp3", DlanController.AUDIO_TYPE);
        tv.expect("Play");
        paused();
        dlan.play("http://127.0.0.1:8192/d.mp3", DlanController.AUDIO_TYPE);
        tv.expect("SetAVTransportURI http://127.0.0.1:8192/d.mp3", "Play");
        dlan.stop();
        tv.expect("Stop");

        // The TV starts at volume 20, and each step reads the volume with GetVolume before setting
        // it 7 away, so 20 becomes 27.
        dlan.increaseVolume();
        tv.expect("GetVolume 20", "SetVolume 27");
        // From 27 the decreases land on 20, 13, 6 and then 0. The last one reads 6 and would reach
        // -1, so it stops at 0, which is why its expected GetVolume is 6 rather than 0 + 7.
        for (int volume : new int[]{20, 13, 6, 0}) {
            dlan.decreaseVolume();
            tv.expect("GetVolume " + (volume == 0 ? 6 : volume + 7), "SetVolume " + volume);
        }
        assertEquals(0, tv.renderer.volume());
    }

    @Test
    public void castsAgainAfterTheServiceEndsAndIsBoundAgain() {
        dlan.setSelectedDevice(dlan.getDeviceList().get(0));
        dlan.playNew("http://127.0.0.1:8192/a.mp4", DlanController.VIDEO_TYPE);
        tv.expect("SetAVTransportURI http://127.0.0.1:8192/a.mp4", "Play");
        // The user leaves: the UPnP service ends and MainActivity.onDestroy clears the manager.
        tv.upnp.getControlPoint().shutdown();
        dlan.clear();
        // Opened again in the same process, with the TV picked earlier still selected.
        Tv.startService(app);
        tv.connect(app);
        // No setSelectedDevice call here, so the cast shows the selection outlived clear and the
        // manager picked up the new control point.
        dlan.playNew("http://127.0.0.1:8192/b.mp4", DlanController.VIDEO_TYPE);
        tv.expect("SetAVTransportURI http://127.0.0.1:8192/b.mp4", "Play");
    }

    /** Pauses and waits for the controller to hear that the TV paused. */
    private void paused() {
        dlan.pause();
        tv.expect("Pause");
        // mController is private, so its state is read by reflection. play decides between
        // resuming and reloading from this state, so the next call must wait until it reads PAUSE.
        Looping.until(() -> ReflectionHelpers.<DlanController>getField(dlan, "mController").getCurState() == DlanController.PAUSE);
    }

    /**
     * Returns one read of up to 64 bytes as UTF-8, which is enough for the short test body, or
     * "HTTP <code>" for any status other than 200.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection.getResponseCode() != 200) return "HTTP " + connection.getResponseCode();
        try (InputStream in = connection.getInputStream()) {
            byte[] bytes = new byte[64];
            int n = in.read(bytes);
            return new String(bytes, 0, n, StandardCharsets.UTF_8);
        }
    }

    @Test
    public void servesFilesByPathAndByMediaStoreId() throws Exception {
        File file = File.createTempFile("cast", ".mp4");
        Files.write(file.toPath(), "video bytes".getBytes(StandardCharsets.UTF_8));
        Media.path = file.getAbsolutePath();
        Robolectric.setupContentProvider(Media.class, "media");
        dlan.initServer();
        try {
            // The server starts in the background, so the path request is retried until it returns
            // the file; connection errors count as not yet ready.
            Looping.until(() -> {
                try {
                    return fetch("http://127.0.0.1:8192" + file.getAbsolutePath()).equals("video bytes");
                } catch (Exception e) {
                    return false;
                }
            });
            // /video/42 and /audio/42 go through the Media provider, which maps any id to the temp
            // file.
            assertEquals("video bytes", fetch("http://127.0.0.1:8192/video/42"));
            assertEquals("video bytes", fetch("http://127.0.0.1:8192/audio/42"));
            // Each id request queries at least once, and every cursor handed out must be closed
            // after the server has read it.
            assertTrue(Media.given.size() >= 2);
            for (Cursor cursor : Media.given) assertTrue(cursor.isClosed());
            assertEquals("HTTP 404", fetch("http://127.0.0.1:8192" + file.getAbsolutePath() + ".missing"));
        } finally {
            // Stops the server and deletes the temp file even when an assertion fails, leaving
            // port 8192 free for the next test.
            dlan.shutdownServer();
            file.delete();
        }
    }
}
