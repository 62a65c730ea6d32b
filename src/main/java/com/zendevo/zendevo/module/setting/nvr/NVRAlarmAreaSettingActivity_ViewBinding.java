/*
 * Links NVRAlarmAreaSettingActivity's view fields and its onClick handler to the views in its
 * layout. Nine fields are assigned, and five clickable views are all routed to onClick. Three of
 * those clickable views (the back button, the connection-failure image and the right comment area)
 * are also stored as fields. The save area and the all-area button are reached only through their
 * listeners. The five view fields here let unbind detach those listeners; unbind clears the nine
 * fields and the listeners and may run once.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.NVRCropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Nvr_GL;
import com.ivyiot.IvySmart.R;

public class NVRAlarmAreaSettingActivity_ViewBinding implements Unbinder {
  private NVRAlarmAreaSettingActivity target;

  private View viewNavigateLeft;

  private View viewConnFail;

  private View viewCommentRight;

  private View viewNavigateRightSave;

  private View viewAllArea;

  @UiThread
  public NVRAlarmAreaSettingActivity_ViewBinding(final NVRAlarmAreaSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The live video surface and the crop view use custom widget types; the type check throws if
    // the layout uses another class for either id.
    target.videoSurface = Utils.findRequiredViewAsType(source, R.id.live_surface_view, "field 'videoSurface'", VideoSurfaceView_Nvr_GL.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    // findRequiredView fetches the view once for both roles. castView checks that it is a
    // RelativeLayout before storing it, while the untyped view receives the listener.
    target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", NVRCropImageView.class);
    target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    // The connection-failure image shares onClick with the other four clickable views, so onClick
    // must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
    target.imgv_conn_fail = Utils.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class);
    viewConnFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_connect_error_describe = Utils.findRequiredViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
    // Stored as a plain View, so no cast is needed for this area.
    target.ly_comment_right = view;
    viewCommentRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_comment_right = Utils.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
    // No field is bound for the save area; this listener is its only link to the activity.
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onClick'");
    viewNavigateRightSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The all-area button, like the save area, binds no field and only forwards clicks to onClick.
    view = Utils.findRequiredView(source, R.id.btn_all_area, "method 'onClick'");
    viewAllArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NVRAlarmAreaSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound, so any access to them after unbind sees
    // null.
    target.videoSurface = null;
    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.cropImageView = null;
    target.imgv_loading = null;
    target.imgv_conn_fail = null;
    target.tv_connect_error_describe = null;
    target.ly_comment_right = null;
    target.img_comment_right = null;

    // Each listener removal needs the stored view, which is why the five view fields are kept even
    // where the activity has its own field.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewConnFail.setOnClickListener(null);
    viewConnFail = null;
    viewCommentRight.setOnClickListener(null);
    viewCommentRight = null;
    viewNavigateRightSave.setOnClickListener(null);
    viewNavigateRightSave = null;
    viewAllArea.setOnClickListener(null);
    viewAllArea = null;
  }
}
