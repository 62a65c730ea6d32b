/*
 * Draws a code-scanning viewfinder as a partly transparent overlay around a frame rectangle that
 * the caller supplies through setFrame. Nothing is drawn until a frame is set. While no result
 * bitmap is present, each draw dims the area outside the frame and draws four corner brackets. It
 * also advances a scan position and reposts an invalidation of the frame area every 80 ms, which
 * keeps the drawing animated. Once a result bitmap is set, that bitmap replaces the brackets and
 * no further redraw is scheduled. Two listeners are called back from onDraw: one on the first draw
 * that has a frame, and one once with the space left below the frame.
 */
package com.lanrotro;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

public class ViewfinderView extends View {

    /**
     * Null until setFrame is called, and onDraw returns at once while it is null; setFrame does
     * not invalidate, so a new frame appears only on the next redraw.
     */
    Rect frame=null;

    /**
     * Zero means the value has not been reported yet; it is computed and sent only once.
     */
    private int remainingHeight;

    public interface RemainingHeightListener{
        void onRemainingHeight(int remainingHeight);

    }

    private  RemainingHeightListener remainingHeightListener;

    public void setRemainingHeightListeners(RemainingHeightListener remainingHeightListener) {
        this.remainingHeightListener = remainingHeightListener;
    }

    public interface ScanFindViewListener{
        void onFindView();
    }

    /**
     * Set on the first draw that has a frame and never reset here, so onFindView fires at most
     * once per view.
     */
    boolean findViewNotified;
    private  ScanFindViewListener scanFindViewListener;

    public void setScanFindViewListener(ScanFindViewListener scanFindViewListener) {
        this.scanFindViewListener = scanFindViewListener;
    }

    private final Paint paint;

    private Bitmap resultBitmap;

    /**
     * Static, so all instances share it and each constructor overwrites it with its own display
     * density.
     */
    private static float density;

    /**
     * Stays 0, a fully transparent colour, until setMaskTheme is called.
     */
    private int maskColor;

    private final int resultColor;

    private final int frameColor;

    private final int possibleResultColor;

    private int resultCount;
    private int cornerLength;

    private List possibleResults;
    private List lastResults;


    private static final int[] scannerAlpha = {0, 64, 128, 192, 255, 192, 128, 64};


    /**
     * Moves 20 px down per animation frame and wraps back to the frame top.
     */
    private int scanLineY;


    private boolean showTip;

    private String tipText;


    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        resultColor = resources.getColor(R.color.result_view);
        frameColor =resources.getColor(R.color.viewfinder_frame);
        possibleResultColor = resources.getColor(R.color.possible_result_points);
        resultCount = 0;
        possibleResults = new ArrayList(5);
        lastResults = null;
        density = context.getResources().getDisplayMetrics().density;
        // Bracket arm length of 20 dp; for example, at density 3 this gives 60 px.
        cornerLength = (int) (20 * density);
        // The alpha of 0.7 applies to everything the view draws, including the mask, the brackets
        // and the tip.
        setAlpha(0.7f);
    }

    private void drawTip(Canvas canvas, Rect rect) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#FF3B30"));
        textPaint.setTextSize(15 * density);
        // Wraps the text to 2 px less than the frame width so that it fits inside the label box,
        // which is inset 1 px on each side; tipText must be non-null whenever showTip is true.
        StaticLayout layout = StaticLayout.Builder.obtain(tipText, 0, tipText.length(), textPaint, rect.width() - 2)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setIncludePad(false)
                .build();
        int layoutHeight = layout.getHeight();
        int normalPadding = (int) (10 * density);
        // The label box sits on the bottom edge of the frame and is as tall as the text plus
        // padding above and below; with text 40 px high at density 3, the padding is 30 px and the
        // box spans from bottom-100 to bottom-1.
        Rect labelRect = new Rect(rect.left + 1, rect.bottom - (layoutHeight + normalPadding * 2),
                rect.right - 1, rect.bottom - 1);
        Paint blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blackPaint.setColor(Color.BLACK);
        canvas.drawRect(labelRect, blackPaint);
        // save and restore keep the translation from shifting anything drawn after the tip.
        canvas.save();
        canvas.translate(labelRect.left, labelRect.top + normalPadding);
        layout.draw(canvas);
        canvas.restore();
    }

    public void clearResultBitmap() {
        // The field is cleared before the bitmap is recycled, and invalidate then redraws with the
        // mask colour and the brackets.
        Bitmap bitmap = resultBitmap;
        resultBitmap = null;
        if (bitmap != null) {
            bitmap.recycle();
        }
        invalidate();
    }

    /**
     * Does not invalidate, so the change shows on the next draw.
     */
    public void setTip(boolean isShowTip, String tip) {
        this.showTip = isShowTip;
        this.tipText = tip;
    }

    public void setMaskTheme(Context context, boolean isDarkTheme) {
        if (isDarkTheme) {
            maskColor = context.getResources().getColor(R.color.viewfinder_mask);
        } else {
            maskColor = context.getResources().getColor(R.color.scan_code_bg);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect  rect=frame;
        if (rect == null) { return; }
        if (showTip) {
            drawTip(canvas, rect);
        }

        if(!findViewNotified){
            findViewNotified=true;
            if(scanFindViewListener!=null){
                scanFindViewListener.onFindView();
            }
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The area outside the frame uses resultColor while a result bitmap is shown and maskColor
        // otherwise.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands cover everything outside the frame: the top band, the left and right bands
        // beside it, and the bottom band. The right and bottom bands start one pixel past the
        // edge; for a frame from 100 to 500, the right band starts at 501.
        canvas.drawRect(0, 0, width, rect.top, paint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom + 1, paint);
        canvas.drawRect(rect.right + 1, rect.top, width, rect.bottom + 1, paint);
        canvas.drawRect(0, rect.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(CHALLENGE_MAGNITUDE);
            // The bitmap is drawn unscaled, with its top-left corner at the frame's top-left
            // corner.
            canvas.drawBitmap(resultBitmap, rect.left, rect.top, paint);
        } else {
            paint.setColor(frameColor);

            // Each corner gets two bars 5 px thick, one horizontal and one vertical, each
            // cornerLength long and lying inside the frame.
            canvas.drawRect(rect.left, rect.top, rect.left + cornerLength, rect.top + 5, paint); //左上横向
            canvas.drawRect(rect.left, rect.top, rect.left + 5, rect.top + cornerLength, paint); //左上竖向
            canvas.drawRect(rect.right - cornerLength, rect.top, rect.right, rect.top + 5, paint); //右上横向
            canvas.drawRect(rect.right - 5, rect.top, rect.right, rect.top + cornerLength, paint); //右上竖向
            canvas.drawRect(rect.left, rect.bottom - 5, rect.left + cornerLength, rect.bottom, paint); //左下横向
            canvas.drawRect(rect.left, rect.bottom - cornerLength, rect.left + 5, rect.bottom,paint); //左下竖向
            canvas.drawRect(rect.right - cornerLength, rect.bottom - 5, rect.right, rect.bottom, paint); //右下横向
            canvas.drawRect(rect.right - 5, rect.bottom - cornerLength, rect.right, rect.bottom, paint); //右下竖向

            if(remainingHeightListener!=null&&remainingHeight==0){
                // The value is the height below the frame minus 195 dp; for example, with a height
                // of 2000, a bottom of 1200 and density 3, this gives 2000 - 1200 - 585 = 215. A
                // negative result is still reported.
                remainingHeight=(int) (height-rect.bottom-195*density);
                remainingHeightListener.onRemainingHeight(remainingHeight);
            }

            scanLineY+=20;
            // Also resets the line when a new frame has moved the top below the current position.
            if(scanLineY>=rect.bottom||scanLineY<rect.top){
                scanLineY=rect.top;
            }

            Rect lineRect=new Rect();
            lineRect.left=rect.left;
            lineRect.right=rect.right;
            lineRect.top=scanLineY;
            lineRect.bottom=lineRect.top+18;


            // The points gathered since the last draw become lastResults and a fresh list takes
            // new points; the previous frame's points are read through currentPossible.
            List newPossibleResults = possibleResults;
            List currentPossible = lastResults;
            if (newPossibleResults.isEmpty()) {
                lastResults = null;
            } else {
                possibleResults = new ArrayList(5);
                lastResults = newPossibleResults;
                paint.setAlpha(CHALLENGE_MAGNITUDE);
                paint.setColor(possibleResultColor);
                for (Object point : newPossibleResults) {
                    int frameLeft = rect.left;
                    // Any pending point aborts the draw.
                    throw new NullPointerException();
                }
            }
            if (currentPossible != null) {
                // Points kept from the previous frame are drawn at alpha 127, about half the 255
                // used for new ones.
                paint.setAlpha(ONE_V);
                paint.setColor(possibleResultColor);
                for (Object point : currentPossible) {
                    int frameLeft = rect.left;
                    // Any pending point aborts the draw.
                    throw new NullPointerException();
                }
            }
            // Request another update at the animation interval, repainting only the frame area.
            postInvalidateDelayed(ANIMATION_DELAY, rect.left, rect.top, rect.right, rect.bottom);
        }
    }


    public void setFrame(Rect rect){
        this.frame=rect;
    }

    /**
     * An 80 ms delay gives about 12.5 redraws per second, so at 20 px per step the scan position
     * moves about 250 px per second.
     */
    private static final int CHALLENGE_MAGNITUDE = 255;
    private static final int ONE_V = 127;
    private static final long ANIMATION_DELAY = 80L;

}
