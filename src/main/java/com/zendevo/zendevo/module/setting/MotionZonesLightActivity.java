/*
 * Shows the motion-detection zones for the current camera's light. It picks the floodlight or
 * spotlight zone view by camera type and lets the user set the PIR sensitivity with a seek bar
 * snapped to three levels. Sensitivity is read from the camera once at creation and written back
 * when the user releases the bar. The field sensitivity holds the last value the camera confirmed,
 * and failed writes fall back to it. The light-on interval is re-read on every resume, and every
 * camera call goes through the SDK's CGI command method, with replies parsed by searching for tag
 * pairs.
 */
package com.zendevo.zendevo.module.setting;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.PopWindow;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.view.MotionZonesFloodlightView;
import com.zendevo.zendevo.module.setting.view.MotionZonesSpotlightView;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import callbacks.SettingCallback;

import log.Logger2;

public class MotionZonesLightActivity extends BaseActivity implements SettingCallback {
    String TAG = "MotionZonesLightActivity";

    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.customize_the_area_tip)
    TextView customizeTheAreaTip;
    @BindView(R.id.tv_light_time)
    TextView tv_light_time;
    @BindView(R.id.floodlight)
    MotionZonesFloodlightView floodlight;
    @BindView(R.id.spotlight)
    MotionZonesSpotlightView spotlight;
    @BindView(R.id.tv_zones_tip)
    TextView tv_zones_tip;
    @BindView(R.id.image_zones)
    ImageView image_zones;

    private FosSDKMethodImpl _fosSDKMethod;
    private Camera camera;
    /**
     * Last sensitivity level confirmed by the camera (0, 1 or 2). It is 0 until the first read
     * succeeds.
     */
    int sensitivity;

    private void initControl() {
        navigateTitle.setText(R.string.motion_zone_for_light);

        seekbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
        // Returns at once when no camera is cached. Otherwise a progress indicator is shown until
        // the reply comes back.
        getPirSensitivity();
        if (camera != null) {
            // Only one of the two zone views is made visible and given the camera. Every later
            // setScale call uses the same type check to reach that view.
            if (CommonUtils.isFloodlightCamera(camera)) {
                image_zones.setImageResource(R.drawable.pic_motion_zones_notice_floodlight);
                tv_zones_tip.setText(R.string.motion_zones_dialog_tip_floodlight);
                floodlight.setVisibility(View.VISIBLE);
                floodlight.setCamera(camera, MotionZonesLightActivity.this);
            } else {
                image_zones.setImageResource(R.drawable.pic_motion_zones_notice_spotlight);
                tv_zones_tip.setText(R.string.motion_zones_dialog_tip_spotcam);
                spotlight.setVisibility(View.VISIBLE);
                spotlight.setCamera(camera, MotionZonesLightActivity.this);
            }
        }

        // Seek bar progress is mapped to three sensitivity levels
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Dragging only previews the level on the zone view. Progress 0 to 25 gives level
                // 2, 26 to 75 gives 1, and above 75 gives 0, so higher progress means a lower
                // level number.
                int scale;
                if (progress <= 25) {
                    scale = 2;
                } else if (progress <= 75) {
                    scale = 1;
                } else {
                    scale = 0;
                }
                if (CommonUtils.isFloodlightCamera(camera)) {
                    floodlight.setScale(scale);
                } else {
                    spotlight.setScale(scale);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the level is computed again from the final progress. For example, 60
                // gives level 1, so the bar snaps to 50 and 1 is sent to the camera.
                int progress = seekBar.getProgress();
                int scale;
                if (progress <= 25) {
                    scale = 2;
                } else if (progress <= 75) {
                    scale = 1;
                } else {
                    scale = 0;
                }
                setSensitivity(scale);
                setPirSensitivity(scale);
            }
        });
    }

    /**
     * Maps a level back to a bar position (0 to 100, 1 to 50, 2 to 0) and updates the visible zone
     * view. A level outside 0 to 2 puts the bar at 0 but is still passed to setScale.
     */
    private void setSensitivity(int scale) {
        int progress = 0;
        switch (scale) {
            case 0:
                progress = 100;
                break;
            case 1:
                progress = 50;
                break;
            case 2:
                progress = 0;
                break;
        }
        // Changing the progress here may also fire onProgressChanged. That handler derives the
        // same level from 0, 50 or 100, so the zone view stays consistent.
        seekbar.setProgress(progress);
        if (CommonUtils.isFloodlightCamera(camera)) {
            floodlight.setScale(scale);
        } else {
            spotlight.setScale(scale);
        }
    }

    @Override
    public void create() {
        // The camera must be taken from the cache before initControl, which branches on it, and
        // binding must also come before initControl.
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
        setContentView(R.layout.activity_motion_zones_light);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void failed_get_device_info() {
        hideProgress("");
        PopWindow popwindow = this.popwindow;
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.failed_get_device_info);
        }
    }

    @Override
    public void destroy() {

    }

    public void getPirSensitivity() {
        if (camera == null) {
            return;
        }
        showProgress();
        _fosSDKMethod.doCgi(camera, "cmd=getPirSensitivity", new CameraCallback() {
            @Override
            public void onFailure() {
                failed_get_device_info();
            }

            @Override
            public void onSuccess(Object result) {
                String rs = result.toString();
                hideProgress("");
                Logger2.debug("", "getPirSensitivity" + rs);
                try {
                    if (rs.contains("<sensitivity>") && rs.contains("</sensitivity>")) {
                        // Adding 13, the length of the opening tag, gives the start of the value.
                        // A non-numeric value throws and is ignored, leaving the bar unchanged.
                        int startIndex = rs.indexOf("<sensitivity>") + 13;
                        int endIndex = rs.indexOf("</sensitivity>");
                        // Stored as the confirmed baseline before the bar is moved to match it.
                        sensitivity = Integer.parseInt(rs.substring(startIndex, endIndex));
                        setSensitivity(sensitivity);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                failed_get_device_info();
            }
        });
    }

    public void getWhiteLightBrightness() {
        if (camera == null) {
            return;
        }
        _fosSDKMethod.doCgi(camera, "cmd=getWhiteLightBrightness", new CameraCallback() {
            @Override
            public void onFailure() {
                failed_get_device_info();
            }

            @Override
            public void onSuccess(Object result) {
                String rs = result.toString();
                Logger2.debug("", "getWhiteLightBrightness" + rs);
                try {
                    if (rs.contains("<lightinterval>") && rs.contains("</lightinterval>")) {
                        // 15 is the length of the opening tag. The value is treated as seconds,
                        // and integer division turns it into whole minutes.
                        int startIndex = rs.indexOf("<lightinterval>") + 15;
                        int endIndex = rs.indexOf("</lightinterval>");
                        int lightTime = Integer.parseInt(rs.substring(startIndex, endIndex)) / 60;
                        // Any interval under 60 divides to 0 and is shown as 30s. For example, 300
                        // shows 5min and 90 shows 1min.
                        if (lightTime == 0) {
                            tv_light_time.setText("30s");
                        } else {
                            tv_light_time.setText(lightTime + "min");
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                failed_get_device_info();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded here rather than in create, so returning from the light-time screen shows the
        // current interval.
        getWhiteLightBrightness();
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_light_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_light_time:
                // The camera is put back under the shared cache key so the light-time screen can
                // read it.
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                ActivityNavigator.startActivity(this, MotionZonesLightTimeActivity.class, false);
                break;
        }
    }

    /**
     * The parameter shadows the field: the request sends the new level, and only a successful
     * reply makes it the field's confirmed value. For example, sending 1 while the field is 2
     * leaves 2 in place until success.
     */
    public void setPirSensitivity(final int sensitivity) {
        if (camera == null) {
            return;
        }
        String paramCmd = "cmd=setPirSensitivity" + "&sensitivity=" + sensitivity;
        _fosSDKMethod.doCgi(camera, paramCmd, new CameraCallback() {
            @Override
            public void onFailure() {
                // Restores the bar and zone view to the last confirmed level before reporting the
                // failure.
                setSensitivity(MotionZonesLightActivity.this.sensitivity);
                set_fail();
            }

            @Override
            public void onSuccess(Object result) {
                Logger2.debug("", "setPirSensitivity" + result.toString());
                MotionZonesLightActivity.this.sensitivity = sensitivity;
            }

            @Override
            public void onError(Object result, int errorCode) {
                setSensitivity(MotionZonesLightActivity.this.sensitivity);
                set_fail();
            }
        });
    }

    @Override
    public void set_fail() {
        hideProgress("");
        PopWindow popwindow = this.popwindow;
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.set_fail);
        }
    }
}
