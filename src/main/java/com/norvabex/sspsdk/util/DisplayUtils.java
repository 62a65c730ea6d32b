/*
 * Static helpers for the SDK's ad views: pixel conversion, screen and system-bar sizes,
 * screen-class and cutout checks, rounded clipping outlines, solid or gradient backgrounds, and a
 * floating-image animation. The methods keep no state of their own, and most of them take a
 * Context or View per call. startFloating and clearFloating work as a pair: the list that
 * startFloating returns is what clearFloating later cancels and empties. clearFloating finds the
 * added images again through the targets of the animators in that list.
 */
package com.norvabex.sspsdk.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import model.Dimension;

/**
 * Sizes, screen facts and the small view decorations of the SDK's ad views.
 */
public class DisplayUtils {

    /**
     * Chooses the edge that roundSideCorners keeps rounded and the edge where decorateSide's
     * gradient is strongest; both switches treat BOTTOM as their default branch.
     */
    public enum Side {
        LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * applyDimension scales dp by the display density, and the result is rounded to the nearest
     * pixel, so 10dp at density 2.75 gives 27.5 and becomes 28.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Same result as dpToPx; the two names share one conversion.
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The full display height, system bars included. */
    public static int getRealScreenHeight(Context context) {
        // Without a window service there are no real metrics to read, so the resource metrics
        // height is returned instead.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return getScreenHeight(context);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics fills in the whole display size, unlike the resource metrics used by
        // getScreenHeight.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return dimenOf(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimenOf(context, "navigation_bar_height");
    }

    private static int dimenOf(Context context, String name) {
        // getIdentifier returns 0 when the framework has no dimen with this name, so that case
        // yields 0 pixels instead of a resource lookup on id 0.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isTablet(Context context) {
        // Only the size bits of screenLayout are compared, so LARGE and XLARGE screens count as
        // tablets and SMALL and NORMAL screens do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A screen whose short side is at least 600dp. */
    public static boolean isLargeScreen(Context context) {
        // smallestScreenWidthDp is the short side, so the answer does not change when the device
        // rotates.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean hasNotch(Context context) {
        // Display cutouts can only be read from API level P and from an Activity's window, so any
        // other Context reports no notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return false;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        // The root insets are null while the decor view is not attached, which makes this return
        // false if it is called too early.
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static void removeFromParent(View view) {
        // Only a ViewGroup parent can remove a child; a detached view or a null view is left as it
        // is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void applyTextColor(TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    /** The view's hit rect grown by the given margins, for a TouchDelegate. */
    public static Rect expandRect(View view, int left, int top, int right, int bottom) {
        // The hit rect is in the parent's coordinates, and positive margins grow it outward: a
        // rect of 10,10,50,50 with 5 on every side becomes 5,5,55,55, while negative margins
        // shrink it.
        Rect rect = new Rect();
        view.getHitRect(rect);
        rect.left -= left;
        rect.top -= top;
        rect.right += right;
        rect.bottom += bottom;
        return rect;
    }

    /** Clips the view to rounded corners of the given radius (0 removes the clip). */
    public static void setRoundCorner(View view, float radius) {
        roundCorners(view, radius);
    }

    public static void roundCorners(View view, final float radius) {
        if (view == null) {
            return;
        }
        // A radius of zero or less only turns clipping off and leaves any earlier outline provider
        // installed.
        if (radius <= 0) {
            view.setClipToOutline(false);
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The outline is built from the view's current size each time it is asked for, so
                // it follows later resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /** Rounds only the corners on one side, by letting the outline run past the other side. */
    public static void roundSideCorners(View view, final float radius, final Side side) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int w = v.getWidth();
                int h = v.getHeight();
                // The overhang past the unrounded side is the radius cut down to whole pixels. For
                // LEFT with w 100, h 50 and radius 12, the outline spans 0 to 112, so the two
                // right-hand corners lie outside the view and only the left ones show as rounded.
                int r = (int) radius;
                switch (side) {
                    case LEFT:
                        outline.setRoundRect(0, 0, w + r, h, radius);
                        break;
                    case TOP:
                        outline.setRoundRect(0, 0, w, h + r, radius);
                        break;
                    case RIGHT:
                        outline.setRoundRect(-r, 0, w, h, radius);
                        break;
                    // BOTTOM lands here: the outline starts r pixels above the view, so only the
                    // bottom corners stay visible.
                    default:
                        outline.setRoundRect(0, -r, w, h, radius);
                        break;
                }
            }
        });
        // With a radius of zero or less the provider is still installed, but the view is not
        // clipped to it.
        view.setClipToOutline(radius > 0);
    }

    /** Gives the view a background in the ad's theme colour. */
    public static void decorate(View view, int themeColor) {
        if (view == null) {
            return;
        }
        // A new solid drawable replaces whatever background the view had before.
        GradientDrawable background = new GradientDrawable();
        background.setColor(themeColor);
        view.setBackground(background);
    }

    /** A theme-colour background with a stronger edge on one side. */
    public static void decorateSide(View view, int themeColor, Side side) {
        if (view == null) {
            return;
        }
        GradientDrawable.Orientation orientation;
        // Each orientation runs from the named side toward the opposite one, so the full theme
        // colour sits on the chosen edge.
        switch (side) {
            case LEFT:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case RIGHT:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case TOP:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            default:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
        }
        // The RGB of the theme colour is kept and its alpha is replaced with 0x66, about 40%; for
        // example 0xFF3366CC fades to 0x663366CC.
        int faded = (themeColor & 0x00FFFFFF) | 0x66000000;
        view.setBackground(new GradientDrawable(orientation, new int[]{themeColor, faded}));
    }

    /**
     * Floats an image up from origin in the container, growing from startSize to endSize while it
     * fades; repeatCount -1 repeats until cleared. The image is imageRes, or drawable when imageRes
     * is 0. Returns the running animators for clearFloating.
     */
    public static List<Animator> startFloating(ViewGroup container, Point origin, Dimension startSize, Dimension endSize,
                                               int imageRes, Drawable drawable, int repeatCount) {
        // A null container returns an empty list, so clearFloating can be handed the result
        // without a null check.
        List<Animator> animators = new ArrayList<>();
        if (container == null) {
            return animators;
        }
        final ImageView image = new ImageView(container.getContext());
        // A non-zero imageRes wins over the drawable, and with neither the image view is added
        // empty.
        if (imageRes != 0) {
            image.setImageResource(imageRes);
        } else if (drawable != null) {
            image.setImageDrawable(drawable);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(startSize.width, startSize.height);
        image.setLayoutParams(params);
        // The image is centred on origin; for origin 200,300 and a 40 by 40 start size, it is
        // placed at x 180 and y 280.
        image.setX(origin.x - startSize.width / 2f);
        image.setY(origin.y - startSize.height / 2f);
        container.addView(image);

        // Only the width ratio is used, for both axes: a start width of 40 and an end width of 80
        // give a scale of 2.0. A zero start width keeps the scale at 1 and avoids a division by
        // zero.
        float scale = startSize.width > 0 ? (float) endSize.width / startSize.width : 1f;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(image, "scaleX", 1f, scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(image, "scaleY", 1f, scale);
        // During each cycle the image moves up by endSize.height pixels, starting from the Y that
        // was set above.
        ObjectAnimator rise = ObjectAnimator.ofFloat(image, "translationY", image.getY(), image.getY() - endSize.height);
        ObjectAnimator fade = ObjectAnimator.ofFloat(image, "alpha", 1f, 0f);
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY, rise, fade}) {
            // Repeats are set on every child animator, because the repeat count belongs to each
            // ValueAnimator and not to the set; any negative count means repeat without end.
            animator.setRepeatCount(repeatCount < 0 ? ValueAnimator.INFINITE : repeatCount);
        }
        AnimatorSet set = new AnimatorSet();
        // The set's duration is applied to each child, so every cycle lasts 1200 ms.
        set.setDuration(1200L);
        set.playTogether(scaleX, scaleY, rise, fade);
        set.start();
        // Only the set is put in the list; clearFloating reaches the four child animators through
        // it.
        animators.add(set);
        return animators;
    }

    /** Stops the animators of startFloating; removeViews also takes their images out. */
    public static void clearFloating(List animators, boolean removeViews) {
        if (animators == null) {
            return;
        }
        // Items that are not an AnimatorSet are skipped here, but the clear below still removes
        // them from the list.
        for (Object item : animators) {
            if (item instanceof AnimatorSet) {
                AnimatorSet set = (AnimatorSet) item;
                set.cancel();
                if (removeViews) {
                    // All four children target the same image, so removeFromParent runs four
                    // times; after the first call the image has no parent and the later calls do
                    // nothing.
                    for (Animator child : set.getChildAnimations()) {
                        if (child instanceof ObjectAnimator && ((ObjectAnimator) child).getTarget() instanceof View) {
                            removeFromParent((View) ((ObjectAnimator) child).getTarget());
                        }
                    }
                }
            }
        }
        // The list is emptied so that a second clearFloating on the same list finds nothing to
        // cancel.
        animators.clear();
    }
}
