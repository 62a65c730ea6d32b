package com.zendevo.zendevo.entity;

/**
 * Whether a camera is asleep (privacy/sleep mode) or awake; the device reports 0 and 1.
 */
public enum EAlexaState {
    SLEEP(0),
    WAKE(1);

    private final int value;

    EAlexaState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The state for the device's number, null for any other number. */
    public static EAlexaState getElexaState(int value) {
        for (EAlexaState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return null;
    }
}
