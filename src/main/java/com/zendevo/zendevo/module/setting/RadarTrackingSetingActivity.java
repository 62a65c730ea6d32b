/*
 * Shows a camera's radar and humanoid-tracking settings and sends changes through a
 * HumanTrackingRadarPresenter, which reports back via the HumanTrackingRadarView callbacks
 * implemented here. create() loads the current camera from the application cache, binds the views
 * and builds the presenter, and onResume() then asks for each setting the camera supports. Each
 * success callback sets a toggle, a label or which rows are shown. Each failure callback flips the
 * toggle back, because a click has already changed it before the request goes out. Every callback
 * that changes a toggle ends with TrackingPeriodUI(), so the tracking-period row follows the
 * current toggle state.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.OptionPopupWindow;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.setting.alert.AlertCycleActivity2;
import com.zendevo.zendevo.module.setting.alert.AlertType;
import com.ivyiot.IvySmart.R;

import app.dialog.RadarDetectionTipDialog;
import util.ActivityNavigator;
import app.util.CommonUtils;

import org.json.JSONObject;

import presenter2.HumanTrackingRadarPresenter;

import view.HumanTrackingRadarView;

public class RadarTrackingSetingActivity extends BaseActivity implements HumanTrackingRadarView {

    /**
     * Option labels for the sensitivity popup, made by formatting R.string.s_rices with the digit
     * strings "2" to "6". A popup index n is sent to the presenter as the sensitivity value, and a
     * value read back is used directly as an index here. So values must stay within 0..length-1.
     */
    private String[] RadarDetectionSensitive = new String[]{ZendevoApplication.getInstance().getString(R.string.s_rices,"2"),
            ZendevoApplication.getInstance().getString(R.string.s_rices,"3"),
            ZendevoApplication.getInstance().getString(R.string.s_rices,"4"),
            ZendevoApplication.getInstance().getString(R.string.s_rices,"5"),
            ZendevoApplication.getInstance().getString(R.string.s_rices,"6")};

    @BindView(R.id.rl_radar)
    View rl_radar;

    @BindView(R.id.rl_humanoid_tracking)
    View rl_humanoid_tracking;

    @BindView(R.id.ll_radar_detection_sensitive)
    View ll_radar_detection_sensitive;

    @BindView(R.id.ll_radar_detection_direction)
    View ll_radar_detection_direction;

    @BindView(R.id.tb_radar)
    ToggleButton tb_radar;

    @BindView(R.id.tb_humanoid_tracking)
    ToggleButton tb_humanoid_tracking;

    @BindView(R.id.tv_radar_detection_sensitive)
    TextView tv_radar_detection_sensitive;

    @BindView(R.id.rl_tracking_period)
    View rl_tracking_period;

    @BindView(R.id.tv_tracking_period)
    TextView tv_tracking_period;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.ly_how_to_use)
    View ly_how_to_use;

    @BindView(R.id.tv_radar_detection_direction)
    TextView tv_radar_detection_direction;

    /**
     * Camera read from the application cache in create(). Every support check and presenter
     * request uses it.
     */
    private Camera currCam;

    private HumanTrackingRadarPresenter mPresenter;

    @Override
    public void create() {
        setContentView(R.layout.activity_radar_tracking_seting);
        // The cached camera is dereferenced right away, so create() needs the cache entry to be
        // present.
        currCam = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera",false);
        if (CommonUtils.getAddCameraType(currCam.getIpcUid()) == EAddCameraType.TYPE_PD8_IPC) {
            // PD8 cameras get six options, built from "3" to "8", in place of the default five.
            // For example, index 0 then shows the "3" label instead of "2". The array is replaced
            // before binding and before any popup or callback reads it.
            RadarDetectionSensitive = new String[]{ZendevoApplication.getInstance().getString(R.string.s_rices,"3"),
                    ZendevoApplication.getInstance().getString(R.string.s_rices,"4"),
                    ZendevoApplication.getInstance().getString(R.string.s_rices,"5"),
                    ZendevoApplication.getInstance().getString(R.string.s_rices,"6"),
                    ZendevoApplication.getInstance().getString(R.string.s_rices,"7"),
                    ZendevoApplication.getInstance().getString(R.string.s_rices,"8")};
        }
        // Binding must come before initControl(), which sets visibility on the bound views.
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
        // Detaches the activity from the presenter, so callbacks that arrive after destroy no
        // longer reach these views.
        mPresenter.clearView();
    }

    private void initControl() {
        mPresenter = new HumanTrackingRadarPresenter();
        mPresenter.setView(this);
        navigateTitle.setText(R.string.s_tracking_period_seting);
        // The radar row and its how-to-use link are shown or hidden together, based on one radar
        // support check.
        rl_radar.setVisibility(CommonUtils.isRadarSupported(currCam)?View.VISIBLE:View.GONE);
        ly_how_to_use.setVisibility(CommonUtils.isRadarSupported(currCam)?View.VISIBLE:View.GONE);
        rl_humanoid_tracking.setVisibility(CommonUtils.isHumanoidSupported(currCam)?View.VISIBLE:View.GONE);
    }

    /**
     * Single handler for all seven clickable views, wired by the generated binding class.
     */
    @OnClick({R.id.btn_navigate_left, R.id.tb_humanoid_tracking, R.id.rl_tracking_period, R.id.ll_radar_detection_sensitive,
            R.id.tb_radar,R.id.ll_radar_detection_direction,R.id.tv_how_to_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.tb_humanoid_tracking:
                // By the time this runs, the toggle has already changed its checked state. The new
                // state is sent as 1 or 0, and onSetSmartTrackingConfigFail() flips it back if the
                // request fails.
                int isOpen = tb_humanoid_tracking.isChecked() ? 1 : 0;
                mPresenter.setSmartTrackingConfig(currCam,isOpen);
                break;
            case R.id.rl_tracking_period:
                Intent i = new Intent(this, AlertCycleActivity2.class);
                i.putExtra("alertType", AlertType.HUMAN_TRACKING);
                startActivity(i);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.ll_radar_detection_sensitive:
                showRadarDetectionSensitivePopupwin(tv_radar_detection_sensitive);
                break;
            case R.id.tb_radar:
                int mode =tb_radar.isChecked() ? 1 : 0;
                // The current left/right direction values are sent along with the enable flag.
                // They stay 0 until getRadarDetectionSucc() reads them from the camera.
                mPresenter.setRadarDetection(currCam,mode,left,right);
                break;
            case R.id.ll_radar_detection_direction:
                ActivityNavigator.startActivity(this, RadarDetectionDirectionActivity.class, false, true);
                break;
            case R.id.tv_how_to_use:
                RadarDetectionTipDialog tipDialog = new RadarDetectionTipDialog(this, R.style.myDialog,currCam);
                tipDialog.show();
                // Makes the dialog open in the same on/off state as the radar toggle.
                if(tb_radar.isChecked()){
                    tipDialog.showRadarOn();
                }else {
                    tipDialog.showRadarOff();
                }

                tipDialog.radarOffView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only when the tapped option is not already selected. This avoids
                        // sending a request that repeats the current state.
                        if (!tipDialog.radarOffView.isSelected() )
                        {
                            tipDialog.showRadarOff();
                            tb_radar.setChecked(false);
                            // Sets the toggle by hand and sends 0 with the stored directions. It
                            // goes through the same success and failure callbacks as a toggle
                            // click.
                            mPresenter.setRadarDetection(currCam,0,left,right);
                        }
                    }
                });
                tipDialog.radarOnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!tipDialog.radarOnView.isSelected() )
                        {
                            tipDialog.showRadarOn();
                            tb_radar.setChecked(true);
                            mPresenter.setRadarDetection(currCam,1,left,right);
                        }
                    }
                });

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each request is made only if the camera supports that feature. Sensitivity also needs
        // radar support, because its row sits inside the radar section.
        if(CommonUtils.isHumanoidSupported(currCam)){
            mPresenter.getSmartTrackingConfig(currCam);
        }
        if(CommonUtils.isTrackingPeriodSupported(currCam)){
            mPresenter.getHumanTrackingRadarSchedule(currCam);
        }
        if(CommonUtils.isRadarSupported(currCam)){
            mPresenter.getRadarDetection(currCam);
            if(CommonUtils.isRadarSensitivitySupported(currCam)){
                mPresenter.getRadarDetectionSensitivity(currCam);
            }
        }
    }

    @Override
    public void getHumanTrackingRadarScheduleSucc(long[] weekdaysResult) {
        // Returns early if the view field is null or no schedule came back, leaving the label and
        // the camera's stored schedule unchanged.
        if(tv_tracking_period == null){
            return;
        }
        if(weekdaysResult == null){
            return;
        }
        // Stores the schedule on the shared camera object as well as showing it as text.
        currCam.setHumanTrackingRadarSchedule(weekdaysResult);
        tv_tracking_period.setText(CommonUtils.getScheduleText(this,weekdaysResult));
    }

    @Override
    public void getHumanTrackingRadarScheduleFaild() {

    }

    @Override
    public void getRadarDetectionSucc(JSONObject jsonObject) {
        // Does nothing when the response has no "enable" value, so the toggle keeps its current
        // state.
        if(jsonObject == null || jsonObject.isNull("enable")){
            return;
        }
        try {
            int mode = jsonObject.getInt("enable");
            if(tb_radar != null){
                // When radar is on, the sensitivity and direction rows appear only if the camera
                // supports them. When it is off, both rows are hidden.
                if(mode == 1){
                    ll_radar_detection_sensitive.setVisibility(CommonUtils.isRadarSupported(currCam) && CommonUtils.isRadarSensitivitySupported(currCam)  ? View.VISIBLE:View.GONE);
                    tb_radar.setChecked(true);
                    ll_radar_detection_direction.setVisibility((CommonUtils.isRadarSupported(currCam) && CommonUtils.isRadarDirectionSupported(currCam)) ? View.VISIBLE:View.GONE);
                }else {
                    ll_radar_detection_sensitive.setVisibility(View.GONE);
                    tb_radar.setChecked(false);
                    ll_radar_detection_direction.setVisibility(View.GONE);
                }

                // Builds the direction label from the flags. Left only gives the left label, right
                // only gives the right label, both give "left,right" with a comma, and neither
                // gives an empty label.
                String text = "";
                if (!jsonObject.isNull("left")) {
                    // Stores the flag in the left field so that later radar toggle requests send
                    // it back unchanged.
                    left = jsonObject.getInt("left");
                    if(left == 1){
                        text=text+getString(R.string.s_left);
                    }

                }
                if (!jsonObject.isNull("right")) {
                    right = jsonObject.getInt("right");
                    if(right == 1){
                        // If "left" is missing from this response, the comma check uses the left
                        // value kept from an earlier response.
                        if(left == 1){
                            text = text+",";
                        }
                        text = text+getString(R.string.s_right);
                    }

                }
                tv_radar_detection_direction.setText(text);

            }
            TrackingPeriodUI();
        } catch (Exception e) {
            // Any JSON read error is rethrown as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void getRadarDetectionFaild() {
        if(tb_radar != null){
            tb_radar.setChecked(false);
        }
        TrackingPeriodUI();
    }

    @Override
    public void setRadarDetectionFaild() {
        if(tb_radar != null){
            //开启状态
            if(tb_radar.isChecked()){
                tb_radar.setChecked(false);
                ll_radar_detection_sensitive.setVisibility(View.GONE);
                ll_radar_detection_direction.setVisibility(View.GONE);
            }else if(!tb_radar.isChecked()){
                tb_radar.setChecked(true);
                ll_radar_detection_sensitive.setVisibility(CommonUtils.isRadarSupported(currCam) && CommonUtils.isRadarSensitivitySupported(currCam)  ? View.VISIBLE:View.GONE);
                ll_radar_detection_direction.setVisibility((CommonUtils.isRadarSupported(currCam) && CommonUtils.isRadarDirectionSupported(currCam)) ? View.VISIBLE:View.GONE);

            }
        }
        TrackingPeriodUI();
    }

    @Override
    public void setRadarDetectionSucc() {
            // Turning radar on also checks the humanoid toggle. This only changes the UI and sends
            // no request.
            if(tb_radar != null){
                //开启状态
                if(tb_radar.isChecked()){
                    if(!tb_humanoid_tracking.isChecked()){
                        tb_humanoid_tracking.setChecked(true);
                    }
                    ll_radar_detection_direction.setVisibility((CommonUtils.isRadarSupported(currCam) && CommonUtils.isRadarDirectionSupported(currCam)) ? View.VISIBLE:View.GONE);
                    ll_radar_detection_sensitive.setVisibility(CommonUtils.isRadarSupported(currCam) && CommonUtils.isRadarSensitivitySupported(currCam)  ? View.VISIBLE:View.GONE);
                }else if(!tb_radar.isChecked()){
                    ll_radar_detection_sensitive.setVisibility(View.GONE);
                    ll_radar_detection_direction.setVisibility(View.GONE);
                }
            }
            TrackingPeriodUI();
    }

    /**
     * The parameter has the same name as the field, and the only caller passes that same field.
     */
    private void showRadarDetectionSensitivePopupwin(final TextView tv_radar_detection_sensitive) {
        OptionPopupWindow popupWindow = new OptionPopupWindow(this, RadarDetectionSensitive, getString(R.string.detection_sensitivity));
        View parent = findViewById(R.id.ly_include);
        popupWindow.showAtLocation(parent,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setBackgroundAlpha(this, 0.5f);

        popupWindow.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(int n) {
                // The label is updated right away, without waiting for the result.
                // setRadarDetectionSensitiveFaild() is empty, so a failed request leaves the new
                // label showing.
                mPresenter.setRadarDetectionSensitivity(currCam,n);
                tv_radar_detection_sensitive.setText(RadarDetectionSensitive[n]);
            }
        });

        // Preselects the option whose label matches the current text. If no label matches, for
        // example when the text is empty, nothing is preselected.
        String text = tv_radar_detection_sensitive.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < RadarDetectionSensitive.length; i++) {
                if(text.equals(RadarDetectionSensitive[i])){
                    popupWindow.setSelectedIndex(i);
                }
            }
        }

    }

    @Override
    public void getRadarDetectionSensitiveSucc(int radarDetectionSensitive) {
        if(tv_radar_detection_sensitive != null){
            // The value is used as an array index with no range check.
            tv_radar_detection_sensitive.setText(RadarDetectionSensitive[radarDetectionSensitive]);
        }
    }

    @Override
    public void getRadarDetectionSensitiveFaild() {

    }

    @Override
    public void setRadarDetectionSensitiveSucc() {

    }

    @Override
    public void setRadarDetectionSensitiveFaild() {

    }


    /**
     * Shows the tracking-period row only if the camera supports tracking periods and at least one
     * supported feature is switched on. For example, if humanoid tracking is supported, radar is
     * not, and the humanoid toggle is checked, the row is shown when periods are supported. If
     * neither feature is supported, no branch runs and the row's visibility stays as it was.
     */
    private void  TrackingPeriodUI(){
        if((CommonUtils.isHumanoidSupported(currCam) && CommonUtils.isRadarSupported(currCam))){
            if((tb_humanoid_tracking.isChecked() || tb_radar.isChecked())){
                rl_tracking_period.setVisibility(CommonUtils.isTrackingPeriodSupported(currCam)?View.VISIBLE:View.GONE);

            }else {
                rl_tracking_period.setVisibility(View.GONE);
            }
        }else if(!CommonUtils.isHumanoidSupported(currCam) && CommonUtils.isRadarSupported(currCam)){
            if( tb_radar.isChecked()){
                rl_tracking_period.setVisibility(CommonUtils.isTrackingPeriodSupported(currCam)?View.VISIBLE:View.GONE);

            }else {
                rl_tracking_period.setVisibility(View.GONE);
            }
        }else if (CommonUtils.isHumanoidSupported(currCam) && !CommonUtils.isRadarSupported(currCam)) {
            if( tb_humanoid_tracking.isChecked()){
                rl_tracking_period.setVisibility(CommonUtils.isTrackingPeriodSupported(currCam)?View.VISIBLE:View.GONE);

            }else {
                rl_tracking_period.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Last left/right direction flags read from the camera. They are sent back with every radar
     * enable request.
     */
    int left =0;
    int right =0;

    @Override
    public void onGetSmartTrackingConfigSucc(int result) {
        if(tb_humanoid_tracking != null){
            tb_humanoid_tracking.setChecked(result == 1);
        }
        TrackingPeriodUI();
    }

    @Override
    public void onGetSmartTrackingConfigFail() {

    }

    @Override
    public void onSetSmartTrackingConfigSucc() {
        // Turning humanoid tracking off also unchecks the radar toggle and hides its rows. This
        // only changes the UI and sends no radar request.
        if(tb_radar != null){

            if(!tb_humanoid_tracking.isChecked()){
                tb_radar.setChecked(false);
                ll_radar_detection_sensitive.setVisibility(View.GONE);
                ll_radar_detection_direction.setVisibility(View.GONE);
            }
        }
        TrackingPeriodUI();
    }

    @Override
    public void onSetSmartTrackingConfigFail() {
        if(tb_humanoid_tracking != null){
            // Reverts the click by flipping the toggle back to its previous state.
            tb_humanoid_tracking.setChecked(!tb_humanoid_tracking.isChecked());
        }
        TrackingPeriodUI();
    }
}
