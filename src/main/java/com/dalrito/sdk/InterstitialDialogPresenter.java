/*
 * Shows an ad as a transparent, top-anchored, full-width dialog over a host Activity and tears it
 * down again. showDialog records the activity and ad, registers the presenter in the static
 * interstitials map under the session id and with ActivityUtils, builds the window and content,
 * then reports the show; a failure reports play-fail and dismisses. dismiss undoes those steps
 * once, whether it is reached from the back key, closeByAd or a failed show.
 */
package com.dalrito.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.ads.AdLog;
import ads.AdReporter;
import app.ads.DisplayUtil;
import ads.ShowRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InterstitialDialogPresenter implements ActivityUtils.LifecycleListener {
    public AdInfo adData;
    public Activity activity;
    public Dialog dialog;
    public InterstitialView contentView;
    public String adId;
    public boolean closed;

    /**
     * Open presenters keyed by session id, which lets closeByAd find one from its AdInfo alone;
     * dismiss removes the entry.
     */
    public static final Map interstitials = new ConcurrentHashMap();

    /**
     * Null without ad data; otherwise the ad's own reporter, or a new DefaultReporter attached to
     * that ad.
     */
    public static AdReporter getReporter(InterstitialDialogPresenter presenter) {
        AdInfo data = presenter.adData;
        AdReporter reporter;
        if (data == null) {
            reporter = null;
        } else {
            reporter = data.reporter;
            if (reporter == null) {
                DefaultReporter defaultReporter = new DefaultReporter();
                reporter = defaultReporter;
                defaultReporter.attach(data);
            }
        }
        return reporter;
    }

    /**
     * Dismisses without a close event; the entry is removed first, so a repeat call finds nothing.
     */
    public static void closeByAd(AdInfo adData) {
        if (adData != null && adData.getSessionId() != null) {
            InterstitialDialogPresenter dialog = (InterstitialDialogPresenter) interstitials.remove(adData.getSessionId());
            if (dialog != null) {
                dialog.dismiss(false);
            }
        }
    }

    /**
     * Consumes back (keycode 4) on press and release but acts only on release (action 1), so one
     * press dismisses at most once, and only if canBackDismiss allows it; other keys pass through.
     */
    private boolean onBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            if (event.getAction() != 1) {
                return true;
            }

            AdInfo data = adData;
            if (data != null && data.canBackDismiss()) {
                dismiss(true);
            }

            return true;
        }
        return false;
    }

    public final void showDialog(Activity activity, AdInfo adData, Bundle options) {
        // A dead host only gets a play-fail event; adData must be non-null here because its
        // session id is read.
        if (!ActivityUtils.isActivityAlive(activity)) {
            HashMap extra = new HashMap();
            extra.put("error", "host activity is not alive");
            EventTracker.reportWithExtras(adData.getSessionId(), extra, "action.reward.video.play.fail", 0);
            return;
        }

        this.activity = activity;
        this.adData = adData;

        this.adId = adData.getSessionId();

        // Registered before setup; if setup throws, the catch path's dismiss removes it again.
        interstitials.put(adId, this);

        try {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            // 1 is Window.FEATURE_NO_TITLE; with cancelling disabled, only onBackKey and dismiss
            // close the dialog.
            dialog.requestWindowFeature(1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            AdSlotInfo slotInfo = adData.adSlotInfo;
            // Height is the request's ratio of screen height, or 0.8 without slot info or request:
            // a 2000 px screen gives 1600 px, which holder, window and content all share.
            float ratio = slotInfo != null && slotInfo.request != null ? slotInfo.request.getInterstitialDialogHeightRatio() : 0.8F;
            int height = (int) (DisplayUtil.getScreenHeight() * ratio);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, height);

            ViewGroup holder = new FrameLayout(activity);
            holder.setLayoutParams(params);

            dialog.setContentView(holder);

            setupWindow(dialog, height, options);

            contentView = new InterstitialContent(this.activity, this.adData, height);
            contentView.setInteractionListener(new InterstitialInteractionListener(this));

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, height);
            // 48 is Gravity.TOP.
            lp.gravity = 48;
            holder.addView(contentView, lp);

            dialog.setOnKeyListener(this::onBackKey);

            //sdk 活性监测管理器注册
            ActivityUtils.getInstance().register(this);

            dialog.show();

            reportShow();
            reportVideoShow();
        } catch (Throwable e) {
            AdLog.logError("InterstitialDialogPresenter show error: ", e);
            ErrorReporter.report(e);

            HashMap extra = new HashMap();
            extra.put("error", e.getMessage());
            EventTracker.reportWithExtras(adId, extra, "action.reward.video.play.fail", 0);
            dismiss(false);
        }
    }

    /**
     * Makes the window transparent, undimmed and pinned to the top at full width and the given
     * height, then applies the lock-screen options; it stops early when there is no window or no
     * options.
     */
    public final void setupWindow(Dialog dialog, int height, Bundle options) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        window.setBackgroundDrawable(new ColorDrawable(0));
        // 2 is FLAG_DIM_BEHIND; clearing it together with dimAmount 0 leaves the host fully
        // visible behind the dialog.
        window.clearFlags(2);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = 49; // Gravity.TOP | Gravity.CENTER_HORIZONTAL
        params.width = -1;
        params.height = height;
        params.y = 0;
        params.dimAmount = 0.0F;
        window.setAttributes(params);

        window.setLayout(-1, height);

        if (options == null) {
            return;
        }

        boolean enableKeepOn = options.getBoolean("enableKeepOn", false);
        boolean enableScreenLockDisplayAd = options.getBoolean("enableScreenLockDisplayAd", false);

        // setTurnScreenOn and setShowWhenLocked exist on Activity from API 27 and act on the host;
        // the window flags below are added on every API level as well.
        if (Build.VERSION.SDK_INT >= 27) {
            if (enableKeepOn || enableScreenLockDisplayAd) {
                activity.setTurnScreenOn(true);
            }

            if (enableScreenLockDisplayAd) {
                activity.setShowWhenLocked(true);
            }
        }

        if (enableKeepOn) {
            // 128 is FLAG_KEEP_SCREEN_ON.
            window.addFlags(128);
        }

        if (enableScreenLockDisplayAd) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }


    /**
     * Only the host's resume reaches the content view; events from other activities are ignored,
     * and so is everything after dismiss nulls the fields.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        Activity a = this.activity;
        if (a != null && a == activity) {
            InterstitialView view = this.contentView;
            if (view != null) {
                view.onResume();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Activity a = this.activity;
        if (a != null && a == activity) {
            InterstitialView view = this.contentView;
            if (view != null) {
                view.onPause();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * 展示行为上报
     */
    public final void reportShow() {
        AdInfo data = adData;
        AdReporter reporter;
        if (data == null) {
            reporter = null;
        } else {
            reporter = data.reporter;
            if (reporter == null) {
                DefaultReporter defaultReporter = new DefaultReporter();
                reporter = defaultReporter;
                defaultReporter.attach(data);
            }
        }
        // When ad data is present a reporter always exists here, so the show event is sent and the
        // ad id is recorded.
        if (reporter != null) {
            HashMap extra = new HashMap();
            reporter.report(adData, "show", extra);

            ShowRecorder.INSTANCE.record(adData.getId());
        }

    }


    /**
     * 普通激励视频上报
     */
    public final void reportVideoShow() {
        AdInfo data = adData;
        // showReported lives on AdInfo, so this event goes out at most once per ad, even across
        // several presenters.
        if (data != null && !data.showReported) {
            data.showReported = true;

            if (adId != null) {
                EventTracker.report(adId, "action.reward.video.show");
            }
        }
    }

    /**
     * Runs at most once per presenter because closed is never reset; within this class only the
     * back-key path passes reportClose as true.
     */
    public final void dismiss(boolean reportClose) {
        if (!closed) {
            closed = true;

            interstitials.remove(adId);

            //注销 sdk 活性检测管理器注册
            ActivityUtils.getInstance().unregister(this);

            if (reportClose && adId != null) {
                EventTracker.report(adId, "action.reward.video.close");
            }

            if (contentView != null) {
                contentView.release();
                contentView = null;
            }

            // The dialog is dismissed only while it is showing and, with a host, only if the host
            // is neither finishing nor destroyed; errors are logged and dialog is cleared either
            // way.
            try {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        if (activity != null) {
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    }
                }
            } catch (Throwable e) {
                AdLog.logError("InterstitialDialogPresenter dismiss error: ", e);
            } finally {
                dialog = null;
            }
            // After this, lifecycle callbacks and report methods find null fields and do nothing.
            activity = null;
            adData = null;
        }
    }
}
