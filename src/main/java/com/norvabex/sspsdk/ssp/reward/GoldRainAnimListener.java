/*
 * Cleans up one falling image of a red-packet rain when its animation ends: the image leaves the
 * rain's active-view list and is detached from whatever parent holds it.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;

class GoldRainAnimListener extends AnimatorListenerAdapter {
    final RedPacketRainView rainLayer;
    final ImageView image;

    GoldRainAnimListener(RedPacketRainView rainLayer, ImageView image) {
        this.rainLayer = rainLayer;
        this.image = image;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        rainLayer.activeViews.remove(image);
        if (image.getParent() != null) {
            ((ViewGroup) image.getParent()).removeView(image);
        }
    }
}
