package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * An amount of a coupon in one currency.
 */
public class AmountInfo implements Serializable {
    public int currency;
}
