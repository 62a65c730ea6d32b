/*
 * Plays a spoken prompt, then sends the Wi-Fi name and password to a ring-bell device as sound.
 * onResume sets the run flag, brightness and wake lock and calls initControl, which reads the
 * intent extras, builds the UI and creates the MediaPlayer. When the prompt completes,
 * startSoundWaveConn encrypts the credentials with a key cut from the MD5 of the device id,
 * hex-encodes the result, splits it into chunks and has VoicePlayer play every chunk in order,
 * twice over. onPause clears isRun, stops both players and releases the wake lock. The next
 * button, enabled only while the agree box is ticked, opens either the naming screen or the end
 * screen.
 */
package com.zendevo.zendevo.module.iot.add;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import util.ActivityNavigator;
import app.util.ConvertUtils;
import app.util.StringUtil;

import com.fos.crypt.FosCryptJNI;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.gif.GifView;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.add.SetingRingbellNameActivity;
import com.ivyiot.IvySmart.R;

import log.Logger2;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

public class AddRingBellStep3Activity extends BaseActivity implements View.OnClickListener {
    private static final String HEX = "0123456789ABCDEF";
    private static final int MAXPACKLENGTH = 32;
    private static final float SCREEN_LIGHT_BEST = 0.7f;
    private static final float SCREEN_LIGHT_MAX = 0.9f;
    private static final float SCREEN_LIGHT_MIN = 0.4f;
    private static final String TAG = "RingbellSoundWaveActivity";
    private Button btn_scan_generate_next;
    CheckedTextView chk_scannext_agree;
    private String encodeResult;
    /**
     * While false (after onPause), the VoicePlayer end callback queues no further chunk and no
     * further pass; writes happen under isRunLock.
     */
    private boolean isRun;
    private final Object isRunLock;
    TextView hear_beep_sound;
    ImageView iv_sound_wave_anim;
    String mIvid;
    private GifView mAddRingbellGif;
    /**
     * ON_CREATE after create, BACKGROUND after a pause that directly followed create,
     * START_ACTIVITY once the next button opens another screen; only BACKGROUND suppresses the
     * prompt in initMediaPlayer.
     */
    private EPlay mEPlay;
    private MediaPlayer mediaPlayer;
    private VoicePlayer player;
    /**
     * Counts passes over the chunk array that actually started; reset by startSoundWaveConn, and
     * repeating stops once it reaches 2.
     */
    private int play_times;
    /**
     * -1 means nothing to restore; otherwise the brightness read in onResume, put back when the
     * next button is pressed.
     */
    private int savedScreenBrightness;
    private int smallerDimension;
    private String wifi_pwd;
    private byte wifi_encrypt_type;
    private String wifi_ssid;
    private PowerManager.WakeLock wakeLock;

    public AddRingBellStep3Activity() {
        this.isRun = true;
        this.isRunLock = new Object();
        // initControl overwrites this with the intent extra, which defaults to 0 when absent.
        this.wifi_encrypt_type = -1;
        this.savedScreenBrightness = -1;
        this.wakeLock = null;
        this.play_times = 0;
    }

    /**
     * Writes two uppercase hex digits, high nibble first; masking after the shift drops the sign
     * bits, so the byte 0xA5 (-91) gives -6 & 15 = 10 then 5, i.e. "A5".
     */
    private static void appendHex(StringBuffer sb, byte b) {
        sb.append("0123456789ABCDEF".charAt((b >> 4) & 15));
        sb.append("0123456789ABCDEF".charAt(b & 15));
    }

    /**
     * Returns null when the SSID is null or empty, which makes playSoundWave do nothing; otherwise
     * returns one DataEncoder string per chunk of the hex ciphertext.
     */
    private String[] getSoundWaveEncryptContent() {
        if (TextUtils.isEmpty(this.wifi_ssid)) {
            return null;
        }
        // Both values go through ConvertUtils.escapeSpecialChars before being placed in the
        // [S:...][P:...] layout.
        String execute_data = "[S:" + ConvertUtils.escapeSpecialChars(this.wifi_ssid) + "][P:" + ConvertUtils.escapeSpecialChars(this.wifi_pwd) + "]";
        // The key is the 16 characters at positions 8 through 23 of the MD5 string of the device
        // id.
        String aes_256_key = StringUtil.md5(this.mIvid).substring(8, 24);
        // The output buffer is twice the plaintext byte count; AesEncrypt returns how many bytes
        // it filled, and only that many are hex-encoded.
        byte[] dest = new byte[(execute_data.getBytes().length * 2)];
        byte[] src = execute_data.getBytes();
        int encryptLength = FosCryptJNI.AesEncrypt(src, src.length, dest, aes_256_key.getBytes());
        String encryptCongent = toHex(dest, encryptLength);
        Logger2.debug("", "发送的总内容：" + encryptCongent);
        // Ceiling division by 32: 96 hex characters give 95/32 + 1 = 3 chunks, 97 give 4; an empty
        // string still gives 1, because -1/32 truncates to 0.
        int length_sum = ((encryptCongent.length() + -1) / 32) + 1;
        String[] return_datas = new String[length_sum];
        for (int i = 0; i < length_sum; i++) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("");
            // The total and the index are appended as unpadded decimal text, so with 3 chunks the
            // second starts with "31".
            sb2.append(length_sum);
            sb2.append(i);
            // The last chunk runs to the end of the string and may be shorter than 32 characters.
            sb2.append(encryptCongent.substring(i * 32, length_sum == i + 1 ? encryptCongent.length() : (i + 1) * 32));
            String execute_data2 = sb2.toString();
            String encodeDateStr = DataEncoder.encodeString(execute_data2);
            Logger2.debug("", "总包数：" + length_sum + ";包序：" + i + ";\n发送文本：" + execute_data2 + "\n编码后文本：" + encodeDateStr);
            return_datas[i] = encodeDateStr;
        }
        return return_datas;
    }

    /**
     * Runs on every onResume, so each resume re-reads the extras, looks up the views again,
     * re-attaches the listeners and creates a new MediaPlayer.
     */
    private void initControl() {
        Intent intent = getIntent();
        this.wifi_ssid = intent.getStringExtra("add_wifi_ssid");
        this.wifi_pwd = intent.getStringExtra("add_wifi_pwd");
        this.mIvid = intent.getStringExtra("iot_device_ivid");
        this.wifi_encrypt_type = intent.getByteExtra("add_wifi_encrypt_type", (byte) 0);

        this.findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        TextView navigate_title = findViewById(R.id.navigate_title);
        mAddRingbellGif = (GifView) findViewById(R.id.add_ringbell_gif);
        mAddRingbellGif.setGifImage(ActivityStack.themeConfig.themeStyle == 0
                ? R.drawable.lm_add_ringbell_scanning_note : R.drawable.dm_add_ringbell_scanning_note);
        int gifWidth = (int) (ActivityStack.screenWidth * 0.8);
        int gifHeight = (int) (gifWidth * 0.5);
        mAddRingbellGif.setDisplaySize(gifWidth, gifHeight);
        mAddRingbellGif.setGifImageType(GifView.GifImageType.COVER);
        hear_beep_sound = findViewById(R.id.hear_beep_sound);
        navigate_title.setText(R.string.add_camera_wifi_config);
        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
        this.iv_sound_wave_anim = (ImageView) findViewById(R.id.iv_sound_wave_anim);
        this.chk_scannext_agree = (CheckedTextView) findViewById(R.id.chk_scannext_agree);
        // The box toggles its own checked state, and the next button is enabled only while it is
        // checked.
        this.chk_scannext_agree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AddRingBellStep3Activity.this.chk_scannext_agree.setChecked(!AddRingBellStep3Activity.this.chk_scannext_agree.isChecked());
                if (AddRingBellStep3Activity.this.chk_scannext_agree.isChecked()) {
                    AddRingBellStep3Activity.this.btn_scan_generate_next.setEnabled(true);
                } else {
                    AddRingBellStep3Activity.this.btn_scan_generate_next.setEnabled(false);
                }
            }
        });
        this.btn_scan_generate_next = (Button) findViewById(R.id.btn_scan_generate_next);
        this.btn_scan_generate_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AddRingBellStep3Activity.this.savedScreenBrightness != -1) {
                    ActivityNavigator.setScreenBrightness(AddRingBellStep3Activity.this, AddRingBellStep3Activity.this.savedScreenBrightness);
                }
                Intent intent;
                // With no device id, a new intent carries the Wi-Fi details and type flags to the
                // naming screen; with one, the received intent is reused with all its extras and
                // redirected to the end screen. Both paths set START_ACTIVITY so the following
                // onPause leaves mEPlay alone and the prompt plays again on return.
                if (TextUtils.isEmpty(AddRingBellStep3Activity.this.mIvid)) {
                    intent = new Intent(AddRingBellStep3Activity.this, SetingRingbellNameActivity.class);
                    intent.putExtra("add_camera_type", EAddCameraType.TYPE_RINGBELL);
                    intent.putExtra("add_device_type", 2);
                    intent.putExtra("add_wifi_ssid", AddRingBellStep3Activity.this.wifi_ssid);
                    intent.putExtra("add_wifi_pwd", AddRingBellStep3Activity.this.wifi_pwd);
                    intent.putExtra("add_wifi_encrypt_type", AddRingBellStep3Activity.this.wifi_encrypt_type);
                    intent.putExtra("scanTimeOut", false);
                    mEPlay = EPlay.START_ACTIVITY;
                    startActivity(intent);
                } else {
                    Intent intent2 = AddRingBellStep3Activity.this.getIntent();
                    intent2.setClass(AddRingBellStep3Activity.this, AddRingBellEndActivity.class);
                    mEPlay = EPlay.START_ACTIVITY;
                    startActivity(intent2);
                }
            }
        });
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        // If the window manager is unavailable, smallerDimension stays 0 before scaling.
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            this.smallerDimension = width < height ? width : height;
        }
        // Seven eighths of the shorter side, e.g. 1080 becomes 7560 / 8 = 945.
        this.smallerDimension = (this.smallerDimension * 7) / 8;
        this.encodeResult = "<S>" + this.wifi_ssid + "</S><P>" + this.wifi_pwd + "</P><T>" + (this.wifi_encrypt_type == -1 ? "255" : Byte.valueOf(this.wifi_encrypt_type)) + "</T>";
        initMediaPlayer();
        this.iv_sound_wave_anim.setVisibility(View.VISIBLE);
        this.iv_sound_wave_anim.setImageResource(R.drawable.add_camera_sound_wave_anim);
        // The cast holds only while the drawable resource is an animation list.
        AnimationDrawable ad = (AnimationDrawable) this.iv_sound_wave_anim.getDrawable();
        ad.start();
        this.btn_scan_generate_next.setVisibility(View.VISIBLE);
        this.chk_scannext_agree.setVisibility(View.VISIBLE);
        hear_beep_sound.setText(getString(R.string.ringbell_hear_beep_sound));
    }

    private void initMediaPlayer() {
        // Skipped after a pause straight from create, so on that resume neither the prompt nor,
        // through its completion callback, the sound transmission restarts. If create returns
        // null, the next call throws and is caught below.
        if (mEPlay != EPlay.BACKGROUND) {
            try {
                if (ActivityNavigator.isChinese()) {
                    this.mediaPlayer = MediaPlayer.create(this, R.raw.add_sound_wave_ch);
                } else {
                    this.mediaPlayer = MediaPlayer.create(this, R.raw.add_sound_wave_en);
                }
                this.mediaPlayer.setAudioStreamType(3);
                // The player is released and cleared before transmission starts, so a later
                // onPause finds null and does not stop a released player.
                this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        AddRingBellStep3Activity.this.mediaPlayer.stop();
                        AddRingBellStep3Activity.this.mediaPlayer.release();
                        AddRingBellStep3Activity.this.mediaPlayer = null;
                        AddRingBellStep3Activity.this.startSoundWaveConn();
                    }
                });
                this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        AddRingBellStep3Activity.this.mediaPlayer.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each pass creates a new VoicePlayer and listener; packetIndex counts finished chunks, and
     * each finish plays the next one while isRun holds, then starts one more pass if fewer than
     * two have begun. With 3 chunks the order is 0,1,2,0,1,2 and then stop.
     */
    private void playSoundWave(final String[] packets) {
        if (packets != null) {
            this.player = new VoicePlayer(44100, 8000);
            this.player.setListener(new VoicePlayerListener() {
                int packetIndex = 0;

                public void onPlayEnd() {
                    this.packetIndex++;
                    if (AddRingBellStep3Activity.this.isRun) {
                        if (this.packetIndex < packets.length) {
                            AddRingBellStep3Activity.this.player.play(packets[this.packetIndex]);
                        } else if (AddRingBellStep3Activity.this.play_times < 2) {
                            AddRingBellStep3Activity.this.playSoundWave(packets);
                        }
                    }
                }

                public void onPlayStart() {
                }
            });
            // An empty array starts nothing and leaves play_times unchanged.
            if (packets.length > 0) {
                this.player.play(packets[0]);
                this.play_times++;
            }
        }
    }

    private void startSoundWaveConn() {
        this.play_times = 0;
        playSoundWave(getSoundWaveEncryptContent());
    }

    /**
     * Gives an empty string for a null array or a length past its end; otherwise two hex
     * characters for each of the first length bytes.
     */
    private static String toHex(byte[] bytes, int length) {
        if (bytes == null || length > bytes.length) {
            return "";
        }
        StringBuffer sb = new StringBuffer(length * 2);
        for (int i = 0; i < length; i++) {
            appendHex(sb, bytes[i]);
        }
        return sb.toString();
    }

    @Override
    public void create() {
        this.mEPlay = EPlay.ON_CREATE;
        setContentView(R.layout.add_ringbell_step3_view);
        ActivityStack.activities.add(this);
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

        if (pm != null) {
            this.wakeLock = pm.newWakeLock(6, "myApp:myLock");
        }
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
        // Releases the GIF view's resources and drops the reference.
        this.mAddRingbellGif.release();
        this.mAddRingbellGif = null;
    }

    @Override
    public void onClick(View v) {
        // Only the left navigation button is wired to this listener.
        if (v.getId() == R.id.btn_navigate_left) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Cleared under the lock so the VoicePlayer callback stops chaining chunks and passes.
            synchronized (this.isRunLock) {
                this.isRun = false;
            }
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
            }
            this.mediaPlayer = null;
            this.wakeLock.release();//当前activity的亮屏(不锁屏)activity销毁或者切换就会调用...释放相关锁屏时间
            // Only a pause directly after create becomes BACKGROUND; a pause caused by the next
            // button keeps START_ACTIVITY.
            if (this.mEPlay == EPlay.ON_CREATE) {
                this.mEPlay = EPlay.BACKGROUND;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the player is stopped even when an earlier step throws.
        if (this.player != null) {
            this.player.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        synchronized (this.isRunLock) {
            this.isRun = true;
        }
        initControl();
        // The timeout is in milliseconds, 6000000 being 100 minutes, so the lock frees itself if
        // onPause never runs.
        wakeLock.acquire(6000000);
        // In this branch brightness is set to 0.7 and savedScreenBrightness keeps whatever value
        // it already held.
        if (ActivityNavigator.getScreenBrightnessMode(this) == 1) {
            ActivityNavigator.setScreenBrightness(this, 0.7f);
            return;
        }
        int cur_light = ActivityNavigator.getScreenBrightness(this);
        this.savedScreenBrightness = cur_light;//保存之前的屏幕亮度
        // Outside the range the current value is kept for later restore and replaced by 0.7;
        // inside it, the saved value is reset to -1 so the next button restores nothing.
        if (cur_light < SCREEN_LIGHT_MIN || cur_light > SCREEN_LIGHT_MAX) {
            ActivityNavigator.setScreenBrightness(this, 0.7f);
        } else {
            this.savedScreenBrightness = -1;
        }
    }

    private enum EPlay {
        ON_CREATE,
        BACKGROUND,
        START_ACTIVITY;
    }
}
