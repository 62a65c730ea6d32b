package com.norvabex.sspsdk.ssp.fullscreen;

import android.view.View;

import com.norvabex.sspsdk.component.interaction.InteractionView;

/** A swipe, shake or tap on the full-screen ad's action area is a click on the ad. */
class ActionClickListener implements InteractionView.OnActionClickListener {
    private final FullScreenAdView host;

    ActionClickListener(FullScreenAdView host) {
        this.host = host;
    }

    @Override
    public void onActionClick(View view) {
        if (host.adListener != null) {
            host.adListener.onClick(view);
        }
    }
}
