package ad.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The server's per-ad settings beyond the creative: the action rules (actConfig: the chance, in
 * percent, that each of four click rules applies) and the reward page's UI config (uiConfig:
 * texts, wait times, the card and its interaction, the dialogs and controllers shown while the
 * video plays). Each JSON key is the field's name. Until the server sends them, the fields keep
 * their defaults and the ad's own creative values are used.
 */
public class AdConfig {
    public boolean hasActConfig;
    public int firstRatio;
    public int secondRatio;
    public int thirdRatio;
    public int fourthRatio;

    public boolean hasServerConfig;
    public String actionTitle;
    public String rewardedCloseTitle;
    public String clickCountDownTitle;
    /** Seconds the user waits before the reward can be closed. */
    public int closeWaitTime;
    /** The exit dialog's texts. */
    public EdgeConfig exitDialog = new EdgeConfig();

    // The full-screen ad's click area and interaction.
    /** 2: the click area sits on the left (reversed order), otherwise on the right. */
    public int clickPolicy = 2;
    /** 1 when a single tap on the card counts as a click. */
    public int clickCounter = 1;
    /** Width and height in px of the click area, null for the default. */
    public int[] clickPixelSize;
    /** 0: none, 1: shake, 2: swipe/twist interaction. */
    public int displayMode;
    public int touchWindowSeconds;
    public int autoCloseSeconds;
    public int shakeSpeed;
    public int shakeAngle;
    public int shakeCount;
    /** Seconds before the close countdown of the full-screen ad starts, -1 for none. */
    public int triggerCount = -1;
    /** Percent of closes that are let through without a click (100: all). */
    public int sampleRate = 100;

    // The reward page.
    /** The card style (RewardLayout.CARD_*); 0 for the full-screen ad: the plain close button. */
    public int closeTapTimes;
    /** The least interaction style of the page. */
    public int inactiveClickTimes;
    /** Seconds of the stay task budget: time spent on the advertiser's page counts this down. */
    public int nextRequestTime;
    /** 1: no landing page is opened from the reward page. */
    public int noDirectRedirect;
    /** Seconds to wait after playback before the next ad of the group starts. */
    public int playEndDelay;
    public boolean showProgress;
    /** 1: the reward is granted on close even before it was earned. */
    public int rewardOnClose;
    /** 1: a click starts the stay task instead of opening the page at once. */
    public int stayTask;
    /** The toast of an unfinished stay task; "%nrt" is the time left. */
    public String stayTaskTip = "";
    public int clickOnCloseAfterComplete;
    public int clickOnCloseAfterSkip;
    /** dp a swipe over the slide hint must cover to count as a click. */
    public int slideDistance = 30;
    /** Whether the slide hint is shown over the video. */
    public boolean fullScreenMode;
    public RewardDialog popupConfig;
    /** The controllers shown during playback, by playback second (-1: at the end). */
    public Map<Integer, ActionConfig> interactionConfigs = new HashMap<>();
    /** The card actions (RewardCardView's applyCardAction), by playback second. */
    public Map<Integer, Integer> cardActions = new HashMap<>();

    // The countdown bar.
    public int rewardClickAction = 1;
    public int closeButtonAction = 1;
    public int pauseCardAction;
    public int rewardCountdownAction;
    public String rewardCountdownId;
    public String pauseCardId;
    public String pauseCardText;
    /** Color of the countdown text, e.g. "#FFFFFF". */
    public String rewardCountdownCode;
    public String rewardPauseCloseText;

    // The card.
    public String title;
    public String rewardTitle;
    public String dialogButtonText;
    /** Text styles for TextStyler: the card's and the exit dialog's message. */
    public String textStyle;
    public String messageStyle;

    /** A dialog's texts: title and styled text, the two buttons, and how its countdown counts. */
    public static class EdgeConfig {
        public String title;
        public List<StyledTextSegment> textNodes = new ArrayList<>();
        public String pressText;
        public String nextText;
        /** 2: the dialog's "%cd" counts the video's length, otherwise the reward time. */
        public int retryTimes;

        static EdgeConfig parse(JSONObject object) {
            EdgeConfig config = new EdgeConfig();
            if (object != null) {
                config.title = object.optString("title", null);
                config.textNodes = StyledTextSegment.parse(object.optJSONArray("textNodes"));
                config.pressText = object.optString("pressText", null);
                config.nextText = object.optString("nextText", null);
                config.retryTimes = object.optInt("retryTimes");
            }
            return config;
        }
    }

    /**
     * A view shown over the reward video (dialog, card, tip) by one of the controllers: what it
     * says, how long it stays and how it closes.
     */
    public static class ActionConfig {
        /** Which controller: 1 dialog, 3 card, 4 timed task, 5 timed dialog, 6 timed card. */
        public int type;
        /** Seconds. */
        public int duration;
        public int displayType;
        public int maxDisplayCount;
        public String description;
        public String otherTitle;
        public String dialogButtonText;
        public List<StyledTextSegment> titles = new ArrayList<>();
        public List<StyledTextSegment> rewardTitles = new ArrayList<>();
        public int countdownCode;
        public String countdownText;
        public int clickTimes;
        public int waitTime;
        public String repeatText;
        public int closeType;
        public int closeStage;
        public int repeatCount;
        public EdgeConfig edge;
        public int animationId;
        public String targetUrl;
        public String imageUrl;
        public int pushFlag;

        static ActionConfig parse(JSONObject object) {
            ActionConfig config = new ActionConfig();
            config.type = object.optInt("type");
            config.duration = object.optInt("duration");
            config.displayType = object.optInt("displayType");
            config.maxDisplayCount = object.optInt("maxDisplayCount");
            config.description = object.optString("description", "");
            config.otherTitle = object.optString("otherTitle", null);
            config.dialogButtonText = object.optString("dialogButtonText", "");
            config.titles = StyledTextSegment.parse(object.optJSONArray("titles"));
            config.rewardTitles = StyledTextSegment.parse(object.optJSONArray("rewardTitles"));
            config.countdownCode = object.optInt("countdownCode");
            config.countdownText = object.optString("countdownText", "");
            config.clickTimes = object.optInt("clickTimes");
            config.waitTime = object.optInt("waitTime");
            config.repeatText = object.optString("repeatText", "");
            config.closeType = object.optInt("closeType");
            config.closeStage = object.optInt("closeStage");
            config.repeatCount = object.optInt("repeatCount");
            JSONObject edge = object.optJSONObject("edge");
            config.edge = edge != null ? EdgeConfig.parse(edge) : null;
            config.animationId = object.optInt("animationId");
            config.targetUrl = object.optString("targetUrl", null);
            config.imageUrl = object.optString("imageUrl", null);
            config.pushFlag = object.optInt("pushFlag");
            return config;
        }
    }

    /** The extra-reward popup: image, text and up to two buttons. */
    public static class RewardDialog {
        /** Seconds. */
        public int duration;
        public String imageUrl;
        public String description = "";
        public Button primaryButton;
        public Button secondaryButton;

        /**
         * action: 0 opens url in the ad detail page, 14 in the browser, 67 hands it to the host
         * as a registration link, -2 closes the ad; style picks the button's look.
         */
        public static class Button {
            public String text;
            public int style;
            public int action;
            public String url;

            static Button parse(JSONObject object) {
                if (object == null) {
                    return null;
                }
                Button button = new Button();
                button.text = object.optString("text", null);
                button.style = object.optInt("style");
                button.action = object.optInt("action");
                button.url = object.optString("url", null);
                return button;
            }
        }

        static RewardDialog parse(JSONObject object) {
            RewardDialog dialog = new RewardDialog();
            dialog.duration = object.optInt("duration");
            dialog.imageUrl = object.optString("imageUrl", null);
            dialog.description = object.optString("description", "");
            dialog.primaryButton = Button.parse(object.optJSONObject("primaryButton"));
            dialog.secondaryButton = Button.parse(object.optJSONObject("secondaryButton"));
            return dialog;
        }
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /** Any interaction (shake or twist) on the card. */
    public boolean isActive() {
        return displayMode == 1 || displayMode == 2;
    }

    /** The shake interaction. */
    public boolean isDialogMode() {
        return displayMode == 1;
    }

    /** The twist (swipe) interaction. */
    public boolean isPortraitMode() {
        return displayMode == 2;
    }

    public boolean isFullScreenMode() {
        return fullScreenMode;
    }

    /** The card action configured for this playback second, 0 for none. */
    public int getCardActionAt(int second) {
        Integer action = cardActions.get(second);
        return action != null ? action : 0;
    }

    /** {"firstRatio": 0..100, "secondRatio", "thirdRatio", "fourthRatio"} */
    public void parseActConfig(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        firstRatio = object.optInt("firstRatio");
        secondRatio = object.optInt("secondRatio");
        thirdRatio = object.optInt("thirdRatio");
        fourthRatio = object.optInt("fourthRatio");
        hasActConfig = true;
    }

    /** The UI config: one key per field, nested configs as objects, per-second maps keyed by second. */
    public void parseUiConfig(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        actionTitle = object.optString("actionTitle", null);
        rewardedCloseTitle = object.optString("rewardedCloseTitle", null);
        clickCountDownTitle = object.optString("clickCountDownTitle", null);
        closeWaitTime = object.optInt("closeWaitTime");
        JSONObject dialog = object.optJSONObject("exitDialog");
        if (dialog != null) {
            exitDialog = EdgeConfig.parse(dialog);
        }

        clickPolicy = object.optInt("clickPolicy", clickPolicy);
        clickCounter = object.optInt("clickCounter", clickCounter);
        JSONArray size = object.optJSONArray("clickPixelSize");
        if (size != null) {
            clickPixelSize = new int[size.length()];
            for (int i = 0; i < size.length(); i++) {
                clickPixelSize[i] = size.optInt(i);
            }
        }
        displayMode = object.optInt("displayMode");
        touchWindowSeconds = object.optInt("touchWindowSeconds");
        autoCloseSeconds = object.optInt("autoCloseSeconds");
        shakeSpeed = object.optInt("shakeSpeed");
        shakeAngle = object.optInt("shakeAngle");
        shakeCount = object.optInt("shakeCount");
        triggerCount = object.optInt("triggerCount", triggerCount);
        sampleRate = object.optInt("sampleRate", sampleRate);

        closeTapTimes = object.optInt("closeTapTimes");
        inactiveClickTimes = object.optInt("inactiveClickTimes");
        nextRequestTime = object.optInt("nextRequestTime");
        noDirectRedirect = object.optInt("noDirectRedirect");
        playEndDelay = object.optInt("playEndDelay");
        showProgress = object.optBoolean("showProgress");
        rewardOnClose = object.optInt("rewardOnClose");
        stayTask = object.optInt("stayTask");
        stayTaskTip = object.optString("stayTaskTip", stayTaskTip);
        clickOnCloseAfterComplete = object.optInt("clickOnCloseAfterComplete");
        clickOnCloseAfterSkip = object.optInt("clickOnCloseAfterSkip");
        slideDistance = object.optInt("slideDistance", slideDistance);
        fullScreenMode = object.optBoolean("fullScreenMode");
        JSONObject popup = object.optJSONObject("popupConfig");
        popupConfig = popup != null ? RewardDialog.parse(popup) : null;
        interactionConfigs = new HashMap<>();
        JSONObject configs = object.optJSONObject("interactionConfigs");
        if (configs != null) {
            for (Iterator<String> keys = configs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject config = configs.optJSONObject(key);
                if (config != null) {
                    interactionConfigs.put(Integer.valueOf(key), ActionConfig.parse(config));
                }
            }
        }
        cardActions = new HashMap<>();
        JSONObject actions = object.optJSONObject("cardActions");
        if (actions != null) {
            for (Iterator<String> keys = actions.keys(); keys.hasNext(); ) {
                String key = keys.next();
                cardActions.put(Integer.valueOf(key), actions.optInt(key));
            }
        }

        rewardClickAction = object.optInt("rewardClickAction", rewardClickAction);
        closeButtonAction = object.optInt("closeButtonAction", closeButtonAction);
        pauseCardAction = object.optInt("pauseCardAction");
        rewardCountdownAction = object.optInt("rewardCountdownAction");
        rewardCountdownId = object.optString("rewardCountdownId", null);
        pauseCardId = object.optString("pauseCardId", null);
        pauseCardText = object.optString("pauseCardText", null);
        rewardCountdownCode = object.optString("rewardCountdownCode", null);
        rewardPauseCloseText = object.optString("rewardPauseCloseText", null);

        title = object.optString("title", null);
        rewardTitle = object.optString("rewardTitle", null);
        dialogButtonText = object.optString("dialogButtonText", null);
        textStyle = object.optString("textStyle", null);
        messageStyle = object.optString("messageStyle", null);
        hasServerConfig = true;
    }
}
