/*
 * Wires an AddCameraChooseWay to its layout. It fills the title, the right button, both choice
 * panels, the Wi-Fi note and the two images, and routes clicks on the panels and the back button
 * to the activity's onClick. Each click target is kept in a field so unbind can detach its
 * listener; unbind nulls everything and may run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddCameraChooseWay_ViewBinding implements Unbinder {
  private AddCameraChooseWay target;

  private View viewWired;

  private View viewWifi;

  private View viewNavigateLeft;

  @UiThread
  public AddCameraChooseWay_ViewBinding(final AddCameraChooseWay target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Bound as a plain View, since the activity only changes its visibility.
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    // The panel is both a field and a click target, so it is found once and cast to LinearLayout
    // for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_add_camera_wired, "field 'll_add_camera_wired' and method 'onClick'");
    target.ll_add_camera_wired = Utils.castView(view, R.id.ll_add_camera_wired, "field 'll_add_camera_wired'", LinearLayout.class);
    viewWired = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_camera_wifi, "field 'll_add_camera_wifi' and method 'onClick'");
    target.ll_add_camera_wifi = Utils.castView(view, R.id.ll_add_camera_wifi, "field 'll_add_camera_wifi'", LinearLayout.class);
    viewWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_add_camera_wifi_note = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_wifi_note, "field 'tv_add_camera_wifi_note'", TextView.class);
    target.img_wifi = Utils.findRequiredViewAsType(source, R.id.img_wifi, "field 'img_wifi'", ImageView.class);
    target.img_wired = Utils.findRequiredViewAsType(source, R.id.img_wired, "field 'img_wired'", ImageView.class);
    // The activity's initControl replaces this listener with itself after binding, so this one is
    // overwritten on each launch.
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
    AddCameraChooseWay target = this.target;
    // Nulling target after this check makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.ll_add_camera_wired = null;
    target.ll_add_camera_wifi = null;
    target.tv_add_camera_wifi_note = null;
    target.img_wifi = null;
    target.img_wired = null;

    // Detaching listeners releases the anonymous classes that captured the activity.
    viewWired.setOnClickListener(null);
    viewWired = null;
    viewWifi.setOnClickListener(null);
    viewWifi = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
