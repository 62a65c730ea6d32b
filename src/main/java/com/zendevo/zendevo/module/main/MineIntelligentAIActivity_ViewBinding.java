/*
 * Binds MineIntelligentAIActivity's views to its fields and sends taps on five views to its
 * onViewClicked(View), using ButterKnife helpers. Each clickable view is also kept here so
 * unbind() can remove its listener. unbind() clears the activity's fields and listeners once and
 * throws if called again.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class MineIntelligentAIActivity_ViewBinding implements Unbinder {
  private MineIntelligentAIActivity target;

  @UiThread
  public MineIntelligentAIActivity_ViewBinding(MineIntelligentAIActivity target, View source) {
    this.target = target;

    View viewd;
    // The label is bound by field only and gets no listener.
    target.tv_new_label_bj = Utils.findRequiredViewAsType(source, R.id.tv_new_label_bj, "field 'tv_new_label_bj'", TextView.class);
    viewd = Utils.findRequiredView(source, R.id.ll_ai_custom_detection, "field 'll_ai_custom_detection' and method 'onViewClicked'");
    target.ll_ai_custom_detection = viewd;
    aiCustomDetectionView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewd = Utils.findRequiredView(source, R.id.item_cloud_intelligent_detection, "field 'item_cloud_intelligent_detection' and method 'onViewClicked'");
    target.item_cloud_intelligent_detection = viewd;
    cloudDetectionView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewd = Utils.findRequiredView(source, R.id.ly_face_management, "field 'ly_face_management' and method 'onViewClicked'");
    target.ly_face_management = viewd;
    faceManagementView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewd = Utils.findRequiredView(source, R.id.tv_live_video_switch_devices, "field 'tv_live_video_switch_devices' and method 'onViewClicked'");
    // castView enforces the TextView type of the activity field, so a different widget under this
    // id throws.
    target.tv_live_video_switch_devices = Utils.castView(viewd, R.id.tv_live_video_switch_devices, "field 'tv_live_video_switch_devices'", TextView.class);
    switchDevicesView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no activity field, so only this class holds it.
    navigateLeftView = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineIntelligentAIActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_new_label_bj = null;
    target.ll_ai_custom_detection = null;
    target.item_cloud_intelligent_detection = null;
    target.ly_face_management = null;
    target.tv_live_video_switch_devices = null;

    aiCustomDetectionView.setOnClickListener(null);
    aiCustomDetectionView = null;
    cloudDetectionView.setOnClickListener(null);
    cloudDetectionView = null;
    faceManagementView.setOnClickListener(null);
    faceManagementView = null;
    switchDevicesView.setOnClickListener(null);
    switchDevicesView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }

  /**
   * Views kept only so unbind() can detach their listeners.
   */
  private View aiCustomDetectionView;

  private View cloudDetectionView;

  private View faceManagementView;

  private View switchDevicesView;

  private View navigateLeftView;
}
