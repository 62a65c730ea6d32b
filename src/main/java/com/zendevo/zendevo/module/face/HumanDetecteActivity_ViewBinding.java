/*
 * Connects HumanDetecteActivity's fields and clicks to its layout. The constructor looks up each
 * required view in the source view, assigns the annotated fields, and routes four clickable views
 * to onViewClicked through DebouncingOnClickListener, which drops rapid repeated clicks. unbind
 * nulls those fields, detaches the listeners, and may be called only once.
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

public class HumanDetecteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private HumanDetecteActivity target;

  /**
   * Clicked views are kept here so unbind can remove their listeners, even those with no matching
   * field in the activity.
   */
  private View viewRightSelect;

  private View viewSelectAll;

  private View viewNavigateLeft;

  private View viewRollFileDelete;

  @UiThread
  public HumanDetecteActivity_ViewBinding(final HumanDetecteActivity target, View source) {
    this.target = target;

    View view;
    target.rl_roll_file_func = Utils.findRequiredViewAsType(source, R.id.rl_roll_file_func, "field 'rl_roll_file_func'", RelativeLayout.class);
    target.lv_pinned_section_stranger = Utils.findRequiredViewAsType(source, R.id.lv_pinned_section_stranger, "field 'lv_pinned_section_stranger'", PinnedHeaderExpandableListView.class);
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.img_navigate_rightselect = Utils.findRequiredViewAsType(source, R.id.img_navigate_rightselect, "field 'img_navigate_rightselect'", ImageView.class);
    // This view is both a bound field and a click target, so it is stored in two places.
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightselect_pic, "field 'ly_navigate_rightselect_pic' and method 'onViewClicked'");
    target.ly_navigate_rightselect_pic = view;
    viewRightSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall' and method 'onViewClicked'");
    target.tv_roll_file_selectall = Utils.castView(view, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_stranger_photo_count = Utils.findRequiredViewAsType(source, R.id.tv_stranger_photo_count, "field 'tv_stranger_photo_count'", TextView.class);
    // The back and delete buttons get click routing only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_roll_file_delete, "method 'onViewClicked'");
    viewRollFileDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HumanDetecteActivity target = this.target;
    // Guards against double unbinding, which would otherwise fail on the listener views that were
    // already nulled.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rl_roll_file_func = null;
    target.lv_pinned_section_stranger = null;
    target.navigateTitle = null;
    target.img_navigate_rightselect = null;
    target.ly_navigate_rightselect_pic = null;
    target.tv_roll_file_selectall = null;
    target.tv_stranger_photo_count = null;

    viewRightSelect.setOnClickListener(null);
    viewRightSelect = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewRollFileDelete.setOnClickListener(null);
    viewRollFileDelete = null;
  }
}
