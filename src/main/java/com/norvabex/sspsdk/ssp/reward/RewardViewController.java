package com.norvabex.sspsdk.ssp.reward;

import android.content.res.Configuration;

import ad.model.AdConfig;

interface RewardViewController {
    /**
     * Declares no callbacks. It only types the listener handed to RewardInteractiveDialog.
     */
    interface RewardViewListener {
    }

    /** Told when a controller's view is shown over the reward view and when it closes. */
    interface Listener {
        void onRewardShown(RewardViewController controller, int mode);

        void onRewardClosed(RewardViewController controller);
    }

    void show();

    AdConfig.EdgeConfig getStyle();

    boolean isMuted();

    void pause();

    void destroy();

    void resume();

    void onConfigurationChanged(Configuration configuration);

    int getProgress();

    String getTitle();

    /** 1 when the controller's view takes over the screen (playback and countdown pause). */
    int getDisplayType();
}
