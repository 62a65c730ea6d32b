/*
 * Binds the five duration radio buttons and the back button of the fixed-duration screen in the
 * ButterKnife pattern. The constructor finds each button by id under the root view and stores it
 * into the activity's field. It then installs a debouncing listener that forwards the clicked view
 * to the activity's onClick, which switches on its id. The binding keeps its own copies of the
 * clickable views so that unbind can remove their listeners and clear the activity's fields; a
 * second unbind throws.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AlarmRecordingDurationActivity_ViewBinding implements Unbinder {
    private AlarmRecordingDurationActivity target;

    private View rbSecs10View;

    private View rbSecs20View;

    private View rbSecs30View;

    private View rbSecs60View;

    private View rbSecs120View;

    private View btnNavigateLeftView;

    @UiThread
    public AlarmRecordingDurationActivity_ViewBinding(final AlarmRecordingDurationActivity target, View source) {
        this.target = target;
        // A missing id makes findRequiredView fail with the quoted description. The layout must
        // therefore contain all five buttons, even those the activity hides later.
        View view = Utils.findRequiredView(source, R.id.rb_secs_10, "field \'rb_secs_10\' and method \'onClick\'");
        target.rb_secs_10 = Utils.castView(view, R.id.rb_secs_10, "field \'rb_secs_10\'", RadioButton.class);
        this.rbSecs10View = view;
        // Every listener forwards to the same onClick, so the id of the clicked view is what
        // selects the seconds value.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_secs_20, "field \'rb_secs_20\' and method \'onClick\'");
        target.rb_secs_20 = Utils.castView(view, R.id.rb_secs_20, "field \'rb_secs_20\'", RadioButton.class);
        this.rbSecs20View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_secs_30, "field \'rb_secs_30\' and method \'onClick\'");
        target.rb_secs_30 = Utils.castView(view, R.id.rb_secs_30, "field \'rb_secs_30\'", RadioButton.class);
        this.rbSecs30View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_secs_60, "field \'rb_secs_60\' and method \'onClick\'");
        target.rb_secs_60 = Utils.castView(view, R.id.rb_secs_60, "field \'rb_secs_60\'", RadioButton.class);
        this.rbSecs60View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_secs_120, "field \'rb_secs_120\' and method \'onClick\'");
        target.rb_secs_120 = Utils.castView(view, R.id.rb_secs_120, "field \'rb_secs_120\'", RadioButton.class);
        this.rbSecs120View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The back button has no activity field, only a listener; source can be reused because no
        // further lookups follow.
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
        AlarmRecordingDurationActivity target = this.target;
        // A null target means the bindings were already cleared, which takes the throwing branch.
        if (target != null) {
            this.target = null;
            target.rb_secs_10 = null;
            target.rb_secs_20 = null;
            target.rb_secs_30 = null;
            target.rb_secs_60 = null;
            target.rb_secs_120 = null;
            // Listeners are detached before the references are dropped, so released views stop
            // calling back into the activity.
            this.rbSecs10View.setOnClickListener(null);
            this.rbSecs10View = null;
            this.rbSecs20View.setOnClickListener(null);
            this.rbSecs20View = null;
            this.rbSecs30View.setOnClickListener(null);
            this.rbSecs30View = null;
            this.rbSecs60View.setOnClickListener(null);
            this.rbSecs60View = null;
            this.rbSecs120View.setOnClickListener(null);
            this.rbSecs120View = null;
            this.btnNavigateLeftView.setOnClickListener(null);
            this.btnNavigateLeftView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
