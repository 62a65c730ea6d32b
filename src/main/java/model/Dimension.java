package model;

import java.io.Serializable;

/**
 * A width and a height in pixels.
 */
public class Dimension implements Serializable {
    public final int width;
    public final int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
