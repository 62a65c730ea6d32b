/*
 * Shows every face-detection message stored for one saved face, grouped by day in a pinned-header
 * expandable list, and lets the user rename that face. create binds the views and calls
 * initControl, which reads the face from the intent. onResume then calls reLoadRollData, which
 * queries messages on the shared background executor and groups them by the first ten characters
 * of their creation time. It then posts back through mainHandler to rebuild rollDatas into rows of
 * four and hand them to the adapter. The pinned header and the date picker both read rollDatas and
 * the adapter, so they show whatever the last reload produced. Renaming starts in showEditDialog,
 * and the rename classes reach back into mEditDialog, mainHandler and the name label.
 */
package com.zendevo.zendevo.module.face;

import app.dialog.CustomDialog;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessagePICDetailDialog;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.Roll;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.ivyiot.IvySmart.R;

import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.db.CameraPersistence;
import popup.RollDateOptionPop;
import adapter.FaceRollAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own group-click listener and pinned-header adapter, so the list calls back into this
 * activity for the header view, the header text and header taps.
 */
public class FaceFamilyMemberActivity extends BaseActivity implements
        ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.PinnedHeaderAdapter {
    private final static String TAG = "FaceFamilyMemberActivity";
    /**
     * Messages per grid row. The row fill in reLoadRollData writes slots 0 to 3 by hand, so this
     * value must stay 4 unless that code changes with it.
     */
    private static final int COLUMN_NUMBER = 4;
    /**
     * Passed as the second argument to BitmapUtils.decodeFile when the face picture is loaded.
     */
    private static final int COMPRESS_RATE = 2;
    @BindView(R.id.lv_pinned_section_family_members)
    PinnedHeaderExpandableListView lv_pinned_section_family_members;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.ci_family_base_face)
    CircleImageView ci_family_base_face;
    @BindView(R.id.tv_family_base_face_name)
    TextView tv_family_base_face_name;
    @BindView(R.id.tv_family_photo_count)
    TextView tv_family_photo_count;
    @BindView(R.id.iv_no_contacter)
    View iv_no_contacter;
    private boolean isSelected = false;
    /**
     * Set in initControl and used by showEditDialog to turn a width in density-independent pixels
     * into pixels.
     */
    private float mDensity;
    /**
     * Built with the no-argument constructor on the thread that creates the activity, so its posts
     * run on the main thread; RenameWorker also posts through it.
     */
    Handler mainHandler = new Handler();
    /**
     * Maps each day key to that day's messages. LinkedHashMap keeps insertion order, so days
     * appear in the order the query returned them. The whole map is replaced on the main thread
     * after each reload.
     */
    private Map<String, ArrayList<FaceDetectMessage>> readyFaceMessages = new LinkedHashMap<>();

    private FaceRollAdapter rollAdapter;
    /**
     * One Roll per day. The same list instance goes to the adapter and to the date picker, and
     * reLoadRollData clears and refills it in place.
     */
    private ArrayList<Roll> rollDatas = new ArrayList<>();
    private BaseFaceInfo baseFace;

    /**
     * Package-visible so RenameConfirmListener can dismiss it once the new name passes validation.
     */
    CustomDialog mEditDialog;


    @Override
    public void create() {

        setContentView(R.layout.activity_family_menber);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    public View getPinnedHeader() {
        // Inflated with a null parent, which drops the layout root's own params, so full width and
        // wrapping height are set here by hand.
        View headerView = LayoutInflater.from(this).inflate(R.layout.face_strangers_head, null);
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    public void initControl() {
        navigateTitle.setText(R.string.face_family_members);
        mDensity = getResources().getDisplayMetrics().density;

        // When this extra is absent, baseFace stays null, and both the reload and the rename
        // button do nothing.
        baseFace = (BaseFaceInfo) getIntent().getSerializableExtra("base_face_info");
        if (baseFace != null) {
            Bitmap thubitmap = decodeLocalBitmap(baseFace.getPicFilePath());
            // The name label is filled only when the picture decodes. An empty or missing picture
            // path therefore also leaves the name unset.
            if (thubitmap != null) {
                ci_family_base_face.setImageBitmap(thubitmap);
                tv_family_base_face_name.setText(baseFace.getFaceName());
            }
        }

    }


    public boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is created only when the first reload finishes, so it can still be null
        // here.
        if (rollAdapter != null) {
            rollAdapter.release();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        showRollDateOptionPop(groupPosition);
        // Returning true marks the click as handled, which stops the list from collapsing or
        // expanding the group; the tap opens the date picker instead.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so changed data appears without
        // a manual refresh.
        reLoadRollData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the adapter while the screen is hidden; onDestroy later releases it.
        if (rollAdapter != null) {
            rollAdapter.pause();
        }
    }


    @OnClick({R.id.btn_navigate_left, R.id.ll_family_name_update})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ll_family_name_update:
                if (baseFace != null) {
                    // Prefills the dialog with the label's current text rather than the stored
                    // face name, so a name set by a successful rename is what the user edits next.
                    showEditDialog(tv_family_base_face_name.getText().toString(), baseFace.getBaseId());
                }

                break;
        }
    }

    @Override
    public void pinnedHeaderClick(int position) {
        showRollDateOptionPop(position);
    }

    public void reLoadRollData() {
        // Cleared on the calling thread before the query starts, then replaced by the new map when
        // the posted block runs.
        readyFaceMessages.clear();
        if (baseFace == null) {
            return;
        }
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                List<FaceDetectMessage> FaceDetectMessages = CameraPersistence.queryFaceDetectMessages("", baseFace.getBaseId(), "");
                List<MessageAlarm> messageAlarms = new ArrayList<>();
                final Map<String, ArrayList<FaceDetectMessage>> groups = new LinkedHashMap<>();
                for (FaceDetectMessage message : FaceDetectMessages) {

                    // The day key is the first ten characters of the creation time, the yyyy-MM-dd
                    // part of a time in that form. Every creation time must have at least ten
                    // characters.
                    String date = message.getCreateTime().substring(0, 10);
                    if (groups.containsKey(date)) {
                        groups.get(date).add(message);
                    } else {
                        ArrayList<FaceDetectMessage> list = new ArrayList<>();
                        list.add(message);
                        groups.put(date, list);
                    }
                    MessageAlarm messageAlarm = CameraPersistence.queryMessageAlarm(message.getMessageId());
                    if (messageAlarm != null) {
                        messageAlarms.add(messageAlarm);
                    }

                }
                // All adapter and view work happens in this posted block on the main thread; the
                // background part only builds the groups map.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        rollDatas.clear();
                        // The fully built map is swapped in at once, so the activity never holds a
                        // half-filled map.
                        readyFaceMessages = groups;
                        for (String key : readyFaceMessages.keySet()) {
                            // 每个日期 分组
                            List<FaceDetectMessage> catalogMessages = readyFaceMessages.get(key);

                            // 新建模型数据Roll
                            Roll roll = new Roll();
                            roll.set_title(key);

                            // Worked example: 10 messages give 10 / 4 = 2 full rows, indexes 0-3
                            // and 4-7; the remainder step below adds the rest.
                            for (int columnObj = 0; columnObj < catalogMessages.size() / COLUMN_NUMBER; columnObj++) {
                                // 按照列数为 N 查询
                                FaceDetectMessage[] tmpjson = new FaceDetectMessage[COLUMN_NUMBER];
                                tmpjson[0] = catalogMessages.get(columnObj * COLUMN_NUMBER);
                                tmpjson[1] = catalogMessages.get(columnObj * COLUMN_NUMBER + 1);
                                tmpjson[2] = catalogMessages.get(columnObj * COLUMN_NUMBER + 2);
                                tmpjson[3] = catalogMessages.get(columnObj * COLUMN_NUMBER + 3);

                                // 将每一列的消息添加到Roll的列表里面
                                roll.setRollFiles(tmpjson);
                            }

                            // 如果按照列数 N 查询之后 有剩余, 则添加
                            if (catalogMessages.size() % COLUMN_NUMBER > 0) {
                                FaceDetectMessage[] tmp = new FaceDetectMessage[catalogMessages.size() % COLUMN_NUMBER];
                                for (int i = 0; i < tmp.length; i++) {
                                    // The partial row starts at size minus remainder: for 10
                                    // messages that is 10 - 2 = 8, so the last row holds indexes 8
                                    // and 9.
                                    tmp[i] = catalogMessages.get(catalogMessages.size() - catalogMessages.size()
                                            % COLUMN_NUMBER + i);
                                }
                                roll.setRollFiles(tmp);
                            }

                            rollDatas.add(roll);
                        }

                        // The adapter, empty view and click listener are set up only once; later
                        // reloads swap the data and ask the list to redraw its pinned header.
                        if (rollAdapter == null) {
                            // 新建Adapter对象
                            rollAdapter = new FaceRollAdapter(FaceFamilyMemberActivity.this, rollDatas, lv_pinned_section_family_members);
                            // 设置显示
                            lv_pinned_section_family_members.setAdapter(rollAdapter);
                            lv_pinned_section_family_members.setEmptyView(iv_no_contacter);
                            rollAdapter.setOnFaceMessageClickListener(new FaceRollAdapter.OnFaceMessageClickListener() {
                                @Override
                                public void onFaceMessageClick(FaceDetectMessage message) {
                                    new AlarmMessagePICDetailDialog(FaceFamilyMemberActivity.this,
                                            R.style.wifi_dialog, null, message).show();
                                }
                            });
                            // Set through the class name, so this static flag applies to every
                            // FaceRollAdapter instance, not just this one.
                            FaceRollAdapter.faceMode = true;

                        } else {
                            rollAdapter.setRollDatas(rollDatas);
                            lv_pinned_section_family_members.requestRefreshHeader();
                        }

                        // The total counts every queried message, not days or rows. The
                        // group-click and header listeners below are registered again on each
                        // reload.
                        setTotalInfo(FaceDetectMessages.size());

                        // 设置分组点击事件
                        lv_pinned_section_family_members.setOnGroupClickListener(FaceFamilyMemberActivity.this, true);
                        // 设置点击事件
                        lv_pinned_section_family_members.setOnHeaderUpdateListener(FaceFamilyMemberActivity.this);
                        // 设置所有组打开
                        expandAllGroup();
                    }
                });
            }
        });
    }

    /**
     * Opens the day picker anchored to the list, passing rollDatas for the current days and index
     * as the starting day.
     */
    private void showRollDateOptionPop(int index) {
        new RollDateOptionPop(FaceFamilyMemberActivity.this, index, rollDatas,
                new RollDateOptionPop.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int position) {
                        if (lv_pinned_section_family_members == null) {
                            return;
                        }
                        // Converts a group position to a flat list position: each earlier group
                        // takes one row for its header plus one per child row. With groups of 3
                        // and 2 rows, position 2 gives (3+1)+(2+1) = 7. This assumes those groups
                        // are expanded, as expandAllGroup leaves them.
                        int selectionIndex = 0;
                        for (int i = 0; i < position; i++) {
                            selectionIndex += (rollAdapter.getChildrenCount(i) + 1);
                        }
                        lv_pinned_section_family_members.smoothScrollToPositionFromTop(selectionIndex, 0);
                    }

                }).show(findViewById(R.id.lv_pinned_section_family_members));
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void showEditDialog(String name, String baseId) {
        // Width is 320 density-independent pixels converted to pixels, for example 640 at density
        // 2.0.
        mEditDialog = new CustomDialog.Builder(FaceFamilyMemberActivity.this).setContentView(R.layout.dialog_update_name).setCancelable(false).setWindowSize((int) (320 * mDensity), LinearLayout.LayoutParams.WRAP_CONTENT).create();
        final TextView title = (TextView) mEditDialog.findViewById(R.id.tv_update_name_title);
        final EditText editText = (EditText) mEditDialog.findViewById(R.id.et_update_name);
        title.setText(R.string.rename);
        editText.setText(name);

        editText.setSelection(name.length());
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops input only when the inserted text is exactly one newline, as from the
                // Enter key. Returning null keeps any other input unchanged.
                if (source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
        mEditDialog.setViewClickListener(R.id.btn_update_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditDialog.dismiss();
            }
        });

        // The confirm listener validates the text, closes this dialog and starts the background
        // rename.
        mEditDialog.setViewClickListener(R.id.btn_update_confirm, new RenameConfirmListener(this, editText, baseId));
        mEditDialog.show();
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        TextView tv_strangers_month = (TextView) headerView.findViewById(R.id.tv_strangers_month);
        TextView tv_strangers_day = (TextView) headerView.findViewById(R.id.tv_strangers_day);
        // -1 means no group is visible; both fields are blanked, the same as when there is no
        // data.
        if (-1 == firstVisibleGroupPos) {
            tv_strangers_month.setText("");
            tv_strangers_day.setText("");
            return;
        }
        if (rollDatas.size() == 0) {
            tv_strangers_month.setText("");
            tv_strangers_day.setText("");
            return;
        }
        if (rollAdapter != null) {
            Roll gd = (Roll) rollAdapter.getGroup(firstVisibleGroupPos);
            // Characters 5 to 7 of the yyyy-MM-dd key are the month, which setMonthDescribe turns
            // into a label; the formatted full key goes into the day view.
            setMonthDescribe(gd.get_title().substring(5, 7), tv_strangers_month);
            tv_strangers_day.setText(CommonUtils.formatDate(gd.get_title(), "YYYY-MM-DD"));
        }
    }

    private void setTotalInfo(int size) {
        if (tv_family_photo_count != null) {
            // The count is converted to a string before it goes into the format resource.
            String content = String.format(getResources().getString(R.string.face_detect_total_photos), size + "");
            tv_family_photo_count.setText(content);
        }
    }

    /**
     * A month string outside 01 to 12 matches no case and leaves the view's text as it was.
     */
    private void setMonthDescribe(String month, TextView tv_strangers_day) {
        switch (month) {
            case "01":
                tv_strangers_day.setText(R.string.face_roll_date_month_1);
                break;
            case "02":
                tv_strangers_day.setText(R.string.face_roll_date_month_2);
                break;
            case "03":
                tv_strangers_day.setText(R.string.face_roll_date_month_3);
                break;
            case "04":
                tv_strangers_day.setText(R.string.face_roll_date_month_4);
                break;
            case "05":
                tv_strangers_day.setText(R.string.face_roll_date_month_5);
                break;
            case "06":
                tv_strangers_day.setText(R.string.face_roll_date_month_6);
                break;
            case "07":
                tv_strangers_day.setText(R.string.face_roll_date_month_7);
                break;
            case "08":
                tv_strangers_day.setText(R.string.face_roll_date_month_8);
                break;
            case "09":
                tv_strangers_day.setText(R.string.face_roll_date_month_9);
                break;
            case "10":
                tv_strangers_day.setText(R.string.face_roll_date_month_10);
                break;
            case "11":
                tv_strangers_day.setText(R.string.face_roll_date_month_11);
                break;
            case "12":
                tv_strangers_day.setText(R.string.face_roll_date_month_12);
                break;
        }
    }

    /**
     * Returns null for an empty path or a file that is not on disk, so callers need only a null
     * check.
     */
    private Bitmap decodeLocalBitmap(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (file.exists()) {
            return BitmapUtils.decodeFile(filePath, COMPRESS_RATE);
        } else {
            return null;
        }
    }

    /**
     * Expands every group by index, so the flat positions used by the date picker count all child
     * rows.
     */
    private void expandAllGroup() {
        for (int i = 0; i < rollDatas.size(); i++) {
            if (lv_pinned_section_family_members != null) {
                lv_pinned_section_family_members.expandGroup(i);
            }
        }
    }
}
