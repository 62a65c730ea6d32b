package com.zendevo.zendevo.entity;

/**
 * The kinds of recognition task of a custom AI label.
 */
public enum ERecognitionTaskType {
    FIXED_LABEL,
    FACE_RECOGNITION,
    CUSTOM_LABEL;
}
