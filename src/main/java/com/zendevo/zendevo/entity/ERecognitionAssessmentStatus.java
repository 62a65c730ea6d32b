package com.zendevo.zendevo.entity;

public enum ERecognitionAssessmentStatus {
    UNKNOW,
    RECOGNIZABLE_NO_OPTIMIZATION,
    NOT_RECOGNIZABLE;
}
