/*
 * Binds an alarm-sound settings screen's views to fields on its activity and routes clicks back to
 * it. The constructor looks up a title, two check-mark images and a swipe layout by id and stores
 * them on the activity. It also attaches listeners to five clickable views, and each listener
 * forwards to the activity's single onClick. unbind reverses this, and it may run only once after
 * construction.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.ivyiot.IvySmart.R;

public class AlarmSoundSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; a null value means unbind has already run.
   */
  private AlarmSoundSettingActivity target;

  /**
   * Each of the five View fields keeps a clicked view so that unbind can detach its listener
   * later.
   */
  private View navigateLeftView;

  private View recordVoiceView;

  private View customDeleteView;

  private View customSoundView;

  private View defaultSoundView;

  @UiThread
  public AlarmSoundSettingActivity_ViewBinding(final AlarmSoundSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the error that ButterKnife raises when the id is
    // missing or the view has the wrong type.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_message_setting_default_check = Utils.findRequiredViewAsType(source, R.id.iv_message_setting_default_check, "field 'iv_message_setting_default_check'", ImageView.class);
    target.iv_message_setting_custom_check = Utils.findRequiredViewAsType(source, R.id.iv_message_setting_custom_check, "field 'iv_message_setting_custom_check'", ImageView.class);
    target.sl_message_setting_custom = Utils.findRequiredViewAsType(source, R.id.sl_message_setting_custom, "field 'sl_message_setting_custom'", SwipeListLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_message_setting_default, "method 'onClick'");
    defaultSoundView = view;
    // The debouncing listener drops rapid repeat clicks; since all five views call the same
    // onClick, the activity must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_setting_custom, "method 'onClick'");
    customSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_voice, "method 'onClick'");
    recordVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_setting_custom_delete, "method 'onClick'");
    customDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmSoundSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail with the exception above.
    this.target = null;

    target.navigate_title = null;
    target.iv_message_setting_default_check = null;
    target.iv_message_setting_custom_check = null;
    target.sl_message_setting_custom = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer hold a reference to it.
    defaultSoundView.setOnClickListener(null);
    defaultSoundView = null;
    customSoundView.setOnClickListener(null);
    customSoundView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    recordVoiceView.setOnClickListener(null);
    recordVoiceView = null;
    customDeleteView.setOnClickListener(null);
    customDeleteView = null;
  }
}
