/*
 * Contract for the view that displays decoded frames. The video view pushes size, sample aspect
 * ratio, aspect mode and rotation into it, and SurfaceCallback reports surface creation, resize
 * and destruction with a RenderHolder that binds a player to the surface.
 */
package com.taotao.core.player;

import android.view.View;

import androidx.annotation.NonNull;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Media Player 承载视图
 */
public interface RenderView {
    View getView();

    /**
     * When true, IjkVideoView starts playback only once the surface size equals the video size.
     */
    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setAspectRatio(int aspectRatio);

    void setVideoRotation(int degrees);

    void addRenderCallback(@NonNull RenderView.SurfaceCallback callback);

    interface RenderHolder {
        void bindToMediaPlayer(IMediaPlayer mp);

        @NonNull
        RenderView getRenderView();
    }

    interface SurfaceCallback {
        void onSurfaceCreated(@NonNull RenderHolder holder, int width, int height);

        void onSurfaceChanged(@NonNull RenderHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull RenderHolder holder);
    }
}
