/*
 * Ties AddIvyBluetoothSearchActivity's fields to views in its layout and routes taps on nine views
 * to the activity's single onClick, which must tell them apart by view id. The constructor looks
 * up every id in source, and unbind later reverses each step. Thirteen activity fields receive
 * views, and one of them, ly_navigate_right_livechat, also receives clicks. The other eight click
 * targets are held only in this class so their listeners can be removed.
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

import com.zendevo.zendevo.common.userwidget.BluetoothWaveView;
import com.ivyiot.IvySmart.R;

public class AddIvyBluetoothSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private AddIvyBluetoothSearchActivity target;

  /**
   * Each of these View fields holds one click target so that unbind can remove its listener. They
   * are not read anywhere else.
   */
  private View lyNavigateRightLivechatView;

  private View btAuthorizationView;

  private View watchVideoGuideView;

  private View lyWlanSearchView;

  private View onDeviceTryAgainView;

  private View btnNavigateLeftView;

  private View lyCaptureView;

  private View onWlanDeviceTryAgainView;

  private View tvNoFindAddDeviceView;

  @UiThread
  public AddIvyBluetoothSearchActivity_ViewBinding(AddIvyBluetoothSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Typed lookups throw if the view found has a different class. Fields filled through plain
    // findRequiredView are typed only as View, so their layouts can be any View subclass.
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'mWaveView'", BluetoothWaveView.class);
    target.ly_serch = Utils.findRequiredView(source, R.id.ly_serch, "field 'ly_serch'");
    // The field name and the id differ here: the view with id search_bluetooth_no_device goes into
    // ly_search_bluetooth_no_device. The description string names the field and appears in the
    // exception if the id is missing.
    target.ly_search_bluetooth_no_device = Utils.findRequiredView(source, R.id.search_bluetooth_no_device, "field 'ly_search_bluetooth_no_device'");
    target.ly_list = Utils.findRequiredView(source, R.id.ly_list, "field 'ly_list'");
    target.search_bluetooth_no_permissions = Utils.findRequiredView(source, R.id.search_bluetooth_no_permissions, "field 'search_bluetooth_no_permissions'");
    target.ly_authorization_bluetooth = Utils.findRequiredView(source, R.id.ly_authorization_bluetooth, "field 'ly_authorization_bluetooth'");
    target.ly_authorization_location = Utils.findRequiredView(source, R.id.ly_authorization_location, "field 'ly_authorization_location'");
    target.ly_authorization_gps = Utils.findRequiredView(source, R.id.ly_authorization_gps, "field 'ly_authorization_gps'");
    target.ly_authorization_nearby = Utils.findRequiredView(source, R.id.ly_authorization_nearby, "field 'ly_authorization_nearby'");
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", ListView.class);
    // Looked up once and used twice: castView checks that this view is a RelativeLayout before
    // storing it in the field, and the same view also gets a click listener.
    view = Utils.findRequiredView(source, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat' and method 'onClick'");
    target.ly_navigate_right_livechat = Utils.castView(view, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat'", RelativeLayout.class);
    lyNavigateRightLivechatView = view;
    // Every listener in this constructor forwards to the same target.onClick and passes the tapped
    // view, so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    target.ly_no_wlan = Utils.findRequiredView(source, R.id.ly_no_wlan, "field 'ly_no_wlan'");
    // From here on, the click targets are looked up only for their listeners and have no field in
    // the activity.
    view = Utils.findRequiredView(source, R.id.on_wlan_device_try_again, "method 'onClick'");
    onWlanDeviceTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_authorization, "method 'onClick'");
    btAuthorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_capture, "method 'onClick'");
    lyCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wlan_search, "method 'onClick'");
    lyWlanSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_video_guide, "method 'onClick'");
    watchVideoGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_device_try_again, "method 'onClick'");
    onDeviceTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_find_add_device, "method 'onClick'");
    tvNoFindAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddIvyBluetoothSearchActivity target = this.target;
    // Copying target to a local and nulling the field first makes any second call throw instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set back to null so the activity holds no references into its released
    // layout. Using any of them after unbind will fail.
    target.navigateTitle = null;
    target.mWaveView = null;
    target.ly_serch = null;
    target.ly_search_bluetooth_no_device = null;
    target.ly_list = null;
    target.search_bluetooth_no_permissions = null;
    target.ly_authorization_bluetooth = null;
    target.ly_authorization_location = null;
    target.ly_authorization_gps = null;
    target.ly_authorization_nearby = null;
    target.lv_search = null;
    target.ly_navigate_right_livechat = null;
    target.ly_no_wlan = null;

    // Each listener is removed before its saved view is dropped, so the views no longer point at
    // the activity through their listeners.
    lyNavigateRightLivechatView.setOnClickListener(null);
    lyNavigateRightLivechatView = null;
    onWlanDeviceTryAgainView.setOnClickListener(null);
    onWlanDeviceTryAgainView = null;
    btAuthorizationView.setOnClickListener(null);
    btAuthorizationView = null;
    lyCaptureView.setOnClickListener(null);
    lyCaptureView = null;
    lyWlanSearchView.setOnClickListener(null);
    lyWlanSearchView = null;
    watchVideoGuideView.setOnClickListener(null);
    watchVideoGuideView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    onDeviceTryAgainView.setOnClickListener(null);
    onDeviceTryAgainView = null;
    tvNoFindAddDeviceView.setOnClickListener(null);
    tvNoFindAddDeviceView = null;
  }
}
