/*
 * Makes a native ad act as an interstitial. loadAd runs an AMPSNativeAd, takes the first ad of its
 * list and renders it, keeping the rendered view in mAdView for a later show. The listener hears
 * load only after the render succeeds, and render, show and click events are forwarded. destroy
 * dismisses the last dialog and drops the listener, so later events reach nobody.
 */
package xyz.calretra.amps.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import xyz.calretra.amps.ad.nativead.AMPSNativeAd;
import xyz.calretra.amps.ad.nativead.AMPSNativeLoadEventListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * Interstitial ad of one space, asked of the SDK's ad server like the native ads
 * ({@link AMPSNativeAd}): the first answered ad, drawn as its picture, is loaded; with no server
 * set, a load that passes the checks ends in "no fill". show() opens it in a dialog over the
 * activity; closing the dialog dismisses it. Results arrive on the main thread.
 */
public class AMPSInterstitialAd {
    private final Context mContext;
    private final AMPSRequestParameters mParameters;
    private AMPSInterstitialLoadEventListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until a render succeeds; show refuses to open without it.
     */
    private View mAdView;
    /**
     * The dialog from the latest show, kept so destroy can dismiss it.
     */
    private Dialog mDialog;

    public AMPSInterstitialAd(Context context, AMPSRequestParameters parameters, AMPSInterstitialLoadEventListener listener) {
        mContext = context;
        mParameters = parameters;
        mListener = listener;
    }

    public void loadAd() {
        // A new AMPSNativeAd is made on each call, so its request checks, server lookup and ad
        // count limit all apply here, and its results arrive on the main thread.
        new AMPSNativeAd(mContext, mParameters, new AMPSNativeLoadEventListener() {
            @Override
            public void onAmpsAdLoad(List adList) {
                // AMPSNativeAd calls onAmpsAdLoad only with a non-empty list, so index 0 exists;
                // any further ads are ignored.
                AMPSNativeAdExpressInfo ad = (AMPSNativeAdExpressInfo) adList.get(0);
                ad.setAMPSNativeAdExpressListener(new AMPSNativeAdExpressListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        mAdView = view;
                        if (mListener != null) {
                            mListener.onAmpsAdLoaded();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AMPSLogUtil.d("amps_log_tag", "AMPSInterstitialAd render failed for space " + mParameters.getSpaceId());
                        if (mListener != null) {
                            // A failed render reaches the caller as ERROR_NO_FILL carrying the
                            // render message, such as "picture not loaded".
                            mListener.onAmpsAdFailed(new AMPSError(AMPSErrorCode.ERROR_NO_FILL, msg));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (mListener != null) {
                            mListener.onAmpsAdShow();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (mListener != null) {
                            mListener.onAmpsAdClicked();
                        }
                    }

                    // Left empty because dismissal is reported from the dialog's dismiss listener
                    // set in show.
                    @Override
                    public void onAdClosed(View view) {
                    }
                });
                // render fetches the picture on its own thread and answers on the main thread.
                ad.render();
            }

            @Override
            public void onAmpsAdFailed(AMPSError ampsError) {
                // Check, server and parse failures from the native load pass through unchanged.
                if (mListener != null) {
                    mListener.onAmpsAdFailed(ampsError);
                }
            }
        }).loadAd();
    }

    /** Opens the loaded ad in a dialog over the activity; without a loaded ad nothing opens. */
    public void show(Activity activity) {
        if (activity == null || mAdView == null) {
            AMPSLogUtil.d("amps_log_tag", "AMPSInterstitialAd show without a loaded ad");
            return;
        }
        // A view can have only one parent, so it is detached from an earlier dialog before
        // setContentView; this lets show run more than once.
        if (mAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        // Each show makes a new dialog, and mDialog keeps only the newest one.
        mDialog = new Dialog(activity);
        mDialog.setContentView(mAdView);
        // Fires on any dismissal of the dialog, however it was closed.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onAmpsAdDismiss();
                }
            }
        });
        mDialog.show();
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        // The dialog is dismissed before the listener is cleared.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mListener = null;
    }
}
