package popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;

/**
 * The hint shown over the live video when it first goes full screen: a see-through layer that
 * goes away on a touch, when the user starts using the video, or when full screen ends.
 */
public class HelpDialog extends Dialog {
    private final Activity activity;
    private boolean shown;

    public HelpDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        TextView hint = new TextView(activity);
        hint.setText(R.string.detect_area_fullscreen);
        hint.setTextColor(Color.WHITE);
        hint.setGravity(Gravity.CENTER);
        hint.setBackgroundColor(Color.parseColor("#99000000"));
        setContentView(hint);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Shows the hint the first time the video goes full screen. */
    public void onEnterFullScreen() {
        if (!shown && !activity.isFinishing()) {
            shown = true;
            show();
        }
    }

    public void onExitFullScreen() {
        dismissHelp();
    }

    public void dismissHelp() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismissHelp();
        return true;
    }
}
