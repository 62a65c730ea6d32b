/*
 * Binds NVRFindDeviceActivity's title, list, panels, radar and navigation views, and routes the
 * refresh and back buttons to onViewClicked. The refresh button is both an annotated field and a
 * click target, so one lookup fills both the field and the listener field. unbind clears every
 * field, which is what the null check on lySearch in shwoDevice relies on once the activity's
 * views are gone.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.RadarView;
import com.ivyiot.IvySmart.R;

public class NVRFindDeviceActivity_ViewBinding implements Unbinder {
  private NVRFindDeviceActivity target;

  private View viewNavigateRefresh;

  private View viewNavigateLeft;

  @UiThread
  public NVRFindDeviceActivity_ViewBinding(final NVRFindDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.lv_camerasearch = Utils.findRequiredViewAsType(source, R.id.lv_camerasearch, "field 'lv_camerasearch'", ListView.class);
    // The description names both uses, so a missing-view error says which field and method needed
    // the view.
    view = Utils.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onViewClicked'");
    target.btn_navigate_refresh = view;
    viewNavigateRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'lySearch'", LinearLayout.class);
    // Typed lookups throw if the view with that id is not of the given class, so the layout must
    // use RadarView here.
    target.radar = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radar'", RadarView.class);
    target.lyRadarView = Utils.findRequiredViewAsType(source, R.id.ly_radarView, "field 'lyRadarView'", LinearLayout.class);
    target.lyNoCameraFound = Utils.findRequiredView(source, R.id.ly_no_camera_found, "field 'lyNoCameraFound'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NVRFindDeviceActivity target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.lv_camerasearch = null;
    target.btn_navigate_refresh = null;
    target.lySearch = null;
    target.radar = null;
    target.lyRadarView = null;
    target.lyNoCameraFound = null;

    // Listeners are detached so the button views stop referencing the activity after unbind.
    viewNavigateRefresh.setOnClickListener(null);
    viewNavigateRefresh = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
