/*
 * Shows a bottom-anchored help sheet explaining either on-device detection (tipType 1) or cloud
 * detection (any other value). The picture, title and tip are chosen once in initViews. The
 * constructor then sizes the window in one of two ways by API level: on SDK 35 and above the
 * window is drawn edge to edge with the navigation bar hidden and padded by the system bar inset,
 * and below that it gets an explicit height under the status area.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.zendevo.zendevo.ActivityStack;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class AlarmDetectionTipDialog extends Dialog {
    Button confirmButton;
    ImageView image;
    private View rootView;
    TextView tipView;
    TextView titleView;
    /**
     * Chosen by the caller; only the value 1 selects the on-device texts.
     */
    int tipType;

    public AlarmDetectionTipDialog(Context context, int themeResId, int tipType) {
        super(context, themeResId);
        this.tipType = tipType;
        // A tap outside cannot close the sheet; the confirm button dismisses it.
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(getContext(), R.layout.alarm_detection_tip_dialog, null);
        this.rootView = inflate;
        initViews();
        setContentView(this.rootView);
        if (Build.VERSION.SDK_INT >= 35) {
            Window window = getWindow();
            // Lets the content draw behind the system bars; applyBottomInset then adds padding so
            // the bottom content stays clear of them.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
            insetsController.hide(WindowInsetsCompat.Type.navigationBars());
            // The hidden navigation bar can be brought back briefly by a swipe.
            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            ViewCompat.setOnApplyWindowInsetsListener(this.rootView.findViewById(com.kwad.sdk.R.id.root),
                    (view, windowInsetsCompat) -> applyBottomInset(view, windowInsetsCompat));
            return;
        }
        Window window2 = getWindow();
        float density = CommonUtils.getDensity(getContext());
        Rect rect = new Rect();
        window2.getDecorView().getWindowVisibleDisplayFrame(rect);
        int i3 = rect.top;
        WindowManager.LayoutParams attributes = window2.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is the screen height minus the top of the visible frame minus a 20 dp gap. For
        // example, 2400 px screen, top 80 px and density 3.0 give 2400 − 80 − 60 = 2260 px.
        attributes.height = (int) ((ActivityStack.screenHeight - i3) - (20.0f * density));
        window2.setGravity(Gravity.BOTTOM);
        window2.setAttributes(attributes);
        window2.getDecorView().setSystemUiVisibility(5894);
        window2.setWindowAnimations(R.style.BottomDialogAnimation);
    }

    private void initViews() {
        ImageView imageView = (ImageView) this.rootView.findViewById(com.kwad.sdk.R.id.image);
        this.image = imageView;
        this.confirmButton = (Button) this.rootView.findViewById(R.id.confirm);
        this.titleView = (TextView) this.rootView.findViewById(butterknife.R.id.title);
        this.tipView = (TextView) this.rootView.findViewById(R.id.tip);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlarmDetectionTipDialog.this.dismiss();
            }
        });
        if (this.tipType == 1) {
            this.image.setImageResource(R.drawable.local_identification_pic);
            this.titleView.setText(R.string.s_what_is_on_device_detection);
            this.tipView.setText(R.string.alarm_settings_help_local_tip);
            return;
        }
        this.image.setImageResource(R.drawable.cloud_intelligent_pic);
        this.titleView.setText(R.string.alarm_settings_help_cloud_title);
        // The cloud tip text differs between the standard edition and other editions.
        if (CommonUtils.isStandardEdition()) {
            this.tipView.setText(R.string.alarm_settings_help_cloud_tip);
        } else {
            this.tipView.setText(R.string.alarm_settings_help_cloud_tip_hw);
        }
    }

    /**
     * Sets only the bottom padding to the system bar inset and keeps the other three sides, then
     * returns the insets unchanged.
     */
    private static WindowInsetsCompat applyBottomInset(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.bottom);
        return windowInsetsCompat;
    }
}
