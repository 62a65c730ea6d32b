/*
 * Keeps two end points in view pixels and draws the line between them: circles at the ends, A and
 * B labels, and arrow strokes from the midpoint chosen by drawAL. A touch can drag either end.
 * getPoint3 derives the side point from the two ends, and onDraw uses both that point and its
 * mirror through the midpoint for the two arrow directions. Setters copy coordinates into the held
 * points, and getters return new Points, so callers never share them.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The line-crossing detection editor: a line from point A to point B over the camera picture, each
 * end dragged by touch, with arrows showing which crossing raises the alarm (drawAL: 1 from B to A,
 * 2 from A to B, 3 both ways, 0 unknown). Point 3 is a point beside the middle of the line on the
 * side that A→B crossing goes to. Coordinates are view pixels.
 */
public class CrossLineDetectionView extends ImageView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Point point1 = new Point();
    private final Point point2 = new Point();
    /**
     * onDraw draws the stroke toward point 3 for 2 or 3 and the opposite stroke for 1 or 3; any
     * other value draws no arrow.
     */
    private int drawAL;
    /**
     * Refers to point1 or point2 itself, so set() on it moves that end directly; null when no end
     * is held.
     */
    private Point dragging;
    /**
     * 30 dp in pixels: the distance within which a touch grabs an end. The end circles use a third
     * of it and the labels sit half of it to the right.
     */
    private final float touchRadius;

    public CrossLineDetectionView(Context context) {
        this(context, null);
    }

    public CrossLineDetectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrossLineDetectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_XY);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 30 * density;
        linePaint.setColor(Color.YELLOW);
        linePaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.YELLOW);
        textPaint.setTextSize(14 * density);
    }

    public void setDrawAL(int drawAL) {
        this.drawAL = drawAL;
        invalidate();
    }

    public int getDrawAL() {
        return drawAL;
    }

    public void setPoint1(Point point) {
        point1.set(point.x, point.y);
        invalidate();
    }

    public void setPoint2(Point point) {
        point2.set(point.x, point.y);
        invalidate();
    }

    public Point getPoint1() {
        return new Point(point1);
    }

    public Point getPoint2() {
        return new Point(point2);
    }

    public Point getPoint3() {
        float mx = (point1.x + point2.x) / 2f;
        float my = (point1.y + point2.y) / 2f;
        // Perpendicular to A→B, turned clockwise, a tenth of the line long.
        float nx = -(point2.y - point1.y) / 10f;
        float ny = (point2.x - point1.x) / 10f;
        // With A (0,0) and B (100,0): midpoint (50,0), offset (0,10), so point 3 is (50,10), below
        // the line in screen coordinates.
        return new Point(Math.round(mx + nx), Math.round(my + ny));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Equal ends (both start at 0,0) draw nothing over the picture.
        if (point1.equals(point2)) {
            return;
        }
        canvas.drawLine(point1.x, point1.y, point2.x, point2.y, linePaint);
        canvas.drawCircle(point1.x, point1.y, touchRadius / 3, linePaint);
        canvas.drawCircle(point2.x, point2.y, touchRadius / 3, linePaint);
        canvas.drawText("A", point1.x + touchRadius / 2, point1.y, textPaint);
        canvas.drawText("B", point2.x + touchRadius / 2, point2.y, textPaint);
        Point p3 = getPoint3();
        float mx = (point1.x + point2.x) / 2f;
        float my = (point1.y + point2.y) / 2f;
        if (drawAL == 2 || drawAL == 3) {
            canvas.drawLine(mx, my, p3.x, p3.y, linePaint);
        }
        if (drawAL == 1 || drawAL == 3) {
            // The mirror of point 3 through the midpoint, 2m - p3: with midpoint (50,0) and p3
            // (50,10) this is (50,-10), the other side of the line.
            canvas.drawLine(mx, my, 2 * mx - p3.x, 2 * my - p3.y, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamped into the view before use, so a dragged end can never be set outside it.
        int x = Math.max(0, Math.min(getWidth(), (int) event.getX()));
        int y = Math.max(0, Math.min(getHeight(), (int) event.getY()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // point1 is tested first, so when both ends are within reach, A is the one
                // grabbed.
                if (Math.hypot(x - point1.x, y - point1.y) < touchRadius) {
                    dragging = point1;
                } else if (Math.hypot(x - point2.x, y - point2.y) < touchRadius) {
                    dragging = point2;
                } else {
                    dragging = null;
                }
                return dragging != null;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) {
                    dragging.set(x, y);
                    invalidate();
                }
                return dragging != null;
            default:
                // UP, CANCEL and any other action end the drag, and the event is still claimed.
                dragging = null;
                return true;
        }
    }
}
