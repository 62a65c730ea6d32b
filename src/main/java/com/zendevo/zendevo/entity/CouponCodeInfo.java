package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;

public class CouponCodeInfo implements Serializable {
    public List<AmountInfo> amoutListMap;
    public String couponCode;
    public String serialName;
    public int errorCode;
    public String currencyDesc;
    public String defaultCurrency;
    public String id;
}
