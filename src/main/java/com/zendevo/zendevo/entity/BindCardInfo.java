/*
 * Holds the state of one SIM card as plain fields: counters and times as ints, flags as booleans,
 * and the ICCID and an operator page as strings. Each getter returns its field exactly as last
 * set. An unset int reads 0, an unset flag false and an unset string null, and no setter validates
 * its input.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * The SIM card of a 4G camera: its ICCID, data plan state, expiry and the operator's page.
 */
public class BindCardInfo implements Serializable {
    private String platformUrl;
    /**
     * expireDays, expirationCountdown and expiredTime are three independent ints; no setter keeps
     * them consistent with one another.
     */
    private int expireDays;
    private boolean newSimCard;
    /**
     * A plain number whose meaning is fixed by the code that sets and reads it; kind is handled
     * the same way.
     */
    private int experiencePackageState;
    private int expirationCountdown;
    private int expiredTime;
    private String iccid;
    private int kind;
    /**
     * recurring and mark are independent flags; setting one never changes the other.
     */
    private boolean recurring;
    private boolean mark;

    public String getPlatformUrl() {
        return platformUrl;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public boolean isNewSimCard() {
        return newSimCard;
    }

    public int getExperiencePackageState() {
        return experiencePackageState;
    }

    public int getExpirationCountdown() {
        return expirationCountdown;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public String getIccid() {
        return iccid;
    }

    public int getKind() {
        return kind;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public boolean isMark() {
        return mark;
    }

    public void setPlatformUrl(String platformUrl) {
        this.platformUrl = platformUrl;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    public void setNewSimCard(boolean newSimCard) {
        this.newSimCard = newSimCard;
    }

    public void setExperiencePackageState(int experiencePackageState) {
        this.experiencePackageState = experiencePackageState;
    }

    public void setExpirationCountdown(int expirationCountdown) {
        this.expirationCountdown = expirationCountdown;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }
}
