package com.zendevo.zendevo.entity;

public enum ECurrencyType {
    USD,
    EUR,
    GBP;
}
