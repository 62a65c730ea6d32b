/*
 * Shows and changes the camera cruise (automatic patrol) settings for the camera held in the
 * application cache under "global_current_camera". initControl picks one of two layouts. Cameras
 * without cruise schedules get a switch and a horizontal/vertical/preset radio group that start or
 * stop cruising at once. Cameras with schedules get a toggle plus mode, interval and schedule
 * rows, which edit the ScheduleCruiseConfig stored on the Camera and send it back through
 * setPTZCruiseSchedule. onResume reloads the preset list and, for PTZ devices, the current cruise
 * state; every SDK call answers through an asynchronous CameraCallback.
 */
package com.zendevo.zendevo.module.setting;

import app.dialog.CustomDialog;
import app.util.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.OptionPopupWindow;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.VariableRadioButton2;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.PresetInfo;
import com.zendevo.zendevo.module.setting.alert.AlertCycleActivity2;
import com.zendevo.zendevo.module.setting.alert.AlertType;
import com.fossdk.sdk.ipc.ResetPointList;
import com.fossdk.sdk.ipc.ScheduleCruiseConfig;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import liveview.LiveVideoView2;

public class CruiseSettingsActivity extends BaseActivity {

    /**
     * 巡检开
     */
    public static final int CRUISE_OPEN = 1;
    @BindView(R.id.tb_cruise_switch)
    ToggleButton mTbCruiseSwitch;
    @BindView(R.id.rb_cruise_horizontal)
    VariableRadioButton2 mRbCruiseHorizontal;
    @BindView(R.id.rb_cruise_vertical)
    VariableRadioButton2 mRbCruiseVertical;
    @BindView(R.id.ll_cruise_help)
    LinearLayout mLlCruiseHelp;
    @BindView(R.id.rg_cruise_selection)
    RadioGroup mRgCruiseSelection;
    @BindView(R.id.view_line)
    View line;
    @BindView(R.id.rb_cruise_presets)
    VariableRadioButton2 mRbCruisePresets;
    @BindView(R.id.tv_cruise)
    TextView tv_cruise;

    @BindView(R.id.ly_cruise)
    View ly_cruise;

    @BindView(R.id.ly_cruise_control)
    View ly_cruise_control;

    @BindView(R.id.ly_cruise_control_schedule)
    View ly_cruise_control_schedule;

    @BindView(R.id.item_cruise_mode)
    View item_cruise_mode;

    @BindView(R.id.item_cruise_duration)
    View item_cruise_duration;


    @BindView(R.id.tv_cruise_mode)
    TextView tv_cruise_mode;


    @BindView(R.id.tv_cruise_duration)
    TextView tv_cruise_duration;


    @BindView(R.id.tv_cruise_mode_tip1)
    TextView tv_cruise_mode_tip1;

    @BindView(R.id.tv_cruise_mode_tip2)
    TextView tv_cruise_mode_tip2;

    @BindView(R.id.tv_cruise_schedule_time)
    TextView tv_cruise_schedule_time;

    @BindView(R.id.rl_cruise_schedule)
    View rl_cruise_schedule;



    @BindView(R.id.tb_cruise_control)
    ToggleButton tb_cruise_control;


    /**
     * Path names sent to startPTZCruise and matched against the "name" field read by GetPTZCruise.
     * Index order is 0 horizontal, 1 vertical, 2 presets, the same order as mCruisePathsNew.
     */
    private final String[] mCruisePaths = {"Horizontal", "Vertical", "AllPresetPoint"};
    /**
     * Localized labels in the same order as mCruisePaths. An index into this array is the value
     * stored in ScheduleCruiseConfig.id, so id 1 shows the vertical label in tv_cruise_mode. The
     * strings are resolved once, when the activity object is built.
     */
    private final String[] mCruisePathsNew = {ZendevoApplication.getInstance().getString(R.string.live_video_cruise_horizontal),
            ZendevoApplication.getInstance().getString(R.string.live_video_cruise_vertical),
    ZendevoApplication.getInstance().getString(R.string.live_video_cruise_presets)
    };
    /**
     * Used only by the switch layout: a flag is true while its path is the one started from this
     * screen, or reported running by GetPTZCruise. A tap on a button whose flag is already true
     * stops cruising instead of starting it again.
     */
    boolean isHorizontalCheck = false;
    boolean isVerticalCheck = false;
    boolean isPresetCheck = false;

    /**
     * View id of the radio button of the last path started in the switch layout, and 0 until one
     * is. It is used to put the group's selection back when the preset option is refused.
     */
    private int mCheckedId;

    private PopupWindow mHelpWindow;
    private Camera mCamera;
    private CameraSdkApi2 mFosSDKMethod;
    private LiveVideoView2 mLiveVideoView;
    /**
     * Set once in initControl. It decides which layout is visible, which state onResume fetches,
     * and how the radio buttons react to taps.
     */
    private  boolean isSupportCruiseSchedule;


    /**
     * Pixels per density-independent pixel for the given context, e.g. 2.0 on a screen where 1dp
     * is 2px.
     */
    @Override
    protected float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * The camera must be read from the cache before initControl, which passes it to CommonUtils.
     * ButterKnife.bind must run before initControl, because initControl touches the bound views.
     */
    @Override
    public void create() {
        mCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.activity_cruise_settings);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Reads the running cruise for the switch layout and reflects it in the switch, the options
     * panel and the radio group. A missing "name" becomes "", which matches no path, so no radio
     * button is checked. A missing "state" becomes 0, which shows cruising as off.
     */
    private void GetPTZCruise() {
        mFosSDKMethod.getPtzCruise(mCamera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object o) {
                try {
                    JSONObject obj = (JSONObject) o;
                    String path;
                    if (!obj.isNull("name")) {
                        path = obj.getString("name");
                    } else {
                        path = "";
                    }

                    int state;
                    if (!obj.isNull("state")) {
                        state = obj.getInt("state");
                    } else {
                        state = 0;
                    }

                    if (mTbCruiseSwitch != null) {
                        mTbCruiseSwitch.setChecked(state == CRUISE_OPEN);
                    }

                    if (mLlCruiseHelp != null) {
                        mLlCruiseHelp.setVisibility(state == CRUISE_OPEN ? View.VISIBLE : View.GONE);
                        // Only the flag of the matching path is written, and the other two keep
                        // their values. For example, name "Vertical" with state 1 checks the
                        // vertical button and sets isVerticalCheck to true, so the next tap on it
                        // stops cruising. With state 0 the button is still checked but the flag is
                        // false, so the next tap starts cruising.
                        if (mCruisePaths[0].equals(path)) {
                            mRgCruiseSelection.check(R.id.rb_cruise_horizontal);
                            isHorizontalCheck = state == CRUISE_OPEN ? true : false;
                        } else if (mCruisePaths[1].equals(path)) {
                            mRgCruiseSelection.check(R.id.rb_cruise_vertical);
                            isVerticalCheck = state == CRUISE_OPEN ? true : false;
                        } else if (mCruisePaths[2].equals(path)) {
                            mRgCruiseSelection.check(R.id.rb_cruise_presets);
                            isPresetCheck = state == CRUISE_OPEN ? true : false;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object data, int errCode) {
            }
        });
    }

    /**
     * Loads the schedule settings for the scheduled layout. Gson turns the JSON into a
     * ScheduleCruiseConfig, which is stored on the Camera. The interval, mode and toggle handlers
     * later change that same stored object before sending it back.
     */
    private void GetPTZScheduleCruise() {
        mFosSDKMethod.getPTZCruiseSchedule(mCamera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object o) {
                try {
                    JSONObject object = (JSONObject) o;
                    Gson gson = new Gson();
                    ScheduleCruiseConfig config = gson.fromJson(object.toString(), ScheduleCruiseConfig.class);

                    if (mCamera == null || config == null) {
                        return;
                    }
                    mCamera.setScheduleCruiseConfig(config);

                    // An enable value of 1 both shows the mode, interval and schedule block and
                    // checks the toggle. Any other value hides the block and unchecks the toggle.
                    ly_cruise_control_schedule.setVisibility(config.enable == 1 ? View.VISIBLE : View.GONE);
                    tb_cruise_control.setChecked(config.enable == 1);
                    // config.id is used directly as an index from 0 to 2. Any other id throws, and
                    // the catch below then leaves the interval and schedule labels as they were.
                    tv_cruise_mode.setText(mCruisePathsNew[config.id]);
                    // With an interval of 10 the label reads "10 " followed by the minutes string.
                    // showIntervalPopupWin compares against this exact format when it preselects
                    // an option.
                    tv_cruise_duration.setText(config.interval + " " + getString(R.string.s_minutes));
                    tv_cruise_schedule_time.setText(CommonUtils.getScheduleText(CruiseSettingsActivity.this,config.scheduleTime));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object o, int i) {

            }
        });
    }

    /**
     * Resets only the switch layout views to the off state. The path flags and mCheckedId keep
     * their values.
     */
    public void refreshCruiseView() {
        if (mTbCruiseSwitch != null && mLlCruiseHelp != null) {
            mTbCruiseSwitch.setChecked(false);
            mLlCruiseHelp.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches the camera's preset point names, leaves out the four edge presets, and stores the
     * rest on the Camera as PresetInfo entries tagged with its MAC address. That stored list is
     * what the preset cruise checks count. For example, the names TopMost, Door and Gate leave two
     * presets, which is enough for preset cruise.
     */
    private void getPresetPointList() {
        if (mCamera != null) {
            mFosSDKMethod.getPtzPointList(mCamera.getHandlerNO(), new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object o) {
                    try {
                        ResetPointList resetPointList = (ResetPointList) o;
                        // With no points or no names the method returns before setPresets, so the
                        // list stored earlier on the Camera stays in place.
                        if (resetPointList == null || resetPointList.pointCnt <= 0) {
                            return;
                        }
                        String[] AllPointName = resetPointList.pointName;
                        if (AllPointName == null || AllPointName.length <= 0) {
                            return;
                        }
                        if (AllPointName == null) {
                            return;
                        }

                        ArrayList<PresetInfo> data = new ArrayList<>();
                        for (String name : AllPointName) {
                            if (name.equals("TopMost") || name.equals("BottomMost")
                                    || name.equals("LeftMost") || name.equals("RightMost")) {
                                continue;
                            }
                            if (mCamera != null) {
                                PresetInfo presetInfo = new PresetInfo(name, mCamera.getMacAddr());
                                data.add(presetInfo);
                            }
                        }
                        if (mCamera != null) {
                            mCamera.setPresets(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object data, int errCode) {
                }
            });
        }
    }

    /**
     * Schedule-capable cameras hide the switch block and show the toggle block and the schedule
     * block. The schedule block is later shown or hidden again from config.enable. The SDK
     * implementation is created here, and every SDK call in this screen happens after create has
     * run.
     */
    private void initControl() {
        isSupportCruiseSchedule= CommonUtils.isSupportCruiseSchedule(mCamera);
        ly_cruise.setVisibility(isSupportCruiseSchedule?View.GONE:View.VISIBLE);
        ly_cruise_control.setVisibility(isSupportCruiseSchedule?View.VISIBLE:View.GONE);
        ly_cruise_control_schedule.setVisibility(isSupportCruiseSchedule?View.VISIBLE:View.GONE);
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.s_cruise_settings));
        if (isSupportCruiseSchedule){
            tv_cruise_mode_tip1.setText(R.string.s_single_cruise);
            tv_cruise_mode_tip2.setText(R.string.s_single_cruise_tip);
        }
        mFosSDKMethod = new FosSDKMethodImpl();
    }


    /**
     * Offers intervals of 5, 10, 30 and 60 minutes. On a choice the label is updated first. The
     * minutes are then written into the config stored on the Camera and the whole config is sent.
     * If no config has been loaded yet, only the label changes.
     */
    private void showIntervalPopupWin(final TextView durationText) {

        final String[] intervals = {5 + " " + getString(R.string.s_minutes),
                10 + " " + getString(R.string.s_minutes),
                30 + " " + getString(R.string.s_minutes),
                60 + " " + getString(R.string.s_minutes)
        };
        final OptionPopupWindow optionPopupWindow = new OptionPopupWindow(this, intervals, getString(R.string.s_cruise_duration));
        optionPopupWindow.showAtLocation((View) findViewById(R.id.ly), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        optionPopupWindow.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {

            @Override
            public void onOptionSelect(int selectedOptionIndex) {
                // The switch maps the option index to the same minutes listed in intervals. For
                // example, index 2 gives 30, and the label becomes the third string of intervals.
                int interval=0;
                switch (selectedOptionIndex) {
                    case 0:
                        interval=5;
                        break;
                    case 1:
                        interval=10;
                        break;
                    case 2:
                        interval=30;
                        break;
                    case 3:
                        interval=60;

                        break;
                    default:
                        interval=0;
                }
                durationText.setText(intervals[selectedOptionIndex]);
                ScheduleCruiseConfig config = mCamera.getScheduleCruiseConfig();
                if (config!=null){
                    config.interval=interval;
                    setPTZCruiseSchedule(mCamera);
                }

            }
        });

        // Preselects the option whose text equals the current label. A label set from an interval
        // other than 5, 10, 30 or 60 minutes matches none of them, so nothing is preselected.
        String duration = durationText.getText().toString();
        if (!TextUtils.isEmpty(duration)) {
            for (int i = 0; i < 4; i++) {
                if (duration.equals(intervals[i])) {
                    optionPopupWindow.setSelectedIndex(i);
                }
            }
        }
    }


    /**
     * Lets the user pick the cruise mode for the scheduled layout, and the chosen index is stored
     * as config.id. Choosing presets (index 2) needs firmware support and enough presets. When
     * refused, the switch-layout radio group is also put back to mCheckedId and the preset button
     * is unchecked.
     */
    private void showModePopupWin(final TextView durationText) {

        final String[] intervals = mCruisePathsNew;
        final OptionPopupWindow optionPopupWindow = new OptionPopupWindow(this, intervals, getString(R.string.live_video_cruise_mode));
        optionPopupWindow.showAtLocation((View) findViewById(R.id.ly), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        optionPopupWindow.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {

            @Override
            public void onOptionSelect(int selectedOptionIndex) {
                // CRUISE_PRESETS
                if (selectedOptionIndex == 2) {
                    if (!CommonUtils.isSupportPresetCruise(mCamera.getProductAllInfo())) {
                        if (mCheckedId != 0) {
                            mRgCruiseSelection.check(mCheckedId);
                        }
                        mRbCruisePresets.setChecked(false);
                        showUpdateTip();
                        return;
                    }
                    // A list that has not been loaded (null) is let through. Only a loaded list
                    // with 0 or 1 entries is refused; a single preset such as "Door" shows the
                    // toast and leaves the mode label unchanged.
                    if (mCamera.getPresets() == null || mCamera.getPresets().size() >= 2) {

                    } else {
                        if (mCheckedId != 0) {
                            mRgCruiseSelection.check(mCheckedId);
                        }
                        mRbCruisePresets.setChecked(false);
                        ToastUtil.showCenterToast(R.string.preset_cruise_disble_tip);
                        return;
                    }
                }


                // The label is set even when no config is stored on the Camera; the config is
                // written and sent only when it exists.
                durationText.setText(mCruisePathsNew[selectedOptionIndex]);
                ScheduleCruiseConfig config = mCamera.getScheduleCruiseConfig();
                if (config != null) {
                    config.id = selectedOptionIndex;
                    setPTZCruiseSchedule(mCamera);
                }

            }
        });

        String duration = durationText.getText().toString();
        if (!TextUtils.isEmpty(duration)) {
            for (int i = 0; i < mCruisePathsNew.length; i++) {
                if (duration.equals(mCruisePathsNew[i])) {
                    optionPopupWindow.setSelectedIndex(i);
                }
            }
        }
    }

    @OnClick({R.id.tb_cruise_switch, R.id.rb_cruise_horizontal, R.id.rb_cruise_vertical, R.id.rb_cruise_presets, R.id.btn_navigate_left, R.id.tb_cruise_control, R.id.item_cruise_mode, R.id.item_cruise_duration,R.id.rl_cruise_schedule})
    public void onClick(View v) {
        // The view ids come from the @OnClick list. A ToggleButton's isChecked already holds the
        // new state when this runs.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            // The toggle shows or hides the schedule block and writes enable as 1 or 0 before
            // sending the whole stored config. With no stored config only the visibility changes.
            case R.id.tb_cruise_control:
                if (tb_cruise_control.isChecked()) {
                    ly_cruise_control_schedule.setVisibility(View.VISIBLE);
                    ScheduleCruiseConfig config = mCamera.getScheduleCruiseConfig();
                    if (config != null) {
                        config.enable = 1;
                        setPTZCruiseSchedule(mCamera);
                    }
                } else {
                    ly_cruise_control_schedule.setVisibility(View.GONE);
                    ScheduleCruiseConfig config = mCamera.getScheduleCruiseConfig();
                    if (config != null) {
                        config.enable = 0;
                        setPTZCruiseSchedule(mCamera);
                    }
                }
                break;
            case R.id.item_cruise_mode:
                showModePopupWin(tv_cruise_mode);
                break;
            case R.id.item_cruise_duration:
                showIntervalPopupWin(tv_cruise_duration);
                break;
            // The schedule itself is edited in AlertCycleActivity2 under the CRUISE_SCHEDULE type.
            // Coming back runs onResume, which reloads the config and its schedule text for PTZ
            // devices.
            case R.id.rl_cruise_schedule:
                Intent intent=new Intent(this,AlertCycleActivity2.class);
                intent.putExtra("alertType", AlertType.CRUISE_SCHEDULE);
                startActivity(intent);
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            // Turning the switch on first checks the connection and PTZ cruise support, and flips
            // the switch back if either fails. Success clears the radio group so that no path is
            // shown as running until one is tapped. Turning it off clears all three flags and asks
            // the camera to stop cruising, with no callback.
            case R.id.tb_cruise_switch:
                if (mTbCruiseSwitch.isChecked()) {
                    if (!validatePtzCruise()) {
                        mTbCruiseSwitch.setChecked(false);
                        break;
                    }
                    mRgCruiseSelection.clearCheck();
                    mLlCruiseHelp.setVisibility(View.VISIBLE);
                } else {
                    mLlCruiseHelp.setVisibility(View.GONE);
                    isHorizontalCheck = false;
                    isVerticalCheck = false;
                    isPresetCheck = false;
                    mFosSDKMethod.stopPTZCruise(mCamera.getHandlerNO(), null);
                }
                break;
            // With schedule support the selection is cleared and horizontal cruising starts on
            // every tap. Without it, the first tap sets the flag and starts cruising. A second tap
            // finds the flag set, so it clears the group, stops cruising and returns before
            // startPTZCruise.
            case R.id.rb_cruise_horizontal:
                if (isSupportCruiseSchedule) {
                    mRgCruiseSelection.clearCheck();
                } else {
                    // Clearing the other flags means that moving from vertical to horizontal
                    // starts horizontal, and that a later tap on vertical starts it again instead
                    // of stopping.
                    isVerticalCheck = false;
                    isPresetCheck = false;
                    if (isHorizontalCheck) {
                        mRgCruiseSelection.clearCheck();
                        isHorizontalCheck = false;
                        mFosSDKMethod.stopPTZCruise(mCamera.getHandlerNO(), null);
                        return;
                    }
                    isHorizontalCheck = true;
                    mCheckedId = R.id.rb_cruise_horizontal;
                }
                startPTZCruise(mCruisePaths[0], mRbCruiseHorizontal);
                break;
            case R.id.rb_cruise_vertical:
                if (isSupportCruiseSchedule) {
                    mRgCruiseSelection.clearCheck();
                } else {
                    // Same toggle pattern as the horizontal case, for the vertical path.
                    isPresetCheck = false;
                    isHorizontalCheck = false;
                    if (isVerticalCheck) {
                        mRgCruiseSelection.clearCheck();
                        isVerticalCheck = false;
                        mFosSDKMethod.stopPTZCruise(mCamera.getHandlerNO(), null);
                        return;
                    }
                    isVerticalCheck = true;
                    mCheckedId = R.id.rb_cruise_vertical;
                }
                startPTZCruise(mCruisePaths[1], mRbCruiseVertical);
                break;
            // Preset cruise is refused in order for hotspot devices, for firmware without preset
            // cruise, and for a loaded preset list shorter than two. Each refusal undoes the tap:
            // the scheduled layout clears the group, and the switch layout restores the previous
            // path's button and unchecks presets. It then explains the refusal with a toast or the
            // update dialog.
            case R.id.rb_cruise_presets:
                if (mCamera.isHotSpotDevice()) {
                    if (isSupportCruiseSchedule){
                        mRgCruiseSelection.clearCheck();
                    }else {
                        if (mCheckedId != 0) {
                            mRgCruiseSelection.check(mCheckedId);
                        }
                        mRbCruisePresets.setChecked(false);
                    }
                    ToastUtil.showCenterToast(R.string.hot_spot_not_support_cruise);
                    return;
                }
                if (!CommonUtils.isSupportPresetCruise(mCamera.getProductAllInfo())) {
                    if (isSupportCruiseSchedule){
                        mRgCruiseSelection.clearCheck();
                    }else {
                        if (mCheckedId != 0) {
                            mRgCruiseSelection.check(mCheckedId);
                        }
                        mRbCruisePresets.setChecked(false);
                    }

                    showUpdateTip();
                    return;
                }
                if (mCamera.getPresets() == null || mCamera.getPresets().size() >= 2) {
                } else {
                    if (isSupportCruiseSchedule){
                        mRgCruiseSelection.clearCheck();
                    }else {
                        if (mCheckedId != 0) {
                            mRgCruiseSelection.check(mCheckedId);
                        }
                        mRbCruisePresets.setChecked(false);
                    }

                    ToastUtil.showCenterToast(R.string.preset_cruise_disble_tip);
                    return;
                }
                // Only reached after every check passes; from here on the preset path uses the
                // same start/stop toggle as the other two paths.
                isVerticalCheck = false;
                isHorizontalCheck = false;
                if (isSupportCruiseSchedule) {
                    mRgCruiseSelection.clearCheck();
                } else {

                    if (isPresetCheck) {
                        mRgCruiseSelection.clearCheck();
                        isPresetCheck = false;
                        mFosSDKMethod.stopPTZCruise(mCamera.getHandlerNO(), null);
                        return;
                    }
                    isPresetCheck = true;
                    mCheckedId =R.id.rb_cruise_presets;
                }
                startPTZCruise(mCruisePaths[2], mRbCruisePresets);
                break;
            default:
                break;
        }

    }

    /**
     * Tells the user that the firmware needs an update for preset cruise. The dialog is 320dp
     * wide, e.g. 640 px at density 2.0, and its confirm button only closes it.
     */
    private void showUpdateTip() {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (320 * density);

        final CustomDialog dialog = new CustomDialog.Builder(this)
                .setContentView(R.layout.dialog_update_firmware)
                .setWindowSize(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        dialog.setViewClickListener(R.id.tv_cruise_update_confirm, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Presets are reloaded on every resume so that the preset checks count the current list. Only
     * PTZ devices then fetch either the schedule config or the running cruise, chosen by
     * isSupportCruiseSchedule.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresetPointList();
        if (mCamera != null && CommonUtils.isPtzDevice(mCamera)) {
            if (isSupportCruiseSchedule) {
                GetPTZScheduleCruise();
            } else {
                GetPTZCruise();
            }
        }
    }

    /**
     * Asks the camera to cruise along one of the mCruisePaths names. The result arrives as an int.
     * When result 20 unchecks the button, the flag and mCheckedId set in onClick keep their
     * values.
     */
    private void startPTZCruise(String path, final VariableRadioButton2 mRbCruise) {
        mFosSDKMethod.startPTZCruise(mCamera.getHandlerNO(), path, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object o) {
                int ret;
                ret = (int) o;
                // Result 20, with a button present, shows the smart tracking tip
                // and unchecks the button. Every other case shows the cruising toast.
                if (ret == 20 && mRbCruise != null) {
                    ToastUtil.showToastText(CruiseSettingsActivity.this.getString(R.string.s_smart_tracking_switch_tip));
                    mRbCruise.setChecked(false);
                } else {
                    ToastUtil.showCenterToast(R.string.s_cruising);
                }
            }

            @Override
            public void onError(Object data, int errCode) {
            }
        });
    }


    /**
     * Sends the whole ScheduleCruiseConfig stored on the given camera, so each change to one field
     * also resends the others. Each of the three outcomes calls hideProgress.
     */
    public void setPTZCruiseSchedule(Camera camera) {
        mFosSDKMethod.setPtzCruiseSchedule(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress("");
            }

            @Override
            public void onError(Object o, int i) {
                hideProgress("");
            }
        });
    }


    /**
     * Returns false without a message when there is no camera. A handle other than 2 shows the
     * connect-device toast, and a camera without PTZ cruise support shows the not-supported toast.
     * Only a connected camera that supports cruising passes.
     */
    private boolean validatePtzCruise() {
        if (mCamera == null) {
            return false;
        }
        int handle = mCamera.getcheckHandle();
        if (2 != handle) { // no connected to camera
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return false;
        }

        if (!CommonUtils.isSupportPtzCruise(mCamera)) {
            ToastUtil.showCenterToast(R.string.live_video_no_support);
            return false;
        }
        return true;
    }

    @Override
    public void destroy() {
    }

}
