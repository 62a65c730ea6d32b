/*
 * Binds the GIF view of ScanGenerateQRActivity to its scan_code_gif field when constructed, and
 * fails if the layout lacks it. unbind clears the field, and a second unbind throws because the
 * target reference is set to null on the first.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

import pl.droidsonroids.gif.GifImageView;

public class ScanGenerateQRActivity_ViewBinding implements Unbinder {
  private ScanGenerateQRActivity target;

  @UiThread
  public ScanGenerateQRActivity_ViewBinding(ScanGenerateQRActivity target, View source) {
    this.target = target;

    target.scan_code_gif = Utils.findRequiredViewAsType(source, R.id.scan_code_gif, "field 'scan_code_gif'", GifImageView.class);
  }

  @Override
  public void unbind() {
    ScanGenerateQRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scan_code_gif = null;
  }
}
