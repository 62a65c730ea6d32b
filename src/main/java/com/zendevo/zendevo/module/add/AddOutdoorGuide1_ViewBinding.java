/*
 * Wires AddOutdoorGuide1 to its layout. The constructor fills the title, next button, agreement
 * checkbox, tip text and animation image fields. It routes clicks on the next button, the checkbox
 * and the left navigation button to onViewClicked through debouncing listeners. unbind clears
 * those fields and listeners and may run only once.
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

public class AddOutdoorGuide1_ViewBinding implements Unbinder {
  private AddOutdoorGuide1 target;

  /**
   * Listener-bearing views are held here so unbind can detach them after the activity's fields are
   * nulled.
   */
  private View viewGuideNext;

  private View viewScanNextAgree;

  /**
   * The left button has no activity field, so this is its only reference.
   */
  private View viewNavigateLeft;

  @UiThread
  public AddOutdoorGuide1_ViewBinding(final AddOutdoorGuide1 target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    // castView checks the found view is a Button and fails with the given description if it is
    // not.
    target.btnAddCameraGuideNext = Utils.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'", Button.class);
    viewGuideNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onViewClicked'");
    // The same view serves as both the checkbox field and a click source, so it is looked up once
    // and cast.
    target.chk_scannext_agree = Utils.castView(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'", CheckedTextView.class);
    viewScanNextAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.iv_add_guide_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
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
    AddOutdoorGuide1 target = this.target;
    // A null target means bindings were already cleared, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.btnAddCameraGuideNext = null;
    target.chk_scannext_agree = null;
    target.tv_tip = null;
    target.iv_add_guide_anim = null;

    // Listeners are removed so the views no longer call into the released activity.
    viewGuideNext.setOnClickListener(null);
    viewGuideNext = null;
    viewScanNextAgree.setOnClickListener(null);
    viewScanNextAgree = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
