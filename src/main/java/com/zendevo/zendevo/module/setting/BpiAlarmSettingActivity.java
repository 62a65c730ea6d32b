/*
 * Shows a summary of the alarm settings for one channel of a base station and opens an editor
 * screen for each setting. On create it reads the channel index from the intent and the station
 * from the application cache. It then sends three asynchronous SDK queries: motion detection,
 * record audio and record mode. Each success callback stores its result on the station's BpiInfo
 * for that channel and redraws the matching rows. onResume redraws from the cached data, and each
 * click checks state and the SDK handle before it re-caches the station and starts a child screen
 * with the channel index.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.common.userwidget.SettingSelectItem;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.RecordMode;
import com.fossdk.sdk.nvr.MotionDetectConfig1;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import parser.MotionConfigParser;

import log.Logger2;

import command.SdkCommand;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BpiAlarmSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;


    @BindView(R.id.rl_alarm_setting_sensitivity)
    SettingSelectItem mTvAlarmSensitivity;
    @BindView(R.id.rl_alarm_setting_schedule)
    SettingSelectItem mTvSchedule;
    @BindView(R.id.rl_alarm_setting_type)
    SettingSelectItem mTvAlarmType;
    @BindView(R.id.rl_alarm_setting_record_setting)
    SettingSelectItem mTvRecordSetting;
    @BindView(R.id.rl_alarm_setting_audio)
    SettingSelectItem mTvAlamrmAudio;


    /**
     * SDK facade used by all three queries; it is created in initControl, so initControl must run
     * before initBpiSettingView.
     */
    private BaseStationSdkApi _fosNVRMethod;

    /**
     * Index into the station's BpiInfo array. -1 means the intent carried no channel, and every
     * guard below then treats the screen as having nothing to load or open.
     */
    private int mChannelCount = -1;
    private BaseStation mBaseStation;
    private BpiInfo mBpiInfo;

    /**
     * Extras handed to every child screen. It holds only the channel index, under the same key
     * this screen read it from.
     */
    private HashMap<String, Serializable> mParam;

    @Override
    public void create() {
        // The views must be bound before the queries start, because the query callbacks write into
        // those views.
        setContentView(R.layout.bpi_alarm_setting_view);
        initControl();
        initBpiSettingView();
    }

    @Override
    public void destroy() {

    }


    private void initControl() {
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.setting_alarm_settings);

        _fosNVRMethod = new FosNVRMethodImpl();
    }

    private void initBpiSettingView() {
        mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
        // The station is shared through the application cache and is not passed in the intent; a
        // missing entry leaves it null and disables loading and navigation.
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        if (mBaseStation != null && mChannelCount != -1) {
            // Stays null when the station or channel is missing, and the click guards then reject
            // every row.
            mBpiInfo = mBaseStation.getBpiInfos()[mChannelCount];
        }

        mParam = new HashMap<>();
        mParam.put("setting_bpi_channel", mChannelCount);

        // Results arrive later through the callbacks, so the rows first show only what onResume
        // drew from the existing cached data.
        if (mBaseStation != null && mChannelCount != -1) {
            getMotionDetectionConfig(mBaseStation, mChannelCount);
            getRecordAudioStatus(mBaseStation, mChannelCount);
            getRecordDurationMode(mBaseStation, mChannelCount);
        }
    }

    @Override
    protected void onResume() {
        // Redrawing on each resume picks up values changed by a child screen, which edits the same
        // station object it gets from the cache.
        super.onResume();
        onGetMotionConfigSucc();
        onGetRecordAudioStatus();
        onGetRecordMode();
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.rl_alarm_setting_sensitivity, R.id.rl_alarm_setting_schedule, R.id.rl_alarm_setting_type,
            R.id.rl_alarm_setting_record_setting, R.id.rl_alarm_setting_audio})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.rl_alarm_setting_sensitivity:
                // All rows share this guard: a missing station, channel or BpiInfo is logged and
                // the click is ignored.
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    Logger2.warn("", " station is null");
                    return;
                }
                // True here means the station handle check failed, and the click is then dropped
                // with no message.
                if (reloginStation()) {
                    return;
                }
                // Puts the station back under the shared key so the child screen reads this same
                // object.
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                ActivityNavigator.startActivity(this, BpiSensitivityActivity.class, false, mParam, true);

                break;
            case R.id.rl_alarm_setting_schedule:
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    Logger2.warn("", " station is null");
                    return;
                }
                if (reloginStation()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                ActivityNavigator.startActivity(this, BpiScheduleActivity.class, false, mParam, true);

                break;
            case R.id.rl_alarm_setting_type:
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    Logger2.warn("", " station is null");
                    return;
                }

                if (reloginStation()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                ActivityNavigator.startActivity(this, AlerTypeActivity.class, false, mParam, true);

                break;
            case R.id.rl_alarm_setting_record_setting:
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    Logger2.warn("", " station is null");
                    return;
                }
                if (reloginStation()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                ActivityNavigator.startActivity(this, RecordModeSettingActivity.class, false, mParam, true);
                break;
            case R.id.rl_alarm_setting_audio:
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    Logger2.warn("", " station is null");
                    return;
                }
                if (reloginStation()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                ActivityNavigator.startActivity(this, BpiRecordAudioSwitchActivity.class, false, mParam, true);

                break;
            case R.id.rl_video_setting_bpi_detail:

                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    Logger2.warn("", " station is null");
                    return;
                }
                if (reloginStation()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                ActivityNavigator.startActivity(this, ImageQualityActivity.class, false, mParam, true);
                break;
        }
    }

    /**
     * Returns true when checkHandle reports false. It relies on the click guards having already
     * ensured that mBaseStation is non-null.
     */
    private boolean reloginStation() {
        if (!mBaseStation.checkHandle()) {
            return true;
        }
        return false;
    }

    /**
     * Sends the motion query for one channel. On a non-null result it parses the result's string
     * form and stores the config on that channel. Failure, error and null results are ignored, so
     * the rows keep their previous text.
     */
    @SdkCommand("getAnbaMotion")
    public void getMotionDetectionConfig(final BaseStation station, final int channel) {

        _fosNVRMethod.getMotionState(station.getSDKHandler(), channel, new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    MotionDetectConfig1 detecConfig = MotionConfigParser.parse(result.toString());
                    // Writes through the station that was passed in, which is mBaseStation, so
                    // onGetMotionConfigSucc reads the config back from the same place.
                    station.getBpiInfos()[channel].setDetecConfig(detecConfig);
                    onGetMotionConfigSucc();
                }
            }

            @Override
            public void onFailure(Object data, int error) {

            }

            @Override
            public void onError(Object data, int timeout) {

            }
        });
    }

    /**
     * Reads the isEnable integer for the channel. A missing or null key, or a parse error, leaves
     * the stored status unchanged.
     */
    @SdkCommand("getAudioEnableState")
    public void getRecordAudioStatus(final BaseStation station, final int channel) {

        _fosNVRMethod.getAudioEnableState(station.getSDKHandler(), channel, new BaseStationCallback() {

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    JSONObject json = (JSONObject) result;
                    int status = 0;
                    if (!json.isNull("isEnable")) {
                        try {
                            status = json.getInt("isEnable");
                            station.getBpiInfos()[channel].setRecordAudioStatus(status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Runs even when nothing was stored, and then simply redraws the audio row
                    // from the old status.
                    onGetRecordAudioStatus();
                }
            }

            @Override
            public void onFailure(Object result, int error) {

            }

            @Override
            public void onError(Object result, int timeout) {

            }
        });
    }

    /**
     * Builds a new RecordMode from the optional duration and mode keys. If the mode lookup throws,
     * the duration already set is kept. The object always replaces the channel's record mode, even
     * when both keys are absent.
     */
    @SdkCommand("getRecordMode")
    public void getRecordDurationMode(final BaseStation station, final int channel) {
        _fosNVRMethod.getRecordMode(station.getSDKHandler(), channel, new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    RecordMode mode = new RecordMode();
                    JSONObject json = (JSONObject) result;

                    try {
                        if (!json.isNull("duration")) {
                            mode.setDuration(json.getInt("duration"));
                        }
                        if (!json.isNull("mode")) {
                            mode.setMode(json.getInt("mode"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    station.getBpiInfos()[channel].setRecordMode(mode);
                    onGetRecordMode();
                }
            }

            @Override
            public void onFailure(Object data, int error) {

            }

            @Override
            public void onError(Object data, int timeout) {

            }
        });

    }

    /**
     * Returns early until a motion config exists for the channel, for example when onResume runs
     * before the query has replied.
     */
    public void onGetMotionConfigSucc() {
        if (mBaseStation == null || mChannelCount == -1 || mBaseStation.getBpiInfos()[mChannelCount].getDetecConfig() == null) {
            return;
        }

        MotionDetectConfig1 config1 = mBaseStation.getBpiInfos()[mChannelCount].getDetecConfig();


        if (config1.sensitivity != null) {
            // Only the first sensitivity entry is shown: 0 is low, 1 is medium and 2 is high. Any
            // other value leaves the row text unchanged.
            switch (config1.sensitivity[0]) {
                case 0:
                    mTvAlarmSensitivity.setItemValue(getString(R.string.alarm_setting_low));
                    break;
                case 1:
                    mTvAlarmSensitivity.setItemValue(getString(R.string.alarm_setting_medium));
                    break;
                case 2:
                    mTvAlarmSensitivity.setItemValue(getString(R.string.alarm_setting_high));
                    break;
            }
        }


        //获取布防信息
        if (config1.schedules != null) {
            mTvSchedule.setItemValue(getScheduleMode(config1.isEnable, config1.schedules));
        }

        // Only types 0 (activity) and 5 (human) have labels; any other type leaves the row as it
        // was.
        if (config1.alarmType == 0) {
            mTvAlarmType.setItemValue(getString(R.string.alarm_setting_activity_detection));
        } else if (config1.alarmType == 5) {
            mTvAlarmType.setItemValue(getString(R.string.alarm_setting_human_detection));
        }

    }


    /**
     * When the feature is disabled the result is "closed". Otherwise the schedule words are summed
     * and the sum is compared with a fixed constant: equal gives full time, anything strictly
     * between 0 and the constant gives scheduled, and everything else gives closed. For example,
     * {0, 0} sums to 0 and gives closed, and an empty array behaves the same way. A sum that wraps
     * negative also gives closed.
     */
    private String getScheduleMode(int modeEnable, long[] schedules) {

        if (modeEnable == 0) {
            return getString(R.string.schedule_close);
        } else {
            long schedule = 0;
            for (int i = 0; i < schedules.length; i++) {
                schedule += schedules[i];
            }

            if (schedule == 1970324836974585L) {
                return getString(R.string.full_time_mode);
            } else if ((schedule < 1970324836974585L) && (schedule > 0)) {
                return getString(R.string.schedule_mode);
            } else {
                return getString(R.string.schedule_close);
            }
        }
    }

    /**
     * Reads the BpiInfo captured at start, not a fresh lookup, and draws nothing until a record
     * mode has been stored.
     */
    public void onGetRecordMode() {
        if (mBpiInfo != null && mBpiInfo.getRecordMode() != null) {
            mTvRecordSetting.setItemValue(getRecordModeString(mBpiInfo.getRecordMode().getMode()));
        }
    }

    public void onGetRecordAudioStatus() {
        if (mBpiInfo != null) {
            mTvAlamrmAudio.setItemValue(getRecordAudioString(mBpiInfo.getRecordAudioStatus()));
        }
    }

    /**
     * Mode 0 maps to the first label; every other value, including negatives, maps to the second.
     */
    private String getRecordModeString(int mode) {
        return getString(mode == 0 ? R.string.record_duration_mode_1 : R.string.record_duration_mode_2);
    }

    /**
     * 0 means disabled and 1 means enabled; any other status returns an empty string, which is
     * then set as the row value.
     */
    private String getRecordAudioString(int status) {
        switch (status) {
            case 0:
                return getString(R.string.alarm_setting_audio_disable);
            case 1:
                return getString(R.string.alarm_setting_audio_enable);
        }

        return "";
    }
}
