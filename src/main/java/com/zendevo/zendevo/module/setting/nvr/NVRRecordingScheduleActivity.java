/*
 * Edits the weekly recording schedule of the NVR cached under "global_current_nvr". The schedule
 * is drawn and edited in a TimeTableView. The three radio buttons choose which recording mode the
 * table paints with. Save and restore-default both send the whole disk record as JSON to the
 * device, and the screen closes on success. When the user leaves, the table's schedule is compared
 * with the cached one, and any difference brings up a save-or-exit dialog instead of closing.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.TimeTableView;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class NVRRecordingScheduleActivity extends BaseActivity {

  @BindView(R.id.rb_schedule) RadioButton rb_schedule;
  @BindView(R.id.rb_event) RadioButton rb_event;
  @BindView(R.id.rb_none) RadioButton rb_none;
  @BindView(R.id.timetableview) TimeTableView timetableview;
  @BindView(R.id.navigate_title) TextView navigateTitle;
  @BindView(R.id.ly_navigate_save) View ly_navigate_save;

  /**
   * This is null when the cache has no NVR, and it can also hold an NVR whose disk record is still
   * null. Saving and the back check then return early or skip their work.
   */
  private NVR mNVR;

  @Override
  public void create() {
    setContentView(R.layout.activity_nvrrecording_schedule);
    ButterKnife.bind(this);
    // The activity stays in ActivityStack.activities from create until destroy removes it.
    ActivityStack.activities.add(this);
    initControl();
  }

  @Override
  public void destroy() {
    ActivityStack.activities.remove(this);
  }

  private void initControl() {
    ly_navigate_save.setVisibility(View.VISIBLE);

    mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
    if (mNVR != null && mNVR.getmNvrDiskRecord() != null) {
      timetableview.setRecordingSchedule(mNVR.getmNvrDiskRecord().schedule);
    }
    // valueOf("MIDDLE") resolves to TruncateAt.MIDDLE, so a long title is shortened in its middle.
    navigateTitle.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
    // The title is given a fixed width of 200dp, converted to pixels, so that the middle ellipsis
    // has a width to work against.
    navigateTitle.setWidth(CommonUtils.dip2px(this, 200.0F));
    navigateTitle.setText(R.string.s_recording_schedule_time);
  }

  @OnClick(
      value = {
        R.id.rb_schedule,
        R.id.rb_event,
        R.id.rb_none,
        R.id.ly_navigate_save,
        R.id.restore_default,
        R.id.btn_navigate_left
      })
  public void onClick(View view) {
    // Each radio case sets all three check states itself, which leaves exactly one checked, and
    // then switches the mode the table paints newly touched cells with.
    switch (view.getId()) {
      case R.id.rb_schedule:
        rb_schedule.setChecked(true);
        rb_event.setChecked(false);
        rb_none.setChecked(false);
        timetableview.setColor(TimeTableView.RecordingMode.Schedule);
        break;
      case R.id.rb_event:
        rb_event.setChecked(true);
        rb_schedule.setChecked(false);
        rb_none.setChecked(false);
        timetableview.setColor(TimeTableView.RecordingMode.Event);
        break;
      case R.id.rb_none:
        rb_none.setChecked(true);
        rb_event.setChecked(false);
        rb_schedule.setChecked(false);
        timetableview.setColor(TimeTableView.RecordingMode.None);
        break;
      case R.id.ly_navigate_save:
        setNvrDiskRecord();
        break;
      case R.id.btn_navigate_left:
        // The on-screen back button goes through the same unsaved-changes check as the system back
        // key.
        onBackPressedCompat();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        break;
      case R.id.restore_default:
        // Restore-default resets the table and then saves at once, so the defaults reach the
        // device without a separate Save tap.
        timetableview.restoreDefault();
        setNvrDiskRecord();
        break;
    }
  }

  @Override
  public void onBackPressedCompat() {
    // The two schedules are compared entry by entry. With equal arrays the loop ends and the
    // screen closes. If a single entry differs, for example entry 3, the dialog opens and the
    // screen stays.
    if (null != mNVR && mNVR.getmNvrDiskRecord() != null) {
      long[] recordingSchedule1 = mNVR.getmNvrDiskRecord().schedule;
      long[] recordingSchedule2 = timetableview.getRecordingSchedule();
      for (int i = 0; i < recordingSchedule1.length; i++) {
        if (recordingSchedule1[i] != recordingSchedule2[i]) {
          showEditSaveDialog(); // 这里加是否保存的提示框
          return;
        }
      }
    }
    super.onBackPressedCompat();
  }

  private void showEditSaveDialog() {
    // The dialog reuses the generic confirm layout and relabels its title and its two buttons as
    // Save and Exit.
    final Dialog dialog = new Dialog(NVRRecordingScheduleActivity.this, R.style.myDialog);
    dialog.setContentView(R.layout.common_confirm_dialog);
    dialog.show();

    TextView dialog_text = (TextView) dialog.findViewById(R.id.tv_delete_title);
    dialog_text.setText(R.string.dialog_title_issave_confirm);

    final TextView try_device_login_ok = (TextView) dialog.findViewById(R.id.delete_ok);
    final TextView try_device_login_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
    try_device_login_ok.setText(R.string.s_save);
    try_device_login_cancel.setText(NVRRecordingScheduleActivity.this.getString(R.string.exit));
    try_device_login_ok.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
            // Save sends the table to the device. The screen closes only if the device accepts it,
            // and stays open if it does not.
            setNvrDiskRecord();
          }
        });

    try_device_login_cancel.setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            dialog.dismiss();
            // Exit closes the screen without sending anything, so the table's edits are thrown
            // away.
            finish();
          }
        });
  }

  // ================================================请求响应=============================================
  /** 设置nvr硬盘录像配置 */
  public void setNvrDiskRecord() {
    // The table is written into the cached record before the request. If the device rejects it,
    // the cached record gets its previous schedule back.
    if (mNVR == null || mNVR.getmNvrDiskRecord() == null) return;
    // The callbacks hold this NVR and its old schedule array, so a failure puts the previous
    // schedule back on the same object that was changed.
    final NVR nvr = mNVR;
    final long[] previousSchedule = nvr.getmNvrDiskRecord().schedule;
    nvr.getmNvrDiskRecord().schedule = timetableview.getRecordingSchedule();
    showProgress();
    new FosNVRMethodImplToNVR()
      .setNvrDiskRecord(mNVR.getSDKHandler(), new Gson().toJson(mNVR.getmNvrDiskRecord()), new SdkCallback() {
          @Override
          public void onResult(Object obj) {
            // The screen finishes before the progress indicator is hidden. Both calls still run in
            // the same callback.
            finish();
            hideProgress("");
          }

          @Override
          public void onError(Object obj, int errorCode) {
            // A login error and a general error roll back the same way. The table still shows the
            // edits, so the next back press compares it with the restored schedule and asks about
            // saving again.
            restoreSchedule(nvr, previousSchedule);
            hideProgress("");
          }

          @Override
          public void onLoginError(Object obj, int errorCode) {
            restoreSchedule(nvr, previousSchedule);
            hideProgress("");
          }
        });
  }

  private void restoreSchedule(NVR nvr, long[] schedule) {
    // The record is checked again because the callback runs after the request and only writes into
    // a record that is still there.
    if (nvr.getmNvrDiskRecord() != null) {
      nvr.getmNvrDiskRecord().schedule = schedule;
    }
  }
}
