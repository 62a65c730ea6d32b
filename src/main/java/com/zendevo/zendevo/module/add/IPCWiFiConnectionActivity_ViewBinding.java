/*
 * Connects IPCWiFiConnectionActivity's title, back-arrow and image fields to views under the given
 * root, and sends clicks on the configure and not-now buttons to its onViewClicked. Those two
 * clickable views are kept only so unbind can remove their listeners. unbind clears the fields and
 * listeners once and throws if it is called again.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class IPCWiFiConnectionActivity_ViewBinding implements Unbinder {
  private IPCWiFiConnectionActivity target;

  private View viewConfiguringWifi;

  private View viewNotNow;

  @UiThread
  public IPCWiFiConnectionActivity_ViewBinding(final IPCWiFiConnectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    // The back arrow is bound as a field only, with no click handler, because the activity just
    // hides it.
    target.btnNavigateLeft = Utils.findRequiredViewAsType(source, R.id.btn_navigate_left, "field 'btnNavigateLeft'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // Configure and not-now have no fields on the activity, so they are looked up without a cast
    // and only get a debounced listener.
    view = Utils.findRequiredView(source, R.id.configuring_wifi, "method 'onViewClicked'");
    viewConfiguringWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {

        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_now, "method 'onViewClicked'");
    viewNotNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {

        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IPCWiFiConnectionActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.btnNavigateLeft = null;
    target.image = null;

    viewConfiguringWifi.setOnClickListener(null);
    viewConfiguringWifi = null;
    viewNotNow.setOnClickListener(null);
    viewNotNow = null;
  }
}
