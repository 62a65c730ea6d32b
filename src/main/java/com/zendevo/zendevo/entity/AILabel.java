package com.zendevo.zendevo.entity;

import java.util.List;

public class AILabel {
    private List labels;
    private String categoryName;

    public List getLabels() {
        return labels;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
