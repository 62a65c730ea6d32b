/*
 * Decodes a raw resource into an android.graphics.Movie. The view is sized from setDisplaySize, or
 * else from the movie's own size. Each draw picks the frame by taking the time since the first
 * draw modulo the duration, scales it to fit centred, and schedules the next draw 50 ms later.
 * setGifImage restarts the clock, and release drops the movie, which stops drawing.
 */
package com.zendevo.zendevo.common.userwidget.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF resource in a loop. COVER shows only the first frame until the GIF is fully read
 * (all GIFs here are resources, so that is at once); the size can be fixed with setDisplaySize.
 */
public class GifView extends View {

    public enum GifImageType {
        WAIT_FINISH, SYNC_DECODER, COVER
    }

    private Movie movie;
    private long startTime;
    private int displayWidth;
    private int displayHeight;
    private GifImageType imageType = GifImageType.SYNC_DECODER;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifImageType(GifImageType type) {
        imageType = type;
    }

    public void setGifImage(int resId) {
        try (InputStream in = getResources().openRawResource(resId)) {
            movie = Movie.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            // If the read fails or the decode yields no movie, nothing is drawn, and the view
            // measures 0x0 unless a display size is set.
            movie = null;
        }
        // Resetting startTime makes the next draw the start of the loop.
        startTime = 0;
        requestLayout();
        invalidate();
    }

    /** The size the GIF is drawn at, in pixels. */
    public void setDisplaySize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
        requestLayout();
    }

    public void release() {
        movie = null;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A set display size wins over the movie size. For example, with no display size, a 120x80
        // GIF asks for 120x80, which resolveSize then fits to the parent's specs.
        int w = displayWidth > 0 ? displayWidth : movie != null ? movie.width() : 0;
        int h = displayHeight > 0 ? displayHeight : movie != null ? movie.height() : 0;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here skips postInvalidateDelayed, so the redraw loop stops until something
        // invalidates again.
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            return;
        }
        long now = android.os.SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        // A non-positive duration falls back to 1000 ms, so the modulo below never divides by
        // zero.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        // COVER holds time 0 only on the draw where startTime was just set to now; later draws
        // advance. For example, 2300 ms elapsed with a 1000 ms duration shows time 300.
        movie.setTime(imageType == GifImageType.COVER && startTime == now ? 0 : (int) ((now - startTime) % duration));
        // A uniform scale fits the whole frame. For example, a 120x80 GIF in a 240x240 view gives
        // min(2, 3) = 2, so it is drawn at 240x160, offset 40 px down.
        float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2f, (getHeight() - movie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Redraws roughly every 50 ms for as long as a movie is set.
        postInvalidateDelayed(50);
    }
}
