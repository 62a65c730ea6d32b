/*
 * Lets the user pick an alarm detection sensitivity for the cached current camera and writes the
 * choice to the device. create reads the alert type from the intent and the camera from the
 * application cache, binds the views, and hands off to initControl. initControl hides the two
 * lowest rows for face, PIR and three-level cameras and marks the current level. A row click moves
 * the check mark (except for face alerts) and either sends a face detection CGI command or changes
 * the camera's cached motion, audio or PIR config and pushes it through the SDK. On success the
 * screen closes; on error or failure only the progress dialog is hidden and the user stays on the
 * page.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FaceDetectConfig;
import com.fossdk.sdk.ipc.MotionDetectConfig;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import log.Logger2;

public class AlertSensitivityActivity extends BaseActivity implements
    View.OnClickListener {

  @BindView(R.id.iv_sensitivity_very_low_check)
  ImageView   iv_sensitivity_very_low_check;
  @BindView(R.id.iv_sensitivity_lower_check)
  ImageView   iv_sensitivity_lower_check;
  @BindView(R.id.iv_sensitivity_high_check)
  ImageView   iv_sensitivity_high_check;
  @BindView(R.id.iv_sensitivity_middle_check)
  ImageView   iv_sensitivity_middle_check;
  @BindView(R.id.iv_sensitivity_low_check)
  ImageView   iv_sensitivity_low_check;
  @BindView(R.id.rl_sensitivity_very_low)
  View        rl_sensitivity_very_low;
  @BindView(R.id.rl_sensitivity_lower)
  View        rl_sensitivity_lower;
  @BindView(R.id.rl_sensitivity_high)
  View        rl_sensitivity_high;
  @BindView(R.id.rl_sensitivity_middle)
  View        rl_sensitivity_middle;
  @BindView(R.id.rl_sensitivity_low)
  View        rl_sensitivity_low;
  @BindView(R.id.tv_lowPower_pir_tip)
  TextView    tv_lowPower_pir_tip;
  /**
   * Which detection this screen edits, read from the intent extra; motion when the extra is
   * absent.
   */
  private short     alertType;
  private Camera	currCam;
  /**
   * Level read from the camera config by getStoreSensitivity; it stays 0, which shows as low, when
   * no config supplies a value.
   */
  private int storeSensitivity;
  private final String TAG = AlertSensitivityActivity.class.getSimpleName();
  /**
   * Filled only for face alerts, from the intent; its other settings are sent back unchanged when
   * the sensitivity is set.
   */
  FaceDetectConfig faceDetectConfig;

  @Override
  @OnClick
  public void onClick(View v) {
    // Motion-style level codes are 4 very low, 3 lower, 0 low, 1 middle and 2 high, so the codes
    // do not follow the order of the rows; face alerts use 60, 65 and 70 for low, middle and high
    // instead.
    switch (v.getId()) {
    case R.id.rl_sensitivity_very_low:
      iv_sensitivity_very_low_check.setVisibility(View.VISIBLE);
      iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
      setAlertSensitivity(4);
      break;
    case R.id.rl_sensitivity_lower:
      iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_lower_check.setVisibility(View.VISIBLE);
      iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
      setAlertSensitivity(3);
      break ;
    case R.id.rl_sensitivity_low:
      // For face alerts the check marks are not moved here; the screen closes once the device
      // accepts the new value.
      if (alertType == AlertType.FACE) {
        setFaceDetectConfig(60);
        break;
      }

      iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_low_check.setVisibility(View.VISIBLE);
      iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
      setAlertSensitivity(0);
      break;
    case R.id.rl_sensitivity_middle:

      if (alertType == AlertType.FACE) {
        setFaceDetectConfig(65);
        break;
      }

      iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
      iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
      setAlertSensitivity(1);
      break;
    case R.id.rl_sensitivity_high:

      if (alertType == AlertType.FACE) {
        setFaceDetectConfig(70);
        break;
      }

      iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_high_check.setVisibility(View.VISIBLE);
      setAlertSensitivity(2);
      break;
    // The back button shares this handler through the ButterKnife binding.
    case R.id.btn_navigate_left:
      finish();
      overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void destroy() {
  }

  @Override
  public void create() {
    // Read before setContentView because initControl, called at the end of create, depends on it.
    alertType = getIntent().getShortExtra("alertType", AlertType.MOTION);
    // The current camera comes from the application cache and may be null; the setters and
    // getStoreSensitivity return early in that case.
    currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera",
        false);
    setContentView(R.layout.alert_sensitivity_activity);
    // Binding must follow setContentView, because ButterKnife looks the views up in the inflated
    // layout.
    ButterKnife.bind(this);
    initControl();
  }

  private void initControl() {
    TextView title = (TextView) findViewById(R.id.navigate_title);
    title.setText(R.string.detection_sensitivity);
    // Three-level cameras keep only low, middle and high for sound, motion and smart detection;
    // face and PIR alerts always hide the two lowest rows here as well.
    if((CommonUtils.isThreeLevelSensitivityModel(currCam) || CommonUtils.isThreeLevelSensitivityType(currCam)) &&
        (alertType == AlertType.SOUND || alertType == AlertType.MOTION || alertType == AlertType.SMART_DETECT)) {
        rl_sensitivity_very_low.setVisibility(View.GONE);
        rl_sensitivity_lower.setVisibility(View.GONE);
    } else if (alertType == AlertType.FACE || alertType == AlertType.PIR) {
        rl_sensitivity_very_low.setVisibility(View.GONE);
        rl_sensitivity_lower.setVisibility(View.GONE);
    }
    if (alertType == AlertType.FACE) {
      // Face sensitivity is taken from the config passed in the intent, not from the cached
      // camera.
      faceDetectConfig = (FaceDetectConfig) getIntent().getSerializableExtra("faceDetectConfig");
      uiDeviceFaceSensitivity(faceDetectConfig);
    } else {
      // storeSensitivity must be filled before showMotion reads it.
      getStoreSensitivity();
      showMotion(storeSensitivity);
    }
    // The low-power tip appears only for cameras that CommonUtils reports as low-power devices.
    if (CommonUtils.isLowPowerDevice(currCam)) {
      tv_lowPower_pir_tip.setVisibility(View.VISIBLE);
    } else {
      tv_lowPower_pir_tip.setVisibility(View.GONE);
    }
  }

    public void setFaceDetectConfig(final int sensitivity) {

        // Returns before showProgress, so no dialog is left open when there is nothing to send.
        if (currCam == null || faceDetectConfig == null) { return; }

        showProgress();

        // Every face setting except sensitivity is copied from the config the screen was opened
        // with, so only the sensitivity changes on the device.
        String str = "cmd=setFaceDetectConfig"
                + "&isEnable=" + faceDetectConfig.isEnable
                + "&isTrackEnable=" + faceDetectConfig.isTrackEnable
                + "&sensitivity=" + sensitivity
                + "&linkage=" + faceDetectConfig.linkage
                + "&snapInterval=" + faceDetectConfig.snapInterval
                + "&triggerInterval=" + faceDetectConfig.triggerInterval
                + "&reserve=" + faceDetectConfig.reserve;

        FosSDKMethodImpl fosSDKMethodImpl = new FosSDKMethodImpl();
        fosSDKMethodImpl.doCgi(currCam, str, new CameraCallback() {
            @Override
            public void onSuccess(Object object) {
                Logger2.debug("", "setFaceDetectConfig" + object.toString());
                hideProgress ("");
                // On success the screen closes with the same slide-out animation as the back
                // button.
                finish();
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
            }

            @Override
            public void onError(Object object, int code) {
                // Errors and failures only hide the progress dialog; the user stays on the page
                // and the check marks are left as they were.
                hideProgress ("");
            }

            @Override
            public void onFailure() {
                hideProgress ("");
            }
        });
    }

  /**
   * 根据灵敏度显示对应的选中标记
   */
  private void showMotion(int sensitivity) {

      // Values outside 0 to 4 leave every check mark as the layout set it.
      if (4 == sensitivity) {
        iv_sensitivity_very_low_check.setVisibility(View.VISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
      } else if (3 == sensitivity) {
          iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_lower_check.setVisibility(View.VISIBLE);
          iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
      } else if (0 == sensitivity) {
        iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_low_check.setVisibility(View.VISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
      } else if (1 == sensitivity) {
        iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
      } else if (2 == sensitivity) {
        iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.VISIBLE);
      }
  }

  /**
   * 得到当前 报警类型对应的灵敏度
   */
  private void getStoreSensitivity() {
    if (null == currCam)
      return;
    // Only motion, sound and PIR read a stored value; for other types storeSensitivity keeps its
    // default.
    if (alertType == AlertType.MOTION) {
      if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
        if (currCam.getDetectConfig().getMotionDetectConfig().area_object != null) {
          MotionDetectConfig.AreaInfo[] areaInfos = currCam.getDetectConfig().getMotionDetectConfig().area_object;
          // The first enabled area's sensitivity is used; when no area is enabled, choose stays 0
          // and the first area is read. For example, with areas enabled as 0, 1, 1 the loop stops
          // at i = 1.
          int choose = 0;
          for (int i = 0; i < areaInfos.length; i++) {
              if (areaInfos[i].enable == 1){
                  choose = i;
                  break;
              }
          }
          storeSensitivity = areaInfos[choose].sensitivity;
        } else if (currCam.getDetectConfig().getMotionDetectConfig().area_array != null) {
          storeSensitivity = currCam.getDetectConfig().getMotionDetectConfig().sensitivity;
        }
      }
    } else if (alertType == AlertType.SOUND) {
      if (currCam.getDetectConfig().getAudioDetectConfig() != null) {
        storeSensitivity = currCam.getDetectConfig().getAudioDetectConfig().sensitivity;
      }
    } else if (alertType == AlertType.PIR) {
      if (currCam.getDetectConfig().getMotionPIRDetectConfig() != null) {
        storeSensitivity = currCam.getDetectConfig().getMotionPIRDetectConfig().sensitivity;
      }
    }
  }

  private void uiDeviceFaceSensitivity(FaceDetectConfig config) {
    if (null == config){
        return;
    }
    // Only the three face rows are touched; any value other than 60, 65 or 70 leaves the marks as
    // they were.
    switch (config.sensitivity) {
      case 70:
          iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_high_check.setVisibility(View.VISIBLE);
          break;

      case 65:
          iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
          iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
          break;

      case 60:
          iv_sensitivity_low_check.setVisibility(View.VISIBLE);
          iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
          break;

      default:
        break;
    }
  }

  /**
   * 设置当前报警类型的灵敏度并保存到设备
   */
  private void setAlertSensitivity(final int sensitivity) {
    if (null == currCam) {
      return;
    }
    // Only motion, sound and PIR are handled; any other alert type, such as smart detection,
    // returns without sending anything.
    if (alertType == AlertType.MOTION) {
      // Levels 3 and 4 log no analytics event.
      if ((sensitivity == 0) || (sensitivity == 60)) {
        AnalyticsTracker.getInstance().logCameraEvent("al_tmb_sen_Low", null, currCam);
      } else if ((sensitivity == 1) || (sensitivity == 65)) {
        AnalyticsTracker.getInstance().logCameraEvent("al_tmb_sen_med", null, currCam);
      } else if ((sensitivity == 2) || (sensitivity == 70)) {
        AnalyticsTracker.getInstance().logCameraEvent("al_tmb_sen_hig", null, currCam);
      }

      // Checked before showProgress, so no dialog is left open when the config is missing.
      if (null == currCam.getDetectConfig().getMotionDetectConfig()) {
        return;
      }

      showProgress();

      // area_array takes priority and gets a single top-level value; otherwise every area in
      // area_object receives the same value. The cached config is changed before the call and is
      // not restored if the call fails.
      if (currCam.getDetectConfig().getMotionDetectConfig().area_array != null) {
        currCam.getDetectConfig().getMotionDetectConfig().sensitivity = sensitivity;
      } else if (currCam.getDetectConfig().getMotionDetectConfig().area_object != null) {
        for (int i=0; i<currCam.getDetectConfig().getMotionDetectConfig().area_object.length; i++) {
          currCam.getDetectConfig().getMotionDetectConfig().area_object[i].sensitivity = sensitivity;
        }
      }

      FosSDKMethodImpl sdkMethodImpl = new FosSDKMethodImpl();
      // The SDK call sends the whole cached motion config that was just changed in place.
      sdkMethodImpl.setMotionDetectConfig(currCam, new CameraCallback() {
        @Override
        public void onSuccess(Object object) {
          hideProgress("");
          finish();
          overridePendingTransition(R.anim.in_from_left,
                  R.anim.out_to_right);
        }

        @Override
        public void onError(Object object, int code) {
          hideProgress("");
        }

        @Override
        public void onFailure() {
          hideProgress("");
        }
      });
    } else if (alertType == AlertType.SOUND) {
      // Levels 3 and 4 log no event for sound either.
      if (sensitivity == 0) {
        AnalyticsTracker.getInstance().logCameraEvent("al_sou_sen_Low", null, currCam);
      } else if (sensitivity == 1) {
        AnalyticsTracker.getInstance().logCameraEvent("al_sou_sen_med", null, currCam);
      } else if (sensitivity == 2) {
        AnalyticsTracker.getInstance().logCameraEvent("al_sou_sen_hig", null, currCam);
      }

      if (null == currCam.getDetectConfig().getAudioDetectConfig()) {
        return;
      }

      showProgress();

      // The cached audio config is changed before the call, as for motion, and keeps the new value
      // if the call fails.
      currCam.getDetectConfig().getAudioDetectConfig().sensitivity = sensitivity;

      FosSDKMethodImpl sdkMethodImpl = new FosSDKMethodImpl();
      sdkMethodImpl.setAudioDetectConfig(currCam, new CameraCallback() {
        @Override
        public void onSuccess(Object object) {
          hideProgress("");
          finish();
          overridePendingTransition(R.anim.in_from_left,
                  R.anim.out_to_right);
        }

        @Override
        public void onError(Object object, int code) {
          hideProgress("");
        }

        @Override
        public void onFailure() {
          hideProgress("");
        }
      });
    } else if (alertType == AlertType.PIR) {
      // PIR logs no analytics event and only checks that its config exists before sending.
      if (null == currCam.getDetectConfig().getMotionPIRDetectConfig()) {
        return;
      }

      showProgress();

      // PIR keeps a single sensitivity value, written into the cached config before the SDK call.
      currCam.getDetectConfig().getMotionPIRDetectConfig().sensitivity = sensitivity;

      FosSDKMethodImpl sdkMethodImpl = new FosSDKMethodImpl();
      sdkMethodImpl.setMotionPirDetectConfig(currCam, new CameraCallback() {
        @Override
        public void onSuccess(Object object) {
          hideProgress("");
          finish();
          overridePendingTransition(R.anim.in_from_left,
                  R.anim.out_to_right);
        }

        @Override
        public void onError(Object object, int code) {
          hideProgress("");
        }

        @Override
        public void onFailure() {
          hideProgress("");
        }
      });
    }
  }
}
