package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A coupon code and the amounts it is worth.
 */
public class CouponCodeInfo implements Serializable {
    public List<AmountInfo> amoutListMap;
    public String couponCode;
    public String serialName;
    public int errorCode;
    public String currencyDesc;
    public String defaultCurrency;
    public String id;
}
