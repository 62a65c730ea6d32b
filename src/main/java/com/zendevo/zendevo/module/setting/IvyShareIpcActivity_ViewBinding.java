/*
 * Connects an IvyShareIpcActivity to its layout: it assigns the activity's view fields from views
 * found by id in the source view, and sends clicks on the back button, the right header layout and
 * the two share entries to onViewClicked through debounced listeners. The binding keeps its own
 * references to those four clickable views. unbind may run once; it nulls the activity's fields
 * and removes the listeners, and a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.MyListView;
import com.ivyiot.IvySmart.R;

public class IvyShareIpcActivity_ViewBinding implements Unbinder {
  private IvyShareIpcActivity target;

  /**
   * ly_comment_right is stored both here and in the activity; this copy is the one unbind uses to
   * detach its listener.
   */
  private View lyCommentRightView;

  /**
   * The back, family and invitation views have no activity fields, so these references are the
   * only way unbind reaches them.
   */
  private View btnNavigateLeftView;

  private View tvShareIpcFamilyView;

  private View tvShareIpcInvitationView;

  @UiThread
  public IvyShareIpcActivity_ViewBinding(final IvyShareIpcActivity target, View source) {
    this.target = target;

    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, and the description names both uses
    // for the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onViewClicked'");
    target.ly_comment_right = Utils.castView(view, R.id.ly_comment_right, "field 'ly_comment_right'", RelativeLayout.class);
    lyCommentRightView = view;
    // Repeated clicks in quick succession are ignored, so onViewClicked, which switches on the
    // view id, runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.img_comment_right = Utils.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
    target.ll_no_contact = Utils.findRequiredViewAsType(source, R.id.ll_no_contact, "field 'll_no_contact'", LinearLayout.class);
    target.lv_share_member_list = Utils.findRequiredViewAsType(source, R.id.lv_share_member_list, "field 'lv_share_member_list'", MyListView.class);
    target.lv_commonly_used_list = Utils.findRequiredViewAsType(source, R.id.lv_commonly_used_list, "field 'lv_commonly_used_list'", MyListView.class);
    target.tv_share_member_tip = Utils.findRequiredViewAsType(source, R.id.tv_share_member_tip, "field 'tv_share_member_tip'", TextView.class);
    target.tv_common_member_tip = Utils.findRequiredViewAsType(source, R.id.tv_common_member_tip, "field 'tv_common_member_tip'", TextView.class);
    // Bound for clicks only; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_ipc_family, "method 'onViewClicked'");
    tvShareIpcFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_ipc_invitation, "method 'onViewClicked'");
    tvShareIpcInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    IvyShareIpcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.navigate_title = null;
    target.ly_comment_right = null;
    target.img_comment_right = null;
    target.ll_no_contact = null;
    target.lv_share_member_list = null;
    target.lv_commonly_used_list = null;
    target.tv_share_member_tip = null;
    target.tv_common_member_tip = null;

    // Removing each listener drops its captured reference to the activity.
    lyCommentRightView.setOnClickListener(null);
    lyCommentRightView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    tvShareIpcFamilyView.setOnClickListener(null);
    tvShareIpcFamilyView = null;
    tvShareIpcInvitationView.setOnClickListener(null);
    tvShareIpcInvitationView = null;
  }
}
