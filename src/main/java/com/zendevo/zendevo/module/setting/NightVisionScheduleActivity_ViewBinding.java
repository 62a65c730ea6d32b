/*
 * Connects a night-vision schedule screen to its inflated layout. The constructor looks up each
 * required view in source and stores the typed ones in the target activity's fields. It also
 * attaches a debouncing click listener to every clickable view, and all of those clicks go to the
 * single target.onClick(View). The views that carry listeners are kept in this object's own fields
 * so unbind() can detach them later. unbind() clears the activity's bound fields, removes each
 * listener and drops every reference, so a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
 * Implements Unbinder so the owner can release the bindings. It holds no state other than the
 * target and the views that carry a click listener.
 */
public class NightVisionScheduleActivity_ViewBinding implements Unbinder {

    /**
     * Target whose fields are filled in. unbind() sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private NightVisionScheduleActivity activity;
    /**
     * Views holding a click listener, kept so unbind() can call setOnClickListener(null) on each.
     * The back button and the six start/end rows have no matching activity field and are reached
     * only through these.
     */
    private View viewNightVisionAuto;
    private View viewNightVisionSchedule;
    private View viewNightVisionOn;
    private View viewNightVisionOff;
    private View viewNavigateSave;
    private View viewNavigateLeft;
    private View viewNightVisionStart1;
    private View viewNightVisionEnd1;
    private View viewNightVisionStart2;
    private View viewNightVisionEnd2;
    private View viewNightVisionStart3;
    private View viewNightVisionEnd3;

    /**
     * Must run on the UI thread. A lookup that finds no view with the given id fails with an
     * exception that uses the quoted description string, so the layout must contain every id
     * listed here.
     */
    @UiThread
    public NightVisionScheduleActivity_ViewBinding(final NightVisionScheduleActivity target, View source) {
        this.activity = target;

        // Plain typed lookups with no listener, so this object keeps no reference to them;
        // unbind() only nulls the activity fields.
        target.night_vision_start_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_1, "field 'night_vision_start_time_1'", TextView.class);
        target.night_vision_start_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_2, "field 'night_vision_start_time_2'", TextView.class);
        target.night_vision_start_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_3, "field 'night_vision_start_time_3'", TextView.class);
        target.night_vision_end_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_1, "field 'night_vision_end_time_1'", TextView.class);
        target.night_vision_end_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_2, "field 'night_vision_end_time_2'", TextView.class);
        target.night_vision_end_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_3, "field 'night_vision_end_time_3'", TextView.class);
        target.rg_night_vision_status = Utils.findRequiredViewAsType(source, R.id.rg_night_vision_status, "field 'rg_night_vision_status'", RadioGroup.class);
        // Two-step pattern for views that are both a field and a click source: find the untyped
        // view once, keep it for unbind(), then cast it to RadioButton for the activity field.
        viewNightVisionAuto = Utils.findRequiredView(source, R.id.rb_night_vision_auto, "field 'rb_night_vision_auto' and method 'onClick'");
        target.rb_night_vision_auto = Utils.castView(viewNightVisionAuto, R.id.rb_night_vision_auto, "field 'rb_night_vision_auto'", RadioButton.class);
        // The debouncing listener forwards to doClick. Every radio button, row and navigation
        // button shares target.onClick, which has to branch on the view id.
        viewNightVisionAuto.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        viewNightVisionOn = Utils.findRequiredView(source, R.id.rb_night_vision_on, "field 'rb_night_vision_on' and method 'onClick'");
        target.rb_night_vision_on = Utils.castView(viewNightVisionOn, R.id.rb_night_vision_on, "field 'rb_night_vision_on'", RadioButton.class);
        viewNightVisionOn.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        viewNightVisionOff = Utils.findRequiredView(source, R.id.rb_night_vision_off, "field 'rb_night_vision_off' and method 'onClick'");
        target.rb_night_vision_off = Utils.castView(viewNightVisionOff, R.id.rb_night_vision_off, "field 'rb_night_vision_off'", RadioButton.class);
        viewNightVisionOff.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        viewNightVisionSchedule = Utils.findRequiredView(source, R.id.rb_night_vision_schedule, "field 'rb_night_vision_schedule' and method 'onClick'");
        target.rb_night_vision_schedule = Utils.castView(viewNightVisionSchedule, R.id.rb_night_vision_schedule, "field 'rb_night_vision_schedule'", RadioButton.class);
        viewNightVisionSchedule.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.ll_night_vision_schedule = Utils.findRequiredViewAsType(source, R.id.ll_night_vision_schedule, "field 'll_night_vision_schedule'", LinearLayout.class);
        // The save view is stored untyped, so the activity field takes a plain View without a
        // cast.
        viewNavigateSave = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
        target.ly_navigate_save = viewNavigateSave;
        viewNavigateSave.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // From here on the views are bound only for their click. The description string names just
        // the method, and the activity gets no field for them.
        viewNavigateLeft = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        viewNightVisionStart1 = Utils.findRequiredView(source, R.id.night_vision_start_1, "method 'onClick'");
        viewNightVisionStart1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        viewNightVisionEnd1 = Utils.findRequiredView(source, R.id.night_vision_end_1, "method 'onClick'");
        viewNightVisionEnd1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        viewNightVisionStart2 = Utils.findRequiredView(source, R.id.night_vision_start_2, "method 'onClick'");
        viewNightVisionStart2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        viewNightVisionEnd2 = Utils.findRequiredView(source, R.id.night_vision_end_2, "method 'onClick'");
        viewNightVisionEnd2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        viewNightVisionStart3 = Utils.findRequiredView(source, R.id.night_vision_start_3, "method 'onClick'");
        viewNightVisionStart3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        viewNightVisionEnd3 = Utils.findRequiredView(source, R.id.night_vision_end_3, "method 'onClick'");
        viewNightVisionEnd3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }

    @Override
    public void unbind() {
        // Reads the target before clearing the field, so the resets below can still reach the
        // activity.
        NightVisionScheduleActivity target = this.activity;
        // Guards against a second unbind, since activity is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Nulls the activity's view fields so they no longer point into the layout after
        // unbinding.
        target.night_vision_start_time_1 = null;
        target.night_vision_start_time_2 = null;
        target.night_vision_start_time_3 = null;
        target.night_vision_end_time_1 = null;
        target.night_vision_end_time_2 = null;
        target.night_vision_end_time_3 = null;
        target.rg_night_vision_status = null;
        target.rb_night_vision_auto = null;
        target.rb_night_vision_on = null;
        target.rb_night_vision_off = null;
        target.rb_night_vision_schedule = null;
        target.ll_night_vision_schedule = null;
        target.ly_navigate_save = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture target, so leaving them attached would keep the activity reachable from its
        // views.
        this.viewNightVisionAuto.setOnClickListener(null);
        this.viewNightVisionAuto = null;
        this.viewNightVisionOn.setOnClickListener(null);
        this.viewNightVisionOn = null;
        this.viewNightVisionOff.setOnClickListener(null);
        this.viewNightVisionOff = null;
        this.viewNightVisionSchedule.setOnClickListener(null);
        this.viewNightVisionSchedule = null;
        this.viewNavigateSave.setOnClickListener(null);
        this.viewNavigateSave = null;
        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
        this.viewNightVisionStart1.setOnClickListener(null);
        this.viewNightVisionStart1 = null;
        this.viewNightVisionEnd1.setOnClickListener(null);
        this.viewNightVisionEnd1 = null;
        this.viewNightVisionStart2.setOnClickListener(null);
        this.viewNightVisionStart2 = null;
        this.viewNightVisionEnd2.setOnClickListener(null);
        this.viewNightVisionEnd2 = null;
        this.viewNightVisionStart3.setOnClickListener(null);
        this.viewNightVisionStart3 = null;
        this.viewNightVisionEnd3.setOnClickListener(null);
        this.viewNightVisionEnd3 = null;
    }

}
