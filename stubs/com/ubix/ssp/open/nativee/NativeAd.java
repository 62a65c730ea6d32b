// Stand-in for the UBiX ad network SDK (com.ubix.ssp.open), which is not available here:
// the type of a loaded native ad (UBiXNativeAd).
package com.ubix.ssp.open.nativee;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface NativeAd {
    String getTitle();

    String getDesc();

    int getCreativeType();

    String getImageUrl();

    String getAppIcon();

    List<UBiXImage> getImageList();

    String getAdSource();

    String getActionButtonText();

    Boolean isDownloadAd();

    Drawable getAdLogo();

    HashMap<String, Object> getExtraInfo();

    String getAppPrivacyLink();

    String getAppPermissionLink();

    String getAppPublisher();

    String getAppName();

    String getAppVersion();

    String getAppIntroduceLink();

    long getAppDownloadSize();

    long getPrice();

    int getDownloadAppStatus();

    int getDownloadProgress();

    void winNotice(long price);

    void lossNotice(Map<String, Object> lossInfo);

    void registerViews(ViewGroup container, List<View> clickViews, View creativeView, UBiXNativeInteractionListener listener);

    void setDownloadListener(UBiXNativeAdDownloadListener listener);

    void destroy();
}
