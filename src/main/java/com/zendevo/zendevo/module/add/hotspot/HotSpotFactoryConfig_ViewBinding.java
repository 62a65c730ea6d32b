/*
 * Fills the factory-config activity's fields from its layout and forwards five clickable views to
 * onViewClicked. Three of them, the help area, the agreement checkbox and the next button, are
 * both stored on the activity and given listeners, so the activity can change them later. The back
 * button and the no-voice-prompt link only get listeners. Every lookup is required, so one missing
 * id fails the whole bind. unbind runs once, setting the six activity fields to null and detaching
 * all five listeners.
 */
package com.zendevo.zendevo.module.add.hotspot;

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

public class HotSpotFactoryConfig_ViewBinding implements Unbinder {
  private HotSpotFactoryConfig target;

  /**
   * Each listener view is held apart from the activity fields, so unbind can still detach it after
   * those fields are cleared.
   */
  private View viewCommentRight;

  private View viewNextAgree;

  private View viewGuideNext;

  private View viewNavigateLeft;

  private View viewNoVoicePrompt;

  @UiThread
  public HotSpotFactoryConfig_ViewBinding(HotSpotFactoryConfig target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // The combined description names both the field and the handler, so an exception for a missing
    // id reports everything that depends on it.
    view = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onViewClicked'");
    target.ly_comment_right = view;
    viewCommentRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_comment_right = Utils.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chk_next_agree, "field 'chk_next_agree' and method 'onViewClicked'");
    // castView checks the view already found against CheckedTextView and fails with the field name
    // if the layout uses another class; the untyped view is still what gets the listener.
    target.chk_next_agree = Utils.castView(view, R.id.chk_next_agree, "field 'chk_next_agree'", CheckedTextView.class);
    viewNextAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hot_spot_guide_next, "field 'btn_hot_spot_guide_next' and method 'onViewClicked'");
    target.btn_hot_spot_guide_next = Utils.castView(view, R.id.btn_hot_spot_guide_next, "field 'btn_hot_spot_guide_next'", Button.class);
    viewGuideNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ly gets no listener; the activity uses it only as the anchor below which the help popup
    // drops down.
    target.ly = Utils.findRequiredView(source, R.id.ly, "field 'ly'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    HotSpotFactoryConfig target = this.target;
    // A repeat call throws, because the listener fields have already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.ly_comment_right = null;
    target.img_comment_right = null;
    target.chk_next_agree = null;
    target.btn_hot_spot_guide_next = null;
    target.ly = null;

    viewCommentRight.setOnClickListener(null);
    viewCommentRight = null;
    viewNextAgree.setOnClickListener(null);
    viewNextAgree = null;
    viewGuideNext.setOnClickListener(null);
    viewGuideNext = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewNoVoicePrompt.setOnClickListener(null);
    viewNoVoicePrompt = null;
  }
}
