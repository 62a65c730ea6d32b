/*
 * Binds the QR-code share screen's views to its activity. The constructor looks up four required
 * views and stores them in the activity's fields, then wires the back button and the refresh label
 * to the activity's onViewClicked. unbind reverses this once, clearing those fields and detaching
 * both listeners.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class ShareWithQRCodeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ShareWithQRCodeDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor.
   */
  private View viewNavigateLeft;

  private View viewQrCodeRefresh;

  @UiThread
  public ShareWithQRCodeDetailActivity_ViewBinding(final ShareWithQRCodeDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view; findRequiredView fails with an error naming the field or
    // method when the id is missing from the layout.
    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_scan_generate_qr = Utils.findRequiredViewAsType(source, R.id.iv_scan_generate_qr, "field 'iv_scan_generate_qr'", ImageView.class);
    target.tv_qr_code_expired = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_expired, "field 'tv_qr_code_expired'", TextView.class);
    target.tv_share_by_qr_code_tip = Utils.findRequiredViewAsType(source, R.id.tv_share_by_qr_code_tip, "field 'tv_share_by_qr_code_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    // The debouncing listener drops clicks that arrive before the previous click's re-enable has
    // run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code_refresh, "method 'onViewClicked'");
    viewQrCodeRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareWithQRCodeDetailActivity target = this.target;
    // Guards against unbinding twice, because the first call clears the target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.iv_scan_generate_qr = null;
    target.tv_qr_code_expired = null;
    target.tv_share_by_qr_code_tip = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewQrCodeRefresh.setOnClickListener(null);
    viewQrCodeRefresh = null;
  }
}
