/*
 * Stores one cloud service grant as mutable fields: status, grant id, permission code, owning
 * server, user tag and a recognition flag. An object is either built empty and filled through
 * setters, or built with the two-argument constructor, which sets only the grant id and user tag
 * and leaves the rest null or false.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A cloud service (recording, rich media, push) granted to a device: its grant id, state and
 * permissions, the server it runs on and the user it belongs to.
 */
public class CloudRecordService implements Serializable {
    /**
     * Status and permission code stay plain strings; nothing here parses or validates them.
     */
    private String _grantStatus;
    private String _grantID;
    private boolean intelligentRecognition;
    private String _permissionCode;
    private String belongServer;
    private String _userTag;

    public CloudRecordService() {
    }

    /**
     * Only these two fields are set; status, permission code, server and the recognition flag keep
     * their defaults until a setter runs.
     */
    public CloudRecordService(String grantID, String userTag) {
        this._grantID = grantID;
        this._userTag = userTag;
    }

    public String get_grantStatus() {
        return _grantStatus;
    }

    public String get_grantID() {
        return _grantID;
    }

    public boolean isIntelligentRecognition() {
        return intelligentRecognition;
    }

    public String get_permissionCode() {
        return _permissionCode;
    }

    public String getBelongServer() {
        return belongServer;
    }

    public String get_userTag() {
        return _userTag;
    }

    public void set_grantStatus(String _grantStatus) {
        this._grantStatus = _grantStatus;
    }

    public void set_grantID(String _grantID) {
        this._grantID = _grantID;
    }

    public void setIntelligentRecognition(boolean intelligentRecognition) {
        this.intelligentRecognition = intelligentRecognition;
    }

    public void set_permissionCode(String _permissionCode) {
        this._permissionCode = _permissionCode;
    }

    public void setBelongServer(String belongServer) {
        this.belongServer = belongServer;
    }

    public void set_userTag(String _userTag) {
        this._userTag = _userTag;
    }
}
