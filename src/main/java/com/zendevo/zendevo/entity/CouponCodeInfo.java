package com.zendevo.zendevo.entity;

import java.util.List;

public class CouponCodeInfo {
    public List amoutListMap;
    public String couponCode;
    public String serialName;
    public int errorCode;
    public String currencyDesc;
    public String defaultCurrency;
    public String id;
}
