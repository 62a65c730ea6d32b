package com.zendevo.zendevo.entity;

public class IOTDeviceFuncDetail {
    private int productType;
    private String ivid;
    private IOTDeviceFunction iotDeviceFunctions;
    private String uid;
    private String deviceName;
    private String prdTypeId;
    private String productName;

    public int getProductType() {
        return productType;
    }

    public String getIvid() {
        return ivid;
    }

    public IOTDeviceFunction getIotDeviceFunctions() {
        return iotDeviceFunctions;
    }

    public void setIotDeviceFunctions(IOTDeviceFunction iotDeviceFunctions) {
        this.iotDeviceFunctions = iotDeviceFunctions;
    }

    public String getUid() {
        return uid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPrdTypeId() {
        return prdTypeId;
    }

    public String getProductName() {
        return productName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setIvid(String ivid) {
        this.ivid = ivid;
    }

    public void setPrdTypeId(String prdTypeId) {
        this.prdTypeId = prdTypeId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
