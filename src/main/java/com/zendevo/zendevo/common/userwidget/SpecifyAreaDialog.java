/*
 * Shows a help dialog with an animated GIF and an acknowledge button, sized in density-independent
 * units. Every dismiss, whether from the button or otherwise, frees the GIF view and stores true
 * through AppSettings.setSpecifyDetectionAreaDialog.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.gif.GifView;
import com.ivyiot.IvySmart.R;

import prefs.AppSettings;

/**
 * 指定侦测区域说明弹框
 */
public class SpecifyAreaDialog extends Dialog implements View.OnClickListener {


    TextView tipText;
    TextView knowButton;//知道啦
    GifView gifView;
    public Context context;
    private View contentView;
    float density;

    public SpecifyAreaDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Density is read before initViews because the GIF display size set there is scaled by it.
        density = getDensity(getContext());
        contentView = View.inflate(getContext(), R.layout.specify_detection_area_dialog, null);
        initViews();
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 270 dp in pixels; at density 3.0 the window is 810 px wide, while the height follows the
        // content.
        wl.width = (int) (270 * density);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    private float getDensity(Context context) {
        DisplayMetrics dm2 = context.getResources().getDisplayMetrics();
        return dm2.density;
    }

    private void initViews() {
        knowButton = (TextView) contentView.findViewById(R.id.i_know);
        knowButton.setOnClickListener(this);
        gifView = contentView.findViewById(R.id.gif);
        tipText = contentView.findViewById(R.id.tv_zones_dialog_tip);
        // themeStyle 0 selects the light-theme GIF; any other value selects the dark one.
        gifView.setGifImage(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_settings_specify_area_help : R.drawable.dm_settings_specify_area_help);
        // 240 x 135 dp, a 16:9 area; at density 2.0 that is 480 x 270 px.
        gifView.setDisplaySize((int) (240 * density), (int) (135 * density));
        gifView.setGifImageType(GifView.GifImageType.COVER);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check and reset let dismiss run more than once without releasing the GIF twice,
        // while the AppSettings write still runs each time.
        if (gifView != null) {
            gifView.release();
            gifView = null;
        }
        new AppSettings(ZendevoApplication.getInstance()).setSpecifyDetectionAreaDialog(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.i_know) {
            dismiss();
        }
    }
}
