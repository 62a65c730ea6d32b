/*
 * Shows and changes how long the camera records after an alarm: either until the alarm ends, sent
 * as recordSecs 0, or for a fixed number of seconds. Each onResume reads the current config from
 * the camera through FosSDKMethodImpl and sets the two radio buttons and the duration row from
 * recordSecs. Choosing an option writes the config back at once, reusing the pre-record values
 * cached by the last read, and updates the UI without waiting for the reply. The duration row
 * opens AlarmRecordingDurationActivity, and the read on return shows the duration picked there.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.content.Intent;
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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

/**
 * 报警动态录像时长
 */
public class AlarmDynamicRecordDurationActivity extends BaseActivity {
    private final static String TAG = "AlarmDynamicRecordDurationActivity";
    @BindView(R.id.rb_alarm_record_duration_dynamic)
    RadioButton rb_alarm_record_duration_dynamic;
    @BindView(R.id.rb_alarm_record_duration_fix)
    RadioButton rb_alarm_record_duration_fix;
    @BindView(R.id.tv_alarm_record_duration_dynamic)
    TextView tv_alarm_record_duration_dynamic;
    @BindView(R.id.tv_alarm_record_duration_fix)
    TextView tv_alarm_record_duration_fix;
    @BindView(R.id.rl_item_alarm_recording_duration)
    View rl_item_alarm_recording_duration;
    @BindView(R.id.tv_recording_duration)
    TextView tv_recording_duration;
    private FosSDKMethodImpl _fosSDKMethod;
    private Camera currCam;
    /**
     * Pre-record settings copied from the last successful read; writes only echo them back, so
     * changing the duration leaves them as they were. They stay 0 until a read fills them.
     */
    private int isEnablePreRecord = 0;
    private int preRecordSecs = 0;

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.alarm_recording_duration);
        currCam = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
    }


    @Override
    public void destroy() {

    }
    @Override
    public void create() {
        // The layout must be set and ButterKnife bound before initControl looks up the title view;
        // the @BindView fields stay null until bind runs.
        setContentView(R.layout.activity_alarm_dynamic_record_duration);
        ButterKnife.bind(this);
        initControl();

    }

    /**
     * Reads the alarm record config and maps it to the UI. Example: a reply with recordSecs 30
     * checks the fixed option, shows the row and sets its text to "30" followed by the secs_s
     * string; a reply with recordSecs 0 checks the dynamic option and hides the row.
     */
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
                // Starts at 0, so a missing or null recordSecs, or a reply that fails to parse, is
                // shown as the dynamic option.
                int recordSecs = 0;
                try {
                    JSONObject jsonObject = new JSONObject(t1.toString());
                    if (!jsonObject.isNull("recordSecs")) {
                        recordSecs = jsonObject.getInt("recordSecs");
                    }
                    // Each key is copied only when it is present and non-null, so absent keys keep
                    // the values from an earlier read.
                    if (!jsonObject.isNull("isEnablePreRecord")) {
                        isEnablePreRecord = jsonObject.getInt("isEnablePreRecord");
                    }
                    if (!jsonObject.isNull("preRecordSecs")) {
                        preRecordSecs = jsonObject.getInt("preRecordSecs");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (recordSecs == 0) {
                    rb_alarm_record_duration_dynamic.setChecked(true);
                    rb_alarm_record_duration_fix.setChecked(false);
                    rl_item_alarm_recording_duration.setVisibility(View.GONE);
                } else {
                    rb_alarm_record_duration_dynamic.setChecked(false);
                    rb_alarm_record_duration_fix.setChecked(true);
                    rl_item_alarm_recording_duration.setVisibility(View.VISIBLE);
                    tv_recording_duration.setText(recordSecs + getString(R.string.secs_s));
                }
            }

            @Override
            public void onFailure() {
                hideProgress("");
            }
        });
    }

    @OnClick({R.id.tv_alarm_record_duration_fix, R.id.btn_navigate_left,
            R.id.rb_alarm_record_duration_fix,
            R.id.tv_alarm_record_duration_dynamic, R.id.rb_alarm_record_duration_dynamic,
            R.id.rl_item_alarm_recording_duration})
    public void onClick(View view) {
        // Each text label shares a case with its radio button, so tapping either one gives the
        // same result.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                this.onBackPressedCompat();
                break;
            case R.id.tv_alarm_record_duration_dynamic:
            case R.id.rb_alarm_record_duration_dynamic: //录像直到报警结束
                // Zero means record until the alarm ends; the buttons are set by hand and the row
                // is hidden right away, whatever the request's outcome.
                setAlarmRecordConfig(currCam, 0);
                rb_alarm_record_duration_fix.setChecked(false);
                rb_alarm_record_duration_dynamic.setChecked(true);
                rl_item_alarm_recording_duration.setVisibility(View.GONE);
                break;

            case R.id.tv_alarm_record_duration_fix:
            case R.id.rb_alarm_record_duration_fix: //录像固定时长
                // Switching to fixed mode always starts at 10 seconds, and the label is written to
                // match rather than read back from the camera.
                setAlarmRecordConfig(currCam, 10);
                rb_alarm_record_duration_fix.setChecked(true);
                rb_alarm_record_duration_dynamic.setChecked(false);
                rl_item_alarm_recording_duration.setVisibility(View.VISIBLE);
                tv_recording_duration.setText("10" + getString(R.string.secs_s));
                break;

            case R.id.rl_item_alarm_recording_duration: {
                // The opened screen writes the chosen duration; this screen picks it up in
                // onResume when it comes back to the front.
                startActivity(new Intent(this, AlarmRecordingDurationActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAlarmRecordConfig(currCam);
    }

    /**
     * Sends the three keys as a JSON string. The two pre-record values come from the fields, so a
     * call before any read succeeds sends 0 for both. On success the reply is only logged.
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
                Logger2.info("", "setAlarmRecordConfig" + t1.toString());
            }

            @Override
            public void onFailure() {
                hideProgress("");
            }
        });
    }
}
