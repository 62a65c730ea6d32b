package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * How a device is shared: the members it is shared with, the days left and the share code.
 */
public class CameraShareInfo implements Serializable {
    private List<Member> members;
    private int leftDays;
    private String shareCode;

    public List<Member> getMembers() {
        return members;
    }

    public int getLeftDays() {
        return leftDays;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

    public void setLeftDays(int leftDays) {
        this.leftDays = leftDays;
    }
}
