/*
 * ButterKnife binder for RingNotificationSettingActivity. The constructor assigns the title, list
 * and follow-system image fields and wires the back button and the follow-system row to
 * onViewClicked; unbind clears them. List item taps are not bound here, because the activity sets
 * that listener itself in initControl.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableImageView2;
import com.ivyiot.IvySmart.R;

public class RingNotificationSettingActivity_ViewBinding implements Unbinder {
  private RingNotificationSettingActivity target;

  private View viewNavigateLeft;

  private View viewFollowSystem;

  @UiThread
  public RingNotificationSettingActivity_ViewBinding(final RingNotificationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // Each findRequiredViewAsType fails at bind time if the id is missing or the view has another
    // type, so once binding succeeds these three fields are set.
    target.imageFollowSystem = Utils.findRequiredViewAsType(source, R.id.image_follow_system, "field 'imageFollowSystem'", VariableImageView2.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_follow_system, "method 'onViewClicked'");
    viewFollowSystem = view;
    // Debounced like the back button, so repeated taps on follow-system in quick succession reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RingNotificationSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw. Nulling imageFollowSystem below is what
    // makes getAudio's success handler drop a late response.
    this.target = null;

    target.navigateTitle = null;
    target.listview = null;
    target.imageFollowSystem = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewFollowSystem.setOnClickListener(null);
    viewFollowSystem = null;
  }
}
