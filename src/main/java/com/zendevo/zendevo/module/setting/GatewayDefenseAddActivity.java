/*
 * Edits one scheduled arming entry, made of a time of day, the days it repeats and the gateway
 * mode, then sends it to the gateway. initControl binds the views, reads the gateway from the
 * application cache and an optional existing entry from the intent. It sets up an hour wheel of 0
 * to 23 and a minute wheel of 0 to 59, and restores the existing entry if there is one. Repeat
 * days and mode are picked on child screens started for a result. onActivityResult tells the two
 * apart by result code and updates mRepeats or mMode. Save builds one request from the wheels, the
 * repeat list, the entry id and the mode; success closes the screen and failure shows a message.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wheel.NumericWheelAdapter;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.GwArmingTimeInfo;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;

import request.SetGwDefenseSettingRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class GatewayDefenseAddActivity extends BaseActivity implements View.OnClickListener {
    public static final String TIME_FORMAT = "00";
    /**
     * Both child screens are started with this one request code, so their results are told apart
     * by result code instead.
     */
    public static final int REQUEST_CODE = 1000;

    // 数据部分
    private Gateway mGateway;
    /**
     * Null when adding a new entry; then id 0 is sent.
     */
    private GwArmingTimeInfo mArmingTimeInfo;
    /**
     * Day numbers stored as Integers that index mShortWeek. It stays null until an entry is
     * restored or the repeat screen returns, and a null list is sent as an empty string.
     */
    private ArrayList mRepeats; // 保存重复的日期
    /**
     * Index into mModeArr: 0 is disarmed, 1 is armed and 2 is home mode. A new entry starts armed.
     */
    private int mMode = 1; // 保存模式
    private String[] mShortWeek;
    private String[] mModeArr;

    // UI部分
    @BindView(R.id.wv_hour)
    WheelView mWvHour;
    @BindView(R.id.wv_minute)
    WheelView mWvMinute;
    @BindView(R.id.tv_gw_arming_time_repeat)
    TextView tv_gw_arming_time_repeat;
    @BindView(R.id.tv_gw_arming_time_host_mode)
    TextView tv_gw_arming_time_host_mode;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.ly_navigate_rightsave)
    RelativeLayout ly_navigate_rightsave;

    private String SET_DEFENSE_SETTING_TAG = "SetDefenseSettingTag";

    private void initControl() {
        ButterKnife.bind(this);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        mNavigateTitle.setText(R.string.gateway_arming_add_time);
        mShortWeek = getResources().getStringArray(R.array.short_week);
        if (getIntent() != null) {
            mArmingTimeInfo = (GwArmingTimeInfo) getIntent().getSerializableExtra("extra_arming_time_info");
        }
        // The order of this array matters, since a mode value is used directly as an index into
        // it.
        mModeArr = new String[]{getString(R.string.gateway_arm_status_disarming_low_case), getString(R.string.gateway_arm_status_arming_low_case), getString(R.string.gateway_arm_status_home_mode_low_case)};
        // 初始化时间控件
        mWvHour.setAdapter(new NumericWheelAdapter(0, 23, 1, "%02d") {
            @Override
            public int getMaximumLength() {
                return 2;
            }
        });
        // The code treats a wheel's item index as the hour or minute value itself, both when it
        // restores an entry and when it saves one.
        mWvHour.setLabel("");
        mWvHour.setCyclic(false);
        mWvMinute.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d") {
            @Override
            public int getMaximumLength() {
                return 2;
            }
        });
        mWvMinute.setLabel("");
        mWvMinute.setCyclic(false);
        // Existing values are applied only when editing, and only after both wheels have their
        // adapters.
        if (mArmingTimeInfo != null) {
            restoreArmingInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void restoreArmingInfo() {
        // runTime has the form "HH:MM". For example, "07:05" puts the hour wheel on item 7 and the
        // minute wheel on item 5.
        if (!TextUtils.isEmpty(mArmingTimeInfo.getRunTime())) {
            String[] arr = mArmingTimeInfo.getRunTime().split(":");
            mWvHour.setCurrentItem(Integer.parseInt(arr[0]));
            mWvMinute.setCurrentItem(Integer.parseInt(arr[1]));
        }
        // dupTime is a comma list of day numbers. Java's split drops the trailing empty piece, so
        // "1,3," gives ["1","3"], which shows those two short day names separated by spaces.
        if (!TextUtils.isEmpty(mArmingTimeInfo.getDupTime())) {
            StringBuffer stringBuffer = new StringBuffer();
            String[] arr = mArmingTimeInfo.getDupTime().split(",");
            for (int i = 0; i < arr.length; i++) {
                stringBuffer.append(mShortWeek[Integer.parseInt(arr[i])]);
                stringBuffer.append(" ");
            }
            tv_gw_arming_time_repeat.setText(stringBuffer.toString());
        }
        // A negative mode leaves the label blank. mMode is still copied below, so that negative
        // value is what gets sent unless the mode screen changes it.
        if (mArmingTimeInfo.getGwModel() >= 0) {
            tv_gw_arming_time_host_mode.setText(mModeArr[mArmingTimeInfo.getGwModel()]);
        }
        mMode = mArmingTimeInfo.getGwModel();
        // Parsing the same string again means that reopening the repeat screen starts from the
        // stored days.
        mRepeats = getRepeatList(mArmingTimeInfo.getDupTime());
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_gateway_defense_add);
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {}

    @Override
    @OnClick
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_navigate_rightsave:
                performSetting();
                break;
            case R.id.ll_gw_arming_time_repeat:
                intent = new Intent(this, GatewayDefenseRepeatActivity.class);
                // mRepeats can still be null here when adding a new entry that has no repeat
                // chosen yet.
                intent.putExtra("extra_arming_repeat", mRepeats);
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.ll_gw_arming_time_host_mode:
                intent = new Intent(this, GatewayDefenseModeActivity.class);
                intent.putExtra("extra_arming_mode", mMode);
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            default:
                break;
        }
    }


    private void performSetting() {
        showProgress();
        // A new entry is sent with id 0. When editing, the stored id is sent so the entry is
        // replaced.
        int anId = 0;
        if (mArmingTimeInfo != null) {
            anId = mArmingTimeInfo.getId();
        }
        // For example, hour item 7, minute item 5 and repeats [1,3] send "07:05" and "1,3,".
        SetGwDefenseSettingRequest request = new SetGwDefenseSettingRequest(mGateway.getIvid(), getRunTime(mWvHour.getCurrentItem(), mWvMinute.getCurrentItem()),
                getDumTime(mRepeats), anId, mMode);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                hideProgress("");
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String msg) {
                hideProgress("");
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
        }, request).build(), SET_DEFENSE_SETTING_TAG);
    }

    // 用于格式化开始时间
    private String getRunTime(int hour, int min) {
        return String.format("%02d:%02d", hour, min);
    }

    // 用于得到重复的日期
    private String getDumTime(ArrayList repeat) {
        // A null list and an empty list both produce "".
        if (repeat == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        // Every day gets a trailing comma, so [0,6] becomes "0,6,", a form that
        // restoreArmingInfo's split reads back.
        for (int i = 0; i < repeat.size(); i++) {
            buffer.append(repeat.get(i));
            buffer.append(",");
        }
        return buffer.toString();
    }

    private ArrayList getRepeatList(String repeatStr) {
        ArrayList repeatArr = new ArrayList();
        // A null or empty string gives an empty list; any piece that is not a number makes
        // parseInt throw.
        if (!TextUtils.isEmpty(repeatStr)) {
            String[] arr = repeatStr.split(",");
            for (int i = 0; i < arr.length; i++) {
                repeatArr.add(Integer.parseInt(arr[i]));
            }
        }
        return repeatArr;
    }

    // 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 comes back from the repeat screen and 1002 from the mode screen, each with data
        // carrying its extra. Any other result code leaves the current choices unchanged.
        if (resultCode == 1001) {
            mRepeats = (ArrayList) data.getSerializableExtra("extra_arming_repeat");
            tv_gw_arming_time_repeat.setText(getRepeatWeekStr(mRepeats));
        } else if (resultCode == 1002) {
            // A missing extra gives -1, which makes getModeStr return a blank label.
            mMode = data.getIntExtra("extra_arming_mode", -1);
            tv_gw_arming_time_host_mode.setText(getModeStr(mMode));
        }
    }

    //重复
    private String getRepeatWeekStr(ArrayList<Integer> repeatList) {
        // An empty list shows the once text. Unlike in restoreArmingInfo, day names are joined
        // here with no separator.
        if(repeatList.size() == 0){
            return getString(R.string.s_once);
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < repeatList.size(); i++) {
            stringBuffer.append(mShortWeek[repeatList.get(i)]);
        }
        return stringBuffer.toString();
    }

    //模式
    private String getModeStr(int index) {
        // A negative index, such as the -1 default for a missing extra, gives an empty label.
        if (index >= 0) {
            return mModeArr[index];
        }
        return "";
    }

}
