/*
 * Lets the user pick one of five trigger intervals for a motion, IO or human alert, chosen by the
 * "alertType" intent extra. On create it reads the current interval from the cached camera's
 * matching config, converts it to the radio scale and checks one button. A tap writes the new
 * value into that same config object and sends it through the SDK, closing the screen on success.
 * Motion alerts also log an analytics event. Motion and IO configs store the radio value directly,
 * while the human config stores it plus 5.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;

public class TriggerIntervalActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = TriggerIntervalActivity.class.getSimpleName();
    private Camera currCam;
    /**
     * Interval on the radio scale, where 0, 5, 10, 25 and 55 stand for the 5, 10, 15, 30 and 60
     * second buttons. It stays 0 when no matching config is found.
     */
    private int storeTrigerIntervel;
    /**
     * Read from the intent with MOTION as the default; other types are neither read nor sent by
     * this screen.
     */
    private short alertType;

    @BindView(R.id.rb_secs_5)
    RadioButton rb_secs_5;
    @BindView(R.id.rb_secs_10)
    RadioButton rb_secs_10;
    @BindView(R.id.rb_secs_15)
    RadioButton rb_secs_15;
    @BindView(R.id.rb_secs_30)
    RadioButton rb_secs_30;
    @BindView(R.id.rb_secs_60)
    RadioButton rb_secs_60;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {

    }

    /**
     * Needs currCam and alertType, which is why create sets them before initControl runs.
     */
    private void getStoreTrigerIntervel() {
        if (currCam == null) {
            return;
        }
        if (alertType == AlertType.MOTION) {
            if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
                storeTrigerIntervel = currCam.getDetectConfig().getMotionDetectConfig().triggerInterval;
            }
        } else if (alertType == AlertType.IO_ALARM) {
            if (currCam.getDetectConfig().getIoAlarmConfig() != null) {
                storeTrigerIntervel = currCam.getDetectConfig().getIoAlarmConfig().triggerInterval;
            }
        } else if (alertType == AlertType.HUMAN) {
            if (currCam.getDetectConfig().getHumanDetectConfig() != null) {
                // The human config holds values 5 higher than the radio scale. For example, a
                // stored 15 becomes 10, which checks the 15 second button.
                storeTrigerIntervel = currCam.getDetectConfig().getHumanDetectConfig().triggerInterval - 5;
            }
        }
    }

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.s_triggered_interval);
        getStoreTrigerIntervel();
        // Runs after binding because it checks a bound radio button.
        showNormalIntervel(storeTrigerIntervel);
    }


    /**
     * triggerInterval is on the radio scale. The value goes into the config object on currCam
     * before the request, because the SDK call sends that object. On success the screen closes
     * with the back animation. On failure or error only the progress indicator is hidden and the
     * screen stays open.
     */
    private void setAlertTriggerInterval(final int triggerInterval) {
        if (currCam == null) {
            return;
        }
        if (alertType == AlertType.MOTION) {
            // Only motion alerts log an event, one for each known radio value; any other value
            // logs nothing.
            if (triggerInterval == 0) {
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_5s", null, currCam);    //triggered interval 5 s
            } else if (triggerInterval == 5) {
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_10s", null, currCam);    //triggered interval 10 s
            } else if (triggerInterval == 10) {
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_15s", null, currCam);    //triggered interval 15 s
            } else if (triggerInterval == 25) {
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_30s", null, currCam);    //triggered interval 30 s
            } else if (triggerInterval == 55) {
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_60s", null, currCam);    //triggered interval 60 s
            }

            if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
                showProgress();
                currCam.getDetectConfig().getMotionDetectConfig().triggerInterval = triggerInterval;
                new FosSDKMethodImpl().setMotionDetectConfig(currCam, new CameraCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onError(Object result, int errno) {
                        hideProgress("");
                    }
                });
            }
        } else if (alertType == AlertType.IO_ALARM) {
            if (currCam.getDetectConfig().getIoAlarmConfig() != null) {
                showProgress();
                currCam.getDetectConfig().getIoAlarmConfig().triggerInterval = triggerInterval;
                new FosSDKMethodImpl().setIODetectConfig(currCam, new CameraCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onError(Object result, int errno) {
                        hideProgress("");
                    }
                });
            }
        } else if (alertType == AlertType.HUMAN) {
            if (currCam.getDetectConfig().getHumanDetectConfig() != null) {
                showProgress();
                // Adds 5 to return to the human config's scale, so the 30 second button sends 25 +
                // 5 = 30.
                currCam.getDetectConfig().getHumanDetectConfig().triggerInterval = triggerInterval + 5;
                // Unlike the other two setters, the human setter also receives the config object
                // as an argument.
                new FosSDKMethodImpl().setHumanDetectConfig(currCam, currCam.getDetectConfig().getHumanDetectConfig(), new CameraCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        hideProgress("");
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }

                    @Override
                    public void onError(Object result, int errno) {
                        hideProgress("");
                    }
                });
            }
        }
    }

    /**
     * 显示常规触发间隔
     */
    private void showNormalIntervel(int triggerInterval) {
        // Maps radio values to buttons. Any unknown value, such as 20, checks the 15 second
        // button. A value of 0, which is also what remains when nothing was read, checks the 5
        // second button.
        switch (triggerInterval) {
            case 0:
                rb_secs_5.setChecked(true);
                break;
            case 5:
                rb_secs_10.setChecked(true);
                break;
            case 10:
                rb_secs_15.setChecked(true);
                break;
            case 25:
                rb_secs_30.setChecked(true);
                break;
            case 55:
                rb_secs_60.setChecked(true);
                break;
            default:
                rb_secs_15.setChecked(true);
                break;
        }
    }

    @Override
    public void create() {
        // alertType and currCam are read before initControl, which needs both, and setContentView
        // comes before binding.
        alertType = getIntent().getShortExtra("alertType", AlertType.MOTION);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.trigger_interval_activity);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    @OnClick({R.id.rb_secs_5, R.id.rb_secs_10, R.id.rb_secs_15, R.id.rb_secs_30, R.id.rb_secs_60,
            R.id.btn_navigate_left
    })
    public void onClick(View v) {
        // Each radio tap sends its value right away; there is no separate save step.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.rb_secs_5:
                setAlertTriggerInterval(0);
                break;
            case R.id.rb_secs_10:
                setAlertTriggerInterval(5);
                break;
            case R.id.rb_secs_15:
                setAlertTriggerInterval(10);
                break;
            case R.id.rb_secs_30:
                setAlertTriggerInterval(25);
                break;
            case R.id.rb_secs_60:
                setAlertTriggerInterval(55);
                break;
        }
    }

}
