package xyz.calretra.amps.ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * Express native ads of one space. No channel of this build serves the express format, so a load
 * that passes the checks ends in "no fill"; results arrive on the main thread.
 */
public class AMPSNativeAd {
    private final Context mContext;
    private final AMPSRequestParameters mParameters;
    private AMPSNativeLoadEventListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AMPSNativeAd(Context context, AMPSRequestParameters parameters, AMPSNativeLoadEventListener listener) {
        mContext = context;
        mParameters = parameters;
        mListener = listener;
    }

    public void loadAd() {
        AMPSError error = AMPSSDK.checkRequest(mParameters);
        if (error == null) {
            AMPSLogUtil.d("amps_log_tag", "AMPSNativeAd no channel for space " + mParameters.getSpaceId());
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

    public void resume() {
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }
}
