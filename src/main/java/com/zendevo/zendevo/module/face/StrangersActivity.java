/*
 * Shows one device's stranger face-detection photos, grouped by day, in a pinned-header expandable
 * list with a select-and-delete mode. onResume calls reLoadRollData, which queries persistence on
 * the background executor and groups messages by the first ten characters of their creation time.
 * It then posts to mainHandler, which splits each day into rows of four, creates or refreshes the
 * FaceRollAdapter and expands every group. The right navigation button toggles the adapter's
 * select mode and the bottom action bar, and deletion runs off the main thread before reloading.
 * Group clicks and pinned-header clicks open a date popup that scrolls to the chosen day.
 */
package com.zendevo.zendevo.module.face;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessagePICDetailDialog;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.Roll;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.ivyiot.IvySmart.R;

import adapter.FaceRollAdapter;
import app.db.CameraPersistence;
import log.Logger2;
import popup.RollDateOptionPop;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 陌生人界面
 */
public class StrangersActivity extends BaseActivity implements OnGroupClickListener, PinnedHeaderExpandableListView.PinnedHeaderAdapter {

    private static final String TAG = "StrangersActivity";

    @BindView(R.id.rl_roll_file_func) RelativeLayout rl_roll_file_func;

    @BindView(R.id.lv_pinned_section_stranger) PinnedHeaderExpandableListView lv_pinned_section_stranger;

    @BindView(R.id.navigate_title) TextView navigateTitle;

    @BindView(R.id.img_navigate_rightselect) ImageView img_navigate_rightselect;

    @BindView(R.id.ly_navigate_rightselect_pic) View ly_navigate_rightselect_pic;

    @BindView(R.id.tv_roll_file_selectall) TextView tv_roll_file_selectall;

    @BindView(R.id.tv_stranger_photo_count) TextView tv_stranger_photo_count;

    /**
     * Plain flag read and written only through isSelected/setSelected; the select mode that drives
     * the UI lives in the adapter and is read through getFileSelected.
     */
    private boolean isSelected = false;

    /**
     * Holds one Roll per day. reLoadRollData rebuilds this same instance in place on the main
     * thread, and the adapter and the date popup hold it too.
     */
    private ArrayList<Roll> rollDatas;

    private FaceRollAdapter rollAdapter;

    private Map<String, ArrayList<FaceDetectMessage>> readyFaceMessages = new LinkedHashMap<>();

    /**
     * Photos per row. The full-row array built in reLoadRollData lists exactly four indices, so
     * the two must agree.
     */
    private static final int COLUMN_NUMBER = 4;

    /**
     * Built with no looper argument, so it binds to the thread constructing the activity; posts
     * from background work run on that thread.
     */
    Handler mainHandler = new Handler();

    /**
     * Filter for the persistence query; replaced by the Intent extra, which is null if the extra
     * is absent.
     */
    private String device_mac = "";

    @Override
    public void create() {
        setContentView(R.layout.activity_strangers);
        // Binding must come before initControl, which writes to bound views.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so the group does not collapse; the date popup opens
        // instead.
        showRollDateOptionPop(groupPosition);
        return true;
    }

    /**
     * 显示时间选择的pop
     * @param groupPosition
     */
    private void showRollDateOptionPop(int groupPosition) {
        RollDateOptionPop popWnd = new RollDateOptionPop(this, groupPosition, rollDatas, new RollDateOptionPop.OnDateSelectedListener() {

            @Override
            public void onDateSelected(int gpPos) {
                if (lv_pinned_section_stranger != null) {
                    // Flat list position of group gpPos: each earlier group adds its header plus
                    // its child rows. For example, with groups of 2 and 3 rows, gpPos 2 gives
                    // (2+1)+(3+1)=7. This holds only while every group is expanded, which
                    // expandAllGroup ensures.
                    int pisition = 0;
                    for (int i = 0; i < gpPos; i++) {
                        int size = rollAdapter.getChildrenCount(i);
                        pisition = pisition + size + 1;
                    }
                    lv_pinned_section_stranger.smoothScrollToPositionFromTop(pisition, 0);
                }
            }
        });
        popWnd.show(lv_pinned_section_stranger);
    }

    public void initControl() {
        // 顶部导航条右侧按钮功能赋值
        rollDatas = new ArrayList<>();
        navigateTitle.setText(getString(R.string.face_strangers));

        ly_navigate_rightselect_pic.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if(intent != null){
            device_mac = intent.getStringExtra("device_mac");
        }
    }

    /**
     *
     * @Title: onResume
     * @Description: 更新数据
     * */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so data changed elsewhere shows up when the screen returns.
        reLoadRollData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapter exists only after the first reload has posted back, hence the null checks
        // here and in onDestroy.
        if (rollAdapter != null) {
            rollAdapter.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rollAdapter != null) {
            rollAdapter.release();
        }
    }

    @OnClick({ R.id.btn_navigate_left, R.id.iv_roll_file_delete, R.id.ly_navigate_rightselect_pic, R.id.tv_roll_file_selectall })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_navigate_rightselect_pic:
                // Reads the mode before setFileSelected toggles it, so this branch reflects the
                // old mode: leaving select mode restores the edit icon and hides the bar, and
                // entering shows the cancel icon and the bar. themeStyle 0 picks the lm drawable,
                // any other value the dm one.
                if (getFileSelected()) {
                    sendBroadcast(new Intent("com.ivyiot.IvySmart.action_roll_share_del_enable_received"));
                    img_navigate_rightselect.setImageResource(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_lm_alarm_edit : R.drawable.a_sel_dm_alarm_edit);
                    hideRollFileFunc();
                } else {
                    img_navigate_rightselect.setImageResource(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_lm_topnav_cancel : R.drawable.a_sel_dm_topnav_cancel);
                    displayRollFileFunc();
                }
                setFileSelected();
                // Every mode switch starts with nothing checked.
                setAllFileChecked(false);
                break;
            case R.id.tv_roll_file_selectall:
                // Flips the all-checked state, then re-reads it to label the button with the
                // opposite action.
                setAllFileChecked(!getFileCheckAllStatus());
                if (getFileCheckAllStatus()) {
                    tv_roll_file_selectall.setText(R.string.s_none_selected);
                } else {
                    tv_roll_file_selectall.setText(R.string.s_all_selected);
                }
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.iv_roll_file_delete:
                showDeleteRollFileDialog();
                break;
            default:
                break;
        }
    }

    /** 
    * @Title: deleteSelectRollFile 
    * 删除选中文件
    */
    public void deleteSelectRollFile() {
        if (rollAdapter == null) {
            return;
        }
        // Snapshot taken at confirmation time, so later selection changes do not alter what the
        // background task deletes.
        final List<FaceDetectMessage> selected = rollAdapter.getSelectedMessages();
        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                CameraPersistence.deleteFaceDetectMessages(selected);
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        rollAdapter.clearSelection();
                        // Only queues another background query; the list refreshes after this
                        // runnable finishes.
                        reLoadRollData();
                        if (getFileSelected()) {
                            img_navigate_rightselect.setImageResource(
                                    ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_lm_alarm_edit : R.drawable.a_sel_dm_alarm_edit);
                            hideRollFileFunc();
                        }

                        setAllFileChecked(false);
                        setFileSelected();
                    }
                });
            }
        });

    }

    /**
     * 动画显示
     */
    private void displayRollFileFunc() {
        if (rl_roll_file_func != null) {
            Animation animBottomIn = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
            rl_roll_file_func.startAnimation(animBottomIn);
            // Sets the bar visible at start and at end, so it shows during the fade-in and stays
            // shown.
            animBottomIn.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 动画隐藏
     */
    private void hideRollFileFunc() {
        // Skips the animation when the bar is not showing; GONE is applied only at the animation's
        // end, so the fade-out stays visible.
        if (rl_roll_file_func != null && rl_roll_file_func.isShown()) {
            Animation animBottomOut = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
            rl_roll_file_func.startAnimation(animBottomOut);
            animBottomOut.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_roll_file_func.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 展开所有的组
     */
    private void expandAllGroup() {
        // Every group must be expanded for the flat-position arithmetic in showRollDateOptionPop
        // to land on the right header.
        for (int i = 0; i < rollDatas.size(); i++) {// 遍历所有组， 展开所有组
            if (lv_pinned_section_stranger != null) {
                lv_pinned_section_stranger.expandGroup(i);
            }
        }
    }

    /** 
    * @Title: reLoadRollData 
    * 更新数据
    */
    @SuppressWarnings("unchecked")
    public void reLoadRollData() {

        ActivityStack.backgroundExecutor.submit(() -> {
            // A fresh local map on each call, shadowing the field. LinkedHashMap keeps days in the
            // order their first message came back from the query.
            final Map<String, ArrayList<FaceDetectMessage>> readyFaceMessages = new LinkedHashMap<>();
            List<FaceDetectMessage> strangerMsgs = CameraPersistence.queryFaceDetectMessages(device_mac, "0", "");
            List<MessageAlarm> alarmPictureMsgs = new ArrayList<>();
            for (FaceDetectMessage faceDetectMessage : strangerMsgs) {
                // The day key is the first ten characters of the creation time, and
                // updatePinnedHeader later reads characters 5–6 of it as the month. A creation
                // time shorter than ten characters throws StringIndexOutOfBoundsException here.
                String dateTime = faceDetectMessage.getCreateTime().substring(0, 10);
                if (readyFaceMessages.containsKey(dateTime)) {
                    readyFaceMessages.get(dateTime).add(faceDetectMessage);
                } else {
                    ArrayList<FaceDetectMessage> list = new ArrayList<>();
                    list.add(faceDetectMessage);
                    readyFaceMessages.put(dateTime, list);
                }
                MessageAlarm messageAlarm = CameraPersistence.queryMessageAlarm(faceDetectMessage.getMessageId());
                if (messageAlarm != null) {
                    alarmPictureMsgs.add(messageAlarm);
                }
            }

            mainHandler.post(() -> {
                // Cleared and refilled rather than replaced, because the adapter and the popup
                // hold this same list.
                rollDatas.clear();
                Iterator iter = readyFaceMessages.keySet().iterator();
                // 从前往后能获取对应位置的数据
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    List<FaceDetectMessage> value = readyFaceMessages.get(key);
                    Roll roll = new Roll();

                    roll.set_title(key);
                    // 遍历每组roll,每组包含多个Rollfiles
                    // 遍历Rollfiles计数显示
                    for (int i = 0; i < value.size() / COLUMN_NUMBER; i++) {
                        // Builds each full row of four consecutive messages. With 10 messages, the
                        // loop runs 10/4=2 times and covers indices 0–3 and 4–7.
                        FaceDetectMessage[] files = { value.get(i * COLUMN_NUMBER), value.get(i * COLUMN_NUMBER + 1), value.get(i * COLUMN_NUMBER + 2),
                                value.get(i * COLUMN_NUMBER + 3) };
                        roll.setRollFiles(files);
                    }
                    // Remainder row: with 10 messages, tCount is 2, and the last row holds indices
                    // 8 and 9. A multiple of four adds no partial row.
                    int tCount = value.size() % COLUMN_NUMBER;
                    if (tCount > 0) {
                        FaceDetectMessage[] files = new FaceDetectMessage[tCount];
                        for (int j = 0; j < tCount; j++) {
                            files[j] = value.get(value.size() - tCount + j);
                        }
                        roll.setRollFiles(files);
                    }
                    rollDatas.add(roll);
                }

                // The first load creates the adapter, attaches it and registers the photo-click
                // handler. Later loads reuse it through setData and refresh the pinned header.
                if (rollAdapter == null) {
                    rollAdapter = new FaceRollAdapter(StrangersActivity.this, rollDatas, lv_pinned_section_stranger);
                    lv_pinned_section_stranger.setAdapter(rollAdapter);

                    rollAdapter.setOnFaceClickListener(cm -> {
                        // Logs an analytics event, then opens the picture detail dialog for the
                        // clicked message.
                        AnalyticsTracker.getInstance().logCameraEvent("stranger_list", null, null);
                        AlarmMessagePICDetailDialog alarmMessagePICDetailDialog = new AlarmMessagePICDetailDialog(StrangersActivity.this,
                                R.style.wifi_dialog, null, cm);
                        alarmMessagePICDetailDialog.show();
                    });
                    FaceRollAdapter.initialized = true;
                } else {
                    rollAdapter.setData(rollDatas);
                    lv_pinned_section_stranger.requestRefreshHeader();
                }

                // The total counts every queried message, not the number of days.
                setTotalInfo(strangerMsgs.size());
                lv_pinned_section_stranger.setOnGroupClickListener(StrangersActivity.this, true);
                lv_pinned_section_stranger.setOnHeaderUpdateListener(StrangersActivity.this);

                // Expands after the adapter has the new groups, so groups added by this load are
                // expanded too.
                expandAllGroup();
            });
        });
    }

    /** 
     * @Title: showDeleteRollFileDialog 
     * 确定删除多少项
     */
    private void showDeleteRollFileDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.s_delete);
        tv_delete_title.setText(R.string.face_roll_delete_confirm_tip);

        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before deleting; the delete itself is asynchronous.
                dialog.dismiss();
                if (rollAdapter != null) {
                    deleteSelectRollFile();
                }
            }
        });
    }

    /**
     * 设置选中该文件
     */
    public void setFileSelected() {
        if (rollAdapter != null) {
            // Toggles rather than sets, so callers check getFileSelected first when they need a
            // known mode.
            rollAdapter.toggleSelectMode();
        }
    }

    /**
     * 返回选中状态
     * @return  boolean
     */
    public boolean getFileSelected() {
        if (rollAdapter == null) {
            // Reports false until the first load has created the adapter.
            return false;
        }
        return rollAdapter.isSelectMode();
    }

    /**
     * 设置全部文件选中状态
     * @param isSelected
     */
    public void setAllFileChecked(boolean isSelected) {
        if (rollAdapter != null) {
            rollAdapter.setAllChecked(isSelected);
        }
    }

    /**
     * 获取全部文件的选中状态
     * @return  boolean
     */
    public boolean getFileCheckAllStatus() {
        if (rollAdapter == null) {
            return false;
        }
        return rollAdapter.isAllChecked();
    }

    @Override
    public void pinnedHeaderClick(int position) {
        showRollDateOptionPop(position);
    }

    /**
     * 显示照片总数
     * @param total
     */
    private void setTotalInfo(int total) {
        if (tv_stranger_photo_count == null) {
            return;
        }
        // Passes the count as a string into the resource's format.
        String text = String.format(getResources().getString(R.string.face_detect_total_photos), total + "");
        tv_stranger_photo_count.setText(text);
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        TextView tv_strangers_month = (TextView) headerView.findViewById(R.id.tv_strangers_month);
        TextView tv_strangers_day = (TextView) headerView.findViewById(R.id.tv_strangers_day);

        // A position of -1 means no group is visible, so the header is blanked.
        if (-1 == firstVisibleGroupPos) {
            tv_strangers_month.setText("");
            tv_strangers_day.setText("");
            return;
        }

        if (rollDatas.size() == 0) {
            tv_strangers_month.setText("");
            tv_strangers_day.setText("");
        } else {
            if (rollAdapter != null) {
                Roll firstVisibleGroup = (Roll) rollAdapter.getGroup(firstVisibleGroupPos);
                Logger2.debug("", "updatePinnedHeader firstVisibleGroup.get_title:" 
                        + firstVisibleGroup.get_title() + " viewDis:" 
                        + CommonUtils.formatDate(firstVisibleGroup.get_title(), "YYYY-MM-DD"));
                // Characters 5–6 of the day key name the month; a title shorter than seven
                // characters would throw here.
                setMonthDescribe(firstVisibleGroup.get_title().substring(5, 7), tv_strangers_month);
                tv_strangers_day.setText(CommonUtils.formatDate(firstVisibleGroup.get_title(), "YYYY-MM-DD"));
            }
        }
    }

    /**
     * 根据月份数字设置月份描述
     * @param month   数字月份
     * @param tv_date  显示日期的控件
     */
    private void setMonthDescribe(String month, TextView tv_date) {
        switch (month) {
            case "01":
                tv_date.setText(R.string.face_roll_date_month_1);
                break;
            case "02":
                tv_date.setText(R.string.face_roll_date_month_2);
                break;
            case "03":
                tv_date.setText(R.string.face_roll_date_month_3);
                break;
            case "04":
                tv_date.setText(R.string.face_roll_date_month_4);
                break;
            case "05":
                tv_date.setText(R.string.face_roll_date_month_5);
                break;
            case "06":
                tv_date.setText(R.string.face_roll_date_month_6);
                break;
            case "07":
                tv_date.setText(R.string.face_roll_date_month_7);
                break;
            case "08":
                tv_date.setText(R.string.face_roll_date_month_8);
                break;
            case "09":
                tv_date.setText(R.string.face_roll_date_month_9);
                break;
            case "10":
                tv_date.setText(R.string.face_roll_date_month_10);
                break;
            case "11":
                tv_date.setText(R.string.face_roll_date_month_11);
                break;
            case "12":
                tv_date.setText(R.string.face_roll_date_month_12);
                break;
            // Any value other than "01" to "12" leaves the month text as it was.
            default:
                break;
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    @Override
    public View getPinnedHeader() {
        // Inflated with no parent, so the root's layout attributes are not applied. The params are
        // set explicitly: full width, height wrapping the content.
        View headerView = LayoutInflater.from(this).inflate(R.layout.face_strangers_head, null);
        headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return headerView;
    }

}
