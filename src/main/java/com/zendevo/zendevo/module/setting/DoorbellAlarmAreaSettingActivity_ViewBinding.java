/*
 * Attaches the doorbell alarm-area screen to its layout. The constructor looks up each required
 * view by id and stores thirteen of them in the activity's fields. Seven views send clicks to the
 * activity's single onClick: the back button, the connection-failure icon, the add, delete and
 * save area buttons, the right comment area and the title-bar save button. unbind clears all of
 * these in one pass and throws if called again.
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

public class DoorbellAlarmAreaSettingActivity_ViewBinding implements Unbinder {
  private DoorbellAlarmAreaSettingActivity target;

  /**
   * Each view that has a listener is also held here, so unbind can still detach its listener after
   * the activity's fields have been nulled.
   */
  private View viewNavigateLeft;

  private View viewConnFail;

  private View viewAddArea;

  private View viewDeleteArea;

  private View viewSaveArea;

  private View viewCommentRight;

  private View viewNavigateRightSave;

  @UiThread
  public DoorbellAlarmAreaSettingActivity_ViewBinding(
      final DoorbellAlarmAreaSettingActivity target, View source) {
    this.target = target;

    View view;
    target.live_surface_view = Utils.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
    // The back button needs both a field and a listener, so it is found once, cast for the field,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", DoorbellCropImageView.class);
    target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    // The connection-failure icon shares the single onClick with the area buttons; the handler
    // receives the clicked view to tell them apart.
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
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
    // The add, delete and save area buttons follow the same pattern: the view is found once, cast
    // to ImageView for the field, kept for unbind and routed to onClick.
    view = Utils.findRequiredView(source, R.id.add_area, "field 'add_area' and method 'onClick'");
    target.add_area = Utils.castView(view, R.id.add_area, "field 'add_area'", ImageView.class);
    viewAddArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_area, "field 'delete_area' and method 'onClick'");
    target.delete_area = Utils.castView(view, R.id.delete_area, "field 'delete_area'", ImageView.class);
    viewDeleteArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_area, "field 'save_area' and method 'onClick'");
    target.save_area = Utils.castView(view, R.id.save_area, "field 'save_area'", ImageView.class);
    viewSaveArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
    // The right comment area is stored as a plain View with no type check, unlike the other
    // fields.
    target.ly_comment_right = view;
    viewCommentRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_comment_right = Utils.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
    // The title-bar save button gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onClick'");
    viewNavigateRightSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoorbellAlarmAreaSettingActivity target = this.target;
    // A second unbind throws instead of touching fields and views that were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no view references
    // after unbind.
    target.live_surface_view = null;
    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.cropImageView = null;
    target.imgv_loading = null;
    target.imgv_conn_fail = null;
    target.tv_connect_error_describe = null;
    target.fl_loading = null;
    target.add_area = null;
    target.delete_area = null;
    target.save_area = null;
    target.ly_comment_right = null;
    target.img_comment_right = null;

    // Each listener is removed before its view is dropped, so none of the seven views keeps a
    // reference to the activity through its listener.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewConnFail.setOnClickListener(null);
    viewConnFail = null;
    viewAddArea.setOnClickListener(null);
    viewAddArea = null;
    viewDeleteArea.setOnClickListener(null);
    viewDeleteArea = null;
    viewSaveArea.setOnClickListener(null);
    viewSaveArea = null;
    viewCommentRight.setOnClickListener(null);
    viewCommentRight = null;
    viewNavigateRightSave.setOnClickListener(null);
    viewNavigateRightSave = null;
  }
}
