/*
 * On `ACTION_DOWN` the pattern is cleared, on `ACTION_MOVE` each dot hit is added, and on
 * `ACTION_UP` the listener gets a copy of the dots in order. The ordered list `pattern` and the
 * `selected` matrix hold the same cells; only `add` and `clearPattern` change them. The screen
 * answers with `setPattern`, and `clearPatternAfter` clears the grid later and calls
 * `onPatternCleared`. `onDraw` paints the links, a trailing line to the finger while drawing, then
 * the dots on top.
 */
package com.zendevo.zendevo.module.security.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The 3x3 grid on which an unlock pattern is drawn. The finger links dots into a pattern; when it
 * lifts, the listener gets the dots in order. The screen then shows the pattern as right
 * (DEFAULT) or wrong (ERROR) and clears it.
 */
public class LockPatternView extends View {

    /** One dot of the grid. */
    public static final class Cell {
        /**
         * Nine shared instances, so `of` always returns the same object for a given dot and cells
         * compare by identity.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * A row or column outside 0 to 2 throws `ArrayIndexOutOfBoundsException`.
         */
        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /** 0 to 8, row by row. */
        public int getIndex() {
            // Example: row 2, column 1 gives 7.
            return row * 3 + column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public interface OnPatternListener {
        void onPatternDetected(List<Cell> pattern);

        void onPatternCleared();
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Cell> pattern = new ArrayList<>();
    /**
     * Lets `add` check in constant time whether a dot is already in the pattern.
     */
    private final boolean[][] selected = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener listener;
    /**
     * The last touch point, the free end of the trailing line.
     */
    private float touchX = -1;
    private float touchY = -1;
    private boolean drawing;

    /**
     * Runs only when posted by `clearPatternAfter`; a direct `clearPattern` does not call the
     * listener.
     */
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
            if (listener != null) {
                listener.onPatternCleared();
            }
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** How the pattern on the grid is shown: as drawn, or as wrong. */
    public void setPattern(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        // Cancels a pending delayed clear, so it cannot wipe a pattern drawn after this one.
        removeCallbacks(clearRunnable);
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.DEFAULT;
        drawing = false;
        invalidate();
    }

    /** Clears the pattern after the given time, so a wrong one stays in view for a moment. */
    public void clearPatternAfter(long delayMillis) {
        // Only the latest delay counts; an earlier posting is dropped.
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, delayMillis);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // An exact height is kept; otherwise the view is as tall as it is wide. Example: 900 wide
        // with at most 1200 high measures 900x900; an exact 600 high gives 900x600, and the grid
        // is then fitted to 600.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        int side = Math.min(width, height);
        setMeasuredDimension(width, side == 0 ? height : side);
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int column) {
        float size = cellSize();
        // Centers the grid, e.g. 900x600: size 200, left margin (900 - 600) / 2 = 150, column 1
        // center 150 + 200 + 100 = 450.
        return (getWidth() - size * 3) / 2 + size * column + size / 2;
    }

    private float centerY(int row) {
        float size = cellSize();
        return (getHeight() - size * 3) / 2 + size * row + size / 2;
    }

    private Cell hit(float x, float y) {
        // Only touches within a third of a cell from a center count, e.g. a 300 px cell gives a
        // 100 px radius, so the gaps between dots hit nothing.
        float radius = cellSize() / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    private void add(Cell cell) {
        // Touches off every dot, and dots already in the pattern, add nothing, so each dot appears
        // once.
        if (cell == null || selected[cell.getRow()][cell.getColumn()]) {
            return;
        }
        // A dot skipped over on a straight line between two dots joins the pattern too.
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.getRow() - last.getRow();
            int dColumn = cell.getColumn() - last.getColumn();
            // True only when both differences are 0 or ±2: (0,0) to (2,2) adds (1,1) and (0,0) to
            // (0,2) adds (0,1), while (0,0) to (1,2) adds nothing. The middle dot goes in before
            // the new one, keeping the order of the path.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1 && (dRow % 2 == 0) && (dColumn % 2 == 0)) {
                Cell middle = Cell.of(last.getRow() + dRow / 2, last.getColumn() + dColumn / 2);
                if (!selected[middle.getRow()][middle.getColumn()]) {
                    selected[middle.getRow()][middle.getColumn()] = true;
                    pattern.add(middle);
                }
            }
        }
        selected[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press wipes any pattern still shown, including one waiting for a delayed
                // clear.
                clearPattern();
                drawing = true;
                add(hit(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    add(hit(event.getX(), event.getY()));
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty() && listener != null) {
                    // An unmodifiable copy, so the listener cannot change this view's list and
                    // later clears do not change what it got.
                    listener.onPatternDetected(Collections.unmodifiableList(new ArrayList<>(pattern)));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the pattern without telling the listener.
                clearPattern();
                break;
            default:
                break;
        }
        // Recorded on every event, so the trailing line follows the finger.
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        // Returning true keeps move and up events coming after the press.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = cellSize();
        // Before layout the size is 0 and nothing is drawn.
        if (size <= 0) {
            return;
        }
        int color = displayMode == DisplayMode.ERROR ? Color.parseColor("#F24949") : Color.parseColor("#3478F6");
        linePaint.setColor(color);
        // Line width is a twentieth of a cell, so it scales with the view.
        linePaint.setStrokeWidth(size / 20);
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine(centerX(from.getColumn()), centerY(from.getRow()), centerX(to.getColumn()), centerY(to.getRow()), linePaint);
        }
        // The trailing line shows only while the finger is down.
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), touchX, touchY, linePaint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(selected[row][column] ? color : Color.parseColor("#C7C7CC"));
                // Dots are drawn after the lines so they cover line ends; chosen dots are larger
                // (an eighth of a cell against a twelfth).
                canvas.drawCircle(centerX(column), centerY(row), selected[row][column] ? size / 8 : size / 12, dotPaint);
            }
        }
    }
}
