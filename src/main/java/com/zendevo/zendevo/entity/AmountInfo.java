package com.zendevo.zendevo.entity;

public class AmountInfo {
    public int currency;
}
