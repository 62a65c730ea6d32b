package effect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.Size;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A round tip bubble over a full-screen ad: it pops out at a point, growing from one size to
 * another, with a short text in it; dismiss shrinks it away and takes it off its parent.
 */
public class TipView extends FrameLayout {
    private static final long ANIM_MS = 300;
    private final TextView bubble;
    private Size fromSize = new Size(0, 0);
    private Size toSize = new Size(0, 0);

    public TipView(Context context) {
        super(context);
        bubble = new TextView(context);
        bubble.setGravity(Gravity.CENTER);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(10);
        addView(bubble, new LayoutParams(0, 0));
        setVisibility(INVISIBLE);
    }

    /** center: where the bubble sits; from/to: its size when it appears and when grown. */
    public void setup(Point center, Size from, Size to, int backgroundColorRes, String text) {
        fromSize = from;
        toSize = to;
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(getResources().getColor(backgroundColorRes, null));
        bubble.setBackground(background);
        bubble.setText(text);
        LayoutParams params = new LayoutParams(to.getWidth(), to.getHeight());
        params.leftMargin = center.x - to.getWidth() / 2;
        params.topMargin = center.y - to.getHeight() / 2;
        bubble.setLayoutParams(params);
    }

    /** Replaces the bubble's text, e.g. a countdown's next value. */
    public void updateText(String text) {
        bubble.setText(text);
    }

    public void show() {
        setVisibility(VISIBLE);
        float start = toSize.getWidth() == 0 ? 0f : fromSize.getWidth() / (float) toSize.getWidth();
        bubble.setScaleX(start);
        bubble.setScaleY(start);
        bubble.animate().scaleX(1f).scaleY(1f).setDuration(ANIM_MS).start();
    }

    public void dismiss() {
        bubble.animate().scaleX(0f).scaleY(0f).setDuration(ANIM_MS).withEndAction(() -> {
            setVisibility(GONE);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }).start();
    }
}
