/*
 * Drives IjkVideoView through a shadowed MediaPlayer that is registered for a 60-second clip at a
 * local URL. Preparing happens on the main looper, so start and seek show their effect only after
 * the looper runs.
 */
package com.taotao.core.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IjkVideoViewTest {
    @Test
    public void playsPausesAndSeeksTheGivenUrl() {
        String url = "http://127.0.0.1:8192/video.mp4";
        // Registers a 60000 ms duration with no preparation delay for this exact URL; any other
        // URL would have no media info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IjkVideoView view = new IjkVideoView(activity);
        activity.setContentView(view);

        view.setUrl(url);
        view.start();
        // start before preparation completes must not report playing; playback begins once
        // onPrepared runs on the looper.
        assertFalse(view.isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isPlaying());
        assertEquals(60_000, view.getDuration());

        view.seekTo(30_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30_000, view.getCurrentPosition());
        view.pause();
        assertFalse(view.isPlaying());

        // Reaches the platform MediaPlayer held in the view's "mediaPlayer" field, in its "player"
        // field, so the volume can be read.
        ShadowMediaPlayer player = shadowOf((MediaPlayer) ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mediaPlayer"), "player"));
        // The mute setting takes effect at the next start: 0 when muted and 1 otherwise.
        view.setMute(true);
        view.start();
        assertEquals(0f, player.getLeftVolume(), 0f);
        view.setMute(false);
        view.start();
        assertEquals(1f, player.getLeftVolume(), 0f);
    }
}
