/*
 * A ButterKnife binder for AddAlarmHostAccessoriesBindActivity. The constructor assigns the title,
 * the list and the two panels, and routes refresh, back and add-host to onClick through debouncing
 * listeners. unbind clears all of it and rejects a second call.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddAlarmHostAccessoriesBindActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind. A later unbind then throws instead of acting twice.
     */
    private AddAlarmHostAccessoriesBindActivity target;

    /**
     * Button references are kept only so unbind can remove their click listeners.
     */
    private View viewNavigateRefresh;
    private View viewNavigateLeft;
    private View viewAddAlarmHost;

    @UiThread
    public AddAlarmHostAccessoriesBindActivity_ViewBinding(final AddAlarmHostAccessoriesBindActivity target, View source) {
        this.target = target;

        View view;
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        target.ly_devices_list = Utils.findRequiredView(source, R.id.ly_devices_list, "field 'ly_devices_list'");
        target.lv_device = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lv_device'", ListView.class);
        target.ly_no_devices = Utils.findRequiredView(source, R.id.ly_no_devices, "field 'ly_no_devices'");
        // One lookup serves both as a bound field and as a click target, so both show up in the
        // error text if the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onClick'");
        target.btn_navigate_refresh = view;
        viewNavigateRefresh = view;
        // Debouncing drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_alarm_host, "method 'onClick'");
        viewAddAlarmHost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddAlarmHostAccessoriesBindActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mNavigateTitle = null;
        target.ly_devices_list = null;
        target.lv_device = null;
        target.ly_no_devices = null;
        target.btn_navigate_refresh = null;
        viewNavigateRefresh.setOnClickListener(null);
        viewNavigateRefresh = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewAddAlarmHost.setOnClickListener(null);
        viewAddAlarmHost = null;
    }
}
