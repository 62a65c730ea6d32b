/*
 * Binds six of PTZReLocateActivity's view fields from its layout and routes clicks on four views
 * to onViewClicked. It keeps its own references to those four views so unbind can detach their
 * listeners. unbind can run once; a second call throws.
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

public class PTZReLocateActivity_ViewBinding implements Unbinder {
  private PTZReLocateActivity target;
  private View viewLyReLocate;
  private View viewTbAutomaticCalibration;
  private View viewRlSetTime;
  private View viewBtnNavigateLeft;

  @UiThread
  public PTZReLocateActivity_ViewBinding(PTZReLocateActivity target, View source) {
    this.target = target;

    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, so the same view goes into the
    // activity field and into viewLyReLocate; the second reference lets unbind clear the listener
    // after the activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.ly_re_locate, "field 'ly_re_locate' and method 'onViewClicked'");
    target.ly_re_locate = view;
    viewLyReLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no listener; the activity only changes its visibility.
    target.ll_automatic_calibration = Utils.findRequiredView(source, R.id.ll_automatic_calibration, "field 'll_automatic_calibration'");
    view = Utils.findRequiredView(source, R.id.tb_automatic_calibration, "field 'tb_automatic_calibration' and method 'onViewClicked'");
    // castView checks that the found view is a ToggleButton and throws IllegalStateException
    // otherwise; the uncast view is the one that receives the listener.
    target.tb_automatic_calibration = Utils.castView(view, R.id.tb_automatic_calibration, "field 'tb_automatic_calibration'", ToggleButton.class);
    viewTbAutomaticCalibration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_time, "field 'rl_set_time' and method 'onViewClicked'");
    target.rl_set_time = view;
    viewRlSetTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_set_time = Utils.findRequiredViewAsType(source, R.id.tv_set_time, "field 'tv_set_time'", TextView.class);
    // The back button has no field in the activity, only the click route, whose id onViewClicked
    // matches to go back.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PTZReLocateActivity target = this.target;
    // A repeated unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.ly_re_locate = null;
    target.ll_automatic_calibration = null;
    target.tb_automatic_calibration = null;
    target.rl_set_time = null;
    target.tv_set_time = null;

    // The listeners capture the activity, so they are removed before this object drops its view
    // references.
    viewLyReLocate.setOnClickListener(null);
    viewLyReLocate = null;
    viewTbAutomaticCalibration.setOnClickListener(null);
    viewTbAutomaticCalibration = null;
    viewRlSetTime.setOnClickListener(null);
    viewRlSetTime = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
  }
}
