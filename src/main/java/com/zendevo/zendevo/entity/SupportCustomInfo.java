package com.zendevo.zendevo.entity;

public class SupportCustomInfo {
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
    public int online;
    public String productname;
    public int storage;
    public String uid;
    public String battery_level;
}
