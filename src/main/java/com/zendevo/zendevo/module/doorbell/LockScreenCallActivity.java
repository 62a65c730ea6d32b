package com.zendevo.zendevo.module.doorbell;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import butterknife.ButterKnife;

/**
 * A doorbell ringing while the phone is locked: shown over the lock screen with the doorbell's
 * name (found by the MAC in Constant.EXTRA_DEVICE_MAC). Accept opens the doorbell call screen with
 * the same extras; refuse rejects the call on the doorbell. Unanswered, the screen closes after
 * the same 30 s the call screen waits.
 */
public class LockScreenCallActivity extends BaseActivity {
    private static final long RING_TIMEOUT_MS = 30000L;

    TextView tv_name;

    private Camera camera;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            ActivityStack.callingDeviceMac = "";
            finish();
        }
    };

    @Override
    public void create() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_lock_screen_call);
        ButterKnife.bind(this);
        String mac = getIntent().getStringExtra(Constant.EXTRA_DEVICE_MAC);
        ActivityStack.callingDeviceMac = mac;
        if (!TextUtils.isEmpty(mac) && ActivityStack.cameraList != null) {
            for (Object o : ActivityStack.cameraList) {
                Camera c = (Camera) o;
                if (mac.equals(c.getMacAddr())) {
                    camera = c;
                    break;
                }
            }
        }
        if (camera != null && tv_name != null) {
            tv_name.setText(camera.getDeviceName());
        }
        handler.postDelayed(timeout, RING_TIMEOUT_MS);
    }

    public void onViewClicked(View v) {
        handler.removeCallbacks(timeout);
        if (v.getId() == R.id.ib_call_accept) {
            Intent intent = new Intent(this, DoorbellCallActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        } else {
            if (camera != null) {
                // Tells the doorbell the call was refused.
                new FosSDKMethodImpl().rejectVideoCall(camera, null);
            }
            ActivityStack.callingDeviceMac = "";
        }
        finish();
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(timeout);
    }
}
