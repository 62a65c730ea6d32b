/*
 * Connects AddAlarmHostActivity to its layout. It looks up the title TextView into the activity's
 * field and attaches a click listener to seven views, each of which forwards to target.onClick,
 * where the view id selects the action. Every clickable view is also kept in a private field, so
 * unbind can detach its listener later. Utils.findRequiredView fails if an id is missing from the
 * layout, and uses the description string to say which field or method needed it. After a
 * successful unbind, a second call throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddAlarmHostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private AddAlarmHostActivity target;

  private View btnNavigateLeft;

  private View lyAddAlarmHost1;

  private View lyAddAlarmHost2;

  private View lyAddAlarmHost3;

  private View lyAddDoorSensor;

  private View lyAddRemoteControl;

  private View lyAddHumanBodySensor;

  @UiThread
  public AddAlarmHostActivity_ViewBinding(final AddAlarmHostActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the error raised when the id is absent or the view
    // has the wrong type.
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    // This view has no activity field. It is held here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeft = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open the
    // next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_add_alarm_host1, "method 'onClick'");
    lyAddAlarmHost1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_add_alarm_host2, "method 'onClick'");
    lyAddAlarmHost2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_add_alarm_host3, "method 'onClick'");
    lyAddAlarmHost3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_add_door_sensor, "method 'onClick'");
    lyAddDoorSensor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_add_remote_control, "method 'onClick'");
    lyAddRemoteControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_add_human_body_sensor, "method 'onClick'");
    lyAddHumanBodySensor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAlarmHostActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's reference so it no longer holds the view once it is unbound.
    target.mNavigateTitle = null;

    // Removing the listener stops the view from keeping the anonymous listener, which captures
    // target.
    btnNavigateLeft.setOnClickListener(null);
    btnNavigateLeft = null;
    lyAddAlarmHost1.setOnClickListener(null);
    lyAddAlarmHost1 = null;
    lyAddAlarmHost2.setOnClickListener(null);
    lyAddAlarmHost2 = null;
    lyAddAlarmHost3.setOnClickListener(null);
    lyAddAlarmHost3 = null;
    lyAddDoorSensor.setOnClickListener(null);
    lyAddDoorSensor = null;
    lyAddRemoteControl.setOnClickListener(null);
    lyAddRemoteControl = null;
    lyAddHumanBodySensor.setOnClickListener(null);
    lyAddHumanBodySensor = null;
  }
}
