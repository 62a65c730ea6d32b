package com.norvabex.sspsdk.constant;

/**
 * The arrangements of the reward page: where the player and the card sit. RewardView and
 * RewardCardView switch on the ordinal, so the order of the values is part of the layout code:
 * 0, 10 and 13 put a 16:9 player at the top, 11 and 14 a 9:16 player, 13 and 14 are the slide
 * cards without a download button, 4 to 7 use the large card, and 18 is the gold card.
 * Values the code never names are LAYOUT_n (n = the ordinal).
 */
public enum RewardLayout {
    QY_REWARD_LANDSCAPE_IN_PORTRAIT,
    QY_REWARD_LANDSCAPE_IN_LANDSCAPE,
    QY_REWARD_PORTRAIT_IN_LANDSCAPE,
    QY_REWARD_PORTRAIT_IN_PORTRAIT,
    QY_REWARD_LARGE_SCREEN_ACTION_CARD,
    QY_REWARD_LARGE_SLIDE_ACTION_CARD,
    LAYOUT_6,
    LAYOUT_7,
    QY_REWARD_LANDSCAPE_IN_PORTRAIT_AUTO_OPEN,
    QY_REWARD_PORTRAIT_IN_PORTRAIT_AUTO_OPEN,
    QY_REWARD_LANDSCAPE_IN_PORTRAIT_ACTION_CARD,
    QY_REWARD_PORTRAIT_IN_PORTRAIT_ACTION_CARD,
    LAYOUT_12,
    QY_REWARD_LANDSCAPE_IN_PORTRAIT_SLIDE_ACTION_CARD,
    QY_REWARD_PORTRAIT_IN_PORTRAIT_SLIDE_ACTION_CARD,
    LAYOUT_15,
    LAYOUT_16,
    LAYOUT_17,
    QY_REWARD_GOLD_ACTION_CARD;

    /**
     * Card styles of the ad config (its closeTapTimes value). The code shows only that 0 is the
     * plain page and that 5 is a card whose text follows the stay task; the numbers below, and
     * so which layout of() picks, are an assumption.
     */
    public static final int CARD_PLAIN = 0;
    public static final int CARD_ACTION = 1;
    public static final int CARD_SLIDE = 2;
    public static final int CARD_AUTO_OPEN = 3;
    public static final int CARD_GOLD = 4;

    /** The layout on a large screen (tablet): the large card, sliding or not. */
    public static RewardLayout of(int cardStyle) {
        return cardStyle == CARD_SLIDE ? QY_REWARD_LARGE_SLIDE_ACTION_CARD : QY_REWARD_LARGE_SCREEN_ACTION_CARD;
    }

    /**
     * The layout on a phone. slotStyle 2 is a landscape page; creativeOrientation 2 is a
     * portrait (9:16) creative, 1 a landscape one.
     */
    public static RewardLayout of(int slotStyle, int creativeOrientation, int cardStyle) {
        boolean portraitCreative = creativeOrientation == 2;
        if (slotStyle == 2) {
            return portraitCreative ? QY_REWARD_PORTRAIT_IN_LANDSCAPE : QY_REWARD_LANDSCAPE_IN_LANDSCAPE;
        }
        switch (cardStyle) {
            case CARD_ACTION:
                return portraitCreative ? QY_REWARD_PORTRAIT_IN_PORTRAIT_ACTION_CARD : QY_REWARD_LANDSCAPE_IN_PORTRAIT_ACTION_CARD;
            case CARD_SLIDE:
                return portraitCreative ? QY_REWARD_PORTRAIT_IN_PORTRAIT_SLIDE_ACTION_CARD : QY_REWARD_LANDSCAPE_IN_PORTRAIT_SLIDE_ACTION_CARD;
            case CARD_AUTO_OPEN:
                return portraitCreative ? QY_REWARD_PORTRAIT_IN_PORTRAIT_AUTO_OPEN : QY_REWARD_LANDSCAPE_IN_PORTRAIT_AUTO_OPEN;
            case CARD_GOLD:
                return QY_REWARD_GOLD_ACTION_CARD;
            default:
                return portraitCreative ? QY_REWARD_PORTRAIT_IN_PORTRAIT : QY_REWARD_LANDSCAPE_IN_PORTRAIT;
        }
    }
}
