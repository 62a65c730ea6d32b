/*
 * Binds the views and click handlers of an AddNVRWlanSearch screen to its fields. The constructor
 * looks up each required view by id under the given root and stores it on the target. Clicks on
 * the refresh and left navigation buttons go to target.onClick through debouncing listeners, which
 * ignore rapid repeat clicks. unbind reverses this exactly once, clearing the target's fields and
 * detaching both listeners.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddNVRWlanSearch_ViewBinding implements Unbinder {
  private AddNVRWlanSearch target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after the target's
   * references are cleared.
   */
  private View viewNavigateRefresh;

  /**
   * The left button has no field on the target, so this is the only reference unbind has for
   * removing its listener.
   */
  private View viewNavigateLeft;

  @UiThread
  public AddNVRWlanSearch_ViewBinding(AddNVRWlanSearch target, View source) {
    this.target = target;

    View view;
    target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'mTvSearchTitle'", TextView.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Bound as a plain View with no click handler, so nothing in this binding reacts to it.
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.lv_camerasearch = Utils.findRequiredViewAsType(source, R.id.lv_camerasearch, "field 'lv_camerasearch'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onClick'");
    target.btn_navigate_refresh = view;
    viewNavigateRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    AddNVRWlanSearch target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearchTitle = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.lv_camerasearch = null;
    target.btn_navigate_refresh = null;

    viewNavigateRefresh.setOnClickListener(null);
    viewNavigateRefresh = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
