/*
 * Wires the views of PrivacyOcclusionSettingActivity's layout into its fields and routes clicks on
 * seven views to the activity's single onClick handler. The constructor looks up each view in
 * source by resource id and casts it to the field's declared type. It also keeps a private
 * reference to each clickable view so unbind can later detach its listener. unbind may run once:
 * it nulls the target's fields and clears every listener it installed, and a second call throws
 * because target has already been cleared.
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

import com.zendevo.zendevo.common.userwidget.PrivacyOcclusionCropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.ivyiot.IvySmart.R;

public class PrivacyOcclusionSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeat call is
   * detected.
   */
  private PrivacyOcclusionSettingActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can remove their
   * listeners.
   */
  private View btnNavigateLeftView;

  private View imgvConnFailView;

  private View addAreaView;

  private View deleteAreaView;

  private View saveAreaView;

  private View lyCommentRightView;

  private View lyNavigateRightsaveView;

  /**
   * Must run on the UI thread after the layout is inflated into source; any id missing from the
   * layout makes findRequiredView throw with the description string, so the layout and the
   * activity's fields have to stay in step.
   */
  @UiThread
  public PrivacyOcclusionSettingActivity_ViewBinding(final PrivacyOcclusionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.live_video_frame = Utils.findRequiredViewAsType(source, R.id.live_video_frame, "field 'live_video_frame'", LiveVideoFrame.class);
    target.live_surface_view = Utils.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
    // A view that is both a field and a click target is fetched once, then cast for the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    btnNavigateLeftView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, and every
    // listener here calls the same onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", PrivacyOcclusionCropImageView.class);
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
    view = Utils.findRequiredView(source, R.id.save_area, "field 'save_area' and method 'onClick'");
    target.save_area = Utils.castView(view, R.id.save_area, "field 'save_area'", ImageView.class);
    saveAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
    // Kept as a plain View, unlike the other fields, which pass a typed class to Utils.castView.
    target.ly_comment_right = view;
    lyCommentRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_comment_right = Utils.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
    // This view is only a click target and is assigned to no activity field, so only the private
    // reference here keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onClick'");
    lyNavigateRightsaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so a second unbind call hits
    // the null check and throws instead of running again.
    PrivacyOcclusionSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to views of a layout that may be
    // discarded.
    target.live_video_frame = null;
    target.live_surface_view = null;
    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.cropImageView = null;
    target.imgv_loading = null;
    target.imgv_conn_fail = null;
    target.tv_connect_error_describe = null;
    target.add_area = null;
    target.delete_area = null;
    target.save_area = null;
    target.fl_loading = null;
    target.ly_comment_right = null;
    target.img_comment_right = null;

    // Each listener holds the target activity, so it is removed before the view reference is
    // nulled, leaving this binder holding no views.
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    imgvConnFailView.setOnClickListener(null);
    imgvConnFailView = null;
    addAreaView.setOnClickListener(null);
    addAreaView = null;
    deleteAreaView.setOnClickListener(null);
    deleteAreaView = null;
    saveAreaView.setOnClickListener(null);
    saveAreaView = null;
    lyCommentRightView.setOnClickListener(null);
    lyCommentRightView = null;
    lyNavigateRightsaveView.setOnClickListener(null);
    lyNavigateRightsaveView = null;
  }
}
