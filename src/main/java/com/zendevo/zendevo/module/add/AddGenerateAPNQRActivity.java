/*
 * Shows a QR code that carries APN settings and a bind token, then waits for the server to report
 * the device as added and moves on to AddIvyDeviceControlActivity. Each onResume runs initControl,
 * which reads the APN extras, binds views and calls getBindDeviceToken. A token reply starts a
 * ten-minute expiry timer, encodes the QR image on ActivityStack.backgroundExecutor, and starts
 * polling the add-info query every two seconds for up to eight minutes. The token field is shared
 * by these paths, and each poll compares it with the token it started with, so replies for a
 * replaced token are dropped. onPause undoes the session: it clears isRun, stops audio, timers and
 * polling, and restores the music volume.
 */
package com.zendevo.zendevo.module.add;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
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

import butterknife.BindView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.lanrotro.DeviceCaptureActivity;
import com.lanrotro.QRCodeEncoder;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import request.AddInfoQueryRequest;
import request.BindDeviceTokenRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import log.Logger2;

import voice.encoder.VoicePlayer;

/**
 * Screen for the QR step; create and destroy are the BaseActivity hooks, while the real work
 * starts in onResume and is torn down in onPause.
 */
public class AddGenerateAPNQRActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Most recent help dialog built by showNotHearBeepHelpDialog; each call replaces it.
     */
    Dialog helpDialog;
    private boolean isStartSoundWavesEd;
    private final static int MAXPACKLENGTH = 32;
    private static final String TAG = "AddGenerateAPNQRActivity";
    private final long SEARCH_LAND_MAX_TIME = 120 * 1000;
    /**
     * Guards the writes to isRun in onResume and onPause.
     */
    private final Object isRunLock = new Object();


    /**
     * Regex for one character in the CJK unified ideograph range U+4E00 to U+9FA5.
     */
    private static final String ISCONTAINCHINESE_CODE_MATCH = "[\\u4e00-\\u9fa5]";

    /**
     * Brightness bounds used by onResume: a saved level outside MIN..MAX is replaced with BEST.
     */
    private final static float SCREEN_LIGHT_MAX = 0.9f;
    private final static float SCREEN_LIGHT_MIN = 0.4f;
    private final static float SCREEN_LIGHT_BEST = 0.7f;


    /**
     * Guide audio from initMediaPlayer; set to null once released, either on completion or in
     * onPause.
     */
    private MediaPlayer mediaPlayer;
    private VoicePlayer player;
    private Bitmap bitmap;
    /**
     * Text last encoded into the QR image, built in displayQRCodeImage.
     */
    private String encodeResult;
    /**
     * QR side in pixels; initControl sets width and height from the same screen width, so the
     * image is square.
     */
    private int qr_code_display_width;
    private int qr_code_display_height;
    /**
     * Bind token from the server; while it is empty or null, no QR is shown and
     * checkIOTDeviceAddTask does nothing.
     */
    private String token;

    /**
     * Screen state: ON_CREATE while shown, BACKGROUND after onPause, START_ACTIVITY after
     * scanGenerateNext has launched the next screen.
     */
    private enum EPlay {ON_CREATE, BACKGROUND, START_ACTIVITY}

    private EPlay mEPlay;
    /**
     * False while paused; poll callbacks test it before scheduling another poll.
     */
    private boolean isRun = true;

    /**
     * Brightness to put back in scanGenerateNext, or -1 when there is nothing to restore.
     */
    private int savedScreenBrightness = -1;
    /**
     * Created in create when a PowerManager is available, acquired in onResume and released in
     * onPause.
     */
    private PowerManager.WakeLock wakeLock = null;
    private int addType;
    private int add_camera_type;

    /**
     * The two frames that R5RCodeEncoderPlay alternates between; isR5bitmap1 picks which one is
     * shown next.
     */
    Bitmap R5bitmap1;
    Bitmap R5bitmap2;
    boolean isR5bitmap1 = true;
    private int apnAuthorizeMode;

    /**
     * Swaps the QR view between the two frames every 300 ms by reposting itself on mHandler; it
     * stops when either frame is null or the view is not bound, and onPause removes it.
     */
    Runnable R5RCodeEncoderPlay = new Runnable() {
        @Override
        public void run() {
            if(iv_scan_generate_qr!=null){

                if(R5bitmap1 == null || R5bitmap2 == null) return;

                if (isR5bitmap1) {
                    iv_scan_generate_qr.setImageBitmap(R5bitmap1);
                } else {
                    iv_scan_generate_qr.setImageBitmap(R5bitmap2);
                }
                // Flip before reposting so the next run shows the other frame: frame 1, frame 2,
                // frame 1, and so on.
                isR5bitmap1 = !isR5bitmap1;
                mHandler.postDelayed(this, 300);
            }
        }
    };

    @BindView(R.id.rl_generate_qr)
    RelativeLayout rl_generate_qr;
    private ImageView iv_loading_qr_code, iv_scan_generate_qr;
    ImageView iv_sound_wave_anim;
    private TextView tv_add_through_sound_waves, tv_4g_other_add, tv_reloading_qr_code;
    private RelativeLayout rl_loading_qr_code_bg, rl_reload_qr_code_bg;

    @Override
    public void create() {
        // Start in ON_CREATE so the guide audio may play once the first QR image is ready.
        mEPlay = EPlay.ON_CREATE;
        setContentView(R.layout.add_generate_apn_qr_view);
        // The activity is registered in ActivityStack.activities here and removed in destroy.
        ActivityStack.activities.add(this);
        fosSDKMethod = new FosSDKMethodImpl();

        // Keep the screen on so the code stays readable; the dim wake lock adds to this and stays
        // null if no PowerManager is returned.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "myApp:myLock");
        }
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }


    /**
     * Ends the spinner started by loadingRotateAnim: the given view is hidden and its animation
     * cleared only if it is shown, while the loading background is hidden in every case.
     */
    public void loadingStop(View rlLoadingBg) {
        if (rlLoadingBg != null && rlLoadingBg.isShown()) {
            rlLoadingBg.setVisibility(View.GONE);
            rlLoadingBg.clearAnimation();
        }
        rl_loading_qr_code_bg.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Leaving through the title bar stops sending, broadcasts EZLinkService.STOP_ACTION
            // and closes the screen, the same as the back key.
            case R.id.btn_navigate_left:

                isNeedSend = false;
                Intent it = new Intent(EZLinkService.STOP_ACTION);
                this.sendBroadcast(it);
                finish();
                break;
            // Opens DeviceCaptureActivity as another way to add the device; this screen is not
            // finished.
            case R.id.tv_4g_other_add:
                ActivityNavigator.startActivity(AddGenerateAPNQRActivity.this, DeviceCaptureActivity.class, false);
                break;

        }
    }

    /**
     * Asks whether the voice prompt was heard; only the yes button moves on through
     * scanGenerateNext, and the other two just close the dialog.
     */
    private void HearVoiceTipDialog() {
        Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_heard_voice_tip_dialog);

        dialog.show();

        // Not cancelable, so back or an outside tap cannot close it without a choice.
        dialog.setCancelable(false);
        TextView yesbtn = dialog.findViewById(R.id.tv_yes);
        TextView cancelbtn = dialog.findViewById(R.id.tv_cancel);
        TextView reSendErrorLog = dialog.findViewById(R.id.tv_not_hear);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        reSendErrorLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                scanGenerateNext();
            }
        });


    }

    /**
     * Expiry timer from startCountDownTimer; null when none is running.
     */
    private CountDownTimer timer;
    private TextView no_voice_prompt_was_heard;
    /**
     * Cleared when the user leaves by the back key or the title bar.
     */
    private boolean isNeedSend = true;
    /**
     * Main-thread handler that runs the frame swap and the poll task and delivers the move to the
     * next screen.
     */
    private Handler mHandler = new Handler();
    private DiscoveryNode device = null;
    /**
     * APN settings, overwritten from the launching intent in initControl; a missing extra leaves
     * the field null.
     */
    private String apnName = "", apnUsername = "", apnPassword = "";
    private CameraSdkApi2 fosSDKMethod;
    private boolean isStartEZLink;
    private CheckedTextView ck_add_network_success;
    private Button btn_add_device_next_step;
    private boolean isCompletionGuideAudio = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key clears isNeedSend and sends the stop broadcast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isNeedSend = false;
            Intent it = new Intent(EZLinkService.STOP_ACTION);
            this.sendBroadcast(it);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tears down what onResume and the token flow started; a throw inside the try block skips the
     * rest of that block but not the cleanup after it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Clear isRun first so poll replies that arrive later stop rescheduling.
            synchronized (isRunLock) {
                isRun = false;
            }

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = null;
            wakeLock.release();

            // Only ON_CREATE becomes BACKGROUND; START_ACTIVITY is kept so the launch of the next
            // screen stays recorded.
            if (mEPlay == EPlay.ON_CREATE)
                mEPlay = EPlay.BACKGROUND;


        } catch (Exception e) {
            e.printStackTrace();
        }

        if (player != null) {
            player.stop();
        }
        if (mHandler != null && R5RCodeEncoderPlay != null) {
            mHandler.removeCallbacks(R5RCodeEncoderPlay);
        }
        stopSoundWavePlay();
        stopCountDownTimer();
        //恢复系统音量。
        if (currentVolumeValue != 0) {
            // A saved volume of 0 is treated as nothing saved, so the level from setSystemMaxVoice
            // is put back only when it was above zero.
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolumeValue, AudioManager.FLAG_PLAY_SOUND);
        }
        // Stop polling; a request already in flight still answers, but it finds isRun false and
        // does not schedule another poll.
        if (mHandler != null) {
            mHandler.removeCallbacks(checkIOTDeviceAddTask);
        }

    }

    /**
     * Every resume rebuilds the screen through initControl, so each return here fetches a fresh
     * token and QR code.
     */
    @Override
    protected void onResume() {
        super.onResume();

        synchronized (isRunLock) {
            isRun = true;
        }
        mEPlay = EPlay.ON_CREATE;

        initControl();

        // Timeout of 6,000,000 ms, that is 100 minutes, so the lock ends even if onPause is never
        // reached.
        wakeLock.acquire(6000000);

        // Mode 1 sets the best level without saving anything, so scanGenerateNext has nothing to
        // restore.
        int currentSysBright = ActivityNavigator.getScreenBrightnessMode(this);
        if (currentSysBright == 1) {
            ActivityNavigator.setScreenBrightness(this, SCREEN_LIGHT_BEST);
        } else {
            int nowBright = ActivityNavigator.getScreenBrightness(this);
            savedScreenBrightness = nowBright;
            // the saved value is only kept when the brightness gets changed here
            if (savedScreenBrightness < SCREEN_LIGHT_MIN || savedScreenBrightness > SCREEN_LIGHT_MAX) {
                ActivityNavigator.setScreenBrightness(this, SCREEN_LIGHT_BEST);
            } else {
                savedScreenBrightness = -1;
            }
        }


    }

    private int currentVolumeValue = 0;

    //设置系统音量调的大
    public void setSystemMaxVoice() {
        // Remember the current music volume so onPause can restore it, then raise the stream to
        // its maximum.
        currentVolumeValue = 0;
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        currentVolumeValue = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int currentStreamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentStreamMaxVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * QR lifetime: 1000 × 60 × 10 = 600,000 ms, or ten minutes.
     */
    private final long TOTAL_TIME = 1000 * 60 * 10;

    /**
     * Builds the QR text and bitmap off the main thread, then shows the image, starts the guide
     * audio and stops the spinner on the UI thread.
     */
    private void displayQRCodeImage() {

        ActivityStack.backgroundExecutor.submit(() -> {
            // Zone code is EN when the account zone is COM and CN otherwise, including when no
            // zone is set.
            String code = "CN";

            if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                code = "EN";
            }
            // Each field is preceded by a $: for example, name internet, empty user and password,
            // mode 0, zone COM and token abc give $internet$$$0$EN$abc, and a null field is
            // written as the text null.
            encodeResult = "$" + apnName + "$" + apnUsername + "$" + apnPassword + "$" + apnAuthorizeMode + "$" + code + "$" + token;
            Logger2.info("", "encodeResult generated");
            // Encoded at the square size computed in initControl.
            bitmap = QRCodeEncoder.encode(encodeResult, qr_code_display_width, qr_code_display_height);

            this.runOnUiThread(() -> {
                // If encoding gives no bitmap, the view keeps its old image, but the audio still
                // starts and the spinner still stops.
                if (bitmap != null) {
                    iv_scan_generate_qr.setImageBitmap(bitmap);
                }
                initMediaPlayer();
                loadingStop(iv_loading_qr_code);

            });
        });
    }

    /**
     * Reads the launch extras, binds views and listeners, sizes the QR area and requests a token;
     * it runs on every onResume, so listeners are set again each time.
     */
    private void initControl() {

        Intent intent = getIntent();
        // Defaults are the ordinal of TYPE_IPC for the camera type and 2 for the device type.
        add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        addType = intent.getIntExtra("add_device_type", 2);

        apnName = intent.getStringExtra("add_4g_apn_name");
        apnUsername = intent.getStringExtra("add_4g_apn_username");
        apnPassword = intent.getStringExtra("add_4g_apn_password");
        // Authorize mode defaults to 0 and goes into the QR text as a number.
        apnAuthorizeMode = intent.getIntExtra("add_4g_apn_authorize_mode", 0);

        no_voice_prompt_was_heard = (TextView) this.findViewById(R.id.no_voice_prompt_was_heard);
        tv_scan_code_tip = (TextView) findViewById(R.id.tv_scan_code_tip);
        iv_scan_code_tip = (ImageView) findViewById(R.id.iv_scan_code_tip);

        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.scan_the_qr_code);
        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);

        iv_sound_wave_anim = (ImageView) findViewById(R.id.iv_sound_wave_anim);
        iv_loading_qr_code = (ImageView) findViewById(R.id.iv_loading_qr_code);
        rl_reload_qr_code_bg = (RelativeLayout) findViewById(R.id.rl_reload_qr_code_bg);
        rl_loading_qr_code_bg = (RelativeLayout) findViewById(R.id.rl_loading_qr_code_bg);
        tv_reloading_qr_code = (TextView) findViewById(R.id.tv_reloading_qr_code);

        iv_scan_generate_qr = (ImageView) findViewById(R.id.iv_scan_generate_qr);
        btn_add_device_next_step = (Button) findViewById(R.id.btn_add_device_next_step);
        ck_add_network_success = (CheckedTextView) findViewById(R.id.ck_add_network_success);

        tv_4g_other_add = (TextView) findViewById(R.id.tv_4g_other_add);
        tv_add_through_sound_waves = (TextView) findViewById(R.id.tv_add_through_sound_waves);
        tv_add_through_sound_waves.setOnClickListener(this);
        tv_4g_other_add.setOnClickListener(this);

        btn_add_device_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanGenerateNext();
            }
        });

        ck_add_network_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox is toggled by hand, and the next button is enabled only while it is
                // checked.
                ck_add_network_success.setChecked(!ck_add_network_success.isChecked());
                btn_add_device_next_step.setEnabled(ck_add_network_success.isChecked());
            }
        });


        rl_generate_qr = findViewById(R.id.rl_generate_qr);

        // Square side is the screen width less 31 dp; for example, if dip2px turns 31 dp into 93
        // px, a screen 1080 px wide gives 987 × 987.
        qr_code_display_width = ActivityStack.screenWidth - CommonUtils.dip2px(this, 31);
        qr_code_display_height = ActivityStack.screenWidth - CommonUtils.dip2px(this, 31);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(qr_code_display_width, qr_code_display_height);
        // Gravity value 1 is Gravity.CENTER_HORIZONTAL, which centers the QR area; the top margin
        // is 10 px.
        layoutParams.gravity = 1;
        layoutParams.topMargin = 10;
        rl_generate_qr.setLayoutParams(layoutParams);

        getBindDeviceToken();
        // Tapping the reload panel, shown after a failure or expiry, asks for a new token and so a
        // new QR code.
        rl_reload_qr_code_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBindDeviceToken();
            }
        });

        no_voice_prompt_was_heard.setOnClickListener(v -> showNotHearBeepHelpDialog());
        iv_scan_code_tip.setVisibility(View.VISIBLE);


    }

    private TextView tv_scan_code_tip;
    private ImageView iv_scan_code_tip;

    /**
     * Reuses the confirm-dialog layout as a one-button help box: the cancel button is hidden and
     * OK closes it.
     */
    private void showNotHearBeepHelpDialog() {

        helpDialog = new Dialog(this, R.style.myDialog);

        helpDialog.setContentView(R.layout.common_confirm_dialog);
        helpDialog.show();

        TextView tv_help_title = helpDialog.findViewById(R.id.tv_app_update_version);
        TextView cancle = helpDialog.findViewById(R.id.delete_cancel);
        TextView ok = helpDialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = helpDialog.findViewById(R.id.tv_delete_title);


        tv_help_title.setVisibility(View.VISIBLE);
        tv_help_title.setText(R.string.add_device_scan_code_no_hear_title);
        ok.setText(R.string.s_ok);
        cancle.setVisibility(View.GONE);

        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.add_device_scan_code_no_hear_tip_1)).append("\n").append(getString(R.string.add_device_scan_code_no_hear_tip_2));
        // 4G cameras get a third tip line after the first two.
        if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
            builder.append("\n");
            builder.append(getString(R.string.add_device_scan_code_no_hear_tip_3));
        }
        tv_delete_title.setText(builder.toString());

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
            }
        });
    }

    /**
     * Plays the scan guide in Chinese or English; nothing plays for region KOR or once the screen
     * has gone to the background.
     */
    private void initMediaPlayer() {
        if ("KOR".equals(CommonUtils.getRegionCode())) {
            return;
        }

        if (mEPlay == EPlay.BACKGROUND) {
            return;
        }

        try {
            if (ActivityNavigator.isChinese()) {
                mediaPlayer = MediaPlayer.create(this, R.raw.scan_qr_zh);
            } else {
                mediaPlayer = MediaPlayer.create(this, R.raw.scan_qr_en);
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // On completion the player is released and the field cleared, so onPause will not stop
            // a player that is already released.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });

        } catch (Exception e) {
            // A failure to create or set up the player only loses the audio.
            e.printStackTrace();
        }
    }

    /**
     * Counts down total_time with one-second ticks that do nothing; only onFinish acts, marking
     * the QR as expired.
     */
    private void startCountDownTimer(long total_time) {
        timer = new CountDownTimer(total_time, 1000) {

            public void onTick(long millisUntilFinished) {
                return;
            }

            // Expiry stops the sound wave and shows the reload panel with the expired text;
            // polling is normally over by then, since its window is 8 of the 10 minutes.
            public void onFinish() {
                if (rl_reload_qr_code_bg != null) {
                    stopSoundWavePlay();
                    rl_reload_qr_code_bg.setVisibility(View.VISIBLE);
                    tv_reloading_qr_code.setText(R.string.add_iot_qr_code_expired);
                }
            }
        };
        timer.start();
    }

    /**
     * Cancels and forgets the timer; does nothing when none is running.
     */
    private void stopCountDownTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stops voice playback and resets the sound-wave image to its starting drawable with no
     * animation.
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
     * Moves to the device control screen with the current token; reached from the next button, the
     * voice-tip dialog or a successful poll.
     */
    private void scanGenerateNext() {
        // Put the user's brightness back only when onResume changed and saved it.
        if (savedScreenBrightness != -1) {
            ActivityNavigator.setScreenBrightness(this, savedScreenBrightness);
        }

        Intent intent = new Intent();
        intent.putExtra("add_iot_token", token);
        intent.setClass(AddGenerateAPNQRActivity.this, AddIvyDeviceControlActivity.class);
        intent.putExtra("add_camera_type", add_camera_type);
        // Device type is always sent as 2 here, whatever add_device_type was read.
        intent.putExtra("add_device_type", 2);
        intent.putExtra("scanTimeOut", false);
        // Marks the launch so onPause keeps START_ACTIVITY instead of switching to BACKGROUND.
        mEPlay = EPlay.START_ACTIVITY;


        startActivity(intent);
    }

    private long queryAddInfoStartTime;
    /**
     * Poll window: 8 × 60 × 1000 = 480,000 ms, or eight minutes.
     */
    private final static int QUERY_ADD_INFO_DURATION = 8 * 60 * 1000;


    //打开动画
    private void loadingRotateAnim(View rlLoadingBg) {
        // Shows the loading background and spins the given view with a linear dialog_rotate
        // animation until loadingStop.
        rl_loading_qr_code_bg.setVisibility(View.VISIBLE);
        rlLoadingBg.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        rlLoadingBg.startAnimation(operatingAnim);
    }


    /**
     * Starts the poll window now and keeps a single poll chain by dropping any queued task before
     * posting a new one.
     */
    private void queryAddInfo() {
        queryAddInfoStartTime = System.currentTimeMillis();
        mHandler.removeCallbacks(checkIOTDeviceAddTask);
        mHandler.post(checkIOTDeviceAddTask);
    }

    /**
     * One poll asks the server whether the current token has been used; each outcome either moves
     * on, schedules another try in 2 s, or stops.
     */
    private Runnable checkIOTDeviceAddTask = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(token)) return;

            // Captures the token so a reply can tell whether a reload replaced it in the meantime.
            final String queryToken = token;
            AddInfoQueryRequest addInfoQueryRequest = new AddInfoQueryRequest(token);

            RequestManager.getInstance().enqueue(
                    RequestManager.createRequest(new ResponseListener() {
                        @Override
                        public void onResponseFailed(ResponseInfo responseInfo, int iCode, String strMsg) {
                            // Retry only while resumed, with the token unchanged and less than 8
                            // minutes passed; at 2 s apart that is at most about 240 tries.
                            if (isRun && queryToken.equals(token) && System.currentTimeMillis() - queryAddInfoStartTime < QUERY_ADD_INFO_DURATION) {
                                mHandler.postDelayed(checkIOTDeviceAddTask, 2 * 1000);
                            }
                        }

                        @Override
                        public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                            if (obj != null) {
                                Logger2.debug(TAG, "BindDeviceCheckIsBoundEntity obj:" + obj.toString());
                                // The reply is taken as a JSONObject whose data field signals
                                // success when it is present and non-empty.
                                JSONObject respone = (JSONObject) obj;
                                try {
                                    if (!respone.isNull("data")) {
                                        if (!TextUtils.isEmpty(respone.getString("data"))) {
                                            // Post to the main handler so the next screen starts
                                            // on the UI thread, and only if the token still
                                            // matches.
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (queryToken.equals(token)) {
                                                        scanGenerateNext();
                                                    }
                                                }
                                            });
                                        } else if (isRun && queryToken.equals(token) && System.currentTimeMillis() - queryAddInfoStartTime < QUERY_ADD_INFO_DURATION) {
                                            mHandler.postDelayed(checkIOTDeviceAddTask, 2 * 1000);
                                        }
                                    } else if (isRun && queryToken.equals(token) && System.currentTimeMillis() - queryAddInfoStartTime < QUERY_ADD_INFO_DURATION) {
                                        mHandler.postDelayed(checkIOTDeviceAddTask, 2 * 1000);
                                    }
                                } catch (JSONException e) {
                                    // A malformed reply ends this poll chain without another try.
                                    e.printStackTrace();
                                }
                            }

                        }
                    }, addInfoQueryRequest).build()
            );
        }
    };

    /**
     * Shows the spinner, hides the reload panel and asks the server for a bind token; the reply
     * drives everything that follows.
     */
    private void getBindDeviceToken() {
        loadingRotateAnim(iv_loading_qr_code);
        if (rl_reload_qr_code_bg != null) {
            rl_reload_qr_code_bg.setVisibility(View.GONE);
        }
        BindDeviceTokenRequest bindDeviceTokenRequest = new BindDeviceTokenRequest();
        RequestManager.getInstance().enqueue(
                RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int iCode, String strMsg) {
                        // On failure the sound wave is stopped too, and the reload panel offers
                        // another try.
                        loadingStop(iv_loading_qr_code);
                        stopSoundWavePlay();
                        if (rl_reload_qr_code_bg != null) {
                            rl_reload_qr_code_bg.setVisibility(View.VISIBLE);
                            tv_reloading_qr_code.setText(R.string.add_iot_qr_code_fail);
                        }
                    }

                    ;

                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                        Logger2.debug("", "getBindDeviceToken succeed");
                        // The success payload is taken as the token string.
                        token = (String) obj;
                        // A non-empty token starts the 10-minute expiry, builds the QR and starts
                        // polling, in that order.
                        if (!TextUtils.isEmpty(token)) {
                            startCountDownTimer(TOTAL_TIME);
                            displayQRCodeImage();
                            queryAddInfo();
                        } else {
                            // An empty token is handled like a failed request: the spinner stops
                            // and the reload panel shows the failure text.
                            loadingStop(iv_loading_qr_code);
                            if (rl_reload_qr_code_bg != null) {
                                rl_reload_qr_code_bg.setVisibility(View.VISIBLE);
                                tv_reloading_qr_code.setText(R.string.add_iot_qr_code_fail);
                            }
                        }
                    }
                }, bindDeviceTokenRequest).build());
    }
}
