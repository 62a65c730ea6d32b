package player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * The view an ad video is drawn on. It hands its surface to the controller's player as soon as
 * it exists, and measures itself to the video's aspect ratio inside the space it is given.
 */
public class VideoRenderView extends TextureView implements TextureView.SurfaceTextureListener {
    private AdPlayerController controller;
    private Surface surface;
    private int videoWidth;
    private int videoHeight;

    public VideoRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    void attach(AdPlayerController controller) {
        this.controller = controller;
        if (surface != null) {
            controller.setSurface(surface);
        }
    }

    void setVideoSize(int width, int height) {
        if (width > 0 && height > 0 && (width != videoWidth || height != videoHeight)) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Fit inside the given box: the side that would overflow is shortened.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (controller != null) {
            controller.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (controller != null) {
            controller.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
