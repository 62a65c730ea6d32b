package com.zendevo.zendevo.entity;

public class UsingCloudService {
    private boolean supportDownload;
    private String productDesc;

    public boolean isSupportDownload() {
        return supportDownload;
    }

    public String getProductDesc() {
        return productDesc;
    }
}
