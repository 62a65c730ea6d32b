/*
 * Binds AddBluetoothSearchActivity to its layout. The title, wave view, search, no-device and list
 * containers, and the ListView go into activity fields. These use the same ids and field names as
 * the search part of AddBluetoothActivity_ViewBinding. Four clickable views get debouncing
 * listeners that forward to target.onClick, and are kept in private fields for unbind. unbind
 * clears the six activity fields and detaches the four listeners.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.WaveView;
import com.ivyiot.IvySmart.R;

public class AddBluetoothSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value means the bindings were already released.
   */
  private AddBluetoothSearchActivity target;

  private View watchVideoGuide;

  private View btnNavigateLeft;

  private View onDeviceTryAgain;

  private View tvNoFindAddDevice;

  @UiThread
  public AddBluetoothSearchActivity_ViewBinding(final AddBluetoothSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'mWaveView'", WaveView.class);
    // Unlike the list view below, these three containers are bound untyped, so their fields are
    // declared as plain View.
    target.ly_serch = Utils.findRequiredView(source, R.id.ly_serch, "field 'ly_serch'");
    // The id differs from the field name, and the description uses the field name so a missing
    // view is reported by field.
    target.ly_search_bluetooth_no_device = Utils.findRequiredView(source, R.id.search_bluetooth_no_device, "field 'ly_search_bluetooth_no_device'");
    target.ly_list = Utils.findRequiredView(source, R.id.ly_list, "field 'ly_list'");
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", ListView.class);
    view = Utils.findRequiredView(source, R.id.watch_video_guide, "method 'onClick'");
    watchVideoGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here the back control is bound only for its click, with no activity field, unlike the other
    // Bluetooth binding.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_device_try_again, "method 'onClick'");
    onDeviceTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Clicks on the "no find" text also go to onClick, which must handle this id with the other
    // three.
    view = Utils.findRequiredView(source, R.id.tv_no_find_add_device, "method 'onClick'");
    tvNoFindAddDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddBluetoothSearchActivity target = this.target;
    // A second unbind throws before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.mWaveView = null;
    target.ly_serch = null;
    target.ly_search_bluetooth_no_device = null;
    target.ly_list = null;
    target.lv_search = null;

    // Detaching each listener drops the anonymous objects that capture the activity, so the views
    // do not keep it alive.
    watchVideoGuide.setOnClickListener(null);
    watchVideoGuide = null;
    btnNavigateLeft.setOnClickListener(null);
    btnNavigateLeft = null;
    onDeviceTryAgain.setOnClickListener(null);
    onDeviceTryAgain = null;
    tvNoFindAddDevice.setOnClickListener(null);
    tvNoFindAddDevice = null;
  }
}
