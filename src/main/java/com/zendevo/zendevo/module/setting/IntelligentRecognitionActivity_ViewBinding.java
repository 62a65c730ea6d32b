/*
 * Connects an IntelligentRecognitionActivity to its layout: the constructor looks up each view by
 * id in the source view, stores it in the matching activity field, and attaches debounced click
 * listeners to four views that all call the activity's onClick. The binding keeps its own
 * references to those four clickable views so that unbind can later detach their listeners. unbind
 * is valid once: it nulls the activity's fields and listeners, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class IntelligentRecognitionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is what tells unbind that it
   * has already run.
   */
  private IntelligentRecognitionActivity target;

  /**
   * These view references exist only so unbind can remove listeners after the activity's fields
   * have been nulled.
   */
  private View tvCustomAiDetectionEntranceView;

  private View btnBuyView;

  private View lyNavigateSaveView;

  /**
   * btn_navigate_left has no activity field, so this is the only reference through which its
   * listener is removed.
   */
  private View btnNavigateLeftView;

  @UiThread
  public IntelligentRecognitionActivity_ViewBinding(final IntelligentRecognitionActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted description names the field in that error.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.ll_intelligent_recognition_buy = Utils.findRequiredView(source, R.id.ll_intelligent_recognition_buy, "field 'll_intelligent_recognition_buy'");
    target.gridView_smart_switch = Utils.findRequiredViewAsType(source, R.id.gridView_smart_switch, "field 'gridView_smart_switch'", GridView.class);
    View view;
    // One lookup serves both the field and the click binding, which is why the description names
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_custom_ai_detection_entrance, "field 'tv_custom_ai_detection_entrance' and method 'onClick'");
    target.tv_custom_ai_detection_entrance = Utils.castView(view, R.id.tv_custom_ai_detection_entrance, "field 'tv_custom_ai_detection_entrance'", TextView.class);
    tvCustomAiDetectionEntranceView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after an earlier one, so a
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All four listeners call the same onClick, so the activity must tell the views apart by
        // id.
        target.onClick(view);
      }
    });
    target.tv_intelligent_recognition_note = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_recognition_note, "field 'tv_intelligent_recognition_note'", TextView.class);
    target.tv_intelligent_recognition_tip = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_recognition_tip, "field 'tv_intelligent_recognition_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_intelligent_recognition_buy, "field 'btn_intelligent_recognition_buy' and method 'onClick'");
    target.btn_intelligent_recognition_buy = Utils.castView(view, R.id.btn_intelligent_recognition_buy, "field 'btn_intelligent_recognition_buy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    lyNavigateSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_navigate_save = Utils.findRequiredViewAsType(source, R.id.tv_navigate_save, "field 'tv_navigate_save'", TextView.class);
    // This view is bound only for clicks and never stored in the activity.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentRecognitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above instead of
    // repeating the work.
    this.target = null;

    target.navigate_title = null;
    target.ll_intelligent_recognition_buy = null;
    target.gridView_smart_switch = null;
    target.tv_custom_ai_detection_entrance = null;
    target.tv_intelligent_recognition_note = null;
    target.tv_intelligent_recognition_tip = null;
    target.btn_intelligent_recognition_buy = null;
    target.ly_navigate_save = null;
    target.tv_navigate_save = null;

    // Removing each listener drops its captured reference to the activity.
    tvCustomAiDetectionEntranceView.setOnClickListener(null);
    tvCustomAiDetectionEntranceView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    lyNavigateSaveView.setOnClickListener(null);
    lyNavigateSaveView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
  }
}
