package callback;

import com.norvabex.sspsdk.report.event.AdEvent;

import java.util.Map;

/** What a rewarded-video ad tells the app: shown, clicked, skipped, finished, reward and errors. */
public interface RewardCallback {

    void onAdShow();

    void onAdClick(AdEvent event);

    void onAdSkip();

    void onAdComplete();

    void onAdClose();

    void onAdError(int code, String message);

    /** The reward is about to be checked; data holds the reward's fields. */
    void onPreRewardVerify(Map<String, String> data);

    void onRewardVerify(Map<String, String> data);
}
