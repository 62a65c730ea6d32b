/*
 * Shows and edits one NVR channel's disk-recording settings: recording sound, pre-record seconds,
 * delay seconds and a preview of the schedule. Each onResume fetches the record for the current
 * channel, and setUI copies the record held by mNVR into the views. Each change is written into
 * that record and sent to the device straight away. The sync action sends the same record with an
 * extra sync=1 field. The channel is picked in NVRChannelActivity through an activity result, and
 * the schedule is edited in NVRRecordingScheduleActivity, with both screens reading the
 * "global_current_nvr" cache entry.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.OptionPopupWindow;
import com.zendevo.zendevo.common.userwidget.TimeTableView;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.entity.nvr.NvrDiskRecord;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import org.json.JSONException;
import org.json.JSONObject;

public class NVRRecordingSettingsActivity extends BaseActivity {
  /**
   * This static field hides Activity.RESULT_OK, which is -1. Here it is 1, and it serves both as
   * the request code for the channel picker and as the result code that onActivityResult accepts.
   */
  public static int RESULT_OK = 1;

  // 通道和设备名
  @BindView(R.id.tv_channel) TextView tv_channel;
  // 录像声音
  @BindView(R.id.tb_recording_sound) ToggleButton tb_recording_sound;
  // 预录时长
  @BindView(R.id.tv_pre_recording) TextView tv_pre_recording;
  // 延时录像
  @BindView(R.id.tv_delay_recording) TextView tv_delay_recording;
  // 录像时间表
  @BindView(R.id.timetableview) TimeTableView timetableview;

  @BindView(R.id.navigate_title) TextView navigateTitle;

  private FosNVRMethodImplToNVR fosNVRMethodImplToNVR;
  private NVR mNVR;
  /** 通道号 */
  private int mChannel = 1;
  /** 预录 延时时间范围 */
  private String[] strTime = new String[30];

  @Override
  public void create() {
    setContentView(R.layout.activity_nvrrecording_settings);
    ButterKnife.bind(this);
    ActivityStack.activities.add(this);
    initControl();
  }

  @Override
  public void destroy() {
    ActivityStack.activities.remove(this);
  }

  private void initControl() {
    timetableview.setOnTouch(false);
    for (int i = 0; i < 30; i++) {
      strTime[i] = "" + (i + 1) + "s";
    }

    fosNVRMethodImplToNVR = new FosNVRMethodImplToNVR();

    mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
    navigateTitle.setText(R.string.s_video_recording_settings);
    showTvChannel();
  }

  /** 获取nvr硬盘录像配置 */
  public void getNvrDiskRecord() {
    if (mNVR == null) {
      return;
    }
    showProgress();
    // The device is addressed by a 0-based channel index, so 1 is subtracted from the on-screen
    // number.
    fosNVRMethodImplToNVR.getNvrDiskRecord(
        mNVR,
        mChannel - 1,
        new SdkCallback() {
          @Override
          public void onResult(Object obj) {
            // setUI reads the record stored on mNVR and ignores obj, so it shows whatever record
            // mNVR holds once this fetch completes.
            hideProgress("");
            setUI();
          }

          @Override
          public void onError(Object obj, int errorCode) {
            hideProgress("");
          }

          @Override
          public void onLoginError(Object obj, int errorCode) {
            hideProgress("");
          }
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The channel picker has to return 1 for this check to pass. The new channel is read with a
    // default of 1 and the label is refreshed, and onResume then fetches that channel's record.
    if (resultCode == NVRRecordingSettingsActivity.RESULT_OK) {
      mChannel = data.getIntExtra("channel", 1);
      showTvChannel();
    }
  }

  @OnClick(
      value = {
        R.id.tb_recording_sound,
        R.id.ly_pre_recording,
        R.id.ly_delay_recording,
        R.id.timetableview,
        R.id.synchronize_to_all_cchannels,
        R.id.ly_channel,
        R.id.btn_navigate_left
      })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ly_channel: {
        // The NVR is put into the cache before the channel picker opens, so that the picker reads
        // this same NVR.
        ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
        Intent intent = new Intent(this, NVRChannelActivity.class);
        intent.putExtra("channel", mChannel);
        startActivityForResult(intent, RESULT_OK);
        break;
      }
      case R.id.tb_recording_sound:
        if (null != mNVR && mNVR.getmNvrDiskRecord() != null) {
          // By the time the click reaches onClick the toggle has already flipped, so the new state
          // is mapped to 1 for on and 0 for off and then sent.
          int tempAuido = tb_recording_sound.isChecked() ? 1 : 0;
          mNVR.getmNvrDiskRecord().audio = tempAuido;
          setNvrDiskRecord();
        }
        break;
      case R.id.ly_pre_recording:
        shwoPopupWin(strTime, tv_pre_recording, getString(R.string.s_pre_recording));
        break;
      case R.id.ly_delay_recording:
        shwoPopupWin(strTime, tv_delay_recording, getString(R.string.s_delay_recording));
        break;
      case R.id.timetableview:
        // The schedule editor is opened only when a record has loaded, because that editor shows
        // and saves mNVR's record.
        if (null == mNVR || mNVR.getmNvrDiskRecord() == null) return;
        ActivityNavigator.startActivity(this, NVRRecordingScheduleActivity.class, false);
        break;
      case R.id.synchronize_to_all_cchannels:
        synchronizetoChannels();
        break;
      case R.id.btn_navigate_left:
        // Leaving needs no unsaved-changes check, because every change here has already been sent.
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        break;
    }
  }

  private void showTvChannel() {
    // 显示通道和通道名
    String deviceName = "";
    if (mNVR != null) {
      // An IPC entry matches when its 0-based channel plus 1 equals mChannel. For example, an
      // entry with channel 2 matches on-screen channel 3.
      for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
        NVRIPCInfo nvripcInfo = mNVR.getNvripcInfos().get(i);
        if (nvripcInfo.channel + 1 == mChannel) {
          deviceName = nvripcInfo.getDeviceName();
          break;
        }
      }
    }

    // With no match the label reads as the channel string followed by "03". With a match the
    // device name is added in parentheses. %02d pads single digits: 3 becomes "03", and 12 stays
    // "12".
    if (TextUtils.isEmpty(deviceName)) {
      tv_channel.setText(
          getString(R.string.sd_playback_nvr_channel)
              + " "
              + String.format("%02d", mChannel));
    } else {
      tv_channel.setText(
          getString(R.string.sd_playback_nvr_channel)
              + " "
              + String.format("%02d", mChannel)
              + "("
              + deviceName
              + ")");
    }
  }

  private void shwoPopupWin(final String[] options, final TextView targetView, final String title) {
    OptionPopupWindow pop = new OptionPopupWindow(this, options, title);
    pop.showAtLocation((View) findViewById(R.id.ly_include), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    pop.setBackgroundAlpha(this, 0.5f);
    pop.setOnOptionSelectListener(
        new OptionPopupWindow.OnOptionSelectListener() {
          @Override
          public void onOptionSelect(int option) {
            // The selected index becomes the label and the seconds value. For example, option 4
            // shows "5s" and stores 5.
            targetView.setText(options[option]);

            if (null != mNVR && mNVR.getmNvrDiskRecord() != null) {
              // The title string decides which field is set: the pre-recording title sets preSec,
              // and any other title sets timeLapseSec.
              if (title.equals(getString(R.string.s_pre_recording))) {
                mNVR.getmNvrDiskRecord().preSec = option + 1;
              } else {
                mNVR.getmNvrDiskRecord().timeLapseSec = option + 1;
              }

              setNvrDiskRecord();
            }
          }
        });

    // The option that matches the current label is preselected. "5s" selects index 4. A label
    // outside "1s" to "30s", such as "0s" from the device, leaves nothing preselected.
    String value = targetView.getText().toString();
    if (!TextUtils.isEmpty(value)) {
      for (int i = 0; i < options.length; i++) {
        if (value.equals(options[i])) {
          pop.setSelectedIndex(i);
        }
      }
    }
  }

  // ================================================请求响应=============================================

  @Override
  protected void onResume() {
    super.onResume();
    // Android delivers onActivityResult before onResume, so this fetch already uses the channel
    // just picked. It also reloads the record after the schedule editor closes.
    getNvrDiskRecord();
  }

  /** 设置ui */
  private void setUI() {
    // 录像声音
    if (null != mNVR && mNVR.getmNvrDiskRecord() != null && tb_recording_sound != null) {
      NvrDiskRecord nvrDiskRecord = mNVR.getmNvrDiskRecord();
      // 设置录像声音
      tb_recording_sound.setChecked(nvrDiskRecord.audio == 1);
      // 延时录像
      tv_delay_recording.setText(nvrDiskRecord.timeLapseSec + "s");
      // 预录
      tv_pre_recording.setText(nvrDiskRecord.preSec + "s");
      // 设置录像时间段
      timetableview.setRecordingSchedule(nvrDiskRecord.schedule);
    }
  }

  /** 设置nvr硬盘录像配置 */
  public void setNvrDiskRecord() {
    if (null == mNVR || mNVR.getmNvrDiskRecord() == null) {
      return;
    }
    showProgress();
    // Each of the three outcomes only hides the progress indicator. The edited values stay in the
    // record whether the device accepts them or not.
    fosNVRMethodImplToNVR.setNvrDiskRecord(mNVR.getSDKHandler(), new Gson().toJson(mNVR.getmNvrDiskRecord()), new SdkCallback() {
          @Override
          public void onResult(Object obj) {
            hideProgress("");
          }

          @Override
          public void onError(Object obj, int errorCode) {
            hideProgress("");
          }

          @Override
          public void onLoginError(Object obj, int errorCode) {
            hideProgress("");
          }
        });
  }

  /**
   * 同步至所有通道
   */
  private void synchronizetoChannels() {
    if (mNVR == null || mNVR.getmNvrDiskRecord() == null) return;
    showProgress();

    try {
      // The record is serialized with Gson and parsed back into a JSONObject, so that sync=1 can
      // be added to the sent JSON without changing the record object.
      String json = new Gson().toJson(mNVR.getmNvrDiskRecord());
      JSONObject object = new JSONObject(json);
      object.put("sync", 1);
      fosNVRMethodImplToNVR.setNvrDiskRecord(mNVR.getSDKHandler(), object.toString(), new SdkCallback() {
            @Override
            public void onResult(Object obj) {
              ToastUtil.showCenterToast(R.string.s_sync_succeeded);
              hideProgress("");
            }

            @Override
            public void onError(Object obj, int errorCode) {
              ToastUtil.showCenterToast(R.string.s_sync_failed);
              hideProgress("");
            }

            @Override
            public void onLoginError(Object obj, int errorCode) {
              ToastUtil.showCenterToast(R.string.s_sync_failed);
              hideProgress("");
            }
          });
    } catch (JSONException e) {
      // A JSONException is rethrown as an unchecked RuntimeException, so it would end this click
      // handler with a crash instead of a failure toast.
      throw new RuntimeException(e);
    }
  }
}
