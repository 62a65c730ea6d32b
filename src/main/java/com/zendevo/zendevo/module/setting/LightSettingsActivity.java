/*
 * Shows two entries for the cached camera, one for the infrared light schedule and one for the
 * white light schedule. It tracks each light's current mode from camera events. create() binds the
 * views, registers the activity, reads the camera and builds the event handler and runnable before
 * initControl sets the title and label. Each onResume starts a new thread running
 * eventMessageRunnable, which feeds EventHandler, and requests the white light config; onPause
 * stops the runnable. EventHandler turns each light's event into a radio button id stored in
 * redlight or whitelight. onViewClicked passes that id to the matching schedule screen.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.EventMessageRunnable;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

public class LightSettingsActivity extends BaseActivity {
    /**
     * Its text is set in initControl to a floodlight or spotlight label, depending on the camera's
     * UID.
     */
    @BindView(R.id.tv_white_light_settings)
    TextView tvWhiteLightSettings;
    /**
     * Read in create() before initControl runs, because initControl calls getIpcUid() on it.
     */
    private Camera currCam;
    private EventMessageRunnable eventMessageRunnable;
    private EventHandler eventMsgHandler;
    private FosSDKMethodImpl _fosSDKMethod;
    /**
     * Holds a radio button id, not a mode number; it starts as the auto button and changes only
     * when EventHandler receives an infrared event.
     */
    private int redlight = R.id.rb_night_vision_auto;
    /**
     * Same form as redlight, but for the white light; only modes 0 and 2 change it.
     */
    private int whitelight = R.id.rb_night_vision_auto;

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(this.getResources().getString(R.string.s_night_vision_mode));
        if (CommonUtils.isFloodlightUid(currCam.getIpcUid())) {
            tvWhiteLightSettings.setText(R.string.device_light_floodlight);
        } else {
            tvWhiteLightSettings.setText(R.string.device_light_spotlight);
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_light_settings);
        ButterKnife.bind(this);
        // Added without a contains check, unlike the other settings screen; destroy() removes it.
        ActivityStack.activities.add(this);
        _fosSDKMethod = new FosSDKMethodImpl();
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Created before onResume can start the event thread, which needs this handler.
        eventMsgHandler = new EventHandler(this);
        eventMessageRunnable = new EventMessageRunnable();
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    /**
     * Sends the getWhiteLightConfig command; a success reply is only written to the debug log, and
     * failures and errors are ignored. The parameter hides the field of the same name.
     */
    public void getWhiteLightConfig(Camera currCam) {
        _fosSDKMethod.doCgi(currCam, "cmd=getWhiteLightConfig", new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                Logger2.debug("", "getWhiteLightConfig" + data.toString());
            }

            @Override
            public void onError(Object data, int errno) {

            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the runnable started in onResume; every resume starts a fresh thread for the same
        // runnable object.
        eventMessageRunnable.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currCam != null) {
            // The handler number and the handler are set before the thread starts, so events for
            // this camera reach EventHandler from the first one.
            eventMessageRunnable.setHandlerNo(currCam.getHandlerNO());
            eventMessageRunnable.setHandler(eventMsgHandler);
            new Thread(eventMessageRunnable).start();
            getWhiteLightConfig(currCam);
        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_ir_led_schedule, R.id.ly_white_wight_settings})
    public void onViewClicked(View view) {
        // A new map is built on each click; only the two schedule cases fill it, under the key
        // "night_vision_switch".
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_ir_led_schedule:
                map.put("night_vision_switch", redlight);
                ActivityNavigator.startActivity(this, NightVisionScheduleActivity.class, false, map, true);
                break;
            case R.id.ly_white_wight_settings:
                map.put("night_vision_switch", whitelight);
                ActivityNavigator.startActivity(this, WhiteLightScheduleActivity.class, false, map, true);
                break;
        }
    }

    /**
     * Static and holding the activity through a WeakReference, so queued messages do not keep a
     * finished activity alive.
     */
    private static class EventHandler extends Handler {
        WeakReference activityRef;
        EventHandler(LightSettingsActivity activity) {
            this.activityRef = new WeakReference(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 42022 and 42053 are handled; any other message code is ignored.
            switch (msg.what) {
                // infrared light mode event
                case 42022:
                    applyRedLightEvent((String) msg.obj, (LightSettingsActivity) activityRef.get());
                    break;
                // white light mode event
                case 42053:
                    applyWhiteLightEvent((String) msg.obj, (LightSettingsActivity) activityRef.get());
                    break;
            }
        }


        private void applyRedLightEvent(String eventMsg, LightSettingsActivity activity) {
            // Both default to 0, which is kept if the message is empty, cannot be parsed or lacks
            // a key; with these defaults redlight becomes the auto button.
            int mode = 0;
            int onoff = 0;
            Log.e("doIrcutEventChg1", "event message(IRCUT_EVENT_CHG):" + eventMsg);
            if (!TextUtils.isEmpty(eventMsg)) {
                try {
                    JSONObject jDecode = new JSONObject(eventMsg);
                    if (!jDecode.isNull("mode")) {
                        mode = jDecode.getInt("mode");
                    }
                    if (!jDecode.isNull("onoff")) {
                        onoff = jDecode.getInt("onoff");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // For example, {"mode":1,"onoff":1} sets the "on" button. Mode 1 with any onoff other
            // than 0 or 1, or any mode other than 0, 1 or 2, leaves redlight unchanged.
            switch (mode) {
                case 0:
                    activity.redlight = R.id.rb_night_vision_auto;
                    break;
                case 1:
                    if (onoff == 0) {
                        activity.redlight = R.id.rb_night_vision_off;
                    } else if (onoff == 1) {
                        activity.redlight = R.id.rb_night_vision_on;
                    }
                    break;
                case 2:
                    activity.redlight = R.id.rb_night_vision_schedule;
                    break;

            }

        }

        private void applyWhiteLightEvent(String eventMsg, LightSettingsActivity activity) {
            int mode = 0;
            int state = 0;
            Log.e("doIrcutEventChg2", "event message(IRCUT_EVENT_CHG):" + eventMsg);
            if (!TextUtils.isEmpty(eventMsg)) {
                try {
                    JSONObject jDecode = new JSONObject(eventMsg);
                    if (!jDecode.isNull("mode")) {
                        mode = jDecode.getInt("mode");
                    }
                    if (!jDecode.isNull("state")) {
                        state = jDecode.getInt("state");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // For example, {"mode":2} selects the schedule button; any mode other than 0 or 2,
            // including 1, leaves whitelight unchanged.
            switch (mode) {
                case 0:
                    activity.whitelight = R.id.rb_night_vision_auto;
                    break;
                case 2:
                    activity.whitelight = R.id.rb_night_vision_schedule;
                    break;

            }
        }

    }


}
