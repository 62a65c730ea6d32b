/*
 * Builds the dialog's content in code: a padded vertical column with the tip text, a check box and
 * an OK button. Pressing OK saves the not-again setting through AppSettings only when the box is
 * ticked, and then closes the dialog.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;

import prefs.AppSettings;

/**
 * The help shown when the red and blue lights area screen opens: how to draw the area, with a box
 * to not show it again.
 */
public class RedBlueLightsAreaTipDialog extends Dialog {

    public RedBlueLightsAreaTipDialog(final Context context, int themeResId) {
        super(context, themeResId);
        // This is 20 dp in pixels, so on a density-3 screen the padding is 60 px.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tvTip = new TextView(context);
        tvTip.setText(R.string.detect_area_fullscreen);
        root.addView(tvTip);
        final CheckBox cbNoMore = new CheckBox(context);
        root.addView(cbNoMore);
        Button btnOk = new Button(context);
        btnOk.setText(android.R.string.ok);
        btnOk.setOnClickListener(v -> {
            // An unticked box writes nothing, so any value saved earlier stays as it was.
            if (cbNoMore.isChecked()) {
                new AppSettings(context).setRedBlueLightsAreaDialog(true);
            }
            dismiss();
        });
        root.addView(btnOk);
        setContentView(root);
    }
}
