package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.ivyiot.IvySmart.R;

/**
 * Connects RecordModeSettingActivity's annotated fields to views found in source, routes clicks on
 * the two mode toggles and the back button to onClick through ButterKnife's
 * DebouncingOnClickListener, and undoes both in unbind.
 */
public class RecordModeSettingActivity_ViewBinding implements Unbinder {
  private RecordModeSettingActivity target;

  /**
   * Kept so unbind can detach the listeners. The back button has no field on the activity, so
   * navigateLeftView is its only reference here.
   */
  private View mode1View;

  private View mode2View;

  private View navigateLeftView;

  @UiThread
  public RecordModeSettingActivity_ViewBinding(final RecordModeSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    // findRequiredView throws if the id is absent from source. The same view is cast and stored as
    // the field, and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tb_manage_subs_mode_1, "field 'mTbManageSubsMode1' and method 'onClick'");
    target.mTbManageSubsMode1 = Utils.castView(view, R.id.tb_manage_subs_mode_1, "field 'mTbManageSubsMode1'", ToggleButton.class);
    mode1View = view;
    // Debouncing drops a rapid second tap, which would otherwise flip the toggles again and send a
    // second write before the first completes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_manage_subs_mode_2, "field 'mTbManageSubsMode2' and method 'onClick'");
    target.mTbManageSubsMode2 = Utils.castView(view, R.id.tb_manage_subs_mode_2, "field 'mTbManageSubsMode2'", ToggleButton.class);
    mode2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The seek bar, its label and its container are bound without click listeners. The seek bar's
    // change listener is attached by the activity's initListener.
    target.mRecordDurationProgress = Utils.findRequiredViewAsType(source, R.id.record_duration_progress, "field 'mRecordDurationProgress'", SeekBar.class);
    target.mTvRecordDurationProgress = Utils.findRequiredViewAsType(source, R.id.tv_record_duration_progress, "field 'mTvRecordDurationProgress'", SeekbarTextView.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.ll_record_duration_progress, "field 'mProgressContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordModeSettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, any presenter callback that reaches the activity would find
    // no views to update.
    target.mNavigateTitle = null;
    target.mTbManageSubsMode1 = null;
    target.mTbManageSubsMode2 = null;
    target.mRecordDurationProgress = null;
    target.mTvRecordDurationProgress = null;
    target.mProgressContainer = null;

    // Removing the listeners releases the anonymous listeners that hold the activity.
    mode1View.setOnClickListener(null);
    mode1View = null;
    mode2View.setOnClickListener(null);
    mode2View = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
