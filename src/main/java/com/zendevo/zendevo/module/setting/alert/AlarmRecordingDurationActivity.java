/*
 * Lets the user pick a fixed alarm recording length in seconds for the current camera. On create
 * it reads the camera's alarm record config and checks the radio button matching recordSecs. It
 * shows only the choices for the camera's kind: 10, 20 and 30 for models that
 * CommonUtils.isSpecialModel accepts, and 10, 30, 60 and 120 for others. Picking a choice writes
 * recordSecs together with the pre-record values cached by the read, and a successful write closes
 * the screen.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

/**
 * 联动录像时间配置
 */
public class AlarmRecordingDurationActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "TriggerIntervalActivity";
    @BindView(R.id.rb_secs_10)
    RadioButton rb_secs_10;
    @BindView(R.id.rb_secs_20)
    RadioButton rb_secs_20;
    @BindView(R.id.rb_secs_30)
    RadioButton rb_secs_30;
    @BindView(R.id.rb_secs_60)
    RadioButton rb_secs_60;
    @BindView(R.id.rb_secs_120)
    RadioButton rb_secs_120;
    private Camera currCam;
    private FosSDKMethodImpl _fosSDKMethod;
    /**
     * Pre-record values from the last read, echoed back unchanged on writes; they stay 0 until a
     * read fills them.
     */
    int isEnablePreRecord = 0;
    int preRecordSecs = 0;

    @Override
    public void create() {
        // The camera and the SDK object are set before initControl, which uses both straight away.
        currCam = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
        setContentView(R.layout.alarm_recording_duratio_activity);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.alarm_recording_duration);
        getAlarmRecordConfig(currCam);

        // The 10 and 30 second buttons are never hidden here; only 20, 60 and 120 depend on the
        // model.
        if (CommonUtils.isSpecialModel(currCam)) {
            rb_secs_20.setVisibility(View.VISIBLE);
            rb_secs_60.setVisibility(View.GONE);
            rb_secs_120.setVisibility(View.GONE);
        } else {
            rb_secs_20.setVisibility(View.GONE);
            rb_secs_60.setVisibility(View.VISIBLE);
            rb_secs_120.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.rb_secs_10, R.id.rb_secs_20, R.id.rb_secs_120, R.id.rb_secs_60, R.id.rb_secs_30})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                // Closes with the reverse of the slide used to open this screen.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;

            case R.id.rb_secs_10:
                // Each button maps to its number of seconds, and that number is what the camera is
                // sent.
                setAlarmRecordConfig(currCam, 10);
                break;
            case R.id.rb_secs_20:
                setAlarmRecordConfig(currCam, 20);
                break;
            case R.id.rb_secs_30:
                setAlarmRecordConfig(currCam, 30);
                break;
            case R.id.rb_secs_60:
                setAlarmRecordConfig(currCam, 60);
                break;
            case R.id.rb_secs_120:
                setAlarmRecordConfig(currCam, 120);
                break;
        }
    }

    /**
     * Builds the same three-key JSON payload as the dynamic-duration screen; only recordSecs comes
     * from the caller.
     */
    public void setAlarmRecordConfig(Camera camera, int recordSecs) {
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("isEnablePreRecord", isEnablePreRecord);
        params.put("preRecordSecs", preRecordSecs);
        params.put("recordSecs", recordSecs);//录像时长
        String strUrl = new JSONObject(params).toString();
        _fosSDKMethod.setAlarmRecordTimeConfig(camera, strUrl, new CameraCallback() {
            @Override
            public void onError(Object t, int errno) {
                hideProgress("");
            }

            @Override
            public void onSuccess(Object t1) {
                hideProgress("");
                String response = t1.toString();
                // Finishing on success returns to the previous screen, whose onResume reads the
                // config again. On error or failure the screen stays open and only the progress
                // indicator is hidden.
                AlarmRecordingDurationActivity.this.finish();
                Logger2.info("", "setAlarmRecordConfig" + response);
            }

            @Override
            public void onFailure() {
                hideProgress("");
            }
        });
    }

    public void getAlarmRecordConfig(Camera camera) {
        showProgress();
        _fosSDKMethod.getAlarmRecordTimeConfig(camera, new CameraCallback() {

            @Override
            public void onError(Object t, int errno) {
                hideProgress("");
            }

            @Override
            public void onSuccess(Object t1) {
                hideProgress("");
                Logger2.debug("", "getAlarmRecordConfig" + t1.toString());
                // Stays 0 if the key is missing or the reply does not parse, and the mapping below
                // shows 0 as 10 seconds.
                int recordSecs = 0;
                try {
                    JSONObject jsonObject = new JSONObject(t1.toString());
                    if (!jsonObject.isNull("recordSecs")) {
                        recordSecs = jsonObject.getInt("recordSecs");
                    }
                    if (!jsonObject.isNull("isEnablePreRecord")) {
                        isEnablePreRecord = jsonObject.getInt("isEnablePreRecord");
                    }
                    if (!jsonObject.isNull("preRecordSecs")) {
                        preRecordSecs = jsonObject.getInt("preRecordSecs");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Hands the parsed value to the private overload of the same name, which only
                // updates the radio buttons.
                AlarmRecordingDurationActivity.this.getAlarmRecordConfig(recordSecs);
            }

            @Override
            public void onFailure() {
                hideProgress("");
            }
        });
    }

    /**
     * Checks the button for recordSecs within this model's set of choices; any value outside that
     * set falls back to 10. Example: 60 on a special model checks rb_secs_10, while 60 on another
     * model checks rb_secs_60.
     */
    private void getAlarmRecordConfig(int recordSecs) {
        if (CommonUtils.isSpecialModel(currCam)) {
            switch (recordSecs) {
                case 10:
                    rb_secs_10.setChecked(true);
                    break;
                case 20:
                    rb_secs_20.setChecked(true);
                    break;
                case 30:
                    rb_secs_30.setChecked(true);
                    break;
                default:
                    rb_secs_10.setChecked(true);
                    break;
            }
        } else {
            switch (recordSecs) {
                case 10:
                    rb_secs_10.setChecked(true);
                    break;
                case 30:
                    rb_secs_30.setChecked(true);
                    break;
                case 60:
                    rb_secs_60.setChecked(true);
                    break;
                case 120:
                    rb_secs_120.setChecked(true);
                    break;
                default:
                    rb_secs_10.setChecked(true);
                    break;
            }
        }
    }
}
