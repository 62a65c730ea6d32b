/*
 * Ties a RewardBackgroundListener to its host RewardView; no callbacks are overridden here.
 */
package com.norvabex.sspsdk.ssp.reward;

class RewardDelegateListener implements BaseRewardCardView.RewardBackgroundListener {
    final RewardView host;
    RewardDelegateListener(RewardView host) {
        this.host = host;
    }
}
