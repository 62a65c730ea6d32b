/*
 * Lets the user pick the main video stream quality for one base-station channel, shown as three
 * choices with a check mark on the current one. create binds the views, then initControl reads the
 * channel index and the cached base station. It either shows the stream type already held in that
 * channel's BpiInfo or asks the SDK for it. Tapping a choice sends the new type through
 * setStreamMode. On success the type is stored in the same BpiInfo and the screen closes, so the
 * next visit shows it without a query.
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
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EStreamType;
import com.ivyiot.IvySmart.R;

import org.json.JSONException;
import org.json.JSONObject;

import command.SdkCommand;

import event.EventBus;

public class ImageQualityActivity extends BaseActivity implements View.OnClickListener {
    private BaseStation mBaseStation;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    /**
     * Channel index from the intent; -1 means none was supplied, which disables both loading and
     * saving.
     */
    private int mChannelCount;
    private BaseStationSdkApi mFosNVRMethod;
    @BindView(R.id.iv_best_battey_life)
    ImageView mIvBestBatteyLife;
    @BindView(R.id.iv_best_video)
    ImageView mIvBestVideo;
    @BindView(R.id.iv_optimized)
    ImageView mIvOptimized;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    /**
     * Stays null until initControl finds an entry for the channel; both SDK callbacks check it
     * before writing.
     */
    private BpiInfo mBpiInfo = null;

    @SdkCommand("getMainVideoStreamType")
    private void getStreamType() {
        // The channel index serves as the SDK channel number here and as the array index in
        // initControl.
        this.mFosNVRMethod.getMainVideoStreamType(this.mBaseStation.getSDKHandler(), this.mChannelCount, new BaseStationCallback() {
            @Override
            public void onSuccess(Object obj) {
                // A reply that arrives with no BpiInfo or no payload is ignored, leaving the
                // indicators untouched.
                if (ImageQualityActivity.this.mBpiInfo != null && obj != null) {
                    JSONObject json = (JSONObject) obj;
                    try {
                        // streamMode: 0 = 1080P, 2 = VGA, anything else = 720P
                        EStreamType streamType = EStreamType.VIDEO_PARAM_720P;
                        // For example, streamMode 2 yields VGA, which showImageQulityUI turns into
                        // the best-battery-life check alone. A missing key throws JSONException,
                        // which is only logged, and nothing is stored.
                        int streamMode = json.getInt("streamMode");
                        if (streamMode != 0) {
                            if (streamMode != 1 && streamMode == 2) {
                                streamType = EStreamType.VIDEO_PARAM_VGA;
                            }
                        } else {
                            streamType = EStreamType.VIDEO_PARAM_1080P;
                        }
                        ImageQualityActivity.this.mBpiInfo.setStreamType(streamType);
                        ImageQualityActivity.this.showImageQulityUI(streamType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Object obj, int errorCode) {
                // Failure reports through the popup only when the base activity has one; onError
                // shows nothing.
                if (ImageQualityActivity.this.popwindow != null) {
                    ImageQualityActivity.this.popwindow.showMessage(ImageQualityActivity.this.ly_include, R.string.failed_to_obtain_info);
                }
            }

            @Override
            public void onError(Object obj, int errorCode) {
            }
        });
    }

    private void initControl() {
        this.mNavigateTitle.setText(getResources().getString(R.string.image_quality));
        // Without the extra the index stays -1, so the screen shows no selection and ignores taps.
        this.mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
        this.mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        this.mFosNVRMethod = new FosNVRMethodImpl();
        BaseStation baseStation = this.mBaseStation;
        if (baseStation != null && this.mChannelCount != -1) {
            // The index must lie within getBpiInfos(), otherwise this array access throws.
            BpiInfo bpiInfo = baseStation.getBpiInfos()[this.mChannelCount];
            this.mBpiInfo = bpiInfo;
            if (bpiInfo == null) {
                return;
            }
            // A null type means nothing is stored yet, so the SDK is queried; otherwise the stored
            // value is shown without a round trip.
            if (bpiInfo.getStreamType() == null) {
                getStreamType();
            } else {
                showImageQulityUI(this.mBpiInfo.getStreamType());
            }
        }
    }

    @SdkCommand("setMainVideoStreamType")
    private void setImageQuality(final EStreamType streamType) {
        // Without a station or channel the tap is ignored silently and no progress is shown.
        if (this.mBpiInfo != null && this.mBaseStation != null && this.mChannelCount != -1) {
            showProgress();
            // streamType.getValue() is the number the SDK receives for the chosen quality.
            this.mFosNVRMethod.setStreamMode(this.mBaseStation.getSDKHandler(), this.mChannelCount, streamType.getValue(), new BaseStationCallback() {
                @Override
                public void onSuccess(Object obj) {
                    if (ImageQualityActivity.this.mBpiInfo != null) {
                        // Storing the new type here lets initControl skip the query the next time
                        // this channel opens.
                        ImageQualityActivity.this.mBpiInfo.setStreamType(streamType);
                    }
                    ImageQualityActivity.this.hideProgress(0);
                    // The screen closes only after the device accepts the change, using the same
                    // slide-out as the back button.
                    ImageQualityActivity.this.finish();
                    ImageQualityActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }

                @Override
                public void onFailure(Object obj, int errorCode) {
                    // Failure and error are handled the same way: the spinner is hidden and a
                    // set-failed message appears, while the stored type and the open screen stay
                    // as they were.
                    ImageQualityActivity.this.hideProgress(0);
                    if (ImageQualityActivity.this.popwindow != null) {
                        ImageQualityActivity.this.popwindow.showMessage(ImageQualityActivity.this.ly_include, R.string.set_fail);
                    }
                }

                @Override
                public void onError(Object obj, int errorCode) {
                    ImageQualityActivity.this.hideProgress(0);
                    if (ImageQualityActivity.this.popwindow != null) {
                        ImageQualityActivity.this.popwindow.showMessage(ImageQualityActivity.this.ly_include, R.string.set_fail);
                    }
                }
            });
        }
    }

    /**
     * Shows exactly one of the three check marks, for 1080P, 720P or VGA, and hides all three for
     * any other type. It does nothing if any indicator is unbound.
     */
    private void showImageQulityUI(EStreamType streamType) {
        ImageView bestVideoView = this.mIvBestVideo;
        if (bestVideoView != null && this.mIvOptimized != null && this.mIvBestBatteyLife != null) {
            bestVideoView.setVisibility(streamType == EStreamType.VIDEO_PARAM_1080P ? View.VISIBLE : View.GONE);
            this.mIvOptimized.setVisibility(streamType == EStreamType.VIDEO_PARAM_720P ? View.VISIBLE : View.GONE);
            this.mIvBestBatteyLife.setVisibility(streamType == EStreamType.VIDEO_PARAM_VGA ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_image_quality);
        // Binding must come before initControl, which writes the title view and may draw the
        // indicators at once.
        ButterKnife.bind(this);
        initControl();
        // Registered here and unregistered in destroy; the two calls must stay paired.
        EventBus.getInstance().register(this);
    }

    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);
    }

    @Override
    @OnClick
    public void onClick(View view) {
        // The back button finishes with the slide animation. The three rows map best battery life
        // to VGA, best video to 1080P and optimized to 720P.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                return;
            case R.id.rl_best_battery_life:
                setImageQuality(EStreamType.VIDEO_PARAM_VGA);
                return;
            case R.id.rl_best_video:
                setImageQuality(EStreamType.VIDEO_PARAM_1080P);
                return;
            case R.id.rl_optimized:
                setImageQuality(EStreamType.VIDEO_PARAM_720P);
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
}
