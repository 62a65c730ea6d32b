/*
 * Connects the arming-time add screen's layout to a GatewayDefenseAddActivity. The constructor
 * looks up each view by id in the given root, stores it in the activity's fields and sends clicks
 * on four views to the activity's single onClick. unbind later clears those fields and detaches
 * the listeners. A binding must be unbound only once, and only after the constructor has run.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.ivyiot.IvySmart.R;

public class GatewayDefenseAddActivity_ViewBinding implements Unbinder {
  private GatewayDefenseAddActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's own fields are nulled. The other three fields below serve the same purpose.
   */
  private View viewNavigateRightSave;

  private View viewRepeat;

  private View viewNavigateLeft;

  private View viewHostMode;

  /**
   * Runs on the UI thread with source as the inflated root. Every lookup uses the required form,
   * so a view missing from the layout makes construction fail, not leave a null field.
   */
  @UiThread
  public GatewayDefenseAddActivity_ViewBinding(final GatewayDefenseAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.tv_gw_arming_time_repeat = Utils.findRequiredViewAsType(source, R.id.tv_gw_arming_time_repeat, "field 'tv_gw_arming_time_repeat'", TextView.class);
    target.tv_gw_arming_time_host_mode = Utils.findRequiredViewAsType(source, R.id.tv_gw_arming_time_host_mode, "field 'tv_gw_arming_time_host_mode'", TextView.class);
    target.mWvHour = Utils.findRequiredViewAsType(source, R.id.wv_hour, "field 'mWvHour'", WheelView.class);
    target.mWvMinute = Utils.findRequiredViewAsType(source, R.id.wv_minute, "field 'mWvMinute'", WheelView.class);
    // This view is both a bound field and a click target, so it is looked up once as a plain View
    // and then cast. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onClick'");
    target.ly_navigate_rightsave = Utils.castView(view, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave'", RelativeLayout.class);
    viewNavigateRightSave = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier click is
    // still being debounced, which prevents double taps on save or back. All four views send their
    // clicks to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button, the repeat row and the host-mode row have no field in the activity, so each
    // is only remembered locally for unbind.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gw_arming_time_repeat, "method 'onClick'");
    viewRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gw_arming_time_host_mode, "method 'onClick'");
    viewHostMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target before nulling anything else, so a second call throws immediately instead of
   * touching fields twice.
   */
  @Override
  public void unbind() {
    GatewayDefenseAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.tv_gw_arming_time_repeat = null;
    target.tv_gw_arming_time_host_mode = null;
    target.mWvHour = null;
    target.mWvMinute = null;
    target.ly_navigate_rightsave = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    viewNavigateRightSave.setOnClickListener(null);
    viewNavigateRightSave = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewRepeat.setOnClickListener(null);
    viewRepeat = null;
    viewHostMode.setOnClickListener(null);
    viewHostMode = null;
  }
}
