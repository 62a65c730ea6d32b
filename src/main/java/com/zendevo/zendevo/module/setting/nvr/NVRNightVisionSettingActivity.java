/*
 * Lets the user view and change the night-vision settings of one IPC channel on the NVR taken from
 * the application cache. On each resume, getProductAllInfo checks the channel's device (for LT or
 * HH NVRs), then the NVR and channel ability bits. showNightVisionView then shows one of three
 * panels (infrared only, full color, combined lights), or a no-device tip. The infrared panel
 * reads and writes an LED mode and a three-slot schedule; the schedule is edited through one
 * shared hour/minute popup, kept in the store_* arrays, checked by validateInputData and sent by
 * setNightVisionConfig. The full-color panel reads and writes a light-vision mode bitmask, and
 * every SDK call passes mChannel - 1 while the screen counts channels from 1.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wheel.NumericWheelAdapter;
import wheel.OnWheelChangedListener;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

/**
 * @ClassName: NVRNightVisionSettingActivity
 * @Description: NVR的夜视设置
 */
public class NVRNightVisionSettingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "NVRNightVisionSettingActivity";
    /**
     * Serves as both the request code for the channel picker and the result code expected back.
     * Inside this class this static field hides Activity.RESULT_OK (-1), so the picker has to
     * return 1 for onActivityResult to read the new channel.
     */
    public static int RESULT_OK = 1;
    private NVR mNVR;
    @BindView(R.id.tv_channel)
    TextView tv_channel;
    @BindView(R.id.rb_night_vision_off_all)
    RadioButton rb_night_vision_off_all;
    @BindView(R.id.rb_night_switch_auto)
    RadioButton rb_night_switch_auto;
    @BindView(R.id.rb_night_switch_fullColor)
    RadioButton rb_night_switch_fullColor;
    @BindView(R.id.rb_night_vision_on_fullColor)
    RadioButton rb_night_vision_on_fullColor;
    
    
    @BindView(R.id.rg_night_vision_status_fullColor)
    RadioGroup rg_night_vision_status_fullColor;
    
    /**
     * -1 means no LED-mode radio is chosen yet. Otherwise it holds the id of the radio for the
     * device's current mode, which is checked after each read or write of that mode.
     */
    private int curr_night_vision_check_id = -1;
    /**
     * Index 0..2 is schedule slot 1..3. initInputTimeData fills single entries from the popup, and
     * setInputScheduleTimeUI replaces all four arrays with clones of the device config.
     */
    private int[] store_start_hour = new int[3];
    public int[] store_start_min = new int[3];
    public int[] store_end_hour = new int[3];
    public int[] store_end_min = new int[3];
    /**
     * Counted from 1 for display and for the picker; every SDK call subtracts 1. A result from
     * NVRChannelActivity replaces it.
     */
    private int mChannel = 1;//通道 
    /**
     * Holds the schedule last read from the device. setNightVisionConfig later refills its arrays
     * from store_* before sending it.
     */
    private ScheduleInfraledConfig curr_night_config = new ScheduleInfraledConfig();//NVR夜视设置信息
    /**
     * Snapshot of the last schedule shown. It is written back into the labels and store_* when a
     * schedule write fails.
     */
    private ScheduleInfraledConfig store_night_config = new ScheduleInfraledConfig();//NVR夜视设置信息
    private LayoutInflater mLayoutInflater;
    /**
     * One full-screen, focusable popup holding the hour and minute wheels, shared by all six time
     * fields; curr_pop_position says which field it edits.
     */
    public PopupWindow popWindow;

    private FosNVRMethodImplToNVR fosNVRMethodImplToNVR;

    /**
     * Values run 0..5. Even values are slot starts, odd values are slot ends, and the slot index
     * is value / 2. For example, 3 is the end of slot 2, written to store_end_hour[1] and
     * store_end_min[1].
     */
    private int curr_pop_position = 0;

    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;


    @BindView(R.id.ll_night_red_white_setting)
    View ll_night_red_white_setting;

    @BindView(R.id.ly_white_wight_settings)
    View ly_white_wight_settings;
    @BindView(R.id.ly_ir_led_schedule)
    View ly_ir_led_schedule;

    @BindView(R.id.ll_night_fullColor_setting)
    View ll_night_fullColor_setting;

    @BindView(R.id.ll_night_vision_schedule)
    LinearLayout ll_night_vision_schedule;

    @BindView(R.id.ll_night_red_setting)
    View ll_night_red_setting;

    @BindView(R.id.ll_no_device)
    View ll_no_device;

    @BindView(R.id.tv_no_contact_tip)
    TextView tv_no_contact_tip;
    @BindView(R.id.tv_white_light_settings)
    TextView tv_white_light_settings;

    @BindView(R.id.night_vision_start_time_1)
    TextView night_vision_start_time_1;

    @BindView(R.id.night_vision_end_time_1)
    TextView night_vision_end_time_1;

    @BindView(R.id.night_vision_start_time_2)
    TextView night_vision_start_time_2;

    @BindView(R.id.night_vision_end_time_2)
    TextView night_vision_end_time_2;

    @BindView(R.id.night_vision_start_time_3)
    TextView night_vision_start_time_3;

    @BindView(R.id.night_vision_end_time_3)
    TextView night_vision_end_time_3;

    /**
     * Wheels inside the popup. Their current item indexes are taken as the hour and minute when OK
     * is pressed.
     */
    private WheelView wv_hour, wv_mins;

    /**
     * Set by getNVRChannelProductAllInfo from the channel ability words; showNightVisionView reads
     * this and the two flags below to pick a panel.
     */
    private boolean isSupportIR;
    //是否支持夜视自动切换全彩
    private boolean isSupportAutoFullColorBackNightMode;
    private boolean isSupportWhiteLight;//是否支持白光灯

    /**
     * Root of the popup layout, also passed to showAtLocation as the anchor view.
     */
    public View viewInflater;

    /**
     * Pads one-character numbers with a leading zero: 7 becomes "07" and 12 stays "12". The
     * "HH:mm" text built from it is what trimChar parses back during validation.
     */
    private String AddZero(int itemViewType) {
        String str = String.valueOf(itemViewType);
        if (str.length() == 1) {
            return "0" + itemViewType;
        }
        return str;
    }

    /**
     * Ability words of the NVR itself. getNVRProductAllInfo fetches them once and reuses them for
     * the rest of this activity's life; bit 4 of word 4 decides whether channel abilities are
     * queried.
     */
    long[] mNVRaAbility;

    @Override
    public void create() {
        // The cached NVR can be null. In that case every method here that talks to the SDK returns
        // early.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(R.layout.activity_nvrnight_vision_setting);
        // Binding must come before initControl, because showTvChannel writes the bound tv_channel.
        ButterKnife.bind(this);

        // Added to ActivityStack here and removed again in destroy.
        ActivityStack.activities.add(this);
        fosNVRMethodImplToNVR = new FosNVRMethodImplToNVR();
        initControl();

    }


    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    private void initControl() {
        showTvChannel();

        ((TextView) findViewById(R.id.navigate_title)).
                setText(R.string.menu_night_vision_settings);
        //弹窗选择
        mLayoutInflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The popup layout is inflated once and reused for every time field.
        viewInflater = mLayoutInflater.inflate(R.layout.alert_cycle_schedule, null, true);
        // MATCH_PARENT in both directions with focusable true, so the popup covers the screen and
        // takes input until it is dismissed.
        popWindow = new PopupWindow(viewInflater, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popWindow.setAnimationStyle(R.style.animFade);
        popWindow.setOutsideTouchable(true);
        View popCancel = viewInflater.findViewById(R.id.btn_plan_day_cancel);
        View popOK = viewInflater.findViewById(R.id.btn_plan_day_ok);
        // Cancel and OK both go through this activity's onClick, which reads the wheels only for
        // OK.
        popCancel.setOnClickListener(this);
        popOK.setOnClickListener(this);

        wv_hour = viewInflater.findViewById(R.id.wv_hour);
        // Hours run 0 to 23 and minutes 0 to 59 ("%02d" shows 5 as "05"); neither wheel wraps
        // around.
        wv_hour.setAdapter(new NumericWheelAdapter(0, 23, 1));
        wv_hour.setLabel("");
        wv_hour.setCyclic(false);
        wv_mins = viewInflater.findViewById(R.id.wv_mins);
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
        wv_mins.setLabel("");
        wv_mins.setCyclic(false);
        // On any hour or minute change, a fresh minute adapter with the same 0-59 range is
        // installed.
        wv_hour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }
        });
        wv_mins.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }
        });
    }

    /**
     * 设置时间，初始化数据
     */
    private void initInputTimeData(int start_hour, int start_min) {
        // The label text is built from the same two values that are stored. For example, hour 6
        // and minute 5 give "06:05".
        String showText = AddZero(start_hour) + ":" + AddZero(start_min);
        // Routes the picked time to the field chosen by curr_pop_position; any value outside 0..5
        // changes nothing.
        switch (curr_pop_position) {
            case 0:
                night_vision_start_time_1.setText(showText);
                store_start_hour[0] = start_hour;
                store_start_min[0] = start_min;
                break;
            case 1:
                night_vision_end_time_1.setText(showText);
                store_end_hour[0] = start_hour;
                store_end_min[0] = start_min;
                break;
            case 2:
                night_vision_start_time_2.setText(showText);
                store_start_hour[1] = start_hour;
                store_start_min[1] = start_min;
                break;
            case 3:
                night_vision_end_time_2.setText(showText);
                store_end_hour[1] = start_hour;
                store_end_min[1] = start_min;
                break;
            case 4:
                night_vision_start_time_3.setText(showText);
                store_start_hour[2] = start_hour;
                store_start_min[2] = start_min;
                break;
            case 5:
                night_vision_end_time_3.setText(showText);
                store_end_hour[2] = start_hour;
                store_end_min[2] = start_min;
                break;
            default:
                break;
        }
    }

    /**
     * UI显示
     */
    private void setInputScheduleTimeUI(ScheduleInfraledConfig nightConfig) {

        // Returns with labels and store_* untouched when the config or any of its four arrays is
        // missing.
        if (nightConfig == null || nightConfig.startHour == null || nightConfig.startMin == null || nightConfig.endHour == null || nightConfig.endMin == null) {
            return;
        }

        Logger2.debug("NVRNightVisionSettingActivity", "nightConfig.startHour[0]--------->" + nightConfig.startHour[0]);
        // A first start hour of -1 is treated as "no schedule": nothing is shown and no snapshot
        // is taken.
        if (nightConfig.startHour[0] == -1) {
            return;
        }

        // Reads indexes 0..2 of all four arrays, so each array needs at least three entries.
        night_vision_start_time_1.setText(AddZero(nightConfig.startHour[0]) + ":" + AddZero(nightConfig.startMin[0]));
        night_vision_end_time_1.setText(AddZero(nightConfig.endHour[0]) + ":" + AddZero(nightConfig.endMin[0]));
        night_vision_start_time_2.setText(AddZero(nightConfig.startHour[1]) + ":" + AddZero(nightConfig.startMin[1]));
        night_vision_end_time_2.setText(AddZero(nightConfig.endHour[1]) + ":" + AddZero(nightConfig.endMin[1]));
        night_vision_start_time_3.setText(AddZero(nightConfig.startHour[2]) + ":" + AddZero(nightConfig.startMin[2]));
        night_vision_end_time_3.setText(AddZero(nightConfig.endHour[2]) + ":" + AddZero(nightConfig.endMin[2]));

        // Clones keep popup edits in store_* from writing into the config object they came from.
        // The second set of clones becomes the fallback used after a failed write.
        store_start_hour = nightConfig.startHour.clone();
        store_start_min = nightConfig.startMin.clone();
        store_end_hour = nightConfig.endHour.clone();
        store_end_min = nightConfig.endMin.clone();

        store_night_config.startHour = nightConfig.startHour.clone();
        store_night_config.startMin = nightConfig.startMin.clone();
        store_night_config.endHour = nightConfig.endHour.clone();
        store_night_config.endMin = nightConfig.endMin.clone();
    }


    /**
     * 设置夜视配置
     */
    private void setNightVisionConfig() {
        // Copies the edited store_* arrays into curr_night_config as clones and then sends it. Any
        // missing array aborts with set_fail before anything is sent.
        if (curr_night_config != null) {
            if (store_start_hour == null) {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.set_fail);
                return;
            }
            curr_night_config.startHour = store_start_hour.clone();
            if (store_start_min == null) {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.set_fail);
                return;
            }
            curr_night_config.startMin = store_start_min.clone();
            if (store_end_hour == null) {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.set_fail);
                return;
            }
            curr_night_config.endHour = store_end_hour.clone();
            if (store_end_min == null) {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.set_fail);
                return;
            }
            curr_night_config.endMin = store_end_min.clone();

            // The progress indicator is hidden in setNightVisionSchedule's callbacks, or not at
            // all when mNVR is null and that method returns early.
            showProgress();
            setNightVisionSchedule(curr_night_config);
        } else {
            if (popwindow != null)
                popwindow.showMessage(ly_include, R.string.set_fail);
        }
    }


    /**
     * 将时间转换为整型比较大小
     */
    public Integer trimChar(String hour_min) {
        // Drops the colon and reads the digits as one number: "22:30" gives 2230 and "06:05" gives
        // 605. Because minutes stay below 60, these numbers keep the order of times within one
        // day. Empty text gives 0.
        if (!TextUtils.isEmpty(hour_min)) {
            int i = hour_min.indexOf(":");
            return Integer.parseInt(hour_min.substring(0, i) + hour_min.substring(i + 1, hour_min.length()));
        }
        return 0;
    }

    /**
     * 验证输入参数合法性
     */
    private boolean validateInputData() {
        if (curr_night_config != null) {
            // Validation reads the visible labels, not store_*, so it checks exactly what the user
            // sees.
            int start_1 = trimChar(night_vision_start_time_1.getText().toString());
            int end_1 = trimChar(night_vision_end_time_1.getText().toString());
            int start_2 = trimChar(night_vision_start_time_2.getText().toString());
            int end_2 = trimChar(night_vision_end_time_2.getText().toString());
            int start_3 = trimChar(night_vision_start_time_3.getText().toString());
            int end_3 = trimChar(night_vision_end_time_3.getText().toString());

            // A slot is rejected when its start is not before its end; for example, 22:00-06:00
            // gives 2200 >= 600. A start of 00:00 (0) is never rejected by this check.
            if (start_1 >= end_1 && start_1 > 0) {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_validate_1);
                return false;
            }

            if (start_2 >= end_2 && start_2 > 0) {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_validate_2);
                return false;
            }

            if (start_3 >= end_3 && start_3 > 0) {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_validate_3);
                return false;
            }

            // Two slots overlap when each starts before the other ends. For example, slot 1 at
            // 08:00-12:00 and slot 2 at 11:00-13:00 give 800 < 1300 and 1200 > 1100, so they
            // overlap.
            if ((start_1 < end_2) && (end_1 > start_2)) {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_overlap);
                return false;
            }

            // The same overlap test for slots 2 and 3, then for slots 1 and 3, so all three pairs
            // are checked.
            if ((start_2 < end_3) && (end_2 > start_3)) {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_overlap);
                return false;
            }

            if ((start_1 < end_3) && (end_1 > start_3)) {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.night_vision_setting_time_overlap);
                return false;
            }
        } else {
            if (popwindow != null)
                popwindow.showMessage(ly_include, R.string.set_fail);
            return false;
        }
        return true;
    }


    @Override
    @OnClick
    public void onClick(View v) {
        // Extras map, filled only for the two sub-screens that need the channel.
        Map<String, Object> map = new HashMap<>();

        switch (v.getId()) {
            case R.id.btn_plan_day_ok:
                // Stores the wheel positions into the field picked when the popup was opened.
                initInputTimeData(wv_hour.getCurrentItem(), wv_mins.getCurrentItem());
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                break;
            case R.id.btn_plan_day_cancel:
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                break;
            // The white-light and infrared schedule screens get the current 1-based channel under
            // "currChannel".
            case R.id.ly_white_wight_settings:
                map.put("currChannel", mChannel);
                ActivityNavigator.startActivity(this, NVRWhiteLightScheduleActivity.class, false, map, true);
                break;
            case R.id.ly_ir_led_schedule:
                map.put("currChannel", mChannel);
                ActivityNavigator.startActivity(this, NVRNightVisionScheduleActivity.class, false, map, true);
                break;
            case R.id.ly_channel:
                // Writes mNVR back under the same cache key that create reads, then opens the
                // picker with the current channel.
                ZendevoApplication.getInstance().putCache(
                        "global_current_nvr", mNVR);
                Intent intent = new Intent(this, NVRChannelActivity.class);
                intent.putExtra("channel", mChannel);
                startActivityForResult(intent, RESULT_OK);

                break;
            // Back closes the screen with a slide-out animation and saves nothing.
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_navigate_save:
                // Nothing is sent unless all three slots are ordered and free of overlap.
                if (validateInputData()) {
                    showProgress();
                    setNightVisionConfig();
                }
                break;
            // Each time field sets its popup position and, when stored times exist, moves the
            // wheels to the field's current value before showing the popup.
            case R.id.night_vision_start_1:
                curr_pop_position = 0;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[0]);
                    wv_mins.setCurrentItem(store_start_min[0]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_end_1:
                curr_pop_position = 1;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[0]);
                    wv_mins.setCurrentItem(store_end_min[0]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_start_2:
                curr_pop_position = 2;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[1]);
                    wv_mins.setCurrentItem(store_start_min[1]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_end_2:
                curr_pop_position = 3;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[1]);
                    wv_mins.setCurrentItem(store_end_min[1]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_start_3:
                curr_pop_position = 4;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[2]);
                    wv_mins.setCurrentItem(store_start_min[2]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_end_3:
                curr_pop_position = 5;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[2]);
                    wv_mins.setCurrentItem(store_end_min[2]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;

            // The tapped radio's id is recorded before the request. Only OPEN sends showLedStatus
            // as true.
            case R.id.rb_night_vision_on:
                //开启
                showProgress();
                curr_night_vision_check_id = R.id.rb_night_vision_on;
                setNightVisionMode(EInfraLedMode.OPEN, true);
                break;
            case R.id.rb_night_vision_off:
                //关闭
                showProgress();
                curr_night_vision_check_id = R.id.rb_night_vision_off;
                setNightVisionMode(EInfraLedMode.CLOSE, false);
                break;
            case R.id.rb_night_vision_auto:
                //自动
                showProgress();
                curr_night_vision_check_id = R.id.rb_night_vision_auto;
                setNightVisionMode(EInfraLedMode.AUTO, false);
                break;
            case R.id.rb_night_vision_schedule:
                //排程
                showProgress();
                curr_night_vision_check_id = R.id.rb_night_vision_schedule;
                setNightVisionMode(EInfraLedMode.SCHEDULE, false);
                break;
            // The text, row and radio of each full-color option all send the same value: 0 for all
            // off, 1 for auto, 2 for manual, 4 for always on.
            case R.id.tv_night_vision_off_all:
            case R.id.rl_night_vision_off_all:
            case R.id.rb_night_vision_off_all:
                //全部关闭
                setLightVisionSwitchModeConfig(0);
                break;
            case R.id.tv_night_switch_auto:
            case R.id.rl_night_switch_auto:
            case R.id.rb_night_switch_auto:
                //自动 切换到全彩 模式
                setLightVisionSwitchModeConfig(1);
                break;
            case R.id.tv_night_switch_fullColor:
            case R.id.rl_night_switch_fullColor:
            case R.id.rb_night_switch_fullColor:
                //手动 切换到全彩 模式
                setLightVisionSwitchModeConfig(2);
                break;
            case R.id.tv_night_vision_on_fullColor:
            case R.id.rl_night_vision_on_fullColor:
            case R.id.rb_night_vision_on_fullColor:
                //开启
                setLightVisionSwitchModeConfig(4);
                break;
            default:
                break;
        }
    }

    /**
     * Sends an LED mode for the current channel. On success, the matching radio is checked, and
     * the schedule panel and Save button show only for SCHEDULE.
     */
    private void setNightVisionMode(EInfraLedMode mode, boolean showLedStatus) {
        if (mNVR == null) return;
        // OPEN/CLOSE are sent to the device as manual mode
        EInfraLedMode sdkMode = mode;
        if (EInfraLedMode.OPEN == mode || EInfraLedMode.CLOSE == mode) {
            sdkMode = EInfraLedMode.MANUEL;
        }
        // The enum's ordinal is what goes to the device, so reordering EInfraLedMode changes the
        // values sent. showLedStatus is sent as 1 or 0.
        fosNVRMethodImplToNVR.setNightVisionMode(mNVR, mChannel - 1, sdkMode.ordinal(),
                (showLedStatus == true ? 1 : 0), new SdkCallback() {
                    @Override
                    public void onResult(Object var1) {
                        hideProgress("");
                        // The switch uses the requested mode, not sdkMode, so OPEN and CLOSE still
                        // map to their own radios.
                        switch (mode) {
                            case AUTO:
                                //自动
                                curr_night_vision_check_id = R.id.rb_night_vision_auto;
                                break;
                            case OPEN:
                                //开启
                                curr_night_vision_check_id = R.id.rb_night_vision_on;
                                break;
                            case SCHEDULE:
                                //排程
                                curr_night_vision_check_id = R.id.rb_night_vision_schedule;
                                break;
                            case CLOSE:
                                //关闭
                                curr_night_vision_check_id = R.id.rb_night_vision_off;
                                break;
                            default:
                                break;
                        }
                        ((RadioButton) findViewById(curr_night_vision_check_id)).setChecked(true);
                        if (curr_night_vision_check_id == R.id.rb_night_vision_schedule) {
                            ll_night_vision_schedule.setVisibility(View.VISIBLE);
                            ly_navigate_save.setVisibility(View.VISIBLE);
                        } else {
                            ll_night_vision_schedule.setVisibility(View.GONE);
                            ly_navigate_save.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Object var1, int var2) {
                        // Failures only hide the progress indicator; curr_night_vision_check_id
                        // and the radios are not restored here.
                        hideProgress("");
                    }

                    @Override
                    public void onLoginError(Object var1, int var2) {
                        hideProgress("");
                    }
                });

    }

    private void setNightVisionSchedule(ScheduleInfraledConfig nightConfig) {
        if (mNVR == null) return;
        // The config is stored on mNVR before the SDK call, which is given only mNVR and the
        // channel index.
        mNVR.setScheduleInfraledConfig(nightConfig);
        fosNVRMethodImplToNVR.setNightVisionSchedule(
                mNVR, mChannel - 1, new SdkCallback() {
                    @Override
                    public void onResult(Object var1) {

                        // On success the message is shown, the labels are redrawn from the config
                        // just sent, and the screen closes.
                        hideProgress(0);
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.sd_playback_set_sdcard_succ_title);
                        }

                        if (curr_night_config != null) {
                            setInputScheduleTimeUI(curr_night_config);
                            finish();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        }
                    }

                    @Override
                    public void onError(Object var1, int var2) {
                        // On failure the labels and store_* are rolled back to the last loaded
                        // snapshot.
                        hideProgress(0);
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.set_fail);
                        }

                        if (store_night_config != null) {
                            setInputScheduleTimeUI(store_night_config);
                        }
                    }

                    @Override
                    public void onLoginError(Object var1, int var2) {
                        hideProgress(0);
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.set_fail);
                        }
                        if (store_night_config != null) {
                            setInputScheduleTimeUI(store_night_config);
                        }
                    }
                });
    }

    /**
     * 获取夜视信息
     */
    private void getNightVisionMode() {
        if (mNVR == null) return;
        fosNVRMethodImplToNVR.getNightVisionMode(mNVR, mChannel - 1, new SdkCallback() {
            @Override
            public void onResult(Object var1) {
                Logger2.debug("", "getNightVisionMode data:"+ var1.toString());
                String data = var1.toString();
                // Both values default to 0, so an empty or unparsable reply selects the auto
                // radio.
                int mode = 0;
                int onoff = 0;
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject mJsObj = new JSONObject(data);
                        if (!mJsObj.isNull("mode")) {
                            mode = mJsObj.getInt("mode");
                        }
                        if (!mJsObj.isNull("onoff")) {
                            onoff = mJsObj.getInt("onoff");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // 0 is auto; 1 is manual, where onoff 0 means off and 1 means on; 2 is schedule.
                // Any other mode or onoff value leaves the previous radio id in place.
                switch (mode) {
                    case 0:
                        //自动
                        curr_night_vision_check_id = R.id.rb_night_vision_auto;
                        break;
                    case 1:
                        //手动--0关闭--1开启
                        if(onoff == 0) {
                            curr_night_vision_check_id = R.id.rb_night_vision_off;
                        }else{
                            if(onoff == 1){
                                curr_night_vision_check_id = R.id.rb_night_vision_on;
                            }
                        }
                        break;
                    case 2:
                        //排程
                        curr_night_vision_check_id = R.id.rb_night_vision_schedule;
                        break;
                }
                // With no id recorded yet, no radio is checked, but the panel visibility below
                // still runs.
                if (curr_night_vision_check_id != -1)
                    ((RadioButton) findViewById(curr_night_vision_check_id)).setChecked(true);
                if (curr_night_vision_check_id == R.id.rb_night_vision_schedule) {
                    ll_night_vision_schedule.setVisibility(View.VISIBLE);
                    ly_navigate_save.setVisibility(View.VISIBLE);
                } else {
                    ll_night_vision_schedule.setVisibility(View.GONE);
                    ly_navigate_save.setVisibility(View.GONE);
                }
            }

            // Read failures are ignored, and the panel keeps whatever it showed before.
            @Override
            public void onError(Object var1, int var2) {
            }

            @Override
            public void onLoginError(Object var1, int var2) {
            }
        });
    }

    private void getNightVisionSchedule() {
        if (mNVR == null) return;
        // A fresh config is installed on mNVR before the request, and the result is read back from
        // mNVR in onResult.
        ScheduleInfraledConfig scheduleInfraledConfig = new ScheduleInfraledConfig();
        mNVR.setScheduleInfraledConfig(scheduleInfraledConfig);
        fosNVRMethodImplToNVR.getNightVisionSchedule(
                mNVR, mChannel - 1, new SdkCallback() {
                    @Override
                    public void onResult(Object var1) {
                        curr_night_config = mNVR.getScheduleInfraledConfig();
                        if (curr_night_config != null) {
                            setInputScheduleTimeUI(curr_night_config);
                        }
                        Logger2.debug("", "getNightVisionSchedule:" + new Gson().toJson(mNVR.getScheduleInfraledConfig()));
                    }

                    @Override
                    public void onError(Object var1, int var2) {
                        // On failure the last config held is shown again; setInputScheduleTimeUI
                        // ignores it if its arrays are missing.
                        setInputScheduleTimeUI(curr_night_config);
                    }

                    @Override
                    public void onLoginError(Object var1, int var2) {
                        setInputScheduleTimeUI(curr_night_config);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug(TAG, "onActivityResult resultCode:" + resultCode);
        // The schedule panel is hidden on any return from a child screen. onResume runs after this
        // and reloads the panels.
        if (null != ll_night_vision_schedule) {
            ll_night_vision_schedule.setVisibility(View.GONE);
        }

        if (resultCode == RESULT_OK) {
            // The returned channel defaults to 1 when the extra is absent.
            mChannel = data.getIntExtra("channel", 1);
            showTvChannel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the picker or a sub-screen reloads the panels
        // for the current channel.
        getProductAllInfo();

    }

    /**
     * Builds the channel label. For example, channel 3 with a device named "Door" gives the
     * channel string followed by " 03(Door)"; with no name it is just " 03".
     */
    private void showTvChannel() {
        String deviceName = "";
        if (null != mNVR) {
            for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
                NVRIPCInfo nvripcInfo = mNVR.getNvripcInfos().get(i);
                // IPC infos count channels from 0, hence the + 1 to match mChannel.
                if (nvripcInfo.channel + 1 == mChannel) {
                    deviceName = nvripcInfo.getDeviceName();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(deviceName)) {
            tv_channel.setText(getString(R.string.sd_playback_nvr_channel) + " " + String.format("%02d", mChannel));
        } else {
            tv_channel.setText(getString(R.string.sd_playback_nvr_channel) + " " + String.format("%02d", mChannel) + "(" + deviceName + ")");
        }
    }

    private void getIpcDeviceInfo() {
        if (null == mNVR) return;
        // Asks the SDK to refresh the IPC infos held by mNVR; no callback is registered here.
        fosNVRMethodImplToNVR.refreshIpcInfos(mNVR);
    }

    /**
     * 获取NVR的IPC列表信息
     */
    public void getIPCListInfo() {
        if (mNVR == null) return;

        fosNVRMethodImplToNVR.getIpcList(mNVR, new SdkCallback() {
            @Override
            public void onResult(Object arg0) {
                try {
                    // Finds the stored info for the current channel, the one whose uid may be
                    // updated below.
                    NVRIPCInfo nvripcInfo = null;
                    for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
                        NVRIPCInfo nvripcInfo1 = mNVR.getNvripcInfos().get(i);
                        if (nvripcInfo1.channel == mChannel - 1) {
                            nvripcInfo = nvripcInfo1;
                            break;
                        }
                    }
                    JSONObject mJsObj = (JSONObject) arg0;
                    Logger2.debug("", "getIPCListInfo nSDKReturnSucc:" + mJsObj.toString());
                    if (!mJsObj.isNull("IpcListInfo")) {
                        JSONArray mIPCListInfo = mJsObj.getJSONArray("IpcListInfo");
                        for (int i = 0; i < mIPCListInfo.length(); i++) {
                            JSONObject mJsItem = mIPCListInfo.getJSONObject(i);
                            NVRIPCInfo mInfo = new NVRIPCInfo();
                            mInfo.channel = mJsItem.getInt("channel");
                            mInfo.ip = mJsItem.getString("ip");
                            mInfo.appVer = mJsItem.getString("appVer");
                            mInfo.sysVer = mJsItem.getString("sysVer");
                            mInfo.macAddr = mJsItem.getString("macAddr");
                            mInfo.uid = mJsItem.getString("uid");
                            // Entries with an empty MAC or "unknow" are skipped entirely.
                            if (TextUtils.isEmpty(mInfo.macAddr) == false
                                    && "unknow".equals(mInfo.macAddr) == false) {
                                String devname = mJsItem.getString("devName");
                                // Device names that pass the base64 check are decoded before being
                                // stored.
                                if (TextUtils.isEmpty(devname) == false
                                        && CommonUtils.isBase64(devname) == true) {
                                    devname = new String(Base64
                                            .decode(devname,
                                                    Base64.DEFAULT));
                                }
                                mInfo.setDeviceName(devname);
                                mInfo.isOnline = mJsItem.getInt("isOnLine");
                                // The uid is copied only when both the MAC and the channel match
                                // the current channel's stored info.
                                if (mInfo.macAddr.equals(nvripcInfo.macAddr) && mInfo.channel == nvripcInfo.channel) {
                                    nvripcInfo.uid = mInfo.uid;
                                }
                            }
                        }
                    }

                    // On success and on both failure callbacks, the flow continues with
                    // getProductAllInfo.
                    getProductAllInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object arg0, int arg1) {
                getProductAllInfo();
            }

            @Override
            public void onLoginError(Object arg0, int arg1) {
                getProductAllInfo();
            }
        });

    }

    /**
     * 获取所有产品信息
     */
    private void getProductAllInfo() {
        if (null == mNVR) return;
        showProgress();

        // Only LT and HH NVRs get channel checks; for any other NVR the progress indicator is
        // simply hidden.
        if (mNVR.isLTNVR() || mNVR.isHHNVR()) {
            NVRIPCInfo select_nvr_ipc_info = null;
            for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
                NVRIPCInfo nvripcInfo = mNVR.getNvripcInfos().get(i);
                if (nvripcInfo.channel == mChannel - 1) {
                    select_nvr_ipc_info = nvripcInfo;
                    break;
                }
            }

            // A channel with no info, or an info with an empty MAC, shows the no-device tip.
            if (null == select_nvr_ipc_info || TextUtils.isEmpty(select_nvr_ipc_info.macAddr)) {
                showChannelNoDevice(R.string.add_task_no_device);
                hideProgress("");
                return;
            }
            // Only devType 1 goes on to the ability checks; any other type shows the not-supported
            // tip.
            if (select_nvr_ipc_info.devType == 1) {
                if (!TextUtils.isEmpty(select_nvr_ipc_info.uid)) {
                    // The white-light row is labelled floodlight or spotlight according to the
                    // channel's uid.
                    if (CommonUtils.isFloodlightUid(select_nvr_ipc_info.uid)) {
                        tv_white_light_settings.setText(getText(R.string.device_light_floodlight));
                    } else {
                        tv_white_light_settings.setText(getText(R.string.device_light_spotlight));
                    }
                }
                getNVRProductAllInfo();
            } else {
                hideProgress("");
                showChannelNoDevice(R.string.live_video_no_support);
            }

        } else {
            hideProgress("");
        }
    }

    private void getNVRProductAllInfo() {
        if (null == mNVR) return;
        // Uses the cached NVR abilities when present and fetches them otherwise. The same bit test
        // then runs in both paths.
        if (null != mNVRaAbility) {
            // getAbility reverses the binary string, so charAt(4) is bit 4. For example, word 4 =
            // 16 (binary 10000) passes.
            if (getAbility(mNVRaAbility[4]).charAt(4) == '1') {
                // 26187 is passed through as the command type of the channel query.
                getNVRChannelProductAllInfo(26187);
            } else {
                hideProgress("");
                showChannelNoDevice(R.string.live_video_no_support);
            }
        } else {
            new FosNVRMethodImplToNVR().getDeviceAbility(mNVR.getSDKHandler(), new SdkCallback() {
                @Override
                public void onResult(Object arg0) {
                    try {
                        JSONObject mJsObj = new JSONObject(arg0.toString());
                        // Only ret 0 is accepted. Any other value hides the progress indicator
                        // without showing a tip.
                        if (0 == mJsObj.getInt("ret")) {
                            if (!mJsObj.isNull("ability")) {
                                JSONArray mJsArr = mJsObj.getJSONArray("ability");
                                // The array is sized from the reply and kept for later resumes.
                                mNVRaAbility = new long[mJsArr.length()];
                                for (int i = 0; i < mJsArr.length(); i++) {
                                    mNVRaAbility[i] = mJsArr.getLong(i);

                                }
                                if (getAbility(mNVRaAbility[4]).charAt(4) == '1') {
                                    getNVRChannelProductAllInfo(26187);
                                } else {
                                    hideProgress("");
                                    showChannelNoDevice(R.string.live_video_no_support);
                                }

                            }
                        } else {
                            hideProgress("");
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        hideProgress("");
                    }
                }

                @Override
                public void onError(Object arg0, int arg1) {
                    hideProgress("");
                }

                @Override
                public void onLoginError(Object arg0, int arg1) {
                    hideProgress("");
                }
            });
        }
    }

    private void getNVRChannelProductAllInfo(final int type) {
        if (null == mNVR) return;
        FosNVRMethodImplToNVR nvrMethodImplToNVR = new FosNVRMethodImplToNVR();
        nvrMethodImplToNVR.sendChannelCommand(mNVR.getSDKHandler(), mChannel - 1,
                type, new SdkCallback() {
                    @Override
                    public void onResult(Object var1) {
                        try {
                            JSONObject jsObj = new JSONObject(var1.toString());
                            if (0 == jsObj.getInt("ret")) {
                                if (!jsObj.isNull("ability")) {
                                    JSONArray mJsArr = jsObj.getJSONArray("ability");
                                    long[] mDevAbility = new long[mJsArr.length()];
                                    for (int i = 0; i < mJsArr.length(); i++) {
                                        mDevAbility[i] = mJsArr.getLong(i);
                                    }

                                    // Bit 27 of word 1 gates infrared support. When it is set,
                                    // support is then cleared if bit 16 of word 0 is set.
                                    boolean bo = getAbility(mDevAbility[1]).charAt(27) == '1' ? true : false;

                                    if (bo) {
                                        isSupportIR = getAbility(mDevAbility[0]).charAt(16) == '1' ? false : true;
                                    } else {
                                        isSupportIR = bo;
                                    }

                                    // White light comes from bit 28 of word 1, and auto switch to
                                    // full color from bit 8 of word 3.
                                    isSupportWhiteLight = getAbility(mDevAbility[1]).charAt(28) == '1' ? true : false;

                                    isSupportAutoFullColorBackNightMode = getAbility(mDevAbility[3]).charAt(8) == '1' ? true : false;
                                    // Panel choice runs only after all three flags are set from
                                    // this reply.
                                    showNightVisionView();
                                }
                            } else {
                                hideProgress("");
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            hideProgress("");
                        }
                    }

                    @Override
                    public void onError(Object var1, int var2) {
                        hideProgress("");
                    }

                    @Override
                    public void onLoginError(Object var1, int var2) {
                        hideProgress("");
                    }
                });

    }

    public void showNightVisionView() {
        // The Save button starts hidden; getNightVisionMode shows it only when the mode is
        // schedule.
        hideProgress("");
        if (isSupportIR) {
            if (null != ll_no_device) {
                ll_no_device.setVisibility(View.GONE);
            }
            if (null != ly_navigate_save) {
                ly_navigate_save.setVisibility(View.GONE);
            }

            // The panel is chosen in priority order. With neither flag set, the infrared-only
            // panel loads both the LED mode and the schedule. The auto full-color flag wins over
            // white light when both are set. White light alone shows the combined panel, with no
            // read started here.
            if (isSupportAutoFullColorBackNightMode == false && isSupportWhiteLight == false) {
                //红外灯单灯设置
                Logger2.debug("", "showNightVisionView 红外灯设置....");
                ll_night_red_setting.setVisibility(View.VISIBLE);
                ll_night_fullColor_setting.setVisibility(View.GONE);
                ll_night_red_white_setting.setVisibility(View.GONE);
                getNightVisionMode();
                getNightVisionSchedule();
            } else if (isSupportAutoFullColorBackNightMode == true) {
                //红外全彩设置
                Logger2.debug("", "showNightVisionView 红外全彩设置....");
                ll_night_fullColor_setting.setVisibility(View.VISIBLE);
                ll_night_red_setting.setVisibility(View.GONE);
                ll_night_red_white_setting.setVisibility(View.GONE);
                getLightVisionSwitchModeConfig();
            } else if (isSupportWhiteLight == true) {
                //灯光综合设置
                Logger2.debug("", "showNightVisionView 灯光综合设置....");
                ll_night_red_white_setting.setVisibility(View.VISIBLE);
                ll_night_fullColor_setting.setVisibility(View.GONE);
                ll_night_red_setting.setVisibility(View.GONE);
            }
        } else {
            showChannelNoDevice(R.string.live_video_no_support);
        }
    }


    /*
     * 获取夜视切换模式配置
     * */
    private void getLightVisionSwitchModeConfig() {
        if (mNVR == null) return;
        fosNVRMethodImplToNVR.getLightVisionSwitchMode(mNVR, mChannel - 1, new SdkCallback() {
            @Override
            public void onResult(Object responseObject) {
                Logger2.debug("", "getLightVisionSwitchModeConfig onSDKReturnSucc data:" + new Gson().toJson(responseObject));
                try {
                    JSONObject jsObj = new JSONObject(responseObject.toString());
                    if (!jsObj.isNull("lightVisionMode")) {
                        // 0 checks the all-off radio. Otherwise each of bits 0, 1 and 2 drives one
                        // radio. For example, 5 (binary 101) checks auto and always-on full color
                        // and unchecks manual.
                        if (jsObj.getInt("lightVisionMode") == 0) {
                            rb_night_vision_off_all.setChecked(true);
                        } else {
                            int autoFlag = CommonUtils.getBit(jsObj.getInt("lightVisionMode"), 0);
                            int fullColorFlag = CommonUtils.getBit(jsObj.getInt("lightVisionMode"), 1);
                            int OnFullColorFlag = CommonUtils.getBit(jsObj.getInt("lightVisionMode"), 2);
                             rb_night_switch_auto.setChecked(autoFlag == 1);
                            rb_night_switch_fullColor.setChecked(fullColorFlag == 1);
                            rb_night_vision_on_fullColor.setChecked(OnFullColorFlag == 1);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Read failures are ignored, and the radios keep their previous state.
            @Override
            public void onLoginError(Object responseObject, int errCode) {
            }

            @Override
            public void onError(Object responseObject, int errCode) {
            }
        });
    }

    /**
     * The mode values match the bits read back: 1 sets bit 0 (auto), 2 sets bit 1 (manual full
     * color), 4 sets bit 2 (always on), and 0 means all off. The radios are updated before the
     * request.
     */
    public void setLightVisionSwitchModeConfig(int mode) {
        if (mNVR == null) return;
        showProgress();
        switch (mode) {
            case 0:
                //全部关闭
                rb_night_vision_off_all.setChecked(true);
                 rb_night_switch_auto.setChecked(false);
                 rb_night_switch_fullColor.setChecked(false);
                 rb_night_vision_on_fullColor.setChecked(false);

                 break;
            case 1:
                //自动 切换到全彩 模式
                rb_night_switch_auto.setChecked(true);
                 rb_night_switch_fullColor.setChecked(false);
                 rb_night_vision_on_fullColor.setChecked(false);
                 rb_night_vision_off_all.setChecked(false);

                 break;
            case 2:
                //手动 切换到全彩 模式
                 rb_night_switch_fullColor.setChecked(true);
                 rb_night_switch_auto.setChecked(false);
                 rb_night_vision_on_fullColor.setChecked(false);
                 rb_night_vision_off_all.setChecked(false);
                 break;
            case 4:
                //开启彩色夜视
                  rb_night_vision_on_fullColor.setChecked(true);
                 rb_night_switch_auto.setChecked(false);
                 rb_night_switch_fullColor.setChecked(false);
                 rb_night_vision_off_all.setChecked(false);
                 break;
            default:
                break;
        }
        // The same mode value goes to the device for channel mChannel - 1.
        fosNVRMethodImplToNVR.setLightVisionSwitchMode(mNVR, mChannel - 1, mode, new SdkCallback() {
            @Override
            public void onResult(Object responseObject) {
                hideProgress("");
                // On success the radios are set again from the reply's lightVisionMode, using the
                // same bit rules as the read.
                try {
                    JSONObject jsObj = new JSONObject(responseObject.toString());
                    if (!jsObj.isNull("lightVisionMode")) {

                        if (jsObj.getInt("lightVisionMode") == 0) {
                            rb_night_vision_off_all.setChecked(true);
                        } else {
                            int autoFlag = CommonUtils.getBit(jsObj.getInt("lightVisionMode"), 0);
                            int fullColorFlag = CommonUtils.getBit(jsObj.getInt("lightVisionMode"), 1);
                            int OnFullColorFlag = CommonUtils.getBit(jsObj.getInt("lightVisionMode"), 2);
                             rb_night_switch_auto.setChecked(autoFlag == 1);
                            rb_night_switch_fullColor.setChecked(fullColorFlag == 1);
                            rb_night_vision_on_fullColor.setChecked(OnFullColorFlag == 1);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures only hide the progress indicator, and the radios keep the selection made
            // before the request.
            @Override
            public void onLoginError(Object responseObject, int errCode) {
                hideProgress("");
            }

            @Override
            public void onError(Object responseObject, int errCode) {
                hideProgress("");
            }
        });

    }

    /**
     * Shows the tip text passed in and hides all three panels and the Save button.
     */
    private void showChannelNoDevice(int redId) {
        ll_no_device.setVisibility(View.VISIBLE);
        tv_no_contact_tip.setText(redId);
        ll_night_red_white_setting.setVisibility(View.GONE);
        ll_night_fullColor_setting.setVisibility(View.GONE);
        ll_night_red_setting.setVisibility(View.GONE);

        if (null != ly_navigate_save) {
            ly_navigate_save.setVisibility(View.GONE);
        }
    }

    // Binary string of the ability value, zero-padded and reversed so that index i is bit i
    private StringBuilder getAbility(long ability) {
        StringBuilder str3ab = new StringBuilder(Long.toBinaryString(ability));
        // Pads only strings shorter than 32 characters, and pads them to 33. For example, 5 gives
        // "101", 30 zeros are prepended, and after reversal index 0 is '1', index 1 is '0' and
        // index 2 is '1'.
        if (str3ab.length() < 32) {
            int i = 33 - str3ab.length();
            for (int j = 0; j < i; j++) {
                str3ab.insert(0, "0");
            }
        }
        String da = str3ab.toString();
        char[] c = da.toCharArray();
        // Swaps characters from both ends toward the middle, so the last binary digit (bit 0) ends
        // up at index 0.
        for (int i = 0; i < da.length() / 2; i++) {
            char temp = c[i];
            c[i] = c[da.length() - i - 1];
            c[da.length() - i - 1] = temp;
        }


        StringBuilder str = new StringBuilder(String.valueOf(c));


        return str;
    }
}
