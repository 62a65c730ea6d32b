/*
 * Connects FreeCloudServiceIntroduceActivity to its layout. Four views are stored in the
 * activity's fields. The upgrade button and the back button get debouncing listeners that forward
 * clicks to the activity's onClick. unbind clears the fields and both listeners, and throws if it
 * is called a second time.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class FreeCloudServiceIntroduceActivity_ViewBinding implements Unbinder {
  private FreeCloudServiceIntroduceActivity target;

  private View viewBtnFreeUpgrade;

  /**
   * The back button has no field in the activity, so the binding keeps it here only to detach its
   * listener in unbind.
   */
  private View viewBtnNavigateLeft;

  @UiThread
  public FreeCloudServiceIntroduceActivity_ViewBinding(
      final FreeCloudServiceIntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    // The upgrade button is found once and used both as the btn_free_upgrade field, cast to
    // Button, and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_free_upgrade, "field 'btn_free_upgrade' and method 'onClick'");
    target.btn_free_upgrade = Utils.castView(view, R.id.btn_free_upgrade, "field 'btn_free_upgrade'", Button.class);
    viewBtnFreeUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_free_cloud_service = Utils.findRequiredViewAsType(source, R.id.tv_free_cloud_service, "field 'tv_free_cloud_service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FreeCloudServiceIntroduceActivity target = this.target;
    // Clearing this.target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.btn_free_upgrade = null;
    target.tv_free_cloud_service = null;

    viewBtnFreeUpgrade.setOnClickListener(null);
    viewBtnFreeUpgrade = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
  }
}
