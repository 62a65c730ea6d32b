/*
 * Binds CameraFocusSettingActivity's list and title fields from source and sends
 * left-navigation-button clicks to onViewClicked through a debouncing listener; unbind clears
 * those fields and removes the listener.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class CameraFocusSettingActivity_ViewBinding implements Unbinder {
    private CameraFocusSettingActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View navigateLeftView;

    @UiThread
    public CameraFocusSettingActivity_ViewBinding(final CameraFocusSettingActivity target, View source) {
        this.target = target;

        // The required lookups throw if the layout lacks the id, and the message names the field.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CameraFocusSettingActivity target = this.target;
        // Calling unbind twice throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.navigateTitle = null;

        navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;
    }
}
