/*
 * Connects FreeCloudServiceDetailActivity to its layout. Five views are looked up from the source
 * view and stored in the activity's fields. Four views get debouncing click listeners that all
 * forward to the activity's single onClick, which tells them apart by view id: the back button,
 * the checkbox, the activate button and the learn-more link. unbind clears the fields, detaches
 * the listeners and may run only once.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class FreeCloudServiceDetailActivity_ViewBinding implements Unbinder {
  private FreeCloudServiceDetailActivity target;

  /**
   * Views that hold listeners are kept here so unbind can detach them. The activate button and the
   * learn-more link have no field in the activity, so these fields are the only references to
   * them.
   */
  private View viewBtnNavigateLeft;

  private View viewChkView;

  private View viewTvLearnMore;

  private View viewBtnActivateFreeService;

  @UiThread
  public FreeCloudServiceDetailActivity_ViewBinding(final FreeCloudServiceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_free_cloud_service = Utils.findRequiredViewAsType(source, R.id.tv_free_cloud_service, "field 'tv_free_cloud_service'", TextView.class);
    // The same view serves as both a field and a click source. It is found once and then cast to
    // RelativeLayout, and the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btnNavigateLeft' and method 'onClick'");
    target.btnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'btnNavigateLeft'", RelativeLayout.class);
    viewBtnNavigateLeft = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, which keeps a
    // quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_view, "field 'chk_view' and method 'onClick'");
    target.chk_view = Utils.castView(view, R.id.chk_view, "field 'chk_view'", CheckedTextView.class);
    viewChkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_free_cloud_service_icon = Utils.findRequiredViewAsType(source, R.id.iv_free_cloud_service_icon, "field 'iv_free_cloud_service_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_activate_free_service, "method 'onClick'");
    viewBtnActivateFreeService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn_more, "method 'onClick'");
    viewTvLearnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FreeCloudServiceDetailActivity target = this.target;
    // Clearing this.target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.tv_free_cloud_service = null;
    target.btnNavigateLeft = null;
    target.chk_view = null;
    target.iv_free_cloud_service_icon = null;

    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewChkView.setOnClickListener(null);
    viewChkView = null;
    viewBtnActivateFreeService.setOnClickListener(null);
    viewBtnActivateFreeService = null;
    viewTvLearnMore.setOnClickListener(null);
    viewTvLearnMore = null;
  }
}
