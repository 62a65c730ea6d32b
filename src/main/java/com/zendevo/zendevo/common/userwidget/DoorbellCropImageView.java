package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A detection picture with up to two areas: the first always there (in its default place until
 * set), the second added and deleted by the user.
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

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (frameAt(0).isEmpty()) {
            setFrame(0, defaultFrame());
        }
    }

    /** Adds the second area in the corner farthest from the first (a quarter of each side); nothing if it is already there. */
    public void addArea() {
        if (frameAt(1).isEmpty()) {
            float left = frameAt(0).centerX() < getWidth() / 2f ? getWidth() * 3 / 4f : 0;
            float top = frameAt(0).centerY() < getHeight() / 2f ? getHeight() * 3 / 4f : 0;
            setFrame(1, new RectF(left, top, left + getWidth() / 4f, top + getHeight() / 4f));
        }
    }

    public void deleteArea() {
        setFrame(1, null);
    }
}
