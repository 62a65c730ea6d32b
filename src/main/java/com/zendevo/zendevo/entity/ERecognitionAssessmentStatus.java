package com.zendevo.zendevo.entity;

/**
 * How well a custom label can be recognised.
 */
public enum ERecognitionAssessmentStatus {
    UNKNOW,
    RECOGNIZABLE_NO_OPTIMIZATION,
    NOT_RECOGNIZABLE;
}
