/*
 * Lets the user edit the start and end time of day of a rule and returns both to the caller. The
 * initial values come from intent extras, defaulting to 00:00 and 23:59, and are shown as HH:MM in
 * two text views. Tapping either row records which time is being edited and sets an hour wheel
 * (0–23) and a minute wheel (0–59) to the stored values. It then shows a full-screen popup, whose
 * OK button copies the wheel positions back into the stored fields and the text. Save checks that
 * start is before end, then returns the four values with result code 4.
 */
package com.zendevo.zendevo.module.iot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wheel.NumericWheelAdapter;
import wheel.OnWheelChangedListener;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.ivyiot.IvySmart.R;

/**
 * 生效时间段
 */

public class IOTRuleEffectivePeriodActivity extends BaseActivity implements View.OnClickListener {

        private final String TAG = IOTRuleEffectivePeriodActivity.class.getSimpleName();

        private WheelView wv_hour;
        private WheelView wv_mins;

        /**
         * These hold the last confirmed times. Save returns them; it does not read the wheels.
         */
        private int store_start_hour = 0;
        public int store_start_min = 0;
        public int store_end_hour = 23;
        public int store_end_min = 59;
        /**
         * 0 means the popup edits the start time and 1 means the end time. It is set before the
         * popup opens, so that OK updates the matching pair of fields.
         */
        private int curr_pop_position = 0;
        private LayoutInflater mLayoutInflater;

        public View viewInflater;

        public PopupWindow popWindow;

        /**
         * The caller must check for result code 4 to read the four time extras.
         */
        private static final int RESULT_EFFECTIVE_PERIOD = 4;//添加有效时间段成功

        @BindView(R.id.effective_period_start_time)
        TextView effective_period_start_time;

        @BindView(R.id.effective_period_end_time)
        TextView effective_period_end_time;

        @BindView(R.id.ly_navigate_save)
        View ly_navigate_save;

        @Override
        public void create() {
                setContentView(R.layout.iot_rule_effective_period_view);

                ButterKnife.bind(this);
                initControl();
        }

        @Override
        public void destroy() {

        }

        @Override
        protected void onResume() {
                super.onResume();
        }

        /**
         * Pads one-digit values to two characters, so 7 becomes "07" while 12 stays "12". It
         * builds both halves of the HH:MM text.
         */
        private String AddZero(int mTime){
                String timeStr = String.valueOf(mTime);
                if(timeStr.length() ==1){
                        timeStr = "0" +mTime;
                }
                return timeStr;
        }

        private void initControl() {

                TextView title = (TextView) findViewById(R.id.navigate_title);

                title.setText(getResources().getString(R.string.iot_rule_manage_effective_period));

                ly_navigate_save.setVisibility(View.VISIBLE);

                mLayoutInflater   = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                viewInflater        = mLayoutInflater.inflate(R.layout.alert_cycle_schedule, null, true);
                // The popup is focusable and fills the screen. Its cancel and OK buttons are given
                // this activity as their click listener. That is why onClick also handles the
                // btn_plan_day ids, which the @OnClick list does not include.
                popWindow = new PopupWindow(viewInflater, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, true);
                // 设置井喷窗口弹出动画
                popWindow.setAnimationStyle(R.style.animFade);
                popWindow.setOutsideTouchable(true);

                // 设置取消事件
                (viewInflater.findViewById(R.id.btn_plan_day_cancel)).setOnClickListener(this);
                // 设置确定事件
                (viewInflater.findViewById(R.id.btn_plan_day_ok)).setOnClickListener(this);

                wv_hour= (WheelView)viewInflater.findViewById(R.id.wv_hour);
                // onClick passes stored hours straight to setCurrentItem and reads getCurrentItem
                // back as the hour. The item index is therefore used as the value itself.
                wv_hour.setAdapter(new NumericWheelAdapter(0, 23,1));
                wv_hour.setLabel("");
                wv_hour.setCyclic(false);


                wv_mins= (WheelView)viewInflater.findViewById(R.id.wv_mins);
                // Minutes are shown with "%02d", so 5 appears as "05". The minute index is used as
                // the minute in the same way as the hours.
                wv_mins.setAdapter(new NumericWheelAdapter(0, 59,1,"%02d"));
                wv_mins.setLabel("");
                wv_mins.setCyclic(false);

                wv_hour.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                                wv_mins.setAdapter(new NumericWheelAdapter(0, 59,1,"%02d"));
                        }
                });

                wv_mins.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                                wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
                        }
                });

                Intent intent = getIntent();
                if (null != intent) {
                        // A missing extra falls back to the full-day default: 0:00 for start and
                        // 23:59 for end.
                        store_start_hour = intent.getIntExtra("effectiveStartHour",0);
                        store_start_min  = intent.getIntExtra("effectiveStartMin",0);
                        store_end_hour   = intent.getIntExtra("effectiveEndHour",23);
                        store_end_min    = intent.getIntExtra("effectiveEndMin",59);

                        // For example, a start hour of 9 and minute of 5 are shown as "09:05".
                        effective_period_start_time.setText(AddZero(store_start_hour) + ":" + AddZero(store_start_min));
                        effective_period_end_time.setText(AddZero(store_end_hour) + ":" + AddZero(store_end_min));

                }
        }

        private void initInputTimeData(int hour, int min) {
                String timeStr = AddZero(hour) + ":" + AddZero(min);
                // A curr_pop_position other than 0 or 1 changes nothing. Only the two row taps set
                // it.
                if (this.curr_pop_position ==0){
                        //开始时间
                        effective_period_start_time.setText(timeStr);
                        store_start_hour = hour;
                        store_start_min =min;
                }else if(this.curr_pop_position ==1) {
                        //结束时间
                        effective_period_end_time.setText(timeStr);
                        store_end_hour = hour;
                        store_end_min =min;
                }
        }

        @OnClick({R.id.ly_navigate_save, R.id.btn_navigate_left, R.id.effective_period_start, R.id.effective_period_end})
        @Override
        public void onClick(View v) {
                switch (v.getId()){
                        case R.id.effective_period_start://开始时间
                                curr_pop_position = 0;
                                // The wheels start from the stored start time, not from the last
                                // wheel position, so a cancelled edit is not carried into the next
                                // one.
                                wv_hour.setCurrentItem(store_start_hour);
                                wv_mins.setCurrentItem(store_start_min);
                                popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                                break;
                        case R.id.effective_period_end://结束时间
                                curr_pop_position = 1;
                                wv_hour.setCurrentItem(store_end_hour);
                                wv_mins.setCurrentItem(store_end_min);
                                popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                                break;
                        case R.id.ly_navigate_save://确定
                                // Returns and finishes only when the times pass validation.
                                // Otherwise the activity stays open.
                                if(validateInputData() ==true) {
                                        Intent intent =new Intent();
                                        intent.putExtra("effectiveStartHour",store_start_hour);
                                        intent.putExtra("effectiveStartMin",store_start_min);

                                        intent.putExtra("effectiveEndHour",store_end_hour);
                                        intent.putExtra("effectiveEndMin",store_end_min);
                                        IOTRuleEffectivePeriodActivity.this.setResult(RESULT_EFFECTIVE_PERIOD, intent);
                                        finish();
                                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                                }
                                break;
                        case R.id.btn_navigate_left://退出
                                finish();
                                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                                break;
                        case R.id.btn_plan_day_ok://选择时间确定
                                // Reads both wheels at the moment OK is pressed. initInputTimeData
                                // decides from curr_pop_position which time they replace.
                                initInputTimeData(wv_hour.getCurrentItem(), wv_mins.getCurrentItem());
                                if (popWindow != null) {
                                        popWindow.dismiss();
                                }
                                break;
                        case R.id.btn_plan_day_cancel://选择时间取消
                                if (popWindow != null) {
                                        // Cancel only hides the popup. The stored times and the
                                        // text keep their previous values.
                                        popWindow.dismiss();
                                }
                                break;
                        default:
                                break;

                }
        }

        /**
         * 转换String为Integer
         */
        public Integer trimChar(String t) {
                // Drops the colon and parses the digits, so "09:05" becomes "0905" and then 905.
                // Empty text gives 0. The text is expected to contain ':'. Without it, indexOf
                // returns -1 and substring throws.
                if (TextUtils.isEmpty(t)) {
                        return 0;
                } else {
                        int a = t.indexOf(":");
                        String a1 = t.substring(0, a);
                        String a2 = t.substring(a + 1);
                        return Integer.parseInt(a1 + a2);
                }
        }

        /**
         * Compares times as HHMM numbers. This keeps clock order because minutes always fill two
         * digits; for example, 23:59 gives 2359, which is greater than 09:05, which gives 905.
         */
        private boolean validateInputData() {
                //判断开始时间是否大于结束时间
                int start_time = trimChar(effective_period_start_time.getText().toString());//开始时间
                int end_time = trimChar(effective_period_end_time.getText().toString());//结束时间
                // Rejects a start at or after the end, unless the start is 00:00. For example,
                // 10:00 to 08:00 gives 1000 >= 800 and is refused, but 00:00 to 00:00 is accepted
                // because the start is 0.
                if (start_time >= end_time && start_time> 0) {
                        if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string.night_vision_setting_time_validate_1);
                        }
                        // The message is shown only when popwindow exists. The save is refused
                        // either way.
                        return false;
                }else {
                        return true;
                }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        }

        @Override
        protected void onDestroy() {
                super.onDestroy();
        }
}
