/*
 * Wires the alarm phone screen's views to its fields and its click handler, and removes that
 * wiring on unbind. The constructor looks up each field's view inside the source view, failing if
 * a view is missing or of the wrong type. Clicks on the save area and on the back button both go
 * to the screen's single onClick, which tells them apart by view id. unbind clears every field and
 * both listeners and can run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class GatewayAlarmPhoneSettingActivity_ViewBinding implements Unbinder {
  private GatewayAlarmPhoneSettingActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View viewNavigateLeft;

  private View viewNavigateRightsave;

  @UiThread
  public GatewayAlarmPhoneSettingActivity_ViewBinding(final GatewayAlarmPhoneSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    // The description string names both the field and the method, so a missing save view is
    // reported against both.
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'lyNavigateRightsave' and method 'onClick'");
    target.lyNavigateRightsave = Utils.castView(view, R.id.ly_navigate_rightsave, "field 'lyNavigateRightsave'", RelativeLayout.class);
    viewNavigateRightsave = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has posted
    // its reset, so one quick double tap does not send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPhoneNumber1 = Utils.findRequiredViewAsType(source, R.id.et_phone_number_1, "field 'etPhoneNumber1'", EditText.class);
    target.etPhoneNumber2 = Utils.findRequiredViewAsType(source, R.id.et_phone_number_2, "field 'etPhoneNumber2'", EditText.class);
    target.etPhoneNumber3 = Utils.findRequiredViewAsType(source, R.id.et_phone_number_3, "field 'etPhoneNumber3'", EditText.class);
    target.etAreaCode1 = Utils.findRequiredViewAsType(source, R.id.et_area_code_1, "field 'etAreaCode1'", EditText.class);
    target.etAreaCode2 = Utils.findRequiredViewAsType(source, R.id.et_area_code_2, "field 'etAreaCode2'", EditText.class);
    target.etAreaCode3 = Utils.findRequiredViewAsType(source, R.id.et_area_code_3, "field 'etAreaCode3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayAlarmPhoneSettingActivity target = this.target;
    // Fails on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.lyNavigateRightsave = null;
    target.etPhoneNumber1 = null;
    target.etPhoneNumber2 = null;
    target.etPhoneNumber3 = null;
    target.etAreaCode1 = null;
    target.etAreaCode2 = null;
    target.etAreaCode3 = null;

    viewNavigateRightsave.setOnClickListener(null);
    viewNavigateRightsave = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
