/*
 * Lets the user switch call notifications on or off for the camera stored in the application
 * cache, with one toggle that mirrors the server's state. On start the current switch is read from
 * the server. Turning it on first runs a permission chain (notifications on Android 13 and later,
 * then the microphone) and sends the open request only after that chain succeeds. Turning it off
 * sends the close request at once. The toggle is forced off before an open, turned on only when
 * the open succeeds, and turned back on if a close fails.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import java.util.List;

import request.CloseViopRequest;
import request.GetViopRequest;
import request.OpenViopRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class DeviceCallSettingActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.tb_call_notification)
    ToggleButton tb_call_notification;
    /**
     * Read once in initControl; when it is null, every request method and the toggle branch of the
     * click handler return without doing anything.
     */
    private Camera currCam;

    private void initControl() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        mNavigateTitle.setText(R.string.s_call_notification);
        // This only queues the request, so the toggle keeps its layout state until the reply
        // reaches getViopSwitch's listener.
        getViopSwitch(currCam);
        // The null check must come first because getIpcUid is called on currCam; only cameras
        // whose UID maps to the R8M type get the alternate demo picture.
        if (currCam != null && CommonUtils.getAddCameraType(currCam.getIpcUid()) == EAddCameraType.TYPE_R8M_IPC) {
            image.setImageResource(R.drawable.ic_demo_rcall_r8m_1);
        }
    }

    private void notificationsPermission() {
        // Below API 33 notifications need no runtime grant, so the chain goes straight to the
        // microphone step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //通知权限
            PermissionRequest permissionRequest = PermissionRequest.getInstance();
            boolean isNotifi = permissionRequest.hasPermission("android.permission.POST_NOTIFICATIONS");
            if (!isNotifi) {
                String pkName = ZendevoApplication.getInstance().getString(com.ivyiot.IvySmart.R.string.request_permission_title);
                String appName = ZendevoApplication.getInstance().getString(R.string.app_name);
                String videoIntent = ZendevoApplication.getInstance().getString(R.string.request_notify_permission_tip);
                // The app name is wrapped in curly quotes and the tip appended; for example, app
                // name A and tip T give “A”T, which is shown in the rationale dialog titled
                // pkName.
                String msg = "“" + appName + "”" + videoIntent;
                // Configures the shared PermissionRequest instance with request code 1, the same
                // instance and code that the microphone step reuses; a grant continues the chain.
                permissionRequest.setRequestCode(1).setRationale(new PermissionRationale(pkName, msg)).setShowRationale(true).setPermissions("android.permission.POST_NOTIFICATIONS").setCallback(new PermissionCallback() {
                    @Override
                    public boolean onDenied(int requestCode, List<String> permissions) {
                        // On denial nothing more runs, so no open request is sent and the toggle
                        // stays off as onViewClicked left it.
                        return true;
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        recordAudioPermission();
                    }
                });
                permissionRequest.request();
            } else {
                recordAudioPermission();
            }
        } else {
            recordAudioPermission();
        }
    }

    private void recordAudioPermission() {
        //录音权限
        PermissionRequest permissionRequest = PermissionRequest.getInstance();
        boolean isAudio = permissionRequest.hasPermission("android.permission.RECORD_AUDIO");
        if (!isAudio) {
            String pkName = ZendevoApplication.getInstance().getString(com.ivyiot.IvySmart.R.string.request_permission_title);
            String appName = ZendevoApplication.getInstance().getString(R.string.app_name);
            String videoIntent = ZendevoApplication.getInstance().getString(R.string.request_mic_permission_tip);
            String msg = "“" + appName + "”" + videoIntent;
            permissionRequest.setRequestCode(1).setRationale(new PermissionRationale(pkName, msg)).setShowRationale(true).setPermissions("android.permission.RECORD_AUDIO").setCallback(new PermissionCallback() {
                @Override
                public boolean onDenied(int requestCode, List<String> permissions) {
                    return true;
                }

                @Override
                public void onGranted(int requestCode) {
                    super.onGranted(requestCode);
                    // An open request is sent only from here or from the already-granted branch,
                    // so it always follows the microphone check.
                    cpenViopSwitch();
                }
            });
            permissionRequest.request();
        } else {
            cpenViopSwitch();
        }


    }


    /**
     * A failed close turns the toggle back on, so it stays off only when the server accepts the
     * close.
     */
    public void closeViopSwitch() {
        // With no camera no request is sent, and the toggle keeps whatever state the click left it
        // in.
        if (null == currCam) {
            return;
        }

        CloseViopRequest viopRequest = new CloseViopRequest(currCam.getMacAddr());
        ResponseListener httpResponseListener = new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String data) {
                if (tb_call_notification != null) {
                    tb_call_notification.setChecked(true);
                }
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(httpResponseListener, viopRequest).build());
    }

    /**
     * Sends the open request with the camera's MAC address and OEM code; success is the only path
     * that turns the toggle on after a tap, and a failure leaves it off.
     */
    public void cpenViopSwitch() {
        if (null == currCam) {
            return;
        }

        OpenViopRequest viopRequest = new OpenViopRequest(currCam.getMacAddr(), currCam.getOemCode());
        ResponseListener httpResponseListener = new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                tb_call_notification.setChecked(true);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String data) {

            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(httpResponseListener, viopRequest).build());
    }


    @Override
    public void create() {
        // The layout must be set before binding, since the binding looks up required views by id;
        // initControl runs after binding because it uses the bound fields.
        setContentView(R.layout.activity_device_call_setting);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }


    public void getViopSwitch(Camera camera) {
        if (null == camera) {
            return;
        }

        GetViopRequest viopRequest = new GetViopRequest(camera.getMacAddr());
        ResponseListener httpResponseListener = new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                // The result object for this request is cast to Boolean, so any other type throws
                // at the cast.
                Boolean status = (Boolean) obj;

                if (tb_call_notification != null) {
                    tb_call_notification.setChecked(status.booleanValue());
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String data) {

            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(httpResponseListener, viopRequest).build());
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_navigate_left) {
            finish();
        } else if (id == R.id.tb_call_notification) {
            if (null == currCam) {
                return;
            }
            // ToggleButton flips its checked state before the click handler runs, so isChecked()
            // gives the state the user just chose; true means they asked to turn the switch on.
            if (tb_call_notification.isChecked()) {
                // Reset to off so the switch shows on only after the permissions are in place and
                // the server accepts the open.
                tb_call_notification.setChecked(false);
                notificationsPermission();
            } else {
                // The toggle is already off here; closeViopSwitch turns it back on if the server
                // rejects the close.
                closeViopSwitch();
            }
        }
    }
}
