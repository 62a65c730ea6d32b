package com.zendevo.zendevo.entity;

public class CloudRecordService {
    private String _grantStatus;
    private String _grantID;
    private boolean intelligentRecognition;
    private String _permissionCode;
    private String belongServer;
    private String _userTag;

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
}
