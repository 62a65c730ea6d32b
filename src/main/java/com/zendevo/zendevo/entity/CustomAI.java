/*
 * Pairs a camera's list of custom AI tags with two int limits, current-level and next-level, all
 * held as plain fields.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A camera's custom AI labels and how many more it may add.
 */
public class CustomAI implements Serializable {
    /**
     * Defaults to null, unlike the task list in CustomAITag, which starts empty.
     */
    private List<CustomAITag> aiTags;
    /**
     * Both limits are stored as given; nothing here compares them with the list size.
     */
    private int currentLevelLimit;
    private int nextLevelLimit;

    public List<CustomAITag> getAiTags() {
        return aiTags;
    }

    public int getCurrentLevelLimit() {
        return currentLevelLimit;
    }

    public int getNextLevelLimit() {
        return nextLevelLimit;
    }

    public void setAiTags(List<CustomAITag> aiTags) {
        this.aiTags = aiTags;
    }

    public void setCurrentLevelLimit(int currentLevelLimit) {
        this.currentLevelLimit = currentLevelLimit;
    }

    public void setNextLevelLimit(int nextLevelLimit) {
        this.nextLevelLimit = nextLevelLimit;
    }
}
