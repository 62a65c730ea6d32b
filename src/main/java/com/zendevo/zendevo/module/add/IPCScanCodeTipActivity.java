/*
 * Shows the guide screen that comes before the QR-code Wi-Fi setup scan. create reads the device
 * uid and camera type from the launching intent, then initControl picks a still, frame-animated or
 * GIF illustration and tip text for that type and starts a four-second countdown that keeps the
 * start button disabled. For the photo-doorbell type it also requests a bind token in the
 * background, and the click handler will not move on until that token has arrived. Pressing the
 * enabled button forwards the same intent, plus any token, to ScanGenerateQRActivity. destroy
 * cancels the timer and removes the screen from the shared activity list that create added it to.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

import log.AddReport;
import log.Logger2;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import pl.droidsonroids.gif.GifImageView;

import request.BindDeviceTokenRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class IPCScanCodeTipActivity extends BaseActivity_Add {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.got_it_start_scanning)
    Button got_it_start_scanning;
    @BindView(R.id.scan_code)
    ImageView scan_code;
    @BindView(R.id.tv_sound_wave_note)
    TextView tv_sound_wave_note;
    @BindView(R.id.gif)
    GifImageView gif;
    @BindView(R.id.ipcscan_code_tip)
    TextView ipcscan_code_tip;
    @BindView(R.id.tv_ipcscan_code_tip1)
    TextView tv_ipcscan_code_tip1;
    /**
     * Device uid from the add_device_uid extra, possibly null; it drives the sound-wave note, the
     * low-power and UY8M illustration choices, and the report key sent when scanning starts.
     */
    private String uid;
    /**
     * Bind token for photo doorbells; stays null until the getBindDeviceToken callback stores the
     * server response, and is forwarded as add_photo_doorbell_token.
     */
    private String token;
    /**
     * Held so destroy can cancel the countdown and stop its callbacks once the screen is gone.
     */
    private CountDownTimer timer;

    /**
     * Countdown length in milliseconds: 4 * 1000 = 4000.
     */
    private final long TOTAL_TIME = 4 * 1000;

    @Override
    public void create() {
        setContentView(R.layout.activity_ipcscan_code_tip);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);

        // Extras are read before initControl because every branch there depends on uid and
        // add_camera_type; a missing type falls back to the plain IPC ordinal.
        uid = getIntent().getStringExtra("add_device_uid");
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        isSupportSoundWave = CommonUtils.isSupportSoundWave(uid);

        initControl();
    }

    /**
     * Stored as an EAddCameraType ordinal and compared with ordinal() values, so senders must put
     * the ordinal, not a name, into the add_camera_type extra.
     */
    private int add_camera_type;
    /**
     * Set in create from the uid; when true, initControl makes the sound-wave note visible, and
     * otherwise the note keeps its layout visibility.
     */
    private boolean isSupportSoundWave = false;

    private void initControl() {
        if (isSupportSoundWave) {
            tv_sound_wave_note.setVisibility(View.VISIBLE);
        }
        navigateTitle.setText(getString(R.string.add_camera_wifi_config));
        // The illustration is 80% of the stored screen width and half that tall; for example, a
        // width of 1080 gives 864 by 432.
        int screenWidth = (int) (((double) ActivityStack.screenWidth) * 0.8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.5));
        params.gravity = Gravity.CENTER;
        gif.setLayoutParams(params);

        // Branches are tested in order, so these four types are settled before the low-power uid
        // test, and only the remaining types reach it.
        if (add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
            scan_code.setVisibility(View.GONE);
            gif.setVisibility(View.VISIBLE);

            scan_code.setImageResource(R.drawable.add_spotcam_guide_tip2_anim);
            gif.setImageResource(ActivityStack.themeConfig.themeStyle == 0
                    ? R.drawable.lm_scanning_photo_doorbell_note
                    : R.drawable.dm_scanning_photo_doorbell_note);
            ipcscan_code_tip.setText(getString(R.string.ipcscan_code_tip));
            tv_ipcscan_code_tip1.setText(R.string.ipcscan_code_tip1);
            // The token is requested while the countdown runs; the click handler checks whether it
            // has arrived.
            getBindDeviceToken();
        } else if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            scan_code.setVisibility(View.VISIBLE);
            gif.setVisibility(View.GONE);

            // This resource is a frame animation, and the cast on the next line assumes it
            // inflates to an AnimationDrawable, which shows only its first frame until it is
            // started.
            scan_code.setImageResource(R.drawable.animation_doorbell_scancode_tip);
            ipcscan_code_tip.setText(getString(R.string.doorbell_ipcscan_code_tip));
            ((AnimationDrawable) (scan_code.getDrawable())).start();
        } else if (add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            scan_code.setVisibility(View.GONE);
            gif.setVisibility(View.VISIBLE);

            scan_code.setImageResource(R.drawable.add_spotcam_guide_tip2_anim);
            gif.setImageResource(ActivityStack.themeConfig.themeStyle == 0
                    ? R.drawable.lm_add_spotcam_scanning_note
                    : R.drawable.dm_add_spotcam_scanning_note);
        } else if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
            scan_code.setVisibility(View.GONE);
            gif.setVisibility(View.VISIBLE);
            gif.setImageResource(ActivityStack.themeConfig.themeStyle == 0
                    ? R.drawable.lm_add_floodlight_scanning_note
                    : R.drawable.dm_add_floodlight_scanning_note);
        } else {
            // Low-power uids take precedence over every remaining check, including R5, V5P, SDH
            // and the UY8M suffix.
            if(CommonUtils.isLowPowerUid(uid)){
                scan_code.setVisibility(View.GONE);
                gif.setVisibility(View.VISIBLE);
                gif.setImageResource(ActivityStack.themeConfig.themeStyle == 0
                        ? R.drawable.lm_scanning_lowpower_note
                        : R.drawable.dm_scanning_lowpower_note);
            }else{
                if (add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()) {
                    scan_code.setVisibility(View.GONE);
                    gif.setVisibility(View.VISIBLE);
                    gif.setImageResource(ActivityStack.themeConfig.themeStyle == 0
                            ? R.drawable.lm_scanning_r5_note
                            : R.drawable.dm_scanning_r5_note);
                }else if(add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()){
                    scan_code.setVisibility(View.GONE);
                    gif.setVisibility(View.VISIBLE);
                    gif.setImageResource(ActivityStack.themeConfig.themeStyle == 0
                            ? R.drawable.lm_scanning_v5p_note
                            : R.drawable.dm_scanning_v5p_note);
                }else if(add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()){
                    scan_code.setVisibility(View.GONE);
                    gif.setVisibility(View.VISIBLE);
                    gif.setImageResource(ActivityStack.themeConfig.themeStyle == 0
                            ? R.drawable.lm_scanning_sd2h_note
                            : R.drawable.dm_scanning_sd2h_note);
                }else if(!TextUtils.isEmpty(uid)&&uid.length()==24&&"UY8M".equals(uid.toUpperCase().substring(20,24))){
                    scan_code.setVisibility(View.GONE);
                    gif.setVisibility(View.VISIBLE);
                    gif.setImageResource(ActivityStack.themeConfig.themeStyle == 0
                            ? R.drawable.lm_scanning_uy8m_note
                            : R.drawable.dm_scanning_uy8m_note);
                    // Apart from the photo doorbell, this is the only branch that changes the
                    // second tip line.
                    tv_ipcscan_code_tip1.setText(R.string.the_best_scanning_distance_uy8m);
                }else if(add_camera_type == EAddCameraType.TYPE_C5M_IPC.ordinal()){
                    scan_code.setVisibility(View.GONE);
                    gif.setVisibility(View.VISIBLE);
                    gif.setImageResource(ActivityStack.themeConfig.themeStyle == 0
                            ? R.drawable.lm_scanning_c5m_note
                            : R.drawable.dm_scanning_c5m_note);
                }
                else if(add_camera_type == EAddCameraType.TYPE_SD8P_IPC.ordinal()){
                    scan_code.setVisibility(View.GONE);
                    gif.setVisibility(View.VISIBLE);
                    gif.setImageResource(ActivityStack.themeConfig.themeStyle == 0
                            ? R.drawable.lm_scanning_sd8p_note
                            : R.drawable.dm_scanning_sd8p_note);
                }
                else if(add_camera_type == EAddCameraType.TYPE_C5W_IPC.ordinal()){
                    scan_code.setVisibility(View.GONE);
                    gif.setVisibility(View.VISIBLE);
                    gif.setImageResource(R.drawable.scanning_c5w_note);
                }else if (add_camera_type == EAddCameraType.TYPE_X5V7_IPC.ordinal()) {
                    scan_code.setVisibility(View.VISIBLE);
                    gif.setVisibility(View.GONE);
                    scan_code.setImageResource(R.drawable.scanning_x5v7_r5v7_note);
                }
                else{
                    // Fallback for any other type: the generic frame-animated tip, started the
                    // same way as the doorbell one.
                    scan_code.setVisibility(View.VISIBLE);
                    gif.setVisibility(View.GONE);
                    scan_code.setImageResource(R.drawable.animation_scancode_tip);
                    ((AnimationDrawable) (scan_code.getDrawable())).start();
                }
            }

        }

        // Runs for every camera type, so the start button is locked for the first four seconds
        // whichever illustration was chosen.
        startCountDownTimer(TOTAL_TIME);
    }

    /**
     * Replaces timer with a new one ticking every second; onTick shows the remaining whole seconds
     * in the button label. Integer division rounds down, so a tick at 3999 ms shows 3S.
     */
    private void startCountDownTimer(long millis) {
        timer = new CountDownTimer(millis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The button field becomes null once the view bindings are cleared, so each
                // callback checks it before use.
                if (null != got_it_start_scanning) {
                    String got_it_start_scanning_txt = getString(R.string.got_it_start_scanning) + "(" + millisUntilFinished / 1000 + "S)";
                    got_it_start_scanning.setText(got_it_start_scanning_txt);
                    // Disabled again on every tick so the button stays locked for the whole
                    // countdown.
                    got_it_start_scanning.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (null != got_it_start_scanning) {
                    got_it_start_scanning.setText(getString(R.string.got_it_start_scanning));
                    // Only a completed countdown re-enables the button; cancelling it in destroy
                    // skips this callback.
                    got_it_start_scanning.setEnabled(true);
                }
            }
        }.start();
    }

    /**
     * Handles the back arrow and the start button, both wired to this method by the view binding
     * through debounced listeners.
     */
    @OnClick({R.id.btn_navigate_left, R.id.got_it_start_scanning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.got_it_start_scanning:
                // Reuses the launching intent, so uid, camera type and any other extras pass
                // unchanged to the scan screen.
                Intent intent = getIntent();
                if (add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
                    // No token yet, either still pending or failed: tell the user, request it
                    // again and stay on this screen.
                    if (TextUtils.isEmpty(token)) {
                        ToastUtil.showToastText(getString(R.string.my_plan_active_fail));
                        getBindDeviceToken();
                        return;
                    } else {
                        intent.putExtra("add_photo_doorbell_token", token);
                        intent.putExtra("is_new_iot_platform", true);
                    }
                }
                AnalyticsTracker.getInstance().logCameraEvent("ScanQRCode_Wifi",null,null);
                intent.setClass(IPCScanCodeTipActivity.this, ScanGenerateQRActivity.class);
                startActivity(intent);
                // The report key is the prefix from getLogKeyPrefix(2) followed by the uid.
                AddReport.report(CommonUtils.getLogKeyPrefix(2) + uid, "logAddDeviceFailedConfig","GenQRCode_uTag");
                break;
        }
    }


    /**
     * Queues the bind-token request on the shared RequestManager; on success the response object
     * is cast to String and kept in token, and on failure token is left as it was.
     */
    private void getBindDeviceToken() {
        BindDeviceTokenRequest bindDeviceTokenRequest = new BindDeviceTokenRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo requestInfo, int retCode, String responseMessage) {
            }

            @Override
            public void onResponseSucceed(ResponseInfo requestInfo, Object responseObj) {
                Logger2.debug("", "getBindDeviceToken token received");
                token = (String) responseObj;
            }
        }, bindDeviceTokenRequest).build());
    }

    @Override
    public void destroy() {
        // Cancelling stops any pending onTick or onFinish from touching the button after teardown.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != gif) {
            gif = null;
        }
        // Pairs with the add in create so the shared list no longer holds this screen.
        ActivityStack.activities.remove(IPCScanCodeTipActivity.this);
    }
}
