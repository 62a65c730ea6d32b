/*
 * Connects the activity's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. For seven clickable views it installs a debouncing listener that forwards to
 * target.onClick. Views that got listeners are also kept here so unbind can detach them. unbind
 * clears every field and can run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class GatewayDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private GatewayDetailActivity2 target;

  /**
   * Views that received click listeners are kept only so unbind can remove those listeners.
   */
  private View armingView;

  private View disarmingView;

  private View homeDefenseView;

  private View alarmView;

  private View navigateLeftView;

  private View navigateRightView;

  private View accessoriesView;

  @UiThread
  public GatewayDetailActivity2_ViewBinding(GatewayDetailActivity2 target, View source) {
    this.target = target;

    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.ivGatewayWifiStatus = Utils.findRequiredViewAsType(source, R.id.iv_gateway_wifi_status, "field 'ivGatewayWifiStatus'", ImageView.class);
    target.ivGatewayArmingStatus = Utils.findRequiredViewAsType(source, R.id.iv_gateway_arming_status, "field 'ivGatewayArmingStatus'", ImageView.class);
    target.tvGatewayArmingStatus = Utils.findRequiredViewAsType(source, R.id.tv_gateway_arming_status, "field 'tvGatewayArmingStatus'", TextView.class);
    target.tvGatewayArmingTip = Utils.findRequiredViewAsType(source, R.id.tv_gateway_arming_tip, "field 'tvGatewayArmingTip'", TextView.class);
    target.ivGatewayBaterryStatus = Utils.findRequiredViewAsType(source, R.id.iv_gateway_baterry_status, "field 'ivGatewayBaterryStatus'", ImageView.class);
    target.tvGatewayTempreture = Utils.findRequiredViewAsType(source, R.id.tv_gateway_tempreture, "field 'tvGatewayTempreture'", TextView.class);
    target.tvGatewayHumidity = Utils.findRequiredViewAsType(source, R.id.tv_gateway_humidity, "field 'tvGatewayHumidity'", TextView.class);
    // A view that is both a field and a click source is found once, cast for the field and then
    // wired, so the field and the listener refer to the same view.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_gateway_control_arming, "field 'ivGatewayControlArming' and method 'onClick'");
    target.ivGatewayControlArming = Utils.castView(view, R.id.iv_gateway_control_arming, "field 'ivGatewayControlArming'", TextView.class);
    armingView = view;
    // The debouncing listener filters clicks that arrive in quick succession before calling
    // onClick, so one tap does not send the same command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gateway_control_disarming, "field 'ivGatewayControlDisarming' and method 'onClick'");
    target.ivGatewayControlDisarming = Utils.castView(view, R.id.iv_gateway_control_disarming, "field 'ivGatewayControlDisarming'", TextView.class);
    disarmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gateway_control_home_defense, "field 'ivGatewayControlHome' and method 'onClick'");
    target.ivGatewayControlHome = Utils.castView(view, R.id.iv_gateway_control_home_defense, "field 'ivGatewayControlHome'", TextView.class);
    homeDefenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gateway_control_alarm, "field 'ivGatewayControlAlarm' and method 'onClick'");
    target.ivGatewayControlAlarm = Utils.castView(view, R.id.iv_gateway_control_alarm, "field 'ivGatewayControlAlarm'", TextView.class);
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_navigate_right = Utils.findRequiredViewAsType(source, R.id.btn_navigate_right, "field 'btn_navigate_right'", FrameLayout.class);
    target.llGwArmingStatus = Utils.findRequiredViewAsType(source, R.id.ll_gw_arming_status, "field 'llGwArmingStatus'", LinearLayout.class);
    // The navigation and accessories views have no field in the activity; they are bound only for
    // their clicks.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_navigate_right, "method 'onClick'");
    navigateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_accessories_management, "method 'onClick'");
    accessoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayDetailActivity2 target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from holding the layout after unbinding.
    target.mNavigateTitle = null;
    target.ivGatewayWifiStatus = null;
    target.ivGatewayArmingStatus = null;
    target.tvGatewayArmingStatus = null;
    target.tvGatewayArmingTip = null;
    target.ivGatewayBaterryStatus = null;
    target.tvGatewayTempreture = null;
    target.tvGatewayHumidity = null;
    target.ivGatewayControlArming = null;
    target.ivGatewayControlDisarming = null;
    target.ivGatewayControlHome = null;
    target.ivGatewayControlAlarm = null;
    target.btn_navigate_right = null;
    target.llGwArmingStatus = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the activity.
    armingView.setOnClickListener(null);
    armingView = null;
    disarmingView.setOnClickListener(null);
    disarmingView = null;
    homeDefenseView.setOnClickListener(null);
    homeDefenseView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    navigateRightView.setOnClickListener(null);
    navigateRightView = null;
    accessoriesView.setOnClickListener(null);
    accessoriesView = null;
  }
}
