/*
 * Carries one alarm message as a flat set of properties: every field except faceIds is filled only
 * through its setter and returned unchanged by its getter, with no parsing, checking or defaults
 * beyond Java's (null strings, zero ints, false). Only faceIds starts as an empty list and has no
 * setter, so it is never null and is filled by adding to the list its getter returns. Instances
 * are Serializable and hold no link to storage themselves.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An alarm message of a device (a row of tab_alarmmsg): which device and kind, when, its text and
 * the cloud media (picture, clip) it refers to.
 */
public class MessageAlarm implements Serializable {
    private String mac;
    private String mediaPre;
    /**
     * Stored as the text it was given; this class performs no time conversion.
     */
    private String iPCTimes;
    private int type;
    private int deviceType;
    private String mediaId;
    private String cloudDate;
    /**
     * Read and written by two sets of accessors, getIsPic/setIsPic and setPic; both setters
     * overwrite this same int, so whichever runs last wins.
     */
    private int pic;
    private String msgId;
    /**
     * Kept as the raw String it was set to; nothing here parses or validates it.
     */
    private String multi_detect_type;
    /**
     * An int, so a size above Integer.MAX_VALUE cannot be held; setMediaSize stores whatever int
     * it is given.
     */
    private int mediaSize;
    private String baseMac;
    private String mediaRes;
    private String title;
    private String uniqueID;
    /**
     * Its accessors are spelled getDBID and setDBID, so code that looks the property up by getter
     * name must use that spelling.
     */
    private String dbid;
    private String custom_lable;
    private int cut;
    private int chn;
    /**
     * Set independently of custom_lable: nothing here keeps the flag in step with whether a label
     * string is present, so callers must update both.
     */
    private boolean custom_lable_flag;
    private String message;
    private String date;
    private String stationMac;
    /** The faces a face alarm saw: each its stored base face id, "0" for an unknown face. */
    private List<String> faceIds = new ArrayList<>();

    public String getMac() {
        return mac;
    }

    public String getMediaPre() {
        return mediaPre;
    }

    public String getIPCTimes() {
        return iPCTimes;
    }

    public int getType() {
        return type;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getCloudDate() {
        return cloudDate;
    }

    public int getIsPic() {
        return pic;
    }

    public void setIsPic(int pic) {
        this.pic = pic;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMulti_detect_type() {
        return multi_detect_type;
    }

    public int getMediaSize() {
        return mediaSize;
    }

    public String getBaseMac() {
        return baseMac;
    }

    public String getMediaRes() {
        return mediaRes;
    }

    public String getTitle() {
        return title;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public String getDBID() {
        return dbid;
    }

    public String getCustom_lable() {
        return custom_lable;
    }

    public int getCut() {
        return cut;
    }

    public int getChn() {
        return chn;
    }

    public boolean isCustom_lable_flag() {
        return custom_lable_flag;
    }

    public void setCustom_lable_flag(boolean custom_lable_flag) {
        this.custom_lable_flag = custom_lable_flag;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaRes(String mediaRes) {
        this.mediaRes = mediaRes;
    }

    public void setMediaPre(String mediaPre) {
        this.mediaPre = mediaPre;
    }

    public void setMediaSize(int mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setStationMac(String stationMac) {
        this.stationMac = stationMac;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setChn(int chn) {
        this.chn = chn;
    }

    public void setMulti_detect_type(String multi_detect_type) {
        this.multi_detect_type = multi_detect_type;
    }

    public void setIPCTimes(String iPCTimes) {
        this.iPCTimes = iPCTimes;
    }

    public void setCloudDate(String cloudDate) {
        this.cloudDate = cloudDate;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public void setBaseMac(String baseMac) {
        this.baseMac = baseMac;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public void setDBID(String dbid) {
        this.dbid = dbid;
    }

    public void setCustom_lable(String custom_lable) {
        this.custom_lable = custom_lable;
    }

    public void setCut(int cut) {
        this.cut = cut;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getStationMac() {
        return stationMac;
    }

    /**
     * Returns the list itself, not a copy, so adding to the result changes this message's faces;
     * the list starts empty and is never null.
     */
    public List<String> getFaceIds() {
        return faceIds;
    }
}
