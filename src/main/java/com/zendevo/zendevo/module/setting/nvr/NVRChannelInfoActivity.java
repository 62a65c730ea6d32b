/*
 * Shows and edits one NVR channel: it reads the current NVR from the application cache under
 * "global_current_nvr", picks the camera entry whose channel matches the "channel" intent extra,
 * and shows either that camera's name, IP and MAC or an empty-channel panel. Buttons route through
 * onViewClicked to close the screen, open NVRFindDeviceActivity for the same channel, delete the
 * camera or rename it. Delete and rename each call the NVR SDK with the NVR's handler and the
 * entry's channel. They update the in-memory entry only on success, then return result code 1,
 * which NVRChannelManagementActivity uses to rebuild its list. create must bind the views before
 * initControl touches them.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class NVRChannelInfoActivity extends BaseActivity {

    @BindView(R.id.channel_no_camera)
    View channel_no_camera;
    @BindView(R.id.channel_have_camera)
    View channel_have_camera;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.tv_ipc_ip)
    TextView tv_ipc_ip;
    @BindView(R.id.tv_macid)
    TextView tv_macid;
    @BindView(R.id.et_camera_name)
    EditText et_camera_name;
    /**
     * Null when no bound camera has the requested channel; setDevName and deleteIpcChannel then do
     * nothing.
     */
    NVRIPCInfo mNvripcInfo;
    private NVR mNVR;
    int channel;

    private void initControl() {
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        // Defaults to -1 when the extra is missing, so the loop below then only matches an entry
        // whose channel is -1.
        channel = getIntent().getIntExtra("channel", -1);
        for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
            NVRIPCInfo nvripcInfo = mNVR.getNvripcInfos().get(i);
            if (nvripcInfo.channel == channel) {
                mNvripcInfo = nvripcInfo;
                break;
            }
        }
        // Channels are zero-based but shown one-based, so channel 0 is titled with " : 1".
        navigateTitle.setText(getText(R.string.sd_playback_nvr_channel) + " : " + (channel + 1));
        if (mNvripcInfo != null) {
            et_camera_name.setText(mNvripcInfo.getDeviceName());
            tv_ipc_ip.setText(mNvripcInfo.ip);
            tv_macid.setText(mNvripcInfo.macAddr);
            channel_no_camera.setVisibility(View.GONE);
            channel_have_camera.setVisibility(View.VISIBLE);
        } else {
            channel_no_camera.setVisibility(View.VISIBLE);
            channel_have_camera.setVisibility(View.GONE);
        }

    }
    @Override
    public void create() {
        setContentView(R.layout.activity_nvrchannel_info);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }


    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_add_camera:
                Intent intent = new Intent(this, NVRFindDeviceActivity.class);
                intent.putExtra("channel", channel);
                startActivity(intent);
                break;
            case R.id.delete_device:
                deleteIpcChannel();
                break;

            case R.id.btn_save:
                setDevName();
                break;
        }
    }
    public void setDevName() {
        if (mNVR != null && mNvripcInfo != null) {
            String trim = et_camera_name.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                ToastUtil.showCenterToast(R.string.camera_list_new_device_name);
                return;
            }
            // Allows 1 to 20 characters of letters, digits, underscore, hyphen and whitespace. For
            // example, "Front  Door" passes and is sent as "Front_Door", while an accented letter
            // or a 21-character name shows the format toast.
            boolean match = trim.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}");
            if (!match) {
                ToastUtil.showCenterToast(R.string.alexa_devicename);
                return;
            }
            showProgress();
            // runs of spaces become a single underscore
            String formattedName = trim.trim().replaceAll(" +", "_");
            new FosNVRMethodImplToNVR().setDeviceNameByChannel(mNVR.getSDKHandler(), mNvripcInfo.channel, formattedName, new SdkCallback() {
                @Override
                public void onResult(Object arg) {
                    hideProgress("");
                    if (mNvripcInfo != null) {
                        // The local entry stores the formatted name, matching what the NVR was
                        // sent rather than what was typed.
                        mNvripcInfo.setDeviceName(formattedName);
                    }
                    // navigateTitle is nulled when the view binding is unbound, so this skips
                    // setResult and finish once the views are gone.
                    if (navigateTitle != null) {
                        Intent intent = new Intent();
                        setResult(1,intent);
                        finish();
                    }
                }

                @Override
                public void onError(Object arg, int errorCode) {
                    // On failure only the progress is hidden; the typed text and the entry stay as
                    // they were, so the user can retry.
                    hideProgress("");
                }

                @Override
                public void onLoginError(Object arg, int errorCode) {
                    hideProgress("");
                }
            });
        }
    }

    public void deleteIpcChannel() {
        if (mNVR != null && mNvripcInfo != null) {
            showProgress();
            new FosNVRMethodImplToNVR().deleteIpcChannel(mNVR.getSDKHandler(), mNvripcInfo.channel, new SdkCallback() {
                @Override
                public void onResult(Object arg) {
                    hideProgress("");
                    if (mNVR != null && mNvripcInfo != null) {
                        // Removes the entry from the NVR's own list, which
                        // NVRChannelManagementActivity.showList reads when it rebuilds after
                        // result code 1.
                        mNVR.getNvripcInfos().remove(mNvripcInfo);
                    }
                    if (navigateTitle != null) {
                        CommonUtils.refreshDeviceList();
                        setResult(1, new Intent());
                        finish();
                    }
                }

                @Override
                public void onError(Object arg, int errorCode) {
                    hideProgress("");
                }

                @Override
                public void onLoginError(Object arg, int errorCode) {
                    hideProgress("");
                }
            });
        }
    }

}
