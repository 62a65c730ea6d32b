/*
 * Shows the floodlight camera's motion-zone picture for the chosen sensitivity, with a switch
 * below it for each of two lights, and keeps them in step with the device's PIR enable mask.
 * setCamera stores the camera and SDK and reads the mask over CGI. The integer inside the <status>
 * tag becomes pirValue, and the pictures are redrawn from it. A tap flips one bit at once, redraws
 * and sends the whole mask. If the send fails, the mask from before the tap comes back and the
 * callback hears set_fail. Taps made before setCamera do nothing.
 */
package com.zendevo.zendevo.module.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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

/**
 * The floodlight camera's counterpart of MotionZonesSpotlightView: the zone picture for the chosen
 * sensitivity and one switch for each of its two lights (bit 0 and bit 1 of the device's PIR
 * enable status). Tapping a switch sends the new status; a failed send puts the switch back.
 */
public class MotionZonesFloodlightView extends LinearLayout {

    private final ImageView zonesImage;
    /**
     * Index i is both the switch's place in the row and the bit it controls.
     */
    private final ImageView[] switchImages = new ImageView[2];

    private Camera camera;
    private CameraSdkApi2 sdk;
    private SettingCallback callback;
    /**
     * Bit mask of the lights. It stays 0 until the first read succeeds, so both switches first
     * show off. For example, 3 means both lights are on and 2 means only light 1 is on.
     */
    private int pirValue;
    /** 0: largest zone, 1: middle, 2: smallest. */
    private int scale = 0;

    public MotionZonesFloodlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        zonesImage = new ImageView(context);
        addView(zonesImage);
        LinearLayout switches = new LinearLayout(context);
        switches.setOrientation(HORIZONTAL);
        switches.setGravity(Gravity.CENTER);
        // Each click listener gets its own final copy of the loop index, because an anonymous
        // class can only capture a final or effectively final local.
        for (int i = 0; i < switchImages.length; i++) {
            final int light = i;
            ImageView image = new ImageView(context);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(light);
                }
            });
            switchImages[i] = image;
            // Width 0 with weight 1 gives the two switches equal halves of the row.
            switches.addView(image, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(switches, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // pirValue is still 0 here, so the first drawing is the lights-off picture.
        updateImages();
    }

    /** Must run before anything is sent; it also starts the first status read. */
    public void setCamera(Camera camera, SettingCallback callback) {
        this.camera = camera;
        this.callback = callback;
        sdk = new FosSDKMethodImpl();
        getPirEnableStatus();
    }

    public void setScale(int scale) {
        this.scale = scale;
        updateImages();
    }

    /**
     * On means getBit gives 1 at the light's index, which is the same index toggle flips with 1 <<
     * light.
     */
    private boolean isOn(int light) {
        return CommonUtils.getBit(pirValue, light) == 1;
    }

    /**
     * When both lights are off, the off picture is shown whatever the scale. Any scale other than
     * 1 or 2 falls through to the largest zone. The dark variants are used when a theme config
     * exists with a non-zero themeStyle.
     */
    private void updateImages() {
        boolean anyOn = isOn(0) || isOn(1);
        boolean dark = ActivityStack.themeConfig != null && ActivityStack.themeConfig.themeStyle != 0;
        int zone;
        if (!anyOn) {
            zone = dark ? R.drawable.dm_motion_zones_for_light_1light_off : R.drawable.lm_motion_zones_for_light_1light_off;
        } else if (scale == 2) {
            zone = dark ? R.drawable.dm_motion_zones_for_light_1light_min_on : R.drawable.lm_motion_zones_for_light_1light_min_on;
        } else if (scale == 1) {
            zone = dark ? R.drawable.dm_motion_zones_for_light_1light_mid_on : R.drawable.lm_motion_zones_for_light_1light_mid_on;
        } else {
            zone = dark ? R.drawable.dm_motion_zones_for_light_1light_max_on : R.drawable.lm_motion_zones_for_light_1light_max_on;
        }
        zonesImage.setImageResource(zone);
        for (int i = 0; i < switchImages.length; i++) {
            switchImages[i].setImageResource(isOn(i) ? R.drawable.motion_zones_for_light_spotlight_on
                    : R.drawable.motion_zones_for_light_spotlight_off);
        }
    }

    private void getPirEnableStatus() {
        if (camera == null) {
            return;
        }
        sdk.doCgi(camera, "cmd=getPirEnableStatus", new CameraCallback() {
            @Override
            public void onFailure() {
                if (callback != null) callback.failed_get_device_info();
            }

            @Override
            public void onSuccess(Object obj) {
                // The answer is searched as plain text. For "<status>3</status>", start + 8 skips
                // the eight characters of "<status>" and the value parsed is 3. If a tag is
                // missing or out of order, pirValue is left as it was.
                String s = obj.toString();
                Logger2.debug("", "getPirEnableStatus" + s);
                int start = s.indexOf("<status>");
                int end = s.indexOf("</status>");
                if (start >= 0 && end > start) {
                    try {
                        pirValue = Integer.parseInt(s.substring(start + 8, end).trim());
                        updateImages();
                    } catch (NumberFormatException e) {
                        Logger2.error("", "getPirEnableStatus: bad status " + s);
                    }
                }
            }

            @Override
            public void onError(Object obj, int i) {
                if (callback != null) callback.failed_get_device_info();
            }
        });
    }

    private void toggle(final int light) {
        if (camera == null || sdk == null) {
            return;
        }
        // Kept so that a failed send can restore exactly the mask this tap changed.
        final int previous = pirValue;
        // XOR flips only this light's bit. For example, a mask of 1 toggled at light 1 gives 1 ^ 2
        // = 3.
        pirValue = pirValue ^ (1 << light);
        updateImages();
        // The full mask is sent, so the other light's current bit goes along unchanged.
        sdk.doCgi(camera, "cmd=setPirEnableStatus&status=" + pirValue, new CameraCallback() {
            @Override
            public void onFailure() {
                revert();
            }

            @Override
            public void onSuccess(Object obj) {
                Logger2.debug("", "setPirEnableStatus" + obj);
            }

            @Override
            public void onError(Object obj, int i) {
                revert();
            }

            // Both failure paths end here. A success only logs, because the new mask is already
            // shown.
            private void revert() {
                if (callback != null) callback.set_fail();
                pirValue = previous;
                updateImages();
            }
        });
    }
}
