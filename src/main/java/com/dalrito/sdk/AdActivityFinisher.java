/*
 * Finishes the topmost activity only when it is an AdActivity, closing it without a transition
 * animation. The finish is not run directly: it is wrapped with this finisher in a FinishTask and
 * handed to TaskDispatcher.
 */
package com.dalrito.sdk;

import android.app.Activity;

import com.dalrito.sdk.base.activity.AdActivity;

import app.ads.AdLog;

public class AdActivityFinisher {
  public interface AdEventListener extends AdCallbacks.AdListener, AdCallbacks.EventListener {
    void onAdShow();

    void onAdClose();

    void onAdSkip();
  }

  public AdSlotInfo adInfo;
  public final AdCallbacks.AdListener listener;
  public AdBaseView adContainer;

  public AdActivityFinisher(AdSlotInfo adInfo, AdCallbacks.AdListener listener) {
    this.adInfo = adInfo;
    this.listener = listener;
  }

  public final void finishAdActivity() {
    final Activity activity = ActivityUtils.getTopActivity();
    // A null top activity, or any other activity type, fails this check, so nothing is posted.
    if (!(activity instanceof AdActivity)) return;
    Runnable guard =
        () -> {
          // Errors from finishing are logged and not rethrown to the dispatcher.
          try {
            if (ActivityUtils.isActivityAlive(activity)) {
              activity.finish();
              // Passing zero for both animations makes the close happen with no transition.
              activity.overridePendingTransition(0, 0);
            }
          } catch (Throwable ignored) {
            AdLog.error(ignored);
          }
        };

    TaskDispatcher.post(new FinishTask(this, guard));
  }
}
