/*
 * Groups a task's target, type, fixed labels and a nested RecognitionAssessment; all start null
 * and are replaced through setters, with the list and the assessment stored by reference, not
 * copied.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A recognition task of a custom AI label: its kind, target, fixed labels and assessment.
 */
public class RecognitionTask implements Serializable {
    private String target;
    private ERecognitionTaskType taskType;
    private RecognitionAssessment recognitionAssessment;
    private List<String> fixedLabels;

    public String getTarget() {
        return target;
    }

    public ERecognitionTaskType getTaskType() {
        return taskType;
    }

    public RecognitionAssessment getRecognitionAssessment() {
        return recognitionAssessment;
    }

    /**
     * Returns null until setFixedLabels runs, since the field has no initial list, so callers must
     * check before iterating.
     */
    public List<String> getFixedLabels() {
        return fixedLabels;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTaskType(ERecognitionTaskType taskType) {
        this.taskType = taskType;
    }

    public void setRecognitionAssessment(RecognitionAssessment recognitionAssessment) {
        this.recognitionAssessment = recognitionAssessment;
    }

    public void setFixedLabels(List<String> fixedLabels) {
        this.fixedLabels = fixedLabels;
    }
}
