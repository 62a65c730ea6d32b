/*
 * Connects SyncTimeActivity to its layout. The constructor finds each view in source, stores it in
 * the activity's fields, and gives the clickable views a DebouncingOnClickListener that forwards
 * to the activity's onClick, which switches on the view id. The binder keeps its own reference to
 * each clickable view so unbind can detach those listeners. unbind nulls the activity's fields and
 * listeners and may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class SyncTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private SyncTimeActivity target;

  /**
   * Views that carry a click listener, kept only so unbind can remove it; bt_sync_time and
   * btn_navigate_left have no field in the activity.
   */
  private View mTbAutoSyncView;

  private View lyDstTimeView;

  private View lyNtpTimeView;

  private View llDstTimeFormatView;

  private View llDstDateFormatView;

  private View btSyncTimeView;

  private View btnNavigateLeftView;

  @UiThread
  public SyncTimeActivity_ViewBinding(SyncTimeActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_mobile_time = Utils.findRequiredViewAsType(source, R.id.tv_mobile_time, "field 'tv_mobile_time'", TextView.class);
    target.tv_time_zone = Utils.findRequiredViewAsType(source, R.id.tv_time_zone, "field 'tv_time_zone'", TextView.class);
    View view;
    // setOnClickListener is called on this result right away, so the layout must contain this id;
    // the same holds for each clickable lookup below.
    view = Utils.findOptionalViewAsType(source, R.id.tb_auto_sync, "field 'mTbAutoSync' and method 'onClick'", View.class);
    // Fails if the view with this id is not a ToggleButton.
    target.mTbAutoSync = Utils.castView(view, R.id.tb_auto_sync, "field 'mTbAutoSync'", ToggleButton.class);
    mTbAutoSyncView = view;
    // Forwards the clicked view to onClick; DebouncingOnClickListener filters out rapid repeat
    // clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time_format = Utils.findRequiredViewAsType(source, R.id.tv_time_format, "field 'tv_time_format'", TextView.class);
    target.tv_date_format = Utils.findRequiredViewAsType(source, R.id.tv_date_format, "field 'tv_date_format'", TextView.class);
    // ly_ntp gets a field but no listener, so tapping that row does nothing.
    target.ly_ntp = Utils.findOptionalViewAsType(source, R.id.ly_ntp, "field 'ly_ntp'", View.class);
    view = Utils.findOptionalViewAsType(source, R.id.ly_dst_time, "field 'ly_dst_time' and method 'onClick'", View.class);
    target.ly_dst_time = view;
    lyDstTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.ly_ntp_time, "field 'ly_ntp_time' and method 'onClick'", View.class);
    target.ly_ntp_time = view;
    lyNtpTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.ll_dst_time_format, "field 'll_dst_time_format' and method 'onClick'", View.class);
    target.ll_dst_time_format = view;
    llDstTimeFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.ll_dst_date_format, "field 'll_dst_date_format' and method 'onClick'", View.class);
    target.ll_dst_date_format = view;
    llDstDateFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button gets a listener only, with no field in the activity.
    view = Utils.findOptionalViewAsType(source, R.id.bt_sync_time, "method 'onClick'", View.class);
    btSyncTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.btn_navigate_left, "method 'onClick'", View.class);
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SyncTimeActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, the null checks in onSyncCameraTimeSucc and in the SDK callbacks skip the
    // cleared views.
    target.navigate_title = null;
    target.tv_mobile_time = null;
    target.tv_time_zone = null;
    target.mTbAutoSync = null;
    target.tv_time_format = null;
    target.tv_date_format = null;
    target.ly_ntp = null;
    target.ly_dst_time = null;
    target.ly_ntp_time = null;
    target.ll_dst_time_format = null;
    target.ll_dst_date_format = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    mTbAutoSyncView.setOnClickListener(null);
    mTbAutoSyncView = null;
    lyDstTimeView.setOnClickListener(null);
    lyDstTimeView = null;
    lyNtpTimeView.setOnClickListener(null);
    lyNtpTimeView = null;
    llDstTimeFormatView.setOnClickListener(null);
    llDstTimeFormatView = null;
    llDstDateFormatView.setOnClickListener(null);
    llDstDateFormatView = null;
    btSyncTimeView.setOnClickListener(null);
    btSyncTimeView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
  }
}
