/*
 * Binds AddRingBellTip2Activity to its layout. The title and animation views become fields. The
 * next button and agreement checkbox are both fields and click sources, while the back and
 * no-voice views are click sources only. All four clicks forward to onViewClicked. Each lookup is
 * required, so a missing id makes construction throw.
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


public class AddRingBellTip2Activity_ViewBinding implements Unbinder {
  private AddRingBellTip2Activity target;

  /**
   * These four views are held so unbind can detach their listeners after the activity fields are
   * cleared.
   */
  private View viewGuideNext;

  private View viewAgree;

  private View viewNavigateLeft;

  private View viewNoVoicePrompt;

  @UiThread
  public AddRingBellTip2Activity_ViewBinding(AddRingBellTip2Activity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_add_guide_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
    // Looked up once as a plain view, then cast to Button for the field, so one view serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    target.btnAddCameraGuideNext = Utils.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'", Button.class);
    viewGuideNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on the checkbox reach onViewClicked, which flips its checked state and updates the
    // next button.
    view = Utils.findRequiredView(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onViewClicked'");
    target.chk_scannext_agree = Utils.castView(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'", CheckedTextView.class);
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no activity field and only triggers the path to the reset screen.
    view = Utils.findRequiredView(source, R.id.no_voice_prompt_was_heard, "method 'onViewClicked'");
    viewNoVoicePrompt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRingBellTip2Activity target = this.target;
    // A binding that has been released cannot be unbound again; the null check above throws
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.iv_add_guide_anim = null;
    target.btnAddCameraGuideNext = null;
    target.chk_scannext_agree = null;

    // Listeners are removed after the fields are nulled, using the view references held by this
    // binding.
    viewGuideNext.setOnClickListener(null);
    viewGuideNext = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewNoVoicePrompt.setOnClickListener(null);
    viewNoVoicePrompt = null;
  }
}
