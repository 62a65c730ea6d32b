/*
 * Connects StrangersActivity's bound fields and its click handler to the inflated layout. The
 * constructor looks up each required view, assigns the activity's fields, and attaches a
 * debouncing listener to four views that forwards to onViewClicked. unbind reverses this and may
 * run only once.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.ivyiot.IvySmart.R;

public class StrangersActivity_ViewBinding implements Unbinder {
  private StrangersActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners; btn_navigate_left
   * and iv_roll_file_delete have no field in the activity.
   */
  private View viewRightSelectPic;

  private View viewSelectAll;

  private View viewNavigateLeft;

  private View viewFileDelete;

  @UiThread
  public StrangersActivity_ViewBinding(final StrangersActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field description if the id is absent or has the
    // wrong type.
    target.rl_roll_file_func = Utils.findRequiredViewAsType(source, R.id.rl_roll_file_func, "field 'rl_roll_file_func'", RelativeLayout.class);
    target.lv_pinned_section_stranger = Utils.findRequiredViewAsType(source, R.id.lv_pinned_section_stranger, "field 'lv_pinned_section_stranger'", PinnedHeaderExpandableListView.class);
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.img_navigate_rightselect = Utils.findRequiredViewAsType(source, R.id.img_navigate_rightselect, "field 'img_navigate_rightselect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightselect_pic, "field 'ly_navigate_rightselect_pic' and method 'onViewClicked'");
    target.ly_navigate_rightselect_pic = view;
    viewRightSelectPic = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall' and method 'onViewClicked'");
    // Looked up as a plain View for the listener, then cast to TextView for the activity's field.
    target.tv_roll_file_selectall = Utils.castView(view, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_stranger_photo_count = Utils.findRequiredViewAsType(source, R.id.tv_stranger_photo_count, "field 'tv_stranger_photo_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_roll_file_delete, "method 'onViewClicked'");
    viewFileDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StrangersActivity target = this.target;
    // A second unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_roll_file_func = null;
    target.lv_pinned_section_stranger = null;
    target.navigateTitle = null;
    target.img_navigate_rightselect = null;
    target.ly_navigate_rightselect_pic = null;
    target.tv_roll_file_selectall = null;
    target.tv_stranger_photo_count = null;

    // Detaching the listeners drops their references to the activity held by the views.
    viewRightSelectPic.setOnClickListener(null);
    viewRightSelectPic = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewFileDelete.setOnClickListener(null);
    viewFileDelete = null;
  }
}
