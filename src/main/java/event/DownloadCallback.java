package event;

/**
 * Progress of a guide-video download; each screen overrides what it shows.
 */
public abstract class DownloadCallback {
    public void onStart() {
    }

    public void onDownloading() {
    }

    /**
     * Fraction done, 0..1.
     */
    public void onProgress(float progress) {
    }

    public void onSuccess() {
    }

    public void onFailed(int code) {
    }

    public void onCancel() {
    }

    public void onPaused() {
    }

    public void onResumed() {
    }

    public void onNoSdCard() {
    }

    public void onNotEnoughSpace() {
    }
}
