package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * What the support chat is told about a device (state, storage, battery...).
 */
public class SupportCustomInfo implements Serializable {
    public String appclient;
    public int device_amount;
    public String customer_id;
    public String register_time;
    public String register_country;
    public String username;
    public String alexa;
    public String googlehome;
    public String device_version;
    public String mac;
    public String online;
    public String productname;
    public String storage;
    public String uid;
    public String battery_level;
}
