/*
 * Connects the five duration radio buttons of the recording duration screen to the activity's
 * fields, and sends their clicks and the back button's to the activity's onClick(View). The
 * constructor finds each view by id, casts it to RadioButton, stores it on the activity and keeps
 * a private copy so unbind() can remove the listener later. unbind() clears target first and
 * throws on a second call, then nulls the five fields and detaches all six listeners.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
  * NVRIPCRecordDurationActivity 的视图绑定（报警录像时长设置）
  */
public class NVRIPCRecordDurationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the bindings were already cleared.
   */
  private NVRIPCRecordDurationActivity target;

  /**
   * Kept only so unbind() can remove the listener; the other view* fields work the same way.
   */
  private View viewRbSecs10;

  private View viewRbSecs20;

  private View viewRbSecs30;

  private View viewRbSecs60;

  private View viewBtnNavigateLeft;

  private View viewRbSecs120;

  @UiThread
  public NVRIPCRecordDurationActivity_ViewBinding(NVRIPCRecordDurationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks rb_secs_10, naming the field and method; castView throws if the
    // view is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_secs_10, "field 'rb_secs_10' and method 'onClick'");
    target.rb_secs_10 = Utils.castView(view, R.id.rb_secs_10, "field 'rb_secs_10'", RadioButton.class);
    viewRbSecs10 = view;
    // The debouncing listener turns rapid repeated taps into one call, so one tap sends one set
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_secs_20, "field 'rb_secs_20' and method 'onClick'");
    target.rb_secs_20 = Utils.castView(view, R.id.rb_secs_20, "field 'rb_secs_20'", RadioButton.class);
    viewRbSecs20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_secs_30, "field 'rb_secs_30' and method 'onClick'");
    target.rb_secs_30 = Utils.castView(view, R.id.rb_secs_30, "field 'rb_secs_30'", RadioButton.class);
    viewRbSecs30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_secs_60, "field 'rb_secs_60' and method 'onClick'");
    target.rb_secs_60 = Utils.castView(view, R.id.rb_secs_60, "field 'rb_secs_60'", RadioButton.class);
    viewRbSecs60 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Bound and given a listener like the others, even though the activity hides this button.
    view = Utils.findRequiredView(source, R.id.rb_secs_120, "field 'rb_secs_120' and method 'onClick'");
    target.rb_secs_120 = Utils.castView(view, R.id.rb_secs_120, "field 'rb_secs_120'", RadioButton.class);
    viewRbSecs120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The back button has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    NVRIPCRecordDurationActivity target = this.target;
    // Guards against a second call, which would otherwise null fields of a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_secs_10 = null;
    target.rb_secs_20 = null;
    target.rb_secs_30 = null;
    target.rb_secs_60 = null;
    target.rb_secs_120 = null;

    // Each listener captures the activity passed to the constructor, so clearing the listeners
    // stops the views from keeping the activity reachable.
    viewRbSecs10.setOnClickListener(null);
    viewRbSecs10 = null;
    viewRbSecs20.setOnClickListener(null);
    viewRbSecs20 = null;
    viewRbSecs30.setOnClickListener(null);
    viewRbSecs30 = null;
    viewRbSecs60.setOnClickListener(null);
    viewRbSecs60 = null;
    viewRbSecs120.setOnClickListener(null);
    viewRbSecs120 = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
  }
}
