package com.norvabex.sspsdk.ssp.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norvabex.sspsdk.IQyFullScreenAd;
import com.norvabex.sspsdk.app.ads.report.ReportType;
import com.norvabex.sspsdk.constant.AdEventType;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.report.event.AdEvent;

import ad.model.AdItem;
import ad.tracking.AdEventReporter;
import ad.tracking.AdReporter;
import common.ViewUtils;
import core.AdActionHandler;

/**
 * The controller of one full-screen ad: it reports the impression, clicks, video events and the
 * close, carries out a click (AdActionHandler), and tells the host's interaction listener.
 */
class FullScreenAdController implements FullScreenAdListener {
    private final AdItem ad;
    private IQyFullScreenAd.AdInteractionListener listener;
    private FullScreenAdView view;
    private boolean shown;
    private boolean clicked;
    private boolean closed;
    private long shownAt;
    private float downX = -999f;
    private float downY = -999f;
    private float downRawX = -999f;
    private float downRawY = -999f;

    FullScreenAdController(AdItem ad) {
        this.ad = ad;
    }

    @Override
    public void setInteractionListener(IQyFullScreenAd.AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewsBuilt(FullScreenAdView view) {
        this.view = view;
    }

    @Override
    public void onAdShow() {
        if (shown) {
            return;
        }
        shown = true;
        shownAt = SystemClock.elapsedRealtime();
        AdEventReporter.getInstance().report(ad, AdEventType.AD_EVENT_IMPRESSION, null);
        AdReporter.getInstance().send(ReportType.IMPRESSION, ad, null);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onShowError(String message) {
        if (listener != null) {
            listener.onAdError(5, message);
        }
    }

    @Override
    public void recordTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downRawX = event.getRawX();
            downRawY = event.getRawY();
        }
    }

    @Override
    public boolean hasClicked() {
        return clicked;
    }

    @Override
    public void onClick(View clickedView) {
        clicked = true;
        AdEvent event = new AdEvent.AdEventBuilder()
                .clickArea(clickedView != null && clickedView.getId() == com.norvabex.sspsdk.R.id.qy_full_screen_action
                        ? ClickArea.INTERACTIVE : ClickArea.GRAPHIC)
                .view(clickedView)
                .duration(shownAt > 0 ? SystemClock.elapsedRealtime() - shownAt : 0)
                .build();
        event.setTouchPoints(downX, downY, downX, downY);
        event.setRawPoint(downRawX, downRawY);
        event.setAdView(view);
        AdEventReporter.getInstance().report(ad, AdEventType.AD_EVENT_CLICK, ViewUtils.buildClickParams(event, view));
        AdReporter.getInstance().send(ReportType.CLICK, ad, null);
        Context context = clickedView != null ? clickedView.getContext() : null;
        int result = AdActionHandler.handle(context instanceof Activity ? (Activity) context : null, ad, event);
        if (result == AdActionHandler.RESULT_DEEPLINK) {
            AdEventReporter.getInstance().report(ad, AdEventType.AD_EVENT_DEEPLINK, null);
        }
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onVideoRenderStart() {
        AdEventReporter.getInstance().report(ad, AdEventType.AD_EVENT_START, null);
    }

    /** Only the video's length arrives here; the quarters are reported from the position elsewhere. */
    @Override
    public void onVideoProgress(long total) {
    }

    @Override
    public void onVideoCompleted() {
        AdEventReporter.getInstance().report(ad, AdEventType.AD_EVENT_COMPLETE, null);
    }

    @Override
    public void onError(String message) {
        if (listener != null) {
            listener.onAdError(4, message);
        }
    }

    /** The user closed the ad (or its close countdown ran out). */
    void onClose() {
        if (closed) {
            return;
        }
        closed = true;
        AdReporter.getInstance().send(ReportType.CLOSE, ad, null);
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void release() {
        view = null;
        listener = null;
    }
}
