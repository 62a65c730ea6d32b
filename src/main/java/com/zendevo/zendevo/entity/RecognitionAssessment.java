package com.zendevo.zendevo.entity;

public class RecognitionAssessment {
    private String imageSuggestion;
    private String reason;
    private ERecognitionAssessmentStatus assessmentStatus;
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
}
