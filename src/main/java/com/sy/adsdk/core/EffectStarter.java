package com.sy.adsdk.core;

/**
 * Starts an effect view's animation on a later pass of the UI thread, once it is laid out.
 */
public final class EffectStarter implements Runnable {
    public final EffectView view;

    public EffectStarter(EffectView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            view.start();
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }
}
