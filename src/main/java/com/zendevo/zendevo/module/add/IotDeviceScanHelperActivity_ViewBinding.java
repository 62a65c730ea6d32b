/*
 * Binds IotDeviceScanHelperActivity to its layout. The constructor finds each view by id, casts it
 * and assigns it to the matching activity field. It routes clicks on the start button and the back
 * button to onViewClicked through debouncing listeners. unbind() clears those fields and listeners
 * and can run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.gif.GifView;
import com.ivyiot.IvySmart.R;

public class IotDeviceScanHelperActivity_ViewBinding implements Unbinder {
  private IotDeviceScanHelperActivity target;

  /**
   * Kept so unbind() can detach the listener; the activity field itself is nulled first.
   */
  private View gotItStartScanningView;

  private View btnNavigateLeftView;

  @UiThread
  public IotDeviceScanHelperActivity_ViewBinding(final IotDeviceScanHelperActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    // The lookup and the cast are separate because this view serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.got_it_start_scanning, "field 'got_it_start_scanning' and method 'onViewClicked'");
    target.got_it_start_scanning = Utils.castView(view, R.id.got_it_start_scanning, "field 'got_it_start_scanning'", Button.class);
    gotItStartScanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scan_code = Utils.findRequiredViewAsType(source, R.id.scan_code, "field 'scan_code'", ImageView.class);
    target.tv_sound_wave_note = Utils.findRequiredViewAsType(source, R.id.tv_sound_wave_note, "field 'tv_sound_wave_note'", TextView.class);
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifView.class);
    target.ipcscan_code_tip = Utils.findRequiredViewAsType(source, R.id.ipcscan_code_tip, "field 'ipcscan_code_tip'", TextView.class);
    // The back button gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IotDeviceScanHelperActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.got_it_start_scanning = null;
    target.scan_code = null;
    target.tv_sound_wave_note = null;
    target.gif = null;
    target.ipcscan_code_tip = null;

    gotItStartScanningView.setOnClickListener(null);
    gotItStartScanningView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
  }
}
