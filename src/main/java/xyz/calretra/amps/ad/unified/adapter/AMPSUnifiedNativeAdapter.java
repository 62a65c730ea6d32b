/*
 * Either loadNetworkAd or startBid must run first: both fill the shared fields through setUp and
 * keep their own listener. The subclass's results then pass through convertAdapterResponse into
 * mItems and out through onAdLoad or onC2SBiddingSuccess, and failures go through onAdFailed. The
 * public on-methods forward each item's show, click and dismiss only to the load listener, so
 * these events go nowhere until loadNetworkAd has given one.
 */
package xyz.calretra.amps.ad.unified.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedNativeItem;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.model.AMPSAdapterModel;

/**
 * Base of a self-rendered native channel adapter, T being the channel's ad type. A plain load
 * reports its items to the load listener; a bid reports its price to the bidding listener and
 * the items are handed over by the later loadNetworkAd.
 */
public abstract class AMPSUnifiedNativeAdapter<T> {
    protected Context mContext;
    protected String mSpaceId;
    protected int mAdEcpm;
    /**
     * Set by startBid and cleared nowhere, not even by destroy; onAdFailed reads it to pick the
     * listener.
     */
    protected boolean isBidding;
    protected AMPSInitConfig mInitAdapterConfig;
    protected AMPSUnifiedNativeAdAdapterListener mAdapterListener;
    protected AMPSAdBiddingListener mBiddingListener;
    /**
     * Starts empty so that destroy and onAdLoad work before any conversion; each conversion
     * replaces the list instead of adding to it.
     */
    protected List<AMPSUnifiedNativeItem> mItems = new ArrayList<>();

    /**
     * Sets the shared fields and keeps the listener that gets the items, failures outside bidding
     * and item events.
     */
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSUnifiedNativeAdAdapterListener adAdapterListener) {
        setUp(context, adapterModel);
        mAdapterListener = adAdapterListener;
    }

    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
        setUp(context, adapterModel);
        mBiddingListener = biddingListener;
        isBidding = true;
    }

    private void setUp(Context context, AMPSAdapterModel adapterModel) {
        mContext = context;
        mSpaceId = adapterModel.getSpaceId();
        mAdEcpm = adapterModel.getEcpm();
        // Taken from the SDK at each setup, not held from an earlier one.
        mInitAdapterConfig = AMPSSDK.getInitConfig();
    }

    /**
     * Rebuilds mItems from the channel's list, dropping entries the subclass turns into null:
     * three ads with one unconvertible give two items, and an empty list leaves mItems empty.
     */
    protected void convertAdapterResponse(List<T> list) {
        mItems = new ArrayList<>();
        for (T ad : list) {
            AMPSUnifiedNativeItem item = convertEntryFromAdapterResponse(ad);
            if (item != null) {
                mItems.add(item);
            }
        }
    }

    /**
     * Hands over the mItems list itself, so a subclass calls this after convertAdapterResponse.
     */
    protected void onAdLoad() {
        if (mAdapterListener != null) {
            mAdapterListener.onAdLoad(mItems);
        }
    }

    /**
     * While bidding with a bidding listener the failure goes there only; otherwise it goes to the
     * load listener, and with neither listener it is dropped.
     */
    protected void onAdFailed(String code, String msg) {
        AMPSError error = new AMPSError(code, msg);
        if (isBidding && mBiddingListener != null) {
            mBiddingListener.onBidFail(error);
        } else if (mAdapterListener != null) {
            mAdapterListener.onAdFailed(error);
        }
    }

    /**
     * Reports this adapter itself along with its price.
     */
    protected void onC2SBiddingSuccess(int price) {
        if (mBiddingListener != null) {
            mBiddingListener.onBidSuccess(this, price);
        }
    }

    public void onAdShow(AMPSUnifiedNativeItem item) {
        if (mAdapterListener != null) {
            mAdapterListener.onAdShow(item);
        }
    }

    public void onAdClicked(AMPSUnifiedNativeItem item) {
        if (mAdapterListener != null) {
            mAdapterListener.onAdClicked(item);
        }
    }

    public void onAdDismiss(AMPSUnifiedNativeItem item) {
        if (mAdapterListener != null) {
            mAdapterListener.onAdDismiss(item);
        }
    }

    public abstract Object getChannelAdObject();

    protected abstract AMPSUnifiedNativeItem convertEntryFromAdapterResponse(T ad);

    public abstract String getAdapterVersion();

    public abstract boolean isValid();

    public abstract void sendWinNotice(AMPSBidResult result);

    public abstract void sendLossNotice(AMPSBidResult result);

    /**
     * Each item is destroyed before the list is emptied; after this, events from the adapter reach
     * no listener.
     */
    public void destroy() {
        for (AMPSUnifiedNativeItem item : mItems) {
            item.destroy();
        }
        mItems = new ArrayList<>();
        mAdapterListener = null;
        mBiddingListener = null;
    }
}
