/*
 * Connects DropboxConfig to its layout by looking up the progress bar and the WebView and
 * assigning them to its fields. unbind clears both fields.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DropboxConfig_ViewBinding implements Unbinder {
  private DropboxConfig target;

  @UiThread
  public DropboxConfig_ViewBinding(DropboxConfig target, View source) {
    this.target = target;
    target.pb_web_view = Utils.findRequiredViewAsType(source, R.id.pb_web_view, "field 'pb_web_view'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    DropboxConfig target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.pb_web_view = null;
    target.webview = null;
  }
}
