/*
 * Connects HumanDetectIntroduceActivity's fields and click handler to its layout. The constructor
 * finds each view in source, stores it in the matching target field and routes clicks on four
 * views to target.onClick. The four clickable views are also kept here so that unbind can detach
 * their listeners and clear every reference.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class HumanDetectIntroduceActivity_ViewBinding implements Unbinder {
  private HumanDetectIntroduceActivity target;

  private View freeActiveView;

  private View cloudServiceOperateView;

  private View protocolView;

  private View navigateLeftView;

  @UiThread
  public HumanDetectIntroduceActivity_ViewBinding(final HumanDetectIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // and castView fails the same way for a wrong view type.
    view = Utils.findRequiredView(source, R.id.tv_human_detect_protocol, "field 'tv_human_detect_protocol' and method 'onClick'");
    target.tv_human_detect_protocol = Utils.castView(view, R.id.tv_human_detect_protocol, "field 'tv_human_detect_protocol'", TextView.class);
    protocolView = view;
    // DebouncingOnClickListener drops a click that arrives while another click is still being
    // handled, so one tap cannot start activation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_human_free_active, "field 'btn_human_free_active' and method 'onClick'");
    target.btn_human_free_active = Utils.castView(view, R.id.btn_human_free_active, "field 'btn_human_free_active'", Button.class);
    freeActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No listener here; the activity only changes this view's visibility.
    target.rl_cloud_service_operate = Utils.findRequiredView(source, R.id.rl_cloud_service_operate, "field 'rl_cloud_service_operate'");
    // The back button is clickable but is not stored on the target.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cloud_service_operate, "method 'onClick'");
    cloudServiceOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HumanDetectIntroduceActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tv_human_detect_protocol = null;
    target.btn_human_free_active = null;
    target.rl_cloud_service_operate = null;
    // Listeners are detached before the view references are dropped, so the views no longer hold
    // the activity.
    protocolView.setOnClickListener(null);
    protocolView = null;
    freeActiveView.setOnClickListener(null);
    freeActiveView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    cloudServiceOperateView.setOnClickListener(null);
    cloudServiceOperateView = null;
  }
}
