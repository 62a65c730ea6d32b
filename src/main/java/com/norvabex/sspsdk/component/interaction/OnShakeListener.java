package com.norvabex.sspsdk.component.interaction;

import android.view.View;

/**
 * Told when the phone was shaken (QySharkView). It keeps the view the shake is reported
 * against.
 */
public abstract class OnShakeListener {
    protected final View touchView;

    public OnShakeListener(View touchView) {
        this.touchView = touchView;
    }

    public View getTouchView() {
        return touchView;
    }

    public abstract void onShake();
}
