/*
 * Holds the masking switch as an int and a list of AreaBean rectangles; the list starts empty, but
 * setArea may replace it with any list, null included.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A camera's privacy masks: whether masking is on and the masked rectangles (x1,y1)-(x2,y2).
 */
public class PriacyOcclusionInfo implements Serializable {
    public List<AreaBean> area = new ArrayList<>();
    private int isEnable;

    public List<AreaBean> getArea() {
        return area;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public static class AreaBean implements Serializable {
        public int x1;
        public int x2;
        public int y1;
        public int y2;

        public AreaBean() {
        }

        /**
         * Parameters come in x1, x2, y1, y2 order, not x1, y1, x2, y2, so a box from (10,20) to
         * (30,40) is new AreaBean(10, 30, 20, 40).
         */
        public AreaBean(int x1, int x2, int y1, int y2) {
            this.x1 = x1;
            this.x2 = x2;
            this.y1 = y1;
            this.y2 = y2;
        }
    }
}
