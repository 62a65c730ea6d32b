package com.sy.adsdk.core;

import android.content.Context;

/**
 * Builds the view of a feed ad for its template (one template, the image-and-title card, for now).
 */
public final class FeedAdViewFactory {
    private FeedAdViewFactory() {
    }

    public static FeedAdView create(Context context, AdItem item) {
        if (context == null || item == null) {
            return null;
        }
        return new FeedAdView(context);
    }
}
