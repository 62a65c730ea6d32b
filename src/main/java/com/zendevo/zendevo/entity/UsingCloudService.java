package com.zendevo.zendevo.entity;

public class UsingCloudService {
    private boolean supportDownload;
    private String productDesc;
    private int crv;
    private int cloudServiceStatus;
    private boolean recurring;
    private int orderType;

    public boolean isSupportDownload() {
        return supportDownload;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public int getIsCrv() {
        return crv;
    }

    public int getCloudServiceStatus() {
        return cloudServiceStatus;
    }

    public boolean getIsRecurring() {
        return recurring;
    }

    public int getOrderType() {
        return orderType;
    }
}
