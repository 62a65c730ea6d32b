/*
 * Binds the views of the second ring-bell setup screen to fields of its activity, sends clicks on
 * the left navigation button and the connect button to the activity's onClick, and undoes both on
 * unbind. The constructor needs an inflated view tree and runs on the UI thread. Every lookup is
 * required, so a missing id or a widget of the wrong type fails inside the constructor. unbind may
 * succeed only once, because it nulls the target and throws on any later call.
 */
package com.zendevo.zendevo.module.iot.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class AddRingBellStep2Activity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can clear the activity's fields; null after unbinding, which is how a
     * second unbind is detected.
     */
    private AddRingBellStep2Activity target;
    /**
     * These two views are kept so unbind can take off the click listeners the constructor put on
     * them.
     */
    private View viewNavigateLeft;
    private View viewConn;

    @UiThread
    public AddRingBellStep2Activity_ViewBinding(final AddRingBellStep2Activity target, View source) {
        this.target = target;
        target.et_ssid = (CommonEditText) Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'et_ssid'", CommonEditText.class);
        // The field name differs from the layout id et_wifi_pwd; the quoted description only
        // appears in the error raised when the lookup fails.
        target.pwi_wifi_pwd = (CommonEditText) Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'pwi_wifi_pwd'", CommonEditText.class);
        target.navigate_title = (TextView) Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        target.iv_wifi_config_guide = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_wifi_config_guide, "field 'iv_wifi_config_guide'", ImageView.class);
        target.tv_how_add_camera = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_how_add_camera, "field 'tv_how_add_camera'", TextView.class);
        target.tv_add_camera_tip = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_add_camera_tip, "field 'tv_add_camera_tip'", TextView.class);
        target.ly_include = Utils.findRequiredView(source, R.id.ly_include, "field 'ly_include'");
        View view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.viewNavigateLeft = view;
        // The debouncing listener ignores repeat clicks that come in quick succession, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_conn, "method 'onClick'");
        this.viewConn = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddRingBellStep2Activity target = this.target;
        if (target != null) {
            this.target = null;
            target.et_ssid = null;
            target.pwi_wifi_pwd = null;
            target.navigate_title = null;
            target.btn_navigate_right = null;
            target.iv_wifi_config_guide = null;
            target.tv_how_add_camera = null;
            target.tv_add_camera_tip = null;
            target.ly_include = null;
            // Removing the listeners drops the anonymous classes that capture the activity from
            // views that might outlive it.
            this.viewNavigateLeft.setOnClickListener(null);
            this.viewNavigateLeft = null;
            this.viewConn.setOnClickListener(null);
            this.viewConn = null;
            return;
        }
        // Reached when target is already null, meaning unbind ran before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
