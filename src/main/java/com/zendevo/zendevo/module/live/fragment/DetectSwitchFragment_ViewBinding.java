/*
 * Binds a DetectSwitchFragment's twelve TextView fields to views in an inflated layout and sends
 * clicks on six detection rows to the fragment's onclick method. The constructor does every lookup
 * with Butterknife's required-view helpers, which fail when an id is absent or has the wrong type.
 * It keeps each clickable row in its own field so that unbind can later detach that row's
 * listener. unbind reverses everything: it nulls the fragment's fields, removes the listeners and
 * marks this binding as used, so it can run only once.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DetectSwitchFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind treats null as meaning the bindings were
     * already cleared.
     */
    private DetectSwitchFragment target;

    /**
     * The row views are kept only so unbind can remove their click listeners; the fragment never
     * receives them.
     */
    private View motionView;

    private View soundView;

    private View temperatureView;

    private View ioView;

    private View humidityView;

    private View humanView;

    @UiThread
    public DetectSwitchFragment_ViewBinding(final DetectSwitchFragment target, View source) {
        this.target = target;

        View view;
        target.tv_motion_detection = Utils.findRequiredViewAsType(source, R.id.tv_motion_detection, "field 'tv_motion_detection'", TextView.class);
        target.tv_sound_detection = Utils.findRequiredViewAsType(source, R.id.tv_sound_detection, "field 'tv_sound_detection'", TextView.class);
        target.tv_tem_detection = Utils.findRequiredViewAsType(source, R.id.tv_tem_detection, "field 'tv_tem_detection'", TextView.class);
        target.tv_io_detection = Utils.findRequiredViewAsType(source, R.id.tv_io_detection, "field 'tv_io_detection'", TextView.class);
        target.tv_humidity_detection = Utils.findRequiredViewAsType(source, R.id.tv_humidity_detection, "field 'tv_humidity_detection'", TextView.class);
        target.tv_human_detection = Utils.findRequiredViewAsType(source, R.id.tv_human_detection, "field 'tv_human_detection'", TextView.class);
        // The field names and layout ids differ here (live_detect_motion_switch comes from
        // tv_live_detect_motion_switch); the quoted string is only used in the lookup failure
        // message.
        target.live_detect_motion_switch = Utils.findRequiredViewAsType(source, R.id.tv_live_detect_motion_switch, "field 'live_detect_motion_switch'", TextView.class);
        target.live_detect_human_switch = Utils.findRequiredViewAsType(source, R.id.tv_live_detect_human_switch, "field 'live_detect_human_switch'", TextView.class);
        target.live_detect_sound_switch = Utils.findRequiredViewAsType(source, R.id.tv_live_detect_sound_switch, "field 'live_detect_sound_switch'", TextView.class);
        target.live_detect_temperature_switch = Utils.findRequiredViewAsType(source, R.id.tv_live_detect_temperature_switch, "field 'live_detect_temperature_switch'", TextView.class);
        target.live_detect_humidity_switch = Utils.findRequiredViewAsType(source, R.id.tv_live_detect_humidity_switch, "field 'live_detect_humidity_switch'", TextView.class);
        target.live_detect_io_switch = Utils.findRequiredViewAsType(source, R.id.tv_live_detect_io_switch, "field 'live_detect_io_switch'", TextView.class);
        // Clicks are bound on the tr_ row containers, not on the tv_ text views, so tapping
        // anywhere in a row reaches the fragment.
        view = Utils.findRequiredView(source, R.id.tr_live_detect_motion, "method 'onclick'");
        motionView = view;
        // Butterknife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // is still being debounced, which keeps a quick double tap from calling onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six rows share one handler, so the fragment has to tell them apart by the
                // clicked view's id.
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tr_live_detect_human, "method 'onclick'");
        humanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tr_live_detect_sound, "method 'onclick'");
        soundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tr_live_detect_temperature, "method 'onclick'");
        temperatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tr_live_detect_humidity, "method 'onclick'");
        humidityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tr_live_detect_io, "method 'onclick'");
        ioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DetectSwitchFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The field is cleared before the views are released, so the guard above catches any
            // later call even if one of the steps below throws.
            this.target = null;
            target.tv_motion_detection = null;
            target.tv_sound_detection = null;
            target.tv_tem_detection = null;
            target.tv_io_detection = null;
            target.tv_humidity_detection = null;
            target.tv_human_detection = null;
            target.live_detect_motion_switch = null;
            target.live_detect_human_switch = null;
            target.live_detect_sound_switch = null;
            target.live_detect_temperature_switch = null;
            target.live_detect_humidity_switch = null;
            target.live_detect_io_switch = null;
            // Removing each listener stops the row from calling into a fragment that no longer
            // holds its views; the field is then nulled so this binding holds no view either.
            this.motionView.setOnClickListener(null);
            this.motionView = null;
            this.humanView.setOnClickListener(null);
            this.humanView = null;
            this.soundView.setOnClickListener(null);
            this.soundView = null;
            this.temperatureView.setOnClickListener(null);
            this.temperatureView = null;
            this.humidityView.setOnClickListener(null);
            this.humidityView = null;
            this.ioView.setOnClickListener(null);
            this.ioView = null;
        }
    }
}
