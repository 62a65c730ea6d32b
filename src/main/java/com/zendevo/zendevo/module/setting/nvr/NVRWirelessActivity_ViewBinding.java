/*
 * Wires the wireless screen. It stores the channel row and the toggle in the activity and sends
 * clicks on them and on the back button to onViewClicked through debouncing listeners. unbind
 * clears both fields, detaches the three listeners and throws if called again.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.ivyiot.IvySmart.R;

public class NVRWirelessActivity_ViewBinding implements Unbinder {
  private NVRWirelessActivity target;

  private View channelSelectionView;

  private View wirelessToggleView;

  private View navigateLeftView;

  @UiThread
  public NVRWirelessActivity_ViewBinding(final NVRWirelessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_channel_selection, "field 'rl_channel_selection' and method 'onViewClicked'");
    // Stored as a plain View; the activity changes its visibility and handles its clicks.
    target.rl_channel_selection = view;
    channelSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_wireless, "field 'tb_wireless' and method 'onViewClicked'");
    // castView checks that the found view is a VariableToggleButton and throws otherwise; the
    // untyped reference is kept for detaching the listener.
    target.tb_wireless = Utils.castView(view, R.id.tb_wireless, "field 'tb_wireless'", VariableToggleButton.class);
    wirelessToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NVRWirelessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_channel_selection = null;
    target.tb_wireless = null;

    // Listeners are removed before the references are dropped, so the views stop calling the
    // activity after unbind.
    channelSelectionView.setOnClickListener(null);
    channelSelectionView = null;
    wirelessToggleView.setOnClickListener(null);
    wirelessToggleView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
