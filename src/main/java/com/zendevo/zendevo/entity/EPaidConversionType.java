package com.zendevo.zendevo.entity;

public enum EPaidConversionType {
    NONE,
    TRY_FREE,
    FIRST_DISCOUNT,
    GET_FREE;
}
