/*
 * Shows the second gateway Wi-Fi setup step: an animated illustration, an agreement checkbox and a
 * Next button. Next is enabled only while the box is checked and no countdown is running. Pressing
 * Next starts a ten-second countdown and, separately, a request whose response may set
 * GatewayConfig.cloudAddress from the returned host and port. When the countdown ends, it
 * re-enables Next according to the checkbox and forwards this activity's own intent, extras
 * included, to AddGatewayConfigGuideThirActivity. destroy cancels any pending timer so the forward
 * cannot fire after the screen is gone.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.ivyiot.IvySmart.R;

import config.GatewayConfig;

import org.json.JSONException;
import org.json.JSONObject;

import request.MqttRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class AddGatewayConfigGuideSecActivity extends BaseActivity_Add {

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.ctv_wifi_config_next)
    CheckedTextView chkScannextAgree;

    @BindView(R.id.btn_wifi_config_next)
    Button btnAddCameraGuideNext;
    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;
    /**
     * True from startCountDown until the timer finishes. The checkbox handler reads it so that
     * ticking the box cannot re-enable Next during the countdown.
     */
    private boolean mIsCountDown;
    /**
     * Held so that destroy can cancel it. It is null before the first Next press and after
     * destroy.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void create() {
        setContentView(R.layout.activity_add_gateway_guide_2);
        initControl();
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
        if(null != mCountDownTimer){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void initControl() {
        // Binding happens before any bound field is used, so it must stay the first step.
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.wifi_config));
        // The image's drawable must be an AnimationDrawable, or this cast throws.
        AnimationDrawable ad = (AnimationDrawable) iv_add_guide_anim.getDrawable();
        ad.start();
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_wifi_config_next:
                // The countdown and the address request run independently, and the countdown does
                // not wait for the response.
                startCountDown();
                getCloudIp();
                break;
            case R.id.ctv_wifi_config_next:
                //是否同意条款
                chkScannextAgree.setChecked(!chkScannextAgree.isChecked());
                if (chkScannextAgree.isChecked() && !mIsCountDown) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
                break;
        }
    }

    /**
     * 获取云服务器地址
     */
    private void getCloudIp() {
        MqttRequest request = new MqttRequest("", "hawk");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object tojb) {
                try {
                    JSONObject jsonObject = (JSONObject) tojb;
                    String ip = null;
                    String port = null;
                    // A missing or JSON-null field leaves ip or port null, which the check below
                    // treats as absent.
                    if (!jsonObject.isNull("devServerInfo")) {
                        JSONObject jsonDevServer = jsonObject.getJSONObject("devServerInfo");
                        if (!jsonDevServer.isNull("ipOrHost")) {
                            ip = jsonDevServer.getString("ipOrHost");
                        }
                        if (!jsonDevServer.isNull("port")) {
                            port = jsonDevServer.getString("port");
                        }
                    }
                    // The address is only stored when both host and port are present; otherwise
                    // any earlier GatewayConfig.cloudAddress is kept. A failed request is ignored in
                    // the same way.
                    if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
                        // For host h and port p, the stored value is "000TCPIP" followed by h, a
                        // comma and p.
                        GatewayConfig.cloudAddress = "000TCPIP" + ip + "," + port;
                    }
                } catch (JSONException e) {
                    // JSON parsing errors are only printed, and the stored address stays as it
                    // was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMessage) {

            }
        }, request).build());
    }

    private void startCountDown() {
        btnAddCameraGuideNext.setEnabled(false);
        mIsCountDown = true;
        // Runs ten seconds with one-second ticks, and CountDownTimer calls onTick once right after
        // start.
        mCountDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 50 ms before dividing rounds ticks that arrive slightly early up to the
                // intended second. For example, 9995 ms left gives (9995 + 50) / 1000 = 10, and
                // 8990 ms gives 9.
                btnAddCameraGuideNext.setText(String.format(getString(R.string.gateway_add_device_create_hotspot_tip) + "(%d)", (int) ((millisUntilFinished + 50L) / 1000)));
            }

            @Override
            public void onFinish() {
                mIsCountDown = false;
                btnAddCameraGuideNext.setText(getString(R.string.next));
                if (chkScannextAgree.isChecked()) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }

                // Reusing getIntent keeps every extra this screen was started with, and setClass
                // only redirects it to the third guide step.
                Intent thirdConfig = getIntent();
                thirdConfig.setClass(AddGatewayConfigGuideSecActivity.this, AddGatewayConfigGuideThirActivity.class);
                startActivity(thirdConfig);
            }
        };
        mCountDownTimer.start();
    }
}
