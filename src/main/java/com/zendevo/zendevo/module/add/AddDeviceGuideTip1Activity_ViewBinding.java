/*
 * Connects an AddDeviceGuideTip1Activity to its inflated layout. The constructor finds each view
 * by id, stores the typed views in the activity's fields, and gives five views a debouncing click
 * listener that forwards every tap to the activity's onViewClicked. Those five views are also kept
 * here so that unbind can detach their listeners. Construction belongs on the UI thread after the
 * layout exists, and unbind may run only once.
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

public class AddDeviceGuideTip1Activity_ViewBinding implements Unbinder {
  private AddDeviceGuideTip1Activity target;

  private View viewGuideNext;

  private View viewScanAgree;

  private View viewHowAddDoorbell;

  private View viewNoVoicePrompt;

  private View viewNavigateLeft;

  @UiThread
  public AddDeviceGuideTip1Activity_ViewBinding(final AddDeviceGuideTip1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error message.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_add_guide_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
    // The view is looked up once and used twice: it is cast into the activity's field and it is
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    target.btnAddCameraGuideNext = Utils.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'", Button.class);
    viewGuideNext = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by id. The
    // debouncing base class ignores a tap that comes too soon after one it just handled, so a
    // quick double tap runs the handler once.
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
    view = Utils.findRequiredView(source, R.id.tv_how_add_doorbell, "field 'tv_how_add_doorbell' and method 'onViewClicked'");
    target.tv_how_add_doorbell = Utils.castView(view, R.id.tv_how_add_doorbell, "field 'tv_how_add_doorbell'", TextView.class);
    viewHowAddDoorbell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_add_device_guide_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_add_device_guide_tip1, "field 'tv_add_device_guide_tip1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_voice_prompt_was_heard, "field 'no_voice_prompt_was_heard' and method 'onViewClicked'");
    target.no_voice_prompt_was_heard = Utils.castView(view, R.id.no_voice_prompt_was_heard, "field 'no_voice_prompt_was_heard'", TextView.class);
    viewNoVoicePrompt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field in the activity, so it is only found and listened to, never
    // cast or stored on the target.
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
    AddDeviceGuideTip1Activity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.iv_add_guide_anim = null;
    target.btnAddCameraGuideNext = null;
    target.chk_scannext_agree = null;
    target.tv_how_add_doorbell = null;
    target.tv_add_device_guide_tip1 = null;
    target.no_voice_prompt_was_heard = null;

    // Each anonymous listener holds the activity, so leaving the listeners attached would keep it
    // reachable from the views after unbind.
    viewGuideNext.setOnClickListener(null);
    viewGuideNext = null;
    viewScanAgree.setOnClickListener(null);
    viewScanAgree = null;
    viewHowAddDoorbell.setOnClickListener(null);
    viewHowAddDoorbell = null;
    viewNoVoicePrompt.setOnClickListener(null);
    viewNoVoicePrompt = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
