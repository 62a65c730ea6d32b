/*
 * Connects ADDWiFiConfigurationActivity's fields to the views under a given root. Clicks on the
 * live-chat area and the back button go through ButterKnife's debouncing listener to the
 * activity's onClick. A required lookup fails if its view is missing. unbind() clears the target's
 * fields and both listeners; it is meant to run once, and a second call throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class ADDWiFiConfigurationActivity_ViewBinding implements Unbinder {
  private ADDWiFiConfigurationActivity target;

  /**
   * Kept so unbind can detach this view's listener later.
   */
  private View liveChatView;

  private View navigateLeftView;

  @UiThread
  public ADDWiFiConfigurationActivity_ViewBinding(ADDWiFiConfigurationActivity target, View source) {
    this.target = target;

    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.lv_wifisetting = Utils.findRequiredViewAsType(source, R.id.lv_wifisetting, "field 'lv_wifisetting'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat' and method 'onClick'");
    target.ly_navigate_right_livechat = Utils.castView(view, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat'", RelativeLayout.class);
    liveChatView = view;
    // The debouncing listener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ADDWiFiConfigurationActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind call fails loudly
    // rather than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.lv_wifisetting = null;
    target.ly_navigate_right_livechat = null;

    liveChatView.setOnClickListener(null);
    liveChatView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
