/*
 * Lets the user view and change the power-frequency mode of the camera cached in the application
 * under "global_current_camera". create() inflates the layout, binds views and calls
 * initControl(), which builds the SDK wrapper, loads the camera and asks it for the current mode.
 * The reply is shown by selectItem(). A tap on one of the three rows logs an analytics event and
 * sends the matching mode through setFrequency(), which closes the screen once the camera accepts
 * it. Both SDK calls are skipped when no camera is cached.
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
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;

public class CameraPowerFrequencyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    private Camera mCamera;
    /**
     * Created in initControl() before mCamera is loaded, so whenever mCamera is non-null this is
     * too.
     */
    private CameraSdkApi2 mFosSDKMethod;

    @BindView(R.id.iv_pf_high)
    ImageView mIvPfHigh;

    @BindView(R.id.iv_pf_low)
    ImageView mIvPfLow;

    @BindView(R.id.iv_pf_outdoor)
    ImageView mIvPfOutdoor;

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    @BindView(R.id.rl_pf_outdoor)
    RelativeLayout mRlOutdoor;

    @BindView(R.id.rl_pf_high)
    RelativeLayout mRlPfHigh;

    @BindView(R.id.rl_pf_low)
    RelativeLayout mRlPfLow;

    @BindView(R.id.tv_pf_high_des)
    TextView tv_pf_high_des;

    @BindView(R.id.tv_pf_low_des)
    TextView tv_pf_low_des;

    /**
     * Reads the mode asynchronously; the failure message is shown only if both the popup and its
     * anchor layout exist, and a report through onError leaves the screen unchanged.
     */
    private void getPowerFrequency() {
        Camera camera = this.mCamera;
        if (camera == null) {
            return;
        }
        this.mFosSDKMethod.getPowerFrequency(camera, new CameraCallback() {
            @Override
            public void onError(Object object, int errorNo) {
            }

            @Override
            public void onFailure() {
                if (CameraPowerFrequencyActivity.this.popwindow != null && CameraPowerFrequencyActivity.this.ly_include != null) {
                    CameraPowerFrequencyActivity.this.popwindow.showMessage(CameraPowerFrequencyActivity.this.ly_include, R.string.failed_to_obtain_info);
                }
            }

            @Override
            public void onSuccess(Object object) {
                // The result must be an Integer mode; any other type throws ClassCastException
                // here.
                CameraPowerFrequencyActivity.this.selectItem(((Integer) object).intValue());
            }
        });
    }

    private void initControl() {
        this.mFosSDKMethod = new FosSDKMethodImpl();
        this.mNavigateTitle.setText(getResources().getString(R.string.power_frequency));
        // The cache lookup may return null, in which case getPowerFrequency() and setFrequency()
        // both return at once.
        this.mCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Each description is wrapped in parentheses, so a string S is shown as (S).
        this.tv_pf_high_des.setText("(" + getString(R.string.power_frequency_high) + ")");
        this.tv_pf_low_des.setText("(" + getString(R.string.power_frequency_low) + ")");
        getPowerFrequency();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_power_frequency);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Rows map to the mode sent to setFrequency(): high row 1, low row 0, outdoor row 2.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                return;
            case R.id.rl_pf_high:
                AnalyticsTracker.getInstance().logCameraEvent("Pow_60Hz", null, this.mCamera);
                setFrequency(1);
                return;
            case R.id.rl_pf_low:
                AnalyticsTracker.getInstance().logCameraEvent("Pow_50Hz", null, this.mCamera);
                setFrequency(0);
                return;
            case R.id.rl_pf_outdoor:
                AnalyticsTracker.getInstance().logCameraEvent("Pow_outdoor", null, this.mCamera);
                setFrequency(2);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Shows the check mark of the selected mode: 0 = 50Hz, 1 = 60Hz, 2 = outdoor.
    public void selectItem(int pos) {
        // These fields are null before binding and after unbind(), so a reply arriving then is
        // ignored.
        if (this.mIvPfHigh == null || this.mIvPfOutdoor == null || this.mIvPfLow == null) {
            return;
        }
        // pos 1 shows only mIvPfHigh; a value outside 0..2
        // hides all three.
        this.mIvPfOutdoor.setVisibility(pos == 2 ? View.VISIBLE : View.GONE);
        this.mIvPfLow.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
        this.mIvPfHigh.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the mode with the camera's handler number rather than the Camera object. On success
     * the screen closes with the same animation as the back button; on failure a "set failed"
     * message is shown and the screen stays open. The check marks are not changed here.
     */
    public void setFrequency(final int power) {
        if (this.mCamera == null) {
            return;
        }
        // Hidden again by onSuccess and onFailure.
        showProgress();
        this.mFosSDKMethod.setPowerFrequency(this.mCamera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                CameraPowerFrequencyActivity.this.hideProgress(0);
                if (CameraPowerFrequencyActivity.this.popwindow != null) {
                    CameraPowerFrequencyActivity.this.popwindow.showMessage(CameraPowerFrequencyActivity.this.ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onSuccess(Object object) {
                CameraPowerFrequencyActivity.this.hideProgress(0);
                CameraPowerFrequencyActivity.this.finish();
                CameraPowerFrequencyActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            @Override
            public void onError(Object object, int errorNo) {
            }
        }, power);
    }
}
