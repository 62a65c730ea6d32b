/*
 * Manages a camera's notification prompt words. It loads the word list and an on/off switch from
 * the server for the camera cached as current, shows the words in a flow layout, and lets the user
 * add one word or delete a checked set. EditUiShow switches between a view mode and an edit mode
 * with check boxes, select-all and a delete bar, and isEdit tracks which is shown. The strings in
 * list and the server records in promptWordList are shared by the add, delete and count paths.
 * Deletion maps the chosen strings back to record ids.
 */
package com.zendevo.zendevo.module.ai;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.AIFlowLayout;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.PromptWord;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.ConvertUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import request.AddPromptWordRequest;
import request.DeletePromptWordRequest;
import request.GetPromptWordSwitchRequest;
import request.GetPromptWordsRequest;
import request.SetPromptWordSwitchRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class AiNotificationActivity extends BaseActivity {
    /**
     * True while edit mode is shown; set only at the end of EditUiShow, and read by the back key
     * handler and the edit toggle.
     */
    boolean isEdit;

    @BindView(R.id.fl_notofication)
    AIFlowLayout fl_notofication;

    @BindView(R.id.add_notification_prompt_words)
    Button add_notification_prompt_words;

    @BindView(R.id.tb_notification_prompt_words)
    ToggleButton tb_notification_prompt_words;

    @BindView(R.id.btn_navigate_left)
    View btn_navigate_left;

    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;

    @BindView(R.id.tv_navigate_save)
    TextView tv_navigate_save;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.rl_select)
    View rl_select;

    @BindView(R.id.tv_select_title)
    TextView tv_select_title;

    @BindView(R.id.img_select)
    ImageView img_select;

    @BindView(R.id.img_cancel)
    ImageView img_cancel;

    @BindView(R.id.ly_notification_prompt_words)
    View ly_notification_prompt_words;

    @BindView(R.id.ly_delete)
    View ly_delete;

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Read from the application cache in create; every request uses its MAC address, so it must be
     * non-null before any request is sent.
     */
    private Camera currCam;
    /**
     * Server records from the last successful load, in server order; delPromptWord looks up record
     * ids here.
     */
    private List<PromptWord> promptWordList;

    /**
     * Word strings shown in the flow layout, in reverse server order after a load; its size drives
     * the 100-word cap, the all-selected check and whether save and switch are enabled.
     */
    ArrayList<String> list = new ArrayList<>();

    /**
     * The current camera is read first because both load calls need its MAC address; the switch
     * and the word list are fetched independently, so either response may arrive first.
     */
    @Override
    public void create() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.activity_ai_notification);
        ButterKnife.bind(this);
        initControl();
        getPromptWordSwitch();
        getPromptWord();
    }

    private void initControl() {
        navigate_title.setText(R.string.s_notification_alert);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) ConvertUtils.dpToPx(20, this);
        params.rightMargin = (int) ConvertUtils.dpToPx(30, this);
        navigate_title.setLayoutParams(params);
        tv_navigate_save.setText(R.string.iot_rule_manage_edit_smart);
        // Each check change recounts the selection so the header text and the select-all icon
        // follow the boxes.
        fl_notofication.setOnCheckChangeListener(new AIFlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View view, int position) {
                selectedAiCount();
            }
        });
        ly_navigate_save.setVisibility(View.VISIBLE);
    }


    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_navigate_left:
                onBackPressedCompat();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            // Both the edit label and the cancel icon flip the mode: from view mode they enter
            // edit mode, from edit mode they leave it.
            case R.id.ly_navigate_save:
            case R.id.img_cancel:
                EditUiShow(!isEdit);
                break;
            case R.id.add_notification_prompt_words:
                // At 100 words or more the add dialog is not opened; for example, with 100 words
                // loaded a tap only shows a toast.
                if(list.size()>=100){
                    ToastUtil.showCenterToast(R.string.s_maximum_additions);
                }else {
                    showAddDialog();
                }
                break;
            case R.id.img_select:
                // img_select's selected state serves as the all-selected flag, so a tap checks
                // every box when not all are checked and clears them otherwise; selectedAiCount
                // then recomputes that flag.
                if (!img_select.isSelected()) {
                    fl_notofication.setAllChecked(true);
                } else {
                    fl_notofication.setAllChecked(false);
                }
                selectedAiCount();
                break;
            case R.id.ly_delete:
                showdeleteDialog();
                break;
            case R.id.tb_notification_prompt_words:
                // Sends the new checked state as 1 or 0; the toggle has already flipped locally,
                // and a failed request flips it back.
                SetPromptWordSwitch(tb_notification_prompt_words.isChecked() ? 1 : 0);
                break;
        }
    }

    /**
     * Counts the checked boxes in the flow layout's map and updates the header: with 3 checked it
     * shows the selected-items string with "3", with 0 the plain title. The select-all icon is
     * selected only when the count equals the number of words, so an empty list with no boxes
     * gives 0 == 0 and marks it selected.
     */
    private void selectedAiCount() {
        int selectCount = 0;
        Iterator itKey = fl_notofication.checkBoxMap.keySet().iterator();
        while (itKey.hasNext()) {
            int c = (int) itKey.next();
            CheckBox checkBox = fl_notofication.checkBoxMap.get(c);
            if (checkBox.isChecked()) {
                selectCount++;
            }
        }

        if (selectCount > 0) {
            tv_select_title.setText(getString(R.string.s_selected_item, selectCount + ""));
        } else {
            tv_select_title.setText(getString(R.string.s_notification_alert));
        }
        if (selectCount == list.size()) {
            img_select.setSelected(true);
        } else {
            img_select.setSelected(false);
        }
    }

    /**
     * Asks for confirmation before deleting; the dialog is not cancelable, so one of its two
     * buttons must be used to close it.
     */
    private void showdeleteDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        dialog.setCancelable(false);
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView COnfirmTitle = (TextView) dialog.findViewById(R.id.tv_delete_title);

        ok.setText(R.string.s_confirm);
        cancel.setText(R.string.s_cancel);
        COnfirmTitle.setText(R.string.delete_select_item);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the text of each checked box; delPromptWord maps these texts back to
                // record ids, so they must match the loaded words exactly.
                List<String> selectList = new ArrayList<>();
                Iterator itKey = fl_notofication.checkBoxMap.keySet().iterator();
                while (itKey.hasNext()) {
                    int c = (int) itKey.next();
                    CheckBox checkBox = fl_notofication.checkBoxMap.get(c);
                    if (checkBox.isChecked()) {
                        selectList.add(checkBox.getText().toString());
                    }
                }
                dialog.dismiss();
                delPromptWord(selectList, currCam.getMacAddr());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Cancelling also leaves edit mode, which rebuilds the flow layout without check
                // boxes and drops the selection.
                EditUiShow(false);
            }
        });
    }

    /**
     * Reuses the confirm dialog layout with its text field made visible, and validates the input
     * only when confirm is tapped.
     */
    private void showAddDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        dialog.setCancelable(false);
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView COnfirmTitle = (TextView) dialog.findViewById(R.id.tv_delete_title);
        TextView tip = (TextView) dialog.findViewById(R.id.dialog_tip);
        tip.setText(R.string.s_set_50_characters_tip);
        CommonEditText commonEditText = (CommonEditText) dialog.findViewById(R.id.edittext);
        commonEditText.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit clears the error style and restores the neutral tip, so an error shown
                // after a rejected confirm lasts only until the next keystroke.
                commonEditText.setInputErrorEditStyle(0);
                // Theme style 0 picks the light colour set; any other value picks the dark one.
                tip.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_reverse_60 : R.color.dark_reverse_60));
                tip.setText(R.string.s_set_50_characters_tip);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        View rl_edit_view = dialog.findViewById(R.id.ly_edit_text);
        rl_edit_view.setVisibility(View.VISIBLE);

        ok.setText(R.string.s_confirm);
        cancel.setText(R.string.s_cancel);
        COnfirmTitle.setText(R.string.s_add_notification_prompt_words);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loginPw = commonEditText.getText();

                // Empty input does nothing: the dialog stays open and no error is shown.
                if (!TextUtils.isEmpty(loginPw)) {
                    // Words longer than 50 characters or containing emoji are rejected; for
                    // example, a 51-character word shows the error tip and keeps the dialog open.
                    if (loginPw.length() > 50 || CommonUtils.containsEmoji(loginPw)) {
                        commonEditText.showErrorState();
                        tip.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_red : R.color.dark_red));
                        tip.setText(R.string.s_name_not_support_emoticons);
                        return;
                    } else if (list.contains(loginPw)) {
                        commonEditText.showErrorState();
                        tip.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_red : R.color.dark_red));
                        tip.setText(R.string.s_name_cannot_repeated);
                        return;
                    } else {
                        dialog.dismiss();
                        AddPromptWordEntity(loginPw, currCam.getMacAddr());
                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Switches between view mode (show false) and edit mode (show true). It toggles the header,
     * switch row, tip, add button and delete bar, and rebuilds the flow layout with or without
     * check boxes. It also anchors the scroll view above whichever bottom control is visible, with
     * 15dp margins. Entering edit mode also resets the select-all icon and header text.
     */
    private void EditUiShow(boolean show) {
        if (!show) {
            navigate_title.setVisibility(View.VISIBLE);
            btn_navigate_left.setVisibility(View.VISIBLE);
            rl_select.setVisibility(View.GONE);
            ly_navigate_save.setVisibility(View.VISIBLE);
            ly_notification_prompt_words.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            add_notification_prompt_words.setVisibility(View.VISIBLE);
            // Rebuilding the items without check boxes discards any selection made in edit mode.
            fl_notofication.setItems(list, false);
            ly_delete.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.add_notification_prompt_words);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_tip);
            layoutParams.setMargins(CommonUtils.dip2px(this, 15.0F), CommonUtils.dip2px(this, 15.0F),
                    CommonUtils.dip2px(this, 15.0F), CommonUtils.dip2px(this, 15.0F));
            scrollview.setLayoutParams(layoutParams);
        } else {
            navigate_title.setVisibility(View.GONE);
            btn_navigate_left.setVisibility(View.GONE);
            rl_select.setVisibility(View.VISIBLE);
            ly_navigate_save.setVisibility(View.GONE);
            img_select.setSelected(false);
            tv_select_title.setText(getResources().getString(R.string.s_notification_alert));
            ly_notification_prompt_words.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            add_notification_prompt_words.setVisibility(View.GONE);
            fl_notofication.setItems(list, true);
            ly_delete.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // In edit mode the add button is gone, so the scroll view is placed above the delete
            // bar instead.
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.ly_delete);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_tip);
            layoutParams.setMargins(CommonUtils.dip2px(this, 15.0F), CommonUtils.dip2px(this, 15.0F),
                    CommonUtils.dip2px(this, 15.0F), CommonUtils.dip2px(this, 15.0F));
            scrollview.setLayoutParams(layoutParams);
        }
        // Recorded last so onKeyDown and the toggle read the mode that is actually shown.
        isEdit = show;
    }

    /**
     * In edit mode the back key only returns to view mode and consumes the event; otherwise normal
     * back handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isEdit) {
            EditUiShow(false);
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void destroy() {

    }

    /**
     * On success the toggle keeps the state the user set; on failure it is reverted, and the null
     * check skips that revert when the toggle field is null.
     */
    private void SetPromptWordSwitch(int SwitchState) {
        SetPromptWordSwitchRequest request = new SetPromptWordSwitchRequest(SwitchState, currCam.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {

            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String msg) {
                if (tb_notification_prompt_words != null)
                    tb_notification_prompt_words.setChecked(!tb_notification_prompt_words.isChecked());
            }
        }, request).build());
    }

    /**
     * The toggle is checked only when the server returns 1; a failure leaves it as the layout set
     * it.
     */
    private void getPromptWordSwitch() {
        GetPromptWordSwitchRequest request = new GetPromptWordSwitchRequest(currCam.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                if (tb_notification_prompt_words != null) {
                    int switchState = (int) data;
                    tb_notification_prompt_words.setChecked(switchState == 1);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String msg) {

            }
        }, request).build());
    }


    /**
     * Loads all words, replaces list, updates save and switch enabling, then reverses the strings
     * so the last server entry shows first. For example, server order a, b, c is shown as c, b, a.
     * navigateSaveUi reads only the size, so calling it before the reverse gives the same result.
     * On failure list keeps its previous content.
     */
    private void getPromptWord() {
        showProgress();
        GetPromptWordsRequest request = new GetPromptWordsRequest(currCam.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                hideProgress("");
                promptWordList = (List<PromptWord>) data;
                // Clearing before refilling keeps list from holding words the server no longer
                // returns.
                list.clear();
                for (PromptWord promptWord : promptWordList) {
                    list.add(promptWord.word);
                }
                navigateSaveUi();
                Collections.reverse(list);
                fl_notofication.setItems(list, false);
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String msg) {
                hideProgress("");
                navigateSaveUi();
            }
        }, request).build());
    }

    /**
     * On success the whole list is reloaded rather than appended to, so list and promptWordList
     * follow the server's records and ids. That reload also hides the progress shown here.
     */
    private void AddPromptWordEntity(String value, String macAddr) {
        showProgress();
        AddPromptWordRequest request = new AddPromptWordRequest(value, macAddr);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                getPromptWord();
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String msg) {
                hideProgress("");
            }
        }, request).build());
    }

    /**
     * With no words the edit entry and the switch are disabled and dimmed, the switch to alpha
     * 0.1; with at least one word both are enabled at full opacity.
     */
    private void navigateSaveUi() {
        if (list.size() > 0) {
            tv_navigate_save.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_reverse_10 : R.color.dark_reverse_10));
        } else {
            tv_navigate_save.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_reverse_60 : R.color.dark_reverse_60));
        }
        ly_navigate_save.setEnabled(list.size() > 0);
        tb_notification_prompt_words.setEnabled(list.size() > 0);
        tb_notification_prompt_words.setAlpha(list.size() > 0 ? 1f : 0.1f);
    }

    /**
     * Builds a comma-terminated id string by matching each chosen text to the first record with
     * that word. For example, texts a and c with ids 4 and 9 give "4,9,". Texts with no record are
     * skipped, and if none match no request is sent and edit mode is left.
     */
    private void delPromptWord(List<String> promptWordsValuesList, String macAddr) {
        String promptWordsId = "";
        for (String promptWordsValues : promptWordsValuesList) {
            for (PromptWord promptWords : promptWordList) {
                if (promptWordsValues.equals(promptWords.word)) {
                    promptWordsId += promptWords.id + ",";
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(promptWordsId)) {
            EditUiShow(false);
            return;
        }
        showProgress();
        DeletePromptWordRequest request = new DeletePromptWordRequest(promptWordsId, macAddr);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                hideProgress("");
                // On success the strings are removed locally instead of reloading, so
                // promptWordList still holds the deleted records until the next load.
                for (String promptWordsValue : promptWordsValuesList) {
                    list.remove(promptWordsValue);
                }
                navigateSaveUi();

                EditUiShow(false);
            }


            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String msg) {
                // On failure a toast is shown and edit mode is left, while list stays unchanged.
                ToastUtil.showCenterToast(R.string.s_err_remove_device);
                hideProgress("");
                EditUiShow(false);
            }
        }, request).build());
    }
}
