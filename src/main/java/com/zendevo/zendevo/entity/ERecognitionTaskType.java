package com.zendevo.zendevo.entity;

public enum ERecognitionTaskType {
    FIXED_LABEL,
    FACE_RECOGNITION,
    CUSTOM_LABEL;
}
