/*
 * Connects AddDeviceWlanSearchActivity's fields and click handlers to the views of an inflated
 * layout, implementing ButterKnife's Unbinder. The constructor looks each view up by id in source
 * and stores it in the target activity's fields. It also attaches listeners that call back into
 * the activity, and unbind later reverses all of this. The private View fields keep the views that
 * carry listeners so that unbind can detach them, which is why unbind must run only after the
 * constructor and only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.RadarView;
import com.ivyiot.IvySmart.R;

public class AddDeviceWlanSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets this to null and treats that null as its
   * already-unbound marker.
   */
  private AddDeviceWlanSearchActivity target;

  private View lvCameraSearchView;

  private View btnNavigateRefreshView;

  private View newScanTheQrCodeView;

  private View btnNavigateLeftView;

  private View goToSetView;

  private View onWlanTryAgainView;

  private View scanTheQrCodeView;

  private View onDeviceTryAgainView;

  /**
   * Must run on the UI thread after the layout is inflated. findRequiredView throws
   * IllegalStateException, naming the field or method from its description string, when an id is
   * absent. A layout missing any of these views therefore fails here instead of at first use.
   */
  @UiThread
  public AddDeviceWlanSearchActivity_ViewBinding(AddDeviceWlanSearchActivity target, View source) {
    this.target = target;

    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    View view;
    // The ListView is stored in a field and also given an item listener, so its description names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.lv_camerasearch, "field 'lv_camerasearch' and method 'onItemClick'");
    // castView checks that the view found really is a ListView and fails with the same kind of
    // error if it is not.
    target.lv_camerasearch = Utils.castView(view, R.id.lv_camerasearch, "field 'lv_camerasearch'", ListView.class);
    lvCameraSearchView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView p0, View p1, int p2, long p3) {
        // Only the clicked row view is passed on and the position and row id are dropped, so
        // onItemClick has to work out the item from the row view itself.
        target.onItemClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onViewClicked'");
    target.btn_navigate_refresh = view;
    btnNavigateRefreshView = view;
    // DebouncingOnClickListener drops a click that arrives before the handling of an earlier click
    // has been re-enabled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button in this constructor routes to the same onViewClicked, which has to tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'lySearch'", LinearLayout.class);
    target.lyNoWlan = Utils.findRequiredViewAsType(source, R.id.ly_no_wlan, "field 'lyNoWlan'", LinearLayout.class);
    target.lyNoCameraFound = Utils.findRequiredViewAsType(source, R.id.ly_no_camera_found, "field 'lyNoCameraFound'", ScrollView.class);
    target.radar = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radar'", RadarView.class);
    target.lyRadarView = Utils.findRequiredViewAsType(source, R.id.ly_radarView, "field 'lyRadarView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.new_scan_the_qr_code, "field 'new_scan_the_qr_code' and method 'onViewClicked'");
    target.new_scan_the_qr_code = Utils.castView(view, R.id.new_scan_the_qr_code, "field 'new_scan_the_qr_code'", TextView.class);
    newScanTheQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.know_how_to_add_your_device = Utils.findRequiredViewAsType(source, R.id.know_how_to_add_your_device, "field 'know_how_to_add_your_device'", TextView.class);
    // From here on the views only get a click listener and are not stored in the activity. The
    // private fields exist only so that unbind can detach them.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_set, "method 'onViewClicked'");
    goToSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_wlan_try_again, "method 'onViewClicked'");
    onWlanTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_the_qr_code, "method 'onViewClicked'");
    scanTheQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_device_try_again, "method 'onViewClicked'");
    onDeviceTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceWlanSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the views, and any later use of
    // these fields in the activity sees null.
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.lv_camerasearch = null;
    target.btn_navigate_refresh = null;
    target.lySearch = null;
    target.lyNoWlan = null;
    target.lyNoCameraFound = null;
    target.radar = null;
    target.lyRadarView = null;
    target.new_scan_the_qr_code = null;
    target.know_how_to_add_your_device = null;

    ((AdapterView<?>) lvCameraSearchView).setOnItemClickListener(null);
    lvCameraSearchView = null;
    btnNavigateRefreshView.setOnClickListener(null);
    btnNavigateRefreshView = null;
    newScanTheQrCodeView.setOnClickListener(null);
    newScanTheQrCodeView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    goToSetView.setOnClickListener(null);
    goToSetView = null;
    onWlanTryAgainView.setOnClickListener(null);
    onWlanTryAgainView = null;
    scanTheQrCodeView.setOnClickListener(null);
    scanTheQrCodeView = null;
    onDeviceTryAgainView.setOnClickListener(null);
    onDeviceTryAgainView = null;
  }
}
