/*
 * Binds the views and click handling of the dynamic-or-fixed duration screen in the ButterKnife
 * pattern. The constructor looks up each view by id under the root view and stores the ones the
 * activity declares into its fields. It gives each clickable view a debouncing listener that
 * forwards to the activity's onClick. The binding keeps its own reference to each clickable view
 * so that unbind can detach the listeners and clear the activity's fields; unbind may run only
 * once.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AlarmDynamicRecordDurationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AlarmDynamicRecordDurationActivity target;

    private View rbDynamicView;

    private View rbFixView;

    private View tvDynamicView;

    private View tvFixView;

    private View rlRecordingDurationView;

    private View btnNavigateLeftView;

    @UiThread
    public AlarmDynamicRecordDurationActivity_ViewBinding(final AlarmDynamicRecordDurationActivity target, View source) {
        this.target = target;
        // findRequiredView fails with the quoted description when the id is missing, so every id
        // looked up here must exist in the inflated layout.
        View view = Utils.findRequiredView(source, R.id.rb_alarm_record_duration_dynamic, "field \'rb_alarm_record_duration_dynamic\' and method \'onClick\'");
        target.rb_alarm_record_duration_dynamic = Utils.castView(view, R.id.rb_alarm_record_duration_dynamic, "field \'rb_alarm_record_duration_dynamic\'", RadioButton.class);
        this.rbDynamicView = view;
        // The listener passes on the clicked view, and onClick tells the options apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_alarm_record_duration_fix, "field \'rb_alarm_record_duration_fix\' and method \'onClick\'");
        target.rb_alarm_record_duration_fix = Utils.castView(view, R.id.rb_alarm_record_duration_fix, "field \'rb_alarm_record_duration_fix\'", RadioButton.class);
        this.rbFixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alarm_record_duration_dynamic, "field \'tv_alarm_record_duration_dynamic\' and method \'onClick\'");
        target.tv_alarm_record_duration_dynamic = Utils.castView(view, R.id.tv_alarm_record_duration_dynamic, "field \'tv_alarm_record_duration_dynamic\'", TextView.class);
        this.tvDynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alarm_record_duration_fix, "field \'tv_alarm_record_duration_fix\' and method \'onClick\'");
        target.tv_alarm_record_duration_fix = Utils.castView(view, R.id.tv_alarm_record_duration_fix, "field \'tv_alarm_record_duration_fix\'", TextView.class);
        this.tvFixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_item_alarm_recording_duration, "field \'rl_item_alarm_recording_duration\' and method \'onClick\'");
        // The duration row is stored as a plain View, so no cast is needed.
        target.rl_item_alarm_recording_duration = view;
        this.rlRecordingDurationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The duration text is bound as a field only and gets no click listener, so unbind just
        // clears the field.
        target.tv_recording_duration = Utils.findRequiredViewAsType(source, R.id.tv_recording_duration, "field \'tv_recording_duration\'", TextView.class);
        // The back button is looked up only for its click handler and has no activity field.
        // Reusing source works because this is the last lookup under the root.
        source = Utils.findRequiredView(source, R.id.btn_navigate_left, "method \'onClick\'");
        this.btnNavigateLeftView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmDynamicRecordDurationActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.rb_alarm_record_duration_dynamic = null;
            target.rb_alarm_record_duration_fix = null;
            target.tv_alarm_record_duration_dynamic = null;
            target.tv_alarm_record_duration_fix = null;
            target.rl_item_alarm_recording_duration = null;
            target.tv_recording_duration = null;
            // Listeners are removed before the references are dropped, so the released views no
            // longer call into the activity.
            this.rbDynamicView.setOnClickListener(null);
            this.rbDynamicView = null;
            this.rbFixView.setOnClickListener(null);
            this.rbFixView = null;
            this.tvDynamicView.setOnClickListener(null);
            this.tvDynamicView = null;
            this.tvFixView.setOnClickListener(null);
            this.tvFixView = null;
            this.rlRecordingDurationView.setOnClickListener(null);
            this.rlRecordingDurationView = null;
            this.btnNavigateLeftView.setOnClickListener(null);
            this.btnNavigateLeftView = null;
        } else {
            // A second call to unbind ends here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
