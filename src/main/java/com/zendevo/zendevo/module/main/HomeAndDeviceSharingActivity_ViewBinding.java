/*
 * Butter Knife binding for HomeAndDeviceSharingActivity. It fills the title and pager fields and
 * routes clicks on the left navigation button to the activity's onClick. unbind() clears the
 * fields and detaches the listener. It may be called only once.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.cloudvideo.userwidget.NoScrollViewPager;
import com.ivyiot.IvySmart.R;

public class HomeAndDeviceSharingActivity_ViewBinding implements Unbinder {
  private HomeAndDeviceSharingActivity target;

  /**
   * Kept only so that unbind() can remove the click listener it attached.
   */
  private View viewNavigateLeft;

  @UiThread
  public HomeAndDeviceSharingActivity_ViewBinding(final HomeAndDeviceSharingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.vp_list_sort = Utils.findRequiredViewAsType(source, R.id.vp_list_sort, "field 'vp_list_sort'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so onClick runs once for a quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeAndDeviceSharingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.vp_list_sort = null;

    // The listener captures the activity, so it is removed here to drop that reference.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
