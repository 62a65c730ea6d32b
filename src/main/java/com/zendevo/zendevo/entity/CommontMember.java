/*
 * Holds one shared member as an id, an account number and a nickname, each with a plain getter and
 * setter.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A member an account shares devices with.
 */
public class CommontMember implements Serializable {
    private String id;
    /**
     * The account is an int, so an account value beyond the int range cannot be held here.
     */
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

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberAccount(int memberAccount) {
        this.memberAccount = memberAccount;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }
}
