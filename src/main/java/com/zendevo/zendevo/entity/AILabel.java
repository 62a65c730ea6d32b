/*
 * Holds one category name and its label list through plain getters and setters. Both classes are
 * Serializable, so an instance and its labels go through Java serialization together.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A category of AI recognition labels and its labels; chk marks a label the user picked.
 */
public class AILabel implements Serializable {
    private String categoryName;
    /**
     * Stored and returned as given, not copied; it is null unless set.
     */
    private List<LabelsDTO> labels;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<LabelsDTO> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelsDTO> labels) {
        this.labels = labels;
    }

    public static class LabelsDTO implements Serializable {
        /**
         * Copied from and returned to the caller as is; nothing here checks it for uniqueness.
         */
        private int labelId;
        private String labelName;
        /**
         * False by default until setChk is called.
         */
        private boolean chk;

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public boolean isChk() {
            return chk;
        }

        public void setChk(boolean chk) {
            this.chk = chk;
        }
    }
}
