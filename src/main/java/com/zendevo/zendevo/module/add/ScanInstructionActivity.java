/*
 * Shows an animated scanning demonstration, then passes the device UID and Wi-Fi settings from its
 * intent on to ScanGenerateQRActivity. create registers the screen in ActivityStack, sets the
 * layout, then reads the intent and wires the buttons; destroy removes the registration. The back
 * button closes the screen, and the next button starts the QR screen with the same four extras.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

public class ScanInstructionActivity extends BaseActivity implements OnClickListener {

    private String uid;
    private String wifi_ssid;
    private String wifi_pwd;
    /**
     * initControl overwrites this with the intent extra, which defaults to 0 when missing.
     */
    private byte wifi_encrypt_type = -1;


    @Override
    public void create() {
        ActivityStack.activities.add(this);
        setContentView(R.layout.scan_instruction_activity);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    private void initControl() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("add_device_uid");
        wifi_ssid = intent.getStringExtra("add_wifi_ssid");
        wifi_pwd = intent.getStringExtra("add_wifi_pwd");
        wifi_encrypt_type = intent.getByteExtra("add_wifi_encrypt_type", (byte) 0);
        TextView mTv = (TextView) findViewById(R.id.navigate_title);
        mTv.setText(R.string.scan_instructions);
        View btn_next = findViewById(R.id.btn_navigate_right);
        btn_next.setVisibility(View.GONE);

        ImageView camareImg = (ImageView) findViewById(R.id.iv_scan_demo_anime);
        // The cast requires the layout's image to carry an animation-list drawable, or it throws
        // here.
        AnimationDrawable animationDrawable = (AnimationDrawable) camareImg.getDrawable();
        animationDrawable.start();

        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        findViewById(R.id.btn_scan_instruction_next).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_scan_instruction_next:
                // Forwards the values read in initControl unchanged; finish is not called, so this
                // screen stays beneath the QR screen.
                Intent intent = new Intent(ScanInstructionActivity.this, ScanGenerateQRActivity.class);
                intent.putExtra("add_device_uid", uid);
                intent.putExtra("add_wifi_ssid", wifi_ssid);
                intent.putExtra("add_wifi_pwd", wifi_pwd);
                intent.putExtra("add_wifi_encrypt_type", wifi_encrypt_type);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
