/*
 * First screen after the problem choice in the ticket flow: it lists the user's devices, lets the
 * user tick some, and stores the chosen MAC addresses for the email screen. initControl builds two
 * parallel lists from ActivityStack.activeDevices followed by ActivityStack.otherDevices, so index
 * i of the name list and of the MAC list refer to the same device, and then appends one extra name
 * with no MAC. On Next, the adapter's chosen entries are joined with commas and put into the
 * application cache under Constant.CREATE_TICKET_MACS, and then CreateTicketSendEmailActivity
 * starts with request code 2. Whatever that screen returns, this one finishes with result 4.
 */
package com.zendevo.zendevo.module.support;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.Constant;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;

import log.Logger2;

import adapter.CameraModelAdapter;

public class CreateTicketChooseCameraActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.lv_camera_model)
    ListView lv_camera_model;

    @BindView(R.id.btn_camera_next)
    Button btn_camera_next;

    /**
     * Device names shown in the list, holding one more entry than there are devices for the
     * camera-independent option.
     */
    private ArrayList<String> cameraModelArrayList;

    private ArrayList<String> cameraMacArrayList;

    private CameraModelAdapter adapter;

    @Override
    public void create() {
        setContentView(R.layout.create_ticket_choose_camera);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initControl() {
        navigate_title.setText(R.string.create_ticket);

        if (ActivityStack.activeDevices.size() > 0 || ActivityStack.otherDevices.size() > 0) {
            // Capacity is the active count plus the other count plus one, leaving room for the
            // extra entry appended after this block.
            cameraModelArrayList = new ArrayList<String>(ActivityStack.activeDevices.size()
                    + ActivityStack.otherDevices.size() + 1);
            cameraMacArrayList = new ArrayList<String>(ActivityStack.activeDevices.size() + ActivityStack.otherDevices.size() + 1);
            ArrayList<Device> deviceList = new ArrayList<>();
            deviceList.clear();
            if (ActivityStack.activeDevices != null && ActivityStack.activeDevices.size() > 0) {
                deviceList.addAll(ActivityStack.activeDevices);
            }
            if (ActivityStack.otherDevices != null && ActivityStack.otherDevices.size() > 0) {
                deviceList.addAll(ActivityStack.otherDevices);
            }
            // Active devices come first, then other devices. The name and MAC lists are filled in
            // the same loop, so their indexes stay aligned.
            for (Device de : deviceList) {
                cameraModelArrayList.add(de.getDeviceName());
                cameraMacArrayList.add(de.getMacAddr());
            }
        } else {
            // With no devices only the extra entry is shown, and the MAC list is not created in
            // this branch.
            cameraModelArrayList = new ArrayList<String>(1);
        }
        // Extra entry for a ticket that concerns no particular camera
        cameraModelArrayList.add(getResources().getString(R.string.create_ticket_camera_independent));
        adapter = new CameraModelAdapter(this, cameraModelArrayList, cameraMacArrayList);

        lv_camera_model.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the email screen. Any return from it, including back navigation,
        // closes this screen with result 4, and the problem screen then finishes as well.
        if (requestCode == 2) {
            setResult(4);
            finish();
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;

            case R.id.btn_camera_next:
                ArrayList<String> choseList = adapter.getChoseList();

                // Returns early when nothing is chosen, so the email screen opens only after at
                // least one selection.
                if (choseList == null || choseList.size() == 0) {
                    return;
                }
                StringBuilder choseMacResult = new StringBuilder();

                // Empty entries are skipped and the trailing comma is removed, so the chosen list
                // ["AA", "", "BB"] becomes "AA,BB". If every entry is empty, the stored value is
                // an empty string and the flow still continues.
                for (String choseMac : choseList) {
                    if (!TextUtils.isEmpty(choseMac)) {
                        choseMacResult.append(choseMac);
                        choseMacResult.append(",");
                    }
                }
                if (choseMacResult.length() > 0) {
                    choseMacResult = choseMacResult.deleteCharAt(choseMacResult.length() - 1);
                }
                Logger2.debug("getChoseList", "choseMacResult--->" + choseMacResult);

                // CreateTicketSendEmailActivity reads this key in its initControl, so it must be
                // written before that screen starts.
                ZendevoApplication.getInstance().putCache(Constant.CREATE_TICKET_MACS, choseMacResult.toString());

                Intent intent = new Intent(this, CreateTicketSendEmailActivity.class);

                startActivityForResult(intent, 2);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                break;

            default:
                break;
        }
    }
}
