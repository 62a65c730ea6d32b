/*
 * Carries an assessment result as four independent properties, each null until its setter runs; no
 * method derives one from another.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * How well a custom label can be recognised, with a suggestion for a better picture.
 */
public class RecognitionAssessment implements Serializable {
    private String imageSuggestion;
    private String reason;
    /**
     * Null until setAssessmentStatus runs, so callers switching on it must check for null first.
     */
    private ERecognitionAssessmentStatus assessmentStatus;
    /**
     * The array is stored and returned by reference, so changing an element through the setter's
     * argument or the getter's result changes this object.
     */
    private String[] suggestedDescriptions;

    public String getImageSuggestion() {
        return imageSuggestion;
    }

    public String getReason() {
        return reason;
    }

    public ERecognitionAssessmentStatus getAssessmentStatus() {
        return assessmentStatus;
    }

    public String[] getSuggestedDescriptions() {
        return suggestedDescriptions;
    }

    public void setImageSuggestion(String imageSuggestion) {
        this.imageSuggestion = imageSuggestion;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setAssessmentStatus(ERecognitionAssessmentStatus assessmentStatus) {
        this.assessmentStatus = assessmentStatus;
    }

    public void setSuggestedDescriptions(String[] suggestedDescriptions) {
        this.suggestedDescriptions = suggestedDescriptions;
    }
}
