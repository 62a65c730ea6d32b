/*
 * Follows a download ad's app from the start of the download through progress, pause, finish or
 * failure, to install.
 */
package xyz.calretra.amps.ad.unified.inter;

public interface AMPSUnifiedDownloadListener {
    void onDownloadStarted();

    void onDownloadProgressUpdate(int progress);

    void onDownloadPaused(int progress);

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();
}
