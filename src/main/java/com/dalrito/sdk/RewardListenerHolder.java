package com.dalrito.sdk;

/**
 * Holds the listener a reward ad's view tells when the reward is earned.
 */
public final class RewardListenerHolder {
    private RewardListenerHolder() {
    }

    public interface RewardListener {
        void onRewarded();
    }
}
