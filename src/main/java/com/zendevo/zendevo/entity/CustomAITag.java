package com.zendevo.zendevo.entity;

import java.util.List;

public class CustomAITag {
    private String id;
    private String uniqueCode;
    private String imgUrl;
    private boolean autoSubmitted;
    private String customLabel;
    private int status;
    private List<RecognitionTask> recognitionTasks;

    public String getId() {
        return id;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isAutoSubmitted() {
        return autoSubmitted;
    }

    public String getCustomLabel() {
        return customLabel;
    }

    public int getStatus() {
        return status;
    }

    public List<RecognitionTask> getRecognitionTasks() {
        return recognitionTasks;
    }

    /** The tag's task of the given type, or null. */
    public RecognitionTask getRecognitionTask(ERecognitionTaskType type) {
        if (recognitionTasks == null) {
            return null;
        }
        for (RecognitionTask task : recognitionTasks) {
            if (task != null && task.getTaskType() == type) {
                return task;
            }
        }
        return null;
    }
}
