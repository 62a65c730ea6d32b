/*
 * Loads native ads from the UBiX SDK and hands them to the AMPS unified native flow, in both
 * bidding and plain loading modes. startBid and loadNetworkAd both go through initSDK, which
 * starts the SDK and then runs loadUnifiedNativeAd. On success the returned list is converted into
 * items and cached in mNativeAdList. The first ad's price is then either reported as a client-side
 * bid or the load is reported as done. A later loadNetworkAd in bidding mode reuses that cache
 * instead of loading again, win and loss notices go to the first cached ad, and destroy drops the
 * manager and the list.
 */
package xyz.calretra.amps.adapter.ubix;

import android.content.Context;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.manager.UBiXAdManager;
import com.ubix.ssp.open.nativee.NativeAd;
import com.ubix.ssp.open.nativee.UBiXNativeAdListener;
import com.ubix.ssp.open.nativee.UBiXNativeManager;

import java.util.HashMap;
import java.util.List;

import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdAdapterListener;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdapter;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedNativeItem;
import xyz.calretra.amps.adapter.ubix.data.UbixUnifiedNativeAd;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class UbixUnifiedNativeAdapter extends AMPSUnifiedNativeAdapter<NativeAd> {
    /**
     * A new manager is created on each load; it is returned as the channel object and must be
     * non-null for isValid to pass.
     */
    private UBiXNativeManager mNativeManager;
    /**
     * Holds the ads from the last successful load; only element 0 is used for price and bid
     * notices.
     */
    private List<NativeAd> mNativeAdList;

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSUnifiedNativeAdAdapterListener adAdapterListener) {
        super.loadNetworkAd(context, adapterModel, adAdapterListener);
        // In bidding mode, a non-empty cache from an earlier load is reported at once rather than
        // replaced by a fresh request. An empty or null cache falls through to a new load.
        if (isBidding) {
            if(mNativeAdList != null && !mNativeAdList.isEmpty()){
                onAdLoad();
                return;
            }
        }
        initSDK();
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
        super.startBid(context, adapterModel, biddingListener);
        initSDK();
    }

    private void initSDK(){
        /**
         * 初始化
         */
        UbixInitMediation.getInstance().initSDK(mInitAdapterConfig, null);
        // The load starts right after the init call without waiting for it, since no init callback
        // is passed.
        loadUnifiedNativeAd();
    }

    private void loadUnifiedNativeAd(){
        AMPSLogUtil.d("amps_log_tag", "UBIXSDK loadUnifiedNativeAd " + mSpaceId);
        mNativeManager = UBiXAdManager.createNativeAd();

        if (null != mInitAdapterConfig) {
            HashMap<String, String> localExtraInfo = new HashMap<>();
            // The flag is inverted: when shake ads are allowed the SDK gets "0", otherwise "1".
            localExtraInfo.put("sensor_disabled", mInitAdapterConfig.getPrivacyConfig().isCanUseShakeAd() ? "0" : "1");
            mNativeManager.setExtraInfo(localExtraInfo);
        }
        mNativeManager.loadNativeAd(mContext, mSpaceId, new UBiXNativeAdListener() {
            @Override
            public void onAdLoadSucceed(List<NativeAd> list) {
                AMPSLogUtil.d("amps_log_tag", "UBIXSDK loadUnifiedNativeAd onAdLoadSucceed");
                if (list != null && !list.isEmpty()) {
                    // Items are built from the list before it is cached, so the cache and the
                    // converted items hold the same ads.
                    convertAdapterResponse(list);
                    mNativeAdList = list;
                    NativeAd nativeAd = (NativeAd) mNativeAdList.get(0);
                    // Stays 0 when the first ad is null.
                    int price = 0;
                    if (nativeAd != null) {
                        // The long price is narrowed with intValue, so a value above the int range
                        // wraps; for example 2147483648 becomes -2147483648.
                        price = Long.valueOf(nativeAd.getPrice()).intValue();
                    }
                    if(isBidding){
                        onC2SBiddingSuccess(price);
                    } else {
                        onAdLoad();
                    }
                    
                } else {
                    // A null or empty list is treated as a failure with the channel's "ad is null"
                    // code.
                    AMPSErrorCode.ChannelErrorEnum errorEnum = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL;
                    onAdFailed(errorEnum.getErrorCode(), errorEnum.getErrorMsg());
                }
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                AMPSLogUtil.d("amps_log_tag", "UBIXSDK loadUnifiedNativeAd onAdLoadFailed code:" + adError.getErrorCode() + " message:" + adError.getErrorMessage());
                // The SDK's numeric error code is passed on as a string.
                onAdFailed(adError.getErrorCode() + "", adError.getErrorMessage());
            }
        });
        // loadAd is called only after loadNativeAd has set the context, space id and listener.
        mNativeManager.loadAd();
    }

    @Override
    public Object getChannelAdObject() {
        return mNativeManager;
    }

    @Override
    protected AMPSUnifiedNativeItem convertEntryFromAdapterResponse(NativeAd nativeAd) {
        // In bidding mode each ad's own price replaces the configured mAdEcpm; otherwise every
        // item gets the configured value.
        int ecpm = mAdEcpm;
        if(isBidding && nativeAd != null) {
            ecpm = Long.valueOf(nativeAd.getPrice()).intValue();
        }
        return new UbixUnifiedNativeAd(nativeAd, mContext, ecpm, this);
    }

    @Override
    public String getAdapterVersion() {
        return "5.1.2121.0";
    }

    @Override
    public boolean isValid() {
        // Becomes false after destroy, because destroy nulls both fields.
        if(mNativeManager != null && mNativeAdList != null && !mNativeAdList.isEmpty()){
            return true;
        }
        return false;
    }

    @Override
    public void sendWinNotice(AMPSBidResult result) {
        try {
            // If nothing is cached or there is no result, no notice is sent; exceptions from the
            // SDK are caught so a notice failure stays inside this method.
            if(mNativeAdList == null || mNativeAdList.isEmpty() || result == null){
                return;
            }
            NativeAd nativeAd = mNativeAdList.get(0);
            if(nativeAd != null){
                nativeAd.winNotice(result.getEcpm());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void sendLossNotice(AMPSBidResult result) {
        try {
            if(mNativeAdList == null || mNativeAdList.isEmpty() || result == null){
                return;
            }
            NativeAd nativeAd = mNativeAdList.get(0);
            if(nativeAd != null){
                // The loss details sent to the SDK are built from the bid result by
                // UbixInitMediation.
                nativeAd.lossNotice(UbixInitMediation.getInstance().getLossInfo(result));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if(mNativeManager != null){
            mNativeManager = null;
        }
        
        // The list is cleared before it is dropped, so any other holder of the same list also sees
        // it empty.
        if(mNativeAdList != null){
            mNativeAdList.clear();
            mNativeAdList = null;
        }
    }

}
