/*
 * Screen for PTZ calibration of the camera taken from the application cache. A tap on one area
 * asks the camera to run its self-test; where CommonUtils reports support, a toggle and a time row
 * read and write the automatic self-test schedule. create prepares the camera and SDK wrapper,
 * inflates the layout, binds views and calls initControl, which loads the current schedule. Later
 * changes to the toggle or the time send enable, hour and minute back through setSelfTestTime,
 * with tv_set_time's hour:minute text as the state both directions share.
 */
package com.zendevo.zendevo.module.setting;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.TimePickerPopupWindow;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import org.json.JSONObject;

/**
 * [PTZ 校准]
 *
 */
public class PTZReLocateActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.ly_re_locate)
    View ly_re_locate;
    @BindView(R.id.ll_automatic_calibration)
    View ll_automatic_calibration;
    @BindView(R.id.tb_automatic_calibration)
    ToggleButton tb_automatic_calibration;
    @BindView(R.id.rl_set_time)
    View rl_set_time;
    @BindView(R.id.tv_set_time)
    TextView tv_set_time;
    /**
     * Read once in create and used for every SDK call through its handler number.
     */
    private Camera camera;
    private FosSDKMethodImpl fosSdkMethod;

    /**
     * The calibration block keeps the layout's default visibility unless the camera supports it;
     * only then is the stored schedule fetched, so unsupported cameras never get that request.
     */
    private void initControl() {
        navigateTitle.setText(R.string.s_re_locate);
        if (CommonUtils.isSupportAutoCalibration(camera)){
            getSelfTestTime();
            ll_automatic_calibration.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void create() {
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        fosSdkMethod = new FosSDKMethodImpl();
        // Layout, then binding, then initControl: the bound fields stay null until bind runs, and
        // initControl writes to them.
        setContentView(R.layout.activity_ptzre_locate);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }


    @OnClick({R.id.ly_re_locate,R.id.btn_navigate_left,R.id.tb_automatic_calibration,R.id.rl_set_time})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_set_time:
                TimePickerPopupWindow timePicker = new TimePickerPopupWindow(this);
                timePicker.showAtLocation(rl_set_time, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                //显示时间选择界面
                timePicker.setOnTimeSelectListener(s -> {
                    tv_set_time.setText(s);
                    setSelfTestTime();
                });
                break;
            case R.id.ly_re_locate:
                // Asks the camera to run its PTZ self-test; a toast appears only on success.
                fosSdkMethod.setPtzDoSelf(camera.getHandlerNO(), new CameraCallback() {
                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.showCenterToast(R.string.s_set_successfully);
                    }

                    @Override
                    public void onError(Object o, int i) {

                    }
                });
                break;
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.tb_automatic_calibration:
                // By the time the click arrives the ToggleButton has already flipped, so isChecked
                // is the new state. The time row's visibility follows it, and the new enable flag
                // is sent together with the current time text.
                rl_set_time.setVisibility(tb_automatic_calibration.isChecked()?View.VISIBLE:View.GONE);
                setSelfTestTime();
                break;
            default:
                break;
        }
    }

    public void getSelfTestTime() {
        fosSdkMethod.getSelfTestTime(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object result) {
                // Absent or null keys fall back to 0. For example, {"enable":1,"hour":7} checks
                // the toggle, shows the time row and sets the text to 07:00; a non-numeric value
                // throws inside the try before any widget changes.
                JSONObject object = (JSONObject) result;
                try {
                    int enable = 0;
                    if (!object.isNull("enable")){
                        enable = object.getInt("enable");
                    }
                    int min = 0;
                    if (!object.isNull("min")){
                        min = object.getInt("min");
                    }
                    int hour = 0;
                    if (!object.isNull("hour")){
                        hour = object.getInt("hour");
                    }
                    // setChecked does not fire the click listener, so loading the schedule does
                    // not immediately send it back to the camera.
                    tb_automatic_calibration.setChecked(enable==1);
                    rl_set_time.setVisibility(tb_automatic_calibration.isChecked()?View.VISIBLE:View.GONE);
                    tv_set_time.setText(String.format("%02d",hour)+":"+String.format("%02d",min));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object result, int errorCode) {

            }
        });
    }


    public void setSelfTestTime() {
        // For the text 07:30 this sends hour 7 and minute 30, with enable 1 or 0 taken from the
        // toggle. Empty text or no camera skips the call, and the result callbacks take no action.
        String time = tv_set_time.getText().toString();
        if (!TextUtils.isEmpty(time)&&null!=camera){
            int hour=Integer.parseInt(time.split(":")[0]);
            int min=Integer.parseInt(time.split(":")[1]);
            int enable= tb_automatic_calibration.isChecked()?1:0;
            fosSdkMethod.setSelfTestTime(camera.getHandlerNO(), enable, hour, min, new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object result) {

                }

                @Override
                public void onError(Object result, int errorCode) {

                }
            });
        }


    }

}
