/*
 * Holds the cloud plan a device uses as a plain bean of six fields, each with a getter and setter
 * that copy the value straight through; status, renewal and order kind are kept as strings and crv
 * as an int.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * The cloud service plan a device runs on: product, state, order kind and renewal.
 */
public class UsingCloudService implements Serializable {
    private boolean supportDownload;
    private String productDesc;
    private int crv;
    private String cloudServiceStatus;
    private String recurring;
    private String orderType;

    public boolean isSupportDownload() {
        return supportDownload;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * Reads the field that setCrv writes; the getter carries an Is prefix that the setter lacks.
     */
    public int getIsCrv() {
        return crv;
    }

    public String getCloudServiceStatus() {
        return cloudServiceStatus;
    }

    /**
     * Returns the renewal value as a String, not a boolean, although the name starts with Is;
     * setRecurring writes it.
     */
    public String getIsRecurring() {
        return recurring;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setSupportDownload(boolean supportDownload) {
        this.supportDownload = supportDownload;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setCrv(int crv) {
        this.crv = crv;
    }

    public void setCloudServiceStatus(String cloudServiceStatus) {
        this.cloudServiceStatus = cloudServiceStatus;
    }

    public void setRecurring(String recurring) {
        this.recurring = recurring;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
