/*
 * Connects the layout's views to the settings activity's fields and routes clicks to its
 * onViewClicked handler. The constructor looks up each view by id in the source view and assigns
 * it to the matching activity field. Each clickable view gets a debouncing click listener, and a
 * reference to it is kept here so unbind() can remove that listener later. unbind() clears the
 * activity fields and the listeners, and throws if it is called a second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
 * One instance serves one activity instance, and its unbind() should be called only once.
 */
public class RadarTrackingSetingActivity_ViewBinding implements Unbinder {
  private RadarTrackingSetingActivity target;

  /**
   * Kept only so unbind() can detach each view's click listener.
   */
  private View radarToggleView;
  private View humanoidTrackingToggleView;

  private View radarSensitiveView;
  private View trackingPeriodView;
  private View radarDirectionView;

  private View navigateLeftView;
  private View howToUseView;

  @UiThread
  public RadarTrackingSetingActivity_ViewBinding(RadarTrackingSetingActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field in that error message.
    target.rl_radar = Utils.findRequiredView(source, R.id.rl_radar, "field 'rl_radar'");
    target.rl_humanoid_tracking =
        Utils.findRequiredView(source, R.id.rl_humanoid_tracking, "field 'rl_humanoid_tracking'");
    View toggle = Utils.findRequiredView(source, R.id.tb_radar, "field 'tb_radar' and method 'onViewClicked'");

    target.tb_radar = Utils.castView(toggle, R.id.tb_radar, "field 'tb_radar'", ToggleButton.class);
    radarToggleView = toggle;
    // The debouncing listener drops extra clicks that arrive in quick succession, so one tap calls
    // onViewClicked once.
    toggle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    toggle = Utils.findRequiredView(source, R.id.tb_humanoid_tracking, "field 'tb_humanoid_tracking' and method 'onViewClicked'");

    target.tb_humanoid_tracking = Utils.castView(toggle, R.id.tb_humanoid_tracking, "field 'tb_humanoid_tracking'", ToggleButton.class);
    humanoidTrackingToggleView = toggle;
    toggle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    View llView = Utils.findRequiredView(source, R.id.ll_radar_detection_sensitive, "field 'll_radar_detection_sensitive' and method 'onViewClicked'");
    target.ll_radar_detection_sensitive = llView;
    radarSensitiveView = llView;
    llView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Optional lookups return null when the view is absent, so these text fields may be null.
    target.tv_radar_detection_sensitive = Utils.findOptionalViewAsType(source, R.id.tv_radar_detection_sensitive, "field 'tv_radar_detection_sensitive'", TextView.class);
    llView = Utils.findRequiredView(source, R.id.rl_tracking_period, "field 'rl_tracking_period' and method 'onViewClicked'");
    target.rl_tracking_period = llView;
    trackingPeriodView = llView;
    llView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.tv_tracking_period = Utils.findOptionalViewAsType(source, R.id.tv_tracking_period, "field 'tv_tracking_period'", TextView.class);
    target.navigateTitle = Utils.findOptionalViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.ly_how_to_use = Utils.findRequiredView(source, R.id.ly_how_to_use, "field 'ly_how_to_use'");
    llView = Utils.findRequiredView(source, R.id.ll_radar_detection_direction, "field 'll_radar_detection_direction' and method 'onViewClicked'");
    target.ll_radar_detection_direction = llView;
    radarDirectionView = llView;
    llView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.tv_radar_detection_direction = Utils.findOptionalViewAsType(source, R.id.tv_radar_detection_direction, "field 'tv_radar_detection_direction'", TextView.class);

    // The back button has no field. It is looked up only to attach the click handler.
    llView= Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView = llView;
    llView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    llView = Utils.findRequiredView(source, R.id.tv_how_to_use, "method 'onViewClicked'");
    howToUseView = llView;
    llView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

  }

  @Override
  public void unbind() {
    RadarTrackingSetingActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_radar = null;
    target.rl_humanoid_tracking = null;
    target.tb_radar = null;
    target.tb_humanoid_tracking = null;
    target.ll_radar_detection_sensitive = null;
    target.tv_radar_detection_sensitive = null;
    target.rl_tracking_period = null;
    target.tv_tracking_period = null;
    target.navigateTitle = null;
    target.ly_how_to_use = null;
    target.ll_radar_detection_direction = null;
    target.tv_radar_detection_direction = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    radarToggleView.setOnClickListener(null);
    radarToggleView = null;
    humanoidTrackingToggleView.setOnClickListener(null);
    humanoidTrackingToggleView = null;

    radarSensitiveView.setOnClickListener(null);
    radarSensitiveView = null;
    trackingPeriodView.setOnClickListener(null);
    trackingPeriodView = null;
    radarDirectionView.setOnClickListener(null);
    radarDirectionView = null;

    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    howToUseView.setOnClickListener(null);
    howToUseView = null;
  }
}
