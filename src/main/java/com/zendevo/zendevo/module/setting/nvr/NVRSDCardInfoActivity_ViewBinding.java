/*
 * Connects the disk info screen's layout to its activity by finding each view by id and storing it
 * in the activity's fields. The refresh button, the format row and the back button get debounced
 * listeners that forward to the activity's one onClick, which switches on the view id. The
 * constructor fails as soon as an id is missing or a view has the wrong type. unbind nulls every
 * bound field and detaches each listener, and a second call throws.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NVRSDCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value is how unbind detects that it has
   * already run.
   */
  private NVRSDCardInfoActivity target;

  /**
   * This field and the two below hold the clickable views only so that unbind can detach their
   * listeners.
   */
  private View viewNavigateRefresh;

  private View viewSdcardFormat;

  private View viewNavigateLeft;

  @UiThread
  public NVRSDCardInfoActivity_ViewBinding(final NVRSDCardInfoActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Fields typed as plain View use findRequiredView with no cast; typed fields go through
    // findRequiredViewAsType, which also throws when the view's class does not match.
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onClick'");
    // The refresh button is both a field and a click source, so the same view is stored in the
    // target and in viewNavigateRefresh.
    target.btn_navigate_refresh = view;
    viewNavigateRefresh = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // dispatched, then passes the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_sdcard_setting = Utils.findRequiredView(source, R.id.ll_sdcard_setting, "field 'll_sdcard_setting'");
    target.ll_sdcard_setting_no_sdcard = Utils.findRequiredView(source, R.id.ll_sdcard_setting_no_sdcard, "field 'll_sdcard_setting_no_sdcard'");
    target.pb_sdcard_storage = Utils.findRequiredViewAsType(source, R.id.pb_sdcard_storage, "field 'pb_sdcard_storage'", ProgressBar.class);
    target.tv_sdcard_storage_total = Utils.findRequiredViewAsType(source, R.id.tv_sdcard_storage_total, "field 'tv_sdcard_storage_total'", TextView.class);
    target.tv_sdcard_storage_available = Utils.findRequiredViewAsType(source, R.id.tv_sdcard_storage_available, "field 'tv_sdcard_storage_available'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sdcard_format, "field 'll_sdcard_format' and method 'onClick'");
    // castView checks that the format row really is a LinearLayout before it is stored, since the
    // activity's field has that type.
    target.ll_sdcard_format = Utils.castView(view, R.id.ll_sdcard_format, "field 'll_sdcard_format'", LinearLayout.class);
    viewSdcardFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_sd_card_status = Utils.findRequiredViewAsType(source, R.id.tv_sd_card_status, "field 'tv_sd_card_status'", TextView.class);
    target.ll_sdcard_status = Utils.findRequiredView(source, R.id.ll_sdcard_status, "field 'll_sdcard_status'");
    target.ll_sdcard_storage_info = Utils.findRequiredView(source, R.id.ll_sdcard_storage_info, "field 'll_sdcard_storage_info'");
    target.tv_sdcard_storage_remaining = Utils.findRequiredViewAsType(source, R.id.tv_sdcard_storage_remaining, "field 'tv_sdcard_storage_remaining'", TextView.class);
    target.tv_sdcard_storage_tip = Utils.findRequiredViewAsType(source, R.id.tv_sdcard_storage_tip, "field 'tv_sdcard_storage_tip'", TextView.class);
    // The back button is bound for its click only; the activity keeps no field for it, so
    // viewNavigateLeft is the only reference unbind has.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before this.target is cleared, so the fields below can
    // still be nulled while a repeated call sees null and throws.
    NVRSDCardInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.btn_navigate_refresh = null;
    target.ll_sdcard_setting = null;
    target.ll_sdcard_setting_no_sdcard = null;
    target.pb_sdcard_storage = null;
    target.tv_sdcard_storage_total = null;
    target.tv_sdcard_storage_available = null;
    target.ll_sdcard_format = null;
    target.tv_sd_card_status = null;
    target.ll_sdcard_status = null;
    target.ll_sdcard_storage_info = null;
    target.tv_sdcard_storage_remaining = null;
    target.tv_sdcard_storage_tip = null;

    // Listeners are removed before the references are dropped, so views that outlive the activity
    // no longer call into it.
    viewNavigateRefresh.setOnClickListener(null);
    viewNavigateRefresh = null;
    viewSdcardFormat.setOnClickListener(null);
    viewSdcardFormat = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
