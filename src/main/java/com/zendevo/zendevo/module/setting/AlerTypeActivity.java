/*
 * Lets the user pick the motion alarm type for one channel of the cached base station, with a
 * check mark on the current choice. create inflates and binds the layout and registers with
 * EventBus. It then runs initData, which resolves the station, channel and BpiInfo and either
 * shows the cached MotionDetectConfig1 or fetches it from the device, and initControl, which sets
 * the title. Tapping an option sends the current config back with the new alarm type. On success
 * the type is recorded in the config and the screen closes. destroy undoes the EventBus
 * registration made in create.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.fossdk.sdk.nvr.MotionDetectConfig1;
import com.ivyiot.IvySmart.R;

import parser.MotionConfigParser;

import command.SdkCommand;

import event.EventBus;

public class AlerTypeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.iv_human_detection)
    ImageView mIvHumanDetection;
    @BindView(R.id.iv_activity_detection)
    ImageView mIvActivityDetection;
    /**
     * The station is read from the application cache under "global_current_station". If it is
     * null, the screen shows no config.
     */
    private BaseStation mBaseStation;
    private BaseStationSdkApi mFosNVRMethod;
    private BpiInfo mBpiInfo;
    /**
     * Holds the channel index taken from the "setting_bpi_channel" extra, or -1 when the extra is
     * absent.
     */
    private int mChannelCount;
    /**
     * The motion config of the selected channel. It stays null until it is found cached or
     * fetched, and every send depends on it.
     */
    private MotionDetectConfig1 mDetecConfig;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_alert_type);
        // Views must be bound before initData runs, because initData can call refreshUI, which
        // touches the image views.
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        initData();
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns early and leaves mDetecConfig null when the station or channel is missing. The
     * channel value indexes getBpiInfos() directly, so channel 2 reads getBpiInfos()[2].
     */
    private void initData() {
        mFosNVRMethod = new FosNVRMethodImpl();
        mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache(
                "global_current_station", false);
        if (mBaseStation == null || -1 == mChannelCount) {
            return;
        }
        mBpiInfo = mBaseStation.getBpiInfos()[mChannelCount];
        if (mBpiInfo == null) {
            return;
        }
        // A config already stored on the BpiInfo is reused without asking the device. Otherwise
        // checkConfig fetches it and stores it back on the BpiInfo.
        mDetecConfig = mBpiInfo.getDetecConfig();
        if (mDetecConfig != null) {
            refreshUI();
        } else {
            checkConfig();
        }
    }

    private void initControl() {
        mNavigateTitle
                .setText(getResources().getString(R.string.alarm_setting_alert_type));
        // Repeats the refresh that initData may already have done. refreshUI does nothing while
        // the config is null, so this call has no effect before a fetch returns.
        refreshUI();
    }

    // Alarm type 0 is activity detection, 5 is human detection
    private void refreshUI() {
        // Types 0 and 5 each show exactly one check mark, and any other alarmType hides both. The
        // views are null-checked as well as the config.
        if (null != mDetecConfig && null != mIvActivityDetection && mIvHumanDetection != null) {
            mIvActivityDetection.setVisibility((mDetecConfig.alarmType == 0) ? View.VISIBLE
                    : View.GONE);
            mIvHumanDetection.setVisibility((mDetecConfig.alarmType == 5) ? View.VISIBLE
                    : View.GONE);
        }
    }

    @OnClick({R.id.rl_human_detect, R.id.btn_navigate_left, R.id.rl_activity_detect})
    @Override
    public void onClick(View view) {
        // Back closes the screen with a custom transition, and the two rows map to alarm types 0
        // and 5.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.rl_activity_detect:
                setAlarmType(0);
                break;
            case R.id.rl_human_detect:
                setAlarmType(5);
                break;
        }
    }

    //获取设置信息
    @SdkCommand("getAnbaMotion")
    private void checkConfig() {
        // Asks the device for the channel's motion settings. onError is left empty, so only
        // onFailure shows the user a message.
        mFosNVRMethod.getMotionState(mBaseStation.getSDKHandler(), mChannelCount,
                new BaseStationCallback() {

                    @Override
                    public void onError(Object result, int gatewayCmd) {
                    }

                    @Override
                    public void onFailure(Object result, int errorCode) {
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include,
                                    R.string.failed_to_obtain_info);
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        if (result == null || mBpiInfo == null) {
                            return;
                        }
                        // The device reply is parsed from its string form and cached on mBpiInfo
                        // before the check marks are redrawn.
                        mDetecConfig = MotionConfigParser.parse(result.toString());
                        mBpiInfo.setDetecConfig(mDetecConfig);
                        refreshUI();
                    }
                });
    }

    @SdkCommand("setAnbaMotion")
    public void setAlarmType(final int alarmType) {
        // Uses the same preconditions as initData. When no config exists yet, for example while
        // the fetch is still pending, only a failure message is shown.
        if (mBpiInfo == null || mBaseStation == null || -1 == mChannelCount) {
            return;
        }
        if (null != mDetecConfig) {
            showProgress();
            // The current sensitivity[0], enable flag and schedules are resent alongside the new
            // type, and the config object itself is passed as well.
            mFosNVRMethod.setMotionDetect(mBaseStation.getSDKHandler(),
                    mChannelCount, mDetecConfig.sensitivity[0],
                    mDetecConfig.isEnable, mDetecConfig.schedules,
                    alarmType, mDetecConfig, new BaseStationCallback() {

                        @Override
                        public void onError(Object result, int gatewayCmd) {
                            AlerTypeActivity.this.hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include,
                                        R.string.set_fail);
                            }
                        }

                        @Override
                        public void onFailure(Object result, int errorCode) {
                            AlerTypeActivity.this.hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include,
                                        R.string.set_fail);
                            }
                        }

                        @Override
                        public void onSuccess(Object result) {
                            AlerTypeActivity.this.hideProgress("");
                            // The local config changes only after the device accepts, so a failed
                            // send leaves the old check mark in place. On success the screen
                            // closes instead of redrawing.
                            mDetecConfig.alarmType = alarmType;
                            finish();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        }
                    });
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include,
                        R.string.set_fail);
            }
        }
    }

}
