package com.norvabex.sspsdk.constant;

/**
 * The ad format of a request, with the code it is sent and reported under.
 */
public enum AdSlotType {
    UNKNOW(0),
    NATIVE(2),
    REWARD(4),
    FULL_SCREEN(6);

    private final int value;

    AdSlotType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
