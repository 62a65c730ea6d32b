/*
 * Lets the user turn audio recording on or off for one base-station channel. The channel index
 * comes from the intent and selects a BpiInfo from the station held in the application cache. If
 * that info already holds a known recording state, it is shown directly; otherwise the device is
 * queried first and the answer is stored on the BpiInfo. Tapping enable or disable sends 1 or 0 to
 * the device. On success the screen stores the value on the same BpiInfo and closes.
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
import com.ivyiot.IvySmart.R;

import org.json.JSONException;
import org.json.JSONObject;

import command.SdkCommand;

import event.EventBus;

public class BpiRecordAudioSwitchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    private BaseStationSdkApi mFosNVRMethod;
    private BpiInfo mBpiInfo;
    private BaseStation mBaseStation;
    /**
     * Channel index read from the intent and used to pick the station's BpiInfo; -1 means the
     * extra was absent.
     */
    private int mChannelCount = -1;

    @BindView(R.id.iv_bpi_audio_enable)
    ImageView iv_bpi_audio_enable;
    @BindView(R.id.iv_bpi_audio_disable)
    ImageView iv_bpi_audio_disable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_bpi_record_audio);
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        // initData runs after binding because refreshUI may update the icons at once; initControl
        // sets the title even when initData returned early.
        initData();
        initControl();
    }

    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.rl_bpi_audio_enable, R.id.rl_bpi_audio_disable})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.rl_bpi_audio_enable:
                setAudioEnable(1);
                break;
            case R.id.rl_bpi_audio_disable:
                setAudioEnable(0);
                break;
        }
    }

    private void initControl() {
        mNavigateTitle.setText(getResources().getString(R.string.alarm_setting_audio));
    }


    private void initData() {
        // get current station
        mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        if (mBaseStation == null || mChannelCount == -1) {
            return;
        }
        // get bpi info
        mBpiInfo = mBaseStation.getBpiInfos()[mChannelCount];
        if (mBpiInfo == null) {
            return;
        }
        // The SDK wrapper is created only after a BpiInfo is found, and setAudioEnable's null
        // check on mBpiInfo keeps taps from reaching a null mFosNVRMethod.
        mFosNVRMethod = new FosNVRMethodImpl();

        // -1 marks a recording state not yet read from the device; any other value is shown
        // without a request, so a stored 0 shows the disable icon at once.
        if (mBpiInfo.getRecordAudioStatus() == -1) {
            checkConfig();
        } else {
            refreshUI();
        }


    }

    @SdkCommand("getAudioEnableState")
    private void checkConfig() {
        mFosNVRMethod.getAudioEnableState(mBaseStation.getSDKHandler(), mChannelCount, new BaseStationCallback() {

            @Override
            public void onFailure(Object msg, int i) {

            }

            @Override
            public void onSuccess(Object msg) {
                if (mBpiInfo == null || msg == null) {
                    return;
                }
                JSONObject result = (JSONObject) msg;
                // A reply without "isEnable" leaves the state at -1 and skips refreshUI, so the
                // next visit queries the device again.
                if (!result.isNull("isEnable")) {
                    try {
                        int data = result.getInt("isEnable");
                        mBpiInfo.setRecordAudioStatus(data);
                        refreshUI();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Object msg, int errCode) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.general_getusertag_status_fail);
                }
            }
        });
    }

    /**
     * Shows the enable check for status 1 and the disable check for 0; for -1 or any other value
     * both are hidden.
     */
    private void refreshUI() {
        if (iv_bpi_audio_enable == null ||
                iv_bpi_audio_disable == null) {
            return;
        }
        iv_bpi_audio_enable.setVisibility(mBpiInfo.getRecordAudioStatus() == 1 ? View.VISIBLE : View.GONE);
        iv_bpi_audio_disable.setVisibility(mBpiInfo.getRecordAudioStatus() == 0 ? View.VISIBLE : View.GONE);
    }

    @SdkCommand("setAudioEnableState")
    public void setAudioEnable(final int audioEnable) {
        if (mBpiInfo == null || mBaseStation == null) {
            return;
        }
        // The request needs both the cached station and a channel, so if either is missing the tap
        // does nothing.
        if (-1 == mChannelCount) return;
        showProgress();
        mFosNVRMethod.setAudioEnableState(mBaseStation.getSDKHandler(), mChannelCount, audioEnable, new BaseStationCallback() {
            @Override
            public void onFailure(Object msg, int i) {

            }

            @Override
            public void onSuccess(Object msg) {
                hideProgress("");
                // Storing the new value on mBpiInfo lets later reads of this BpiInfo skip the
                // device query in initData.
                mBpiInfo.setRecordAudioStatus(audioEnable);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            @Override
            public void onError(Object msg, int errCode) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        });
    }
}
