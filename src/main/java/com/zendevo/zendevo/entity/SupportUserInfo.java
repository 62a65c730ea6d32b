package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * What the support chat is told about the user.
 */
public class SupportUserInfo implements Serializable {
    public String ID;
    public String email;
    public String phone;
    public String firstName;
    public Object custom;
}
