package com.zendevo.zendevo.entity;

public class CommontMember {
    private String id;
    private int memberAccount;
    private String memberNickname;

    public String getId() {
        return id;
    }

    public int getMemberAccount() {
        return memberAccount;
    }

    public String getMemberNickname() {
        return memberNickname;
    }
}
