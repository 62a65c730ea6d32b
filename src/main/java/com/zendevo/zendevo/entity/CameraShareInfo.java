package com.zendevo.zendevo.entity;

import java.util.List;

public class CameraShareInfo {
    private List<Member> members;
    private List leftDays;
    private String shareCode;

    public List<Member> getMembers() {
        return members;
    }

    public List getLeftDays() {
        return leftDays;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }
}
