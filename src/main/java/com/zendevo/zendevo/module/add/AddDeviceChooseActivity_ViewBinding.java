/*
 * Binds an AddDeviceChooseActivity to its layout. It fills the title and three rows as fields and
 * wires five click targets, all sent to onViewClicked. Only the binding holds the camera row and
 * the back button. unbind nulls the activity's fields, removes all five listeners and drops the
 * binding's references, and it throws if run a second time.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddDeviceChooseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    private AddDeviceChooseActivity target;

    private View addGatwayView;

    private View addAlarmHostView;

    private View addNvrView;

    private View addCameraView;

    private View navigateLeftView;

    @UiThread
    public AddDeviceChooseActivity_ViewBinding(final AddDeviceChooseActivity target, View source) {
        this.target = target;
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        // The gateway row is looked up even though the activity hides it, so the id must still be
        // in the layout or construction throws.
        View view = Utils.findRequiredView(source, R.id.rl_add_gatway, "field 'rl_add_gatway' and method 'onViewClicked'");
        target.rl_add_gatway = view;
        this.addGatwayView = view;
        // Each row gets its own debounced listener. Every listener forwards the view so the
        // activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_add_alarm_host, "field 'rl_add_alarm_host' and method 'onViewClicked'");
        target.rl_add_alarm_host = view;
        this.addAlarmHostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_add_nvr, "field 'rl_add_nvr' and method 'onViewClicked'");
        target.rl_add_nvr = view;
        this.addNvrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The camera row has no field in the activity, so this reference is the only way unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.rl_add_camera, "method 'onViewClicked'");
        this.addCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        this.navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the activity's fields before removing the listeners. After both steps, neither the
     * activity nor this binding holds the views once the screen is gone.
     */
    @Override
    public void unbind() {
        AddDeviceChooseActivity addDeviceChooseActivity = this.target;
        if (addDeviceChooseActivity != null) {
            this.target = null;
            addDeviceChooseActivity.navigateTitle = null;
            addDeviceChooseActivity.rl_add_gatway = null;
            addDeviceChooseActivity.rl_add_alarm_host = null;
            addDeviceChooseActivity.rl_add_nvr = null;
            this.addGatwayView.setOnClickListener((View.OnClickListener)null);
            this.addGatwayView = null;
            this.addAlarmHostView.setOnClickListener((View.OnClickListener)null);
            this.addAlarmHostView = null;
            this.addNvrView.setOnClickListener((View.OnClickListener)null);
            this.addNvrView = null;
            this.addCameraView.setOnClickListener((View.OnClickListener)null);
            this.addCameraView = null;
            this.navigateLeftView.setOnClickListener((View.OnClickListener)null);
            this.navigateLeftView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
