/*
 * Connects HumanDetectionActivity's annotated fields and its click handler to the views of its
 * layout for ButterKnife. The constructor looks up each required view, assigns it to the activity
 * and routes clicks on seven views to the activity's onClick; unbind later undoes both. The view*
 * fields keep the clickable views so that unbind can still detach their listeners after the
 * activity's fields are nulled.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ivyiot.IvySmart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HumanDetectionActivity_ViewBinding implements Unbinder {
  private HumanDetectionActivity target;

  private View viewTbDetection;

  private View viewTbBoundingBox;

  private View viewTbPeopleCounting;

  private View viewLyAdvancedSetting;

  private View viewBtnNavigateLeft;

  private View viewItemHmTriggeredInterval;

  private View viewRlHmSchedule;

  @UiThread
  public HumanDetectionActivity_ViewBinding(final HumanDetectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
    // castView checks that the found view is a ToggleButton before it is stored in the activity.
    target.tb_detection = Utils.castView(view, R.id.tb_detection, "field 'tb_detection'", ToggleButton.class);
    viewTbDetection = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick passes the view to
    // onClick, which dispatches on the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views are plain View fields with no click handler, so they need neither a cast nor
    // a listener.
    target.ll_alert_setting = Utils.findRequiredView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");
    target.ll_daily_people_count = Utils.findRequiredView(source, R.id.ll_daily_people_count, "field 'll_daily_people_count'");
    view = Utils.findRequiredView(source, R.id.tb_bounding_box, "field 'tb_bounding_box' and method 'onClick'");
    target.tb_bounding_box = Utils.castView(view, R.id.tb_bounding_box, "field 'tb_bounding_box'", ToggleButton.class);
    viewTbBoundingBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_people_counting, "field 'tb_people_counting' and method 'onClick'");
    target.tb_people_counting = Utils.castView(view, R.id.tb_people_counting, "field 'tb_people_counting'", ToggleButton.class);
    viewTbPeopleCounting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_people_count = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tv_people_count'", TextView.class);
    target.tv_triggered_interval = Utils.findRequiredViewAsType(source, R.id.tv_triggered_interval, "field 'tv_triggered_interval'", TextView.class);
    target.tv_schedule_time = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_advanced_setting, "field 'ly_advanced_setting' and method 'onClick'");
    target.ly_advanced_setting = view;
    viewLyAdvancedSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The navigate-left, trigger interval and schedule views have no field in the activity, so the
    // reference kept here is what lets unbind clear their listeners.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_hm_triggered_interval, "method 'onClick'");
    viewItemHmTriggeredInterval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hm_schedule, "method 'onClick'");
    viewRlHmSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    HumanDetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.tb_detection = null;
    target.ll_alert_setting = null;
    target.ll_daily_people_count = null;
    target.tb_bounding_box = null;
    target.tb_people_counting = null;
    target.tv_people_count = null;
    target.tv_triggered_interval = null;
    target.tv_schedule_time = null;
    target.ly_advanced_setting = null;

    // The listeners are removed so these views no longer call into the activity.
    viewTbDetection.setOnClickListener(null);
    viewTbDetection = null;
    viewTbBoundingBox.setOnClickListener(null);
    viewTbBoundingBox = null;
    viewTbPeopleCounting.setOnClickListener(null);
    viewTbPeopleCounting = null;
    viewLyAdvancedSetting.setOnClickListener(null);
    viewLyAdvancedSetting = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewItemHmTriggeredInterval.setOnClickListener(null);
    viewItemHmTriggeredInterval = null;
    viewRlHmSchedule.setOnClickListener(null);
    viewRlHmSchedule = null;
  }
}
