// Stand-in for the UBiX ad network SDK (com.ubix.ssp.open), which is not available here.
package com.ubix.ssp.open.nativee;

import com.ubix.ssp.open.AdError;

public interface UBiXNativeAdDownloadListener {
    void onDownloadStarted();

    void onDownloading(int progress);

    void onDownloadPaused(int progress);

    void onDownloadResume(int progress);

    void onDownloadFinished(String downloadFilePath);

    void onDownloadFailed(AdError adError);
}
