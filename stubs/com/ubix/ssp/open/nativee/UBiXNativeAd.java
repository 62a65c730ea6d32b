// Stand-in for the UBiX ad network SDK (com.ubix.ssp.open), which is not available here:
// a loaded native ad (adnetwork.NetworkAd), a text-image ad of one picture at the price its
// server answered. Its views report the showing and taps to the ad's trackers; the bid's win
// and loss notices go to its server.
package com.ubix.ssp.open.nativee;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adnetwork.NetworkAd;

class UBiXNativeAd implements NativeAd {
    private final Context context;
    private final NetworkAd ad;

    UBiXNativeAd(Context context, NetworkAd ad) {
        this.context = context;
        this.ad = ad;
    }

    @Override
    public String getTitle() {
        return ad.title;
    }

    @Override
    public String getDesc() {
        return ad.description;
    }

    @Override
    public int getCreativeType() {
        return 1;
    }

    @Override
    public String getImageUrl() {
        return ad.imageUrl;
    }

    @Override
    public String getAppIcon() {
        return "";
    }

    @Override
    public List<UBiXImage> getImageList() {
        return Collections.singletonList(new UBiXImage(ad.imageUrl, ad.picture.getWidth(), ad.picture.getHeight()));
    }

    @Override
    public String getAdSource() {
        return "UBiX";
    }

    @Override
    public String getActionButtonText() {
        return "";
    }

    @Override
    public Boolean isDownloadAd() {
        return false;
    }

    @Override
    public Drawable getAdLogo() {
        return null;
    }

    @Override
    public HashMap<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public String getAppPrivacyLink() {
        return "";
    }

    @Override
    public String getAppPermissionLink() {
        return "";
    }

    @Override
    public String getAppPublisher() {
        return "";
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getAppIntroduceLink() {
        return "";
    }

    @Override
    public long getAppDownloadSize() {
        return 0;
    }

    @Override
    public long getPrice() {
        return ad.price;
    }

    @Override
    public int getDownloadAppStatus() {
        return 0;
    }

    @Override
    public int getDownloadProgress() {
        return 0;
    }

    @Override
    public void winNotice(long price) {
        ad.notice("win", Collections.singletonMap("price", price));
    }

    @Override
    public void lossNotice(Map<String, Object> lossInfo) {
        ad.notice("loss", lossInfo);
    }

    @Override
    public void registerViews(ViewGroup container, List<View> clickViews, View creativeView, final UBiXNativeInteractionListener listener) {
        ad.whenShown(container, listener::onAdExposed);
        for (View view : clickViews == null ? Collections.<View>emptyList() : clickViews) {
            view.setOnClickListener(v -> {
                ad.click(context);
                listener.onAdClicked(v);
            });
        }
    }

    @Override
    public void setDownloadListener(UBiXNativeAdDownloadListener listener) {
    }

    @Override
    public void destroy() {
    }
}
