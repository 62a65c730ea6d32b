/*
 * Lets the user create or edit an automation rule that pairs device triggers with device actions,
 * and then save it to or delete it from the server. initControl reads an optional serialized
 * RuleEngine from the launching intent; if one is present the screen runs in edit mode, otherwise
 * it builds a new empty rule. Triggers and actions are added by starting
 * RuleEngineDeviceListActivity for a result, and onActivityResult puts the returned item on the
 * shared iotRule. Both lists are shown in ListViews that are sized to fit every row. Saving checks
 * that both lists are non-empty, then either updates the rule directly or asks for a name first
 * and creates it.
 */
package com.zendevo.zendevo.module.iot;

import app.dialog.CustomDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;
import com.zendevo.zendevo.entity.IOTDeviceFunction;
import com.zendevo.zendevo.entity.IOTRuleCondition;
import com.zendevo.zendevo.entity.IOTRuleExecute;
import com.zendevo.zendevo.entity.rule.Action;
import com.zendevo.zendevo.entity.rule.RuleEngine;
import com.zendevo.zendevo.entity.rule.Trigger;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.ConvertUtils;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import request.DeleteRuleRequest;
import request.DeviceFuncQueryRequest;
import request.SaveRuleRequest;
import request.UpdateRuleStatusRequest;
import app.iot.widget.ActionListAdapter;
import app.iot.widget.TriggerListAdapter;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class RuleEngineManageActivity extends BaseFragmentActivity {

    /**
     * These views are bound by ButterKnife.bind in initControl, so they stay null until that call
     * has run.
     */
    @BindView(R.id.ll_delete_rule)
    LinearLayout ll_delete_rule;
    @BindView(R.id.ll_rule_name)
    View ll_rule_name;
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_rule_name)
    TextView tv_rule_name;
    @BindView(R.id.lv_rule_condition_list)
    ListView lv_rule_condition_list;
    @BindView(R.id.tv_add_rule_condition)
    TextView tv_add_rule_condition;
    @BindView(R.id.sl_tap_to_run)
    SwipeListLayout sl_tap_to_run;
    @BindView(R.id.tv_add_rule_execute)
    TextView tv_add_rule_execute;
    @BindView(R.id.lv_rule_execute_list)
    ListView lv_rule_execute_list;

    /**
     * The two adapters are created lazily by loadAutomationView and loadExecuteView; while one is
     * null, that view has not been loaded yet.
     */
    private TriggerListAdapter triggerListAdapter;
    private ActionListAdapter actionListAdapter;
    /**
     * Set by the adapters' onItemEdit callbacks and removed from the lists when an edit result
     * comes back with RESULT_CODE_TAP_TO_RUN.
     */
    private Action mEditedAction;
    private Trigger mEditedTrigger;
    /**
     * Both lists start empty for a new rule. Once a load method has run, they are replaced by
     * whatever the rule's getTriggers() and getActions() return, and the back-key check reads
     * these fields.
     */
    private List<Trigger> triggers = new ArrayList<>();
    private List<Action> actions = new ArrayList<>();

    /**
     * Request codes (1, 6, 7, 8) are matched in onActivityResult together with the result codes
     * (2, 3, 5), and a branch runs only when the pair matches exactly.
     */
    private static final int ADD_TRIGGER_CODE = 1;
    private static final int RESULT_CODE_TAP_TO_RUN = 2;
    public static final int RESULT_CODE_ADD_TRIGGER = 3;

    private static final int RESULT_EFFECTIVE_PERIOD = 4;

    public static final int RESULT_CODE_ADD_EXECUTE = 5;
    private static final int ADD_ACTION_CODE = 6;
    private static final int EDIT_EXECUTE_CODE = 7;
    private static final int EDIT_CONDITION_CODE = 8;
    /**
     * Becomes true only when the intent carries a rule under "iot_rule_info". It controls whether
     * the delete and rename rows are shown, which dialog title is used, and whether saving updates
     * or creates the rule.
     */
    private boolean isEdit = false;

    /**
     * Never null after initControl, because a new RuleEngine is built when none was passed in.
     */
    private RuleEngine iotRule;

    /**
     * Used by showEditDialog to size its window to 320 dp; for example, on a density-3.0 screen
     * that is 960 px.
     */
    private float mDensity;


    private CustomDialog mEditDialog;


    /**
     * Creates a new rule on the server and then chains updateAutomationStatus, which closes the
     * screen whether or not the status call succeeds.
     */
    private void addIOTRule(RuleEngine iotRule) {
        showProgress();
        if (iotRule == null) {
            return;
        }
        // Rule id is derived from the current time, at most 24 characters long
        String ruleId = "" + System.currentTimeMillis();
        // The id is the current millisecond timestamp passed through StringUtil.md5 and cut to at
        // most 24 characters, so two rules saved in the same millisecond would get the same id.
        ruleId = StringUtil.md5(ruleId);
        if (ruleId.length() > 24)
            ruleId = ruleId.substring(0, 24);
        iotRule.setId(ruleId);
        // Gson serializes the whole rule, including its name, triggers and actions, as the request
        // body.
        SaveRuleRequest request = new SaveRuleRequest(new Gson().toJson(iotRule));
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int error, String msg) {
                hideProgress("");
                ToastUtil.showCenterToast(R.string.set_fail);
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                // Progress stays on screen here, because updateAutomationStatus hides it when its
                // own response arrives.
                updateAutomationStatus(iotRule);
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(7, responseListener, request).build());
    }

    /**
     * Deletes the rule with the given id. On success it closes the screen; on failure it stays
     * open and shows a toast.
     */
    private void deleteIOTRule(String ruleId) {
        if (ruleId == null) {
            return;
        }
        showProgress();
        DeleteRuleRequest request = new DeleteRuleRequest(ruleId);
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int error, String msg) {
                hideProgress("");
                ToastUtil.showCenterToast(R.string.set_fail);
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                hideProgress("");
                finish();
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(3, responseListener, request).build());
    }

    /**
     * Copies the device identity fields into a new IOTDeviceFuncDetail and keeps only the
     * functions usable in one role. Triggers keep smartCtrl 1 or 2 and actions keep smartCtrl 1 or
     * 3, so a function with 1 goes into both copies and one with 2 goes into the trigger copy
     * only.
     */
    private IOTDeviceFuncDetail divideFuncDetail(IOTDeviceFuncDetail detail, boolean isTrigger) {
        IOTDeviceFuncDetail iotDeviceFuncDetail = new IOTDeviceFuncDetail();
        iotDeviceFuncDetail.setDeviceName(detail.getDeviceName());
        iotDeviceFuncDetail.setIvid(detail.getIvid());
        iotDeviceFuncDetail.setPrdTypeId(detail.getPrdTypeId());
        iotDeviceFuncDetail.setProductName(detail.getProductName());
        iotDeviceFuncDetail.setUid(detail.getUid());
        iotDeviceFuncDetail.setProductType(detail.getProductType());
        for (IOTDeviceFunction function : detail.getIotDeviceFunctions()) {
            if ((isTrigger && (function.getSmartCtrl() == 1 || function.getSmartCtrl() == 2))
                    || (!isTrigger && (function.getSmartCtrl() == 1 || function.getSmartCtrl() == 3))) {
                // The setter is called once for each function that matches, so this relies on
                // setIotDeviceFunctions adding to the detail's function list.
                iotDeviceFuncDetail.setIotDeviceFunctions(function);
            }
        }
        return iotDeviceFuncDetail;
    }

    private void initControl() {
        // Must run after setContentView in create(), because binding looks up views in the
        // inflated layout.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            iotRule = (RuleEngine) extras.getSerializable("iot_rule_info");
            if (iotRule != null) {
                isEdit = true;
            }
        }
        ll_delete_rule.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        ll_rule_name.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        ly_navigate_save.setVisibility(View.VISIBLE);
        // Edit mode fills both lists from the passed rule right away. Create mode leaves them
        // unloaded until the first trigger or action is returned.
        if (iotRule != null) {
            navigate_title.setText(R.string.iot_rule_manage_edit_smart);

            tv_rule_name.setText(iotRule.getName());


            loadAutomationView();

            loadExecuteView();


        } else {
            iotRule = new RuleEngine();
            // For a new rule the title gets 20 dp left and 30 dp right margins, converted to
            // pixels by ConvertUtils.dpToPx.
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            float left = ConvertUtils.dpToPx(20, this);
            tvParams.leftMargin = (int) left;
            float right = ConvertUtils.dpToPx(30, this);
            tvParams.rightMargin = (int) right;
            navigate_title.setLayoutParams(tvParams);
            navigate_title.setText(R.string.iot_rule_manage_create_smart);
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mDensity = displayMetrics.density;

        // Fetches device function details in the background. Failures are ignored, and on success
        // the list is stored in deviceFuncDetails.
        queryDeviceFunDetail();

    }

    /**
     * Shows the trigger list. The first call creates the adapter over iotRule's trigger list, and
     * later calls only notify it of changes. After either path the list height is recomputed and
     * the add button is hidden once there are five or more triggers.
     */
    private void loadAutomationView() {
        lv_rule_condition_list.setVisibility(View.VISIBLE);
        if (triggerListAdapter == null) {
            triggers = iotRule.getTriggers();
            triggerListAdapter = new TriggerListAdapter(this, triggers);
            lv_rule_condition_list.setAdapter(triggerListAdapter);
            triggerListAdapter.setOnItemListener(new TriggerListAdapter.OnTriggerItemListener() {
                @Override
                public void onItemDelete(Trigger trigger) {
                    // Deleting from the adapter removes the item from this activity's list, then
                    // pushes the list back, resizes, and shows the add button again if the count
                    // falls below five.
                    triggers.remove(trigger);
                    triggerListAdapter.updateData(triggers);
                    setListViewHeightBasedOnChildren(lv_rule_condition_list);
                    tv_add_rule_condition.setVisibility(triggers.size() >= 5 ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onItemEdit(Trigger trigger) {
                    mEditedTrigger = trigger;
                }
            });
        } else {
            triggerListAdapter.notifyDataSetChanged();
        }
        setListViewHeightBasedOnChildren(lv_rule_condition_list);
        tv_add_rule_condition.setVisibility(triggers.size() >= 5 ? View.GONE : View.VISIBLE);
        // Hides the tap-to-run row whenever the trigger list is shown.
        sl_tap_to_run.setVisibility(View.GONE);


    }

    /**
     * Same pattern as loadAutomationView, but for actions. Here the height is recomputed only when
     * the adapter is first created, and callers resize again after updateData.
     */
    private void loadExecuteView() {
        if (actionListAdapter == null) {
            actions = iotRule.getActions();
            actionListAdapter = new ActionListAdapter(this, actions);
            lv_rule_execute_list.setAdapter(actionListAdapter);
            setListViewHeightBasedOnChildren(lv_rule_execute_list);

            actionListAdapter.setOnItemListener(new ActionListAdapter.OnActionItemListener() {
                @Override
                public void onItemDelete(Action action) {
                    actions.remove(action);
                    actionListAdapter.updateData(actions);
                    setListViewHeightBasedOnChildren(lv_rule_execute_list);
                    tv_add_rule_execute.setVisibility(actions.size() >= 5 ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onItemEdit(Action action) {
                    mEditedAction = action;
                }
            });
        } else {
            actionListAdapter.notifyDataSetChanged();
        }
        // Also caps actions at five, hiding the add button from the fifth action on.
        tv_add_rule_execute.setVisibility(actions.size() >= 5 ? View.GONE : View.VISIBLE);
    }

    private void queryDeviceFunDetail() {
        DeviceFuncQueryRequest request = new DeviceFuncQueryRequest(true, false);
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int error, String msg) {
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                // The unchecked cast assumes the request's parsed result is a list of
                // IOTDeviceFuncDetail.
                deviceFuncDetails = (ArrayList<IOTDeviceFuncDetail>) o;
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(responseListener, request).build());
    }

    ArrayList<IOTDeviceFuncDetail> deviceFuncDetails = new ArrayList<>();

    /**
     * Sets the ListView's height to the sum of its rows' measured heights plus the dividers
     * between them, so every row shows at once and nothing scrolls inside the list. For example,
     * three rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364 px. With an empty adapter
     * the height becomes 0; with no adapter nothing changes.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        //1,先获取Listview的布局适配器
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        //2,在循环中遍历获取Listview的子项的高度
        //  calculates the height of each sub item, and adds them all up
        int totalHeight = 0;
        int listViewWidth = listView.getWidth();
        // The width spec is UNSPECIFIED, so rows are measured without a width limit.
        // listView.getWidth() is 0 until the list has been laid out.
        int parentWidth = View.MeasureSpec.makeMeasureSpec(listViewWidth, View.MeasureSpec.UNSPECIFIED);

        View listItemView = null;

        for (int i = 0; i < adapter.getCount(); i++) {
            // The previous row view is passed back as convertView, so the adapter may reuse one
            // view for every row; each row is measured before the next getView call.
            listItemView = adapter.getView(i, listItemView, listView);
            //4,统一了listviewItem中子项的宽
            if (i == 0) {
                // Only the first row gets explicit layout params, with the list's width and
                // WRAP_CONTENT height. Later rows may reuse that same view and its params.
                ViewGroup.LayoutParams childLayoutParams = new ViewGroup.LayoutParams(listViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                listItemView.setLayoutParams(childLayoutParams);
            }
            //5,第一个子项已经有宽了，计算高度
            //  measure children: wrap_content
            listItemView.measure(parentWidth, View.MeasureSpec.UNSPECIFIED);
            int height = listItemView.getMeasuredHeight();
            //6,将子项的高度累加
            totalHeight += height;
        }
        //7,获取Listview的参数，参数为此控件的高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //8,将listview的高度防止子项超过屏幕 的高度造成的 不能完全显示，
        params.height =
                // 8.1,不仅如此，还要加上listview的分割线(divider)的高度
                totalHeight +
                        // 8.2, Divider的总高度：每个分隔项的高度*(Listview子条目-1)
                        (listView.getDividerHeight() *
                                Math.max(0, adapter.getCount() - 1));
        // Setting the layout params again is what triggers a re-layout with the new height.
        listView.setLayoutParams(params);
    }

    /**
     * Shows a one-button prompt. The text asks for a task when isTask is true and for a condition
     * when it is false; the OK button just cancels the dialog.
     */
    private void showAddTaskTip(boolean isTask) {
        final CustomDialog customDialog = new CustomDialog.Builder(this)
                .setContentView(R.layout.dialog_prompt_installation)
                .setViewTextString(R.id.tv_cruise_update_tip, getString(isTask ? R.string.add_a_task_tip : R.string.add_a_condition_tip))
                .setViewTextString(R.id.tv_cruise_update_confirm, getString(R.string.s_ok))
                .setWindowSize((int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        customDialog.setViewClickListener(R.id.tv_cruise_update_confirm, view -> {
            customDialog.cancel();
        });
        customDialog.show();
    }

    /**
     * Asks the user to confirm deletion, and only the OK button calls deleteIOTRule with the
     * current rule's id.
     */
    private void showDeleteTip() {
        final CustomDialog customDialog = new CustomDialog.Builder(this)
                .setContentView(R.layout.dialog_stop_share_confirm)
                .setViewTextString(R.id.tv_delete_title, getString(R.string.delete_rules_tip))
                .setViewTextString(R.id.tv_cancel, getString(R.string.s_cancel))
                .setViewTextString(R.id.tv_ok, getString(R.string.s_delete))
                .setWindowSize((int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        customDialog.setViewClickListener(R.id.tv_cancel, (v) -> customDialog.cancel());
        customDialog.setViewClickListener(R.id.tv_ok, (v) -> {
            customDialog.dismiss();
            deleteIOTRule(iotRule.getId());
        });
        customDialog.show();
    }

    /**
     * Shown when leaving with unsaved triggers or actions. "Discard" closes the screen without
     * saving, and "No" keeps the user here.
     */
    private void showSaveTip() {
        final CustomDialog customDialog = new CustomDialog.Builder(this)
                .setContentView(R.layout.dialog_stop_share_confirm)
                .setViewTextString(R.id.tv_delete_title, getString(R.string.discard_changes_tip))
                .setViewTextString(R.id.tv_cancel, getString(R.string.ss_no))
                .setViewTextString(R.id.tv_ok, getString(R.string.s_discard))
                .setWindowSize((int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        customDialog.setViewClickListener(R.id.tv_cancel, (v) -> customDialog.cancel());
        customDialog.setViewClickListener(R.id.tv_ok, (v) -> {
            customDialog.dismiss();
            finish();
        });
        customDialog.show();
    }

    /**
     * Called only after a successful create. Both outcomes hide progress and finish, so a failed
     * status update still closes the screen.
     */
    private void updateAutomationStatus(RuleEngine iotRule) {
        if (iotRule == null) {
            return;
        }
        UpdateRuleStatusRequest request = new UpdateRuleStatusRequest(iotRule.getId());
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int error, String msg) {
                hideProgress("");
                finish();
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                hideProgress("");
                finish();
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(responseListener, request).build());
    }

    /**
     * Saves an edited rule under its existing id through the same save request used by addIOTRule,
     * with no new id and no status call. On failure the screen stays open so the user can retry.
     */
    private void updateIOTRule(RuleEngine iotRule) {
        if (iotRule == null) {
            return;
        }
        showProgress();
        SaveRuleRequest request = new SaveRuleRequest(new Gson().toJson(iotRule));
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int error, String msg) {
                hideProgress("");
                ToastUtil.showCenterToast(R.string.set_fail);
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                hideProgress("");
                finish();
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(7, responseListener, request).build());
    }

    @Override
    public void destroy() {

    }

    @Override
    public void create() {
        // The layout is set and controls are initialized here rather than in onCreate, which only
        // calls the superclass.
        ActivityNavigator.configureActivity(this, true, false);
        setContentView(R.layout.rule_engine_manage_view);
        initControl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ADD_TRIGGER_CODE == requestCode && RESULT_CODE_ADD_TRIGGER == resultCode) {
            // Assumes data is non-null whenever this request and result code pair matches.
            Trigger trigger = (Trigger) data.getSerializableExtra("iot_device_trigger");
            if (trigger != null) {
                // The returned trigger is put on the rule first, so loadAutomationView can build
                // its adapter from the rule's triggers the first time. After that, updateData
                // refreshes the existing adapter.
                iotRule.setTriggers(trigger);
                loadAutomationView();
                if (triggerListAdapter != null) {
                    triggerListAdapter.updateData(triggers);
                    setListViewHeightBasedOnChildren(lv_rule_condition_list);
                }
            }
        } else if (ADD_ACTION_CODE == requestCode && RESULT_CODE_ADD_EXECUTE == resultCode) {
            Action action = (Action) data.getSerializableExtra("iot_device_action");
            if (action != null) {
                // Mirrors the trigger branch: the action goes on the rule, the view is created or
                // refreshed, and then the list is resized.
                iotRule.setActions(action);
                loadExecuteView();
                if (actionListAdapter != null) {
                    actionListAdapter.updateData(actions);
                    setListViewHeightBasedOnChildren(lv_rule_execute_list);
                }
            }
        } else if (EDIT_EXECUTE_CODE == requestCode && RESULT_CODE_TAP_TO_RUN == resultCode) {
            // The action chosen through onItemEdit is removed before the result is read, so it is
            // dropped even if no function comes back.
            actions.remove(mEditedAction);
            IOTDeviceFunction iotDeviceFunction = (IOTDeviceFunction) data.getSerializableExtra("iot_device_functions");
            String productType = data.getStringExtra("iot_product_type");
            if (iotDeviceFunction != null) {
                // Builds an IOTRuleExecute from the returned function and product type.
                IOTRuleExecute execute = new IOTRuleExecute(iotDeviceFunction.getIvid(),
                        iotDeviceFunction.getFuncMode(), iotDeviceFunction.getDeviceName(),
                        iotDeviceFunction.getPresetName(), productType);

                loadExecuteView();
                if (actionListAdapter != null) {
                    actionListAdapter.updateData(actions);
                    setListViewHeightBasedOnChildren(lv_rule_execute_list);
                }

            }
        } else if (EDIT_CONDITION_CODE == requestCode && RESULT_CODE_TAP_TO_RUN == resultCode) {
            // Removes the trigger chosen through onItemEdit, then reads the returned function.
            triggers.remove(mEditedTrigger);
            IOTDeviceFunction iotDeviceFunction = (IOTDeviceFunction) data.getSerializableExtra("iot_device_functions");
            String productType = data.getStringExtra("iot_product_type");
            if (iotDeviceFunction != null) {
                // Builds an IOTRuleCondition from the returned function's ivid, mode, relation id,
                // logic id, device name and the product type.
                IOTRuleCondition condition = new IOTRuleCondition(iotDeviceFunction.getIvid(),
                        iotDeviceFunction.getFuncMode(), iotDeviceFunction.getRelationId(),
                        iotDeviceFunction.getLogicId(), iotDeviceFunction.getDeviceName(),
                        productType);

                loadAutomationView();
                if (triggerListAdapter != null) {
                    triggerListAdapter.updateData(triggers);
                    setListViewHeightBasedOnChildren(lv_rule_condition_list);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here. With no triggers and no actions the screen closes at
        // once; otherwise the discard prompt decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (actions.size() == 0 && triggers.size() == 0) {
                finish();
            } else {
                showSaveTip();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick
    public void onClick(View view) {
        // Listener for the views this @OnClick handler is registered on, dispatched by view id.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                // Same leave rule as the back key, so both exits behave the same way.
                if (actions.size() == 0 && triggers.size() == 0) {
                    finish();
                } else {
                    showSaveTip();
                }
                break;
            case R.id.ll_delete_rule:
                if (iotRule != null) {
                    showDeleteTip();
                }
                break;
            case R.id.ly_navigate_save: {
                if (iotRule != null) {
                    // Saving needs at least one trigger, then at least one action, checked in that
                    // order. The first missing one shows its own prompt and stops the save.
                    if (iotRule.getTriggers() == null || iotRule.getTriggers().size() == 0) {
                        showAddTaskTip(false);
                        return;
                    }
                    if (iotRule.getActions() == null || iotRule.getActions().size() == 0) {
                        showAddTaskTip(true);
                        return;
                    }
                    // An existing rule is saved at once under its current name. A new rule must be
                    // named first, and the dialog's confirm button creates it.
                    if (isEdit) {
                        updateIOTRule(iotRule);
                    } else {
                        showEditDialog("");
                    }
                }
                break;
            }
            case R.id.tv_tap_to_run_delete:
                // Closes the swipe row with animation, then reloads the trigger view, which also
                // hides the tap-to-run row.
                sl_tap_to_run.setStatus(SwipeListLayout.Status.Close, true);
                loadAutomationView();
                break;
            case R.id.tv_add_rule_condition:
            case R.id.tv_tap_to_run: {
                // Both the add-condition and tap-to-run entries open the device list in trigger
                // mode ("upload" true), and the result returns under ADD_TRIGGER_CODE.
                Intent intent = new Intent(this, RuleEngineDeviceListActivity.class);
                intent.putExtra("upload", true);
                startActivityForResult(intent, ADD_TRIGGER_CODE);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }

            case R.id.tv_add_rule_execute: {
                Intent intent = new Intent(this, RuleEngineDeviceListActivity.class);
                // Action mode passes "upload" false plus the result code the picker is expected to
                // return, which onActivityResult matches against ADD_ACTION_CODE.
                intent.putExtra("upload", false);
                intent.putExtra("add_rule_execute", RESULT_CODE_ADD_EXECUTE);
                startActivityForResult(intent, ADD_ACTION_CODE);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }

            case R.id.ll_rule_name:
                // Renaming starts from the name currently shown. Confirming updates the label and
                // the rule, but the rule is only sent to the server by the later save.
                showEditDialog(tv_rule_name.getText().toString());
                break;
        }
    }

    /**
     * Shows a non-cancelable name dialog. When isEdit is false, a valid name also triggers
     * addIOTRule right after the dialog closes.
     */
    public void showEditDialog(String name) {
        mEditDialog = new CustomDialog.Builder(this)
                .setContentView(R.layout.dialog_update_iot_rule_name)
                .setCancelable(false)
                .setWindowSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        TextView tvTitle = (TextView) mEditDialog.findViewById(R.id.tv_update_name_title);
        final EditText editText = (EditText) mEditDialog.findViewById(R.id.et_update_name);
        tvTitle.setText(isEdit ? R.string.rename : R.string.modify_account_account_infomation_name);
        editText.setText(name);
        // Reject newline input
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an inserted chunk that is exactly one newline is dropped, by returning "".
                // Returning null keeps any other input unchanged.
                if (source.toString().contentEquals("\n")) {
                    return "";
                } else {
                    return null;
                }
            }
        }});
        mEditDialog.setViewClickListener(R.id.btn_update_cancel, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mEditDialog.dismiss();
            }
        });
        mEditDialog.setViewClickListener(R.id.btn_update_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newName = editText.getText().toString();

                String filterName = newName;
                if (TextUtils.isEmpty(filterName.trim())
                        || !filterName.toString().matches("^[0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5\\-@$*()]{0,200}")) {
                    ToastUtil.showLongToast(R.string.iot_rule_name_invalid);
                    return;
                }
                // The label is updated only in edit mode, because the rename row is hidden for new
                // rules.
                if (isEdit) {
                    tv_rule_name.setText(newName);
                }
                if (iotRule != null) {
                    iotRule.setName(newName);
                }
                // The dialog is dismissed before addIOTRule runs, so the progress indicator is not
                // shown behind it.
                mEditDialog.dismiss();
                if (!isEdit) {
                    addIOTRule(iotRule);
                }
            }
        });
        mEditDialog.show();
    }
}
