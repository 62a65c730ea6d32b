package com.sy.adsdk.api.ad;

import android.content.Context;
import android.view.View;

/**
 * A feed ad drawn by the SDK: render gives the view to put in the host's list.
 */
public interface SYFeedExpressAd extends ClientBiddingAd {
    View render(Context context);

    void destroy();

    void setAdInteractionListener(AdInteractionListener listener);

    int getTemplate();

    interface AdInteractionListener {
        void onFeedAdShow(SYFeedExpressAd ad);

        void onFeedAdClick(SYFeedExpressAd ad);

        void onFeedAdClose(SYFeedExpressAd ad);
    }
}
