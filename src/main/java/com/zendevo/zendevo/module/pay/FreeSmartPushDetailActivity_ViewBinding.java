/*
 * Connects the activity's annotated fields to views found by id in source, and sends clicks on
 * four views to the activity's onClick through debouncing listeners. Two clickable views, activate
 * and learn more, have no field on the activity and are reached only through the references kept
 * here. unbind clears the fields, detaches the listeners and then drops the target, and calling it
 * a second time throws.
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

public class FreeSmartPushDetailActivity_ViewBinding implements Unbinder {
  private FreeSmartPushDetailActivity target;

  /**
   * Listener holders are kept here because unbind nulls the activity's fields before it detaches
   * the listeners.
   */
  private View checkView;

  private View learnMoreView;

  private View activateView;

  private View navigateLeftView;

  @UiThread
  public FreeSmartPushDetailActivity_ViewBinding(final FreeSmartPushDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the layout lacks the id or the view has another
    // type, so the description string appears only in that error.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_free_cloud_service = Utils.findRequiredViewAsType(source, R.id.tv_free_cloud_service, "field 'tv_free_cloud_service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btnNavigateLeft' and method 'onClick'");
    // The view is looked up once and then cast, so the same instance backs both the field and the
    // listener.
    target.btnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'btnNavigateLeft'", RelativeLayout.class);
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_view, "field 'chk_view' and method 'onClick'");
    target.chk_view = Utils.castView(view, R.id.chk_view, "field 'chk_view'", CheckedTextView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_smart_push_icon = Utils.findRequiredViewAsType(source, R.id.iv_smart_push_icon, "field 'iv_smart_push_icon'", ImageView.class);
    // Only a listener is bound here, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_activate_free_service, "method 'onClick'");
    activateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn_more, "method 'onClick'");
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target becomes null only at the end of the first one.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    FreeSmartPushDetailActivity target = this.target;

    target.navigate_title = null;
    target.tv_free_cloud_service = null;
    target.btnNavigateLeft = null;
    target.chk_view = null;
    target.iv_smart_push_icon = null;

    // Detaching the listeners keeps a click that arrives after unbind from reaching onClick on the
    // activity.
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    activateView.setOnClickListener(null);
    activateView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;

    this.target = null;
  }
}
