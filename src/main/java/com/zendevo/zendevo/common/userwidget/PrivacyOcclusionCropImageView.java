package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zendevo.zendevo.entity.PriacyOcclusionInfo;

/**
 * The privacy mask: at most one area hidden from the picture. The device keeps the area on a
 * 0–10000 scale of the picture's width and height; the view keeps the frame as loaded so an unsaved
 * change can be found.
 */
public class PrivacyOcclusionCropImageView extends CropImageView {
    private static final float BASE = 10000f;
    private final RectF loadedFrame = new RectF();

    public PrivacyOcclusionCropImageView(Context context) {
        super(context);
    }

    public PrivacyOcclusionCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivacyOcclusionCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the device's area (0–10000 scale) and remembers it as the loaded one. */
    public void setFrameArea(int x1, int x2, int y1, int y2) {
        RectF rect = new RectF(x1 * getWidth() / BASE, y1 * getHeight() / BASE,
                x2 * getWidth() / BASE, y2 * getHeight() / BASE);
        setFrame(0, rect);
        loadedFrame.set(frameAt(0));
    }

    /** The frame as it was loaded from the device. */
    public RectF getTempFrameRect() {
        return new RectF(loadedFrame);
    }

    public void addFrame() {
        if (frameAt(0).isEmpty()) {
            resetFrameRect();
        }
    }

    public void deleteFrame() {
        setFrame(0, null);
    }

    /**
     * Writes the frame into the first area of info (all zero when there is none) and returns info;
     * a new one when none was read (the screen reads the zone only while the mask is on).
     */
    public PriacyOcclusionInfo syncOcclusionInfo(PriacyOcclusionInfo info) {
        if (info == null) {
            info = new PriacyOcclusionInfo();
        }
        RectF frame = frameAt(0);
        PriacyOcclusionInfo.AreaBean area = new PriacyOcclusionInfo.AreaBean();
        if (!frame.isEmpty() && getWidth() > 0 && getHeight() > 0) {
            area.x1 = Math.round(frame.left * BASE / getWidth());
            area.x2 = Math.round(frame.right * BASE / getWidth());
            area.y1 = Math.round(frame.top * BASE / getHeight());
            area.y2 = Math.round(frame.bottom * BASE / getHeight());
        }
        if (info.area.isEmpty()) {
            info.area.add(area);
        } else {
            info.area.set(0, area);
        }
        return info;
    }
}
