/*
 * Connects AddIotDeviceGuide2Activity to its inflated layout by filling the title, animation
 * image, Next button and check box fields by id. Clicks on Next, the check box and the back button
 * are routed to onViewClicked(View), which switches on the view id. The three clickable views are
 * saved in private fields so unbind() can remove their listeners. unbind() also nulls the
 * activity's fields and may be called only once.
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

public class AddIotDeviceGuide2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the bindings as already cleared.
   */
  private AddIotDeviceGuide2Activity target;

  private View viewGuideNext;

  private View viewScanNextAgree;

  private View viewNavigateLeft;

  /**
   * Any missing or wrongly typed id throws IllegalStateException quoting the text given, so the
   * layout must contain every view bound here.
   */
  @UiThread
  public AddIotDeviceGuide2Activity_ViewBinding(final AddIotDeviceGuide2Activity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_add_guide_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    target.btnAddCameraGuideNext = Utils.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'", Button.class);
    viewGuideNext = view;
    // The debouncing wrapper lets through only the first of clicks arriving before clicks are
    // re-enabled on the main thread.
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
    // The back button gets only a listener; the activity keeps no field for it.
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
    AddIotDeviceGuide2Activity target = this.target;
    // target is nulled right after this check, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.iv_add_guide_anim = null;
    target.btnAddCameraGuideNext = null;
    target.chk_scannext_agree = null;

    // Removing the listeners drops their references to the activity, and the saved views are then
    // released.
    viewGuideNext.setOnClickListener(null);
    viewGuideNext = null;
    viewScanNextAgree.setOnClickListener(null);
    viewScanNextAgree = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
