package helper;

import com.norvabex.sspsdk.ssp.reward.RewardAdBundle;

/**
 * Hands an ad that is about to be shown to the activity that shows it: the ad is put here
 * right before the activity starts, and the activity takes it (once) in onCreate.
 */
public class AdHandover {

    private static RewardAdBundle rewardBundle;
    private static Object fullScreenAd;

    public static synchronized void putRewardBundle(RewardAdBundle bundle) {
        rewardBundle = bundle;
    }

    /** The reward ads to show, or null when none was handed over (or already taken). */
    public static synchronized RewardAdBundle takeRewardBundle() {
        RewardAdBundle bundle = rewardBundle;
        rewardBundle = null;
        return bundle;
    }

    /** The full-screen ad (the SDK's own ad object) about to be shown. */
    public static synchronized void putFullScreenAd(Object ad) {
        fullScreenAd = ad;
    }

    public static synchronized Object takeFullScreenAd() {
        Object ad = fullScreenAd;
        fullScreenAd = null;
        return ad;
    }
}
