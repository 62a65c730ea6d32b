/*
 * Holds one JSON ad entry from the ad server and turns it into a clickable ImageView. render
 * downloads "image_url" on a background thread, then show, on the main thread, reports success or
 * failure to the listener. The impression is tracked once per ad object on the first window
 * attach, and a click is tracked on every tap. Each tracking run calls the URL list under
 * "tracking" on a separate thread.
 */
package xyz.calretra.amps.ad.nativead;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.tool.AMPSHttp;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * One express ad the server answered, drawn as its picture: render() fetches the picture and hands
 * the view to the listener. Its first showing and each tap go to the ad's trackers; a tap opens
 * the ad's page.
 */
class AMPSNativeExpressAd implements AMPSNativeAdExpressInfo {
    private final Context mContext;
    private final JSONObject mAd;
    private final int mTimeOut;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMPSNativeAdExpressListener mListener;
    /**
     * Set on the first attach so impression tracking and onAdShow happen once, even if the view is
     * attached again.
     */
    private boolean mShown;

    AMPSNativeExpressAd(Context context, JSONObject ad, int timeOut) {
        mContext = context;
        mAd = ad;
        mTimeOut = timeOut;
    }

    @Override
    public void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener listener) {
        mListener = listener;
    }

    @Override
    public void render() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap picture = null;
                try {
                    // A missing "image_url" gives an empty string from optString, which goes to
                    // AMPSHttp as is.
                    byte[] png = AMPSHttp.request(mAd.optString("image_url"), null, mTimeOut);
                    // decodeByteArray returns null for bytes that aren't an image, so show reports
                    // that the same way as a failed download.
                    picture = BitmapFactory.decodeByteArray(png, 0, png.length);
                } catch (IOException e) {
                    AMPSLogUtil.e("amps_log_tag", "AMPSNativeExpressAd picture: " + e);
                }
                // Copied to a final local so the posted runnable can capture it.
                final Bitmap result = picture;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(result);
                    }
                });
            }
        }, "amps-render").start();
    }

    private void show(Bitmap picture) {
        // With no listener nobody could receive the view, so none is built.
        if (mListener == null) {
            return;
        }
        ImageView view = new ImageView(mContext);
        // On failure the empty view is still handed over, with code -1.
        if (picture == null) {
            mListener.onRenderFail(view, "picture not loaded", -1);
            return;
        }
        view.setImageBitmap(picture);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // optString gives an empty description when "title" is absent.
        view.setContentDescription(mAd.optString("title"));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!mShown) {
                    mShown = true;
                    track("impression_urls");
                    if (mListener != null) {
                        mListener.onAdShow();
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                track("click_urls");
                try {
                    // FLAG_ACTIVITY_NEW_TASK is needed when mContext is not an Activity. When no
                    // app handles the URI, the error is only logged.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mAd.optString("ad_url")))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    AMPSLogUtil.e("amps_log_tag", "AMPSNativeExpressAd open: " + e);
                }
                // onAdClicked fires even when opening the page failed.
                if (mListener != null) {
                    mListener.onAdClicked();
                }
            }
        });
        // The size passed is the picture's pixel size, not the view's laid-out size.
        mListener.onRenderSuccess(view, picture.getWidth(), picture.getHeight());
    }

    /** Calls the ad's tracking URLs of that kind, one after the other, off the main thread. */
    private void track(String kind) {
        JSONObject tracking = mAd.optJSONObject("tracking");
        // A missing "tracking" object or kind list ends tracking silently.
        final JSONArray urls = tracking == null ? null : tracking.optJSONArray(kind);
        if (urls == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The calls run one after another on one thread, and a failing URL is logged while
                // the rest still run.
                for (int i = 0; i < urls.length(); i++) {
                    try {
                        AMPSHttp.request(urls.optString(i), null, mTimeOut);
                    } catch (IOException e) {
                        AMPSLogUtil.e("amps_log_tag", "AMPSNativeExpressAd tracking: " + e);
                    }
                }
            }
        }, "amps-track").start();
    }
}
