package com.zendevo.zendevo.entity;

public class PromotionStatus {
    public ENUM NOT_SHOW;
}
