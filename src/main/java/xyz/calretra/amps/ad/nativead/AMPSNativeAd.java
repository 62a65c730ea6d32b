/*
 * Checks the request against SDK init and the space id, then fetches ads on a background thread
 * when an ad server is set. Every outcome goes through deliver, which posts it to the main looper,
 * and a null listener at that moment drops it. Each loaded ad is an AMPSNativeExpressAd holding
 * its JSON entry, and the caller renders it.
 */
package xyz.calretra.amps.ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.tool.AMPSHttp;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * Express native ads of one space, asked of the SDK's ad server ({@link AMPSSDK#getServerUrl()}):
 * with no server set, a load that passes the checks ends in "no fill". Results arrive on the main
 * thread.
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
        // The check comes first, so an uninitialized SDK or a missing space id reports that error
        // even when no server is set.
        AMPSError error = AMPSSDK.checkRequest(mParameters);
        final String server = AMPSSDK.getServerUrl();
        if (error == null && server != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    load(server);
                }
            }, "amps-native").start();
            return;
        }
        // error is null here only when the checks passed but no server is set.
        if (error == null) {
            AMPSLogUtil.d("amps_log_tag", "AMPSNativeAd no ad server for space " + mParameters.getSpaceId());
            error = new AMPSError(AMPSErrorCode.ERROR_NO_FILL, "no fill");
        }
        // Even immediate failures are posted, so the listener never hears back inside loadAd
        // itself.
        deliver(error, null);
    }

    /**
     * POST {server}/ad/load with the app, the space, the size and the count; the answer's "ads"
     * become the loaded list, none of them "no fill".
     */
    private void load(String server) {
        List<AMPSNativeAdExpressInfo> ads = new ArrayList<>();
        AMPSError error = null;
        try {
            // getInitConfig() is non-null here because checkRequest passed before this thread
            // started.
            JSONObject request = new JSONObject()
                    .put("app_id", AMPSSDK.getInitConfig().getAppId())
                    .put("space_id", mParameters.getSpaceId())
                    .put("width", mParameters.getWidth())
                    .put("height", mParameters.getHeight())
                    .put("count", mParameters.getAdCount());
            byte[] answer = AMPSHttp.request(server + "/ad/load", request.toString(), mParameters.getTimeOut());
            // A missing or non-array "ads" gives null, which the loop treats as empty; that ends
            // in no fill below.
            JSONArray list = new JSONObject(new String(answer, StandardCharsets.UTF_8)).optJSONArray("ads");
            // The list is capped at the requested count, so 5 ads answered with a count of 3 load
            // the first 3.
            for (int i = 0; list != null && i < list.length() && i < mParameters.getAdCount(); i++) {
                ads.add(new AMPSNativeExpressAd(mContext, list.getJSONObject(i), mParameters.getTimeOut()));
            }
        } catch (IOException | JSONException e) {
            AMPSLogUtil.e("amps_log_tag", "AMPSNativeAd load: " + e);
            // IO and JSON errors both become no fill with the exception text, and ads read before
            // the error are discarded.
            error = new AMPSError(AMPSErrorCode.ERROR_NO_FILL, e.toString());
        }
        if (error == null && ads.isEmpty()) {
            error = new AMPSError(AMPSErrorCode.ERROR_NO_FILL, "no fill");
        }
        deliver(error, ads);
    }

    private void deliver(final AMPSError error, final List<AMPSNativeAdExpressInfo> ads) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // destroy clears mListener, so a result landing after it is dropped.
                if (mListener == null) {
                    return;
                }
                if (error != null) {
                    mListener.onAmpsAdFailed(error);
                } else {
                    mListener.onAmpsAdLoad(ads);
                }
            }
        });
    }

    public void resume() {
    }

    public void destroy() {
        // This removes only deliveries not yet run; a load thread still working posts later, and
        // deliver's null check drops that post.
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }
}
