/*
 * Binds the stranger-share screen's views to ShareWithStrangerDetailActivity. The constructor
 * looks up each required view, casts the typed ones and stores them in the activity's fields. It
 * routes clicks on the back, share, stop-share and save views to the activity's onViewClicked.
 * unbind undoes this once, clearing every field and detaching the four listeners.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.ivyiot.IvySmart.R;

public class ShareWithStrangerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ShareWithStrangerDetailActivity target;

  /**
   * The four clickable views are kept apart from the activity's fields so unbind can still detach
   * their listeners after clearing those fields.
   */
  private View viewShare;

  private View viewStopShare;

  private View viewRightSave;

  private View viewNavigateLeft;

  @UiThread
  public ShareWithStrangerDetailActivity_ViewBinding(final ShareWithStrangerDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field or method when an id is absent from
    // the layout, so the layout and the activity's annotations must stay in step.
    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.et_family_invite_name = Utils.findRequiredViewAsType(source, R.id.et_family_invite_name, "field 'et_family_invite_name'", CommonEditText.class);
    target.et_family_invite_email = Utils.findRequiredViewAsType(source, R.id.et_family_invite_email, "field 'et_family_invite_email'", CommonEditText.class);
    target.rg_share_detail_period = Utils.findRequiredViewAsType(source, R.id.rg_share_detail_period, "field 'rg_share_detail_period'", RadioGroup.class);
    // A view that is both a field and a click target is looked up once, cast with castView to the
    // field's declared type, then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_share_family_detail_share, "field 'btn_share_family_detail_share' and method 'onViewClicked'");
    target.btn_share_family_detail_share = Utils.castView(view, R.id.btn_share_family_detail_share, "field 'btn_share_family_detail_share'", Button.class);
    viewShare = view;
    // The debouncing listener drops clicks that arrive before the previous click's re-enable has
    // run on the main thread, which keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_family_detail_stop_share, "field 'btn_share_family_detail_stop_share' and method 'onViewClicked'");
    target.btn_share_family_detail_stop_share = Utils.castView(view, R.id.btn_share_family_detail_stop_share, "field 'btn_share_family_detail_stop_share'", TextView.class);
    viewStopShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onViewClicked'");
    target.ly_navigate_rightsave = Utils.castView(view, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave'", RelativeLayout.class);
    viewRightSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tb_control_device = Utils.findRequiredViewAsType(source, R.id.tb_control_device, "field 'tb_control_device'", VariableToggleButton.class);
    target.tb_alarm_messages = Utils.findRequiredViewAsType(source, R.id.tb_alarm_messages, "field 'tb_alarm_messages'", VariableToggleButton.class);
    // These permission rows are bound as plain Views because the activity only changes their
    // visibility.
    target.ll_permission_live_control = Utils.findRequiredView(source, R.id.ll_permission_live_control, "field 'll_permission_live_control'");
    target.ll_permission_live = Utils.findRequiredView(source, R.id.ll_permission_live, "field 'll_permission_live'");
    target.ll_permission_alarm = Utils.findRequiredView(source, R.id.ll_permission_alarm, "field 'll_permission_alarm'");
    target.ll_permission_payback = Utils.findRequiredView(source, R.id.ll_permission_payback, "field 'll_permission_payback'");
    target.tb_control_payback = Utils.findRequiredViewAsType(source, R.id.tb_control_payback, "field 'tb_control_payback'", VariableToggleButton.class);
    // The back button has no activity field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareWithStrangerDetailActivity target = this.target;
    // A second unbind reaches this throw because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.et_family_invite_name = null;
    target.et_family_invite_email = null;
    target.rg_share_detail_period = null;
    target.btn_share_family_detail_share = null;
    target.btn_share_family_detail_stop_share = null;
    target.ly_navigate_rightsave = null;
    target.tb_control_device = null;
    target.tb_alarm_messages = null;
    target.ll_permission_live_control = null;
    target.ll_permission_live = null;
    target.ll_permission_alarm = null;
    target.ll_permission_payback = null;
    target.tb_control_payback = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds through the captured target.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewStopShare.setOnClickListener(null);
    viewStopShare = null;
    viewRightSave.setOnClickListener(null);
    viewRightSave = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
