/*
 * Shows a Wi-Fi configuration prompt that the user cannot leave with the back key, with an
 * illustration chosen from the camera type in the intent and from the current camera cached in the
 * application. create binds the views, reads add_camera_type, sets up the screen and registers it
 * in the shared activity list, and destroy removes it from that list. The back arrow is hidden and
 * key presses are swallowed, so the screen is left only through its two buttons: configure, which
 * opens NetworkActivity, or not now, which finishes.
 */
package com.zendevo.zendevo.module.add;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.setting.NetworkActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

public class IPCWiFiConnectionActivity extends BaseActivity_Add {
    @BindView(R.id.btn_navigate_left)
    RelativeLayout btnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.image)
    ImageView image;
    /**
     * EAddCameraType ordinal from the intent; defaults to the plain IPC ordinal when the extra is
     * absent.
     */
    private int add_camera_type;

    @Override
    public void create() {
        setContentView(R.layout.activity_ipcwi_fi_connection);
        ButterKnife.bind(this);
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        initControl();
        ActivityStack.activities.add(this);
    }

    private void initControl() {
        // The current camera from the application cache may be null, so the uid check below tests
        // it first.
        Camera mCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Hiding the back arrow works together with onKeyDown swallowing keys, so only the two
        // buttons leave the screen.
        btnNavigateLeft.setVisibility(View.GONE);
        navigateTitle.setText(getString(R.string.add_camera_wifi_config));
        // Doorbell and spotlight are matched before the uid rule, so their images are used even
        // when the uid would also match it.
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            image.setImageResource(R.drawable.add_doorbell_scan_note_wifi_connect);
        } else if (add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            image.setImageResource(R.drawable.add_spotcam_scan_note_wifi_connect);
        } else {
            //uid第21位是U/u时展示spotcam的配网图
            if (mCamera!=null&&!TextUtils.isEmpty(mCamera.getIpcUid()) && mCamera.getIpcUid().length() > 20 && (mCamera.getIpcUid().charAt(20) == 'u' || mCamera.getIpcUid().charAt(20) == 'U')) {
                image.setImageResource(R.drawable.add_spotcam_scan_note_wifi_connect);
            } else {
                // Types not listed in this chain, including plain IPC, set no image and leave the
                // image view as the layout defines it.
                if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
                    image.setImageResource(R.drawable.add_floodlight_scan_note_wifi_connect);
                } else if (add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()) {
                    image.setImageResource(R.drawable.v5p_add_scan_note_wifi_connect);
                } else if (add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()) {
                    image.setImageResource(R.drawable.sd2h_add_scan_note_wifi_connect);
                } else if (add_camera_type == EAddCameraType.TYPE_SD8P_IPC.ordinal()) {
                    image.setImageResource(R.drawable.add_sd8p_scan_note_wifi_connect);
                } else if (add_camera_type == EAddCameraType.TYPE_PD5_IPC.ordinal()) {
                    image.setImageResource(R.drawable.pd5_add_scan_note_wifi_connect);
                } else if (add_camera_type == EAddCameraType.TYPE_R8M_IPC.ordinal()) {
                    image.setImageResource(R.drawable.r8m_add_scan_note_wifi_connect);
                }else if (add_camera_type == EAddCameraType.TYPE_D8P_IPC.ordinal()) {
                    image.setImageResource(R.drawable.add_d8p_scan_note_wifi_connect);
                }else if (add_camera_type == EAddCameraType.TYPE_L8M_IPC.ordinal()) {
                    image.setImageResource(R.drawable.add_l8m_scan_note_wifi_connect);
                }else if (add_camera_type == EAddCameraType.TYPE_PD8_IPC.ordinal()) {
                    image.setImageResource(R.drawable.add_d8p_scan_note_wifi_connect_pd8);
                }
            }

        }
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(IPCWiFiConnectionActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @OnClick({R.id.configuring_wifi, R.id.not_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.configuring_wifi:
                // Extras handed to NetworkActivity through ActivityNavigator; from names this
                // screen as the caller.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("from", "IPCWiFiConnectionActivity");
                ActivityNavigator.startActivity(this, NetworkActivity.class, true, map, true);
                break;
            case R.id.not_now:
                finish();
                break;
        }
    }
}
