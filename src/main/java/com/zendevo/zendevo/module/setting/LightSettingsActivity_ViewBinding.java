/*
 * Binds LightSettingsActivity to its layout. The constructor stores the white light label in
 * tvWhiteLightSettings. It routes clicks from the back button, the infrared schedule row and the
 * white light row to onViewClicked, keeping those three views so unbind() can detach their
 * listeners. unbind() clears the label field and the listeners, and throws if it is called a
 * second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class LightSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(); once it is null, a further
   * unbind() fails.
   */
  private LightSettingsActivity target;

  private View viewBtnNavigateLeft;

  private View viewLyIrLedSchedule;

  private View viewLyWhiteLightSettings;

  @UiThread
  public LightSettingsActivity_ViewBinding(LightSettingsActivity target, View source) {
    this.target = target;

    // Only the label is stored in the activity; it is read by initControl when the activity is
    // created.
    target.tvWhiteLightSettings = Utils.findRequiredViewAsType(source, R.id.tv_white_light_settings, "field 'tvWhiteLightSettings'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_ir_led_schedule, "method 'onViewClicked'");
    viewLyIrLedSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // The id ly_white_wight_settings is used as it stands; it must match both the layout and the
    // activity's @OnClick list.
    view = Utils.findRequiredView(source, R.id.ly_white_wight_settings, "method 'onViewClicked'");
    viewLyWhiteLightSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LightSettingsActivity target = this.target;
    // Checks for a second call before anything is cleared, so a repeated unbind() throws rather
    // than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWhiteLightSettings = null;

    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewLyIrLedSchedule.setOnClickListener(null);
    viewLyIrLedSchedule = null;
    viewLyWhiteLightSettings.setOnClickListener(null);
    viewLyWhiteLightSettings = null;
  }
}
