/*
 * Finds the title, the name field and the tag layout of SetingRingbellNameActivity when
 * constructed. Clicks on the back and commit buttons go to its onViewClicked through debouncing
 * listeners. unbind clears the fields, then detaches both listeners and forgets the views; a
 * second unbind throws because the target is cleared on the first.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.ivyiot.IvySmart.R;

public class SetingRingbellNameActivity_ViewBinding implements Unbinder {
  private SetingRingbellNameActivity target;

  private View viewNavigateLeft;

  private View viewNameCommit;

  @UiThread
  public SetingRingbellNameActivity_ViewBinding(final SetingRingbellNameActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at construction if the layout lacks the id or the view has another type.
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.etCameraName = Utils.findRequiredViewAsType(source, R.id.et_camera_name, "field 'etCameraName'", EditText.class);
    target.flDoorbellName = Utils.findRequiredViewAsType(source, R.id.fl_doorbell_name, "field 'flDoorbellName'", FlowLayout.class);
    // The buttons are click sources only, so they get no field; each view is kept so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_camera_name_commit, "method 'onViewClicked'");
    viewNameCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetingRingbellNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.etCameraName = null;
    target.flDoorbellName = null;

    // Clearing the listeners removes the anonymous classes' references to the activity.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewNameCommit.setOnClickListener(null);
    viewNameCommit = null;
  }
}
