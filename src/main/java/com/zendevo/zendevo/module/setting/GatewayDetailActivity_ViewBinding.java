/*
 * Binds the gateway detail screen's views to fields of a GatewayDetailActivity and sends clicks
 * from seven views to that activity's single onClick method. The constructor looks up each view by
 * id under the source view and keeps every clickable one, so unbind can detach its listener later.
 * If a required view is missing or has the wrong type, binding fails with a message naming the
 * field or method. unbind may run only once: it clears the target first, then nulls each bound
 * field and removes each listener, and a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class GatewayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private GatewayDetailActivity target;
  
  /**
   * Kept only so unbind can remove this view's click listener; the six View fields below serve
   * their own views the same way.
   */
  private View viewControlArming;
  
  private View viewControlDisarming;
  
  private View viewControlHome;
  
  private View viewControlAlarm;
  
  private View viewNavigateLeft;
  
  private View viewNavigateRight;
  
  private View viewAddSubDevice;
  
  @UiThread
  public GatewayDetailActivity_ViewBinding(GatewayDetailActivity target, View source) {
    this.target = target;
    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.ivGatewayWifiStatus = Utils.findRequiredViewAsType(source, R.id.iv_gateway_wifi_status, "field 'ivGatewayWifiStatus'", ImageView.class);
    target.ivGatewayArmingStatus = Utils.findRequiredViewAsType(source, R.id.iv_gateway_arming_status, "field 'ivGatewayArmingStatus'", ImageView.class);
    target.ivGatewayBaterryStatus = Utils.findRequiredViewAsType(source, R.id.iv_gateway_baterry_status, "field 'ivGatewayBaterryStatus'", ImageView.class);
    target.tvGatewayTempreture = Utils.findRequiredViewAsType(source, R.id.tv_gateway_tempreture, "field 'tvGatewayTempreture'", TextView.class);
    target.tvGatewayHumidity = Utils.findRequiredViewAsType(source, R.id.tv_gateway_humidity, "field 'tvGatewayHumidity'", TextView.class);
    target.tvSubDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_device_num, "field 'tvSubDeviceNum'", TextView.class);
    target.tvSubDeviceOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_device_online_num, "field 'tvSubDeviceOnlineNum'", TextView.class);
    // Looked up once as a plain View and then cast, because the same view fills a field and is
    // also the click source; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_gateway_control_arming, "field 'ivGatewayControlArming' and method 'onClick'");
    target.ivGatewayControlArming = Utils.castView(view, R.id.iv_gateway_control_arming, "field 'ivGatewayControlArming'", ImageView.class);
    this.viewControlArming = view;
    // ButterKnife's debouncing listener ignores further clicks until its pending reset runs, so a
    // fast double tap on a control reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // Passes the clicked view on, so the activity tells the controls apart by v.getId().
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_gateway_control_disarming, "field 'ivGatewayControlDisarming' and method 'onClick'");
    target.ivGatewayControlDisarming = Utils.castView(view, R.id.iv_gateway_control_disarming, "field 'ivGatewayControlDisarming'", ImageView.class);
    this.viewControlDisarming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_gateway_control_home_defense, "field 'ivGatewayControlHome' and method 'onClick'");
    target.ivGatewayControlHome = Utils.castView(view, R.id.iv_gateway_control_home_defense, "field 'ivGatewayControlHome'", ImageView.class);
    this.viewControlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_gateway_control_alarm, "field 'iv_gateway_control_alarm' and method 'onClick'");
    target.iv_gateway_control_alarm = Utils.castView(view, R.id.iv_gateway_control_alarm, "field 'iv_gateway_control_alarm'", ImageView.class);
    this.viewControlAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // Only the field is bound for btn_navigate_right; the clickable right-hand item is
    // im_navigate_right, bound further down.
    target.btn_navigate_right = Utils.findRequiredViewAsType(source, R.id.btn_navigate_right, "field 'btn_navigate_right'", RelativeLayout.class);
    target.ll_gateway_sub_devices = Utils.findRequiredViewAsType(source, R.id.ll_gateway_sub_devices, "field 'll_gateway_sub_devices'", LinearLayout.class);
    // Click-only binding: the activity has no field for the back button, so only the listener view
    // is kept.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    this.viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.im_navigate_right, "method 'onClick'");
    this.viewNavigateRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_gateway_add_sub_device, "method 'onClick'");
    this.viewAddSubDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }
  
  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are nulled through the
    // local reference.
    GatewayDetailActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Cleared first, so a second unbind hits the null check above and throws.
    this.target = null;
    target.mNavigateTitle = null;
    target.ivGatewayWifiStatus = null;
    target.ivGatewayArmingStatus = null;
    target.ivGatewayBaterryStatus = null;
    target.tvGatewayTempreture = null;
    target.tvGatewayHumidity = null;
    target.tvSubDeviceNum = null;
    target.tvSubDeviceOnlineNum = null;
    target.ivGatewayControlArming = null;
    target.ivGatewayControlDisarming = null;
    target.ivGatewayControlHome = null;
    target.iv_gateway_control_alarm = null;
    target.btn_navigate_right = null;
    target.ll_gateway_sub_devices = null;
    // Removing each listener lets go of the anonymous class, which captures the target activity,
    // so the view no longer keeps it reachable.
    this.viewControlArming.setOnClickListener(null);
    this.viewControlArming = null;
    this.viewControlDisarming.setOnClickListener(null);
    this.viewControlDisarming = null;
    this.viewControlHome.setOnClickListener(null);
    this.viewControlHome = null;
    this.viewControlAlarm.setOnClickListener(null);
    this.viewControlAlarm = null;
    this.viewNavigateLeft.setOnClickListener(null);
    this.viewNavigateLeft = null;
    this.viewNavigateRight.setOnClickListener(null);
    this.viewNavigateRight = null;
    this.viewAddSubDevice.setOnClickListener(null);
    this.viewAddSubDevice = null;
  }
}
