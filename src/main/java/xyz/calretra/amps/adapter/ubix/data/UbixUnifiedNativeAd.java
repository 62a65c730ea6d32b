/*
 * Wraps one UBiX NativeAd as an AMPS unified native item. It exposes the ad's text, images, layout
 * pattern, app details and logo through the base entry's getters, each falling back to null, 0 or
 * the unknown pattern when the ad is absent. The object also serves as its own app-detail and
 * optimize-controller object. bindAdToRootContainer registers the caller's views with the SDK and
 * forwards exposure, click, close and download-status events to the owning adapter, the event
 * listener and the download listener. setDownloadListener bridges the SDK's own download
 * callbacks, and destroy releases the SDK ad, after which every getter returns its empty value.
 */
package xyz.calretra.amps.adapter.ubix.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.nativee.NativeAd;
import com.ubix.ssp.open.nativee.UBiXImage;
import com.ubix.ssp.open.nativee.UBiXNativeAdDownloadListener;
import com.ubix.ssp.open.nativee.UBiXNativeInteractionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdapter;
import xyz.calretra.amps.ad.unified.inter.AMPSAppDetail;
import xyz.calretra.amps.ad.unified.inter.AMPSBaseTransformEntry;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedDownloadListener;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedOptimizeController;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedPattern;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedRootContainer;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class UbixUnifiedNativeAd extends AMPSBaseTransformEntry {
    
    /**
     * Null after destroy; every method checks it before touching the SDK.
     */
    private NativeAd mNativeAd;
    
    public UbixUnifiedNativeAd(NativeAd nativeAd, Context context, int ecpm, AMPSUnifiedNativeAdapter adapter) {
        super(context, ecpm, null, adapter);
        mNativeAd = nativeAd;
    }
    
    @Override
    public boolean isExpressAd() {
        // The item is self-rendered: it is shown through bindAdToRootContainer with views the
        // caller supplies.
        return false;
    }

    @Override
    public boolean isValid() {
        if (mNativeAd != null){
            return true;
        }
        return false;
    }
    
    @Override
    public String getTitle() {
        if(mNativeAd != null){
            return mNativeAd.getTitle();
        }
        return null;
    }
    
    @Override
    public String getDesc() {
        if(mNativeAd != null){
            return mNativeAd.getDesc();
        }
        return null;
    }
    
    @Override
    public String getMainImageUrl() {
        if(mNativeAd == null){
            return null;
        }
        // A main image URL is given only for creative type 1, which getAdPattern maps to
        // text-image; types 2 and 3 return null here, and their images come from getImagesUrl.
        if(mNativeAd.getCreativeType() == 1){
            return mNativeAd.getImageUrl();
        }
        return null;
    }
    
    @Override
    public String getIconUrl() {
        if(mNativeAd != null){
            return mNativeAd.getAppIcon();
        }
        return null;
    }
    
    @Override
    public List<String> getImagesUrl() {
        if(mNativeAd == null){
            return null;
        }
        // The result is null rather than an empty list when there is no usable URL; for example,
        // two images whose URLs are both null yield null.
        List<String> urls = null;
        List<UBiXImage> images = mNativeAd.getImageList();
        if(images != null && !images.isEmpty()){
            urls = new ArrayList<String>();
            for (UBiXImage ubiXImage:images) {
                if(ubiXImage != null && ubiXImage.getUrl() != null){
                    urls.add(ubiXImage.getUrl());
                }
            }
            if(urls.isEmpty()){
                urls = null;
            }
        }
        return urls;
    }
    
    @Override
    public String getAdSource() {
        if(mNativeAd != null){
            return mNativeAd.getAdSource();
        }
        return null;
    }
    
    @Override
    public int getImageHeight() {
        if(mNativeAd == null){
            return 0;
        }
        // The size comes from the first image only; it is 0 when the list is null or empty or its
        // first entry is null, and getImageWidth follows the same rule.
        List<UBiXImage> images = mNativeAd.getImageList();
        if(images != null && !images.isEmpty()){
            UBiXImage ubiXImage = images.get(0);
            if(ubiXImage != null){
                return ubiXImage.getHeight();
            }
        }
        return 0;
    }
    
    @Override
    public int getImageWidth() {
        if(mNativeAd == null){
            return 0;
        }
        List<UBiXImage> images = mNativeAd.getImageList();
        if(images != null && !images.isEmpty()){
            UBiXImage ubiXImage = images.get(0);
            if(ubiXImage != null){
                return ubiXImage.getWidth();
            }
        }
        return 0;
    }
    
    @Override
    public String getActionButtonText() {
        if(mNativeAd != null){
            return mNativeAd.getActionButtonText();
        }
        return null;
    }
    
    @Override
    public AMPSAppDetail getAppDetail() {
        // App details are offered only for download ads; this object itself implements them in the
        // download-info section below.
        if(mNativeAd != null && Boolean.TRUE.equals(mNativeAd.isDownloadAd())){
            return this;
        } else {
            return null;
        }
    }
    
    @Override
    public AMPSUnifiedOptimizeController getOptimizeController() {
        if(mNativeAd == null){
            return null;
        }
        return this;
    }
    
    @Override
    public AMPSUnifiedPattern getAdPattern() {
        if(mNativeAd == null){
            return AMPSUnifiedPattern.AD_PATTERN_UNKNOWN;
        }
        // Creative types map 1 to text-image, 2 to three images and 3 to video; any other value
        // falls through to unknown.
        switch (mNativeAd.getCreativeType()){
            case 1:
                return AMPSUnifiedPattern.AD_PATTERN_TEXT_IMAGE;
            case 2:
                return AMPSUnifiedPattern.AD_PATTERN_3_IMAGES;
            case 3:
                return AMPSUnifiedPattern.AD_PATTERN_VIDEO;
        }
        return AMPSUnifiedPattern.AD_PATTERN_UNKNOWN;
    }
    
    @Override
    public View getAdSourceLogo() {
        if(mNativeAd == null){
            return null;
        }
        Drawable drawable = mNativeAd.getAdLogo();
        if(drawable == null){
            return null;
        }
        
        try {
            // The SDK supplies only a Drawable, so it is set as the background of a plain View; if
            // that throws, no logo view is returned.
            View view = new View(mContext);
            view.setBackground(drawable);
            return view;
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    
    @Override
    public Map<String, Object> getExtras() {
        if(mNativeAd == null){
            return null;
        }
        // The SDK's extras are copied into a new map, so changes to the result do not reach the
        // SDK's map; a missing or empty map, or an exception, gives null.
        Map<String, Object> extras = new HashMap();
        try {
            HashMap<String, Object> extraInfos= mNativeAd.getExtraInfo();
            if(extraInfos != null){
                extras.putAll(extraInfos);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        
        if(extras.isEmpty()){
            extras = null;
        }
        return extras;
    }

    /* -------------------------------------------- ubix download info-------------------------------------------- */
    @Override
    public String getAppPrivacyPolicy() {
        return mNativeAd != null ? mNativeAd.getAppPrivacyLink() : null;
    }

    @Override
    public String getAppPermissionInfo() {
        return mNativeAd != null ? mNativeAd.getAppPermissionLink() : null;
    }

    @Override
    public String getAppDeveloper() {
        return mNativeAd != null ? mNativeAd.getAppPublisher() : null;
    }

    @Override
    public String getAppName() {
        return mNativeAd != null ? mNativeAd.getAppName() : null;
    }

    @Override
    public String getAppVersion() {
        return mNativeAd != null ? mNativeAd.getAppVersion() : null;
    }
    
    
    @Override
    public String getAppDescription() {
        // The description returned is the SDK's app introduction link.
        return mNativeAd != null ? mNativeAd.getAppIntroduceLink() : null;
    }
    
    @Override
    public String getAppSize() {
        // The numeric download size is turned into text by string concatenation, for example 1024
        // becomes "1024".
        return mNativeAd != null ? "" + mNativeAd.getAppDownloadSize() : null;
    }
    /* -------------------------------------------- ubix download info-------------------------------------------- */

    @Override
    public void bindAdToRootContainer(Activity activity, AMPSUnifiedRootContainer rootContainer, List<View> clickViews, List<View> creativeViews) {
        if(mNativeAd == null){
            return;
        }
        /**
         * 绑定广告View
         */
        View creativeView = null;
        // Only the first creative view is passed to the SDK; any others in the list are not
        // registered.
        if(creativeViews != null && !creativeViews.isEmpty()){
            creativeView = creativeViews.get(0);
        }
        mNativeAd.registerViews(rootContainer, clickViews, creativeView, new UBiXNativeInteractionListener() {
            @Override
            public void onAdExposed() {
                AMPSLogUtil.d("amps_log_tag", "UBIXSDK bindAdToRootContainer onAdExposed");
                // The adapter is told of the exposure before the event listener.
                if(mAdapter != null){
                    mAdapter.onAdShow(UbixUnifiedNativeAd.this);
                }
                
                if(mAdEventListener != null){
                    mAdEventListener.onADExposed();
                }
            }

            @Override
            public void onAdExposeFailed(AdError adError) {
                AMPSLogUtil.d("amps_log_tag", "UBIXSDK bindAdToRootContainer onAdExposeFailed");
                // Exposure failures go only to the event listener, not to the adapter.
                if(mAdEventListener != null){
                    mAdEventListener.onADExposeError(adError.getErrorCode(), adError.getErrorMessage());
                }
            }

            @Override
            public void onAdClosed() {
                AMPSLogUtil.d("amps_log_tag", "UBIXSDK bindAdToRootContainer onAdClosed");
                // Close events go only to the adapter.
                if(mAdapter != null){
                    mAdapter.onAdDismiss(UbixUnifiedNativeAd.this);
                }
            }

            @Override
            public void onAdClicked(View view) {
                AMPSLogUtil.d("amps_log_tag", "UBIXSDK bindAdToRootContainer onAdClicked");
                if(mAdapter != null){
                    mAdapter.onAdClicked(UbixUnifiedNativeAd.this);
                }

                if(mAdEventListener != null){
                    mAdEventListener.onADClicked();
                }
            }

            @Override
            public void onAdStatusChanged() {
                AMPSLogUtil.d("amps_log_tag", "UBIXSDK bindAdToRootContainer onAdStatusChanged");
                if (mDownloadListener != null) {
                    // Status is read only when a download listener is set: 1 means installed, 4
                    // downloading with progress, 8 finished, 16 failed and 32 paused with
                    // progress. Any other code is ignored.
                    int status = mNativeAd.getDownloadAppStatus();
                    switch (status) {
                        case 1:
                            mDownloadListener.onInstalled();
                            break;
                        case 4:
                            mDownloadListener.onDownloadProgressUpdate(mNativeAd.getDownloadProgress());
                            break;
                        case 8:
                            mDownloadListener.onDownloadFinished();
                            break;
                        case 16:
                            mDownloadListener.onDownloadFailed();
                            break;
                        case 32:
                            mDownloadListener.onDownloadPaused(mNativeAd.getDownloadProgress());
                            break;
                    }
                }
            }
        });
        
    }
    
    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is destroyed and the reference dropped, so
        // every getter returns its fallback afterwards.
        super.destroy();
        if(mNativeAd != null){
            mNativeAd.destroy();
        }
        mNativeAd = null;
    }
    
    @Override
    public void setDownloadListener(AMPSUnifiedDownloadListener downloadListener) {
        super.setDownloadListener(downloadListener);
        // The SDK listener is installed only when both the ad and the listener exist; passing null
        // leaves any earlier SDK listener in place.
        if(mNativeAd != null && downloadListener != null){
            mNativeAd.setDownloadListener(new UBiXNativeAdDownloadListener() {
                @Override
                public void onDownloadStarted() {
                    downloadListener.onDownloadStarted();
                }

                @Override
                public void onDownloading(int progress) {
                    downloadListener.onDownloadProgressUpdate(progress);
                }

                @Override
                public void onDownloadPaused(int progress) {
                    downloadListener.onDownloadPaused(progress);
                }

                @Override
                public void onDownloadResume(int progress) {

                }

                @Override
                public void onDownloadFinished(String downloadFilePath) {
                    // The downloaded file path is not passed on.
                    downloadListener.onDownloadFinished();
                }

                @Override
                public void onDownloadFailed(AdError adError) {
                    // The SDK error details are dropped; only the failure itself is reported.
                    downloadListener.onDownloadFailed();
                }
            });
        }
    }
}
