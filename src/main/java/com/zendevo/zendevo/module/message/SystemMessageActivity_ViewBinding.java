/*
 * Binds a SystemMessageActivity to its inflated layout. The constructor finds each view by id and
 * stores it in the activity's matching field. It gives five of these views a debounced click
 * listener that calls the activity's onClick. Those five views are also held here so that unbind
 * can remove their listeners after clearing the activity's fields. A binding can be unbound only
 * once.
 */
package com.zendevo.zendevo.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.ivyiot.IvySmart.R;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private SystemMessageActivity target;

  /**
   * The view* fields hold the views that received click listeners and are kept only so that unbind
   * can detach them.
   */
  private View viewRequestFailed;

  private View viewHeaderProduct;

  private View viewHeaderFunction;

  private View viewHeaderFunctionFull;

  private View viewNavigateLeft;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    target.lv_sys_msglist = Utils.findRequiredViewAsType(source, R.id.lv_sys_msglist, "field 'lv_sys_msglist'", PullToRefreshListView.class);
    target.ll_no_contact = Utils.findRequiredViewAsType(source, R.id.ll_no_contact, "field 'll_no_contact'", RelativeLayout.class);
    View view;
    // This is the retry view that the activity installs as the list's empty view after a failed
    // request.
    view = Utils.findRequiredView(source, R.id.rl_requst_faild, "field 'rl_requst_faild' and method 'onClick'");
    target.rl_requst_faild = view;
    viewRequestFailed = view;
    // A quick repeat click is dropped, so a fast double tap on retry starts one query rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_system_header_product, "field 'll_system_header_product' and method 'onClick'");
    target.ll_system_header_product = view;
    viewHeaderProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_system_header_function, "field 'll_system_header_function' and method 'onClick'");
    target.ll_system_header_function = view;
    viewHeaderFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity's onClick handles both header function views in one shared case.
    view = Utils.findRequiredView(source, R.id.ll_system_header_function_full, "field 'll_system_header_function_full' and method 'onClick'");
    target.ll_system_header_function_full = view;
    viewHeaderFunctionFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the bindings are plain fields: these views get no listener and are not tracked
    // for unbind.
    target.tv_no_contact_tip = Utils.findRequiredViewAsType(source, R.id.tv_no_contact_tip, "field 'tv_no_contact_tip'", TextView.class);
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.img_navigate_right_select = Utils.findRequiredViewAsType(source, R.id.img_navigate_right_select, "field 'img_navigate_right_select'", ImageView.class);
    target.ly_navigate_message_bar = Utils.findRequiredView(source, R.id.ly_navigate_message_bar, "field 'ly_navigate_message_bar'");
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.ll_navigate_title = Utils.findRequiredViewAsType(source, R.id.ll_navigate_title, "field 'll_navigate_title'", LinearLayout.class);
    target.ly_navigate_bar = Utils.findRequiredView(source, R.id.ly_navigate_bar, "field 'ly_navigate_bar'");
    target.iv_navigate_left = Utils.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
    target.iv_no_contacter = Utils.findRequiredViewAsType(source, R.id.iv_no_contacter, "field 'iv_no_contacter'", ImageView.class);
    target.img_system_function_reddot = Utils.findRequiredViewAsType(source, R.id.img_system_function_reddot, "field 'img_system_function_reddot'", ImageView.class);
    target.img_system_function_reddot_full = Utils.findRequiredViewAsType(source, R.id.img_system_function_reddot_full, "field 'img_system_function_reddot_full'", ImageView.class);
    // The back button is bound for its click only; the activity has no field for it, so
    // viewNavigateLeft is the only reference to it.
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
    // The local copy lets the fields be cleared after this.target is nulled, and a second call
    // throws.
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_sys_msglist = null;
    target.ll_no_contact = null;
    target.rl_requst_faild = null;
    target.ll_system_header_product = null;
    target.ll_system_header_function = null;
    target.ll_system_header_function_full = null;
    target.tv_no_contact_tip = null;
    target.btn_navigate_right = null;
    target.img_navigate_right_select = null;
    target.ly_navigate_message_bar = null;
    target.navigate_title = null;
    target.ll_navigate_title = null;
    target.ly_navigate_bar = null;
    target.iv_navigate_left = null;
    target.iv_no_contacter = null;
    target.img_system_function_reddot = null;
    target.img_system_function_reddot_full = null;

    // Every tracked view was set by the constructor, so each one is non-null here; its listener is
    // cleared before the reference is dropped.
    viewRequestFailed.setOnClickListener(null);
    viewRequestFailed = null;
    viewHeaderProduct.setOnClickListener(null);
    viewHeaderProduct = null;
    viewHeaderFunction.setOnClickListener(null);
    viewHeaderFunction = null;
    viewHeaderFunctionFull.setOnClickListener(null);
    viewHeaderFunctionFull = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
