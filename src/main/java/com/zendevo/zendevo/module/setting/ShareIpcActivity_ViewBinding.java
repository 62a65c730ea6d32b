/*
 * Butter Knife view binding for the share-list screen. It looks up required views, assigns them to
 * the activity's fields and routes clicks on four views to onViewClicked through debouncing
 * listeners. It keeps the clickable views so that unbind can remove their listeners, and unbind
 * may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class ShareIpcActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as cleared.
   */
  private ShareIpcActivity target;

  private View commentRightView;

  private View navigateLeftView;

  private View shareFamilyView;

  private View shareInvitationView;

  @UiThread
  public ShareIpcActivity_ViewBinding(final ShareIpcActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // ly_comment_right is both a field and a click source, so it is found once, cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onViewClicked'");
    target.ly_comment_right = Utils.castView(view, R.id.ly_comment_right, "field 'ly_comment_right'", RelativeLayout.class);
    commentRightView = view;
    // Butter Knife's debouncing listener drops a click that follows another too quickly, so a
    // double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.img_comment_right = Utils.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
    target.ll_no_contact = Utils.findRequiredViewAsType(source, R.id.ll_no_contact, "field 'll_no_contact'", LinearLayout.class);
    target.lv_share_member_list = Utils.findRequiredViewAsType(source, R.id.lv_share_member_list, "field 'lv_share_member_list'", ListView.class);
    // The back button has no field in the activity; it is held here only so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_ipc_family, "method 'onViewClicked'");
    shareFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_ipc_invitation, "method 'onViewClicked'");
    shareInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    ShareIpcActivity target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.ly_comment_right = null;
    target.img_comment_right = null;
    target.ll_no_contact = null;
    target.lv_share_member_list = null;

    // Each listener is removed before its view is dropped, so clicks after unbind no longer reach
    // the activity.
    commentRightView.setOnClickListener(null);
    commentRightView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    shareFamilyView.setOnClickListener(null);
    shareFamilyView = null;
    shareInvitationView.setOnClickListener(null);
    shareInvitationView = null;
  }
}
