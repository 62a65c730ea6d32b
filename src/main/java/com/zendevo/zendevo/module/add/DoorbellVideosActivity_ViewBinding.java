/*
 * Binds DoorbellVideosActivity to its layout. It fills the single title field and gives five
 * clickable views a debouncing listener that forwards to the activity's onClick, which tells them
 * apart by id. Each clicked view is kept in a private field only so unbind can later detach its
 * listener. unbind clears the title field and all five listeners, and it refuses to run twice.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DoorbellVideosActivity_ViewBinding implements Unbinder {
    private DoorbellVideosActivity target;

    private View viewBack;

    private View viewAppAddGuide;

    private View viewInstallGuide;

    private View viewRingTypeGuide;

    private View viewPowerKitGuide;

    @UiThread
    public DoorbellVideosActivity_ViewBinding(final DoorbellVideosActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: a missing id, or a view that is not a TextView, makes binding fail
        // with the given description in the message.
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // None of the five clickable views has a field in the activity, so each description
        // mentions only the method.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewBack = view;
        // The debouncing listener ignores further clicks on debounced views until the main thread
        // re-enables them. A quick double tap therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_videos_app_add_guidelines, "method 'onClick'");
        viewAppAddGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_equipment_installation_guidelines, "method 'onClick'");
        viewInstallGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_how_to_distinguish_the_ring_type, "method 'onClick'");
        viewRingTypeGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_power_kit_installation_guide, "method 'onClick'");
        viewPowerKitGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DoorbellVideosActivity target = this.target;
        // target is cleared before the views, so a repeated call stops here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigate_title = null;

        // Each stored view has its listener removed, so it no longer holds a reference to the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAppAddGuide.setOnClickListener(null);
        viewAppAddGuide = null;
        viewInstallGuide.setOnClickListener(null);
        viewInstallGuide = null;
        viewRingTypeGuide.setOnClickListener(null);
        viewRingTypeGuide = null;
        viewPowerKitGuide.setOnClickListener(null);
        viewPowerKitGuide = null;
    }
}
