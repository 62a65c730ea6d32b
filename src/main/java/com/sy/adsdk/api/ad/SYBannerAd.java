package com.sy.adsdk.api.ad;

import android.content.Context;
import android.view.View;

/**
 * A banner ad: render gives the view to put in the host's banner container.
 */
public interface SYBannerAd extends ClientBiddingAd {
    View render(Context context);

    void destroy();
}
