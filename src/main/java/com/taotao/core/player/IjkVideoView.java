/*
 * Video view that plays one url at a time through an IMediaPlayer drawing onto a TextureRenderView
 * child that fills the frame. It keeps two states: currentState is what the player has reached,
 * and targetState is what callers asked for. A start() or pause() issued before the player is
 * ready is therefore remembered and replayed by onPrepared, onSurfaceChanged or a rendering-start
 * event. setUrl replaces the player and prepares it asynchronously, while the surface callbacks
 * bind or unbind the render holder whenever the surface appears or goes, in either order. Player
 * callbacks update size, rotation, buffer level and state; completion and error set both states
 * together.
 */
package com.taotao.core.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import androidx.annotation.NonNull;

import videostate.VideoStateListener;

import java.io.IOException;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    /**
     * Player states; isInPlaybackState treats every value except ERROR, IDLE and PREPARING as
     * ready for direct player calls.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private String TAG = "IjkVideoView";
    private Context applicationContext;
    private RenderView renderView;
    private String url;

    private int videoWidth; // 视频的宽
    private int videoHeight; // 视频的高
    private int surfaceWidth; // render 宽
    private int surfaceHeight; // render 高
    private int videoRotation;  // 视频旋转角度
    private int bufferPercentage; // 缓冲百分比
    /**
     * Sample aspect ratio numerator and denominator from the player, passed to the render view
     * along with the video size.
     */
    private int videoSarNum;
    private int videoSarDen;

    private boolean mute; // 是否静音
    private boolean loop; // 是否循环播放

    /**
     * Non-null only while the render surface exists; openVideo binds it to each new player, and
     * the surface callbacks set or clear it.
     */
    private RenderView.RenderHolder renderHolder = null;
    private IMediaPlayer mediaPlayer = null;

    private int currentState;   // 当前视频播放状态
    /**
     * Besides the constructor, only start, pause, a failed openVideo, completion and error set it;
     * it decides whether onPrepared and onSurfaceChanged start playback and whether
     * rendering-start re-pauses.
     */
    private int targetState;    // 期望的播放状态

    // 与mediaPlayer 相关的监听
    IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
            videoWidth = iMediaPlayer.getVideoWidth();
            videoHeight = iMediaPlayer.getVideoHeight();
            videoSarNum = iMediaPlayer.getVideoSarNum();
            videoSarDen = iMediaPlayer.getVideoSarDen();
            // A report with zero width or height is ignored, so the render view keeps its last
            // size; otherwise requestLayout lets the view remeasure for the new size.
            if (videoWidth != 0 && videoHeight != 0) {
                if (renderView != null) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                    renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
                }

                requestLayout();
            }
        }
    };

    IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            currentState = STATE_PREPARED;

            // Looping recorded through setIsLoop before preparation is applied here, on the
            // freshly created player.
            if (loop && mediaPlayer != null) mediaPlayer.setLooping(true);

            videoWidth = iMediaPlayer.getVideoWidth();
            videoHeight = iMediaPlayer.getVideoHeight();

            if (videoWidth != 0 && videoHeight != 0) {
                if (renderView != null) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                    renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
                    boolean isValidState = (targetState == STATE_PLAYING);
                    // When the render view must wait for a resize, playback starts here only if
                    // the surface already matches the video, e.g. a 1280x720 surface for 1280x720
                    // video; otherwise onSurfaceChanged starts it once the sizes match.
                    boolean hasValidSize = !renderView.shouldWaitForResize() || (surfaceWidth == videoWidth && surfaceHeight == videoHeight);
                    if (isValidState && hasValidSize) {
                        start();
                    }
                }
            } else {
                // We don't know the video size yet, but should start anyway.
                // The video size might be reported to us later.
                if (targetState == STATE_PLAYING) {
                    start();
                }
            }
        }
    };

    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        }
    };

    private IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // Both states move to COMPLETED, so nothing restarts on its own; start() still works,
            // since COMPLETED counts as a playback state.
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
        }

    };

    private IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    // A pause requested before the first frame is applied now, because pause()
                    // only pauses a player that is already playing.
                    if (targetState == STATE_PAUSED) {
                        pause();
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    // extra carries the rotation in degrees, which is forwarded to the render
                    // view.
                    videoRotation = extra;
                    if (renderView != null) renderView.setVideoRotation(extra);
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_SEEK_RENDERING_START:
                    if (targetState == STATE_PAUSED) {
                        pause();
                    }
                    break;
            }
            return true;
        }
    };

    private IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // Both states become ERROR, so start, pause and seekTo skip the player until setUrl
            // opens a new one.
            return true;
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
            bufferPercentage = percent;
        }
    };


    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applicationContext = context.getApplicationContext();

        // Created once per instance and added as the only child, filling and centred in the frame;
        // its surface events go to surfaceCallback.
        renderView = new TextureRenderView(context);
        renderView.setAspectRatio(0);
        // init video view
        View renderUIView = renderView.getView();
        renderUIView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(renderUIView);
        renderView.addRenderCallback(surfaceCallback);
        renderView.setVideoRotation(videoRotation);
        // end view
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    /**
     * Surface lifecycle handler; each method first drops events from any render view other than
     * the current one.
     */
    RenderView.SurfaceCallback surfaceCallback = new RenderView.SurfaceCallback() {
        @Override
        public void onSurfaceDestroyed(@NonNull RenderView.RenderHolder holder) {
            if (holder.getRenderView() != renderView) {
                Log.e(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }

            renderHolder = null;
            // Only the player's display is detached from the vanishing surface; the player itself
            // is kept.
            clearDisplay();
        }

        @Override
        public void onSurfaceCreated(@NonNull RenderView.RenderHolder holder, int width, int height) {
            if (holder.getRenderView() != renderView) {
                Log.e(TAG, "onSurfaceCreated: unmatched render callback");
                return;
            }

            renderHolder = holder;
            // If setUrl ran first, the existing player gets the new surface now; otherwise
            // openVideo binds it later.
            if (mediaPlayer != null)
                bindRenderHolder(mediaPlayer, holder);
        }

        @Override
        public void onSurfaceChanged(@NonNull RenderView.RenderHolder holder, int format, int width, int height) {
            if (holder.getRenderView() != renderView) {
                Log.e(TAG, "onSurfaceChanged: unmatched render callback\n");
                return;
            }
            // Stored so onPrepared can compare the surface size against the video size.
            surfaceWidth = width;
            surfaceHeight = height;
            boolean isValidState = (targetState == STATE_PLAYING);
            boolean hasValidSize = !renderView.shouldWaitForResize() || (videoWidth == width && videoHeight == height);
            // Mirrors the start check in onPrepared, and start() still touches the player only
            // once it is prepared.
            if (mediaPlayer != null && isValidState && hasValidSize) start();
        }

    };

    private void bindRenderHolder(IMediaPlayer iMediaPlayer, RenderView.RenderHolder holder) {
        if (iMediaPlayer == null) return;

        // A null holder clears the player's display instead of binding one.
        if (holder == null) iMediaPlayer.setDisplay(null);
        else holder.bindToMediaPlayer(iMediaPlayer);
    }

    private boolean isInPlaybackState() {
        // Also true for PAUSED and PLAYBACK_COMPLETED, so seeking and restarting work after
        // playback ends.
        return (mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE && currentState != STATE_PREPARING);
    }

    public void clearDisplay() {
        if (mediaPlayer != null)
            mediaPlayer.setDisplay(null);
    }


    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        // Returns the last percentage the player reported, or 0 when no player exists.
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) return (int) mediaPlayer.getCurrentPosition();
        return 0;
    }

    @Override
    public int getDuration() {
        if (isInPlaybackState()) return (int) mediaPlayer.getDuration();
        // Returns -1 until the player is prepared and while in error.
        return -1;
    }

    public int getState() {
        return currentState;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        Log.i(TAG, "pause :");
        // The player is paused only while it is actually playing; targetState is recorded
        // regardless, so onPrepared won't auto-start and a later rendering-start pauses it.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public void seekTo(int pos) {
        if (isInPlaybackState()) mediaPlayer.seekTo(pos);
    }

    /**
     * Unlike setLooping, this only records the flag, which onPrepared applies to the next prepared
     * player.
     */
    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    public void setLooping(boolean loop) {
        this.loop = loop;

        if (mediaPlayer != null)
            mediaPlayer.setLooping(loop);
    }

    /**
     * Takes effect at the next start(), which sets both channels to volume 0, or back to full
     * volume once unmuted.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setUrl(String url) {
        this.url = url;
        openVideo();
    }

    /**
     * Replaces any earlier player with one for url, wired to the listeners above, and prepares it;
     * a start() asked for before that is applied in onPrepared.
     */
    private void openVideo() {
        // The old player is released before a new one is built, so each view drives one player at
        // a time.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new AndroidMediaPlayer();
        mediaPlayer.setOnPreparedListener(onPreparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        mediaPlayer.setOnErrorListener(onErrorListener);
        mediaPlayer.setOnInfoListener(onInfoListener);
        mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
        mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
        try {
            mediaPlayer.setDataSource(url);
            // The current surface is bound if it exists already; otherwise onSurfaceCreated binds
            // it when it appears.
            bindRenderHolder(mediaPlayer, renderHolder);
            mediaPlayer.prepareAsync();
            // The state moves to PREPARING only after prepareAsync returns, and onPrepared moves
            // it on.
            currentState = STATE_PREPARING;
        } catch (IOException | RuntimeException e) {
            // Reached when setDataSource, binding or prepareAsync throws; both states become
            // ERROR, so no later callback starts playback.
            Log.e(TAG, "openVideo: " + url, e);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
        }
    }

    public void setVideoStateListener(VideoStateListener listener) {
    }

    @Override
    public void start() {
        Log.i(TAG, "start : mCurrentState=" + currentState);

        if (isInPlaybackState()) {
            mediaPlayer.start();
            if (mute)
                mediaPlayer.setVolume(0, 0);
            else
                mediaPlayer.setVolume(1, 1);
            currentState = STATE_PLAYING;
        }
        // Recorded even when the player isn't ready, so onPrepared or onSurfaceChanged starts
        // playback later.
        targetState = STATE_PLAYING;
    }
}
