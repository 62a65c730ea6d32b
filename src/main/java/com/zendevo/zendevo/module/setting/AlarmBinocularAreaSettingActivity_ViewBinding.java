/*
 * Connects the views of the binocular alarm-area screen to fields of
 * AlarmBinocularAreaSettingActivity and routes clicks on eight of them to its single onClick,
 * using ButterKnife's lookup helpers. The constructor must run on the UI thread against a view
 * tree that already holds every listed id, since each required lookup throws when an id is absent
 * or has the wrong class. unbind undoes the work: it nulls the activity's fields and detaches
 * every listener. A second unbind throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.DoorbellCropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.ivyiot.IvySmart.R;

public class AlarmBinocularAreaSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private AlarmBinocularAreaSettingActivity target;

  /**
   * Each of the eight View fields keeps a clicked view only so unbind can later remove its
   * listener.
   */
  private View btnNavigateLeftView;

  private View imgvConnFailView;

  private View addAreaView;

  private View deleteAreaView;

  private View addAreaTopView;

  private View deleteAreaTopView;

  private View lyNavigateRightsaveView;

  private View tvOperatingInstructionsView;

  @UiThread
  public AlarmBinocularAreaSettingActivity_ViewBinding(AlarmBinocularAreaSettingActivity target,
      View source) {
    this.target = target;

    // A required lookup throws if source has no view with this id or it is not of the given class;
    // the quoted text names the field in that error.
    target.live_surface_view = Utils.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
    target.live_surface_view_top = Utils.findRequiredViewAsType(source, R.id.live_surface_view_top, "field 'live_surface_view_top'", VideoSurfaceView.class);
    View view;
    // Lookup and cast are split so the uncast view can be stored for unbind and given a listener,
    // while the field gets the typed reference.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    btnNavigateLeftView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to the same onClick, which has to tell the views apart by the id
        // of v.
        target.onClick(v);
      }
    });
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", DoorbellCropImageView.class);
    target.top_cropImageView = Utils.findRequiredViewAsType(source, R.id.top_cropImageView, "field 'top_cropImageView'", DoorbellCropImageView.class);
    target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
    target.imgv_conn_fail = Utils.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class);
    imgvConnFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_connect_error_describe = Utils.findRequiredViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_area, "field 'add_area' and method 'onClick'");
    target.add_area = Utils.castView(view, R.id.add_area, "field 'add_area'", ImageView.class);
    addAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_area, "field 'delete_area' and method 'onClick'");
    target.delete_area = Utils.castView(view, R.id.delete_area, "field 'delete_area'", ImageView.class);
    deleteAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_area_top, "field 'add_area_top' and method 'onClick'");
    target.add_area_top = Utils.castView(view, R.id.add_area_top, "field 'add_area_top'", ImageView.class);
    addAreaTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_area_top, "field 'delete_area_top' and method 'onClick'");
    target.delete_area_top = Utils.castView(view, R.id.delete_area_top, "field 'delete_area_top'", ImageView.class);
    deleteAreaTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onClick'");
    // No cast here, so the field receives the view as a plain View.
    target.ly_navigate_rightsave = view;
    lyNavigateRightsaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_comment_right = Utils.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);

    // Only a listener is attached for this id; the activity gets no field for it, so unbind has no
    // field to clear for this view.
    view = Utils.findRequiredView(source, R.id.tv_operating_instructions, "method 'onClick'");
    tvOperatingInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    AlarmBinocularAreaSettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing first makes any later unbind fail at the null check.
    this.target = null;

    target.live_surface_view = null;
    target.live_surface_view_top = null;
    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.cropImageView = null;
    target.top_cropImageView = null;
    target.imgv_loading = null;
    target.imgv_conn_fail = null;
    target.tv_connect_error_describe = null;
    target.fl_loading = null;
    target.add_area = null;
    target.delete_area = null;
    target.add_area_top = null;
    target.delete_area_top = null;
    target.ly_navigate_rightsave = null;
    target.img_comment_right = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    imgvConnFailView.setOnClickListener(null);
    imgvConnFailView = null;
    addAreaView.setOnClickListener(null);
    addAreaView = null;
    deleteAreaView.setOnClickListener(null);
    deleteAreaView = null;
    addAreaTopView.setOnClickListener(null);
    addAreaTopView = null;
    deleteAreaTopView.setOnClickListener(null);
    deleteAreaTopView = null;
    lyNavigateRightsaveView.setOnClickListener(null);
    lyNavigateRightsaveView = null;
    tvOperatingInstructionsView.setOnClickListener(null);
    tvOperatingInstructionsView = null;
  }
}
