package com.sy.adsdk.core;

import android.content.Context;
import android.view.View;

/**
 * The views around a playing ad video: its context and the loading indicator shown while the
 * player buffers.
 */
public final class PlayerViewHolder {
    public final Binding binding;

    public PlayerViewHolder(Context context, View loadingView) {
        this.binding = new Binding(context, loadingView);
    }

    public static final class Binding {
        public final Context context;
        public final View loadingView;

        Binding(Context context, View loadingView) {
            this.context = context;
            this.loadingView = loadingView;
        }
    }
}
