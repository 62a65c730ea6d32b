/*
 * Abstract base whose constructor takes an AdRequest and a BaseAdListener; the nested listener
 * interface declares no methods.
 */
package com.dalrito.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class BaseAdHandler {

    public BaseAdHandler(com.dalrito.sdk.api.AdRequest params, BaseAdListener listener) {
        new HashMap<>();
        new HashMap<>();
        new Handler(Looper.getMainLooper());
    }

    public interface BaseAdListener {

    }
}
