package download;

/**
 * Progress of one {@link DownloadTask}; called on the download thread.
 */
public interface DownloadListener {
    void onStart();

    /**
     * Fraction done, 0..1.
     */
    void onProgress(float progress);

    void onComplete();

    void onCancel();

    /**
     * The HTTP status, or -1 when the connection or the file failed.
     */
    void onError(int code);
}
