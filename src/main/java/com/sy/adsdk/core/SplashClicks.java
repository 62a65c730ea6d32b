/*
 * Helpers the splash view calls for its clicks, working on the view's fields directly. click runs
 * the ad item through a new AdClickHandler and, on success, marks the view clicked, notifies it
 * and the host, then pauses the countdown; openFeedback pauses the countdown while a feedback
 * dialog is up and resumes it on close.
 */
package com.sy.adsdk.core;

import android.app.Dialog;
import android.content.Context;

import com.sy.adsdk.api.ad.SYSplashAd;

import kotlin.Unit;

/**
 * The clicks of a splash: the ad's click (run through AdClickHandler, then reported and told to
 * the host; the splash ends when the user comes back), and the feedback panel.
 */
public final class SplashClicks {
    private SplashClicks() {
    }

    public static void click(SplashAdView view) {
        AdItem item = view.getAdsBean();
        // Without an ad item nothing is clicked or reported.
        if (item == null) {
            return;
        }
        Context context = view.realContext != null ? view.realContext : view.getContext();
        AdClickHandler handler = new AdClickHandler();
        handler.bind(item);
        handler.click(context, (data, code, message) -> {
            // Only exactly Boolean.TRUE counts; false, null or other values leave the splash
            // untouched.
            if (Boolean.TRUE.equals(data)) {
                view.isAlreadyClick = true;
                view.onClick();
                AdData adData = view.adData;
                SYSplashAd.AdInteractionListener listener = adData == null ? null : adData.interactionListener;
                if (listener != null) {
                    listener.onSplashAdClick(adData);
                }
                // The host's screen is left for the ad; coming back ends the splash.
                view.isWaitingResume = true;
                // Paused so the countdown stops while the user is away from the splash.
                PausableCountDown timer = view.countDownTimer;
                if (timer != null) {
                    timer.pause();
                }
            }
        });
    }

    public static void openFeedback(SplashAdView view) {
        try {
            Context context = view.realContext != null ? view.realContext : view.getContext();
            PausableCountDown timer = view.countDownTimer;
            if (timer != null) {
                timer.pause();
            }
            Dialog dialog = new Dialog(context);
            FeedbackView panel = new FeedbackView(context);
            // Closing from the panel dismisses the dialog, which then fires the dismiss listener
            // below.
            panel.setOnDismissCallback(() -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            });
            dialog.setContentView(panel);
            dialog.setOnDismissListener(d -> {
                PausableCountDown t = view.countDownTimer;
                if (t != null) {
                    t.resume();
                }
            });
            dialog.show();
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }
}
