package xyz.calretra.amps.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * Splash ad of one space. No channel of this build serves the splash format, so a load that
 * passes the checks ends in "no fill"; results arrive on the main thread.
 */
public class AMPSSplashAd {
    private final Context mContext;
    private final AMPSRequestParameters mParameters;
    private AMPSSplashLoadEventListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AMPSSplashAd(Context context, AMPSRequestParameters parameters, AMPSSplashLoadEventListener listener) {
        mContext = context;
        mParameters = parameters;
        mListener = listener;
    }

    public void loadAd() {
        AMPSError error = AMPSSDK.checkRequest(mParameters);
        if (error == null) {
            AMPSLogUtil.d("amps_log_tag", "AMPSSplashAd no channel for space " + mParameters.getSpaceId());
            error = new AMPSError(AMPSErrorCode.ERROR_NO_FILL, "no fill");
        }
        final AMPSError result = error;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAmpsAdFailed(result);
                }
            }
        });
    }

    /**
     * Nothing is ever loaded (see above), so the container is left as it is.
     */
    public void show(ViewGroup container) {
        if (container != null) {
            AMPSLogUtil.d("amps_log_tag", "AMPSSplashAd show without a loaded ad");
        }
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }
}
