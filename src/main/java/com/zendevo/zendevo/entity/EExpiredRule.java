package com.zendevo.zendevo.entity;

/**
 * Limits for the days left of a cloud service: above ZERO it still runs, below it has expired.
 * DEFAULT marks days not known yet.
 */
public enum EExpiredRule {
    ZERO(0),
    DEFAULT(Integer.MAX_VALUE);

    private final int value;

    EExpiredRule(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
