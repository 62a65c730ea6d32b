/*
 * Groups an IoT device's identity (ivid, uid, name, product type and its ids) with the
 * IOTDeviceFunction entries it offers for rules. The function list starts null. It is either
 * replaced whole by the List setter or grown one entry at a time by the single-item overload.
 */
package com.zendevo.zendevo.entity;

import java.util.List;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * An IoT device with the functions it offers for rules.
 */
public class IOTDeviceFuncDetail implements Serializable {
    private int productType;
    private String ivid;
    private List<IOTDeviceFunction> iotDeviceFunctions;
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

    public List<IOTDeviceFunction> getIotDeviceFunctions() {
        return iotDeviceFunctions;
    }

    public void setIotDeviceFunctions(List<IOTDeviceFunction> iotDeviceFunctions) {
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

    /** Adds one function to the list. */
    public void setIotDeviceFunctions(IOTDeviceFunction function) {
        // The list is created on the first add because the field starts null; without this, the
        // first add would throw NullPointerException. A list stored earlier through the List
        // overload is appended to directly, so it must be modifiable.
        if (iotDeviceFunctions == null) {
            iotDeviceFunctions = new ArrayList<>();
        }
        iotDeviceFunctions.add(function);
    }
}
