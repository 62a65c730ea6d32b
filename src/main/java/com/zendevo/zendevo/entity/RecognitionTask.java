package com.zendevo.zendevo.entity;

import java.util.List;

public class RecognitionTask {
    private String target;
    private ERecognitionTaskType taskType;
    private int recognitionAssessment;
    private List fixedLabels;

    public String getTarget() {
        return target;
    }

    public ERecognitionTaskType getTaskType() {
        return taskType;
    }

    public int getRecognitionAssessment() {
        return recognitionAssessment;
    }

    public List getFixedLabels() {
        return fixedLabels;
    }
}
