package com.sy.adsdk.api.internal;

import android.content.Context;
import android.view.View;

/**
 * The content of a full-screen ad activity: its view, the close callback and the destroy hook.
 */
public interface IAdActView {
    View getContentView(Context context);

    void setOnCloseCallback(AdCallback adCallback);

    void onActDestroy();
}
