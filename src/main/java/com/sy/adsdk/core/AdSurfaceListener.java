/*
 * Keeps an ExoMedia3Player's output surface in step with a TextureView. A Surface is wrapped
 * around the texture when it appears and released when it is destroyed, and the player's attaching
 * and detached flags are updated to match.
 */
package com.sy.adsdk.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * Hands the texture view's surface to the ExoPlayer when it is ready, and takes it back when it
 * goes away.
 */
public final class AdSurfaceListener implements TextureView.SurfaceTextureListener {
    public final ExoMedia3Player player;

    public AdSurfaceListener(ExoMedia3Player player) {
        this.player = player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        try {
            // The Surface is stored on the player even when exoPlayer is still null.
            Surface surface = new Surface(texture);
            player.surfaceView = surface;
            if (player.exoPlayer != null) {
                player.exoPlayer.setVideoSurface(surface);
            }
            player.attaching = false;
            player.detached = false;
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        try {
            // The video surface is cleared from the player before the Surface is released, so the
            // player is not left drawing into a released surface.
            if (player.exoPlayer != null) {
                player.exoPlayer.clearVideoSurface();
            }
            Surface surface = player.surfaceView;
            if (surface != null) {
                surface.release();
            }
            player.surfaceView = null;
            player.detached = true;
        } catch (Throwable t) {
            AdLog.logException(t);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
