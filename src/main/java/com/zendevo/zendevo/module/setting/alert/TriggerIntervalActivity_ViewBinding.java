/*
 * Binds TriggerIntervalActivity's five interval radio buttons and its back button in the
 * ButterKnife style. The constructor finds each required view in source and casts the radios into
 * the activity's fields. Every click, including the back button's, goes to the activity's onClick
 * through debouncing listeners. unbind clears those fields and listeners and may run only once.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class TriggerIntervalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then refuses any second call.
   */
  private TriggerIntervalActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View viewSecs5;

  private View viewSecs10;

  private View viewSecs15;

  private View viewSecs30;

  private View viewSecs60;

  private View viewNavigateLeft;

  @UiThread
  public TriggerIntervalActivity_ViewBinding(final TriggerIntervalActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a RadioButton, fails here with the given description.
    // The layout must therefore provide all six ids with matching types.
    view = Utils.findRequiredView(source, R.id.rb_secs_5, "field 'rb_secs_5' and method 'onClick'");
    target.rb_secs_5 = Utils.castView(view, R.id.rb_secs_5, "field 'rb_secs_5'", RadioButton.class);
    viewSecs5 = view;
    // The debouncing listener filters rapid repeat taps so a single tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_secs_10, "field 'rb_secs_10' and method 'onClick'");
    target.rb_secs_10 = Utils.castView(view, R.id.rb_secs_10, "field 'rb_secs_10'", RadioButton.class);
    viewSecs10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_secs_15, "field 'rb_secs_15' and method 'onClick'");
    target.rb_secs_15 = Utils.castView(view, R.id.rb_secs_15, "field 'rb_secs_15'", RadioButton.class);
    viewSecs15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_secs_30, "field 'rb_secs_30' and method 'onClick'");
    target.rb_secs_30 = Utils.castView(view, R.id.rb_secs_30, "field 'rb_secs_30'", RadioButton.class);
    viewSecs30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_secs_60, "field 'rb_secs_60' and method 'onClick'");
    target.rb_secs_60 = Utils.castView(view, R.id.rb_secs_60, "field 'rb_secs_60'", RadioButton.class);
    viewSecs60 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button is not stored on the activity; only its click listener is set.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TriggerIntervalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_secs_5 = null;
    target.rb_secs_10 = null;
    target.rb_secs_15 = null;
    target.rb_secs_30 = null;
    target.rb_secs_60 = null;

    // Detaching the listeners drops their references to the activity.
    viewSecs5.setOnClickListener(null);
    viewSecs5 = null;
    viewSecs10.setOnClickListener(null);
    viewSecs10 = null;
    viewSecs15.setOnClickListener(null);
    viewSecs15 = null;
    viewSecs30.setOnClickListener(null);
    viewSecs30 = null;
    viewSecs60.setOnClickListener(null);
    viewSecs60 = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
