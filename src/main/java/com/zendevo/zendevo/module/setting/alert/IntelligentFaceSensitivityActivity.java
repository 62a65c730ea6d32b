/*
 * Lets the user pick a face detection sensitivity for the current camera from three rows. Each
 * onResume takes the current level from the deviceFaceSetting extra of the launching intent and
 * moves the check mark to it. A tap moves the check mark at once, then sends a detection request
 * with detection enabled and the chosen level. Success closes the screen; failure moves the check
 * mark back to the level from the intent, or to high when there was none.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.DeviceFaceSetting;
import com.ivyiot.IvySmart.R;

import request.DetectEnableRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class IntelligentFaceSensitivityActivity extends BaseActivity {

    private final String TAG = "MotionDetectionActivity";
    private Camera currCam;

    /**
     * Level last shown by showMotion. It starts at 1, and the click handler reads it right after
     * showMotion has set it.
     */
    private int _sensitivity = 1;
    private DeviceFaceSetting _deviceFaceSetting ;

    CameraSdkApi2 fosSDKMethod;
    @BindView(R.id.rl_sensitivity_low)
    View rl_sensitivity_low;

    @BindView(R.id.rl_sensitivity_middle)
    View rl_sensitivity_middle;

    @BindView(R.id.rl_sensitivity_high)
    View rl_sensitivity_high;

    @BindView(R.id.iv_sensitivity_low_check)
    ImageView iv_sensitivity_low_check;

    @BindView(R.id.iv_sensitivity_middle_check)
    ImageView iv_sensitivity_middle_check;

    @BindView(R.id.iv_sensitivity_high_check)
    ImageView iv_sensitivity_high_check;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    private void initControl() {
        fosSDKMethod = new FosSDKMethodImpl();
        navigateTitle.setText(getString(R.string.face));
     }

    // Sensitivity levels: 1 = high, 2 = middle, 3 = low.
    private void showMotion(int sensitivity) {
        // The level is stored even when it is not 1, 2 or 3; such a value leaves every check mark
        // as it was.
        _sensitivity = sensitivity;
        if (sensitivity == 3) {
            iv_sensitivity_low_check.setVisibility(View.VISIBLE);
            iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
            iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        } else if (sensitivity == 2) {
            iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
            iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
            iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        } else if (sensitivity == 1) {
            iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
            iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
            iv_sensitivity_high_check.setVisibility(View.VISIBLE);
        }
    }

    public void create() {
        // The camera comes from the application cache under the shared key. It can be null, which
        // later makes setDeviceFaceSwitch return without sending anything.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.facedetection);
        ButterKnife.bind(this);
        initControl();
    }

    public void destroy() {

    }
    @OnClick({R.id.rl_sensitivity_low,
            R.id.rl_sensitivity_middle,
            R.id.rl_sensitivity_high,
            R.id.btn_navigate_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sensitivity_low:
                showMotion(3);
                // showMotion has just stored the new level, so _sensitivity is 3 here for the low
                // row. Detection is always sent as enabled.
                setDeviceFaceSwitch(currCam,1,_sensitivity);
                break;
            case R.id.rl_sensitivity_middle:
                showMotion(2);
                setDeviceFaceSwitch(currCam,1,_sensitivity);
                break;
            case R.id.rl_sensitivity_high:
                showMotion(1);
                setDeviceFaceSwitch(currCam,1,_sensitivity);
                break;

            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
        }
    }
    public void setDeviceFaceSwitch(Camera currCamera, int enable, final int level) {
        // A null camera or an empty MAC address returns before any progress or request, so neither
        // callback runs.
        if (currCamera == null) {
            return;
        }
        if(TextUtils.isEmpty(currCamera.getMacAddr())){
            return;
        }
        showProgress();

        // The device is addressed by its MAC address, and the enable flag and level are passed as
        // given.
        DetectEnableRequest request = new DetectEnableRequest( currCamera.getMacAddr(), enable, level);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int responseCode, String responseMessage) {
                        // On failure the progress is hidden and the check mark returns to the
                        // level the screen was opened with.
                        hideProgress("");
                        showMotion(_deviceFaceSetting != null ? _deviceFaceSetting.getLevel() : 1);

                    }
                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object responseResult) {
                        hideProgress("");
                         // On success, the screen shows the level that was sent, then closes with
                         // the same slide animation as the back button.
                         showMotion(level);

                         IntelligentFaceSensitivityActivity.this.finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

                    }
                }, request).build());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so returning to this screen resets the check mark to the
        // level the intent carried. With no extra, nothing changes.
        _deviceFaceSetting = (DeviceFaceSetting) getIntent().getSerializableExtra("deviceFaceSetting");
        if (_deviceFaceSetting != null) {
            showMotion(_deviceFaceSetting.getLevel());
        }
    }

}
