package com.dalrito.sdk;

/**
 * Holds the listener a reward ad's view tells when the reward is earned.
 */
public final class SixDownloadContainer {
    private SixDownloadContainer() {
    }

    public interface RewardListener {
        void onRewarded();
    }
}
