/*
 * Shows or hides the sensor prompt of a RewardCardView as the download or player state changes,
 * keeping the download button's active flag in step.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.view.View;

import player.PlayerState;
import helper.ApkDownloadHandler.ProgressListener;

class RewardPlayerStateListener implements ProgressListener  {
    final RewardCardView host;
    RewardPlayerStateListener(RewardCardView host) {
        this.host = host;
    }

    @Override
    public void onStateChanged(PlayerState state) {
        // A card without a sensor prompt has nothing to toggle.
        if (host.sensorActionText == null) {
            return;
        }

        // Status 1 deactivates the button and hides the prompt; any other status reactivates it
        // and refreshes the prompt text as sensorHint followed by the button's current action
        // text.
        if (state.getStatus() == 1) {
            host.downloadButton.setActive(false);
            host.sensorActionText.setVisibility(View.INVISIBLE);
            if (host.sensorView != null) {
                ((View)(host.sensorView)).setVisibility(View.INVISIBLE);
            }
        } else {
            host.downloadButton.setActive(true);
            host.sensorActionText.setVisibility(View.VISIBLE);
            if (host.sensorView != null) {
                ((View) (host.sensorView)).setVisibility(View.VISIBLE);
            }
            host.sensorActionText.setText(String.format("%s%s", host.sensorHint, host.downloadButton.getActionText()));
        }
    }
}
