/*
 * Connects the views of AddGatewayConfigGuideThirActivity: the constructor fills its title text
 * and the two alternative layouts by id. Clicks on the left navigation, config-next and
 * go-to-Wi-Fi-settings buttons go to target.onViewClicked through DebouncingOnClickListener.
 * unbind, allowed once, clears those fields and detaches the listeners.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddGatewayConfigGuideThirActivity_ViewBinding implements Unbinder {
  private AddGatewayConfigGuideThirActivity target;

  /**
   * These views are held only so unbind can detach their listeners; they are bound for clicks
   * without matching fields in the activity.
   */
  private View viewNavigateLeft;
  private View viewWifiConfigNext;
  private View viewGotoWifiSetting;

  @UiThread
  public AddGatewayConfigGuideThirActivity_ViewBinding(final AddGatewayConfigGuideThirActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.ll_wifi_cfg_view = Utils.findRequiredViewAsType(source, R.id.ll_wifi_cfg_view, "field 'll_wifi_cfg_view'", LinearLayout.class);
    target.ll_goto_wlan_setting_view = Utils.findRequiredViewAsType(source, R.id.ll_goto_wlan_setting_view, "field 'll_goto_wlan_setting_view'", LinearLayout.class);
    // findRequiredView fails with the given description if the id is absent, instead of returning
    // null.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wifi_config_next, "method 'onViewClicked'");
    viewWifiConfigNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goto_wifi_setting, "method 'onViewClicked'");
    viewGotoWifiSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    AddGatewayConfigGuideThirActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.ll_wifi_cfg_view = null;
    target.ll_goto_wlan_setting_view = null;

    // Listeners are cleared before the references, so the views stop pointing back into the
    // activity.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewWifiConfigNext.setOnClickListener(null);
    viewWifiConfigNext = null;
    viewGotoWifiSetting.setOnClickListener(null);
    viewGotoWifiSetting = null;
  }
}
