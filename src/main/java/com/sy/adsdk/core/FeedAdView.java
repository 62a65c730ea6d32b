/*
 * Lays out a vertical column with a cropped image above an AdxPlgFeedAttachView, and binds one
 * feed ad to it in setData. setData stores the ad and its listener, wires the attach view's click
 * and close callbacks, loads the image and registers the view with the exposure tracker, whose
 * show callback runs onShow. onShow and onClick then pass the show and the click to the host
 * listener, the show only the first time.
 */
package com.sy.adsdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sy.adsdk.adx.ui.view.AdxPlgFeedAttachView;
import com.sy.adsdk.api.ad.SYFeedExpressAd;

import kotlin.Unit;

/**
 * The SDK's feed template: the ad's image above its title bar (AdxPlgFeedAttachView with the
 * click button). The show is counted by the exposure tracker; the button's click and the close
 * button reach the ad's interaction listener.
 */
public class FeedAdView extends AdHolder {
    public SYFeedExpressAd.AdInteractionListener listener;
    public Object dislikeListener;
    public Object videoListener;
    public ImageView imageView;
    public FeedExpressAdImpl adInfo;
    public final AdxPlgFeedAttachView attachView;

    public FeedAdView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        column.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        attachView = new AdxPlgFeedAttachView(context);
        column.addView(attachView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Call this before any callback can fire: onShow and onClick read the adInfo and listener set
     * here and skip the host call while either is null.
     */
    public void setData(FeedExpressAdImpl ad) {
        this.adInfo = ad;
        this.listener = ad.adInteractionListener;
        setAd(ad);
        AdItem item = ad.adItem;
        attachView.setData(item);
        attachView.setOnClickCallback(() -> {
            onClick();
            return Unit.INSTANCE;
        });
        // The close callback reads the listener field when it fires, so a listener replaced later
        // is the one told.
        attachView.setOnCloseCallback(() -> {
            SYFeedExpressAd.AdInteractionListener l = listener;
            if (l != null) {
                l.onFeedAdClose(ad);
            }
            return Unit.INSTANCE;
        });
        // With no image the view stays blank, but exposure tracking below still starts.
        AdImageInfo image = item.imageInfo();
        if (image != null && imageView != null) {
            Dispatcher.loadImage(getContext(), image.url, 0, new ImageLoadListener() {
                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onImageLoadFailed(Throwable th) {
                    // A failed load is only reported; the image view stays empty.
                    AdDownloadTracker.reportImageLoadFailed(item, 0L, th);
                }
            });
        }
        // A null slotId is passed as an empty string, and the tracker's show callback is this
        // view's onShow.
        ExposureTracker.Companion.getLazyInstance().trackView(this, item.adId, item.slotId == null ? "" : item.slotId,
                item.getExposureDuration(), item.getShowPercent(0.5f), false, () -> {
                    onShow();
                    return Unit.INSTANCE;
                }, null, false, null);
    }

    @Override
    public void onShow() {
        // The count is read before super.onShow, so the host hears of a show only when none had
        // been counted before this call.
        boolean first = getShowCount() == 0;
        super.onShow();
        SYFeedExpressAd.AdInteractionListener l = listener;
        if (first && l != null && adInfo != null) {
            l.onFeedAdShow(adInfo);
        }
    }

    /** The click button has already run and reported the click; the host is told of it. */
    @Override
    public void onClick() {
        // The host listener hears of every click, not only the first.
        isAlreadyClick = true;
        SYFeedExpressAd.AdInteractionListener l = listener;
        if (l != null && adInfo != null) {
            l.onFeedAdClick(adInfo);
        }
    }
}
