/*
 * Wires BpiVideoSettingActivity's views. The constructor looks up the title and the stream-type
 * row in source and assigns them to the activity's fields. It sends clicks on the row and on the
 * left navigation button to the activity's onClick through debouncing listeners, and unbind
 * reverses all of this.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.SettingSelectItem;
import com.ivyiot.IvySmart.R;

public class BpiVideoSettingActivity_ViewBinding implements Unbinder {
    private BpiVideoSettingActivity target;

    /**
     * Kept so unbind can detach the click listeners set in the constructor.
     */
    private View streamTypeView;

    private View navigateLeftView;

    @UiThread
    public BpiVideoSettingActivity_ViewBinding(final BpiVideoSettingActivity target, View source) {
        this.target = target;

        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        View view;
        // The stream-type row is both a bound field and a click source, so it is looked up once
        // and then cast to SettingSelectItem.
        view = Utils.findRequiredView(source, R.id.rl_video_setting_bpi_detail, "field 'mStreamType' and method 'onClick'");
        target.mStreamType = Utils.castView(view, R.id.rl_video_setting_bpi_detail, "field 'mStreamType'", SettingSelectItem.class);
        streamTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BpiVideoSettingActivity target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigateTitle = null;
        target.mStreamType = null;

        streamTypeView.setOnClickListener(null);
        streamTypeView = null;
        navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;
    }
}
