package com.norvabex.unionsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A native ad loaded from an ad network; the host draws it and registers its views.
 */
public interface QiNativeAd {

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView,
                                    AdEventListener listener);

    void destroy();

    interface AdEventListener {
        default void onAdShow() {
        }

        default void onAdClicked(View view) {
        }
    }
}
