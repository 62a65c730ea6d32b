package com.dalrito.sdk.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The full-screen activity the SDK shows an ad in; AdActivityFinisher closes it when the ad ends.
 */
public class AdActivity extends Activity {
    protected FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
    }
}
