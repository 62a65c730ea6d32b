package com.zendevo.zendevo.entity;

public class BindCardInfo {
    private String platformUrl;
    private int expireDays;
    private boolean newSimCard;
    private int experiencePackageState;
    private int expirationCountdown;
    private int expiredTime;
    private String iccid;
    private int kind;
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
}
