package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A detection picture with up to two areas, added and deleted by the user (Add fills the first
 * empty one).
 */
public class DoorbellCropImageView extends CropImageView {

    public DoorbellCropImageView(Context context) {
        super(context);
    }

    public DoorbellCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoorbellCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RectF getFrameRect1() {
        return area(0);
    }

    public RectF getFrameRect2() {
        return area(1);
    }

    /** An area the picture doesn't hold reads -1 on every side, the editor's "no area". */
    private RectF area(int index) {
        return frameAt(index).isEmpty() ? new RectF(-1, -1, -1, -1) : new RectF(frameAt(index));
    }

    public void setFrameRect1(RectF rect) {
        setFrame(0, rect);
    }

    public void setFrameRect2(RectF rect) {
        setFrame(1, rect);
    }

    /** Adds the first empty area in its default place; nothing if both are there. */
    public void addArea() {
        int empty = frameAt(0).isEmpty() ? 0 : 1;
        if (frameAt(empty).isEmpty()) {
            setFrame(empty, defaultFrame());
        }
    }

    /** Deletes the last area there (the one Add made last). */
    public void deleteArea() {
        setFrame(frameAt(1).isEmpty() ? 0 : 1, null);
    }
}
