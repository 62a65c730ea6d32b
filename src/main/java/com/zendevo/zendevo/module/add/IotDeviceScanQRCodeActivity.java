/*
 * Shows the Wi-Fi name, password and encryption type as a QR code for a camera to scan, plays a
 * spoken prompt, and then sends the same credentials to the device through EZLinkService and, for
 * matching UIDs, as encrypted audio packets. onResume drives the flow: initControl builds the QR
 * bitmap on a background thread, the end of the prompt starts the service, a LAN discovery poll
 * and the sound-wave playback, and discovery or a 90-second timeout opens AddIotCameraActivity.
 * The isRun flag, guarded by isRunLock, is shared by the UI thread and the discovery thread, and
 * onPause clears it so a pending poll neither navigates nor keeps playing packets. Back and the
 * left navigation button broadcast EZLinkService.STOP_ACTION and block any later service start.
 */
package com.zendevo.zendevo.module.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fos.crypt.FosCryptJNI;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EIotDeviceType;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.lanrotro.QRCodeEncoder;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.StringUtil;

import log.Logger2;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

public class IotDeviceScanQRCodeActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = "ScanGenerateQRActivity";

    TextView hear_beep_sound;
    private int smallerDimension;//二维码宽高，屏幕的宽高的最小值
    private String encodeResult;//二维码的内容
    private Bitmap bitmap;
    private Button btn_scan_generate_next;
    CheckedTextView chk_scannext_agree;
    ImageView iv_sound_wave_anim;
    private ImageView iv_scan_generate_qr;

    /**
     * A current brightness outside MIN..MAX is replaced by BEST while the code is on screen.
     */
    private static final float SCREEN_LIGHT_MIN = 0.4f;
    private static final float SCREEN_LIGHT_BEST = 0.7f;
    private static final float SCREEN_LIGHT_MAX = 0.9f;
    /**
     * -1 means brightness was not overridden; any other value is the level restored before moving
     * on to AddIotCameraActivity.
     */
    private int savedScreenBrightness = -1;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Upper bound, in milliseconds (90,000), on the discovery poll in startEZLinkService.
     */
    private final long SEARCH_LAND_MAX_TIME = 90 * 1000;
    private DiscoveryNode device = null;
    /**
     * The QR text renders -1 as 255; initControl reads 0 when the extra is absent.
     */
    private byte wifi_encrypt_type = -1;
    private String wifi_ssid;
    private String wifi_pwd;
    private MediaPlayer mediaPlayer;
    /**
     * Set in onResume and cleared in onPause; the discovery loop and its UI callback read it under
     * isRunLock, and the packet chain reads it directly.
     */
    private boolean isRun = true;
    private final Object isRunLock = new Object();
    private String uid;
    private String ivid;
    private String ip;
    private boolean isIndoor;
    private int port;
    private int addMethod;
    private int deviceType;
    /**
     * Cleared by back or left navigation so that a prompt finishing afterwards does not start
     * EZLinkService.
     */
    private boolean isNeedSend = true;
    /**
     * ON_CREATE is set by create(), becomes BACKGROUND on a pause that happens before any
     * navigation, and becomes START_ACTIVITY once navigation is triggered; only BACKGROUND
     * suppresses the prompt.
     */
    private EPlay mEPlay;
    private CameraSdkApi2 fosSDKMethod;
    private boolean isSupportSoundWave = false;

    /**
     * Keeps the service and discovery thread to one start per instance, even though initControl
     * reruns on every resume.
     */
    private boolean isStartEZLink = false;


    /**
     * Number of hex characters in each sound-wave packet payload.
     */
    private static final int MAXPACKLENGTH = 32;

    /**
     * Proceeds only while sending is allowed, not yet started, and deviceType equals the TYPE_IPC
     * ordinal; synchronized so that two completion callbacks cannot both pass the isStartEZLink
     * check.
     */
    private synchronized void startEZLinkService() {
        if (isNeedSend && !isStartEZLink && deviceType == EAddCameraType.TYPE_IPC.ordinal()) {
            Bundle bundle = new Bundle();
            bundle.putString("add_device_uid", uid);
            bundle.putString("add_wifi_ssid", wifi_ssid);
            bundle.putString("add_wifi_pwd", wifi_pwd);
            bundle.putByte("add_wifi_encrypt_type", wifi_encrypt_type);
            Intent intent = new Intent(this, EZLinkService.class);
            intent.putExtras(bundle);
            startService(intent);

            ActivityStack.backgroundExecutor.submit(() -> {
                // Start and end times are equal, so the first pass checks discovery before any
                // sleep.
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                while (true) {
                    device = fosSDKMethod.findDiscoveryNode(uid);
                    // The loop ends as soon as the UID is found or 90,000 ms have passed, polling
                    // every 20 ms.
                    if (device != null || (endTime - startTime) >= SEARCH_LAND_MAX_TIME) {
                        Logger2.error(TAG, "SCAN CommonUtils.discoveryDeviceInWLAN device=" + device + ",(endTime - startTime)=" + (endTime - startTime));
                        break;
                    }
                    SystemClock.sleep(20L);
                    endTime = System.currentTimeMillis();

                    // A pause ends polling early and leaves device as whatever the last lookup
                    // returned.
                    synchronized (isRunLock) {
                        if (!isRun) {
                            break;
                        }
                    }
                }
                runOnUiThread(() -> {
                    // isRun is checked again on the UI thread because the activity may pause
                    // between the loop ending and this callback running.
                    synchronized (isRunLock) {
                        if (isRun) {
                            if (savedScreenBrightness != -1) {
                                ActivityNavigator.setScreenBrightness(this, savedScreenBrightness);
                            }
                            Intent intent2 = new Intent(this, AddIotCameraActivity.class);
                            intent2.putExtra("add_device_type", 2);
                            intent2.putExtra("add_device_uid", uid);
                            intent2.putExtra("iot_device_ip", ip);
                            intent2.putExtra("iot_device_port", port);
                            intent2.putExtra("add_camera_type", deviceType);
                            intent2.putExtra("add_wifi_ssid", wifi_ssid);
                            intent2.putExtra("add_wifi_pwd", wifi_pwd);
                            intent2.putExtra("add_wifi_encrypt_type", wifi_encrypt_type);

                            // A null device means the poll ended without a match, so the next
                            // screen is told the scan timed out; a found device instead stops the
                            // EZLink service.
                            if (device == null) {
                                intent2.putExtra("scanTimeOut", true);
                            } else {
                                Intent intent1 = new Intent(EZLinkService.STOP_ACTION);
                                sendBroadcast(intent1);
                                intent2.putExtra("scanTimeOut", false);
                            }
                            mEPlay = EPlay.START_ACTIVITY;
                            // Navigation happens only when isIndoor is false, although mEPlay is
                            // marked START_ACTIVITY either way.
                            if (!isIndoor) {
                                startActivity(intent2);
                            }
                        }
                    }
                });
            });
            isStartEZLink = true;
        }
    }

    private void initControl() {
        Intent intent = getIntent();
        // Extras are reread on every resume; the add method defaults to 2 and the port to 0.
        deviceType = intent.getIntExtra("iot_device_type", EIotDeviceType.TYPE_CAMERA.ordinal());
        addMethod = intent.getIntExtra("iot_device_add_method", 2);
        uid = intent.getStringExtra("iot_device_uid");
        ivid = intent.getStringExtra("iot_device_ivid");
        ip = intent.getStringExtra("iot_device_ip");
        port = intent.getIntExtra("iot_device_port", 0);
        wifi_ssid = intent.getStringExtra("add_wifi_ssid");
        wifi_pwd = intent.getStringExtra("add_wifi_pwd");
        wifi_encrypt_type = intent.getByteExtra("add_wifi_encrypt_type", (byte) 0);

        // An empty uid leaves isSupportSoundWave at its previous value.
        if (!TextUtils.isEmpty(uid)) {
            // Needs more than 20 characters, the first 20 alphanumeric, the 21st from the listed
            // set and the rest alphanumeric; for example a 22-character UID whose 21st character
            // is 'P' qualifies, but only when deviceType is the TYPE_IPC ordinal.
            if (uid.length() > 20 && uid.matches("^[0-9A-Za-z]{20}[59FfIiJjPpSsTt][0-9A-Za-z]+$")) {
                isSupportSoundWave = deviceType == EAddCameraType.TYPE_IPC.ordinal();
            } else {
                isSupportSoundWave = false;
            }
        }
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        TextView ssidText = findViewById(R.id.navigate_title);
        hear_beep_sound = findViewById(R.id.hear_beep_sound);
        ssidText.setText(getString(R.string.add_camera_wifi_config));
        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
        iv_sound_wave_anim = findViewById(R.id.iv_sound_wave_anim);

        // 声音提示
        chk_scannext_agree = findViewById(R.id.chk_scannext_agree);
        // CheckedTextView does not toggle itself on click, so the state is flipped here and copied
        // to the next button's enabled flag.
        chk_scannext_agree.setOnClickListener(v -> {
            chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
            if (chk_scannext_agree.isChecked()) {
                btn_scan_generate_next.setEnabled(true);
            } else {
                btn_scan_generate_next.setEnabled(false);
            }
        });

        //二维码展示信息准备
        iv_scan_generate_qr = (ImageView) findViewById(R.id.iv_scan_generate_qr);
        btn_scan_generate_next = (Button) findViewById(R.id.btn_scan_generate_next);
        // Manual path that skips waiting for discovery; unlike the automatic path it sends
        // iot_device_type and iot_device_add_method instead of add_camera_type and
        // add_device_type, and always sets scanTimeOut false.
        btn_scan_generate_next.setOnClickListener(v -> {
            if (savedScreenBrightness != -1) {
                ActivityNavigator.setScreenBrightness(IotDeviceScanQRCodeActivity.this, savedScreenBrightness);
            }
            Intent mIntent = new Intent();
            mIntent.setClass(this, AddIotCameraActivity.class);
            mIntent.putExtra("iot_device_type", deviceType);
            mIntent.putExtra("iot_device_add_method", 2);
            mIntent.putExtra("iot_device_uid", uid);
            mIntent.putExtra("iot_device_ivid", ivid);
            mIntent.putExtra("iot_device_ip", ip);
            mIntent.putExtra("iot_device_port", port);
            mIntent.putExtra("add_wifi_ssid", wifi_ssid);
            mIntent.putExtra("add_wifi_pwd", wifi_pwd);
            mIntent.putExtra("add_wifi_encrypt_type", wifi_encrypt_type);
            mIntent.putExtra("scanTimeOut", false);
            mEPlay = EPlay.START_ACTIVITY;
            startActivity(mIntent);
        });

        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            Display display = manager.getDefaultDisplay();
            Point displaySize = new Point();
            display.getSize(displaySize);
            int width = displaySize.x;
            int height = displaySize.y;
            // For example, a 1080x1920 display gives 1080, which the next line scales to 945.
            smallerDimension = width < height ? width : height;
        }
        // If no WindowManager is available, the previous value (0 on first run) is scaled instead.
        smallerDimension = smallerDimension * 7 / 8;
        // For example, SSID "Home", password "abc" and type 3 give
        // "<S>Home</S><P>abc</P><T>3</T>".
        encodeResult = "<S>" + wifi_ssid + "</S><P>" + wifi_pwd + "</P><T>" + (wifi_encrypt_type == -1 ? 255 : wifi_encrypt_type) + "</T>";

        // 生成二维码
        ActivityStack.backgroundExecutor.submit(() -> {
            // Encoding runs off the UI thread; a null bitmap leaves the image view as it was, but
            // the prompt still starts.
            bitmap = QRCodeEncoder.encode(encodeResult, smallerDimension, smallerDimension);
            runOnUiThread(() -> {
                if (bitmap != null) {
                    iv_scan_generate_qr.setBackgroundColor(getResources().getColor(R.color.text_white));
                    iv_scan_generate_qr.setImageBitmap(bitmap);
                }
                // The prompt, and through it EZLink and the sound wave, starts only after the QR
                // attempt finishes.
                initMediaPlayer();// 播放声音并开启快易连服务
            });
        });

        // 初始化声波通信动画
        if (isSupportSoundWave) {
            iv_sound_wave_anim.setVisibility(View.VISIBLE);
            iv_sound_wave_anim.setImageResource(R.drawable.add_camera_sound_wave_anim);
            ((AnimationDrawable) iv_sound_wave_anim.getDrawable()).start();
        } else {
            iv_sound_wave_anim.setVisibility(View.GONE);
        }

        btn_scan_generate_next.setVisibility(View.VISIBLE);
        chk_scannext_agree.setVisibility(View.VISIBLE);
        hear_beep_sound.setText(getString(R.string.doorbell_ipcscan_code_tip));

    }

    // 播放声音
    private void initMediaPlayer() {
        // After a pause before navigation, resuming shows the QR code again but does not replay
        // the prompt or restart sending.
        if (mEPlay == EPlay.BACKGROUND) return;
        try {
            // Chooses the Chinese or English recording.
            if (ActivityNavigator.isChinese()) {
                mediaPlayer = MediaPlayer.create(this, R.raw.scan_qr_zh);
            } else {
                mediaPlayer = MediaPlayer.create(this, R.raw.scan_qr_en);
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Completion starts EZLinkService before releasing the player and beginning sound-wave
            // playback.
            mediaPlayer.setOnCompletionListener(mp -> {
                // 开启EZ
                startEZLinkService();
                // 开启声波配网
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                startSoundWaveConn();
            });
            // Playback is started from the prepared callback.
            mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily and reused across resumes; onPause stops it.
     */
    private VoicePlayer player;

    private void startSoundWaveConn() {
        if (isSupportSoundWave) {
            final String[] ss = getSoundWaveEncryptContent();
            if (ss != null) {
                if (player == null) {
                    player = new VoicePlayer(44100, 8000);
                }
                    // A new listener is set on each call, so playIndex restarts at packet 0 every
                    // time.
                    player.setListener(new VoicePlayerListener() {
                        int playIndex = 0;

                        @Override
                        public void onPlayStart() {
                        }

                        @Override
                        public void onPlayEnd() {
                            playIndex++;
                            // Each finished packet triggers the next until all are played or the
                            // activity pauses.
                            if (isRun && playIndex < ss.length) {
                                player.play(ss[playIndex]);
                            }
                        }
                    });
                // Only the first packet is started here; the listener chains the rest.
                if (ss.length > 0) {
                    player.play(ss[0]);
                }
            }
        }
    }

    private static final String HEX = "0123456789ABCDEF";

    private static void appendHex(StringBuffer sb, byte b)
    {
        // For byte 0xAB, (b >> 4) & 0x0f gives 0xA and b & 0x0f gives 0xB, producing "AB"; the
        // mask removes sign extension from negative bytes.
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    private static String toHex(byte[] data, int length)
    {
        // Returns an empty string when there is no data or the requested length exceeds the
        // buffer.
        if ((data == null) || (length > data.length)) {
            return "";
        }
        // Two hex characters per byte.
        StringBuffer sb = new StringBuffer(length << 1);
        for (int i = 0; i < length; i++) {
            appendHex(sb, data[i]);
        }
        return sb.toString();
    }


    /**
     * Builds "[S:ssid][P:pwd]", encrypts it with FosCryptJNI.AesEncrypt, hex-encodes the result,
     * splits it into 32-character chunks prefixed with the packet count and index, and runs each
     * chunk through DataEncoder; returns null when uid or SSID is empty.
     */
    private String[] getSoundWaveEncryptContent() {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(wifi_ssid)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[S:").append(wifi_ssid).append("]").append("[P:").append(wifi_pwd).append("]");

        // Characters 8 to 23 of the UID's MD5 string, 16 in total, are passed as the fourth
        // AesEncrypt argument.
        String key = StringUtil.md5(uid).substring(8, 24);
        byte[] iv = key.getBytes();
        byte[] data = sb.toString().getBytes();

        // The output buffer is twice the plain text length; AesEncrypt's return value is taken as
        // the number of bytes to hex-encode.
        byte[] dataBuf = new byte[sb.length() * 2];

        int encryptLen = FosCryptJNI.AesEncrypt(data, data.length, dataBuf, iv);

        String etxt = toHex(dataBuf, encryptLen);
        Logger2.debug("", "发送的总内容：" + etxt);

        int length = etxt.length();
        // Ceiling division: 100 hex characters give 99 / 32 + 1 = 4 packets of 32, 32, 32 and 4
        // characters, and 0 characters give one empty packet.
        int dchs = (length - 1) / MAXPACKLENGTH + 1;

        String[] retArr = new String[dchs];

        for (int cixu = 0; cixu < dchs; cixu++) {
            int start = cixu * MAXPACKLENGTH;
            // The last packet takes whatever remains up to the end.
            int end = ((cixu + 1) == dchs) ? length : (cixu + 1) * MAXPACKLENGTH;
            // The prefix joins count and index, so packet 2 of 4 starts with "42".
            String sendText = "" + dchs + cixu + etxt.substring(start, end);
            String encodeResult = DataEncoder.encodeString(sendText);
            Logger2.debug("", "总包数：" + dchs + ";包序：" + cixu + ";\n发送文本：" + sendText + "\n编码后文本：" + encodeResult);
            retArr[cixu] = encodeResult;
        }
        return retArr;
    }

    @Override
    public void create() {
        mEPlay = EPlay.ON_CREATE;
        setContentView(R.layout.activity_iot_device_scan_qr_code);
        // Registered in ActivityStack.activities; destroy() removes it.
        ActivityStack.activities.add(this);
        fosSDKMethod = new FosSDKMethodImpl();
        PowerManager manager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        if (manager != null) {
            // wakeLock stays null without a PowerManager; it is acquired in onResume and released
            // in onPause.
            wakeLock = manager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "myApp:myLock");
        }
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_navigate_left) {
            // Blocks a later service start, stops a running one, and closes the screen.
            isNeedSend = false;
            Intent intent = new Intent(EZLinkService.STOP_ACTION);
            sendBroadcast(intent);
            finish();
        }
    }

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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back stops EZLink the same way, then leaves the key handling to the superclass.
            isNeedSend = false;
            Intent intent = new Intent(EZLinkService.STOP_ACTION);
            sendBroadcast(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            synchronized (isRunLock) {
                // Written under the lock so that the discovery thread sees it and stops.
                isRun = false;
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = null;
            // Inside the try, so an exception here skips the mEPlay update but still lets the
            // VoicePlayer be stopped below.
            wakeLock.release();
            // Only a pause before any navigation moves to BACKGROUND; START_ACTIVITY is kept.
            if (mEPlay == EPlay.ON_CREATE) mEPlay = EPlay.BACKGROUND;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (player != null) {
            player.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        synchronized (isRunLock) {
            // Set before initControl so that restarted work is not cancelled at once.
            isRun = true;
        }
        // Runs on every resume: rereads extras, regenerates the QR code and, unless mEPlay is
        // BACKGROUND, replays the prompt.
        initControl();
        // A timeout of 6,000,000 ms, which is 100 minutes.
        wakeLock.acquire(6 * 1000 * 1000);
        // When the mode reads 1, brightness is set to BEST without saving; otherwise the current
        // level is saved and replaced only when it falls outside MIN..MAX, and reset to -1 when no
        // override was needed.
        if (ActivityNavigator.getScreenBrightnessMode(this) == 1) {
            ActivityNavigator.setScreenBrightness(this, SCREEN_LIGHT_BEST);
        } else {
            savedScreenBrightness = ActivityNavigator.getScreenBrightness(this);
            if (savedScreenBrightness < SCREEN_LIGHT_MIN || savedScreenBrightness > SCREEN_LIGHT_MAX) {
                ActivityNavigator.setScreenBrightness(this, SCREEN_LIGHT_BEST);
            } else {
                savedScreenBrightness = -1;
            }
        }

    }

    /**
     * Lifecycle marker used by mEPlay to decide whether the prompt plays.
     */
    private enum EPlay {ON_CREATE, BACKGROUND, START_ACTIVITY}
}
