/*
 * Connects an AddDeviceGuideTip3Activity to its layout. The constructor fills the activity's four
 * view fields and gives three views a debouncing listener that forwards taps to onViewClicked.
 * unbind reverses this once, nulling the fields and removing those listeners.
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

public class AddDeviceGuideTip3Activity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second call throws instead of reaching views that were already
   * released.
   */
  private AddDeviceGuideTip3Activity target;

  /**
   * The three views with listeners are kept only so that unbind can reach them.
   */
  private View viewGuideNext;

  private View viewScanAgree;

  private View viewNavigateLeft;

  @UiThread
  public AddDeviceGuideTip3Activity_ViewBinding(final AddDeviceGuideTip3Activity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_add_guide_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
    // A missing id or a view of another type makes this lookup or the following cast throw, naming
    // the quoted field or method.
    view = Utils.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    target.btnAddCameraGuideNext = Utils.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'", Button.class);
    viewGuideNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onViewClicked'");
    target.chk_scannext_agree = Utils.castView(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'", CheckedTextView.class);
    viewScanAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Found only to receive the listener; the activity has no field for the back button.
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
    AddDeviceGuideTip3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.iv_add_guide_anim = null;
    target.btnAddCameraGuideNext = null;
    target.chk_scannext_agree = null;

    // The anonymous listeners capture the activity, so they are removed before the references are
    // dropped.
    viewGuideNext.setOnClickListener(null);
    viewGuideNext = null;
    viewScanAgree.setOnClickListener(null);
    viewScanAgree = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
