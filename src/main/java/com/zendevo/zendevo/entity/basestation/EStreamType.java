package com.zendevo.zendevo.entity.basestation;

public enum EStreamType {
    VIDEO_PARAM_720P,
    VIDEO_PARAM_1080P,
    VIDEO_PARAM_VGA;
}
