/*
 * Plays a spoken prompt while a doorbell is being set up, then sends the Wi-Fi name and password
 * to it as a series of encoded sound packets. Each onResume rebuilds the screen through
 * initControl, which starts the prompt. When the prompt finishes, startSoundWaveConn encrypts the
 * credentials, splits them into packets and plays them one after another. onPause stops both
 * players and clears isRun, which ends the packet chain. mEPlay records whether the screen went to
 * the background or to a following screen, and that decides whether the prompt plays again on
 * return; resume also holds a screen wake lock and adjusts brightness, which the next button puts
 * back.
 */
package com.zendevo.zendevo.module.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fos.crypt.FosCryptJNI;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.gif.GifView;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.ConvertUtils;
import app.util.StringUtil;
import log.Logger2;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

public class RingbellSoundWaveActivity extends BaseActivity implements OnClickListener {
    private MediaPlayer mediaPlayer;
    private GifView mAddRingbellGif;
    TextView hear_beep_sound;
    /**
     * Records why the screen last left the foreground: ON_CREATE until the first pause, BACKGROUND
     * after a pause with no following screen started, START_ACTIVITY once the next button has
     * launched another screen.
     */
    private EPlay mEPlay;
    CheckedTextView chk_scannext_agree;
    private Button btn_scan_generate_next;
    /**
     * Created on the first packet run and kept after that; each run attaches a fresh listener to
     * it.
     */
    private VoicePlayer player;
    ImageView iv_sound_wave_anim;
    private String wifi_ssid;
    private String wifi_pwd;
    private int smallerDimension;
    private String encodeResult;
    private final static String TAG = "RingbellSoundWaveActivity";
    /**
     * onPause clears it and onResume sets it, both under isRunLock; the packet listener checks it
     * before playing the next packet, so a pause ends the sequence.
     */
    private boolean isRun = true;
    private final Object isRunLock = new Object();
    /**
     * initControl replaces this with the intent extra, which defaults to 0 when absent.
     */
    private byte wifi_encrypt_type = -1;
    /**
     * Manual brightness outside the MIN..MAX range is replaced with BEST while this screen is
     * shown.
     */
    private static final float SCREEN_LIGHT_MAX = 0.9F;
    private static final float SCREEN_LIGHT_BEST = 0.7F;
    private static final float SCREEN_LIGHT_MIN = 0.4F;
    String mIvid,mMac;
    /**
     * Brightness to put back when the next button is pressed; -1 means there is nothing to put
     * back.
     */
    private int savedScreenBrightness = -1;
    private PowerManager.WakeLock wakeLock = null;

    @Override
    public void create() {
        mEPlay = EPlay.ON_CREATE;
        setContentView(R.layout.ringbell_sound_wave_activity);
        ActivityStack.activities.add(this);
        // The wake lock is only created here; onResume acquires it and onPause releases it.
        PowerManager pm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
        if (pm != null)
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "myApp:myLock");
    }

    private enum EPlay {
        ON_CREATE, BACKGROUND, START_ACTIVITY
    }

    private void initControl() {
        Intent intent = getIntent();
        // The intent is read again on every resume, because onResume calls initControl each time.
        wifi_ssid = intent.getStringExtra("add_wifi_ssid");
        wifi_pwd = intent.getStringExtra("add_wifi_pwd");
        mIvid = intent.getStringExtra("iot_device_ivid");
        mMac=intent.getStringExtra("iot_device_mac");
        wifi_encrypt_type = intent.getByteExtra("add_wifi_encrypt_type", (byte) 0);
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        TextView mTv = findViewById(R.id.navigate_title);
        mAddRingbellGif = findViewById(R.id.add_ringbell_gif);
        int resId = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_add_ringbell_scanning_note : R.drawable.dm_add_ringbell_scanning_note;
        mAddRingbellGif.setGifImage(resId);
        int gifWidth = (int) (ActivityStack.screenWidth * 0.8);
        mAddRingbellGif.setDisplaySize(gifWidth, (int) (gifWidth * 0.5));
        mAddRingbellGif.setGifImageType(GifView.GifImageType.COVER);
        hear_beep_sound = findViewById(R.id.hear_beep_sound);
        mTv.setText(R.string.add_camera_wifi_config);
        View btn_next = findViewById(R.id.btn_navigate_right);
        btn_next.setVisibility(View.GONE);
        iv_sound_wave_anim = findViewById(R.id.iv_sound_wave_anim);
        chk_scannext_agree = findViewById(R.id.chk_scannext_agree);
        // Toggles the check state by hand and enables the next button only while the box is
        // checked.
        chk_scannext_agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btn_scan_generate_next.setEnabled(true);
                } else {
                    btn_scan_generate_next.setEnabled(false);
                }
            }
        });
        btn_scan_generate_next = findViewById(R.id.btn_scan_generate_next);
        btn_scan_generate_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the manual brightness that onResume saved, if it changed it, before
                // leaving.
                if (RingbellSoundWaveActivity.this.savedScreenBrightness!=-1)
                    ActivityNavigator.setScreenBrightness(RingbellSoundWaveActivity.this,savedScreenBrightness);
                // Without an ivid, a new flow starts at the naming screen with the Wi-Fi extras;
                // with one, the incoming intent and all its extras go on to AddRingbellActivity.
                if (TextUtils.isEmpty(mIvid)) {
                    Intent intent = new Intent(RingbellSoundWaveActivity.this, SetingRingbellNameActivity.class);
                    intent.putExtra("add_camera_type", EAddCameraType.TYPE_RINGBELL);
                    intent.putExtra("add_device_type", 2);
                    intent.putExtra("add_wifi_ssid", wifi_ssid);
                    intent.putExtra("add_wifi_pwd", wifi_pwd);
                    intent.putExtra("add_wifi_encrypt_type", wifi_encrypt_type);
                    intent.putExtra("scanTimeOut", false);
                    // Set before the next screen starts, so the onPause that follows does not mark
                    // the screen as BACKGROUND and the prompt plays again if the user comes back.
                    RingbellSoundWaveActivity.this.mEPlay = EPlay.START_ACTIVITY;
                    startActivity(intent);
                } else {
                    Intent intent = getIntent();
                    intent.setClass(RingbellSoundWaveActivity.this, AddRingbellActivity.class);
                    RingbellSoundWaveActivity.this.mEPlay = EPlay.START_ACTIVITY;
                    startActivity(intent);
                }
            }
        });

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            // For example, a 1080x1920 display gives 1080, which becomes 945 after the 7/8 scaling
            // below.
            smallerDimension = width < height ? width : height;
        }
        smallerDimension = smallerDimension * 7 / 8;
        String soundWaveContent = "<S>" + wifi_ssid + "</S><P>" + wifi_pwd + "</P><T>";
        // An encryption type of -1 is written as 255; since the extra defaults to 0, this happens
        // only when the intent carries -1.
        soundWaveContent += (wifi_encrypt_type == -1 ? 255 : wifi_encrypt_type) + "</T>";
        encodeResult = soundWaveContent;
        // Starts the spoken prompt; the sound packets follow once it completes.
        initMediaPlayer();
        iv_sound_wave_anim.setVisibility(View.VISIBLE);
        iv_sound_wave_anim.setImageResource(R.drawable.add_camera_sound_wave_anim);
        // The cast requires add_camera_sound_wave_anim to be an animation-list drawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_sound_wave_anim.getDrawable();
        animationDrawable.start();
        btn_scan_generate_next.setVisibility(View.VISIBLE);
        chk_scannext_agree.setVisibility(View.VISIBLE);
        hear_beep_sound.setText(getString(R.string.ringbell_hear_beep_sound));
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // isRun is cleared first so the packet listener stops queuing another packet.
            synchronized (isRunLock) {
                isRun = false;
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = null;
            wakeLock.release();
            // A pause caused by the next button keeps START_ACTIVITY.
            if (mEPlay == EPlay.ON_CREATE) {
                mEPlay = EPlay.BACKGROUND;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so it runs even if releasing the media player or wake lock
        // throws.
        if (player != null) {
            player.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        synchronized (isRunLock) {
            isRun = true;
        }
        // The whole screen is rebuilt on each resume, with a new media player unless mEPlay is
        // BACKGROUND.
        initControl();
        // The timeout caps the hold at 6,000,000 ms if onPause never releases it.
        wakeLock.acquire(100 * 60 * 1000L /*100 minutes*/);
        // In automatic mode the brightness is set to BEST and nothing is saved; in manual mode the
        // current value is saved and replaced only when it lies outside MIN..MAX, and otherwise
        // the saved value is dropped.
        if (ActivityNavigator.getScreenBrightnessMode(this)==Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC){
            ActivityNavigator.setScreenBrightness(this,SCREEN_LIGHT_BEST);
        }else {
            savedScreenBrightness = ActivityNavigator.getScreenBrightness(this);
            if (savedScreenBrightness < SCREEN_LIGHT_MIN || savedScreenBrightness > SCREEN_LIGHT_MAX)
                ActivityNavigator.setScreenBrightness(this,SCREEN_LIGHT_BEST);
            else
                savedScreenBrightness=-1;  //set -1 to unset the saved value
        }
    }

    private void initMediaPlayer() {
        // After a plain return from the background the prompt is not replayed, so no new sound
        // packets start either.
        if (mEPlay == EPlay.BACKGROUND) {
            return;
        }
        try {
            // ActivityNavigator.isChinese picks the Chinese or the English prompt.
            if (ActivityNavigator.isChinese())
                mediaPlayer = MediaPlayer.create(this, R.raw.add_sound_wave_ch);
            else
                mediaPlayer = MediaPlayer.create(this, R.raw.add_sound_wave_en);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    startSoundWaveConn();
                }
            });
            mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }

    private void startSoundWaveConn() {
        // Null means the SSID was empty, and then nothing is played.
        String[] packets = getSoundWaveEncryptContent();
        if (packets != null) {
            if (player == null) {
                player = new VoicePlayer(44100, 8000);
            }
                // A new listener per run restarts the index at 0; each onPlayEnd plays the next
                // packet while isRun holds, and the chain stops after the last packet.
                player.setListener(new VoicePlayerListener() {
                    int index = 0;

                    @Override
                    public void onPlayStart() {
                    }

                    @Override
                    public void onPlayEnd() {
                        index++;
                        if (isRun && index < packets.length) {
                            player.play(packets[index]);
                        }
                    }
                });
            // Starts the chain with the first packet; the listener sends the rest.
            if (packets.length > 0) player.play(packets[0]);
        }
    }

    private final static String HEX = "0123456789ABCDEF";
    private static final int MAXPACKLENGTH = 32;

    private static String toHex(byte[] buf, int length) {
        // Returns an empty string when buf is null or length exceeds it; a negative length also
        // gives an empty string, because the loop does not run.
        if (buf == null || length > buf.length) return "";
        StringBuffer result = new StringBuffer(2 * length);
        for (int i = 0; i < length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // Masking after the shift drops sign extension, so the byte -1 gives F and F, i.e. "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    private String[] getSoundWaveEncryptContent() {
        String result = null;
        if (TextUtils.isEmpty(wifi_ssid)) return null;
        result = "[S:" + ConvertUtils.escapeSpecialChars(wifi_ssid) + "]" + "[P:"
                + ConvertUtils.escapeSpecialChars(wifi_pwd) + "]";
        // The key is characters 8 through 23 of the MD5 text of the device MAC: 16 characters,
        // whose bytes are passed as the AES key.
        String aesKey = StringUtil.md5(mMac).substring(8, 24);
        // The output buffer is twice the plaintext length plus 16; AesEncrypt's return value is
        // the byte count that toHex converts.
        byte[] outData = new byte[(result.getBytes().length + 16) * 2];
        result = toHex(outData, FosCryptJNI.AesEncrypt(result.getBytes(), result.getBytes().length, outData, aesKey.getBytes()));
        Logger2.debug("", "发送的总内容：" + result);
        // Ceiling division by MAXPACKLENGTH: 70 hex characters give (69/32)+1 = 3 packets, and an
        // empty string gives 1, because -1/32 truncates to 0.
        final int totalCount = ((result.length() - 1) / MAXPACKLENGTH) + 1;
        final String[] packets = new String[totalCount];
        for (int i = 0; i < totalCount; i++) {
            // The last packet takes whatever remains, so for 70 characters the slices are 0-32,
            // 32-64 and 64-70.
            String temp = result.substring(i * MAXPACKLENGTH, totalCount == (i + 1) ? result.length() : (i + 1)
                    * MAXPACKLENGTH);
            // each packet: total count, packet index, then its slice of the encrypted hex
            String tempResult = totalCount + "" + i + temp;
            // With totalCount 3 and i 0 the text begins "30"; the encoded string is what
            // VoicePlayer plays for that packet.
            String encodedResult = DataEncoder.encodeString(tempResult);
            Logger2.debug("", "总包数：" + totalCount + ";包序：" + i + ";\n发送文本：" + tempResult + "\n编码后文本：" + encodedResult);
            packets[i] = encodedResult;
        }
        return packets;
    }

    @Override
    public void destroy() {
        // Undoes the registration made in create and releases the GIF view.
        ActivityStack.activities.remove(this);
        mAddRingbellGif.release();
        mAddRingbellGif = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
