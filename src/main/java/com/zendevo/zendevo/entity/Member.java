package com.zendevo.zendevo.entity;

import java.util.List;

public class Member {
    private String userId;
    private List days;
    private boolean familyMember;
    private String name;
    private String email;
    private int status;

    public String getUserId() {
        return userId;
    }

    public List getDays() {
        return days;
    }

    public boolean isFamilyMember() {
        return familyMember;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public int getStatus() {
        return status;
    }

    public void setDays(List days) {
        this.days = days;
    }
}
