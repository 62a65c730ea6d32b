/*
 * Draws translucent rectangles ("frames") with a corner handle over the image and, while crop is
 * on, lets a touch move or resize them. Frames live in the shared `frames` list: frameAt grows it
 * on demand, and setFrame clamps a rectangle into the view and redraws. onDraw paints every
 * non-empty frame. onTouchEvent picks a frame on ACTION_DOWN, records it in activeFrame, and
 * applies each ACTION_MOVE to it. The constructor puts an empty frame at index 0, so the public
 * getters and setters for frame 0 work before any frame is set.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture of the camera's view with a frame on it marking an area (for detection). With crop on,
 * the frame can be dragged, and resized by its lower right corner; coordinates are view pixels.
 * Subclasses may hold more than one frame: the one last touched is the active one.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        RATIO_FREE
    }

    /**
     * An empty RectF means "no frame here": onDraw and the ACTION_DOWN hit test both skip it.
     * Index 0 exists from the constructor on.
     */
    protected final List<RectF> frames = new ArrayList<>();
    /**
     * Index into frames of the frame taken by the current gesture, or -1 when the last ACTION_DOWN
     * hit none. ACTION_MOVE edits only this frame.
     */
    protected int activeFrame;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint();
    /**
     * 24 dp in pixels, used three ways: the touch reach around the lower right corner, twice the
     * drawn handle's side, and the smallest width or height a resize can leave.
     */
    private final float handleSize;
    private boolean cropEnabled = true;
    private CropMode cropMode = CropMode.RATIO_FREE;
    /**
     * Previous touch position, so each ACTION_MOVE applies only the distance moved since the last
     * event.
     */
    private float lastX;
    private float lastY;
    /**
     * Set on ACTION_DOWN when the touch was near the corner; decides whether ACTION_MOVE resizes
     * or moves.
     */
    private boolean resizing;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FIT_XY stretches the picture over the whole view, so frame coordinates in view pixels
        // map straight onto the picture.
        setScaleType(ScaleType.FIT_XY);
        float density = context.getResources().getDisplayMetrics().density;
        handleSize = 24 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        fillPaint.setColor(Color.argb(60, 255, 255, 255));
        frames.add(new RectF());
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
        invalidate();
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    /** The (first) frame, in view pixels. */
    public RectF getFrameRect() {
        // Returns a copy, so changing it does not move the drawn frame; use setFrameRect for that.
        return new RectF(frameAt(0));
    }

    public void setFrameRect(RectF rect) {
        setFrame(0, rect);
    }

    /** The frame covers the whole picture. */
    public void selectAll() {
        // Uses the current size, so before layout (width and height 0) the frame becomes 0,0,0,0,
        // which counts as empty and is not drawn.
        setFrame(0, new RectF(0, 0, getWidth(), getHeight()));
    }

    /** The frame back to its default: the middle half of the picture. */
    public void resetFrameRect() {
        setFrame(0, defaultFrame());
    }

    protected RectF defaultFrame() {
        // For a 400×300 view this gives left 100, top 75, right 300, bottom 225.
        return new RectF(getWidth() / 4f, getHeight() / 4f, getWidth() * 3 / 4f, getHeight() * 3 / 4f);
    }

    protected RectF frameAt(int index) {
        // Pads the list with empty frames, so any non-negative index is valid; frameAt(1) on a
        // one-frame list adds one empty frame.
        while (frames.size() <= index) {
            frames.add(new RectF());
        }
        return frames.get(index);
    }

    protected void setFrame(int index, RectF rect) {
        RectF frame = frameAt(index);
        // Null hides the frame and takes it out of hit testing, without removing it from the list.
        if (rect == null) {
            frame.setEmpty();
        } else {
            // Left and top are kept at 0 or more; right and bottom are capped at the view size
            // only once the view has one. In a 400×300 view, (-10, 20, 500, 100) becomes (0, 20,
            // 400, 100). A rectangle left inverted by the clamp counts as empty.
            frame.set(Math.max(0, rect.left), Math.max(0, rect.top),
                    getWidth() > 0 ? Math.min(getWidth(), rect.right) : rect.right,
                    getHeight() > 0 ? Math.min(getHeight(), rect.bottom) : rect.bottom);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With crop off, only the picture shows; the frames keep their values.
        if (!cropEnabled) {
            return;
        }
        for (RectF frame : frames) {
            if (frame.isEmpty()) {
                continue;
            }
            // Fill first and outline second, so the outline stays visible on top. The handle is a
            // square of half handleSize inside the frame's lower right corner.
            canvas.drawRect(frame, fillPaint);
            canvas.drawRect(frame, framePaint);
            canvas.drawRect(frame.right - handleSize / 2, frame.bottom - handleSize / 2,
                    frame.right, frame.bottom, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With crop off or the view disabled, touches get ImageView's default handling and no
        // frame changes.
        if (!cropEnabled || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activeFrame = -1;
                // Searches from last to first, so where frames overlap, the later one (drawn on
                // top) wins. The corner test reaches handleSize on each side of the corner, so a
                // touch just outside the frame can still grab it for resizing.
                for (int i = frames.size() - 1; i >= 0; i--) {
                    RectF f = frames.get(i);
                    if (f.isEmpty()) {
                        continue;
                    }
                    boolean nearCorner = Math.abs(x - f.right) < handleSize && Math.abs(y - f.bottom) < handleSize;
                    if (nearCorner || f.contains(x, y)) {
                        activeFrame = i;
                        resizing = nearCorner;
                        break;
                    }
                }
                lastX = x;
                lastY = y;
                if (activeFrame >= 0) {
                    // Keeps a scrolling parent from stealing the rest of the drag once a frame is
                    // taken.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false when no frame was hit means this view gets no more events for
                // the gesture.
                return activeFrame >= 0;
            case MotionEvent.ACTION_MOVE:
                if (activeFrame < 0) {
                    return false;
                }
                RectF f = frames.get(activeFrame);
                float dx = x - lastX;
                float dy = y - lastY;
                if (resizing) {
                    // The edge follows the finger but stays between handleSize past the opposite
                    // edge and the view's edge. With handleSize 48, left 100, right 300 and dx
                    // -250: 300 - 250 = 50, raised to 148.
                    f.right = Math.max(f.left + handleSize, Math.min(getWidth(), f.right + dx));
                    f.bottom = Math.max(f.top + handleSize, Math.min(getHeight(), f.bottom + dy));
                } else {
                    // The move is clamped so the whole frame stays inside the view. With left 10
                    // and dx -30, dx becomes -10 and the frame stops at the left edge.
                    dx = Math.max(-f.left, Math.min(getWidth() - f.right, dx));
                    dy = Math.max(-f.top, Math.min(getHeight() - f.bottom, dy));
                    f.offset(dx, dy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // UP, CANCEL and other actions are claimed only if the gesture took a frame;
                // activeFrame keeps its value until the next ACTION_DOWN.
                return activeFrame >= 0;
        }
    }
}
