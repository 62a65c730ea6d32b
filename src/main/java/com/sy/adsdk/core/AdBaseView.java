package com.sy.adsdk.core;

import android.content.Context;

/**
 * The holder of a splash ad: the AdData it shows.
 */
public abstract class AdBaseView extends AdHolder {
    public AdData adData;

    public AdBaseView(Context context) {
        super(context);
    }

    public final AdData getAdInfo() {
        return adData;
    }
}
