/*
 * Connects RuleEngineDeviceListActivity to its layout. The constructor looks up the four view
 * fields by id in the source view and sets them on the activity. A debouncing listener sends
 * left-navigation-button clicks to the activity's onClick. unbind clears those fields and detaches
 * the listener.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class RuleEngineDeviceListActivity_ViewBinding implements Unbinder {
    private RuleEngineDeviceListActivity target;

    private View navigateLeftView;

    @UiThread
    public RuleEngineDeviceListActivity_ViewBinding(final RuleEngineDeviceListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.navigate_title = (TextView) Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.lv_iot_device_list = (ListView) Utils.findRequiredViewAsType(source, R.id.lv_iot_device_list, "field 'lv_iot_device_list'", ListView.class);
        target.iv_no_device = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_no_device, "field 'iv_no_device'", ImageView.class);
        target.tv_no_device = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'tv_no_device'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RuleEngineDeviceListActivity target = this.target;
        // A second unbind finds target already null and throws, so unbind may be called only once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigate_title = null;
        target.lv_iot_device_list = null;
        target.iv_no_device = null;
        target.tv_no_device = null;

        // Detaching the listener drops its reference to the target activity.
        navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;
    }
}
