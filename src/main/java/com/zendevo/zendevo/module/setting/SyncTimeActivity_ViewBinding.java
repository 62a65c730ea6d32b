package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ivyiot.IvySmart.R;

import binding.ViewClickListener;
import binding.ViewFinder;

/**
 * Binds SyncTimeActivity's fields and routes every clickable view's click to target.onClick.
 */
public class SyncTimeActivity_ViewBinding implements Unbinder {
  private SyncTimeActivity target;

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

    // Required views fail binding with the quoted description if they are absent from the layout.
    target.navigate_title = ViewFinder.findRequiredView(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_mobile_time = ViewFinder.findRequiredView(source, R.id.tv_mobile_time, "field 'tv_mobile_time'", TextView.class);
    target.tv_time_zone = ViewFinder.findRequiredView(source, R.id.tv_time_zone, "field 'tv_time_zone'", TextView.class);
    View view;
    // Although looked up as optional, the view is dereferenced at once, so the layout must contain
    // every clickable id below.
    view = ViewFinder.findOptionalView(source, R.id.tb_auto_sync, "field 'mTbAutoSync' and method 'onClick'");
    target.mTbAutoSync = ViewFinder.castView(view, R.id.tb_auto_sync, "field 'mTbAutoSync'", ToggleButton.class);
    mTbAutoSyncView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time_format = ViewFinder.findRequiredView(source, R.id.tv_time_format, "field 'tv_time_format'", TextView.class);
    target.tv_date_format = ViewFinder.findRequiredView(source, R.id.tv_date_format, "field 'tv_date_format'", TextView.class);
    // Bound as a field only; clicks on ly_ntp are not routed.
    target.ly_ntp = ViewFinder.findOptionalView(source, R.id.ly_ntp, "field 'ly_ntp'");
    view = ViewFinder.findOptionalView(source, R.id.ly_dst_time, "field 'ly_dst_time' and method 'onClick'");
    target.ly_dst_time = view;
    lyDstTimeView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findOptionalView(source, R.id.ly_ntp_time, "field 'ly_ntp_time' and method 'onClick'");
    target.ly_ntp_time = view;
    lyNtpTimeView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findOptionalView(source, R.id.ll_dst_time_format, "field 'll_dst_time_format' and method 'onClick'");
    target.ll_dst_time_format = view;
    llDstTimeFormatView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findOptionalView(source, R.id.ll_dst_date_format, "field 'll_dst_date_format' and method 'onClick'");
    target.ll_dst_date_format = view;
    llDstDateFormatView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click only, with no field. onClick tells these apart by id.
    view = ViewFinder.findOptionalView(source, R.id.bt_sync_time, "method 'onClick'");
    btSyncTimeView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findOptionalView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SyncTimeActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's views read as null, which is why its callbacks null-check them.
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

    // Detaches listeners so the views no longer hold the activity.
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
