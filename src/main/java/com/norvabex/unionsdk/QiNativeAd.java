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

    /** The video of a native video ad, whose playback the host reports; null for other ads. */
    default CustomizeVideo getCustomizeVideo() {
        return null;
    }

    /** Playback reports of a native video ad that the host plays itself. */
    interface CustomizeVideo {
        void reportVideoAutoStart();

        void reportVideoFinish();
    }

    interface AdEventListener {
        default void onAdShow() {
        }

        default void onAdClicked(View view) {
        }
    }
}
