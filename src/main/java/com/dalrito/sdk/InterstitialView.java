package com.dalrito.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The content of an interstitial: it tells its listener about clicks and the close button, and
 * follows the host activity's pause and resume.
 */
public abstract class InterstitialView extends FrameLayout {
    public interface InteractionListener {
        void onAdClick();

        void onAdClose();
    }

    protected InteractionListener interactionListener;

    public InterstitialView(Context context) {
        super(context);
    }

    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
        interactionListener = null;
        removeAllViews();
    }
}
