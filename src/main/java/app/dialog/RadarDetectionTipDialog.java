/*
 * Shows a bottom sheet explaining radar detection, with "on" and "off" labels that switch the
 * picture and tip text. The constructor inflates the views, then sizes the window by API level in
 * the same two ways as the other bottom sheets, and last derives the device type from the camera's
 * UID. showRadarOn and showRadarOff read that device type, so they give the right picture only
 * after construction; PD8 devices get their own pictures.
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
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class RadarDetectionTipDialog extends Dialog {
    Camera camera;
    Button confirmButton;
    public TextView radarOffView;
    public TextView radarOnView;
    private View rootView;
    public ImageView image;
    public TextView tipView;
    /**
     * Set at the end of the constructor from the camera UID; decides whether the PD8 pictures are
     * used.
     */
    EAddCameraType deviceType;

    public RadarDetectionTipDialog(Context context, int i, Camera camera) {
        super(context, i);
        // A tap outside cannot close the sheet; the confirm button dismisses it.
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(getContext(), R.layout.radar_detection_tip_dialog, null);
        this.rootView = inflate;
        initViews();
        setContentView(this.rootView);
        // Stored after the views are set up; initViews does not read it.
        this.camera = camera;
        if (Build.VERSION.SDK_INT >= 35) {
            Window window = getWindow();
            // Draws the window edge to edge; applyBottomInset pads the root view so content stays
            // above the system bars.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
            insetsController.hide(WindowInsetsCompat.Type.navigationBars());
            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            ViewCompat.setOnApplyWindowInsetsListener(this.rootView.findViewById(com.kwad.sdk.R.id.root),
                    (view, windowInsetsCompat) -> applyBottomInset(view, windowInsetsCompat));
        } else {
            Window window2 = getWindow();
            float density = CommonUtils.getDensity(getContext());
            Rect rect = new Rect();
            window2.getDecorView().getWindowVisibleDisplayFrame(rect);
            int i2 = rect.top;
            WindowManager.LayoutParams attributes = window2.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is the screen height minus the visible frame's top minus 20 dp. For example,
            // 2340 px screen, top 90 px and density 2.5 give 2340 − 90 − 50 = 2200 px.
            attributes.height = (int) ((ActivityStack.screenHeight - i2) - (density * 20.0f));
            window2.setGravity(Gravity.BOTTOM);
            window2.setAttributes(attributes);
            window2.getDecorView().setSystemUiVisibility(5894);
            window2.setWindowAnimations(R.style.BottomDialogAnimation);
        }
        // Reads getIpcUid from the camera passed in, so that argument must not be null.
        this.deviceType = CommonUtils.getAddCameraType(camera.getIpcUid());
    }

    private void initViews() {
        this.image = (ImageView) this.rootView.findViewById(com.kwad.sdk.R.id.image);
        this.confirmButton = (Button) this.rootView.findViewById(R.id.confirm);
        this.radarOnView = (TextView) this.rootView.findViewById(R.id.radar_on);
        this.radarOffView = (TextView) this.rootView.findViewById(R.id.radar_off);
        this.tipView = (TextView) this.rootView.findViewById(R.id.radar_detection_trun);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadarDetectionTipDialog.this.dismiss();
            }
        });
    }

    /**
     * Marks only the "off" label as selected and shows the off picture and tip; showRadarOn is its
     * mirror.
     */
    public void showRadarOff() {
        this.radarOnView.setSelected(false);
        this.radarOffView.setSelected(true);
        if (this.deviceType == EAddCameraType.TYPE_PD8_IPC) {
            this.image.setImageResource(R.drawable.radar_detection_off_pd8);
        } else {
            this.image.setImageResource(R.drawable.radar_detection_off);
        }
        this.tipView.setText(R.string.dialog_radar_detection_tip_off);
    }

    public void showRadarOn() {
        this.radarOnView.setSelected(true);
        this.radarOffView.setSelected(false);
        if (this.deviceType == EAddCameraType.TYPE_PD8_IPC) {
            this.image.setImageResource(R.drawable.radar_detection_pd8);
        } else {
            this.image.setImageResource(R.drawable.radar_detection_on);
        }
        this.tipView.setText(R.string.dialog_radar_detection_tip_on);
    }

    /**
     * Pads the bottom by the system bar inset, keeps the other padding, and returns the insets
     * unchanged.
     */
    private static WindowInsetsCompat applyBottomInset(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.bottom);
        return windowInsetsCompat;
    }
}
