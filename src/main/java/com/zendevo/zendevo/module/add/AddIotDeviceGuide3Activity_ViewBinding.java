/*
 * Binds AddIotDeviceGuide3Activity's title, animation image, Next button and check box fields to
 * views found by id in source. Next, the check box and the back button each get a debouncing
 * listener that calls onViewClicked(View), and the activity decides what to do from the view id.
 * Those three views are remembered in private fields so unbind() can detach the listeners after
 * nulling the activity fields. A second unbind() call throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddIotDeviceGuide3Activity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind() runs; the null is the sign that bindings are gone.
   */
  private AddIotDeviceGuide3Activity target;

  private View viewGuideNext;

  private View viewScanNextAgree;

  private View viewNavigateLeft;

  /**
   * Expects the inflated layout in source and runs on the main thread. A lookup that fails by id
   * or type throws IllegalStateException with the quoted description.
   */
  @UiThread
  public AddIotDeviceGuide3Activity_ViewBinding(final AddIotDeviceGuide3Activity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_add_guide_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    target.btnAddCameraGuideNext = Utils.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'", Button.class);
    viewGuideNext = view;
    // Debouncing means a rapid repeat click is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onViewClicked'");
    target.chk_scannext_agree = Utils.castView(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'", CheckedTextView.class);
    viewScanNextAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached, because no activity field exists for the back button.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddIotDeviceGuide3Activity target = this.target;
    // Because target is cleared on the next line, calling unbind() twice ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.iv_add_guide_anim = null;
    target.btnAddCameraGuideNext = null;
    target.chk_scannext_agree = null;

    // Listeners are removed so the views no longer point back at the activity.
    viewGuideNext.setOnClickListener(null);
    viewGuideNext = null;
    viewScanNextAgree.setOnClickListener(null);
    viewScanNextAgree = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
