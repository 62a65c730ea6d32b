/*
 * Holds one sharing member's details as plain properties, each filled only through its setter and
 * returned unchanged by its getter; no method checks or derives a value. A new instance starts
 * with null strings, zero days and status, and false for the family flag, and the class can be
 * written through Java serialization.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A person a device is shared with: name, e-mail, state and the days of sharing.
 */
public class Member implements Serializable {
    private String userId;
    /**
     * Number of days of sharing; setDays accepts any int, including zero or a negative value,
     * without checks.
     */
    private int days;
    private boolean familyMember;
    private String name;
    private String email;
    private int status;

    public String getUserId() {
        return userId;
    }

    public int getDays() {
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

    public void setDays(int days) {
        this.days = days;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFamilyMember(boolean familyMember) {
        this.familyMember = familyMember;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
