/*
 * Draws a bitmap image as a circle instead of the usual ImageView rectangle. The bitmap is scaled
 * to cover the view, centred, and painted through a BitmapShader into a circle whose radius is
 * half the shorter side. An optional ring is drawn inside that circle. Any drawable that is not a
 * bitmap is drawn the normal ImageView way.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image cut to a circle (a face picture). A recognised face gets a white ring around it.
 */
public class CircleImageView extends ImageView {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private boolean withBorder;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // The ring is 2 dp wide, which is 4 px at density 2.0.
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** isFace: the picture is a real face (drawn with a ring), not the placeholder. */
    public void setFaceBitmap(Bitmap bitmap, boolean isFace) {
        // The flag is read only in onDraw, and setImageBitmap then triggers the redraw that uses
        // it.
        withBorder = isFace;
        setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Non-bitmap drawables and empty bitmap drawables fall back to the normal rectangular
        // drawing.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Taking the larger ratio makes the bitmap cover the whole view. For a 100x100 view and a
        // 200x100 bitmap, the scale is max(0.5, 1) = 1, the x shift is (100 − 200) / 2 = −50, and
        // the middle 100 px are shown.
        float scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, bitmapPaint);
        if (withBorder) {
            // The ring's radius is reduced by half the stroke width so the ring stays inside the
            // circle. With a 4 px stroke and a radius of 50, the ring is drawn at 48.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - borderPaint.getStrokeWidth() / 2f, borderPaint);
        }
    }
}
