/*
 * Connects the activity's layout to its fields and click handler. The constructor looks up each
 * view by id, checks its type and stores it in the target's field. It then gives the five
 * clickable views a debouncing listener that calls target.onClick. References to those five views
 * are kept here so unbind can detach their listeners and then clear the target's fields.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class VoiceLeaveMessageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the binding as cleared.
   */
  private VoiceLeaveMessageActivity target;

  /**
   * Kept only so unbind can remove this listener; the same holds for the four view fields below.
   */
  private View viewTbVoiceMessage;

  private View viewBtnNavigateLeft;

  private View viewTvCloudServiceSubscribe;

  private View viewRlVoiceSettings;

  private View viewRlMessageMethod;

  @UiThread
  public VoiceLeaveMessageActivity_ViewBinding(final VoiceLeaveMessageActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout or the view has another type, so
    // a layout change fails at bind time rather than later.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_voice_message, "field 'tb_voice_message' and method 'onClick'");
    target.tb_voice_message = Utils.castView(view, R.id.tb_voice_message, "field 'tb_voice_message'", ToggleButton.class);
    viewTbVoiceMessage = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_voice_setting = Utils.findRequiredViewAsType(source, R.id.tv_voice_setting, "field 'tv_voice_setting'", TextView.class);
    target.tv_message_method = Utils.findRequiredViewAsType(source, R.id.tv_message_method, "field 'tv_message_method'", TextView.class);
    target.tv_cloud_service_expired = Utils.findRequiredViewAsType(source, R.id.tv_cloud_service_expired, "field 'tv_cloud_service_expired'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cloud_service_subscribe, "field 'tv_cloud_service_subscribe' and method 'onClick'");
    target.tv_cloud_service_subscribe = Utils.castView(view, R.id.tv_cloud_service_subscribe, "field 'tv_cloud_service_subscribe'", TextView.class);
    viewTvCloudServiceSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored as a plain View, so no cast is needed.
    target.ll_voice_message_set = Utils.findRequiredView(source, R.id.ll_voice_message_set, "field 'll_voice_message_set'");
    // The row views have no field in the activity; they are looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_voice_settings, "method 'onClick'");
    viewRlVoiceSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_method, "method 'onClick'");
    viewRlMessageMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceLeaveMessageActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.tb_voice_message = null;
    target.tv_voice_setting = null;
    target.tv_message_method = null;
    target.tv_cloud_service_expired = null;
    target.tv_cloud_service_subscribe = null;
    target.ll_voice_message_set = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    viewTbVoiceMessage.setOnClickListener(null);
    viewTbVoiceMessage = null;
    viewTvCloudServiceSubscribe.setOnClickListener(null);
    viewTvCloudServiceSubscribe = null;
    viewRlVoiceSettings.setOnClickListener(null);
    viewRlVoiceSettings = null;
    viewRlMessageMethod.setOnClickListener(null);
    viewRlMessageMethod = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
  }
}
