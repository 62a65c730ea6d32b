/*
 * Lets the user pick a low, mid or high motion detection sensitivity for one channel of the
 * current base station and sends that choice to the device. On create it reads the channel from
 * the intent and the station from the application cache. It then uses the channel's cached motion
 * config or, if none is cached, asks the device for it. Either way, getValidValue picks one level,
 * which refreshUI shows as a checkmark. Tapping a row sends the chosen level along with the
 * config's other settings and, on success, writes the level into the held config and closes the
 * screen. A missing station, channel or channel info leaves the screen inert.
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
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.common.userwidget.PopWindow;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.fossdk.sdk.nvr.MotionDetectConfig1;
import com.ivyiot.IvySmart.R;

import parser.MotionConfigParser;

import command.SdkCommand;

import event.EventBus;

public class BpiSensitivityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Level codes sent to the device; refreshUI and onClick use the literal numbers 0, 1 and 2
     * that these constants name.
     */
    public static final int SENSITIVE_HIGH = 2;
    public static final int SENSITIVE_LOW = 0;
    public static final int SENSITIVE_MID = 1;
    private BaseStation mBaseStation;
    private FosNVRMethodImpl mFosNVRMethod;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    /**
     * Serves both as the index into the station's BpiInfo array and as the channel passed to SDK
     * calls; -1 means no channel was supplied.
     */
    private int mChannelCount = -1;
    private BpiInfo mBpiInfo;
    @BindView(R.id.iv_bpi_sensitivity_high)
    ImageView mIvBpiSensitivityHigh;
    @BindView(R.id.iv_bpi_sensitivity_low)
    ImageView mIvBpiSensitivityLow;
    @BindView(R.id.iv_bpi_sensitivity_mid)
    ImageView mIvBpiSensitivityMid;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    private MotionDetectConfig1 mDetecConfig;
    /**
     * Stays -1 until a config has been read; while it is -1, refreshUI shows no checkmark.
     */
    private int mValidSensitivity = -1;

    /**
     * Runs only when the channel has no cached config. On success it parses the reply and stores
     * the config on the channel info, which initData checks first. It then derives the shown level
     * and redraws.
     */
    @SdkCommand("getAnbaMotion")
    private void checkConfig() {
        FosNVRMethodImpl nvrMethod = this.mFosNVRMethod;
        BaseStation baseStation = this.mBaseStation;
        nvrMethod.getMotionState(baseStation.getSDKHandler(), this.mChannelCount, new BaseStationCallback() {
            @Override
            public void onFailure(Object failedObj, int errno) {
                // A failure shows a message only when the base class has a popup window;
                // ly_include is the anchor view it passes.
                if (BpiSensitivityActivity.this.popwindow != null) {
                    BpiSensitivityActivity.this.popwindow.showMessage(BpiSensitivityActivity.this.ly_include, R.string.general_getusertag_status_fail);
                }
            }

            @Override
            public void onSuccess(Object sucObj) {
                // An empty reply is ignored, which leaves mValidSensitivity at -1 and the screen
                // without a checkmark.
                if (BpiSensitivityActivity.this.mBpiInfo == null || sucObj == null) {
                    return;
                }
                BpiSensitivityActivity.this.mDetecConfig = MotionConfigParser.parse(sucObj.toString());
                BpiSensitivityActivity.this.mBpiInfo.setDetecConfig(BpiSensitivityActivity.this.mDetecConfig);
                BpiSensitivityActivity.this.getValidValue();
                BpiSensitivityActivity.this.refreshUI();
            }

            // A timeout is ignored: no message is shown, and the screen stays without a checkmark.
            @Override
            public void onError(Object timeoutObj, int timeout) {
            }
        });
    }

    // Takes the sensitivity of the first entry marked valid, or of the first entry if none is.
    private void getValidValue() {
        // Example: valid {0, 1, 1} with sensitivity {0, 2, 1} stops at index 1 and yields 2, while
        // valid {0, 0, 0} keeps index 0 and yields sensitivity[0]. The sensitivity array must have
        // an element at the chosen index, so an empty array throws here.
        int[] sensitivity = this.mDetecConfig.sensitivity;
        int validIndex = 0;
        int[] valid = this.mDetecConfig.valid;
        int index = 0;
        while (true) {
            if (index >= valid.length) {
                break;
            } else if (valid[index] == 1) {
                validIndex = index;
                break;
            } else {
                index++;
            }
        }
        this.mValidSensitivity = sensitivity[validIndex];
    }

    /**
     * Runs after initData. With a cached config the checkmark is drawn at once; otherwise
     * refreshUI returns early here and checkConfig's reply redraws later.
     */
    private void initControl() {
        this.mNavigateTitle.setText(getResources().getString(R.string.detection_sensitivity));
        refreshUI();
    }

    private void initData() {
        // Defaults to -1 when the extra is absent, which stops initData before any station lookup.
        this.mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
        BaseStation baseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        this.mBaseStation = baseStation;
        if (baseStation == null || this.mChannelCount == -1) {
            return;
        }
        // The channel value must be a valid index into the station's BpiInfo array.
        this.mBpiInfo = baseStation.getBpiInfos()[this.mChannelCount];
        if (this.mBpiInfo == null) {
            return;
        }
        // The SDK wrapper is created only once channel info exists, and setSensitivity returns
        // when mBpiInfo is null, so it never runs without this object.
        this.mFosNVRMethod = new FosNVRMethodImpl();
        MotionDetectConfig1 detecConfig = this.mBpiInfo.getDetecConfig();
        this.mDetecConfig = detecConfig;
        if (detecConfig != null) {
            getValidValue();
        } else {
            checkConfig();
        }
    }

    /**
     * Does nothing until a level is known and all three images are bound. For example, level 1
     * shows only the mid image, while a value outside 0 to 2 would hide all three.
     */
    private void refreshUI() {
        if (this.mValidSensitivity == -1) {
            return;
        }
        ImageView imageView = this.mIvBpiSensitivityHigh;
        if (imageView == null || this.mIvBpiSensitivityLow == null || this.mIvBpiSensitivityMid == null) {
            return;
        }
        // Exactly one checkmark ends up shown.
        imageView.setVisibility(this.mValidSensitivity == 2 ? View.VISIBLE : View.GONE);
        this.mIvBpiSensitivityMid.setVisibility(this.mValidSensitivity == 1 ? View.VISIBLE : View.GONE);
        this.mIvBpiSensitivityLow.setVisibility(this.mValidSensitivity == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Views are bound before initData so that a later reply from checkConfig finds the image views
     * set; initControl then sets the title and draws the checkmark if a level is already known.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_bpi_sensitivity);
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        initData();
        initControl();
    }

    @Override
    public void destroy() {
        // Undoes the event-bus registration made in create.
        EventBus.getInstance().unregister(this);
    }

    /**
     * The back arrow closes the screen with a slide-right animation, and each row sends its level
     * code. The checkmark is not moved here; a successful set closes the screen instead.
     */
    @Override
    @OnClick({R.id.btn_navigate_left, R.id.rl_bpi_sensitivity_high, R.id.rl_bpi_sensitivity_mid, R.id.rl_bpi_sensitivity_low})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                return;
            case R.id.rl_bpi_sensitivity_high:
                setSensitivity(2);
                return;
            case R.id.rl_bpi_sensitivity_low:
                setSensitivity(0);
                return;
            case R.id.rl_bpi_sensitivity_mid:
                setSensitivity(1);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs the station, channel and channel info. Without a config there are no other settings to
     * resend, so it only shows the failure message.
     */
    @SdkCommand("setAnbaMotion")
    public void setSensitivity(final int sensitivity) {
        if (this.mBpiInfo == null || this.mBaseStation == null || -1 == this.mChannelCount) {
            return;
        }
        if (this.mDetecConfig == null) {
            PopWindow popWindow = this.popwindow;
            if (popWindow != null) {
                popWindow.showMessage(this.ly_include, R.string.set_fail);
                return;
            }
            return;
        }
        // The progress indicator shown here is hidden in each of the three callbacks.
        showProgress();
        FosNVRMethodImpl nvrMethod = this.mFosNVRMethod;
        int sdkHandler = this.mBaseStation.getSDKHandler();
        int channel = this.mChannelCount;
        MotionDetectConfig1 config = this.mDetecConfig;
        // Only the level changes; the enable flag, schedules and alarm type are resent from the
        // current config.
        nvrMethod.setMotionDetect(sdkHandler, channel, sensitivity, config.isEnable, config.schedules, config.alarmType, config, new BaseStationCallback() {
            @Override
            public void onFailure(Object failedObj, int errno) {
                BpiSensitivityActivity.this.hideProgress("");
                if (BpiSensitivityActivity.this.popwindow != null) {
                    BpiSensitivityActivity.this.popwindow.showMessage(BpiSensitivityActivity.this.ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onSuccess(Object sucObj) {
                BpiSensitivityActivity.this.hideProgress("");
                MotionDetectConfig1 currentConfig = BpiSensitivityActivity.this.mDetecConfig;
                int value = sensitivity;
                // The held config gets the same level in three slots: choosing mid stores {1, 1,
                // 1}, so getValidValue reads 1 whichever of those entries is valid.
                currentConfig.sensitivity = new int[]{value, value, value};
                // The screen closes with the same slide-right animation the back arrow uses.
                BpiSensitivityActivity.this.finish();
                BpiSensitivityActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            @Override
            public void onError(Object timeoutObj, int timeout) {
                BpiSensitivityActivity.this.hideProgress("");
                if (BpiSensitivityActivity.this.popwindow != null) {
                    BpiSensitivityActivity.this.popwindow.showMessage(BpiSensitivityActivity.this.ly_include, R.string.set_fail);
                }
            }
        });
    }
}
