/*
 * Shows the pairing screen that gives a camera the Wi-Fi credentials and, for some devices, a
 * server bind token. It does this through a QR code on screen and, where supported, through
 * encoded sound packets played on the speaker. On each resume, initControl reads the add
 * parameters from the launching intent and binds the views. Token-flow devices first fetch a bind
 * token and then build the QR payload on a background thread; other devices build it at once. A
 * LAN search in startEZLinkService, or a server bind-status poll for token devices, then waits for
 * the device and opens the next add-device screen. The isRun flag is set in onResume and cleared
 * in onPause under isRunLock, and it is the shared stop signal for the search loop, the poll and
 * the sound-wave replays.
 */
package com.zendevo.zendevo.module.add;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.fos.crypt.FosCryptJNI;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.gson.Gson;
import com.lanrotro.DeviceCaptureActivity;
import com.lanrotro.QRCodeEncoder;
import com.ivy.iCrypto.iCrypto;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.StringUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import log.AddReport;
import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import prefs.AppSettings;

import request.AddInfoQueryRequest;
import request.BindDeviceTokenRequest;
import request.RingbellRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

/**
 * The activity uses BaseActivity's create and destroy hooks instead of onCreate and onDestroy. It
 * is its own click listener for the back button, the sound-wave label, the 4G alternative link and
 * the live-chat button.
 */
public class ScanGenerateQRActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "ScanGenerateQRActivity";

    /**
     * Maximum size of one sound-wave packet before its header is prepended. In the AES path this
     * counts hex characters; in the Ivy path it counts encrypted bytes.
     */
    private final static int MAXPACKLENGTH = 32;

    /**
     * Two minutes. The LAN discovery loop in startEZLinkService gives up after this long and
     * reports the device as not found.
     */
    private final long SEARCH_LAND_MAX_TIME = 120000L; // 局域网搜索设备的超时时间

    /**
     * Holds an EAddCameraType ordinal from the intent. Every type comparison in this class uses
     * ordinal() values, so reordering that enum changes what is matched.
     */
    private int add_camera_type;
    private int addType;
    private String uid = "", wifi_ssid = "", wifi_pwd = "";
    /**
     * -1 means no type was given, and the QR payload writes 255 in that case. initControl
     * overwrites this field from the intent, defaulting to 0.
     */
    private byte wifi_encrypt_type = -1;

    /**
     * Final text encoded into the QR image. It is built by displayQRCodeImage on a background
     * thread.
     */
    private String encodeResult;
    /**
     * Eight minutes. The bind-status poll stops re-posting itself once this much time has passed
     * since queryAddInfo.
     */
    private static final int QUERY_ADD_INFO_DURATION = 480000;//设备查询绑定状态时长
    /**
     * Brightness levels on a 0..1 scale for ActivityNavigator.setScreenBrightness. MIN and MAX
     * bound the manual brightness that onResume leaves untouched.
     */
    private static final float SCREEN_LIGHT_BEST = 0.7f;
    private static final float SCREEN_LIGHT_UY8M = 0.5f;
    private static final float SCREEN_LIGHT_MAX = 0.9f;
    private static final float SCREEN_LIGHT_MIN = 0.4f;
    /**
     * True when the device pairs through the server bind-token flow. It decides whether a token is
     * fetched, whether the EZLink service starts and which activity follows.
     */
    private boolean isNewIOTDevice;
    /**
     * Start time of the current polling run. Each retry compares it with QUERY_ADD_INFO_DURATION.
     */
    private long queryAddInfoStartTime;
    private MediaPlayer mediaPlayer;
    /**
     * Original manual brightness to restore before leaving. -1 means nothing was changed.
     */
    private int savedScreenBrightness = -1;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Pixel size of the square QR bitmap: screen width minus 31dp. It is computed in initControl
     * before any encoding starts.
     */
    private int qr_code_display_width, qr_code_display_height;
    /**
     * Bind token taken from the intent or from BindDeviceTokenRequest. It goes into the QR and
     * sound payloads as K:, into each poll request and into the next activity's extras.
     */
    private String token;
    Dialog helpDialog;

    private CameraSdkApi2 fosSDKMethod;

    /**
     * Result of the LAN search in startEZLinkService. Null after the loop means the search timed
     * out or was cut short by onPause.
     */
    private DiscoveryNode device = null;

    private ImageView iv_loading_qr_code, iv_scan_generate_qr, iv_scan_code_tip;
    ImageView iv_sound_wave_anim;
    private RelativeLayout rl_reload_qr_code_bg, rl_loading_qr_code_bg;
    RelativeLayout rl_generate_qr, ly_navigate_right_livechat;
    private TextView tv_add_through_sound_waves, tv_reloading_qr_code, tv_scan_code_tip, no_voice_prompt_was_heard;
    private Button btn_scan_code_hear_beep;
    private CheckedTextView ck_add_network_success;
    /**
     * isNeedSend turns false once the user backs out, so startEZLinkService will not launch the
     * service afterwards. isSupportSoundWave gates all sound-wave UI and playback.
     */
    private boolean isNeedSend = true, isSupportSoundWave = false;//用于判断声音广播机制
    /**
     * Built with the no-argument constructor on the thread that creates the activity. Runnables
     * posted here, including from the background executor, therefore run on that thread's looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Set once startEZLinkService has launched the service. Nothing clears it again, so the
     * service and the LAN search start at most once per activity instance.
     */
    private boolean isStartEZLink = false;//用于判断声音广播是否已执行标记
    private TextView tv_4g_other_add;

    /**
     * initControl looks this view up again with findViewById and overwrites whatever the binding
     * set.
     */
    @BindView(R.id.scan_code_gif)
    GifImageView scan_code_gif;

    private Bitmap bitmap;

    /**
     * isCompletionGuideAudio turns true when the spoken guide finishes, and it unlocks the manual
     * sound-wave tap. isStopSoundWave stops the two-second replay loop after QR expiry or a token
     * failure.
     */
    private boolean isCompletionGuideAudio = false, isClickPlaySoundWave = false, isStopSoundWave = false;

    //用于区分声波加密方式
    private boolean IVYIPC;

    /**
     * Music-stream volume saved by setSystemMaxVoice. onPause restores it unless it is still -1.
     */
    private int currentVolumeValue = -1;

    /**
     * Ten minutes: the lifetime of a token-based QR code. When it runs out, the countdown shows
     * the expired prompt.
     */
    private final long TOTAL_TIME = 600000L;

    /**
     * R5 devices get their payload split across these two bitmaps. isR5bitmap1 says which one is
     * shown next.
     */
    Bitmap R5bitmap1, R5bitmap2;
    boolean isR5bitmap1 = true;
    /**
     * Swaps the displayed QR between the two R5 halves every 300 ms, re-posting itself until
     * onPause removes it. It stops on its own if the view or either bitmap is null.
     */
    Runnable R5RCodeEncoderPlay = new Runnable() {
        @Override
        public void run() {
            if (null != iv_scan_generate_qr && null != R5bitmap1 && null != R5bitmap2) {
                if (isR5bitmap1) {
                    iv_scan_generate_qr.setImageBitmap(R5bitmap1);
                } else {
                    iv_scan_generate_qr.setImageBitmap(R5bitmap2);
                }
                isR5bitmap1 = !isR5bitmap1;
                mHandler.postDelayed(this, 300);
            }
        }
    };

    /**
     * Non-cancellable prompt asking whether the beep was heard. "Yes" goes to scanGenerateNext,
     * "not heard" routes by uid through dealWithPageForword, and "cancel" only closes the dialog.
     */
    private void HearVoiceTipDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_heard_voice_tip_dialog);
        dialog.show();
        dialog.setCancelable(false);
        TextView tv_yes = (TextView) dialog.findViewById(R.id.tv_yes);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_not_hear = (TextView) dialog.findViewById(R.id.tv_not_hear);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_not_hear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dealWithPageForword(uid);
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                scanGenerateNext();
            }
        });
    }

    /**
     * Runs once the QR token is ready or right after generation. If a sound wave already played in
     * this instance, it restarts the animation and playback at once. Otherwise it only shows the
     * wave view and raises the volume, and playback waits for the guide audio.
     */
    private void StartSoundWavesUi() {
        if (isSupportSoundWave) {
            if (isStartSoundWavesEd) {
                tv_add_through_sound_waves.setVisibility(View.GONE);
                iv_sound_wave_anim.setVisibility(View.VISIBLE);
                iv_sound_wave_anim.setImageResource(R.drawable.add_camera_sound_wave_anim);
                ((AnimationDrawable) iv_sound_wave_anim.getDrawable()).start();
                startSoundWaveConn();
            } else {
                tv_add_through_sound_waves.setVisibility(View.GONE);
                iv_sound_wave_anim.setVisibility(View.VISIBLE);
                setSystemMaxVoice();
            }
        } else {
            iv_sound_wave_anim.setVisibility(View.GONE);
            tv_add_through_sound_waves.setVisibility(View.GONE);
        }
    }

    /**
     * Controls whether guide audio may play. ON_CREATE allows it. BACKGROUND, set by onPause,
     * makes initMediaPlayer skip it. START_ACTIVITY marks that the next screen has been opened.
     */
    private enum EPlay {
        ON_CREATE, BACKGROUND, START_ACTIVITY
    }

    private EPlay mEPlay;

    @Override
    public void create() {
        mEPlay = EPlay.ON_CREATE;
        setContentView(R.layout.scan_generate_qr_activity);
        ActivityStack.activities.add(this);
        fosSDKMethod = new FosSDKMethodImpl();

        // 获取电源管理器对象
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The wake lock is created only here. onResume acquires it with a timeout and onPause
        // releases it, while FLAG_KEEP_SCREEN_ON keeps the display on as long as the window is
        // visible.
        PowerManager pm = (PowerManager) this.getSystemService("power");
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "myApp:myLock");
        }
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isRun is the stop signal shared with the LAN search thread and with the poll and
        // sound-wave callbacks. It is true only between onResume and onPause.
        synchronized (isRunLock) {
            isRun = true;
        }
        mEPlay = EPlay.ON_CREATE;
        // initControl runs on every resume. Each time the screen returns, the intent is reread,
        // the views are rebound and the token request or QR generation starts again.
        initControl();
        // 100 × 60000 ms, that is 100 minutes. After this the lock is released automatically even
        // if onPause never runs.
        wakeLock.acquire(100 * 60000);

        // 设置亮度
        if (!TextUtils.isEmpty(uid) && uid.length() == 24 && "UY8M".equals(uid.toUpperCase().substring(20, 24))) {
            // UY8M devices get a fixed 0.5 brightness without saving the old value. These are
            // 24-character uids whose last four characters, uppercased, are UY8M.
            ActivityNavigator.setScreenBrightness(ScanGenerateQRActivity.this, SCREEN_LIGHT_UY8M);
        } else if (ActivityNavigator.getScreenBrightnessMode(this) == 1) {
            // Mode 1 is treated as automatic brightness. The window is set to 0.7 without saving
            // the previous value.
            ActivityNavigator.setScreenBrightness(ScanGenerateQRActivity.this, SCREEN_LIGHT_BEST);
        } else {
            // Manual mode: the current level is saved, and it is replaced by 0.7 only if it lies
            // outside the MIN..MAX range. Otherwise the saved value is cleared, so nothing is
            // restored later.
            int rawBrightness = ActivityNavigator.getScreenBrightness(this);
            savedScreenBrightness = rawBrightness;
            if ((rawBrightness < SCREEN_LIGHT_MIN) || (rawBrightness > SCREEN_LIGHT_MAX)) {
                ActivityNavigator.setScreenBrightness(this, SCREEN_LIGHT_BEST);
            } else {
                savedScreenBrightness = -1;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fetches a fresh bind token; this is also the handler for tapping the reload overlay. On
     * failure it stops the sound wave, blocks its replay and shows the failure text on the reload
     * overlay. On success it starts the expiry timer, QR generation, sound-wave UI and bind-status
     * poll, in that order.
     */
    private void getBindDeviceToken() {
        loadingRotateAnim(iv_loading_qr_code);
        if (null != rl_reload_qr_code_bg) {
            rl_reload_qr_code_bg.setVisibility(View.GONE);
        }
        BindDeviceTokenRequest request = new BindDeviceTokenRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int failureCode, String failureMessage) {
                loadingStop(iv_loading_qr_code);
                // 停止播放声波
                stopSoundWavePlay();
                isStopSoundWave = true;
                if (null != rl_reload_qr_code_bg) {
                    rl_reload_qr_code_bg.setVisibility(View.VISIBLE);
                    tv_reloading_qr_code.setText(R.string.add_iot_qr_code_fail);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                Logger2.debug("", "getBindDeviceToken token=" + new Gson().toJson(obj));
                token = (String) obj;
                // An empty token ends the flow here. No timer, QR code or polling is started.
                if (TextUtils.isEmpty(token)) {
                    return;
                }
                startCountDownTimer(TOTAL_TIME);
                displayQRCodeImage();
                StartSoundWavesUi();
                // 请求绑定绑定结果
                queryAddInfo();
            }
        }, request).build());
    }

    //调用设备绑定查询接口
    private Runnable checkIOTDeviceAddTask = new Runnable() {
        @Override
        public void run() {
            // Asks the server whether the device has bound to the token. A non-empty data field
            // means it has, and scanGenerateNext is posted to the handler. A missing or empty data
            // field, or a failed request, re-posts this task after 2 s, but only while isRun holds
            // and fewer than eight minutes have passed. A null response or a JSON error ends
            // polling without a retry.
            if (TextUtils.isEmpty(token)) {
                return;
            }
            AddInfoQueryRequest request = new AddInfoQueryRequest(token);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                    if (null != object) {
                        Logger2.debug(TAG, "BindDeviceCheckIsBoundEntity obj:" + object.toString());
                        JSONObject json = (JSONObject) object;
                        try {
                            if (!json.isNull("data")) {
                                String data = json.getString("data");
                                if (TextUtils.isEmpty(data)) {
                                    if (isRun && System.currentTimeMillis() - queryAddInfoStartTime < QUERY_ADD_INFO_DURATION) {
                                        mHandler.postDelayed(checkIOTDeviceAddTask, 2000);
                                    }
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            scanGenerateNext();
                                        }
                                    });
                                }
                            } else {
                                if (isRun && System.currentTimeMillis() - queryAddInfoStartTime < QUERY_ADD_INFO_DURATION) {
                                    mHandler.postDelayed(checkIOTDeviceAddTask, 2000);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int failureCode, String failureMessage) {
                    if (isRun && System.currentTimeMillis() - queryAddInfoStartTime < QUERY_ADD_INFO_DURATION) {
                        mHandler.postDelayed(checkIOTDeviceAddTask, 2000);
                    }
                }
            }, request).build());
        }
    };

    /**
     * Resets the eight-minute window before the first poll. A reload of the token therefore starts
     * a full new polling period.
     */
    private void queryAddInfo() {
        queryAddInfoStartTime = System.currentTimeMillis();
        mHandler.post(checkIOTDeviceAddTask);
    }

    //停止旋转动画
    public void loadingStop(View view) {
        // The spinner view is hidden only when it is currently shown, but its background overlay
        // is hidden in every case.
        if (view != null && (view.isShown())) {
            view.setVisibility(View.GONE);
            view.clearAnimation();
        }
        rl_loading_qr_code_bg.setVisibility(View.GONE);
    }

    //开始旋转动画
    private void loadingRotateAnim(View view) {
        // Shows the overlay and spins the given view. The linear interpolator keeps the rotation
        // speed constant.
        rl_loading_qr_code_bg.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        Animation loadingAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);//找到动画文件
        loadingAnim.setInterpolator(new LinearInterpolator());//添加插入器
        view.startAnimation(loadingAnim);//开始动画
    }

    /**
     * Set once startSoundWaveConn has begun playback. StartSoundWavesUi then replays immediately
     * on a later call instead of waiting for the guide audio.
     */
    private boolean isStartSoundWavesEd;

    private void displayQRCodeImage() {
        // The payload build and QR encoding run on the background executor. View updates go back
        // through runOnUiThread or the handler.
        ActivityStack.backgroundExecutor.submit(() -> {
            // Local copies, so the 4G case can blank the credentials without touching the fields.
            String tempSsid = wifi_ssid, tempPwd = wifi_pwd;
            // With no uid, the payload is country + S: + P: + an optional K:. Colons in the SSID
            // and password are doubled so a single ':' can mark the field tags. Example: zone COM,
            // SSID "a:b", password "pw", token "t" gives "C:ENS:a::bP:pwK:t". 4G cameras send
            // empty S and P values.
            if (TextUtils.isEmpty(uid)) {
                String encryDeviceStr1, encryDeviceStr2;
                encryDeviceStr1 = (null != Account.getInstance().getZone() && Account.getInstance().getZone() == EFosCloudZone.COM) ? "C:EN" : "C:CN";
                if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
                    encryDeviceStr1 += "S:" + "" + "P:" + "";
                } else {
                    String wifi_ssid_str = wifi_ssid.replaceAll(":", "::");
                    String wifi_pwd_str = wifi_pwd.replaceAll(":", "::");
                    encryDeviceStr1 += "S:" + wifi_ssid_str + "P:" + wifi_pwd_str;
                }

                if (!TextUtils.isEmpty(token)) {
                    encryDeviceStr2 = "K:" + token;
                    encryDeviceStr1 += encryDeviceStr2;
                }
                encodeResult = encryDeviceStr1;

            } else {
                // 考虑中国，国外的 C:EN C:CN；
                if (uid.matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$")
                        || uid.matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$"))
                {
                    // These uids have A-D at index 21 or G-J at index 22, and they use the colon
                    // format. K: is added only in the A-D case, C: only in the G-J case. Colons
                    // are doubled only when index 21 is C or D.
                    String encryDeviceStr1, encryDeviceStr2;
                    encryDeviceStr2 = "";
                    if (uid.matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$")) {
                        if (!TextUtils.isEmpty(token)) {
                            encryDeviceStr2 = "K:" + token;
                        }
                    }

                    encryDeviceStr1 = "";
                    if (uid.matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$")) {
                        if (null != Account.getInstance().getZone() && Account.getInstance().getZone() == EFosCloudZone.COM) {
                            encryDeviceStr1 = "C:EN";
                        } else {
                            encryDeviceStr1 = "C:CN";
                        }
                    }
                    if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
                        tempSsid = "";
                        tempPwd = "";
                    }
                    if (uid.matches("^[0-9A-Za-z]{21}[CcDd][0-9A-Za-z]+$")) {
                        String wifi_ssid_str = tempSsid.replaceAll(":", "::");
                        String wifi_pwd_str = tempPwd.replaceAll(":", "::");
                        encryDeviceStr1 += "S:" + wifi_ssid_str + "P:" + wifi_pwd_str + encryDeviceStr2;
                    } else {
                        encryDeviceStr1 += "S:" + tempSsid + "P:" + tempPwd + encryDeviceStr2;
                    }
                    encodeResult = encryDeviceStr1;
                } else {
                    // R5 devices get base32(SSID) + "8" + base32(password). Photo doorbells get
                    // tagged S, P and K fields. Everything else gets S and P, plus K when a token
                    // exists or T with the encryption type when none does.
                    if (CommonUtils.isR5Device(uid)) {
                        Logger2.info("", "wifi_ssid==" + tempSsid);
                        encodeResult = IvyIoSdkJni.base32Encode(tempSsid) + "8" + IvyIoSdkJni.base32Encode(tempPwd);
                    } else {
                        if (add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
                            encodeResult = "<" + "S" + ">" + tempSsid + "</" + "S" + ">" + "<" + "P" + ">" + tempPwd + "</" + "P" + ">"
                                    + "<" + "K" + ">" + token + "</" + "K" + ">";
                        } else {
                            if (TextUtils.isEmpty(token)) {
                                // Example without a token: SSID "home", password "pw", type -1
                                // gives "<S>home</S><P>pw</P><T>255</T>".
                                encodeResult = "<" + "S" + ">" + tempSsid + "</" + "S" + ">" + "<" + "P" + ">" + tempPwd + "</" + "P" + ">"
                                        + "<" + "T" + ">" + (wifi_encrypt_type == -1 ? 255 : wifi_encrypt_type) + "</" + "T" + ">";
                            } else {
                                encodeResult = "<" + "S" + ">" + tempSsid + "</" + "S" + ">" + "<" + "P" + ">" + tempPwd + "</" + "P" + ">"
                                        + "<" + "K" + ">" + token + "</" + "K" + ">";
                            }
                        }
                    }
                }
            }
            // The R5 payload is split at length/2, with a leading "1" or "2". For a 9-character
            // payload that is "1" + the first 4 characters and "2" + the last 5. The two codes
            // then alternate through R5RCodeEncoderPlay.
            if (CommonUtils.isR5Device(uid)) {
                // 分成两张二维码交替显示
                String str1 = "1" + encodeResult.substring(0, encodeResult.length() / 2);
                String str2 = "2" + encodeResult.substring(encodeResult.length() / 2);

                R5bitmap1 = QRCodeEncoder.encode(str1, qr_code_display_width, qr_code_display_height);
                R5bitmap2 = QRCodeEncoder.encode(str2, qr_code_display_width, qr_code_display_height);
                mHandler.post(R5RCodeEncoderPlay);
                // Guide audio starts once the R5 codes are posted. The single-code path below does
                // the same after setting the image and hiding the spinner.
                runOnUiThread(() -> initMediaPlayer());

            } else {
                // A null bitmap leaves the image view unchanged, but the guide audio and spinner
                // hiding still run.
                bitmap = QRCodeEncoder.encode(encodeResult, qr_code_display_width, qr_code_display_height);
                runOnUiThread(() -> {
                    if (bitmap != null) {
                        iv_scan_generate_qr.setImageBitmap(bitmap);
                    }
                    initMediaPlayer();
                    loadingStop(iv_loading_qr_code);
                });
            }
        });
    }

    /**
     * Only one timer is tracked. stopCountDownTimer cancels it and clears the field.
     */
    private CountDownTimer timer;

    /**
     * 按给定时长开始倒计时，结束后提示二维码已过期
     */
    private void startCountDownTimer(long countDownInterval) {
        // onTick does nothing; only onFinish matters. It stops the sound wave, blocks its replay
        // and shows the expired message on the reload overlay, and tapping that overlay fetches a
        // new token.
        timer = new CountDownTimer(countDownInterval, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (null != rl_reload_qr_code_bg) {
                    // 停止播放声波
                    stopSoundWavePlay();
                    isStopSoundWave = true;
                    rl_reload_qr_code_bg.setVisibility(View.VISIBLE);
                    tv_reloading_qr_code.setText(R.string.add_iot_qr_code_expired);
                }
            }
        }.start();
    }

    private void stopCountDownTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // isRun is cleared first, so the LAN search loop and pending callbacks see the stop before
        // the rest of the cleanup runs.
        try {
            synchronized (isRunLock) {
                isRun = false;
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = null;
            // Inside the try, so an exception from the media player or the wake lock release
            // cannot skip the cleanup that follows the catch.
            wakeLock.release();

            // Only a pause from ON_CREATE turns into BACKGROUND. START_ACTIVITY stays set once the
            // next screen has been opened.
            if (mEPlay == EPlay.ON_CREATE) {
                mEPlay = EPlay.BACKGROUND;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != player) {
            player.stop();
        }
        if (null != mHandler && null != R5RCodeEncoderPlay) {
            mHandler.removeCallbacks(R5RCodeEncoderPlay);
        }

        stopSoundWavePlay();

        stopCountDownTimer();

        // 回复音量大小
        if (currentVolumeValue != -1) {
            // Restores the volume saved by setSystemMaxVoice.
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolumeValue, AudioManager.FLAG_PLAY_SOUND);
        }

        if (null != mHandler) {
            // Stops the bind-status poll. Together with isRun being false, this keeps an in-flight
            // response from re-posting the task.
            mHandler.removeCallbacks(checkIOTDeviceAddTask);
        }

    }

    /**
     * Records the current music volume and raises it to the stream's maximum, so the sound-wave
     * packets play at full volume. onPause restores the recorded value.
     */
    public void setSystemMaxVoice() {
        currentVolumeValue = 0;

        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolumeValue = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // 纪录当前音量
        currentVolumeValue = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolumeValue, AudioManager.FLAG_PLAY_SOUND);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            // Leaving: isNeedSend false blocks a later startEZLinkService, and the broadcast asks
            // a running EZLink service to stop.
            case R.id.btn_navigate_left:
                isNeedSend = false;
                sendBroadcast(new Intent(EZLinkService.STOP_ACTION));
                finish();
                break;
            case R.id.tv_add_through_sound_waves:
                // The tap starts sound-wave pairing only after the guide audio has finished.
                // Before that, it only sets isClickPlaySoundWave.
                if (isCompletionGuideAudio) {
                    startEZLinkService();
                    startSoundWaveConn();
                }
                isClickPlaySoundWave = true;
                break;
            case R.id.tv_4g_other_add:
                ActivityNavigator.startActivity(this, DeviceCaptureActivity.class, false);
                break;
            case R.id.ly_navigate_right_livechat:
                CommonUtils.openLiveChat(this, null);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        switch (keyCode) {
            // Same stop steps as the left navigation button. The event still goes to super, which
            // handles the back press.
            case KeyEvent.KEYCODE_BACK:
                isNeedSend = false;
                sendBroadcast(new Intent(EZLinkService.STOP_ACTION));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Synchronized, so the checks and the final setting of isStartEZLink cannot interleave between
     * callers. It does nothing for token-flow devices, after the user backs out, or once already
     * started. Otherwise it starts EZLinkService with the uid and Wi-Fi extras and searches the
     * LAN for the uid on a background thread.
     */
    private synchronized void startEZLinkService() {
        if (isNewIOTDevice) {
            return;
        }
        if (!isNeedSend) {
            return;
        }
        if (isStartEZLink) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("add_device_uid", uid);
        bundle.putString("add_wifi_ssid", wifi_ssid);
        bundle.putString("add_wifi_pwd", wifi_pwd);
        bundle.putByte("add_wifi_encrypt_type", wifi_encrypt_type);

        final Intent i = new Intent(this, EZLinkService.class);
        i.putExtras(bundle);
        startService(i);

        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Polls every 20 ms until the device is found, two minutes pass or isRun turns
                // false. The found node, or null, is left in device.
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                while (true) {
                    device = fosSDKMethod.findDiscoveryNode(uid);

                    if (device != null || endTime - startTime >= SEARCH_LAND_MAX_TIME) {
                        Logger2.error(TAG, "SCAN CommonUtils." + "discoveryDeviceInWLAN device=" + device + ",(endTime - startTime)=" + (endTime - startTime));
                        // The report runs on both a find and a timeout, since both leave the loop
                        // here. Leaving because isRun turned false skips it.
                        AddReport.report(CommonUtils.getLogKeyPrefix(2) + uid, "logAddDeviceFailedConfig", "Search1");
                        break;
                    }

                    SystemClock.sleep(20);
                    endTime = System.currentTimeMillis();

                    synchronized (isRunLock) {
                        if (!isRun) {
                            break;
                        }
                    }
                }

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // isRun is checked again on the UI thread, so a search that ends after
                        // onPause opens nothing.
                        synchronized (isRunLock) {
                            if (!isRun) {
                                return;
                            }
                            if (savedScreenBrightness != -1) {
                                ActivityNavigator.setScreenBrightness(ScanGenerateQRActivity.this, savedScreenBrightness);
                            }
                            Intent intent = new Intent();
                            if (isNewIOTDevice) {
                                if (add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
                                    intent.setClass(ScanGenerateQRActivity.this, AddPhotoDoorbellControlActivity.class);
                                    intent.putExtra("add_iot_token", token);
                                } else {
                                    intent.putExtra("add_iot_token", token);
                                    intent.setClass(ScanGenerateQRActivity.this, AddIvyDeviceControlActivity.class);
                                }
                            } else {
                                intent.setClass(ScanGenerateQRActivity.this, AddCameraControl.class);
                            }

                            intent.putExtra("add_device_type", 2);
                            intent.putExtra("add_device_uid", uid);
                            intent.putExtra("add_camera_type", add_camera_type);
                            intent.putExtra("add_wifi_ssid", wifi_ssid);
                            intent.putExtra("add_wifi_pwd", wifi_pwd);
                            intent.putExtra("add_wifi_encrypt_type", wifi_encrypt_type);
                            // If no device was found, the next screen is told the LAN search timed
                            // out, and the EZLink service keeps running. If it was found, the
                            // service is told to stop first.
                            if (device == null) {
                                intent.putExtra("scanTimeOut", true);
                            } else {
                                sendBroadcast(new Intent(EZLinkService.STOP_ACTION));
                                intent.putExtra("scanTimeOut", false);
                            }
                            mEPlay = EPlay.START_ACTIVITY;
                            AnalyticsTracker.getInstance().logCameraEvent("ScanQRCode_Activity", null, null);
                            startActivity(intent);
                        }
                    }
                });
            }
        });

        isStartEZLink = true;
    }

    /**
     * Reused across startSoundWaveConn calls; only its listener is replaced each time.
     */
    private VoicePlayer player;

    private void initMediaPlayer() {
        // Shows the running wave animation as soon as the QR is ready, before any sound is sent.
        if (isSupportSoundWave) {
            tv_add_through_sound_waves.setVisibility(View.GONE);
            iv_sound_wave_anim.setVisibility(View.VISIBLE);
            iv_sound_wave_anim.setImageResource(R.drawable.add_camera_sound_wave_anim);
            ((AnimationDrawable) iv_sound_wave_anim.getDrawable()).start();
        }
        // For country code KOR no guide audio plays, and pairing starts directly.
        if ("KOR".equals(CommonUtils.getCountryCode())) {
            startEZLinkService();
            startSoundWaveConn();
        } else {
            // Skips the spoken guide when the activity was paused before the QR finished.
            if (mEPlay == EPlay.BACKGROUND) {
                return;
            }

            try {
                // The guide language follows ActivityNavigator.isChinese. When playback completes,
                // the listener releases the player, sets isCompletionGuideAudio and starts EZLink
                // and the sound wave. MediaPlayer.create returns null when it fails; the next call
                // then throws, and the catch absorbs it, so no guide plays.
                if (ActivityNavigator.isChinese()) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.scan_qr_zh);
                } else {
                    mediaPlayer = MediaPlayer.create(this, R.raw.scan_qr_en);
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // 播放结束后，发送声波
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        isCompletionGuideAudio = true;
                        startEZLinkService();
                        startSoundWaveConn();
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mediaPlayer.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放声波配网信息
     */
    private void startSoundWaveConn() {
        // Does nothing unless the device supports sound waves, or when no payload can be built.
        if (isSupportSoundWave) {
            tv_add_through_sound_waves.setVisibility(View.GONE);
            iv_sound_wave_anim.setVisibility(View.VISIBLE);
            iv_sound_wave_anim.setImageResource(R.drawable.add_camera_sound_wave_anim);
            ((AnimationDrawable) iv_sound_wave_anim.getDrawable()).start();
            // 播放声波
            final String[] contents;
            // IVYIPC devices use the iCrypto payload; others use the AES payload keyed by the uid.
            if (IVYIPC) {
                contents = getSoundWaveEncryptContentIvy();
            } else {
                contents = getSoundWaveEncryptContent();
            }
            if (null == contents) {
                return;
            }
            if (null == player) {
                player = new VoicePlayer(SAMPLE_RATE, FREQUENCY);
            }
                // Each call installs a new listener with its own playIndex. Packets play one after
                // another, and two seconds after the last one the whole set replays from packet 0.
                // This repeats until isRun turns false or isStopSoundWave is set; with 3 packets
                // that is 0, 1, 2, a 2 s wait, then 0 again.
                player.setListener(new VoicePlayerListener() {

                    private int playIndex = 0;

                    @Override
                    public void onPlayStart() {
                    }

                    @Override
                    public void onPlayEnd() {
                        // The index advances before the isRun check, so after a pause playback
                        // ends with the packet that was playing.
                        playIndex++;
                        if (!isRun) {
                            return;
                        }
                        if (playIndex < contents.length) {
                            player.play(contents[playIndex]);
                        }
                        if (playIndex == contents.length) {
                            // 已停止发送则不再重复播放
                            if (isStopSoundWave) {
                                mHandler.removeCallbacks(this::onPlayEnd);
                                return;
                            }
                            Runnable r = () -> restart(contents);
                            mHandler.postDelayed(r, 2000);
                        }
                    }

                    private void restart(final String[] contents) {
                        if (!isRun || isStopSoundWave) {
                            return;
                        }
                        if (contents.length > 0) {
                            playIndex = 0;
                            player.play(contents[playIndex]);
                        }
                    }
                });
            // An empty array plays nothing and leaves the started flags unchanged.
            if (contents.length > 0) {
                player.play(contents[0]);
                //已开始声波
                isStartSoundWavesEd = true;
                // 开始发送态
                isStopSoundWave = false;
            }
        }
    }

    /**
     * Stops the voice player and resets the wave image and its view animation. Both are
     * null-checked because this runs from onPause and from callbacks that may fire before
     * initControl has bound the view.
     */
    private void stopSoundWavePlay() {
        if (null != player) {
            player.stop();
        }
        if (null != iv_sound_wave_anim) {
            iv_sound_wave_anim.setImageResource(R.drawable.add_camera_sound_wave_anim);
            iv_sound_wave_anim.clearAnimation();
        }
    }

    /**
     * 获取声波编码
     *
     * @return String[]
     */
    private String[] getSoundWaveEncryptContent() {
        // No payload without a uid or an SSID; startSoundWaveConn then plays nothing.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(wifi_ssid)) {
            return null;
        }
        String raw = getSoundWaveResult();
        // The AES key is 16 characters from the middle of the uid's MD5 hex string, characters 8
        // through 23.
        String key = StringUtil.md5(uid).substring(8, 24);
        // The output buffer is twice the plaintext length. AesEncrypt returns how many bytes it
        // wrote, and only that many are hex-encoded.
        byte[] encryptedData = new byte[raw.length() * 2];
        int ret = FosCryptJNI.AesEncrypt(raw.getBytes(), (raw.getBytes()).length, encryptedData, key.getBytes());
        String hexStr = toHex(encryptedData, ret);
        Logger2.info("", "发送的总内容：" + hexStr);
        int maxLen = MAXPACKLENGTH;
        // Ceiling division: a 70-character hex string gives 69 / 32 + 1 = 3 packets of 32, 32 and
        // 6 characters. Each packet starts with the packet count and then its index in decimal
        // ("30", "31", "32") and is then passed through DataEncoder.encodeString.
        int packlen = (hexStr.length() - 1) / maxLen + 1;
        String[] dataArr = new String[packlen];
        for (int i = 0; i < packlen; i++) {
            String data = "" + packlen + i;
            int start = i * maxLen;
            int end = packlen == i + 1 ? hexStr.length() : (i + 1) * maxLen;
            data += hexStr.substring(start, end);
            String encoded = DataEncoder.encodeString(data);
            Logger2.info("", "总包数：" + packlen + ";包序：" + i + ";\n发送文本：" + data + "\n编码后文本：" + encoded);
            dataArr[i] = encoded;
        }
        return dataArr;

    }

    /**
     * Builds the plaintext sound-wave payload from the current fields, using the same uid rules as
     * the QR. No uid gives country + S + P (colons doubled) + an optional K. A-D at index 21 or
     * G-J at index 22 gives the colon format. Any other uid gives "[S:ssid][P:pwd]".
     */
    private String getSoundWaveResult() {
        String ssid = ScanGenerateQRActivity.this.wifi_ssid;
        String pwd = ScanGenerateQRActivity.this.wifi_pwd;
        String divice_uid = ScanGenerateQRActivity.this.uid;

        String resultSSID;   // 无线设备名称 ( S: ) 与密码 ( P: )
        String encryDeviceStr1; // 1.国家 C:EN C:CN
        String encryDeviceStr2; // 2.K： 服务器返回的token
        encryDeviceStr2 = "";
        // Defaults to C:CN. The no-uid and G-J cases may switch it to C:EN, and uids matching only
        // the A-D rule clear it.
        encryDeviceStr1 = "C:CN";

        if (TextUtils.isEmpty(divice_uid)) {
            //考虑中国，国外的  C:EN C:CN
            if (null != Account.getInstance().getZone() && Account.getInstance().getZone() == EFosCloudZone.COM) {
                encryDeviceStr1 = "C:EN";
            }
            if (!TextUtils.isEmpty(ssid)) {
                ssid = ssid.replaceAll(":", "::");
            }
            if (!TextUtils.isEmpty(pwd)) {
                pwd = pwd.replaceAll(":", "::");
            }
            if (TextUtils.isEmpty(token)) {
                resultSSID = encryDeviceStr1 + "S:" + ssid + "P:" + pwd;
            } else {
                resultSSID = encryDeviceStr1 + "S:" + ssid + "P:" + pwd + "K:" + token;
            }
        } else if ((divice_uid.matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$"))
                || (divice_uid.matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$")))
        {
            if (divice_uid.matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$"))
            {
                if (!TextUtils.isEmpty(token)) {
                    encryDeviceStr2 = "K:" + token;
                }
            }

            //考虑中国，国外的  C:EN C:CN
            if (divice_uid.matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$"))
            {
                if (null != Account.getInstance().getZone() && Account.getInstance().getZone() == EFosCloudZone.COM) {
                    encryDeviceStr1 = "C:EN";
                }
            } else {
                // Uids that match only the A-D rule send no country field.
                encryDeviceStr1 = "";
            }

            // 将字符':'转义成'::'
            if (divice_uid.matches("^[0-9A-Za-z]{21}[CcDd][0-9A-Za-z]+$")) {
                if (!TextUtils.isEmpty(ssid)) {
                    ssid = ssid.replaceAll(":", "::");
                }
                if (!TextUtils.isEmpty(pwd)) {
                    pwd = pwd.replaceAll(":", "::");
                }
            }
            resultSSID = encryDeviceStr1 + "S:" + ssid + "P:" + pwd + encryDeviceStr2;
        } else {
            // Example: SSID "home", password "pw" gives "[S:home][P:pw]". No colon escaping is
            // done in this form.
            resultSSID = "[S:" + ssid + "][P:" + pwd + "]";
        }
        return resultSSID;
    }

    /**
     * Encrypts the payload with iCrypto.VoiceEncrypt using mode 3 when it contains a CJK character
     * in U+4E00..U+9FA5 (sent as UTF-8), and mode 2 otherwise. The output buffer is as long as the
     * plaintext bytes. A negative return gives null, so nothing plays.
     */
    private String[] getSoundWaveEncryptContentIvy() {
        String sResult = getSoundWaveResult();
        byte[] encryptedData;
        int ret;
        final Pattern p = Pattern.compile(ISCONTAINCHINESE_CODE_MATCH);
        final Matcher m = p.matcher(sResult);
        int t = 2;
        if (m.find()) {
            encryptedData = new byte[sResult.getBytes().length];
            ret = iCrypto.VoiceEncrypt(3, sResult.getBytes(StandardCharsets.UTF_8), sResult.getBytes(StandardCharsets.UTF_8).length, encryptedData, sResult.getBytes().length, VOICE_KEY.getBytes(), VOICE_KEY.getBytes().length);
            t = 3;
        } else {
            encryptedData = new byte[sResult.getBytes().length];
            ret = iCrypto.VoiceEncrypt(2, sResult.getBytes(), sResult.getBytes().length, encryptedData, sResult.getBytes().length, VOICE_KEY.getBytes(), VOICE_KEY.getBytes().length);
        }

        if (ret < 0) {
            return null;
        }

        // 按32字节分包，首包带加密类型
        int maxLen = MAXPACKLENGTH;
        // Packets hold up to 32 encrypted bytes, and only the first carries the mode digit after
        // its count and index. Example for 40 bytes in mode 2: packet 0 is "202" + bytes 0..31 and
        // packet 1 is "21" + bytes 32..39. Each is sent through DataEncoder.encodeStringEx.
        int packlen = (ret - 1) / maxLen + 1;
        String[] dataArr = new String[packlen];
        for (int i = 0; i < packlen; i++) {
            byte[] data;
            byte[] dataCount;
            int start = i * maxLen;
            int end = packlen == i + 1 ? ret : (i + 1) * maxLen;
            if (i == 0) {
                dataCount = (packlen + "" + i + t).getBytes();
                data = new byte[end + dataCount.length];
                System.arraycopy(dataCount, 0, data, 0, dataCount.length);
                // For the first packet start is 0, so end is also the number of bytes to copy.
                System.arraycopy(encryptedData, start, data, dataCount.length, end);
            } else {
                dataCount = (packlen + "" + i).getBytes();
                data = new byte[end - start + dataCount.length];
                System.arraycopy(dataCount, 0, data, 0, dataCount.length);
                System.arraycopy(encryptedData, start, data, dataCount.length, end - start);
            }
            String ss = DataEncoder.encodeStringEx(data, data.length);
            Logger2.info("------", "总包数：" + packlen + ";包序：" + i + ";\n发送文本："+"\n编码后文本："+ss);
            dataArr[i] = ss;
        }
        return dataArr;
    }

    /**
     * Reuses the generic confirm layout as an information box. The title shows the not-heard
     * heading and the body the tips; only the OK button is visible, and it just closes the dialog.
     */
    private void showNotHearBeepHelpDialog() {
        helpDialog = new Dialog(this, R.style.myDialog);
        helpDialog.setContentView(R.layout.common_confirm_dialog);
        helpDialog.show();

        TextView tv_app_update_version = (TextView) helpDialog.findViewById(R.id.tv_app_update_version);
        TextView delete_cancel = (TextView) helpDialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) helpDialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) helpDialog.findViewById(R.id.tv_delete_title);
        tv_app_update_version.setVisibility(View.VISIBLE);
        tv_app_update_version.setText(R.string.add_device_scan_code_no_hear_title);
        delete_ok.setText(R.string.s_ok);
        delete_cancel.setVisibility(View.GONE);
        // 4G cameras get a third tip line appended.
        tv_delete_title.setText(getString(R.string.add_device_scan_code_no_hear_tip_1) + "\n" + getString(R.string.add_device_scan_code_no_hear_tip_2) + (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal() ? ("\n" + getString(R.string.add_device_scan_code_no_hear_tip_3)) : ""));

        delete_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                helpDialog.dismiss();
            }
        });
    }

    /**
     * Reads the add parameters from the intent, binds views and click handlers, and starts either
     * the token flow or direct QR generation. It runs on every onResume.
     */
    private void initControl() {
        Intent intent = getIntent();
        add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        addType = intent.getIntExtra("add_device_type", 2);
        uid = intent.getStringExtra("add_device_uid");
        wifi_ssid = intent.getStringExtra("add_wifi_ssid");
        wifi_pwd = intent.getStringExtra("add_wifi_pwd");
        // A missing extra gives 0, not the field's initial -1. The QR's 255 fallback therefore
        // applies only if the intent explicitly passes -1.
        wifi_encrypt_type = intent.getByteExtra("add_wifi_encrypt_type", (byte) 0);
        isNewIOTDevice = intent.getBooleanExtra("is_new_iot_platform", false);
        token = intent.getStringExtra("add_iot_token");

        // A non-empty uid recomputes the flags and overrides the is_new_iot_platform extra. The
        // device becomes token-flow when index 21 of the uid is A-D or the camera type is V5P or
        // SDH.
        if (!TextUtils.isEmpty(uid)) {
            isSupportSoundWave = CommonUtils.isSupportSoundWave(uid);
            isNewIOTDevice = uid.matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$") || (add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()) || (add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal());
            // A getDeviceUidType result of 0 selects the iCrypto sound payload in
            // startSoundWaveConn.
            IVYIPC = IvyIoSdkJni.getDeviceUidType(uid) == 0;
        }

        no_voice_prompt_was_heard = (TextView) findViewById(R.id.no_voice_prompt_was_heard);
        tv_scan_code_tip = (TextView) findViewById(R.id.tv_scan_code_tip);
        iv_scan_code_tip = (ImageView) findViewById(R.id.iv_scan_code_tip);
        //设置固定标题和返回键。
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.scan_the_qr_code);
        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);


        iv_sound_wave_anim = (ImageView) findViewById(R.id.iv_sound_wave_anim);
        iv_loading_qr_code = (ImageView) findViewById(R.id.iv_loading_qr_code);
        rl_reload_qr_code_bg = (RelativeLayout) findViewById(R.id.rl_reload_qr_code_bg);
        rl_loading_qr_code_bg = (RelativeLayout) findViewById(R.id.rl_loading_qr_code_bg);
        tv_reloading_qr_code = (TextView) findViewById(R.id.tv_reloading_qr_code);
        iv_scan_generate_qr = (ImageView) findViewById(R.id.iv_scan_generate_qr);
        btn_scan_code_hear_beep = (Button) findViewById(R.id.btn_scan_code_hear_beep);
        ck_add_network_success = (CheckedTextView) findViewById(R.id.ck_add_network_success);
        tv_4g_other_add = (TextView) findViewById(R.id.tv_4g_other_add);
        scan_code_gif = (GifImageView) findViewById(R.id.scan_code_gif);
        tv_add_through_sound_waves = (TextView) findViewById(R.id.tv_add_through_sound_waves);
        tv_add_through_sound_waves.setOnClickListener(this);
        tv_4g_other_add.setOnClickListener(this);
        btn_scan_code_hear_beep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanGenerateNext();
            }
        });
        ck_add_network_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the checkbox manually and mirrors its state on the heard-beep button.
                // For 4G cameras that button stays disabled until the box is ticked.
                ck_add_network_success.setChecked(!ck_add_network_success.isChecked());
                btn_scan_code_hear_beep.setEnabled(ck_add_network_success.isChecked());
            }
        });
        // The first two branches only log. IOT_IPC and 4G cameras force sound waves, the token
        // flow and the iCrypto payload, and they hide the 4G alternative link.
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal() ||
                add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal() ||
                add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            Logger2.debug(TAG, "add_camera_type DOORBELL FLOODLIGHT TYPE_SPOTLIGHT");
        } else if (add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()) {
            Logger2.debug(TAG, "add_camera_type IPC_R5");
        } else if (add_camera_type != EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()
                && (add_camera_type == EAddCameraType.TYPE_IOT_IPC.ordinal()
                || add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal())) {
            isSupportSoundWave = true;
            isNewIOTDevice = true;
            tv_4g_other_add.setVisibility(View.GONE);
            IVYIPC = true;
        }

        rl_generate_qr = (RelativeLayout) findViewById(R.id.rl_generate_qr);
        ly_navigate_right_livechat = (RelativeLayout) findViewById(R.id.ly_navigate_right_livechat);
        ly_navigate_right_livechat.setOnClickListener(this);
        // Width and height use the same formula, so the QR area is a square, centered horizontally
        // with a 10-pixel top margin.
        qr_code_display_width = ActivityStack.screenWidth - CommonUtils.dip2px(this, 31f);
        qr_code_display_height = ActivityStack.screenWidth - CommonUtils.dip2px(this, 31f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(qr_code_display_width,
                qr_code_display_height);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = 10;
        rl_generate_qr.setLayoutParams(layoutParams);

        // 生成二维码的时候，先去获取绑定的token
        if (isNewIOTDevice) {
            // Token devices wait for the server token before generating the QR; the others
            // generate it at once and show the sound-wave UI.
            getBindDeviceToken();
        } else {
            displayQRCodeImage();
            StartSoundWavesUi();
        }

        // Reached in both cases. For token-flow devices startEZLinkService returns at once.
        startEZLinkService();

        rl_reload_qr_code_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay appears after a token failure or QR expiry. Tapping it requests a
                // new token, which restarts the timer and the poll.
                getBindDeviceToken();
            }
        });
        no_voice_prompt_was_heard.setOnClickListener((View view) -> {
            showNotHearBeepHelpDialog();
        });

        // The guide GIF takes 80% of the screen width and half that height, for example 864 × 432
        // on a 1080-pixel-wide screen.
        int dp_160 = (int) (ActivityStack.screenWidth * 0.8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp_160, (int) (dp_160 * 0.5));
        params.gravity = Gravity.CENTER;
        scan_code_gif.setLayoutParams(params);

        // Picks the guide image and tip text per camera type. Order matters: the low-power uid
        // check runs before the R5 and later type checks, and the UY8M uid check before C5M and
        // the rest, so a matching uid wins over those types. themeStyle 0 selects the lm images,
        // and any other value selects the dm images.
        if (add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            iv_scan_code_tip.setImageResource(R.drawable.add_spotcam_guide_tip2_anim);
            if (ActivityStack.themeConfig.themeStyle == 0) {
                scan_code_gif.setImageResource(R.drawable.lm_scanning_photo_doorbell_note);
            } else {
                scan_code_gif.setImageResource(R.drawable.dm_scanning_photo_doorbell_note);
            }
            tv_scan_code_tip.setText(R.string.ipcscan_code_tip1);
        } else if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            if (CommonUtils.isUniversalDoorbell(uid)) {
                iv_scan_code_tip.setImageResource(R.drawable.animation_doorbell_universal_scancode_tip);
            } else {
                iv_scan_code_tip.setImageResource(R.drawable.animation_doorbell_scancode_tip);
            }
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            ((AnimationDrawable) iv_scan_code_tip.getDrawable()).start();
        } else if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.scanning_4g_note);
            tv_scan_code_tip.setText(R.string.the_best_scanning_distance);
            no_voice_prompt_was_heard.setVisibility(View.GONE);
            // 4G cameras need the checkbox ticked before the heard-beep button is enabled.
            ck_add_network_success.setVisibility(View.VISIBLE);
            btn_scan_code_hear_beep.setEnabled(false);
        } else if (add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            iv_scan_code_tip.setImageResource(R.drawable.add_spotcam_guide_tip2_anim);
            if (ActivityStack.themeConfig.themeStyle == 0) {
                scan_code_gif.setImageResource(R.drawable.lm_add_spotcam_scanning_note);
            } else {
                scan_code_gif.setImageResource(R.drawable.dm_add_spotcam_scanning_note);
            }
        } else if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            if (ActivityStack.themeConfig.themeStyle == 0) {
                scan_code_gif.setImageResource(R.drawable.lm_add_floodlight_scanning_note);
            } else {
                scan_code_gif.setImageResource(R.drawable.dm_add_floodlight_scanning_note);
            }
        } else if (add_camera_type == EAddCameraType.TYPE_BP4_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.scanning_bp4_note);
            tv_scan_code_tip.setText(R.string.the_best_scanning_distance);
        } else if (CommonUtils.isLowPowerDevice(uid)) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            if (ActivityStack.themeConfig.themeStyle == 0) {
                scan_code_gif.setImageResource(R.drawable.lm_scanning_lowpower_note);
            } else {
                scan_code_gif.setImageResource(R.drawable.dm_scanning_lowpower_note);
            }
            tv_scan_code_tip.setText(R.string.the_best_scanning_distance);
        } else if (add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.add_r5_sound_waves);
            tv_scan_code_tip.setText(R.string.the_best_scanning_distance);
        } else if (add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            if (ActivityStack.themeConfig.themeStyle == 0) {
                scan_code_gif.setImageResource(R.drawable.lm_scanning_v5p_note);
            } else {
                scan_code_gif.setImageResource(R.drawable.dm_scanning_v5p_note);
            }
        } else if (add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            if (ActivityStack.themeConfig.themeStyle == 0) {
                scan_code_gif.setImageResource(R.drawable.lm_scanning_sd2h_note);
            } else {
                scan_code_gif.setImageResource(R.drawable.dm_scanning_sd2h_note);
            }
        } else if (!TextUtils.isEmpty(uid) && uid.length() == 24 && ("UY8M".equals(uid.toUpperCase().substring(20, 24)))) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            if (ActivityStack.themeConfig.themeStyle == 0) {
                scan_code_gif.setImageResource(R.drawable.lm_scanning_uy8m_note);
            } else {
                scan_code_gif.setImageResource(R.drawable.dm_scanning_uy8m_note);
            }
            tv_scan_code_tip.setText(R.string.the_best_scanning_distance_uy8m);
        } else if (add_camera_type == EAddCameraType.TYPE_C5M_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            if (ActivityStack.themeConfig.themeStyle == 0) {
                scan_code_gif.setImageResource(R.drawable.lm_scanning_c5m_note);
            } else {
                scan_code_gif.setImageResource(R.drawable.dm_scanning_c5m_note);
            }
        } else if (add_camera_type == EAddCameraType.TYPE_SD8P_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            if (ActivityStack.themeConfig.themeStyle == 0) {
                scan_code_gif.setImageResource(R.drawable.lm_scanning_sd8p_note);
            } else {
                scan_code_gif.setImageResource(R.drawable.dm_scanning_sd8p_note);
            }
        } else if (add_camera_type == EAddCameraType.TYPE_PD5_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.add_pd5_sound_waves);
        } else if (add_camera_type == EAddCameraType.TYPE_R8M_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.add_r8m_sound_waves);
        } else if (add_camera_type == EAddCameraType.TYPE_D8P_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.d8p_add_camera_sound_waves);
        } else if (add_camera_type == EAddCameraType.TYPE_L8M_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.l8m_add_camera_sound_waves);
        } else if (add_camera_type == EAddCameraType.TYPE_IOT_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.add_camera_sound_waves);
            tv_scan_code_tip.setText(R.string.ipcscan_code_tip1);
        } else if (add_camera_type == EAddCameraType.TYPE_C5W_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            scan_code_gif.setImageResource(R.drawable.scanning_c5w_note);
        } else {
            tv_scan_code_tip.setText(R.string.ipcscan_code_tip1);
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.add_camera_sound_waves);
        }
    }

    /**
     * 检验输入的字符串中是否含有中文
     */
    private final static String ISCONTAINCHINESE_CODE_MATCH = "[\\u4e00-\\u9fa5]";
    // 声音广播KEY
    private final static String VOICE_KEY = "REPLACE_WITH_VOICE_KEY";

    /**
     * Hex-encodes the first length bytes in uppercase. A null array, or a length beyond the array,
     * gives an empty string.
     */
    private static String toHex(byte[] bytes, int length) {
        if (bytes == null || length > bytes.length) {
            return "";
        } else {
            StringBuffer hex = new StringBuffer(2 * length);

            for (int i = 0; i < length; ++i) {
                appendHex(hex, bytes[i]);
            }

            return hex.toString();
        }
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The mask after the shift keeps negative bytes in range. For byte -93 (0xA3), -93 >> 4 =
        // -6 and -6 & 15 = 10 gives 'A', and -93 & 15 = 3 gives '3', so the result is "A3".
        sb.append(HEX.charAt(b >> 4 & 15)).append(HEX.charAt(b & 15));
    }

    private static final String HEX = "0123456789ABCDEF";

    /**
     * Routes a uid to the matching add screen. The error-tip page is checked first, then NVR or
     * station by character 20, then doorbell, spotlight, floodlight and 4G, then the NVR forms, a
     * 20-character uid, and finally LAN search and pattern rules. An empty uid only logs, and
     * branches that check isValidUid open nothing for an invalid uid.
     */
    protected void dealWithPageForword(String uid_result) {
        if (TextUtils.isEmpty(uid_result)) {
            Logger2.info(TAG, "uid is empty.");
            return;
        }
        if (CommonUtils.isValidUid(uid_result) && CommonUtils.getUidErrorInfo(uid_result)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("uid_result", uid_result);
            ActivityNavigator.startActivity(this, AddDeviceErrorTipActivity.class, false, map);
            return;
        }
        // '8' at index 20 opens the NVR screen when isNvr is true, and otherwise the station
        // screen with addStationType 3.
        if (uid_result.length() > 20 && uid_result.charAt(20) == '8') {
            if (CommonUtils.isValidUid(uid_result)) {
                if (CommonUtils.isNvr(uid_result)) {
                    NVR nvr = new NVR();
                    nvr.setUid(uid_result);
                    nvr.setAddNvrType(3);
                    ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                    ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
                    ActivityNavigator.startActivity(this, AddNVRControl.class, false);

                } else {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("uid_result", uid_result);
                    map.put("addStationType", 3);
                    ActivityNavigator.startActivity(this, AddStationControl.class, false, map);
                }
            }
        } else if (CommonUtils.isDoorbell(uid_result)) {
            if (CommonUtils.isValidUid(uid_result)) {
                // The ring-bell reply decides the doorbell route. Found on the LAN:
                // AddIOTDeviceActivity2 when the returned id is non-empty, otherwise
                // AddCameraControl, both with type 3. Not found: the guide with type 2, flagged as
                // new IoT when the id is non-empty. A failed request behaves as if the id were
                // empty.
                RingbellRequest request = new RingbellRequest(uid_result);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                        String id = (String) object;
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("add_device_uid", uid_result);
                        DiscoveryNode discoveryDeviceInWLAN = new FosSDKMethodImpl().findDiscoveryNode(uid_result);
                        map.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
                        if (discoveryDeviceInWLAN != null) {
                            map.put("add_device_type", 3);
                            if (!TextUtils.isEmpty(id)) {
                                ActivityNavigator.startActivity(ScanGenerateQRActivity.this, AddIOTDeviceActivity2.class, false, map);
                            } else {
                                ActivityNavigator.startActivity(ScanGenerateQRActivity.this, AddCameraControl.class, false, map);
                            }
                        } else {
                            if (!TextUtils.isEmpty(id)) {
                                map.put("is_new_iot_platform", true);
                            }
                            map.put("add_device_type", 2);
                            ActivityNavigator.startActivity(ScanGenerateQRActivity.this, AddDeviceGuideTip1Activity.class, false, map);
                        }
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int failureCode, String failureMessage) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("add_device_uid", uid_result);
                        DiscoveryNode discoveryDeviceInWLAN = new FosSDKMethodImpl().findDiscoveryNode(uid_result);
                        map.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
                        if (discoveryDeviceInWLAN != null) {
                            map.put("add_device_type", 3);
                            ActivityNavigator.startActivity(ScanGenerateQRActivity.this, AddCameraControl.class, false, map);
                        } else {
                            map.put("add_device_type", 2);
                            ActivityNavigator.startActivity(ScanGenerateQRActivity.this, AddDeviceGuideTip1Activity.class, false, map);
                        }
                    }
                }, request).build());
            }
        } else if (CommonUtils.isSpotlight(uid_result)) {
            if (CommonUtils.isValidUid(uid_result)) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("add_device_uid", uid_result);
                DiscoveryNode discoveryDeviceInWLAN = new FosSDKMethodImpl().findDiscoveryNode(uid_result);
                map.put("add_camera_type", EAddCameraType.TYPE_SPOTLIGHT.ordinal());
                if (discoveryDeviceInWLAN != null) {
                    map.put("add_device_type", 3);
                    ActivityNavigator.startActivity(this, AddCameraControl.class, false, map);
                } else {
                    map.put("add_device_type", 2);
                    ActivityNavigator.startActivity(this, AddDeviceGuideTip1Activity.class, false, map);
                }
            }
        } else if (CommonUtils.isFloodlight(uid_result)) {
            if (CommonUtils.isValidUid(uid_result)) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("add_device_uid", uid_result);
                DiscoveryNode discoveryDeviceInWLAN = new FosSDKMethodImpl().findDiscoveryNode(uid_result);
                map.put("add_camera_type", EAddCameraType.TYPE_FLOODLIGHT.ordinal());
                if (discoveryDeviceInWLAN != null) {
                    map.put("add_device_type", 3);
                    ActivityNavigator.startActivity(this, AddCameraControl.class, false, map);
                } else {
                    map.put("add_device_type", 2);
                    ActivityNavigator.startActivity(this, AddDeviceGuideTip1Activity.class, false, map);
                }
            }
        } else if (CommonUtils.is4GDevice(uid_result)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("add_device_uid", uid_result);
            map.put("add_camera_type", EAddCameraType.TYPE_4G_IPC.ordinal());
            map.put("add_device_type", 3);
            ActivityNavigator.startActivity(this, AddCameraControl.class, false, map);
        } else if (uid_result.length() == 24 && "42".equals(uid_result.toUpperCase().substring(20, 22))) {
            // 24-character uids with "42" at indexes 20-21 go to AddNVRControl. The next branch
            // catches the remaining uids with '4' at index 20 for AddFosNVRControl.
            if (CommonUtils.isValidUid(uid_result)) {
                NVR nvr = new NVR();
                nvr.setUid(uid_result);
                nvr.setAddNvrType(3);
                ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
                ActivityNavigator.startActivity(this, AddNVRControl.class, false);
            }
        } else if (uid_result.length() == 24 && uid_result.charAt(20) == '4') {
            if (CommonUtils.isValidUid(uid_result)) {
                NVR nvr = new NVR();
                nvr.setUid(uid_result);
                nvr.setAddNvrType(3);
                ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
                ActivityNavigator.startActivity(this, AddFosNVRControl.class, false);
            }
        } else if (uid_result.length() == 20) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("add_device_uid", uid_result);
            ActivityNavigator.startActivity(this, AddSelectDeviceTypeActivity.class, false, map);
        } else {
            if (CommonUtils.isValidUid(uid_result)) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("add_device_uid", uid_result);
                if (CommonUtils.isR5Device(uid_result)) {
                    map.put("add_camera_type", EAddCameraType.TYPE_IPC_R5.ordinal());
                } else {
                    map.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                }
                // The LAN search runs synchronously here. A hit opens AddCameraControl with type
                // 3.
                DiscoveryNode discoveryDeviceInWLAN = new FosSDKMethodImpl().findDiscoveryNode(uid_result);
                //局域网内搜到设备
                if (discoveryDeviceInWLAN != null) {
                    map.put("add_device_type", 3);
                    ActivityNavigator.startActivity(this, AddCameraControl.class, false, map);
                } else {
                    // Not found on the LAN, the route depends on index 20. A, B, 2 or 3 leads to
                    // wired setup with type 4, or to the outdoor guide when index 22 is 4, 6, 8,
                    // A, C, E, G or I. 5, 9, P or S leads to Wi-Fi setup. The C-U letter list
                    // leads to choose-way with type 2, and any other character except 4 or 8 to
                    // choose-way with type 1. S is caught by the Wi-Fi rule first.
                    if ((uid_result.length() == 20) ||
                            (uid_result.length() > 20 && uid_result.matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$"))) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        if (!TextUtils.isEmpty(uid_result)) {
                            bundle.putString("add_device_uid", uid_result);
                        }
                        bundle.putInt("add_device_type", 4);
                        intent.putExtras(bundle);
                        if ((uid_result.matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")) &&
                                (uid_result.matches("^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$"))) {
                            intent.setClass(ScanGenerateQRActivity.this, AddOutdoorGuide1.class);
                        } else {
                            intent.setClass(ScanGenerateQRActivity.this, AddCameraWiredWayActivity.class);
                        }
                        startActivity(intent);
                    } else if ((uid_result.length() > 20) &&
                            (uid_result.matches("^[0-9A-Za-z]{20}[59PpSs][0-9A-Za-z]+$"))) {
                        map.put("add_device_type", 2);
                        ActivityNavigator.startActivity(this, AddCameraWifiWayActivity.class, false, map);
                    } else if ((uid_result.length() > 20) &&
                            (uid_result.matches("^[0-9A-Za-z]{20}[CcDdEeFfGgHhIiJjOoKkRrSsTtUu][0-9A-Za-z]+$"))) {
                        map.put("add_device_type", 2);
                        ActivityNavigator.startActivity(this, AddCameraChooseWay.class, false, map);
                    } else if ((uid_result.length() <= 20) || ((uid_result.charAt(20) != '4') && (uid_result.charAt(20) != '8'))) {
                        map.put("add_device_type", 1);
                        ActivityNavigator.startActivity(this, AddCameraChooseWay.class, false, map);
                    }
                }
            }
        }
    }

    /**
     * Arguments to the VoicePlayer constructor, created in startSoundWaveConn.
     */
    private static final int FREQUENCY = 8000;
    private static final int SAMPLE_RATE = 44100;
    /**
     * Written under isRunLock by onResume and onPause, and read under it by the LAN search thread.
     * The poll and sound-wave callbacks read it without the lock.
     */
    private boolean isRun = true;
    private final Object isRunLock = new Object();

    /**
     * On the Freshchat restore-id broadcast, reads the current restore id and stores it on the
     * Account singleton and in AppSettings.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Freshchat freshChat = Freshchat.getInstance(ZendevoApplication.getInstance());
            String restoreId = freshChat.getUser().getRestoreId();
            Logger2.debug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + restoreId);

            Account.getInstance().setFreeChatRestoreId(restoreId);
            new AppSettings(ZendevoApplication.getInstance()).setFreeChatRestoredId(restoreId);
        }
    };

    /**
     * Registers for the Freshchat restore-id action through LocalBroadcastManager. Failures are
     * only printed.
     */
    private void registerLiveChatReceiver() {
        try {
            Logger2.debug("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter intentFilter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterLiveChatReceiver() {
        try {
            // The field is nulled after unregistering, so a second call does nothing.
            if (liveChatBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
                liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Manual route to the next screen, used by the heard-beep button, the beep dialog and a
     * successful bind poll. It restores the saved brightness and picks the photo-doorbell, Ivy or
     * camera control activity the same way the LAN search path does. It always passes scanTimeOut
     * false and reports the step.
     */
    private void scanGenerateNext() {
        if (savedScreenBrightness != -1) { // 回复原亮度
            ActivityNavigator.setScreenBrightness(this, savedScreenBrightness);
        }
        final Intent intent = new Intent();
        if (isNewIOTDevice) {
            if (add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
                intent.setClass(ScanGenerateQRActivity.this, AddPhotoDoorbellControlActivity.class);
                intent.putExtra("add_iot_token", token);
            } else {
                intent.putExtra("add_iot_token", token);
                intent.setClass(ScanGenerateQRActivity.this, AddIvyDeviceControlActivity.class);
            }
        } else {
            intent.setClass(ScanGenerateQRActivity.this, AddCameraControl.class);
        }
        intent.putExtra("add_camera_type", add_camera_type);
        intent.putExtra("add_device_type", 2);
        intent.putExtra("add_device_uid", uid);
        intent.putExtra("add_wifi_ssid", wifi_ssid);
        intent.putExtra("add_wifi_pwd", wifi_pwd);
        intent.putExtra("add_wifi_encrypt_type", wifi_encrypt_type);
        intent.putExtra("scanTimeOut", false);
        mEPlay = EPlay.START_ACTIVITY;
        startActivity(intent);
        AnalyticsTracker.getInstance().logCameraEvent("ScanQRCode_Activity", null, null);
        String tagName = "logAddDeviceFailedConfig";
        String camera_uid = CommonUtils.getLogKeyPrefix(2) + uid;
        AddReport.report(camera_uid, tagName, "gotoAddCamera_uTag");
    }
}
