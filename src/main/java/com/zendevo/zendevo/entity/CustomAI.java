package com.zendevo.zendevo.entity;

import java.util.List;

public class CustomAI {
    private List<CustomAITag> aiTags;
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
}
