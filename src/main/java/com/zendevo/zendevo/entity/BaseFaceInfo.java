/*
 * Carries one stored face as a plain bean: two ids, a picture path, a name, a creation time as
 * text and an owner id. A checked flag, used for selection, sits beside them. All values are set
 * and read through accessors that store and return them as given, without checks.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A face stored for face recognition: the person's name, picture and the camera it belongs to.
 */
public class BaseFaceInfo implements Serializable {
    private String baseId;
    private String picFilePath;
    private String faceName;
    /**
     * Kept as a string, so any parsing or ordering by time is left to the caller.
     */
    private String createTime;
    private String id;
    /**
     * Starts false; only is_isChecked and set_isChecked read and write it in this class.
     */
    private boolean _isChecked;
    private String userid;

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String getPicFilePath() {
        return picFilePath;
    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public boolean is_isChecked() {
        return _isChecked;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void set_isChecked(boolean _isChecked) {
        this._isChecked = _isChecked;
    }

    public String getUserid() {
        return userid;
    }
}
