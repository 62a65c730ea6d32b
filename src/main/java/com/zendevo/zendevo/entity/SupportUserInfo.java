package com.zendevo.zendevo.entity;

public class SupportUserInfo {
    public String ID;
    public String email;
    public String phone;
    public String firstName;
    public int custom;
}
