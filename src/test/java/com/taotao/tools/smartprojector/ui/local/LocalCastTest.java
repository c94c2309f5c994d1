/*
 * Checks the local tab and its picture, music and video screens. Each screen opens the system
 * picker, the test answers it with temp files through pick, and casting sends the file's path
 * under MainActivity.serverUrl to the testing.Tv renderer with the matching media class. The
 * missing-TV toast, the storage-permission rationale and the photo reward gate are covered too.
 * click idles the main looper after each tap, so posted work has run before any check.
 */
package com.taotao.tools.smartprojector.ui.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taotao.projector.R;
import com.taotao.tools.smartprojector.ui.LocalMusicActivity;
import com.taotao.tools.smartprojector.ui.LocalPictureActivity;
import com.taotao.tools.smartprojector.ui.LocalVideoActivity;
import com.taotao.tools.smartprojector.ui.MainActivity;
import com.taotao.tools.smartprojector.ui.fragment.LocalScreenFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import adconfig.RewardUnlockUtils;
import ads.AdManager;
import app.config.AppConfigManager;
import app.util.AppContext;
import testing.Tv;
import util.FastClickUtils;

@RunWith(RobolectricTestRunner.class)
public class LocalCastTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Tv tv;

    @Before
    public void setUp() throws Exception {
        AppContext.init(app);
        // Pushes the last click far into the past so the first click of each test counts; half of
        // Long.MIN_VALUE leaves room to subtract it from a current time without long overflow.
        ReflectionHelpers.setStaticField(FastClickUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        // Created but not selected; each casting test calls select itself.
        tv = new Tv(app);
    }

    @After
    public void tearDown() {
        tv.stop();
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv)).getText().toString();
    }

    private static Uri file(String name) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        file.createNewFile();
        return Uri.fromFile(file);
    }

    /** Answers the picker the screen opened, as the system picker would. */
    private static void pick(Activity activity, String action, Uri... uris) {
        // The screen must already have started a picker for a result, and its action is checked
        // before the picker is answered.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        Intent data = new Intent();
        // One uri goes in the data field, and several go in ClipData with the first one as the
        // clip's first item; these are the two shapes a picker result takes.
        if (uris.length == 1) {
            data.setData(uris[0]);
        } else {
            ClipData clip = ClipData.newRawUri("picked", uris[0]);
            for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
            data.setClipData(clip);
        }
        // Delivers the result with RESULT_OK to the screen's onActivityResult.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void localTabOpensTheThreeScreens() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LocalScreenFragment()).commitNow();
        // Parallel arrays: clicking each entry must start the screen at the same index.
        int[] entries = {R.id.local_picture, R.id.local_music, R.id.local_video};
        Class<?>[] screens = {LocalPictureActivity.class, LocalMusicActivity.class, LocalVideoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            host.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void photosArePickedShownAndCastAsImages() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<LocalPictureActivity> controller = Robolectric.buildActivity(LocalPictureActivity.class).setup();
        LocalPictureActivity screen = controller.get();
        TextView status = screen.findViewById(R.id.tv_title_message);
        // Before any TV is selected, the title shows the not-connected hint.
        assertEquals("尚未连接任何设备,请点击右上角搜索按钮连接设备！", status.getText().toString());
        tv.select();
        // The title follows the new selection only after the screen resumes, so it is paused and
        // resumed after select.
        controller.pause().resume();
        assertEquals("已连接客厅电视", status.getText().toString());
        click(screen, R.id.btn_select);
        Uri a = file("a.jpg");
        Uri b = file("b.jpg");
        pick(screen, Intent.ACTION_GET_CONTENT, a, b);

        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // Exact 1080 by 1920 specs give the grid room to lay out both picked photos as children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());

        // Tapping the second photo first stops what is playing, then loads b's path from the app's
        // server as an image.
        grid.getChildAt(1).performClick();
        tv.expect("Stop", "SetAVTransportURI " + MainActivity.serverUrl + b.getPath(), "Play");
        assertTrue(tv.renderer.metadata().contains("object.item.imageItem"));
        click(screen, R.id.tv_stop);
        tv.expect("Stop");
    }

    @Test
    public void musicIsPickedAndCastAsAudio() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LocalMusicActivity screen = Robolectric.buildActivity(LocalMusicActivity.class).setup().get();
        tv.select();
        click(screen, R.id.btn_select);
        Uri song = file("song.mp3");
        // A single picked song is cast at once, with no play tap.
        pick(screen, Intent.ACTION_PICK, song);
        tv.expect("SetAVTransportURI " + MainActivity.serverUrl + song.getPath(), "Play");
        assertTrue(tv.renderer.metadata().contains("object.item.audioItem"));

        click(screen, R.id.tv_pause);
        tv.expect("Pause");
        click(screen, R.id.tv_increase);
        tv.expect("GetVolume 20", "SetVolume 27");
        click(screen, R.id.tv_stop);
        tv.expect("Stop");
    }

    @Test
    public void videosArePickedSelectedAndCastAsVideo() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocalVideoActivity screen = Robolectric.buildActivity(LocalVideoActivity.class).setup().get();
        tv.select();
        click(screen, R.id.btn_select);
        Uri first = file("first.mp4");
        // Two videos are picked, and play casts the first of them.
        pick(screen, Intent.ACTION_GET_CONTENT, first, file("second.mp4"));

        click(screen, R.id.tv_play);
        tv.expect("SetAVTransportURI " + MainActivity.serverUrl + first.getPath(), "Play");
        assertTrue(tv.renderer.metadata().contains("object.item.videoItem"));
        click(screen, R.id.tv_pause);
        tv.expect("Pause");
        click(screen, R.id.tv_decrease);
        // Volume down from 20 lands on 13.
        tv.expect("GetVolume 20", "SetVolume 13");
        click(screen, R.id.tv_stop);
        tv.expect("Stop");
    }

    @Test
    public void withoutATvOrPermissionNothingOpens() throws Exception {
        LocalPictureActivity screen = Robolectric.buildActivity(LocalPictureActivity.class).setup().get();
        // With no TV selected, play only shows a toast.
        click(screen, R.id.tv_play);
        assertEquals("请先连接设备", lastToast());

        // Without storage permission, select shows the rationale dialog instead of the picker;
        // cancelling closes it and opens no picker.
        click(screen, R.id.btn_select);
        DialogFragment rationale = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("permission_dialog");
        assertTrue(((TextView) rationale.getView().findViewById(R.id.tv_content)).getText().toString().contains("存储权限"));
        rationale.getView().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("permission_dialog"));
    }

    @Test
    public void aRewardGateStaysClosedWithoutAnAd() throws Exception {
        // With ad control on and ads enabled, photo casting sits behind a reward.
        AppConfigManager.getInstance().setAddControl(app, "1");
        AdManager.setAdEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocalPictureActivity screen = Robolectric.buildActivity(LocalPictureActivity.class).setup().get();
        tv.select();
        click(screen, R.id.btn_select);
        pick(screen, Intent.ACTION_GET_CONTENT, file("gate.jpg"), file("gate2.jpg"));
        click(screen, R.id.tv_play);
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) gate.findViewById(android.R.id.message)).getText().toString().startsWith("尚未解锁本地投照片功能"));
        // Accepting asks for a reward ad. None completes here, so photos stay locked and no
        // SetAVTransportURI reaches the TV; other commands are not ruled out.
        gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RewardUnlockUtils.isImageUnlockRequired(app));
        assertFalse(tv.commands().toString().contains("SetAVTransportURI"));
    }
}
