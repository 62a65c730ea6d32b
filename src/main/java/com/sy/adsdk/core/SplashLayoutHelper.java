package com.sy.adsdk.core;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.sy.adsdk.api.ad.AdPair;

/**
 * Places a splash image in its view: scaled to the view's width and centered; when the image is
 * clearly shorter than the view (more than 10%), the rest is filled by a blurred copy (true).
 */
public final class SplashLayoutHelper {
    private SplashLayoutHelper() {
    }

    public static AdPair<FrameLayout.LayoutParams, Boolean> computeLayout(String tag, View view, int imageWidth, int imageHeight) {
        int viewWidth = view.getWidth() > 0 ? view.getWidth() : ScreenUtils.getScreenWidth(view.getContext());
        int viewHeight = view.getHeight() > 0 ? view.getHeight() : ScreenUtils.getScreenHeight(view.getContext());
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return null;
        }
        int height = Math.round((float) viewWidth * imageHeight / imageWidth);
        boolean blur = height < viewHeight * 0.9f;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, Math.min(height, viewHeight), Gravity.CENTER);
        AdLog.log(tag, "splash image " + imageWidth + "x" + imageHeight + " -> " + viewWidth + "x" + params.height + ", blur=" + blur);
        return new AdPair<>(params, blur);
    }
}
