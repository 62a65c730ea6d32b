/*
 * Shows and edits a camera's IO alarm settings: whether detection is on, whether an alarm drives
 * the IO output, the trigger interval and the schedule. create takes the camera object from the
 * application cache, and its cached IO config fills the screen at once. Each onResume then fetches
 * the config from the device again and redraws. A toggle tap changes the cached config first and
 * sends it through the SDK wrapper; on error or failure, the callback puts back the old value and
 * restores the toggle. A schedule whose text equals the closed-schedule label shows a warning and
 * forces detection off with a further request.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.IOAlarmConfig;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class IODetectionActivity extends BaseActivity
  implements View.OnClickListener
{
  private final String TAG = "IODetectionActivity";
  /**
   * Shared with the application cache under the global_current_camera key. The config edits below
   * are made on this object, and it is put back in the cache before the interval or schedule
   * screens open.
   */
  private Camera currCam;

  @BindView(R.id.ll_alert_setting)
  View ll_alert_setting;

  @BindView(R.id.tb_detection)
  ToggleButton tb_detection;

  @BindView(R.id.tb_io_output_switch)
  ToggleButton tb_io_output_switch;

  @BindView(R.id.ly_motion_alarm_warning_io)
  View ly_motion_alarm_warning_io;

  @BindView(R.id.tv_triggered_interval)
  TextView tv_triggered_interval;

  @BindView(R.id.tv_schedule_time)
  TextView tv_schedule_time;

  /**
   * Needs a camera with product info; otherwise nothing is fetched and no progress is shown. On
   * success, the screen is redrawn from the camera's own detect config, not from the callback
   * argument.
   */
  private void getDetectionConfig()
  {
    if ((this.currCam != null) && (this.currCam.getProductAllInfo() != null))
    {
      showProgress();
      new FosSDKMethodImpl().getIODetectConfig(this.currCam, new CameraCallback()
      {
        @Override
        public void onError(Object paramObject, int paramInt)
        {
          IODetectionActivity.this.hideProgress();
          if (IODetectionActivity.this.popwindow != null)
            IODetectionActivity.this.popwindow.showMessage(IODetectionActivity.this.ly_include, R.string.failed_get_device_info);
        }

        @Override
        public void onFailure()
        {
          IODetectionActivity.this.hideProgress();
          if (IODetectionActivity.this.popwindow != null)
            IODetectionActivity.this.popwindow.showMessage(IODetectionActivity.this.ly_include, R.string.failed_get_device_info);
        }

        @Override
        public void onSuccess(Object paramObject)
        {
          IODetectionActivity localIODetectionActivity = IODetectionActivity.this;
          localIODetectionActivity.setUIByDetectionConfig(localIODetectionActivity.currCam.getDetectConfig().getIoAlarmConfig());
          String str = CommonUtils.getScheduleText(IODetectionActivity.this, IODetectionActivity.this.currCam.getDetectConfig().getIoAlarmConfig().schedule);
          IODetectionActivity.this.scheduleUnavailable(str);
          // A closed schedule is recognized by comparing localized label text. In that case
          // detection is switched off, which starts a second request before this handler hides its
          // progress.
          if (str.equals(IODetectionActivity.this.getResources().getString(R.string.schedule_close)))
            IODetectionActivity.this.setDetection(false);
          IODetectionActivity.this.hideProgress();
        }
      });
    }
  }

  private void hideProgress()
  {
    hideProgress("");
  }

  /**
   * Draws the cached config straight away, so the screen is filled before the fetch started in
   * onResume completes. Without a cached IO config, only the title is set.
   */
  private void initControl()
  {
    ((TextView)findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.enable_io_detection));
    if ((this.currCam != null) && (this.currCam.getDetectConfig() != null) && (this.currCam.getDetectConfig().getIoAlarmConfig() != null))
    {
      setUIByDetectionConfig(this.currCam.getDetectConfig().getIoAlarmConfig());
      String str = CommonUtils.getScheduleText(this, this.currCam.getDetectConfig().getIoAlarmConfig().schedule);
      scheduleUnavailable(str);
      if (str.equals(getResources().getString(R.string.schedule_close)))
        setDetection(false);
    }
  }

  /**
   * Shows the schedule warning only when the text is exactly the closed-schedule label; any other
   * text hides it.
   */
  private void scheduleUnavailable(String paramString)
  {
    if (paramString.equals(getResources().getString(R.string.schedule_close)))
    {
      this.ly_motion_alarm_warning_io.setVisibility(View.VISIBLE);
      return;
    }
    this.ly_motion_alarm_warning_io.setVisibility(View.GONE);
  }

  /**
   * The enable flag is stored as 1 for on and 0 for off. The old value is saved in j before the
   * change so the callbacks can roll it back.
   */
  private void setDetection(boolean paramBoolean)
  {
    if (this.currCam == null)
      return;
    showProgress();
    final IOAlarmConfig localIOAlarmConfig = this.currCam.getDetectConfig().getIoAlarmConfig();
    final int j = localIOAlarmConfig.enable;
    int i = 0;
    if (paramBoolean)
      i = 1;
    localIOAlarmConfig.enable = i;
    this.currCam.getDetectConfig().getIoAlarmConfig().linkage = CommonUtils.normalizeLinkage(this.currCam.getDetectConfig().getIoAlarmConfig().linkage);
    new FosSDKMethodImpl().setIODetectConfig(this.currCam, new CameraCallback()
    {
      @Override
      public void onError(Object paramObject, int paramInt)
      {
        // Puts back the enable value and the toggle state from before this request.
        localIOAlarmConfig.enable = j;
        IODetectionActivity.this.tb_detection.setChecked(j == 1);
        IODetectionActivity.this.hideProgress();
      }

      @Override
      public void onFailure()
      {
        // Same rollback as onError, for a failure that carries no error code.
        localIOAlarmConfig.enable = j;
        IODetectionActivity.this.tb_detection.setChecked(j == 1);
        IODetectionActivity.this.hideProgress();
      }

      @Override
      public void onSuccess(Object paramObject)
      {
        IODetectionActivity localIODetectionActivity = IODetectionActivity.this;
        localIODetectionActivity.setUIByDetectionConfig(localIODetectionActivity.currCam.getDetectConfig().getIoAlarmConfig());
        IODetectionActivity localIODetectionActivity1 = IODetectionActivity.this;
        // After a successful write, the warning is updated from the schedule, but detection is not
        // forced off here. This path therefore cannot call back into setDetection.
        localIODetectionActivity1.scheduleUnavailable(CommonUtils.getScheduleText(localIODetectionActivity1, localIODetectionActivity1.currCam.getDetectConfig().getIoAlarmConfig().schedule));
        IODetectionActivity.this.hideProgress();
      }
    });
  }

  private void setIOOutputSwitch(boolean paramBoolean)
  {
    if (this.currCam == null)
      return;
    showProgress();
    // j keeps the linkage from before normalizing and bit edits, so a failed request restores the
    // exact original mask.
    final int j = this.currCam.getDetectConfig().getIoAlarmConfig().linkage;
    this.currCam.getDetectConfig().getIoAlarmConfig().linkage = CommonUtils.normalizeLinkage(this.currCam.getDetectConfig().getIoAlarmConfig().linkage);
    // Bit 4 (0x10) of the linkage mask drives the IO output.
    IOAlarmConfig localIOAlarmConfig;
    // Example with a normalized mask of 0x03: turning the output on gives 0x13, and turning it off
    // again subtracts 16 back to 0x03. The subtraction runs only when the bit is set, so turning
    // off a mask that lacks the bit leaves it unchanged instead of borrowing from higher bits.
    if (paramBoolean)
    {
      localIOAlarmConfig = this.currCam.getDetectConfig().getIoAlarmConfig();
      localIOAlarmConfig.linkage |= 0x10;
    }
    else if (CommonUtils.getBit(this.currCam.getDetectConfig().getIoAlarmConfig().linkage, 4) == 1)
    {
      localIOAlarmConfig = this.currCam.getDetectConfig().getIoAlarmConfig();
      localIOAlarmConfig.linkage -= 16;
    }
    new FosSDKMethodImpl().setIODetectConfig(this.currCam, new CameraCallback()
    {
      @Override
      public void onError(Object paramObject, int paramInt)
      {
        // Inverts the switch back to its state before the click. The cached linkage is put back
        // as well.
        IODetectionActivity.this.currCam.getDetectConfig().getIoAlarmConfig().linkage = j;
        IODetectionActivity.this.tb_io_output_switch.setChecked(!IODetectionActivity.this.tb_io_output_switch.isChecked());
        IODetectionActivity.this.hideProgress();
      }

      @Override
      public void onFailure()
      {
        // Same rollback as onError.
        IODetectionActivity.this.currCam.getDetectConfig().getIoAlarmConfig().linkage = j;
        IODetectionActivity.this.tb_io_output_switch.setChecked(!IODetectionActivity.this.tb_io_output_switch.isChecked());
        IODetectionActivity.this.hideProgress();
      }

      @Override
      public void onSuccess(Object paramObject)
      {
        IODetectionActivity localIODetectionActivity = IODetectionActivity.this;
        localIODetectionActivity.setUIByDetectionConfig(localIODetectionActivity.currCam.getDetectConfig().getIoAlarmConfig());
        IODetectionActivity.this.hideProgress();
      }
    });
  }

  /**
   * A null config leaves the controls as they are. When detection is off, the whole alert settings
   * block is hidden and the output switch, interval and schedule text are not updated.
   */
  private void setUIByDetectionConfig(IOAlarmConfig paramIOAlarmConfig)
  {
    if (paramIOAlarmConfig == null)
      return;
    if (paramIOAlarmConfig.enable == 1)
    {
      this.tb_detection.setChecked(true);
      this.ll_alert_setting.setVisibility(View.VISIBLE);
      if (1 == CommonUtils.getBit(paramIOAlarmConfig.linkage, 4))
        this.tb_io_output_switch.setChecked(true);
      else
        this.tb_io_output_switch.setChecked(false);
      // Unsupported intervals fall back to 10; the shown value is the interval plus five seconds.
      int i = paramIOAlarmConfig.triggerInterval;
      if ((i != 0) && (i != 5) && (i != 10) && (i != 25) && (i != 55))
        paramIOAlarmConfig.triggerInterval = 10;
      // Addition runs left to right, so the number is summed before the text is joined. For
      // example, a stored 25 reads as 30 followed by the seconds label. A stored 7 is first
      // rewritten to 10 in the config itself and reads as 15.
      this.tv_triggered_interval.setText(paramIOAlarmConfig.triggerInterval + 5 + getResources().getString(R.string.second));
      this.tv_schedule_time.setText(CommonUtils.getScheduleText(this, paramIOAlarmConfig.schedule));
      return;
    }
    this.tb_detection.setChecked(false);
    this.ll_alert_setting.setVisibility(View.GONE);
  }

  /**
   * Binding has to come after setContentView and before initControl, because initControl writes to
   * the bound views.
   */
  public void create()
  {
    this.currCam = ((Camera)ZendevoApplication.getInstance().getCache("global_current_camera", false));
    setContentView(R.layout.activity_io_detection);
    ButterKnife.bind(this);
    initControl();
  }

  public void destroy()
  {
  }

  /**
   * No ids are listed here; the binding class routes all five clickable views to this method.
   */
  @OnClick
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    default:
      return;
    // A ToggleButton has already flipped when its click arrives, so isChecked gives the state the
    // user asked for.
    case R.id.tb_io_output_switch:
      setIOOutputSwitch(this.tb_io_output_switch.isChecked());
      return;
    case R.id.item_triggered_interval:
      // The camera goes back into the cache so the next screen gets this same object. onResume
      // fetches the config again when the user returns.
      ZendevoApplication.getInstance().putCache("global_current_camera", this.currCam);
      Intent localIntent2 = new Intent(this, TriggerIntervalActivity.class);
      localIntent2.putExtra("alertType", AlertType.IO);
      startActivity(localIntent2);
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      return;
    case R.id.rl_schedule:
      ZendevoApplication.getInstance().putCache("global_current_camera", this.currCam);
      Intent localIntent1 = new Intent(this, AlertCycleActivity2.class);
      localIntent1.putExtra("alertType", AlertType.IO);
      startActivity(localIntent1);
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      return;
    case R.id.btn_navigate_left:
      finish();
      overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
      return;
    // This case has no body and leaves the switch, so only the detection toggle reaches the
    // setDetection call below; every other case returns first.
    case R.id.tb_detection:
    }
    setDetection(this.tb_detection.isChecked());
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  protected void onResume()
  {
    super.onResume();
    getDetectionConfig();
  }
}
