/*
 * Describes one custom AI tag with ids, an image address, a label, a status code and its
 * recognition tasks. getRecognitionTask scans the task list in order and returns the first
 * non-null task whose type equals the requested ERecognitionTaskType, so when two tasks share a
 * type only the first is found.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A custom AI label of a camera: its picture, name, state and its recognition tasks.
 */
public class CustomAITag implements Serializable {
    private String id;
    private String uniqueCode;
    private String imgUrl;
    private boolean autoSubmitted;
    private String customLabel;
    private int status;
    /**
     * Starts as an empty list, but setRecognitionTasks can store null, which is why the lookup
     * below checks for it.
     */
    private List<RecognitionTask> recognitionTasks = new ArrayList<>();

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
            // Types are compared with ==, which matches enum constants by identity; null entries
            // are skipped, and a null type argument matches only a task whose type is null.
            if (task != null && task.getTaskType() == type) {
                return task;
            }
        }
        return null;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setAutoSubmitted(boolean autoSubmitted) {
        this.autoSubmitted = autoSubmitted;
    }

    public void setCustomLabel(String customLabel) {
        this.customLabel = customLabel;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRecognitionTasks(List<RecognitionTask> recognitionTasks) {
        this.recognitionTasks = recognitionTasks;
    }
}
