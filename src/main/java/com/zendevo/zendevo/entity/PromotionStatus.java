package com.zendevo.zendevo.entity;

/**
 * Whether a camera's promotion is still to be shown; kept per camera as the ordinal.
 */
public enum PromotionStatus {
    SHOW,
    NOT_SHOW
}
