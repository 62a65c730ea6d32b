/*
 * Shows the wired-connection step while a camera is being added. When the user confirms the cable
 * is ready, it hands the same intent on to the next setup screen. create inflates the layout,
 * binds the views, registers the activity in ActivityStack, and then reads the uid and camera type
 * from the starting intent. Tapping the add button opens a confirm dialog, and its positive button
 * picks the next activity from the uid's format.
 */
package com.zendevo.zendevo.module.add;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;

public class AddCameraWiredWayActivity extends BaseActivity_Add {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.img_device)
    ImageView img_device;

    /**
     * Device uid from the add_device_uid extra. It is null when the extra is absent, and that case
     * sends the user to AddCameraControl.
     */
    String uid;

    /**
     * 控件初始化
     */
    private void initControl() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("add_device_uid");
        // A missing extra defaults to TYPE_IPC's ordinal, so only an explicit TYPE_IPC_R5 ordinal
        // swaps the device picture.
        int type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        if (type == EAddCameraType.TYPE_IPC_R5.ordinal()) {
            img_device.setBackgroundResource(R.drawable.add_device_r5_process3);
        }
        navigateTitle.setText(getString(R.string.add_camera_connect_wired));
    }

    private void showWireTip() {
        // The dialog's views are fetched after setContentView, so these ids must exist in
        // common_confirm_dialog. Its delete_* ids are reused here with the wired-setup texts.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancel = dialog.findViewById(R.id.delete_cancel);
        TextView confirm = dialog.findViewById(R.id.delete_ok);
        TextView title = dialog.findViewById(R.id.tv_delete_title);
        confirm.setText(R.string.add_camera_wire_ready);
        cancel.setText(R.string.add_camera_wire_noready);
        title.setText(R.string.add_camera_confirm_wire);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().logCameraEvent("ScanQRCode_wired",null,null);
                // The incoming intent is reused, so every extra this screen received, including
                // uid and camera type, travels on to the next activity.
                Intent iintent = getIntent();
                // The pattern needs 21 letters or digits, then one of A, B, C or D in either case,
                // then at least one more letter or digit. For example, a 23-character uid whose
                // 22nd character is 'c' goes to AddIvyDeviceControlActivity, while any
                // 22-character uid goes to AddCameraControl.
                if (!TextUtils.isEmpty(uid) && uid.matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$")) {
                    iintent.setClass(AddCameraWiredWayActivity.this, AddIvyDeviceControlActivity.class);
                } else {
                    iintent.setClass(AddCameraWiredWayActivity.this, AddCameraControl.class);
                }
                startActivity(iintent);
                dialog.dismiss();
                // Finishing after starting the next screen means back navigation from there skips
                // this step.
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_add_wired})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_add_wired:
                showWireTip();
                break;
        }
    }

    /**
     * Order matters here: the layout must be set before bind, and bind must run before
     * initControl, which writes to the bound views.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_add_camera_wired_way);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        // Pairs with the add in create so that ActivityStack does not keep this activity after it
        // is destroyed.
        ActivityStack.activities.remove(this);
    }
}
