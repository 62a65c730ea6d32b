package effect;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import gradient.GradientConfig;

/**
 * The attention effects of the ad cards (a ring that grows and fades, a button that breathes or
 * shakes, repeating until cancelled) and their gradient backgrounds. The animators are returned
 * unstarted.
 */
public final class AnimUtils {

    private AnimUtils() {
    }

    /** Grows the view to (toScaleX, toScaleY) while its alpha goes fromAlpha → toAlpha, again and again. */
    public static Animator scaleFade(View view, float toScaleX, float toScaleY, float fromAlpha, float toAlpha, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, toScaleX),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, toScaleY),
                PropertyValuesHolder.ofFloat(View.ALPHA, fromAlpha, toAlpha));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /** Grows the view to (toScaleX, toScaleY) and back, again and again. */
    public static Animator scale(View view, float toScaleX, float toScaleY, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, toScaleX),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, toScaleY));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }

    /** Rocks the view between -degrees and +degrees around fromDegrees, then pauses a moment, again and again. */
    public static Animator shake(View view, long duration, float fromDegrees, float degrees) {
        ObjectAnimator rock = ObjectAnimator.ofFloat(view, View.ROTATION,
                fromDegrees, fromDegrees - degrees, fromDegrees + degrees, fromDegrees - degrees, fromDegrees);
        rock.setDuration(duration);
        ObjectAnimator pause = ObjectAnimator.ofFloat(view, View.ROTATION, fromDegrees, fromDegrees);
        pause.setDuration(duration * 3);
        final AnimatorSet set = new AnimatorSet();
        set.playSequentially(rock, pause);
        set.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    set.start();
                }
            }
        });
        return set;
    }

    /** scaleFade as an AnimatorSet (the ripple of the interactive reward dialog), so more can play with it. */
    public static AnimatorSet rippleAnimation(View view, float toScaleX, float toScaleY, float fromAlpha, float toAlpha, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.play(scaleFade(view, toScaleX, toScaleY, fromAlpha, toAlpha, duration));
        return set;
    }

    /** Same as {@link #scale}: breathes to (toScaleX, toScaleY) and back, again and again. */
    public static Animator scaleAnimation(View view, float toScaleX, float toScaleY, long duration) {
        return scale(view, toScaleX, toScaleY, duration);
    }

    /** Moves one float property (e.g. "translationX") from → to once, and starts it. */
    public static ObjectAnimator animate(View view, String property, float from, float to, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }

    public static GradientDrawable createGradient(GradientConfig config) {
        GradientDrawable.Orientation orientation;
        switch (((config.angle % 360) + 360) % 360) {
            case 90:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 180:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 270:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 45:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 135:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 225:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 315:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
            default:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
        }
        return new GradientDrawable(orientation, config.colors);
    }
}
