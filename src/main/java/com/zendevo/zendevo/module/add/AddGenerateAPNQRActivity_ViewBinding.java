/*
 * Binds the relative layout rl_generate_qr of an AddGenerateAPNQRActivity from its view tree,
 * throwing if that id is missing or holds another view type. unbind clears the field once and
 * throws if called again.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddGenerateAPNQRActivity_ViewBinding implements Unbinder {
    private AddGenerateAPNQRActivity target;

    @UiThread
    public AddGenerateAPNQRActivity_ViewBinding(AddGenerateAPNQRActivity addGenerateAPNQRActivity, View view) {
        this.target = addGenerateAPNQRActivity;
        addGenerateAPNQRActivity.rl_generate_qr = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rl_generate_qr, "field 'rl_generate_qr'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AddGenerateAPNQRActivity addGenerateAPNQRActivity = this.target;
        if (addGenerateAPNQRActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        addGenerateAPNQRActivity.rl_generate_qr = null;
    }
}
