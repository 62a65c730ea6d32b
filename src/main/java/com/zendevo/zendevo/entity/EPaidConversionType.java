package com.zendevo.zendevo.entity;

/**
 * The paid-conversion offer an account gets.
 */
public enum EPaidConversionType {
    NONE,
    TRY_FREE,
    FIRST_DISCOUNT,
    GET_FREE;
}
