/*
 * Shows and changes the power-frequency mode of one base-station channel. On start the screen
 * reads a channel and an SDK handle from the launching intent. It asks the device for the current
 * mode through FosNVRMethodImpl and marks the matching row with its check icon. Tapping a row
 * sends the new mode; on success the screen closes, and on error it stays open with a message.
 * Both requests need the channel and the handle to differ from -1, so a launch without those
 * extras shows no selection and ignores row taps.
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

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.ivyiot.IvySmart.R;

import org.json.JSONException;
import org.json.JSONObject;

import command.SdkCommand;

import event.EventBus;

public class BpiPowerFrequencyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * SDK handle of the base station and channel index, both taken from intent extras; -1 means
     * the extra was absent and blocks every device request.
     */
    private int mHandler = -1;
    private int mChannel = -1;

    private BaseStationSdkApi mFosNVRMethod; //bpi 相关command
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.iv_pf_outdoor)
    ImageView mIvPfOutdoor;
    @BindView(R.id.rl_pf_outdoor)
    RelativeLayout mRlOutdoor;
    @BindView(R.id.iv_pf_low)
    ImageView mIvPfLow;
    @BindView(R.id.rl_pf_low)
    RelativeLayout mRlPfLow;
    @BindView(R.id.iv_pf_high)
    ImageView mIvPfHigh;
    @BindView(R.id.rl_pf_high)
    RelativeLayout mRlPfHigh;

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
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it, and binding must come before initControl because the title and later selectItem use
        // those views.
        setContentView(R.layout.activity_power_frequency);
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        initControl();
    }

    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);
    }

    private void initControl() {
        mFosNVRMethod = new FosNVRMethodImpl();
        mChannel = getIntent().getIntExtra("setting_bpi_channel", -1);
        mHandler = getIntent().getIntExtra("setting_station_handler", -1);
        mNavigateTitle.setText(getResources().getString(R.string.power_frequency));
        getPowerFrequency();
    }

    @SdkCommand("getPowerFreq")
    private void getPowerFrequency() {
        if (mChannel != -1 && mHandler != -1) {
            mFosNVRMethod.getPowerFrequency(mHandler, mChannel, new BaseStationCallback() {
                @Override
                public void onFailure(Object msg, int i) {

                }

                @Override
                public void onSuccess(Object msg) {
                    if (msg == null) {
                        return;
                    }
                    // The SDK result is expected as a JSONObject; a missing or null "mode" leaves
                    // the icons as they are, while for example {"mode":1} shows only the high
                    // icon.
                    JSONObject result = (JSONObject) msg;
                    try {
                        if (!result.isNull("mode")) {
                            int mode = result.getInt("mode");
                            selectItem(mode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object msg, int errCode) {
                    // An error only produces a message when both the popup and its anchor layout
                    // exist.
                    if (popwindow != null && ly_include != null) {
                        popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                    }
                }
            });
        }
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.rl_pf_outdoor, R.id.rl_pf_low, R.id.rl_pf_high})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            // Rows map to the device's mode values: outdoor 2, low 0, high 1, the same numbers
            // selectItem uses.
            case R.id.rl_pf_outdoor:
                setFrequency(2);
                break;
            case R.id.rl_pf_low:
                setFrequency(0);
                break;
            case R.id.rl_pf_high:
                setFrequency(1);
                break;
        }
    }

    /**
     * Shows exactly one check icon for mode 0, 1 or 2 and hides all three for any other value;
     * returns early if the views are no longer bound.
     */
    public void selectItem(int data) {
        if (mIvPfHigh == null ||
                mIvPfOutdoor == null ||
                mIvPfLow == null) {
            return;
        }

        mIvPfOutdoor.setVisibility(data == 2 ? View.VISIBLE : View.GONE);
        mIvPfLow.setVisibility(data == 0 ? View.VISIBLE : View.GONE);
        mIvPfHigh.setVisibility(data == 1 ? View.VISIBLE : View.GONE);
    }

    @SdkCommand("setPowerFreq")
    public void setFrequency(final int frequencyIndex) {
        if (mChannel == -1 || mHandler == -1) {
            return;
        }
        showProgress();
        // The mode argument comes before the channel here, unlike in the getPowerFrequency call.
        mFosNVRMethod.setPowerFrequency(mHandler, frequencyIndex, mChannel, new BaseStationCallback() {
            @Override
            public void onFailure(Object msg, int i) {

            }

            @Override
            public void onSuccess(Object msg) {
                // A successful write closes the screen with the same slide-out animation as the
                // back button, so the selection is not redrawn here.
                hideProgress(0);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            @Override
            public void onError(Object msg, int errCode) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        });

    }
}
