package player;

/**
 * Runs on the main thread and gives the render view the size of the video, so it keeps the
 * video's aspect ratio.
 */
class VideoSizeTask implements Runnable {
    final AdPlayerController.PlayerCallback callback;
    final int width;
    final int height;

    VideoSizeTask(AdPlayerController.PlayerCallback callback, int width, int height) {
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    public void run() {
        VideoRenderView view = callback.adSlot.renderView;
        if (view != null) {
            view.setVideoSize(width, height);
        }
    }
}
