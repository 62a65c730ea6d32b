/*
 * Shows the current camera's battery state and its external power type. create() binds the views,
 * registers the screen in ActivityStack, reads the current camera from the application cache and
 * builds the SDK helper. It then sends two separate CGI requests one after the other, without
 * waiting between them. Each callback hides progress on every outcome. On success it reads an
 * integer from a tag in the reply and maps known codes to a label. When no camera is cached, no
 * request is sent.
 */
package com.zendevo.zendevo.module.setting;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import log.Logger2;

public class PowerStatusActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.battery_status)
    TextView batteryStatus;
    @BindView(R.id.external_power_status)
    TextView externalPowerStatus;
    /**
     * Created in create() before initControl() runs, so both request methods can rely on it being
     * set.
     */
    FosSDKMethodImpl fosSDKMethod;
    /**
     * Null when the cache holds no current camera, in which case both request methods return at
     * once.
     */
    private Camera currCam;

    private void initControl() {
        navigateTitle.setText(R.string.power_status);
        getBatteryPowerState();
        getDoorBellPowerType();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_power_status);
        ButterKnife.bind(this);
        // Paired with the removal in destroy(), so the shared list holds this screen only while it
        // is alive.
        ActivityStack.activities.add(this);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        fosSDKMethod = new FosSDKMethodImpl();
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    public void getBatteryPowerState() {
        if (currCam == null) {
            return;
        }
        showProgress();
        fosSDKMethod.doCgi(currCam, "cmd=getBatteryPowerState", new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress("");
                String getBattery = o.toString();
                Logger2.debug("", "getBatteryPowerState" + getBattery);
                // Stays -1 when the tag is missing or its body is not a number.
                int defaultStatus = -1;
                try {
                    if (getBattery.contains("<BatteryState>") && getBattery.contains("</BatteryState>")) {
                        // The +14 skips the 14 characters of the opening tag. For example,
                        // <BatteryState>1</BatteryState> gives the substring "1", so the status is
                        // 1. A non-numeric body throws NumberFormatException, which is caught
                        // below.
                        defaultStatus = Integer.parseInt(getBattery.substring(getBattery.indexOf("<BatteryState>") + 14, getBattery.indexOf("</BatteryState>")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any value other than 0 or 1, including -1, leaves the battery label as it was.
                if (defaultStatus == 0) {
                    batteryStatus.setText(R.string.normal);
                } else if (defaultStatus == 1) {
                    batteryStatus.setText(R.string.low_voltage);
                }

            }

            @Override
            public void onError(Object o, int i) {
                hideProgress("");
            }
        });
    }

    public void getDoorBellPowerType() {
        if (currCam == null) {
            return;
        }
        showProgress();
        fosSDKMethod.doCgi(currCam, "cmd=getDoorBellPowerType", new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress("");
                String getBattery = o.toString();
                Logger2.debug("", "PowerType" + getBattery);
                int defaultStatus = -1;
                try {
                    if (getBattery.contains("<PowerType>") && getBattery.contains("</PowerType>")) {
                        // The +11 is the length of <PowerType>, so a reply containing
                        // <PowerType>2</PowerType> yields 2.
                        defaultStatus = Integer.parseInt(getBattery.substring(getBattery.indexOf("<PowerType>") + 11, getBattery.indexOf("</PowerType>")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Codes 0 to 3 each pick one label. Any other value, including the -1 default,
                // leaves the text unchanged.
                if (defaultStatus == 0) {
                    externalPowerStatus.setText(R.string.ac_power);
                } else if (defaultStatus == 1) {
                    externalPowerStatus.setText(R.string.dc_power);
                } else if (defaultStatus == 2) {
                    externalPowerStatus.setText(R.string.type_c_ower);
                } else if (defaultStatus == 3) {
                    externalPowerStatus.setText(R.string.abnormal_power_supply);
                }
            }

            @Override
            public void onError(Object o, int i) {
                hideProgress("");
            }
        });
    }

    @OnClick({R.id.btn_navigate_left})
    public void onViewClicked() {
        this.finish();
    }
}
