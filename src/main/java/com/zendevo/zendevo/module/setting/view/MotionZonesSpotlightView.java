/*
 * Shows a spotlight's motion-zone picture and on/off switch, and turns the light on or off through
 * camera CGI commands. setCamera stores the camera and callback, creates the SDK object and
 * queries the current value. The number in the reply is kept in pirValue, and the flag derived
 * from it is kept in status. updateImages picks drawables from status, scale and the theme. A
 * click on the button flips status and moves pirValue by one before sending it. If the send fails,
 * the same flip is undone and the images are redrawn. Both CGI methods return early until
 * setCamera has supplied a camera.
 */
package com.zendevo.zendevo.module.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.CommonUtils;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import log.Logger2;

import callbacks.SettingCallback;

public class MotionZonesSpotlightView extends LinearLayout implements View.OnClickListener {

    Button shapeZonesButton;
    ImageView zonesImage;
    ImageView switchImage;

    View rootView;

    private Camera camera;
    private CameraSdkApi2 sdk ;

    /**
     * 0 draws the off pictures, and any other value draws the on picture for the current scale. It
     * is set from pirValue on each successful query and flipped locally on each click.
     */
    int status ;//灯的开关状态
    /**
     * Whole number taken from the reply's status element. Only the click and the revert paths
     * change it, always by exactly one, and the whole value is what setPirEnable sends.
     */
    int pirValue ;//灯的开关值
    SettingCallback callback ;

    /**
     * Values other than 0, 1 and 2 make updateImages draw nothing new.
     */
    int scale = 0;//0：最大区域 1：中间区域 2：最小区域

    public MotionZonesSpotlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, inflate returns this LinearLayout with the layout's
        // children added, so the id lookups below search this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_motion_zones_spot_light, this, true);
        switchImage = rootView.findViewById(R.id.imgage_off_on);
        zonesImage = rootView.findViewById(R.id.imgage);
        shapeZonesButton = rootView.findViewById(R.id.shape_zones);
        shapeZonesButton.setOnClickListener(this);

    }

    /**
     * Picks the show method from scale. Each show method returns without drawing if either image
     * view is missing.
     */
    private void updateImages() {
        if(scale == 2) {
            showMinZone();
        } else if(scale == 1) {
            showMidZone();
        } else if(scale == 0) {
            showMaxZone();
        }
    }

    /**
     * While status is 0, every zone size shows the same off picture, and only the on picture
     * differs by size. A themeStyle of 0 selects the lm drawables, and any other value selects the
     * dm ones.
     */
    private void showMaxZone() {
        if(zonesImage == null || switchImage == null ) return;

        if(status == 0) {
            zonesImage.setImageResource(ActivityStack.themeConfig.themeStyle==0 ? R.drawable.lm_motion_zones_for_light_1light_off : R.drawable.dm_motion_zones_for_light_1light_off);
            switchImage.setImageResource(R.drawable.motion_zones_for_light_spotlight_off);
        } else  {
            zonesImage.setImageResource(ActivityStack.themeConfig.themeStyle==0 ? R.drawable.lm_motion_zones_for_light_1light_max_on : R.drawable.dm_motion_zones_for_light_1light_max_on);
            switchImage.setImageResource(R.drawable.motion_zones_for_light_spotlight_on);
        }
    }

    /**
     * Same as showMaxZone, with the mid-size on picture.
     */
    private void showMidZone() {
        if(zonesImage == null || switchImage == null ) return;

        if(status == 0) {
            zonesImage.setImageResource(ActivityStack.themeConfig.themeStyle==0 ? R.drawable.lm_motion_zones_for_light_1light_off : R.drawable.dm_motion_zones_for_light_1light_off);
            switchImage.setImageResource(R.drawable.motion_zones_for_light_spotlight_off);
        } else  {
            zonesImage.setImageResource(ActivityStack.themeConfig.themeStyle==0 ? R.drawable.lm_motion_zones_for_light_1light_mid_on : R.drawable.dm_motion_zones_for_light_1light_mid_on);
            switchImage.setImageResource(R.drawable.motion_zones_for_light_spotlight_on);
        }
    }

    private void showMinZone() {
        if(zonesImage == null || switchImage == null ) return;

        if(status == 0) {
            zonesImage.setImageResource(ActivityStack.themeConfig.themeStyle==0 ? R.drawable.lm_motion_zones_for_light_1light_off : R.drawable.dm_motion_zones_for_light_1light_off);
            switchImage.setImageResource(R.drawable.motion_zones_for_light_spotlight_off);
        } else  {
            zonesImage.setImageResource(ActivityStack.themeConfig.themeStyle==0 ? R.drawable.lm_motion_zones_for_light_1light_min_on : R.drawable.dm_motion_zones_for_light_1light_min_on);
            switchImage.setImageResource(R.drawable.motion_zones_for_light_spotlight_on);
        }
    }

    /**
     * Replaces the SDK object on every call and queries the camera at once, so the images match
     * the device only after the reply arrives.
     */
    public void setCamera(Camera camera, SettingCallback callback) {
        this.camera = camera;
        this.callback = callback;
        sdk = new FosSDKMethodImpl();
        getPirEnableStatus();
    }
    public void getPirEnableStatus() {
        if(camera == null) return;
        // Both failure paths only notify the callback, leaving status, pirValue and the images as
        // they were.
        sdk.doCgi(camera, "cmd=getPirEnableStatus", new CameraCallback() {
            @Override
            public void onFailure() {
                if (callback != null) callback.failed_get_device_info();
            }

            @Override
            public void onSuccess(final Object obj) {
                String s = obj.toString();
                Logger2.debug("" ,"getPirEnableStatus" + s);
                try {
                    // Replies without both tags are ignored. The +8 skips the eight characters of
                    // the opening tag, so a reply containing <status>3</status> yields "3".
                    if (s.contains("<status>") && s.contains("</status>"))
                    {
                        String s1 = s.substring(s.indexOf("<status>") + 8, s.indexOf("</status>"));
                        // A non-numeric value throws here and ends in the catch, so the previous
                        // state stays.
                        pirValue = Integer.parseInt(s1);
                        status = CommonUtils.getBit(pirValue, 0);
                        updateImages();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(final Object obj, final int i) {
                if (callback != null) callback.failed_get_device_info();
            }
        });
    }

    /**
     * Sends pirValue after onClick has already changed it. The images are redrawn only when the
     * reply comes back.
     */
    public void setPirEnable() {
        if(camera == null) return;

        String cmd = "cmd=setPirEnableStatus&status="+pirValue;
        sdk.doCgi(camera,cmd , new CameraCallback() {
            @Override
            public void onFailure() {
                // Undoes the click's flip. Example: a click took status 1 and pirValue 3 to 0 and
                // 2; on failure the else branch restores pirValue 3 and status 1.
                if (callback != null) callback.set_fail();
                if(status == 1) {
                    status = 0;
                    pirValue--;
                } else {
                    pirValue++;
                    status = 1;
                }
                updateImages();
            }

            @Override
            public void onSuccess(Object obj) {
                Logger2.debug("" ,"setPirEnableStatus" + obj.toString());
                updateImages();
            }

            @Override
            public void onError(Object obj, int i) {
                // Same revert as onFailure, so an error reply also restores the pre-click values.
                if (callback != null) callback.set_fail();
                if(status == 1) {
                    status = 0;
                    pirValue--;
                } else {
                    pirValue++;
                    status = 1;
                }
                updateImages();

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Flips locally before sending. Status 1 with pirValue 3 becomes status 0 with pirValue 2,
        // so setPirEnable sends status=2. Any status other than 1 adds one and sets status to 1.
        if(v.getId() == R.id.shape_zones) {
            if(status == 1) {
                pirValue--;
                status = 0;
            } else {
                pirValue++;
                status = 1;
            }
            setPirEnable();
        }
    }

    /**
     * Redraws at once from the status already held; nothing is queried again.
     */
    public void setScale(int scale) {
        this.scale = scale;
        updateImages();
    }
}
