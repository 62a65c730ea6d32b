/*
 * Keeps a detection line as two endpoints and a direction code, each an int set and read on its
 * own with no range check.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A camera's line-crossing alarm: the line (x0,y0)-(x1,y1) and the direction that alarms.
 */
public class CrossLineDetectConfig implements Serializable {
    /**
     * All endpoints default to zero, giving a zero-length line until the setters run; no
     * coordinate scale is fixed here.
     */
    private int x0;
    private int y0;
    private int x1;
    private int y1;
    private int direction;

    public void setX0(int x0) {
        this.x0 = x0;
    }

    public void setY0(int y0) {
        this.y0 = y0;
    }

    public void setX1(int x1) {
        this.x1 = x1;
    }

    public void setY1(int y1) {
        this.y1 = y1;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getX0() {
        return x0;
    }

    public int getY0() {
        return y0;
    }

    public int getX1() {
        return x1;
    }

    public int getY1() {
        return y1;
    }

    public int getDirection() {
        return direction;
    }
}
