/*
 * Connects the activity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casting where the field type needs it, and
 * attaches debouncing listeners that forward refresh, format and back-button clicks to onClick.
 * unbind reverses this once, nulling the fields and detaching the listeners, and throws if called
 * again.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class SDCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SDCardInfoActivity target;

  /**
   * Kept separately so unbind can detach listeners after the target's fields are nulled; the back
   * button has no field and is held only here.
   */
  private View viewNavigateRefresh;

  private View viewSdcardFormat;

  private View viewNavigateLeft;

  @UiThread
  public SDCardInfoActivity_ViewBinding(final SDCardInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing from the
    // layout.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onClick'");
    target.btn_navigate_refresh = view;
    viewNavigateRefresh = view;
    // The debouncing listener drops clicks that arrive too close together, so one tap cannot start
    // two format dialogs or refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.ll_sdcard_setting = Utils.findRequiredView(source, R.id.ll_sdcard_setting, "field 'll_sdcard_setting'");
    target.ll_sdcard_setting_no_sdcard = Utils.findRequiredView(source, R.id.ll_sdcard_setting_no_sdcard, "field 'll_sdcard_setting_no_sdcard'");
    target.pb_sdcard_storage = Utils.findRequiredViewAsType(source, R.id.pb_sdcard_storage, "field 'pb_sdcard_storage'", ProgressBar.class);
    target.tv_sdcard_storage_total = Utils.findRequiredViewAsType(source, R.id.tv_sdcard_storage_total, "field 'tv_sdcard_storage_total'", TextView.class);
    target.tv_sdcard_storage_available = Utils.findRequiredViewAsType(source, R.id.tv_sdcard_storage_available, "field 'tv_sdcard_storage_available'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sdcard_format, "field 'll_sdcard_format' and method 'onClick'");
    // castView checks the already found view against LinearLayout, the declared field type.
    target.ll_sdcard_format = Utils.castView(view, R.id.ll_sdcard_format, "field 'll_sdcard_format'", LinearLayout.class);
    viewSdcardFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_sd_card_status = Utils.findRequiredViewAsType(source, R.id.tv_sd_card_status, "field 'tv_sd_card_status'", TextView.class);
    target.ll_sdcard_status = Utils.findRequiredView(source, R.id.ll_sdcard_status, "field 'll_sdcard_status'");
    target.ll_sdcard_storage_info = Utils.findRequiredView(source, R.id.ll_sdcard_storage_info, "field 'll_sdcard_storage_info'");
    target.tv_sdcard_storage_remaining = Utils.findRequiredViewAsType(source, R.id.tv_sdcard_storage_remaining, "field 'tv_sdcard_storage_remaining'", TextView.class);
    // Bound only for its click, since the activity has no field for the back button.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    SDCardInfoActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The listeners are removed so they stop forwarding clicks to the released activity.
    viewNavigateRefresh.setOnClickListener(null);
    viewNavigateRefresh = null;
    viewSdcardFormat.setOnClickListener(null);
    viewSdcardFormat = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
