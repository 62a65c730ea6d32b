/*
 * Shows the main video stream quality for one base-station channel and opens the screen that
 * changes it. create() sets the layout, binds the views and builds the SDK wrapper. It then takes
 * the channel index from the intent and the station from the application cache, and picks that
 * channel's BpiInfo. On each resume where both are present, getImageQuality asks the station for
 * the channel's stream mode, stores the matching EStreamType in the station's BpiInfo array and
 * shows a label for it in the stream-type row. Tapping the row puts the station back in the cache
 * and starts ImageQualityActivity with the channel; the left button finishes with a slide
 * animation.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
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
import com.zendevo.zendevo.entity.basestation.EStreamType;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import command.SdkCommand;

import log.Logger2;

public class BpiVideoSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Channel index read from the "setting_bpi_channel" extra; -1 means the extra was absent, and
     * onResume and onClick both treat -1 as no channel and skip their work.
     */
    private int mChannelCount = -1;

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.rl_video_setting_bpi_detail)
    SettingSelectItem mStreamType;

    private BaseStationSdkApi _fosNVRMethod;
    private BaseStation mBaseStation;
    private BpiInfo mBpiInfo;
    private float mDensity;

    /**
     * Extras for ImageQualityActivity; carries the channel index under the same key this screen
     * read it from.
     */
    private HashMap<String, Serializable> mParam;
    public final static int CAMERA_SETTING_ITEM_HEIGHT = 48;

    @SdkCommand(value="getMainVideoStreamType")
    public void getImageQuality(BaseStation station, int channelNo) {
        showProgress();
        int handle = station.getSDKHandler();
        _fosNVRMethod.getMainVideoStreamType(handle, channelNo, new BaseStationCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    JSONObject result = (JSONObject)data;

                    try {
                        // 0: 1080P 1: 720P 2: VGA
                        EStreamType streamType = EStreamType.VIDEO_PARAM_720P;
                        int getStreamType = result.getInt("streamMode");
                        switch (getStreamType) {
                            case 0:
                                streamType = EStreamType.VIDEO_PARAM_1080P;
                                break;
                            case 1:
                                streamType = EStreamType.VIDEO_PARAM_720P;
                                break;
                            case 2:
                                streamType = EStreamType.VIDEO_PARAM_VGA;
                                break;
                        }
                        // A JSONException, such as a missing streamMode key, skips this store and
                        // leaves the channel's stored type unchanged.
                        station.getBpiInfos()[channelNo].setStreamType(streamType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // unbind() in the binding class sets this field to null, so the check covers a
                    // result that arrives after unbind().
                    if (mStreamType != null) {
                        mStreamType.setVisibility(View.VISIBLE);
                        // The label is read from mBpiInfo, which initBpiSettingView took from the
                        // same station's array at the same index, not from the local streamType.
                        mStreamType.setItemValue(getImageQuaString(mBpiInfo.getStreamType()));
                    }
                    hideProgress("");
                }
            }

            @Override
            public void onFailure(Object data, int errorId) {
                hideProgress("");
            }

            @Override
            public void onError(Object data, int errorId) {
                hideProgress("");
            }
        });
    }



    /**
     * Maps the stream type to its label text; any other value, including null, yields an empty
     * string.
     */
    private String getImageQuaString(EStreamType imageQuality) {
        if (imageQuality == EStreamType.VIDEO_PARAM_1080P)
            return getString(R.string.image_quality_best_video);
        else if (imageQuality == EStreamType.VIDEO_PARAM_720P)
            return getString(R.string.image_quality_optimized);
        else if (imageQuality == EStreamType.VIDEO_PARAM_VGA)
            return getString(R.string.image_quality_best_battery_life);
        return "";
    }

    private void initBpiSettingView() {
        mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        // Without a station or a channel, mBpiInfo stays null, and onClick checks for that before
        // navigating.
        if (mBaseStation != null && mChannelCount != -1) {
            mBpiInfo = mBaseStation.getBpiInfos()[mChannelCount];
        }

        mParam = new HashMap<>();
        mParam.put("setting_bpi_channel", mChannelCount);
    }

    private void initControl() {
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.setting_video_settings);
        mDensity = getDensity(this);
        _fosNVRMethod = new FosNVRMethodImpl();
    }

    /**
     * Returns true when checkHandle() reports false; onClick then returns without opening the next
     * screen.
     */
    private boolean reloginStation() {
        return !mBaseStation.checkHandle();
    }

    @Override
    public void create() {
        setContentView(R.layout.bpi_video_setting_view);
        // initControl must run after setContentView so ButterKnife can find the views, and it
        // creates _fosNVRMethod before onResume issues the first query.
        initControl();
        initBpiSettingView();
    }

    @Override
    public void destroy() {

    }

    @Override
    @OnClick({
            R.id.rl_video_setting_bpi_detail,
            R.id.btn_navigate_left
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.rl_video_setting_bpi_detail:
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    Logger2.error("", " station is null");
                } else {
                    if (reloginStation()) {
                        return;
                    }

                    // Stores the station back under the key initBpiSettingView reads, before the
                    // next screen starts.
                    ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                    ActivityNavigator.startActivity(BpiVideoSettingActivity.this, ImageQualityActivity.class, false, mParam,  true);
                }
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
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the foreground, including after ImageQualityActivity,
        // so the row shows a newly chosen quality.
        if (mBaseStation != null && mChannelCount != -1) {
            getImageQuality(mBaseStation, mChannelCount);
        }
    }
}
