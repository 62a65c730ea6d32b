package com.sy.adsdk.core;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.Unit;

/**
 * A view that shows one ad object: it counts its shows, and reports its show and clicks through
 * the ad (BaseExpressAd.markShow / markClick) with the last touch of the view.
 */
public abstract class AdHolder extends FrameLayout implements ClickInfoProvider {
    public BaseExpressAd ad;
    public boolean isAlreadyClick;
    public ClickInfo clickInfo = new ClickInfo();
    private int showCount;

    public AdHolder(Context context) {
        this(context, null);
    }

    public AdHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAd(BaseExpressAd ad) {
        this.ad = ad;
    }

    public final BaseExpressAd getAd() {
        return ad;
    }

    public AdItem getAdsBean() {
        return ad == null ? null : ad.adItem;
    }

    /** The slot of the shown ad, "" when there is none. */
    public String getAdSlot() {
        AdItem item = getAdsBean();
        return item == null || item.slotId == null ? "" : item.slotId;
    }

    public final int getShowCount() {
        return showCount;
    }

    /** Whether this view has already reported its ad's show. */
    public final boolean isShowReported() {
        return showCount > 0 || (ad != null && ad.adItem != null && ad.adItem.showed);
    }

    @Override
    public final ClickInfo getClickInfo() {
        return clickInfo;
    }

    public void onShow() {
        showCount++;
        if (ad != null) {
            ad.markShow();
        }
    }

    public void onClick() {
        if (ad != null) {
            ad.markClick(clickInfo, 2);
        }
    }

    public void onClose() {
    }

    /** A click was handled by the SDK (landing page, download, deeplink): it is reported. */
    public void reportClick() {
        onClick();
    }

    /**
     * The ad's click: AdClickHandler opens what its click type names (landing page, download,
     * deeplink); once something was opened, the click is reported.
     */
    public void onAdClick() {
        AdClickHandler handler = new AdClickHandler();
        handler.downloadListener = new DownloadEventAdapter(this);
        handler.bind(getAdsBean());
        handler.click(getContext(), new ReportClickCallback(this, 0));
    }

    /** The ad's feedback panel, in a dialog over the screen the view is shown on. */
    public void adOpenFeedbackDialog() {
        try {
            Dialog dialog = new Dialog(getContext());
            FeedbackView panel = new FeedbackView(getContext());
            panel.setOnDismissCallback(() -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            });
            dialog.setContentView(panel);
            dialog.show();
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }

    public void release() {
        ad = null;
        showCount = 0;
        isAlreadyClick = false;
    }
}
