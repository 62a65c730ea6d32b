/*
 * Shows the reset screen for a ring bell taken from the application cache and, once the user
 * confirms, sends a reset command for it to the server. create() loads the entity and binds the
 * views before initControl() sets the title. A click on the reset row opens a confirm dialog, and
 * that dialog's reset button leads to ResetDevice(). On success the entity is marked as reset and
 * the screen closes; on failure a message is shown and the screen stays open.
 */
package com.zendevo.zendevo.module.ringbell;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Ringbell;
import com.ivyiot.IvySmart.R;

import request.RebootDeviceRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class ResetRingBellActivity extends BaseActivity {
    /**
     * Read once in create(); if the cache holds nothing it stays null, and ResetDevice() then
     * returns without sending anything.
     */
    Ringbell ringbell;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @Override
    public void create() {
        ringbell = (Ringbell) ZendevoApplication.getInstance()
                .getCache("extra_ringbell_entity", false);
        setContentView(R.layout.activity_reset_ringbell);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    private void initControl() {
        navigateTitle.setText(R.string.camera_advanced_setting_view_reset_device);
    }

    /**
     * Both ids are wired through the binding class, so each case below has to match an id listed
     * in this annotation.
     */
    @OnClick({R.id.btn_navigate_left, R.id.ly_reset_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                //返回
                finish();
                break;

            case R.id.ly_reset_now:
                //重置设备
                ResetDeviceDialog();
                break;
        }
    }

    private void ResetDeviceDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_delete_title);

        // The view with id delete_cancel is relabeled as the reset action, and its color follows
        // themeStyle: 0 picks light_red, any other value picks dark_red. The delete_ok view
        // becomes the cancel button.
        cancel.setText(R.string.reset_device_dioalog_reset);
        cancel.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_red : R.color.dark_red));
        ok.setText(R.string.s_cancel);
        textView.setText(getString(R.string.reset_device_dioalog_tip));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both handlers close the dialog first, so no dialog is left open while the
                // request runs or after it fails.
                dialog.dismiss();
                ResetDevice();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //重置设备
    private void ResetDevice() {
        if (null == ringbell) {
            return;
        }

        showProgress();
        // The request carries the device's ivid and the literal "reset" as its second argument.
        RebootDeviceRequest rebootDeviceRequest = new RebootDeviceRequest(ringbell.getIvid(), "reset");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object bizData) {
                // Only the flag on the in-memory entity is set here; the screen then closes and
                // the progress indicator is hidden.
                ringbell.setResetStatus(true);
                finish();
                hideProgress("");
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errCode, String desc) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.s_reset_failed);
                }
            }
        }, rebootDeviceRequest).build());
    }
}
