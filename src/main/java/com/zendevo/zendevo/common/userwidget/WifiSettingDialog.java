/*
 * Lays the dialog out in code: a centred label with the camera name and channel, an OK button that
 * leads to the NVR wireless settings, and a cancel button that only closes. The NVR is handed on
 * by storing it in the application cache under global_current_nvr.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.setting.nvr.NVRWirelessActivity;

import util.ActivityNavigator;

/**
 * Offered for a wireless camera of an NVR that has lost its link: names the camera and its channel
 * and opens the NVR's wireless settings to fix it.
 */
public class WifiSettingDialog extends Dialog {

    public WifiSettingDialog(final Context context, int themeResId, final NVR nvr, int channel, NVRIPCInfo info) {
        super(context, themeResId);
        // 20 dp of padding is converted to pixels, e.g. 60 px at density 3.0.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tvName = new TextView(context);
        tvName.setGravity(Gravity.CENTER);
        // Channel is zero-based, so channel 0 shows as CH1. With no info, the label is just "
        // (CH1)".
        tvName.setText((info != null ? info.getDeviceName() : "") + " (CH" + (channel + 1) + ")");
        root.addView(tvName);
        Button btnSettings = new Button(context);
        btnSettings.setText(android.R.string.ok);
        btnSettings.setOnClickListener(v -> {
            // The dialog closes first, and the NVR is cached before the settings activity starts,
            // so the cache entry already exists when that screen is launched.
            dismiss();
            ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
            ActivityNavigator.startActivity(context, NVRWirelessActivity.class, false, true);
        });
        root.addView(btnSettings);
        Button btnCancel = new Button(context);
        btnCancel.setText(android.R.string.cancel);
        btnCancel.setOnClickListener(v -> dismiss());
        root.addView(btnCancel);
        setContentView(root);
    }
}
