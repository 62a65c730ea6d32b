/*
 * Shows setup notes before a base station or NVR code is scanned. The "add_device_choise" intent
 * extra decides which step texts and power picture appear. For an NVR only three steps are shown
 * and the fourth is hidden. The Next button starts DeviceCaptureActivity with a capture_type
 * ordinal, using startActivityForResult with BASE_STATION_FROM. When that activity returns, this
 * screen finishes whatever the result code. As on the other add screens, the activity registers
 * with ActivityStack in create and removes itself in destroy.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.ECaptureType;
import com.lanrotro.DeviceCaptureActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

/**
 *扫一扫添加设备的时候的注意事项页面,区分设备类型，给定作了这些说明
 */
public class AddBaseStationNoteActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    @BindView(R.id.tv_add_step_one)
    TextView tv_add_step_one;

    @BindView(R.id.tv_add_step_two)
    TextView tv_add_step_two;

    @BindView(R.id.tv_add_step_three)
    TextView tv_add_step_three;

    @BindView(R.id.tv_add_step_four)
    TextView tv_add_step_four;

    @BindView(R.id.btn_add_station_next)
    Button mBtnAddStationNext;

    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;

    @BindView(R.id.iv_device_note_power_pic)
    ImageView iv_device_note_power_pic;

    /**
     * Replaced in initControl by the intent extra. The starting intent must carry
     * "add_device_choise", because getStringExtra returns null without it and the equals calls
     * would then throw.
     */
    private String add_choise="";

    /**
     * The request code for the scan screen. onActivityResult matches on it, and both choices use
     * it.
     */
    private int BASE_STATION_FROM = 100001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_device_note);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    private void initControl() {
        // The order in create matters here: views are bound before this method reads or writes
        // them.
        mNavigateTitle.setText(R.string.tittle_add_device);

        add_choise = getIntent().getStringExtra("add_device_choise");

        // Any value other than the two known strings keeps the texts and picture from the layout.
        if(add_choise.equals("add_device_choise_basestation")){

            tv_add_step_one.setText(R.string.add_station_note_1);
            tv_add_step_two.setText(R.string.add_station_note_2);
            tv_add_step_three.setText(R.string.add_station_note_3);
            tv_add_step_four.setText(R.string.add_station_note_4);
            iv_device_note_power_pic.setBackgroundResource(R.drawable.add_devices_power_on);

        }else if(add_choise.equals("add_device_choise_nvr")){


            tv_add_step_one.setText(R.string.add_nvr_note_1);
            tv_add_step_two.setText(R.string.add_nvr_note_2);
            tv_add_step_three.setText(R.string.add_nvr_note_3);

            iv_device_note_power_pic.setBackgroundResource(R.drawable.add_nvr_power_on);
            // An NVR has only three notes, so the fourth step row is removed from the layout
            // rather than left empty.
            tv_add_step_four.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Finishes on any result code, including a cancelled scan, so going back from the scanner
        // skips this screen too.
        if (requestCode == BASE_STATION_FROM) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }


    /**
     * Implements View.OnClickListener, but the listeners are actually installed by the generated
     * binding class, which calls this method.
     */
    @Override
    @OnClick({R.id.btn_add_station_next, R.id.btn_navigate_left})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_navigate_left://后退(返回)
                ActivityNavigator.back(AddBaseStationNoteActivity.this);
                // The custom slide is applied to the transition that back just triggered, so it
                // must come right after that call.
                AddBaseStationNoteActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;

            case R.id.btn_add_station_next:

                // For an unrecognised choice, the Next button does nothing.
                if(add_choise.equals("add_device_choise_basestation")) {
                    Intent intentScan = new Intent(AddBaseStationNoteActivity.this, DeviceCaptureActivity.class);
                    // The capture type is sent as the int ordinal of ECaptureType, so the scanner
                    // relies on the enum's declaration order.
                    intentScan.putExtra("capture_type", ECaptureType.CAPTURE_BASESTATION_UID.ordinal());
                    startActivityForResult(intentScan, BASE_STATION_FROM);
                }else if(add_choise.equals("add_device_choise_nvr")){
                    Intent intentScanNvr = new Intent(AddBaseStationNoteActivity.this, DeviceCaptureActivity.class);
                    intentScanNvr.putExtra("capture_type", ECaptureType.CAPTURE_NVR_UID.ordinal());
                    startActivityForResult(intentScanNvr, BASE_STATION_FROM);
                }

                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
