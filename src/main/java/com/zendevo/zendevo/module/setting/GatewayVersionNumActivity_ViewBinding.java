/*
 * Connects GatewayVersionNumActivity to its layout by assigning its six view fields by id. Clicks
 * on the save area and the back button are routed to the activity's onClick through debouncing
 * listeners. unbind nulls those fields, detaches both listeners, and throws if it is called a
 * second time.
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


public class GatewayVersionNumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private GatewayVersionNumActivity target;

  /**
   * Kept so unbind can detach the save area's listener without looking it up again.
   */
  private View viewNavigateRightSave;

  private View viewNavigateLeft;

  @UiThread
  public GatewayVersionNumActivity_ViewBinding(GatewayVersionNumActivity target, View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.tv_gateway_version_num = Utils.findRequiredViewAsType(source, R.id.tv_gateway_host_version, "field 'tv_gateway_version_num'", TextView.class);
    target.tv_gateway_ivid = Utils.findRequiredViewAsType(source, R.id.tv_gateway_ivid, "field 'tv_gateway_ivid'", TextView.class);
    target.tv_gateway_mac = Utils.findRequiredViewAsType(source, R.id.tv_gateway_mac, "field 'tv_gateway_mac'", TextView.class);
    target.et_gateway_name = Utils.findRequiredViewAsType(source, R.id.et_gateway_name, "field 'et_gateway_name'", EditText.class);
    // The save area is both a field and a click target, so it is found once and its description
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onClick'");
    // castView checks the view found above is a RelativeLayout before assigning it, so the same
    // instance becomes the field and gets the listener.
    target.ly_navigate_rightsave = Utils.castView(view, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave'", RelativeLayout.class);
    viewNavigateRightSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The back button gets a click listener only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayVersionNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so a later unbind stops at the guard above.
    this.target = null;

    target.mNavigateTitle = null;
    target.tv_gateway_version_num = null;
    target.tv_gateway_ivid = null;
    target.tv_gateway_mac = null;
    target.et_gateway_name = null;
    target.ly_navigate_rightsave = null;

    // Detaching the listeners drops their references to the activity once the bindings are
    // cleared.
    viewNavigateRightSave.setOnClickListener(null);
    viewNavigateRightSave = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
