/*
 * Keeps the video's aspect ratio inside a TextureView by setting a scale matrix whenever the view
 * size, video size, alignment or scale type changes.
 */
package com.sy.adsdk.core;

import android.content.Context;
import android.graphics.Matrix;
import android.view.TextureView;

import com.sy.adsdk.api.internal.AdViewAlign;
import com.sy.adsdk.api.internal.AdViewScaleType;

/**
 * The surface an ad video is drawn on, scaled to fit or to fill (crop) its view by the video's
 * size and placed by its alignment.
 */
public class AdTextureView extends TextureView {
    private AdViewAlign align = AdViewAlign.Center;
    private AdViewScaleType scaleType = AdViewScaleType.Fit;
    private int videoWidth;
    private int videoHeight;

    public AdTextureView(Context context) {
        super(context);
    }

    public void setAlign(AdViewAlign align) {
        this.align = align == null ? AdViewAlign.Center : align;
        applyTransform();
    }

    public void setScaleType(AdViewScaleType scaleType) {
        this.scaleType = scaleType == null ? AdViewScaleType.Fit : scaleType;
        applyTransform();
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        applyTransform();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyTransform();
    }

    private void applyTransform() {
        int w = getWidth();
        int h = getHeight();
        // Before layout, or before the video size is known, one side is 0. Skipping here avoids a
        // division by zero, and onSizeChanged or setVideoSize run this again later.
        if (w == 0 || h == 0 || videoWidth == 0 || videoHeight == 0) {
            return;
        }
        // The texture is stretched to the view; scale each axis back to the video's aspect.
        float viewRatio = (float) w / h;
        float videoRatio = (float) videoWidth / videoHeight;
        float sx = 1f;
        float sy = 1f;
        boolean crop = scaleType == AdViewScaleType.Crop;
        // Example: a 1080x1920 view (ratio 0.5625) showing 1920x1080 video (ratio 1.778). Fit sets
        // sy to 0.316, so the video shows at 1080x607. Crop sets sx to 3.16, so the video is 3413
        // wide and cut off at the sides.
        if (videoRatio > viewRatio) {
            if (crop) {
                sx = videoRatio / viewRatio;
            } else {
                sy = viewRatio / videoRatio;
            }
        } else {
            if (crop) {
                sy = viewRatio / videoRatio;
            } else {
                sx = videoRatio / viewRatio;
            }
        }
        // Only the vertical pivot follows the alignment: Top keeps the top edge fixed and Bottom
        // keeps the bottom edge fixed. The horizontal pivot is always the centre.
        float py = align == AdViewAlign.Top ? 0f : (align == AdViewAlign.Bottom ? h : h / 2f);
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, w / 2f, py);
        setTransform(matrix);
        invalidate();
    }
}
