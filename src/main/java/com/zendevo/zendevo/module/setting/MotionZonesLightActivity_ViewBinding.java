/*
 * Does the view lookups for the motion-zones light activity at construction time. It fills the
 * seek bar, title and tip texts, light-time text, both zone views and the notice image, and
 * attaches debouncing click listeners to the back button and the light-time row. Every one of
 * these ids has to exist in the activity's layout, because each required lookup throws on a
 * missing or wrongly typed view with the given description. unbind undoes all of it, once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.setting.view.MotionZonesFloodlightView;
import com.zendevo.zendevo.module.setting.view.MotionZonesSpotlightView;
import com.ivyiot.IvySmart.R;

/**
 * Binds the activity's views and routes back and light-time clicks to onViewClicked.
 */
public class MotionZonesLightActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; clearing it is what makes a second unbind throw.
     */
    private MotionZonesLightActivity target;
    private View viewNavigateLeft;
    private View viewLightTime;

    @UiThread
    public MotionZonesLightActivity_ViewBinding(final MotionZonesLightActivity target, View source) {
        this.target = target;

        View view;
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.customizeTheAreaTip = Utils.findRequiredViewAsType(source, R.id.customize_the_area_tip, "field 'customizeTheAreaTip'", TextView.class);
        target.tv_light_time = Utils.findRequiredViewAsType(source, R.id.tv_light_time, "field 'tv_light_time'", TextView.class);
        // Both zone views are bound, even though the activity shows only one of them.
        target.floodlight = Utils.findRequiredViewAsType(source, R.id.floodlight, "field 'floodlight'", MotionZonesFloodlightView.class);
        target.spotlight = Utils.findRequiredViewAsType(source, R.id.spotlight, "field 'spotlight'", MotionZonesSpotlightView.class);
        target.tv_zones_tip = Utils.findRequiredViewAsType(source, R.id.tv_zones_tip, "field 'tv_zones_tip'", TextView.class);
        target.image_zones = Utils.findRequiredViewAsType(source, R.id.image_zones, "field 'image_zones'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The light-time row is kept only as a click source; the activity reaches its text through
        // tv_light_time instead.
        viewLightTime = Utils.findRequiredView(source, R.id.ly_light_time, "method 'onViewClicked'");
        viewLightTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MotionZonesLightActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields cuts the activity's links to the views, so any later access through
        // these fields finds null.
        target.seekbar = null;
        target.navigateTitle = null;
        target.customizeTheAreaTip = null;
        target.tv_light_time = null;
        target.floodlight = null;
        target.spotlight = null;
        target.tv_zones_tip = null;
        target.image_zones = null;

        // Listeners are removed so the views no longer reference the activity through the
        // anonymous click classes.
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewLightTime.setOnClickListener(null);
        viewLightTime = null;
    }
}
