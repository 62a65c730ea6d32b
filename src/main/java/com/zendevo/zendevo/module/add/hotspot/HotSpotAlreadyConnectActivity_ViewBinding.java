/*
 * Wires HotSpotAlreadyConnectActivity to its inflated layout. It fills the two label fields and
 * routes clicks from the back button, the connect button and the Wi-Fi settings link to
 * onViewClicked. The three clickable views are kept so unbind can detach their listeners. After
 * unbind the labels are null and a second unbind throws.
 */
package com.zendevo.zendevo.module.add.hotspot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class HotSpotAlreadyConnectActivity_ViewBinding implements Unbinder {
  private HotSpotAlreadyConnectActivity target;

  private View btnNavigateLeft;
  private View btnConnectHotSpot;
  private View tvGotoWifiSetting;

  @UiThread
  public HotSpotAlreadyConnectActivity_ViewBinding(final HotSpotAlreadyConnectActivity target, View source) {
    this.target = target;

    // Required lookups fail with a message naming the field when the id is absent or not a
    // TextView, so layout and field must stay in step.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_hot_spot_name = Utils.findRequiredViewAsType(source, R.id.tv_hot_spot_name, "field 'tv_hot_spot_name'", TextView.class);

    View temp;
    temp = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    btnNavigateLeft = temp;
    // Debouncing drops rapid repeat clicks, so one tap handling runs before another is accepted on
    // any of the three views.
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onViewClicked(arg0);

      }
    });
    temp = Utils.findRequiredView(source, R.id.btn_connect_hot_spot, "method 'onViewClicked'");
    btnConnectHotSpot = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onViewClicked(arg0);

      }
    });
    temp = Utils.findRequiredView(source, R.id.tv_goto_wifi_setting, "method 'onViewClicked'");
    tvGotoWifiSetting = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onViewClicked(arg0);

      }
    });
  }

  @Override
  public void unbind() {
    HotSpotAlreadyConnectActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.tv_hot_spot_name = null;

    btnNavigateLeft.setOnClickListener(null);
    btnNavigateLeft = null;
    btnConnectHotSpot.setOnClickListener(null);
    btnConnectHotSpot = null;
    tvGotoWifiSetting.setOnClickListener(null);
    tvGotoWifiSetting = null;
  }
}
