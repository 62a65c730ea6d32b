/*
 * Third wizard page: the user picks full-time, scheduled or no motion detection. On Next it writes
 * the stream quality and motion settings to the station, then goes to step four or back to the
 * live view. create reads the station, image quality and alarm type, then starts two asynchronous
 * calls. One fetches the motion config into mConfig. The other checks for a free service and sets
 * mSerialinfo and needActive. If mConfig has not arrived when Next is pressed, setMotionDetection
 * fetches it first. Each success, failure or error callback of those writes hides progress and
 * calls goahead, so the result of a write does not stop the wizard.
 */
package com.zendevo.zendevo.module.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.ImageQuality;
import com.zendevo.zendevo.entity.basestation.Serialinfo;
import com.fossdk.sdk.nvr.MotionDetectConfig1;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import parser.MotionConfigParser;

import request.CheckFreeServiceRequest;
import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class SettingWizardStep3Activity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    @BindView(R.id.iv_setting_wizard_bg)
    ImageView mIvSettingWizardBg;

    @BindView(R.id.iv_best_video)
    ImageView mIvBestVideo;

    @BindView(R.id.iv_optimized)
    ImageView mIvOptimized;

    @BindView(R.id.iv_best_battey_life)
    ImageView mIvBestBatteyLife;

    /**
     * Alarm type from step two, or -1 if the extra is missing; it is sent unchanged in
     * setMotionDetect.
     */
    private int mAlarmType;
    /**
     * Full time is the default selection and is drawn in initControl before any tap.
     */
    private int mMode = FULL_TIME_MODE;

    /**
     * Mode values shared by showSchedule and writeMotionSchedule. An unknown mode changes no UI, and
     * writeMotionSchedule writes 0 for it, the same as CLOSE.
     */
    public static final int FULL_TIME_MODE = 0;
    public static final int SCHEDULE_MODE = 1;
    public static final int CLOSE = 2;

    private BaseStation mBaseStation;
    private FosNVRMethodImpl mFosNVRMethod;

    private ImageQuality mImageQuality;
    /**
     * Stays null until a getMotionState call returns a non-null result; writeMotionSchedule edits
     * its schedules array in place.
     */
    private MotionDetectConfig1 mConfig;

    /**
     * Set to true only by a free-service check that returns a non-null body; goahead reads it to
     * choose the next screen.
     */
    private boolean needActive;
    /**
     * Filled together with needActive and passed to step four.
     */
    private Serialinfo mSerialinfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_setting_wizard3);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        mNavigateTitle.setText(getString(R.string.setting_wizard_tittle));
        mBaseStation = ActivityStack.currentStation;
        mImageQuality = (ImageQuality) getIntent().getSerializableExtra(Constant.EXTRA_IMAGE_QUALITY);
        // Defaults to -1 when step two did not send an alarm type.
        mAlarmType = getIntent().getIntExtra(Constant.EXTRA_ALARM_TYPE, -1);
        mFosNVRMethod = new FosNVRMethodImpl();
        showSchedule(mMode);
        // The two requests run side by side and only fill fields when they answer; neither changes
        // the screen.
        getMotionDetection();
        getFreeService();
    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_setting_wizard_next:
                // Uses the mode currently selected, which is full time if the user never tapped a
                // row.
                setMotionDetection(mMode);
                break;
            case R.id.rl_full_time:
                mMode = FULL_TIME_MODE;
                showSchedule(mMode);
                break;
            case R.id.rl_schedule_mode:
                mMode = SCHEDULE_MODE;
                showSchedule(mMode);
                break;
            case R.id.rl_schedule_close:
                mMode = CLOSE;
                showSchedule(mMode);
                break;
        }
    }

    /**
     * Shows one of three icons and swaps the background drawable; a mode outside the three
     * constants leaves the screen unchanged.
     */
    public void showSchedule(int mode) {

        switch (mode) {
            case FULL_TIME_MODE:
                mIvBestBatteyLife.setVisibility(View.GONE);
                mIvOptimized.setVisibility(View.GONE);
                mIvBestVideo.setVisibility(View.VISIBLE);
                mIvSettingWizardBg.setBackgroundResource(R.drawable.schedule_full_time);
                break;
            case SCHEDULE_MODE:
                mIvBestBatteyLife.setVisibility(View.GONE);
                mIvOptimized.setVisibility(View.VISIBLE);
                mIvBestVideo.setVisibility(View.GONE);
                mIvSettingWizardBg.setBackgroundResource(R.drawable.schedule_mode);
                break;
            case CLOSE:
                mIvBestBatteyLife.setVisibility(View.VISIBLE);
                mIvOptimized.setVisibility(View.GONE);
                mIvBestVideo.setVisibility(View.GONE);
                mIvSettingWizardBg.setBackgroundResource(R.drawable.schedule_close);
                break;
            default:
                break;

        }


    }

    @Override
    public void destroy() {

    }

    private void getMotionDetection() {
        // Without a station mConfig stays null; setMotionDetection returns early in the same case.
        if (mBaseStation == null) return;
        mFosNVRMethod.getMotionState(mBaseStation.getSDKHandler(), -1, new BaseStationCallback() {
            @Override
            public void onSuccess(Object object) {
                // A null result leaves mConfig null, so Next will try the fetch again.
                if (object == null) {
                    return;
                }
                // The SDK result is parsed from its string form.
                MotionDetectConfig1 config1 = MotionConfigParser.parse(object.toString());
                mConfig = config1;

            }

            @Override
            public void onFailure(Object obj, int errorCode) {
            }

            @Override
            public void onError(Object obj, int errorCode) {
            }
        });
    }

    // Maps the summed schedule slots to a mode: all slots set, some set, or none.
    private int getScheduleMode(long[] schedules) {
        long sum = 0L;
        for (long schedule : schedules) {
            sum += schedule;
        }
        // Example: a sum above this constant, a sum of zero, or a negative sum all fall through to
        // CLOSE.
        if (sum == 1970324836974585L) {
            return FULL_TIME_MODE;
        }
        if (sum < 1970324836974585L && sum > 0L) {
            return SCHEDULE_MODE;
        }
        return CLOSE;
    }


    public void setMotionDetection(final int mode) {
        if (mBaseStation == null) return;
        // The progress indicator stays up until one of the callbacks below calls hideProgress.
        showProgress();
        // The null callback means the result of the quality write is not awaited; the motion write
        // goes ahead regardless.
        mFosNVRMethod.setStreamQuality(mBaseStation.getSDKHandler(), -1, 0, mImageQuality, null);
        // writeMotionSchedule reads schedules, sensitivity and isEnable from mConfig, so the config must
        // be fetched first when it is missing.
        if (mConfig == null) {
            mFosNVRMethod.getMotionState(mBaseStation.getSDKHandler(), -1, new BaseStationCallback() {
                @Override
                public void onSuccess(Object object) {
                    // With no config there is nothing to edit, so the wizard moves on without
                    // writing motion settings.
                    if (object == null) {
                        hideProgress(0);
                        goahead();
                        return;
                    }
                    MotionDetectConfig1 config1 = MotionConfigParser.parse(object.toString());
                    mConfig = config1;
                    writeMotionSchedule(mode);
                }

                @Override
                public void onFailure(Object obj, int errorCode) {
                    hideProgress(0);
                    goahead();
                }

                @Override
                public void onError(Object obj, int errorCode) {
                    hideProgress(0);
                    goahead();
                }
            });
        } else {
            writeMotionSchedule(mode);
        }
    }

    private void writeMotionSchedule(final int mode) {
        // The same array object as mConfig.schedules, so the loop edits the config in place, and
        // the reassignment below stores that same reference.
        long[] schedule = mConfig.schedules;
        // Per-day schedule bitmask written to every entry.
        long value = 0;
        // A mode outside the three cases keeps the value 0 set above.
        switch (mode) {
            case SCHEDULE_MODE:
                value = 0xF01FFFFE0FFFL;
                break;
            case FULL_TIME_MODE:
                value = 0xFFFFFFFFFFFFL;
                break;
            case CLOSE:
                value = 0x0L;
                break;
        }

        // Every entry receives the same value; the number of entries comes from the parsed config.
        for (int i = 0, len = schedule.length; i < len; i++) {
            schedule[i] = value;
        }
        mConfig.schedules = schedule;
        // In this case the local schedules have already been changed, but nothing is sent.
        if (mBaseStation == null) return;
        // Only the first sensitivity entry is sent, so the parsed array must not be empty; the
        // enable flag is passed through as fetched.
        mFosNVRMethod.setMotionDetect(mBaseStation.getSDKHandler(), -1, mConfig.sensitivity[0], mConfig.isEnable, schedule, mAlarmType, mConfig, new BaseStationCallback() {
            @Override
            public void onSuccess(Object object) {
                hideProgress(0);
                goahead();
            }

            @Override
            public void onFailure(Object obj, int errorCode) {
                hideProgress(0);
                goahead();
            }

            @Override
            public void onError(Object obj, int errorCode) {
                hideProgress(0);
                goahead();
            }
        });
    }


    private void goahead() {
        // Read when the write finishes, so if the free-service check has not answered by then the
        // wizard returns to the live view.
        if (needActive) {
            Map<String, Serializable> params = new HashMap<>();
            // This key must match the one SettingWizardStep4Activity reads.
            params.put("serialinfo", mSerialinfo);
            ActivityNavigator.startActivity(this, SettingWizardStep4Activity.class, false, params, true);
        } else {
            // the live view that opened the wizard is still open under it: the wizard closes down to it
            startActivity(new Intent(this, BpiLiveVideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            // Finishing here removes this step from the back stack above the live view.
            finish();
        }
    }

    public void getFreeService() {
        if (mBaseStation == null) return;
        // The request is keyed by the station's MAC address.
        CheckFreeServiceRequest callback = new CheckFreeServiceRequest(mBaseStation.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object o) {
                // A null body leaves needActive false, so the wizard skips step four.
                if (o == null) {
                    return;
                }
                // The cast assumes the request parses its body into a Serialinfo.
                mSerialinfo = (Serialinfo) o;
                needActive = true;
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int code, String msg) {

            }
        }, callback).build(), "check_free_service");
    }


}
