/*
 * Reports one express native ad's render result, with its view and size, then its show, click and
 * close.
 */
package xyz.calretra.amps.ad.nativead.adapter;

import android.view.View;

public interface AMPSNativeAdExpressListener {
    void onRenderSuccess(View view, float width, float height);

    void onRenderFail(View view, String msg, int code);

    void onAdShow();

    void onAdClicked();

    void onAdClosed(View view);
}
