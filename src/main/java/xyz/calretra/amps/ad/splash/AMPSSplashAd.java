package xyz.calretra.amps.ad.splash;

import android.content.Context;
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
 * Splash ad of one space, asked of the SDK's ad server like the native ads ({@link AMPSNativeAd}):
 * the first answered ad, drawn as its picture, is loaded; with no server set, a load that passes
 * the checks ends in "no fill". show() puts it in the container for SHOW_MS, then it is
 * dismissed. Results arrive on the main thread.
 */
public class AMPSSplashAd {
    private static final long SHOW_MS = 5000L;
    private final Context mContext;
    private final AMPSRequestParameters mParameters;
    private AMPSSplashLoadEventListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mAdView;

    public AMPSSplashAd(Context context, AMPSRequestParameters parameters, AMPSSplashLoadEventListener listener) {
        mContext = context;
        mParameters = parameters;
        mListener = listener;
    }

    public void loadAd() {
        new AMPSNativeAd(mContext, mParameters, new AMPSNativeLoadEventListener() {
            @Override
            public void onAmpsAdLoad(List adList) {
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
                        AMPSLogUtil.d("amps_log_tag", "AMPSSplashAd render failed for space " + mParameters.getSpaceId());
                        if (mListener != null) {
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

                    @Override
                    public void onAdClosed(View view) {
                    }
                });
                ad.render();
            }

            @Override
            public void onAmpsAdFailed(AMPSError ampsError) {
                if (mListener != null) {
                    mListener.onAmpsAdFailed(ampsError);
                }
            }
        }).loadAd();
    }

    /**
     * Shows the loaded ad in the container; after SHOW_MS it is taken away and dismissed. Without
     * a loaded ad the container is left as it is.
     */
    public void show(final ViewGroup container) {
        if (container == null || mAdView == null) {
            AMPSLogUtil.d("amps_log_tag", "AMPSSplashAd show without a loaded ad");
            return;
        }
        container.addView(mAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(mAdView);
                if (mListener != null) {
                    mListener.onAmpsAdDismiss();
                }
            }
        }, SHOW_MS);
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }
}
