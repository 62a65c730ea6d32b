package com.norvabex.sspsdk.ssp.reward;

import android.content.res.Configuration;

import model.AdConfig;

interface RewardViewController {
    /**
     * Declares no callbacks. It only types the listener handed to RewardInteractiveDialog.
     */
    interface RewardViewListener {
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
}
