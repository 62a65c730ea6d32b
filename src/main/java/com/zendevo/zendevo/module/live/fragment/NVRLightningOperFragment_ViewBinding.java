/*
 * Connects the siren and light controls of an NVRLightningOperFragment to the views of its
 * inflated layout. The constructor fills the fragment's fields from the source view and gives the
 * two image buttons click listeners that both call target.onClick. Because the buttons share that
 * handler, the fragment tells them apart by view id. unbind clears every field, removes both
 * listeners and may run only once.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VerticalSeekBar;
import com.ivyiot.IvySmart.R;

public class NVRLightningOperFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards marks the bindings as cleared.
   */
  private NVRLightningOperFragment target;

  /**
   * Kept so unbind can remove the click listener from the alarm button.
   */
  private View alarmView;

  private View lightView;

  @UiThread
  public NVRLightningOperFragment_ViewBinding(final NVRLightningOperFragment target, View source) {
    this.target = target;

    View view;
    // Fails when the layout has no such id. The description string only labels that failure.
    view = Utils.findRequiredView(source, R.id.home_window_alarm, "field 'homeWindowAlarm' and method 'onClick'");
    target.homeWindowAlarm = Utils.castView(view, R.id.home_window_alarm, "field 'homeWindowAlarm'", ImageView.class);
    alarmView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.homeAlarmVuelve = Utils.findRequiredViewAsType(source, R.id.home_alarm_vuelve, "field 'homeAlarmVuelve'", TextView.class);
    target.homeAlarmSeekbar = Utils.findRequiredViewAsType(source, R.id.home_alarm_seekbar, "field 'homeAlarmSeekbar'", VerticalSeekBar.class);
    view = Utils.findRequiredView(source, R.id.home_window_light, "field 'homeWindowLight' and method 'onClick'");
    target.homeWindowLight = Utils.castView(view, R.id.home_window_light, "field 'homeWindowLight'", ImageView.class);
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.homeLightVuelve = Utils.findRequiredViewAsType(source, R.id.home_light_vuelve, "field 'homeLightVuelve'", TextView.class);
    target.tv_light_name = Utils.findRequiredViewAsType(source, R.id.tv_light_name, "field 'tv_light_name'", TextView.class);
    target.homeLightSeekbar = Utils.findRequiredViewAsType(source, R.id.home_light_seekbar, "field 'homeLightSeekbar'", VerticalSeekBar.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted.
    target.ly_siren = Utils.findRequiredView(source, R.id.ly_siren, "field 'ly_siren'");
    target.ly_light = Utils.findRequiredView(source, R.id.ly_light, "field 'ly_light'");
  }

  @Override
  public void unbind() {
    NVRLightningOperFragment target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeWindowAlarm = null;
    target.homeAlarmVuelve = null;
    target.homeAlarmSeekbar = null;
    target.homeWindowLight = null;
    target.homeLightVuelve = null;
    target.tv_light_name = null;
    target.homeLightSeekbar = null;
    target.ly_siren = null;
    target.ly_light = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment as well as the
    // views' hold on them.
    alarmView.setOnClickListener(null);
    alarmView = null;
    lightView.setOnClickListener(null);
    lightView = null;
  }
}
