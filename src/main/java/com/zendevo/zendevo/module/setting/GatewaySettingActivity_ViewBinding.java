/*
 * Connects a GatewaySettingActivity to its inflated layout. The constructor looks up the
 * navigation title text and right-hand image by id and assigns them into the activity's fields. It
 * then finds nine clickable views, attaches to each a debouncing listener that forwards to the
 * activity's single onClick, and keeps each view in a field here. unbind reverses all of this and
 * may run only once, since a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class GatewaySettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields and click calls; set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private GatewaySettingActivity target;

  /**
   * Each view field keeps a clicked view so unbind can remove its listener without looking the id
   * up again.
   */
  private View viewNavigateLeft;

  private View viewHostLanguage;

  private View viewAlarmPhoneNum;

  private View viewAccessories;

  private View viewArmingSetting;

  private View viewHostVersion;

  private View viewAlarmSetting;

  private View viewGatewayReboot;

  private View viewGatewayDelete;

  @UiThread
  public GatewaySettingActivity_ViewBinding(GatewaySettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view is not of the given class; the
    // quoted description is what appears in that error message.
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.im_navigate_right = Utils.findRequiredViewAsType(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every listener in this constructor calls the same onClick, so the activity has to tell
        // the views apart by view id.
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_gateway_host_language, "method 'onClick'");
    viewHostLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_gateway_accessories, "method 'onClick'");
    viewAccessories = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gateway_delete, "method 'onClick'");
    viewGatewayDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_alarm_phone_num, "method 'onClick'");
    viewAlarmPhoneNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_gateway_alarm_setting, "method 'onClick'");
    viewAlarmSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_gateway_host_version, "method 'onClick'");
    viewHostVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gateway_reboot, "method 'onClick'");
    viewGatewayReboot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_gateway_arming_setting, "method 'onClick'");
    viewArmingSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    GatewaySettingActivity target = this.target;
    // Guards against unbinding twice; without the null check a second call would fail on the
    // already-nulled view fields with a less clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind sees null and stops at the guard.
    this.target = null;

    target.mNavigateTitle = null;
    target.im_navigate_right = null;

    // Removing the listeners drops the anonymous listener objects that capture the activity, so
    // views that outlive it no longer reference it.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewHostLanguage.setOnClickListener(null);
    viewHostLanguage = null;
    viewAccessories.setOnClickListener(null);
    viewAccessories = null;
    viewGatewayDelete.setOnClickListener(null);
    viewGatewayDelete = null;
    viewAlarmPhoneNum.setOnClickListener(null);
    viewAlarmPhoneNum = null;
    viewAlarmSetting.setOnClickListener(null);
    viewAlarmSetting = null;
    viewHostVersion.setOnClickListener(null);
    viewHostVersion = null;
    viewGatewayReboot.setOnClickListener(null);
    viewGatewayReboot = null;
    viewArmingSetting.setOnClickListener(null);
    viewArmingSetting = null;
  }
}
