/*
 * A small-style RatingBar stepping by half stars. Once it has a star spacing, it measures and
 * draws its own stars: star_off images with clipped star_on images drawn over them. With no
 * spacing it behaves as the stock bar.
 */
package rating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The small star score of an app in an ad card (read only, half stars allowed).
 */
public class StarRatingBar extends RatingBar {

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setStepSize(0.5f);
    }

    private int starSpacing;

    /** Puts px of space between the stars; the bar then draws the stars itself. */
    public void setStarSpacing(int px) {
        starSpacing = Math.max(px, 0);
        requestLayout();
        invalidate();
    }

    /**
     * Stars are square, as tall as the height inside the padding, so this is valid only after a
     * measure pass.
     */
    private int starSize() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (starSpacing > 0) {
            int size = starSize();
            // For example, 5 stars of 20 px with 4 px spacing and no padding: 5*20 + 4*4 = 116 px
            // wide.
            int width = getPaddingLeft() + getPaddingRight() + getNumStars() * size + (getNumStars() - 1) * starSpacing;
            setMeasuredDimension(width, getMeasuredHeight());
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (starSpacing <= 0) {
            super.onDraw(canvas);
            return;
        }
        Drawable on = getContext().getDrawable(android.R.drawable.star_on);
        Drawable off = getContext().getDrawable(android.R.drawable.star_off);
        int size = starSize();
        float rating = getRating();
        for (int i = 0; i < getNumStars(); i++) {
            int left = getPaddingLeft() + i * (size + starSpacing);
            int top = getPaddingTop();
            off.setBounds(left, top, left + size, top + size);
            off.draw(canvas);
            // Share of star i that is lit: rating 3.5 gives 1 for stars 0 to 2, 0.5 for star 3 and
            // 0 for star 4. Star 3's on-image is clipped to half its width, and star 4's is
            // skipped.
            float filled = Math.max(0f, Math.min(1f, rating - i));
            if (filled > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + size * filled, top + size);
                on.setBounds(left, top, left + size, top + size);
                on.draw(canvas);
                canvas.restore();
            }
        }
    }
}
