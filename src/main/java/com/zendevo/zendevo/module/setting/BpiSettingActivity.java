/*
 * Shows and edits the settings of one channel, a BpiInfo, of the BaseStation held in the
 * application cache. A BpiSettingPresenter built with this activity as its view issues the device
 * requests. create binds the views, reads the channel index from the intent, registers the
 * presenter on the EventBus and then asks it for the LED, prompt voice, volume, motion, stream
 * type and firmware state; destroy unregisters it. Clicks go through onClick, which guards on
 * station, channel and BpiInfo, checks the station handle before most navigation and starts a
 * sub-screen that carries the channel index. isRun is true between onResume and onPause and gates
 * the delete dialog.
 */
package com.zendevo.zendevo.module.setting;

import app.dialog.CustomDialog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.io.Serializable;
import java.util.HashMap;

import presenter2.BpiSettingPresenter;

import view.BpiSettingView;

import prefs.AppSettings;

import log.Logger2;

import event.EventBus;

public class BpiSettingActivity extends BaseActivity implements BpiSettingView, View.OnClickListener {
    private String TAG = "BpiSettingActivity";
    @BindView(R.id.btn_navigate_left)
    View mBtnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.ly_bpiInfo)
    View mLyBpiInfo;
    @BindView(R.id.ly_volume_of_bpi)
    View mLyVolumeOfBpi;
    @BindView(R.id.ly_volume_of_bpi_progress)
    View mLyVolumePregress;
    @BindView(R.id.ly_video_setting_bpi)
    View mLyVideoSettingBpi;
    @BindView(R.id.ly_prompt_setting)
    View mLyPromptSetting;
    @BindView(R.id.imgv_firmware_new_bpi)
    ImageView mImgvFirmwareNew;
    @BindView(R.id.ly_firmwareUpgrade_bpi)
    View mLyFirmwareUpgradeBpi;
    @BindView(R.id.ly_delete_bpi)
    View mLyDeleteBpi;
    @BindView(R.id.rl_prompt_seting_led)
    RelativeLayout mPromptLed;
    @BindView(R.id.rl_prompt_seting_voice)
    RelativeLayout mPromptVoice;
    @BindView(R.id.sb_volume)
    SeekBar mSbVolume;
    @BindView(R.id.tvlayout_seekbar_value)
    SeekbarTextView mSeekbarValue;
    @BindView(R.id.tb_status_led)
    ToggleButton mTbLedStatus;
    @BindView(R.id.tb_prompt_voice)
    ToggleButton mTbPromptVoice;

    private float mDensity;
    /**
     * The channel index starts at -1, meaning no channel. Every device action and every navigation
     * checks for -1 before using it.
     */
    private int mChannelCount = -1;
    /**
     * Set in onResume and cleared in onPause, so deleteCamera opens its dialog only while the
     * activity is in the foreground.
     */
    private boolean isRun;
    private BpiInfo mBpiInfo;
    private BpiSettingPresenter mBpiSettingPresenter;
    /**
     * Shared intent extras that hold only the channel index, reused for the info, alarm, video and
     * schedule screens.
     */
    private HashMap<String, Serializable> mParam;
    private BaseStation mBaseStation;

    @Override
    public void create() {
        // Binding must come before initData and initControl, because initControl reads the bound
        // SeekBar, title and toggles.
        setContentView(R.layout.activity_bpi_setting);
        ButterKnife.bind(this);
        // initData has to run first: initControl uses mBaseStation, mChannelCount and the
        // presenter, which are all set there.
        initData();
        initControl();
    }

    @Override
    public void destroy() {
        // The presenter is created only in initData, so this check covers destroy running before
        // create finished.
        if (null != mBpiSettingPresenter) {
            EventBus.getInstance().unregister(mBpiSettingPresenter);
        }
    }

    private void initData() {
        // A missing extra leaves -1, which turns off every station action on this screen.
        mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
        // The station is read from the "global_current_station" entry. The cast fails with
        // ClassCastException if that entry holds another type.
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        if (mBaseStation != null && mChannelCount != -1) {
            // The channel is used directly as an array index, so a value outside getBpiInfos'
            // bounds throws ArrayIndexOutOfBoundsException.
            mBpiInfo = mBaseStation.getBpiInfos()[mChannelCount];
        }
        mBpiSettingPresenter = new BpiSettingPresenter(this);
        // Registered here and unregistered in destroy, so the presenter receives events only while
        // this screen exists.
        EventBus.getInstance().register(mBpiSettingPresenter);
        // Used in deleteCamera to turn 320 dp into pixels; for example, a density of 2.0 gives a
        // 640 px dialog width.
        mDensity = getDensity(this);//获取屏幕密度dpi
        mParam = new HashMap<>();
        mParam.put("setting_bpi_channel", mChannelCount);
    }


    private void initControl() {
        ButterKnife.bind(this);
        mNavigateTitle.setText(this.getResources().getString(R.string.setting));
        // The tint comes from a theme color string. Color.parseColor throws
        // IllegalArgumentException if the string can't be parsed.
        mSbVolume.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
        mSbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // While the user drags, the value bubble is shown and follows the thumb; for
                // example, progress 40 is placed at position 40 with the text "40".
                if (null != mSeekbarValue) {
                    mSeekbarValue.setVisibility(View.VISIBLE);
                    mSeekbarValue.setProgressText(i, i + "");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is sent only when the drag ends, so one gesture gives one request
                // rather than one per progress step.
                if (null != mSeekbarValue) {
                    mSeekbarValue.setVisibility(View.GONE);
                }
                // Without a station or channel the bar still moves, but nothing is sent.
                if (null == mBaseStation || -1 == mChannelCount)
                    return;
                mBpiSettingPresenter.setStreamModeFlag(mBaseStation.getSDKHandler(), mChannelCount, seekBar.getProgress());

            }
        });
        // The seek-bar listener is installed before this check, so the control keeps working even
        // when the state queries below are skipped.
        if (null == mBaseStation || -1 == mChannelCount)
            return;
        // None of these requests returns a value here. The presenter reports back through the
        // BpiSettingView methods of this activity, which update the toggles, the volume bar and
        // the firmware badge.
        mBpiSettingPresenter.getLedEnable(mBaseStation.getSDKHandler(), mChannelCount);
        mBpiSettingPresenter.getPromptVoiceEnable(mBaseStation.getSDKHandler(), mChannelCount);
        mBpiSettingPresenter.getVolume(mBaseStation.getSDKHandler(), mChannelCount);
        mBpiSettingPresenter.getMotionConfig(mBaseStation, mChannelCount);
        mBpiSettingPresenter.getStreamType(mBaseStation, mChannelCount);
        mBpiSettingPresenter.checkFirmwareUpgrade(mBaseStation, mChannelCount);
    }

    @Override
    @OnClick({R.id.ly_bpiInfo, R.id.ly_firmwareUpgrade_bpi, R.id.ly_delete_bpi, R.id.ly_volume_of_bpi, R.id.ly_video_setting_bpi, R.id.tb_status_led, R.id.tb_prompt_voice, R.id.ly_prompt_setting, R.id.tv_alarm, R.id.btn_navigate_left, R.id.ly_power_frequency})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ly_bpiInfo:
                // Each branch repeats the same three-part guard. Without a station, a channel or a
                // BpiInfo, the click is only logged.
                if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
                    // The station is put back under the cache key right before the start, so at
                    // launch the entry holds this activity's station.
                    ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                    ActivityNavigator.startActivity(this, BpiInfoActivity.class, false, mParam, true);
                } else {
                    Logger2.debug(TAG, " station is null");
                }
                break;

            case R.id.tv_alarm:
                if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
                    // When the station handle is invalid, reloginStation shows a message and
                    // returns true, and the click ends there without opening the screen.
                    if (reloginStation()) {
                        return;
                    }
                    ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                    ActivityNavigator.startActivity(this, BpiAlarmSettingActivity.class, false, mParam, true);
                } else {
                    Logger2.debug(TAG, " station is null");
                }
                break;

            case R.id.ly_power_frequency:
                if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
                    if (reloginStation()) {
                        return;
                    }
                    // Unlike the other screens, this one gets new extras that carry the SDK
                    // handler, and the cache entry is not refreshed.
                    HashMap<String, Serializable> params = new HashMap<String, Serializable>();
                    params.put("setting_bpi_channel", mChannelCount);
                    params.put("setting_station_handler", mBaseStation.getSDKHandler());
                    ActivityNavigator.startActivity(this, BpiPowerFrequencyActivity.class, false, params, true);
                } else {
                    Logger2.debug(TAG, " station is null");
                }
                break;

            case R.id.ly_firmwareUpgrade_bpi:
                if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
                    if (reloginStation()) {
                        return;
                    }
                    ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                    HashMap<String, Serializable> param = new HashMap<String, Serializable>();
                    param.put("setting_bpi_channel", mChannelCount);
                    ActivityNavigator.startActivity(this, BpiFirmwareUpgradeActivity.class, false, param, true);
                } else {
                    Logger2.debug(TAG, " station is null");
                }
                break;
            case R.id.ly_video_setting_bpi:
                if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
                    if (reloginStation()) {
                        return;
                    }
                    ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                    ActivityNavigator.startActivity(this, BpiVideoSettingActivity.class, false, mParam, true);
                } else {
                    Logger2.debug(TAG, " station is null");
                }
                break;
            case R.id.ly_volume_of_bpi:
                // Flips the volume panel between shown and gone. The value bubble is made
                // invisible so it appears only once a drag starts.
                mLyVolumePregress.setVisibility(mLyVolumePregress.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mSeekbarValue.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_alarm_setting_schedule:
                if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
                    if (reloginStation()) {
                        return;
                    }
                    ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                    ActivityNavigator.startActivity(this, BpiScheduleActivity.class, false, mParam, true);
                } else {
                    Logger2.debug(TAG, " station is null");
                }
                break;
            case R.id.ly_delete_bpi:
                if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
                    // deleteCamera itself returns without a dialog when isRun is false.
                    deleteCamera();
                } else {
                    Logger2.debug(TAG, " station is null");
                }
                break;

            case R.id.ly_prompt_setting:
                // Each row flips its own visibility, so the two stay in step only when they start
                // in the same state.
                mPromptLed.setVisibility(mPromptLed.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mPromptVoice.setVisibility(mPromptVoice.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                break;
            case R.id.tb_status_led:
                if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
                    // A ToggleButton toggles itself before its click listener runs, so isChecked
                    // already reflects the new state, sent as 1 or 0.
                    int enable = mTbLedStatus.isChecked() ? 1 : 0;
                    mBpiSettingPresenter.setRecordModeFlag(mBaseStation.getSDKHandler(), mChannelCount, enable);
                } else {
                    Logger2.debug(TAG, " station is null");
                }

                break;
            case R.id.tb_prompt_voice:
                if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
                    // As with the LED toggle, the new checked state is sent as 1 when on and 0
                    // when off.
                    int enable = mTbPromptVoice.isChecked() ? 1 : 0;
                    mBpiSettingPresenter.setAlarmModeFlag(mBaseStation.getSDKHandler(), mChannelCount, enable);
                } else {
                    Logger2.debug(TAG, " station is null");
                }

                break;
            case R.id.btn_navigate_left:
                finish();
                // The slide-back animation is set right after finish, so the closing transition
                // uses it.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
        }
    }

    /**
     * Returns true when checkHandle reports the handle unusable. In that case a message is shown
     * on ly_include, the presenter is asked to removeStation, and the caller drops the click.
     * Returns false when the handle is usable.
     */
    private boolean reloginStation() {
        if (!mBaseStation.checkHandle()) {
            popwindow.showMessage(ly_include, R.string.setting_logining_device);
            mBpiSettingPresenter.removeStation(mBaseStation);
            return true;
        }
        return false;
    }

    @Override
    public void onGetStreamType() {

    }

    /**
     * view 删除摄像机结果
     */
    @Override
    public void setDeleteBpiSuccess() {
        // Called after the presenter's delete succeeds. It refreshes the device list, hides the
        // progress shown in deleteCamera and closes this screen.
        CommonUtils.refreshDeviceList();
        hideProgress(0);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void setDeleteBpiFail() {
        // Hides the progress shown when delete was confirmed, and the screen stays open.
        hideProgress(0);
        ToastUtil.showTipToast(this, this.getResources().getString(R.string.general_getusertag_status_fail));
    }

    @Override
    public void setLedEnable(boolean enable) {
        // setChecked does not fire the click listener, so updating the toggle from device state
        // doesn't send a set request back.
        mTbLedStatus.setChecked(enable);
    }

    @Override
    public void setPromptVoiceEnable(boolean enable) {
        mTbPromptVoice.setChecked(enable);
    }

    @Override
    public void onGetMotionConfigSucc() {

    }

    @Override
    public void setVolume(int volume) {
        // setProgress calls onProgressChanged, which shows the bubble, but never
        // onStopTrackingTouch, so the reported volume is not sent back to the device.
        mSbVolume.setProgress(volume);
    }

    @Override
    public void showUpgradeDot() {
        // mBpiInfo is null when no valid channel was given, and then the badge is left as it is.
        if (mImgvFirmwareNew != null && mBpiInfo != null) {
            //判断是否有固件新版本
            if (mBpiInfo.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
                // The badge shows only for HASNEWVERSION; any other firmware state hides it.
                mImgvFirmwareNew.setVisibility(View.VISIBLE);
            } else {
                mImgvFirmwareNew.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setFailUI() {
        popwindow.showMessage(ly_include, R.string.set_fail);
    }

    public void onGetRecordMode() {

    }

    public void onGetRecordAudioStatus() {
    }


    /**
     * @description 展示删除摄像机对话框
     */
    private void deleteCamera() {
        // While paused, no dialog is built.
        if (!isRun) {
            return;
        }
        // The dialog is 320 dp wide and wraps its content in height. Its checkbox starts from the
        // static ActivityStack.deleteFileChecked, so it repeats the last choice.
        final CustomDialog dialog = new CustomDialog.Builder(this).setContentView(R.layout.delete_camera).setWindowSize((int) (320 * mDensity), LayoutParams.WRAP_CONTENT).setViewChecked(R.id.checkBox_delete_file, ActivityStack.deleteFileChecked)//设置显示选择删除存储的录像与截图
                .create();

        dialog.setViewClickListener(R.id.checkBox_delete_file, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckedTextView cv = (CheckedTextView) v;
                // CheckedTextView doesn't toggle on its own, so the handler flips it. It then
                // stores the result in AppSettings and in the static flag, so later dialogs start
                // with the same choice.
                cv.setChecked(!cv.isChecked());
                new AppSettings(BpiSettingActivity.this).setDelHisFile(cv.isChecked());
                ActivityStack.deleteFileChecked = cv.isChecked();
            }
        });
        dialog.setViewClickListener(R.id.delete_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.cancelToast();
                dialog.dismiss();
                if (null != mBaseStation) {
                    // The progress shown here is hidden by setDeleteBpiSuccess or
                    // setDeleteBpiFail.
                    showProgress();
                    mBpiSettingPresenter.deleteBpi(mBaseStation, mChannelCount);
                }
            }
        });
        dialog.setViewClickListener(R.id.delete_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.cancelToast();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void getMotionDetectionFail() {
        // Shows the same failure toast text as setDeleteBpiFail.
        ToastUtil.showTipToast(BpiSettingActivity.this, this.getResources().getString(R.string.general_getusertag_status_fail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here stops deleteCamera from opening a dialog while the activity is
        // not in the foreground.
        isRun = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRun = true;
        onGetMotionConfigSucc();
        onGetStreamType();
        onGetRecordAudioStatus();
        onGetRecordMode();
    }
}
