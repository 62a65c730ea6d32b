/*
 * Connects a LightningOperFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the fragment's fields, and sends clicks on three views to
 * the fragment's onClick. unbind reverses this: it clears the fragment's fields and removes the
 * listeners. It must run once, after the constructor.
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

/**
 * Holds the fragment until unbind runs; a null target means the bindings are already cleared.
 */
public class LightningOperFragment_ViewBinding implements Unbinder {
  private LightningOperFragment target;

  /**
   * Kept only so unbind can detach this view's click listener; the fragment's own field is cleared
   * separately.
   */
  private View homeWindowAlarmView;

  private View homeWindowLightView;

  private View closeLightingView;

  @UiThread
  public LightningOperFragment_ViewBinding(final LightningOperFragment fragment, View source) {
    this.target = fragment;

    View view;
    // The description string is used only in the exception message thrown when the id is missing
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.home_window_alarm, "field 'homeWindowAlarm' and method 'onClick'");
    fragment.homeWindowAlarm = Utils.castView(view, R.id.home_window_alarm, "field 'homeWindowAlarm'", ImageView.class);
    homeWindowAlarmView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onClick(source);
      }
    });
    fragment.homeAlarmVuelve = Utils.findRequiredViewAsType(source, R.id.home_alarm_vuelve, "field 'homeAlarmVuelve'", TextView.class);
    fragment.homeAlarmSeekbar = Utils.findRequiredViewAsType(source, R.id.home_alarm_seekbar, "field 'homeAlarmSeekbar'", VerticalSeekBar.class);
    view = Utils.findRequiredView(source, R.id.home_window_light, "field 'homeWindowLight' and method 'onClick'");
    fragment.homeWindowLight = Utils.castView(view, R.id.home_window_light, "field 'homeWindowLight'", ImageView.class);
    homeWindowLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onClick(source);
      }
    });
    fragment.homeLightVuelve = Utils.findRequiredViewAsType(source, R.id.home_light_vuelve, "field 'homeLightVuelve'", TextView.class);
    fragment.tv_light_name = Utils.findRequiredViewAsType(source, R.id.tv_light_name, "field 'tv_light_name'", TextView.class);
    fragment.homeLightSeekbar = Utils.findRequiredViewAsType(source, R.id.home_light_seekbar, "field 'homeLightSeekbar'", VerticalSeekBar.class);
    fragment.ly_siren = Utils.findRequiredView(source, R.id.ly_siren, "field 'ly_siren'");
    fragment.ly_light = Utils.findRequiredView(source, R.id.ly_light, "field 'ly_light'");
    // The close button has no field on the fragment, so this binding is the only holder of its
    // reference.
    view = Utils.findRequiredView(source, R.id.iv_lighting_close, "method 'onClick'");
    closeLightingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onClick(source);
      }
    });
  }

  @Override
  public void unbind() {
    LightningOperFragment fragment = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // are already released.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fragment.homeWindowAlarm = null;
    fragment.homeAlarmVuelve = null;
    fragment.homeAlarmSeekbar = null;
    fragment.homeWindowLight = null;
    fragment.homeLightVuelve = null;
    fragment.tv_light_name = null;
    fragment.homeLightSeekbar = null;
    fragment.ly_siren = null;
    fragment.ly_light = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes after unbind.
    homeWindowAlarmView.setOnClickListener(null);
    homeWindowAlarmView = null;
    homeWindowLightView.setOnClickListener(null);
    homeWindowLightView = null;
    closeLightingView.setOnClickListener(null);
    closeLightingView = null;
  }
}
