package com.zendevo.zendevo.entity;

/**
 * Currencies of prices and coupons.
 */
public enum ECurrencyType {
    USD,
    EUR,
    GBP;
}
