/*
 * Shows one device's alarm pictures for alarm types 22 and 50, grouped by day in an expandable
 * list whose rows hold up to four pictures each, with a pinned header naming the month and day of
 * the top visible group. On each resume, reLoadRollData queries persistence on a background
 * executor and buckets alarms by date. It then posts back to the main thread to rebuild the Roll
 * list, create or refresh the RollAdapter, and expand every group. The right navigation button
 * toggles a selection mode that slides a bottom action bar in or out, and select-all and delete
 * act through the adapter; a delete runs in the background and then reloads. A click on a group or
 * on the pinned header opens a date popup that scrolls the list to the chosen day.
 */
package com.zendevo.zendevo.module.face;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessagePICDetailDialog;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.Roll;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import app.db.CameraPersistence;

import popup.RollDateOptionPop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.RollAdapter;

public class HumanDetecteActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.PinnedHeaderAdapter {

    private boolean isSelected = false;
    private RollAdapter rollAdapter;
    /**
     * Day groups backing the adapter; the same instance is cleared and refilled on every reload
     * and handed to the adapter, so it is only changed inside the main-thread block of
     * reLoadRollData.
     */
    private ArrayList<Roll> rollDatas;

    @BindView(R.id.rl_roll_file_func)
    RelativeLayout rl_roll_file_func;
    @BindView(R.id.lv_pinned_section_stranger)
    PinnedHeaderExpandableListView lv_pinned_section_stranger;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.img_navigate_rightselect)
    ImageView img_navigate_rightselect;
    @BindView(R.id.ly_navigate_rightselect_pic)
    View ly_navigate_rightselect_pic;
    @BindView(R.id.tv_roll_file_selectall)
    TextView tv_roll_file_selectall;
    @BindView(R.id.tv_stranger_photo_count)
    TextView tv_stranger_photo_count;
    private static final String TAG = "StrangersActivity";
    /**
     * Pictures per child row; reLoadRollData fills indexes 0 to 3 explicitly, so changing this
     * value also needs that loop changed.
     */
    private static final int COLUMN_NUMBER = 4;
    /**
     * Keeps first-seen order, so date groups appear in the order queryAlarms returns them. Each
     * reload fills its own map of this kind on the executor thread and reads it in the posted
     * main-thread block.
     */
    private Map<String, ArrayList<MessageAlarm>> MessageAlarmMap = new LinkedHashMap<>();
    /**
     * Created without a Looper argument, so it posts to the thread that built the activity;
     * background work returns its results to the UI through it.
     */
    Handler mainHandler = new Handler();
    /**
     * Stays empty until initControl reads the intent extra, and becomes null if the extra is
     * absent; it is the device key passed to the alarm query and delete.
     */
    private String device_mac = "";

    /**
     * Slides the bottom action bar in; visibility is set as the animation starts so the bar is
     * visible while it animates.
     */
    private void displayRollFileFunc() {
        if (rl_roll_file_func != null) {
            Animation anim = AnimationUtils.loadAnimation(HumanDetecteActivity.this, R.anim.bottom_fade_in);
            rl_roll_file_func.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Expands every group index of rollDatas, so it must run after the adapter holds the same
     * list; the scroll math in showRollDateOptionPop assumes all groups are open.
     */
    private void expandAllGroup() {
        for (int i = 0; i < rollDatas.size(); i++) {
            if (lv_pinned_section_stranger != null) {
                lv_pinned_section_stranger.expandGroup(i);
            }
        }
    }

    /**
     * Does nothing unless the bar is currently shown; GONE is applied only when the fade-out ends,
     * so the bar stays visible during the animation.
     */
    private void hideRollFileFunc() {
        if (rl_roll_file_func != null && rl_roll_file_func.isShown()) {
            Animation anim = AnimationUtils.loadAnimation(HumanDetecteActivity.this, R.anim.bottom_fade_out);
            rl_roll_file_func.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_roll_file_func.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Maps a two-digit month "01" to "12" to its localized name; any other value leaves the
     * TextView's text unchanged.
     */
    private void setMonthDescribe(String month, TextView tv) {
        switch (month) {
            case "01":
                tv.setText(R.string.face_roll_date_month_1);
                break;
            case "02":
                tv.setText(R.string.face_roll_date_month_2);
                break;
            case "03":
                tv.setText(R.string.face_roll_date_month_3);
                break;
            case "04":
                tv.setText(R.string.face_roll_date_month_4);
                break;
            case "05":
                tv.setText(R.string.face_roll_date_month_5);
                break;
            case "06":
                tv.setText(R.string.face_roll_date_month_6);
                break;
            case "07":
                tv.setText(R.string.face_roll_date_month_7);
                break;
            case "08":
                tv.setText(R.string.face_roll_date_month_8);
                break;
            case "09":
                tv.setText(R.string.face_roll_date_month_9);
                break;
            case "10":
                tv.setText(R.string.face_roll_date_month_10);
                break;
            case "11":
                tv.setText(R.string.face_roll_date_month_11);
                break;
            case "12":
                tv.setText(R.string.face_roll_date_month_12);
                break;
        }
    }

    /**
     * Puts the count into the face_detect_total_photos format string; reLoadRollData passes the
     * number of all queried alarms, so 9 alarms across two days shows 9.
     */
    private void setTotalInfo(int size) {
        if (tv_stranger_photo_count != null) {
            String StrangerPhotoCount = String.format(getResources().getString(R.string.face_detect_total_photos), "" + size);
            tv_stranger_photo_count.setText(StrangerPhotoCount);
        }
    }

    /**
     * Cancel only dismisses the dialog; confirm dismisses it first and then deletes the current
     * selection, but only once an adapter exists.
     */
    private void showDeleteRollFileDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView tv_sure = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);

        tv_sure.setText(R.string.s_delete);
        tv_delete_title.setText(R.string.face_roll_delete_confirm_tip);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (rollAdapter != null) {
                    // 删除文件
                    deleteSelectRollFile();
                }
            }
        });
    }

    /**
     * The popup lists the groups of rollDatas; choosing one converts the group index into a flat
     * list position and scrolls there.
     */
    private void showRollDateOptionPop(final int groupPosition) {
        final RollDateOptionPop popupWindow = new RollDateOptionPop(this, groupPosition, rollDatas, new RollDateOptionPop.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int position) {

                if (lv_pinned_section_stranger != null) {

                    // 先统计position位置上面有多少个item
                    int cout = 0;
                    for (int i = 0; i < position; i++) {
                        int childCount = rollAdapter.getChildrenCount(i);
                        cout += childCount + 1;
                    }
                    // 然后将ExpandableListView调整到找到的位置
                    lv_pinned_section_stranger.smoothScrollToPositionFromTop(cout, 0);
                }

            }
        });
        popupWindow.show(lv_pinned_section_stranger);
    }


    @Override
    public void create() {
        setContentView(R.layout.activity_human);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * The selection is read on the main thread, the files are deleted on the background executor,
     * and then the main thread clears the selection, reloads, and resets the edit icon, action bar
     * and check state.
     */
    public void deleteSelectRollFile() {
        if (rollAdapter != null) {
            final List selected = rollAdapter.getSelectedFiles();
            ActivityStack.backgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    CameraPersistence.deleteFiles(selected);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            rollAdapter.clearSelection();
                            reLoadRollData();
                            if (getFileSelected()) {
                                img_navigate_rightselect.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_lm_alarm_edit : R.drawable.a_sel_dm_alarm_edit);
                                hideRollFileFunc();
                            }
                            setAllFileChecked(false);
                            setFileSelected();
                        }
                    });
                }
            });

        }
    }

    /**
     * Returns false until the first reload has created the adapter.
     */
    public boolean getFileCheckAllStatus() {
        if (rollAdapter == null) {
            return false;
        }
        return rollAdapter.isAllChecked();
    }

    /**
     * Also false before the adapter exists; onViewClicked uses this result to decide whether the
     * right button enters or leaves selection mode.
     */
    public boolean getFileSelected() {
        if (rollAdapter == null) {
            return false;
        }
        return rollAdapter.hasSelection();
    }

    /**
     * Inflates a new full-width header each time it is called; updatePinnedHeader fills in its
     * month and day text.
     */
    @Override
    public View getPinnedHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.face_strangers_head, null);
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    /**
     * rollDatas is created here, before any reload's posted block clears and refills it;
     * device_mac is read from the launching intent.
     */
    public void initControl() {
        rollDatas = new ArrayList<>();
        navigateTitle.setText(getString(R.string.face_manage_view_no_face_detected));
        ly_navigate_rightselect_pic.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            device_mac = intent.getStringExtra("device_mac");
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Lets the adapter release its resources once the activity goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rollAdapter != null) {
            rollAdapter.release();
        }

    }

    /**
     * Returning true consumes the click, so the group does not collapse and the list stays fully
     * expanded while the date popup opens.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        showRollDateOptionPop(groupPosition);
        return true;
    }

    /**
     * Reloads every time the activity comes to the foreground, so deletions and new alarms show
     * up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reLoadRollData();
    }

    /**
     * Pauses the adapter whenever the activity is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (rollAdapter != null) {
            rollAdapter.pause();
        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_rightselect_pic,
            R.id.tv_roll_file_selectall, R.id.iv_roll_file_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_navigate_rightselect_pic:
                // If a selection is active, sends the broadcast, restores the edit icon and hides
                // the bar; otherwise shows the cancel icon and the bar. Theme style 0 picks the lm
                // drawables and any other value picks dm. Both branches then refresh the selection
                // and clear all checks.
                if (getFileSelected()) {
                    sendBroadcast(new Intent("com.ivyiot.IvySmart.action_roll_share_del_enable_received"));
                    img_navigate_rightselect.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_lm_alarm_edit : R.drawable.a_sel_dm_alarm_edit);
                    hideRollFileFunc();
                } else {
                    img_navigate_rightselect.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_lm_topnav_cancel : R.drawable.a_sel_dm_topnav_cancel);
                    displayRollFileFunc();
                }

                setFileSelected();
                setAllFileChecked(false);
                break;
            case R.id.tv_roll_file_selectall:
                // Flips select-all and then reads the state back, so after everything is checked
                // the button offers "none selected" instead.
                setAllFileChecked(!getFileCheckAllStatus());
                if (getFileCheckAllStatus()) {
                    tv_roll_file_selectall.setText(R.string.s_none_selected);
                } else {
                    tv_roll_file_selectall.setText(R.string.s_all_selected);
                }
                break;
            case R.id.iv_roll_file_delete:
                showDeleteRollFileDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void pinnedHeaderClick(int groupPosition) {
        showRollDateOptionPop(groupPosition);
    }

    /**
     * Builds the day map off the main thread, because the alarm query goes to persistence, and
     * only touches views and rollDatas inside the posted block.
     */
    public void reLoadRollData() {
        ActivityStack.backgroundExecutor.submit(() -> {
            // Each run builds its own map, so two overlapping reloads never share buckets.
            final Map<String, ArrayList<MessageAlarm>> MessageAlarmMap = new LinkedHashMap<>();
            List<Integer> alarmTypes = new ArrayList<>();
            alarmTypes.add(22);
            alarmTypes.add(50);
            List<MessageAlarm> allAlarms = CameraPersistence.queryAlarms(device_mac, alarmTypes);
            for (MessageAlarm msg : allAlarms) {
                // The key is the first ten characters of the cloud date; a shorter string throws
                // here. updatePinnedHeader later reads the month from characters 5 and 6 of this
                // key.
                String date = msg.getCloudDate().substring(0, 10);
                if (MessageAlarmMap.containsKey(date)) {
                    MessageAlarmMap.get(date).add(msg);
                } else {
                    ArrayList<MessageAlarm> mAlarmList = new ArrayList<>();
                    mAlarmList.add(msg);
                    MessageAlarmMap.put(date, mAlarmList);
                }
            }
            mainHandler.post(() -> {
                // The list is cleared in place because the adapter keeps this same instance.
                rollDatas.clear();
                Iterator<String> iterator = MessageAlarmMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String mapKey = iterator.next();
                    List<MessageAlarm> roll = MessageAlarmMap.get(mapKey);
                    Roll daysRoll = new Roll();
                    daysRoll.set_title(mapKey);
                    // 每组的列表下，每4个文件再组成一个子组
                    int subListCount = roll.size() / COLUMN_NUMBER;
                    for (int i = 0; i < subListCount; i++) {
                        MessageAlarm[] rollFiles = new MessageAlarm[COLUMN_NUMBER];
                        rollFiles[0] = roll.get(i * COLUMN_NUMBER);
                        rollFiles[1] = roll.get(i * COLUMN_NUMBER + 1);
                        rollFiles[2] = roll.get(i * COLUMN_NUMBER + 2);
                        rollFiles[3] = roll.get(i * COLUMN_NUMBER + 3);
                        daysRoll.setRollFiles(rollFiles);
                    }

                    // Leftover pictures form one last, shorter row. For example, 10 alarms give 2
                    // full rows (indexes 0 to 3 and 4 to 7) and leftCount 2, so the last row holds
                    // indexes 8 and 9.
                    int leftCount = roll.size() % COLUMN_NUMBER;
                    if (leftCount > 0) {
                        MessageAlarm[] rollFiles = new MessageAlarm[leftCount];
                        for (int k = 0; k < leftCount; k++) {
                            rollFiles[k] = roll.get(roll.size() - leftCount + k);
                        }
                        daysRoll.setRollFiles(rollFiles);
                    }
                    rollDatas.add(daysRoll);
                }
                // The first load creates the adapter and its picture-click handler; later loads
                // give the refilled list to the existing adapter and redraw the pinned header.
                if (rollAdapter == null) {
                    rollAdapter = new RollAdapter(this, rollDatas, lv_pinned_section_stranger);
                    lv_pinned_section_stranger.setAdapter(rollAdapter);
                    rollAdapter.setOnAlarmClickListener(msg -> {
                        AnalyticsTracker.getInstance().logCameraEvent("humandet_list", null, null);
                        AlarmMessagePICDetailDialog pictureDialog = new AlarmMessagePICDetailDialog(this, R.style.wifi_dialog, msg, null);
                        pictureDialog.show();
                    });
                    RollAdapter.headerEnabled = true;
                } else {
                    rollAdapter.setData(rollDatas);
                    lv_pinned_section_stranger.requestRefreshHeader();
                }
                // Counts every queried alarm, including those in short final rows.
                setTotalInfo(allAlarms.size());
                // 初始化PinnedHeaderExpandableListView
                lv_pinned_section_stranger.setOnGroupClickListener(this, true);
                lv_pinned_section_stranger.setOnHeaderUpdateListener(this);

                expandAllGroup();
            });
        });
    }

    public void setAllFileChecked(boolean isAllChecked) {
        if (rollAdapter != null) {
            rollAdapter.setAllChecked(isAllChecked);
        }
    }

    public void setFileSelected() {
        if (rollAdapter != null) {
            rollAdapter.refreshSelection();
        }
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void destroy() {

    }

    /**
     * A group position of -1 or an empty list blanks both header fields. Otherwise the group title
     * supplies the month name and the formatted date.
     */
    @Override
    public void updatePinnedHeader(View layout, int firstVisibleGroupPos) {

        TextView month_tv = (TextView) layout.findViewById(R.id.tv_strangers_month);
        TextView date_tv = (TextView) layout.findViewById(R.id.tv_strangers_day);
        if (-1 == firstVisibleGroupPos) {
            month_tv.setText("");
            date_tv.setText("");
            return;
        }
        if (rollDatas.size() == 0) {
            month_tv.setText("");
            date_tv.setText("");
        } else {
            if (rollAdapter != null) {
                String title = ((Roll) rollAdapter.getGroup(firstVisibleGroupPos)).get_title();
                setMonthDescribe(title.substring(5, 7), month_tv);
                date_tv.setText(CommonUtils.formatDate(title, "YYYY-MM-DD"));
            }

        }
    }

}
