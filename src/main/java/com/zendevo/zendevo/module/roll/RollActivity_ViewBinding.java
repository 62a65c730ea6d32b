/*
 * Wires RollActivity's views for ButterKnife. The constructor finds eleven views by id in source
 * and stores ten of them in the activity's fields, casting those with a declared type. It attaches
 * a debouncing click listener to five of them, and each forwards to the activity's single onClick,
 * which must tell them apart by view id. Each listened view is also kept in a private field so
 * that unbind can detach its listener. unbind nulls the fields and listeners exactly once, and a
 * second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.roll;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ivyiot.IvySmart.R;

public class RollActivity_ViewBinding implements Unbinder {
  private RollActivity target;

  /**
   * There is one reference per listened view; the constructor sets all five and unbind clears
   * them.
   */
  private View viewRightSelect;

  private View viewShare;

  private View viewDelete;

  private View viewSelectAll;

  private View viewNavigateLeft;

  @UiThread
  public RollActivity_ViewBinding(final RollActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // btn_navigate_right and ly_navigate_rightselect are stored as plain View, so no type check is
    // made.
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    // When a view is both a field and a click target, it is looked up once, castView checks its
    // type against the field's, and that same object receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_navigate_rightselect, "field 'tv_navigate_rightselect' and method 'onClick'");
    target.tv_navigate_rightselect = Utils.castView(view, R.id.tv_navigate_rightselect, "field 'tv_navigate_rightselect'", TextView.class);
    viewRightSelect = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a burst of quick taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ly_navigate_rightselect = Utils.findRequiredView(source, R.id.ly_navigate_rightselect, "field 'ly_navigate_rightselect'");
    target.tl_roll_option = Utils.findRequiredViewAsType(source, R.id.tl_roll_option, "field 'tl_roll_option'", TabLayout.class);
    target.viewpager_roll = Utils.findRequiredViewAsType(source, R.id.viewpager_roll, "field 'viewpager_roll'", ViewPager.class);
    target.rl_roll_file_func = Utils.findRequiredViewAsType(source, R.id.rl_roll_file_func, "field 'rl_roll_file_func'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_roll_file_share, "field 'iv_roll_file_share' and method 'onClick'");
    target.iv_roll_file_share = Utils.castView(view, R.id.iv_roll_file_share, "field 'iv_roll_file_share'", ImageButton.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_roll_file_delete, "field 'iv_roll_file_delete' and method 'onClick'");
    target.iv_roll_file_delete = Utils.castView(view, R.id.iv_roll_file_delete, "field 'iv_roll_file_delete'", ImageButton.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall' and method 'onClick'");
    target.tv_roll_file_selectall = Utils.castView(view, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left button gets only the listener and no activity field.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for nulling after this.target is cleared, which
    // makes a second call fail.
    RollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.tv_navigate_rightselect = null;
    target.ly_navigate_rightselect = null;
    target.tl_roll_option = null;
    target.viewpager_roll = null;
    target.rl_roll_file_func = null;
    target.iv_roll_file_share = null;
    target.iv_roll_file_delete = null;
    target.tv_roll_file_selectall = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    viewRightSelect.setOnClickListener(null);
    viewRightSelect = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
