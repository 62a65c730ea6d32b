/*
 * Binds RadarDetectionDirectionActivity's layout views to its fields and sends clicks on both
 * radar checkboxes and the back button to its onViewClicked method. unbind may run once: it nulls
 * those fields and detaches the three listeners.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class RadarDetectionDirectionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call sees null and throws.
   */
  private RadarDetectionDirectionActivity target;

  private View chkRadarLeftView;

  private View chkRadarRightView;

  private View btnNavigateLeftView;

  /**
   * Needs a layout containing every listed id; a missing one makes findRequiredView throw with its
   * description text.
   */
  @UiThread
  public RadarDetectionDirectionActivity_ViewBinding(
      final RadarDetectionDirectionActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chk_radar_left, "field 'chk_radar_left' and method 'onViewClicked'");
    target.chk_radar_left = Utils.castView(view, R.id.chk_radar_left, "field 'chk_radar_left'", CheckedTextView.class);
    chkRadarLeftView = view;
    // All three listeners call the same onViewClicked, which tells the views apart by id, after
    // DebouncingOnClickListener has filtered rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_radar_right, "field 'chk_radar_right' and method 'onViewClicked'");
    target.chk_radar_right = Utils.castView(view, R.id.chk_radar_right, "field 'chk_radar_right'", CheckedTextView.class);
    chkRadarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_radar_tip = Utils.findRequiredViewAsType(source, R.id.tv_radar_tip, "field 'tv_radar_tip'", TextView.class);
    // The back button has no field on the activity, so only btnNavigateLeftView keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RadarDetectionDirectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.chk_radar_left = null;
    target.chk_radar_right = null;
    target.image = null;
    target.tv_radar_tip = null;

    // Removing the listeners drops their references to the activity before the view fields are
    // nulled.
    chkRadarLeftView.setOnClickListener(null);
    chkRadarLeftView = null;
    chkRadarRightView.setOnClickListener(null);
    chkRadarRightView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
  }
}
