/*
 * Lets the user build a new smart rule or edit an existing one. A rule has device conditions or a
 * tap-to-run trigger, device actions, an optional effective time window and a name, and it is sent
 * to the cloud as a hand-built JSON string. initControl reads any rule passed in the intent, picks
 * the tap-to-run or automation layout and starts a query for device functions. Taps on rows open
 * picker screens through startActivityForResult, and onActivityResult merges what comes back into
 * the shared iotRule, the two item lists and their adapters. Saving checks that the rule is
 * complete, then updates the existing rule, or asks for a name and adds a new one.
 */
package com.zendevo.zendevo.module.iot;

import app.dialog.CustomDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.zendevo.zendevo.entity.IOTRule;
import com.zendevo.zendevo.entity.IOTRuleCondition;
import com.zendevo.zendevo.entity.IOTRuleExecute;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.ConvertUtils;

import adapter.ConditionAdapter;
import app.iot.widget.RuleConditionAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import request.DeviceFuncQueryRequest;
import request.IOTRuleAddRequest;
import request.IOTRuleDeleteRequest;
import request.IOTRuleUpdateRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class IOTRuleManageActivity extends BaseFragmentActivity {
    /**
     * Request codes passed to startActivityForResult and result codes expected back.
     * onActivityResult and the execute button compare against the same numbers written as literals
     * (requests 1, 6, 7, 8; results 2, 3, 4, 5), so changing a constant here alone does not change
     * that matching.
     */
    private static final int CHOICE_CONDITION_CODE = 1;
    private static final int CHOICE_EXECUTE_CODE = 6;
    private static final int EDIT_CONDITION_CODE = 8;
    private static final int EDIT_EXECUTE_CODE = 7;
    public static final int RESULT_CODE_ADD_EXECUTE = 5;
    private static final int RESULT_CODE_AUTOMATION = 3;
    private static final int RESULT_CODE_TAP_TO_RUN = 2;
    private static final int RESULT_EFFECTIVE_PERIOD = 4;

    /**
     * Rule type values stored on IOTRule. initControl, loadTapToRunView, loadAutomationView and
     * the save check use the literals 1 and 2 directly rather than these names.
     */
    private static final int TYPE_AUTOMATION = 2;
    private static final int TYPE_TAP_TO_RUN = 1;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    /**
     * Each adapter is created on the first load of its list, with its row listeners attached.
     * Later loads only call notifyDataSetChanged on the adapter that already exists.
     */
    private ConditionAdapter conditionListAdapter;
    private RuleConditionAdapter executeListAdapter;

    @BindView(R.id.ll_delete_rule)
    LinearLayout ll_delete_rule;

    @BindView(R.id.ll_rule_effective_period)
    View ll_rule_effective_period;

    @BindView(R.id.ll_rule_name)
    View ll_rule_name;

    @BindView(R.id.lv_rule_condition_list)
    ListView lv_rule_condition_list;

    @BindView(R.id.lv_rule_execute_list)
    ListView lv_rule_execute_list;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    /**
     * Set near the end of initControl and read only by showEditDialog to size the dialog at 320dp;
     * at density 3.0 that is 960px.
     */
    private float mDensity;
    private CustomDialog mEditDialog;
    /**
     * Remembered when a row is tapped, so that an edit result (request 8 or 7) can remove the old
     * entry before adding the edited one.
     */
    private IOTRuleCondition mEditedCondition;
    private IOTRuleExecute mEditedExecute;
    private IOTRule iotRule;
    /**
     * Start empty and are replaced by the rule's own lists when the adapters are first created.
     * Their sizes decide whether leaving the screen asks to discard changes.
     */
    private List<IOTRuleCondition> iotRuleConditions = new ArrayList();
    private List<IOTRuleExecute> iotRuleExecutes = new ArrayList();

    @BindView(R.id.sl_tap_to_run)
    SwipeListLayout sl_tap_to_run;

    @BindView(R.id.tv_add_rule_condition)
    TextView tv_add_rule_condition;

    @BindView(R.id.tv_add_rule_execute)
    TextView tv_add_rule_execute;

    @BindView(R.id.tv_effective_period)
    TextView tv_effective_period;

    @BindView(R.id.tv_rule_name)
    TextView tv_rule_name;
    /**
     * True only when an existing rule arrived in the intent. It shows the rename and delete rows,
     * chooses the dialog title and makes save update the rule instead of adding one.
     */
    private boolean isEdit = false;
    /**
     * Starts as an empty list, is replaced by the device query result, and is set to null when
     * that query fails. Row taps look up devices here by ivid.
     */
    ArrayList<IOTDeviceFuncDetail> deviceFuncDetails = new ArrayList();

    /**
     * Pads a single-digit value with a leading zero for HH:mm text: 7 gives "07", 22 stays "22".
     */
    private String AddZero(int hour) {
        String hourStr = String.valueOf(hour);
        return hourStr.length() == 1 ? "0" + hour : hourStr;
    }

    /**
     * Posts a new rule. On success the screen closes; on failure the progress is hidden and a
     * toast is shown, and the user stays on this screen with the rule still loaded.
     */
    private void addIOTRule(String rule_info) {
        showProgress();
        if (TextUtils.isEmpty(rule_info)) {
            return;
        }

        IOTRuleAddRequest request = new IOTRuleAddRequest(rule_info);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            public void onResponseFailed(ResponseInfo responseInfo, int responseCode, String responseMsg) {
                IOTRuleManageActivity.this.hideProgress("");
                ToastUtil.showCenterToast(R.string.set_fail);
            }

            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                IOTRuleManageActivity.this.hideProgress("");
                IOTRuleManageActivity.this.finish();
            }
        }, request).build());
    }

    /**
     * Deletes the rule by id and closes the screen on success. An empty id sends no request.
     */
    private void deleteIOTRule(String product_type_id) {
        if (TextUtils.isEmpty(product_type_id)) {
            return;
        }

        showProgress();
        IOTRuleDeleteRequest request = new IOTRuleDeleteRequest(product_type_id);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            public void onResponseFailed(ResponseInfo responseInfo, int responseCode, String responseMsg) {
                IOTRuleManageActivity.this.hideProgress("");
                ToastUtil.showCenterToast(R.string.set_fail);
            }

            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                IOTRuleManageActivity.this.hideProgress("");
                IOTRuleManageActivity.this.finish();
            }
        }, request).build());
    }

    /**
     * Builds a copy of a device's details that keeps the device fields and only the functions
     * usable on one side of a rule. The filtering is decided by each function's smartCtrl value.
     */
    private IOTDeviceFuncDetail divideFuncDetail(IOTDeviceFuncDetail iotDeviceFuncDetail, boolean isCondition) {
        IOTDeviceFuncDetail newFuncDetail = new IOTDeviceFuncDetail();
        newFuncDetail.setDeviceName(iotDeviceFuncDetail.getDeviceName());
        newFuncDetail.setIvid(iotDeviceFuncDetail.getIvid());
        newFuncDetail.setPrdTypeId(iotDeviceFuncDetail.getPrdTypeId());
        newFuncDetail.setProductName(iotDeviceFuncDetail.getProductName());
        newFuncDetail.setUid(iotDeviceFuncDetail.getUid());
        newFuncDetail.setProductType(iotDeviceFuncDetail.getProductType());
        for (IOTDeviceFunction iotDeviceFunction : iotDeviceFuncDetail.getIotDeviceFunctions()) {
            if (!isCondition) {
                // Execute side keeps smartCtrl 1 or 3, condition side keeps 1 or 2. For example, a
                // function with 1 appears in both pickers, one with 2 only for conditions, one
                // with 3 only for executes, and any other value in neither.
                if (!(1 != iotDeviceFunction.getSmartCtrl() && 3 != iotDeviceFunction.getSmartCtrl())) {
                    newFuncDetail.setIotDeviceFunctions(iotDeviceFunction);
                }
            } else if (!(1 != iotDeviceFunction.getSmartCtrl() && 2 != iotDeviceFunction.getSmartCtrl())) {
                newFuncDetail.setIotDeviceFunctions(iotDeviceFunction);
            }
        }
        return newFuncDetail;
    }

    /**
     * Sets up the screen from the intent extras: an existing rule means edit mode, and no rule
     * means a fresh IOTRule in create mode.
     */
    private void initControl() {
        // Binding needs the content view, which create sets just before calling this method.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.iotRule = (IOTRule) bundle.getSerializable("iot_rule_info");
            this.isEdit = this.iotRule != null;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so the delete and rename rows appear only in edit
        // mode.
        this.ll_delete_rule.setVisibility(this.isEdit ? 0 : 8);
        this.ll_rule_name.setVisibility(this.isEdit ? 0 : 8);
        this.ly_navigate_save.setVisibility(View.VISIBLE);
        if (this.iotRule != null) {
            this.navigate_title.setText(R.string.iot_rule_manage_edit_smart);
            this.tv_rule_name.setText(this.iotRule.getRuleName());
            // Type 1 shows the tap-to-run layout and type 2 the condition list. Any other type
            // loads neither, so its lists are not shown.
            if (1 == this.iotRule.getRuleType()) {
                loadTapToRunView();
                loadExecuteView();
            } else if (2 == this.iotRule.getRuleType()) {
                loadAutomationView();
                loadExecuteView();
            }
        } else {
            this.iotRule = new IOTRule();
            // Example: at density 2.0 the margins are 40px left and 60px
            // right.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) ConvertUtils.dpToPx(20, this);
            layoutParams.rightMargin = (int) ConvertUtils.dpToPx(30, this);
            this.navigate_title.setLayoutParams(layoutParams);
            this.navigate_title.setText(R.string.iot_rule_manage_create_smart);
        }
        // The device query starts here so that device data is usually ready before the user taps a
        // row.
        this.mDensity = getResources().getDisplayMetrics().density;
        queryDeviceFunDetail();
    }

    /**
     * Switches the rule to automation (type 2) and shows its condition list, the add button and
     * the effective period row, and hides the tap-to-run row.
     */
    private void loadAutomationView() {
        this.iotRule.setRuleType(2);
        this.lv_rule_condition_list.setVisibility(View.VISIBLE);
        if (this.conditionListAdapter == null) {
            this.iotRuleConditions = this.iotRule.getIotRuleConditions();
            this.conditionListAdapter = new ConditionAdapter(this, this.iotRuleConditions);
            this.lv_rule_condition_list.setAdapter(this.conditionListAdapter);
            this.conditionListAdapter.setListener(new ConditionAdapter.ConditionItemListener() {
                public void onConditionClick(IOTRuleCondition condition) {
                    IOTRuleManageActivity.this.mEditedCondition = condition;
                    // A null list means the last query failed. The tap then only starts a new
                    // query, and the user has to tap again. If no device matches the condition's
                    // ivid, the tap does nothing.
                    if (IOTRuleManageActivity.this.deviceFuncDetails != null) {
                        Iterator it = IOTRuleManageActivity.this.deviceFuncDetails.iterator();
                        while (it.hasNext()) {
                            IOTDeviceFuncDetail iotDeviceFuncDetail = (IOTDeviceFuncDetail) it.next();
                            if (iotDeviceFuncDetail.getIvid().equals(condition.getIvid())) {
                                Intent intent = new Intent(IOTRuleManageActivity.this, IOTDFunctionOptionActivity.class);
                                intent.putExtra("iot_device_func_detail", IOTRuleManageActivity.this.divideFuncDetail(iotDeviceFuncDetail, true));
                                intent.putExtra("iot_device_rule_mode", condition.getRuleMode());
                                // Request 8 sends the edited condition back to onActivityResult,
                                // where it replaces mEditedCondition.
                                IOTRuleManageActivity.this.startActivityForResult(intent, 8);
                                IOTRuleManageActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                return;
                            }
                        }
                        return;
                    }
                    IOTRuleManageActivity.this.queryDeviceFunDetail();
                }

                public void onConditionDelete(IOTRuleCondition condition) {
                    IOTRuleManageActivity.this.iotRuleConditions.remove(condition);
                    IOTRuleManageActivity.this.conditionListAdapter.replaceItems(IOTRuleManageActivity.this.iotRuleConditions);
                    IOTRuleManageActivity.setListViewHeightBasedOnChildren(IOTRuleManageActivity.this.lv_rule_condition_list);
                    // The add button hides once there are 5 or more conditions and comes back when
                    // one is deleted.
                    IOTRuleManageActivity.this.tv_add_rule_condition.setVisibility(IOTRuleManageActivity.this.iotRuleConditions.size() >= 5 ? 8 : 0);
                }
            });
        } else {
            this.conditionListAdapter.notifyDataSetChanged();
        }
        // Sets the ListView height to the sum of its rows, so every condition shows without the
        // list scrolling by itself.
        setListViewHeightBasedOnChildren(this.lv_rule_condition_list);
        this.ll_rule_effective_period.setVisibility(View.VISIBLE);
        this.tv_add_rule_condition.setVisibility(this.iotRuleConditions.size() >= 5 ? 8 : 0);
        this.sl_tap_to_run.setVisibility(View.GONE);
        // The period text is shown only when both start and end times are set. Otherwise it stays
        // hidden, and the row is still tappable.
        if (TextUtils.isEmpty(this.iotRule.getStime()) || TextUtils.isEmpty(this.iotRule.getEtime())) {
            this.tv_effective_period.setVisibility(View.GONE);
            return;
        }
        this.tv_effective_period.setVisibility(View.VISIBLE);
        this.tv_effective_period.setText(this.iotRule.getStime() + " - " + this.iotRule.getEtime());
    }

    /**
     * Binds the rule's execute list once and refreshes it on later calls. The add button is
     * limited the same way as for conditions.
     */
    private void loadExecuteView() {
        if (this.executeListAdapter == null) {
            this.iotRuleExecutes = this.iotRule.getIotRuleExecutes();
            this.executeListAdapter = new RuleConditionAdapter(this, this.iotRuleExecutes);
            this.lv_rule_execute_list.setAdapter(this.executeListAdapter);
            // The height is only set when the adapter is first created. Callers that replace the
            // items afterwards run setListViewHeightBasedOnChildren again themselves.
            setListViewHeightBasedOnChildren(this.lv_rule_execute_list);
            this.executeListAdapter.setListener(new RuleConditionAdapter.ConditionActionListener() {
                public void onConditionClick(IOTRuleExecute execute) {
                    IOTRuleManageActivity.this.mEditedExecute = execute;
                    if (IOTRuleManageActivity.this.deviceFuncDetails != null) {
                        Iterator it = IOTRuleManageActivity.this.deviceFuncDetails.iterator();
                        while (it.hasNext()) {
                            IOTDeviceFuncDetail iotDeviceFuncDetail = (IOTDeviceFuncDetail) it.next();
                            if (iotDeviceFuncDetail.getIvid().equals(execute.getIvid())) {
                                Intent intent = new Intent(IOTRuleManageActivity.this, IOTDFunctionOptionActivity.class);
                                // false keeps only execute-side functions. Request 7 returns the
                                // edited action to onActivityResult.
                                intent.putExtra("iot_device_func_detail", IOTRuleManageActivity.this.divideFuncDetail(iotDeviceFuncDetail, false));
                                intent.putExtra("iot_device_rule_mode", execute.getRuleMode());
                                IOTRuleManageActivity.this.startActivityForResult(intent, 7);
                                IOTRuleManageActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                return;
                            }
                        }
                        return;
                    }
                    IOTRuleManageActivity.this.queryDeviceFunDetail();
                }

                public void onConditionDelete(IOTRuleExecute execute) {
                    IOTRuleManageActivity.this.iotRuleExecutes.remove(execute);
                    IOTRuleManageActivity.this.executeListAdapter.replaceItems(IOTRuleManageActivity.this.iotRuleExecutes);
                    IOTRuleManageActivity.setListViewHeightBasedOnChildren(IOTRuleManageActivity.this.lv_rule_execute_list);
                    IOTRuleManageActivity.this.tv_add_rule_execute.setVisibility(IOTRuleManageActivity.this.iotRuleExecutes.size() >= 5 ? 8 : 0);
                }
            });
        } else {
            this.executeListAdapter.notifyDataSetChanged();
        }
        // At 5 or more actions the add button is hidden.
        this.tv_add_rule_execute.setVisibility(this.iotRuleExecutes.size() >= 5 ? 8 : 0);
    }

    /**
     * Switches the rule to tap-to-run (type 1): the condition list, the add-condition button and
     * the period row are hidden, and the tap-to-run row is shown.
     */
    private void loadTapToRunView() {
        this.iotRule.setRuleType(1);
        this.tv_add_rule_condition.setVisibility(View.GONE);
        this.ll_rule_effective_period.setVisibility(View.GONE);
        // The conditions currently held are emptied. A type 1 rule passes the save check without
        // any conditions.
        this.iotRuleConditions.clear();
        if (this.conditionListAdapter == null) {
            this.iotRuleConditions = this.iotRule.getIotRuleConditions();
            this.conditionListAdapter = new ConditionAdapter(this, this.iotRuleConditions);
            this.lv_rule_condition_list.setAdapter(this.conditionListAdapter);
            this.conditionListAdapter.setListener(new ConditionAdapter.ConditionItemListener() {
                public void onConditionClick(IOTRuleCondition condition) {
                    IOTRuleManageActivity.this.mEditedCondition = condition;
                    if (IOTRuleManageActivity.this.deviceFuncDetails != null) {
                        Iterator it = IOTRuleManageActivity.this.deviceFuncDetails.iterator();
                        while (it.hasNext()) {
                            IOTDeviceFuncDetail iotDeviceFuncDetail = (IOTDeviceFuncDetail) it.next();
                            if (iotDeviceFuncDetail.getIvid().equals(condition.getIvid())) {
                                Intent intent = new Intent(IOTRuleManageActivity.this, IOTDFunctionOptionActivity.class);
                                intent.putExtra("iot_device_func_detail", IOTRuleManageActivity.this.divideFuncDetail(iotDeviceFuncDetail, true));
                                intent.putExtra("iot_device_rule_mode", condition.getRuleMode());
                                IOTRuleManageActivity.this.startActivityForResult(intent, 8);
                                IOTRuleManageActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                return;
                            }
                        }
                        return;
                    }
                    IOTRuleManageActivity.this.queryDeviceFunDetail();
                }

                public void onConditionDelete(IOTRuleCondition condition) {
                    IOTRuleManageActivity.this.iotRuleConditions.remove(condition);
                    IOTRuleManageActivity.this.conditionListAdapter.replaceItems(IOTRuleManageActivity.this.iotRuleConditions);
                    IOTRuleManageActivity.setListViewHeightBasedOnChildren(IOTRuleManageActivity.this.lv_rule_condition_list);
                    IOTRuleManageActivity.this.tv_add_rule_condition.setVisibility(IOTRuleManageActivity.this.iotRuleConditions.size() >= 5 ? 8 : 0);
                }
            });
        } else {
            this.conditionListAdapter.notifyDataSetChanged();
        }
        setListViewHeightBasedOnChildren(this.lv_rule_condition_list);
        // The adapter and its height are still set up, so a later switch to automation can show
        // the list straight away.
        this.lv_rule_condition_list.setVisibility(View.GONE);
        this.sl_tap_to_run.setVisibility(View.VISIBLE);
    }

    /**
     * Failures set deviceFuncDetails to null, so the next condition or execute tap queries again.
     */
    private void queryDeviceFunDetail() {
        // Fetches the user's device functions in the background. The result is only stored and is
        // read later when a row is tapped.
        DeviceFuncQueryRequest request = new DeviceFuncQueryRequest(true, false);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            public void onResponseFailed(ResponseInfo responseInfo, int responseCode, String responseMsg) {
                IOTRuleManageActivity.this.deviceFuncDetails = null;
            }

            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                IOTRuleManageActivity.this.deviceFuncDetails = (ArrayList) result;
            }
        }, request).build());
    }

    /**
     * Measures every row the adapter would produce and fixes the ListView height to their total
     * plus the dividers. A list with no adapter is left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            // Mode 0 is MeasureSpec.UNSPECIFIED, so each row is measured at its natural size
            // rather than limited by the list.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), 0);
            View view = null;
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                view = listAdapter.getView(i, view, listView);
                // One row view is reused as convertView for every position. Only the first row is
                // given wrap-content layout params before measuring.
                if (i == 0) {
                    view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, -2));
                }
                view.measure(desiredWidth, 0);
                totalHeight += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Example: 3 rows of 60px with a 2px divider give 180 + 2 × 2 = 184px. An empty
            // adapter gives 0.
            params.height = (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1)) + totalHeight;
            listView.setLayoutParams(params);
        }
    }

    /**
     * true tells the user a task must be added (the save had no executes), and false tells them a
     * condition must be added.
     */
    private void showAddTaskTip(boolean isTask) {
        final CustomDialog mDialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_prompt_installation).setViewTextString(R.id.tv_cruise_update_tip, getString(isTask ? R.string.add_a_task_tip : R.string.add_a_condition_tip)).setViewTextString(R.id.tv_cruise_update_confirm, getString(R.string.s_ok)).setWindowSize((int) (320.0f * getResources().getDisplayMetrics().density), -2).create();
        mDialog.setViewClickListener(R.id.tv_cruise_update_confirm, v -> mDialog.cancel());
        mDialog.show();
    }

    /**
     * Asks for confirmation before deleting. Only the OK button calls deleteIOTRule with the
     * current rule id.
     */
    private void showDeleteTip() {
        final CustomDialog mDialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_stop_share_confirm).setViewTextString(R.id.tv_delete_title, getString(R.string.delete_rules_tip)).setViewTextString(R.id.tv_cancel, getString(R.string.s_cancel)).setViewTextString(R.id.tv_ok, getString(R.string.s_delete)).setWindowSize((int) (320.0f * getResources().getDisplayMetrics().density), -2).create();
        mDialog.setViewClickListener(R.id.tv_cancel, v -> mDialog.cancel());
        mDialog.setViewClickListener(R.id.tv_ok, v -> {
            mDialog.dismiss();
            deleteIOTRule(IOTRuleManageActivity.this.iotRule.getRuleId());
        });
        mDialog.show();
    }

    /**
     * Shown when leaving with unsaved items. Discard closes the screen, and No only closes the
     * dialog.
     */
    private void showSaveTip() {
        final CustomDialog mDialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_stop_share_confirm).setViewTextString(R.id.tv_delete_title, getString(R.string.discard_changes_tip)).setViewTextString(R.id.tv_cancel, getString(R.string.ss_no)).setViewTextString(R.id.tv_ok, getString(R.string.s_discard)).setWindowSize((int) (320.0f * getResources().getDisplayMetrics().density), -2).create();
        mDialog.setViewClickListener(R.id.tv_cancel, v -> mDialog.cancel());
        mDialog.setViewClickListener(R.id.tv_ok, v -> {
            mDialog.dismiss();
            IOTRuleManageActivity.this.finish();
        });
        mDialog.show();
    }

    /**
     * Sends the edited rule under its existing id and closes the screen on success. On failure a
     * toast is shown and the screen stays open.
     */
    private void updateIOTRule(String ruleId, String rule_info) {
        showProgress();
        if (TextUtils.isEmpty(rule_info)) {
            return;
        }

        IOTRuleUpdateRequest request = new IOTRuleUpdateRequest(ruleId, rule_info);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            public void onResponseFailed(ResponseInfo responseInfo, int responseCode, String responseMsg) {
                IOTRuleManageActivity.this.hideProgress("");
                ToastUtil.showCenterToast(R.string.set_fail);
            }

            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                IOTRuleManageActivity.this.hideProgress("");
                IOTRuleManageActivity.this.finish();
            }
        }, request).build());
    }

    /**
     * Serialises the rule by string concatenation. Name, status, order and type come from iotRule;
     * the conditions and executes come from this activity's two list fields.
     */
    private String writeRuleDataForCloud() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        if (this.iotRule != null) {
            builder.append("\"name\"").append(":\"").append(this.iotRule.getRuleName()).append("\",");
            // The boolean status is sent as the string "1" or "0".
            builder.append("\"status\"").append(":\"").append(this.iotRule.getStatus() ? 1 : 0).append("\",");
            builder.append("\"order\"").append(":\"").append(this.iotRule.getOrder()).append("\",");
            builder.append("\"ruleType\"").append(":\"").append(this.iotRule.getRuleType()).append("\",");
            builder.append("\"stime\"").append(":\"");
            // Stored times are HH:mm, and seconds are added on send: "07:05" becomes "07:05:00".
            // An unset time is sent as an empty string.
            if (TextUtils.isEmpty(this.iotRule.getStime())) {
                builder.append("").append("\",");
            } else {
                builder.append(this.iotRule.getStime()).append(":00").append("\",");
            }
            builder.append("\"etime\"").append(":\"");
            if (TextUtils.isEmpty(this.iotRule.getEtime())) {
                builder.append("").append("\",");
            } else {
                builder.append(this.iotRule.getEtime()).append(":00").append("\",");
            }
            // Each condition becomes an object with ivid, funcKey, relationId, inputValue and
            // logicId. Commas are placed before every entry except the first.
            builder.append("\"iotSmartCtrlCondition\"").append(":").append("[");
            for (int i = 0; i < this.iotRuleConditions.size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                IOTRuleCondition iotRuleCondition = this.iotRuleConditions.get(i);
                builder.append("{");
                builder.append("\"ivid\"").append(":\"").append(iotRuleCondition.getIvid()).append("\",");
                // funcKey and inputValue both come from the condition's rule mode, as its event id
                // and event value.
                builder.append("\"funcKey\"").append(":\"").append(iotRuleCondition.getRuleMode().getEventID()).append("\",");
                builder.append("\"relationId\"").append(":\"").append(iotRuleCondition.getRelationId()).append("\",");
                builder.append("\"inputValue\"").append(":\"").append(iotRuleCondition.getRuleMode().getEventValue()).append("\",");
                builder.append("\"logicId\"").append(":\"").append(iotRuleCondition.getLogicId()).append("\"");
                builder.append("}");
            }
            builder.append("]").append(",");
            builder.append("\"iotSmartCtrlExe\"").append(":").append("[");
            for (int i = 0; i < this.iotRuleExecutes.size(); i++) {
                IOTRuleExecute iotRuleExecute = this.iotRuleExecutes.get(i);
                if (i > 0) {
                    builder.append(",");
                }
                builder.append("{");
                builder.append("\"ivid\"").append(":\"").append(iotRuleExecute.getIvid()).append("\",");
                // Each action carries a nested exeJson object. Its inputValue is appended without
                // quotes, unlike the condition's inputValue, so the event value's text goes into
                // the JSON as written.
                builder.append("\"exeJson\"").append(":");

                builder.append("{");
                builder.append("\"funcKey\"").append(":\"").append(iotRuleExecute.getRuleMode().getEventID()).append("\",");
                builder.append("\"preset_name\"").append(":\"").append(iotRuleExecute.getPresetName()).append("\",");
                builder.append("\"inputValue\"").append(":").append(iotRuleExecute.getRuleMode().getEventValue());
                builder.append("}");

                builder.append("}");
            }
            builder.append("]");
            builder.append("}");
        }
        return builder.toString();
    }

    @Override
    public void create() {
        // Sets up the window, inflates the layout and then initialises controls. That order is
        // needed because initControl binds views from this layout.
        ActivityNavigator.configureActivity(this, true, false);
        setContentView(R.layout.iot_rule_manage_view);
        initControl();
    }

    @Override
    public void destroy() {
    }

    /**
     * Merges results from the picker screens. The request code says which picker opened, and the
     * result code says what it returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOTRuleCondition condition;
        super.onActivityResult(requestCode, resultCode, data);
        // The condition picker chose tap-to-run, so the layout switches to type 1.
        if (1 == requestCode && 2 == resultCode) {
            loadTapToRunView();
        } else if (1 == requestCode && 3 == resultCode) {
            IOTDeviceFunction iotDeviceFunction = (IOTDeviceFunction) data.getSerializableExtra("iot_device_functions");
            String productType = data.getStringExtra("iot_product_type");
            if (iotDeviceFunction != null) {
                condition = new IOTRuleCondition(iotDeviceFunction.getIvid(), iotDeviceFunction.getFuncMode(), iotDeviceFunction.getRelationId(), iotDeviceFunction.getLogicId(), iotDeviceFunction.getDeviceName(), productType);
                this.iotRule.setIotRuleConditions(condition);
                loadAutomationView();
                if (this.conditionListAdapter != null) {
                    this.conditionListAdapter.replaceItems(this.iotRuleConditions);
                    setListViewHeightBasedOnChildren(this.lv_rule_condition_list);
                }
            }
        } else if (6 == requestCode && 5 == resultCode) {
            IOTDeviceFunction iotDeviceFunction = (IOTDeviceFunction) data.getSerializableExtra("iot_device_functions");
            String productType = data.getStringExtra("iot_product_type");
            if (iotDeviceFunction != null) {
                IOTRuleExecute execute = new IOTRuleExecute(iotDeviceFunction.getIvid(), iotDeviceFunction.getFuncMode(), iotDeviceFunction.getDeviceName(), iotDeviceFunction.getPresetName(), productType);
                this.iotRule.setIotRuleExecutes(execute);
                loadExecuteView();
                if (this.executeListAdapter != null) {
                    this.executeListAdapter.replaceItems(this.iotRuleExecutes);
                    setListViewHeightBasedOnChildren(this.lv_rule_execute_list);
                }
            }
        } else if (7 == requestCode && 2 == resultCode) {
            this.iotRuleExecutes.remove(this.mEditedExecute);
            IOTDeviceFunction iotDeviceFunction = (IOTDeviceFunction) data.getSerializableExtra("iot_device_functions");
            String productType = data.getStringExtra("iot_product_type");
            if (iotDeviceFunction != null) {
                IOTRuleExecute execute = new IOTRuleExecute(iotDeviceFunction.getIvid(), iotDeviceFunction.getFuncMode(), iotDeviceFunction.getDeviceName(), iotDeviceFunction.getPresetName(), productType);
                this.iotRule.setIotRuleExecutes(execute);
                loadExecuteView();
                if (this.executeListAdapter != null) {
                    this.executeListAdapter.replaceItems(this.iotRuleExecutes);
                    setListViewHeightBasedOnChildren(this.lv_rule_execute_list);
                }
            }
        } else if (8 == requestCode && 2 == resultCode) {
            this.iotRuleConditions.remove(this.mEditedCondition);
            IOTDeviceFunction iotDeviceFunction = (IOTDeviceFunction) data.getSerializableExtra("iot_device_functions");
            String productType = data.getStringExtra("iot_product_type");
            if (iotDeviceFunction != null) {
                condition = new IOTRuleCondition(iotDeviceFunction.getIvid(), iotDeviceFunction.getFuncMode(), iotDeviceFunction.getRelationId(), iotDeviceFunction.getLogicId(), iotDeviceFunction.getDeviceName(), productType);
                this.iotRule.setIotRuleConditions(condition);
                loadAutomationView();
                if (this.conditionListAdapter != null) {
                    this.conditionListAdapter.replaceItems(this.iotRuleConditions);
                    setListViewHeightBasedOnChildren(this.lv_rule_condition_list);
                }
            }
        } else if (4 == resultCode) {
            // Missing extras default to 0. Example: 7, 5, 22, 0 gives "07:05 - 22:00" on screen
            // and stores "07:05" and "22:00".
            int effectiveStartHour = data.getIntExtra("effectiveStartHour", 0);
            int effectiveStartMin = data.getIntExtra("effectiveStartMin", 0);
            int effectiveEndHour = data.getIntExtra("effectiveEndHour", 0);
            int effectiveEndMin = data.getIntExtra("effectiveEndMin", 0);
            String effectiveTime = AddZero(effectiveStartHour) + ":" + AddZero(effectiveStartMin) + " - " + AddZero(effectiveEndHour) + ":" + AddZero(effectiveEndMin);
            // initControl always leaves iotRule set, so the times are normally stored as well as
            // shown.
            if (this.iotRule != null) {
                this.iotRule.setStime(AddZero(effectiveStartHour) + ":" + AddZero(effectiveStartMin));
                this.iotRule.setEtime(AddZero(effectiveEndHour) + ":" + AddZero(effectiveEndMin));
            }
            this.tv_effective_period.setVisibility(View.VISIBLE);
            this.tv_effective_period.setText(effectiveTime);
        }
    }

    /**
     * Handles every tappable control on the screen and routes each by its view id.
     */
    @OnClick({R.id.ll_rule_name, R.id.ll_rule_effective_period, R.id.tv_add_rule_condition, R.id.tv_add_rule_execute, R.id.ly_navigate_save, R.id.ll_delete_rule, R.id.btn_navigate_left, R.id.tv_tap_to_run_delete, R.id.tv_tap_to_run})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                // Leaving with any condition or action asks whether to discard. Otherwise the
                // screen closes straight away.
                if (this.iotRuleExecutes.size() != 0 || this.iotRuleConditions.size() != 0) {
                    showSaveTip();
                    return;
                } else {
                    finish();
                    return;
                }
            case R.id.ll_delete_rule:
                if (this.iotRule != null) {
                    showDeleteTip();
                    return;
                }
                return;
            case R.id.ll_rule_effective_period:
                if (this.iotRule != null) {
                    Intent intent = new Intent(this, IOTRuleEffectivePeriodActivity.class);
                    // Pre-fills the picker only when both times exist. "07:05" splits into 7 and
                    // 5.
                    if (!(TextUtils.isEmpty(this.iotRule.getStime()) || TextUtils.isEmpty(this.iotRule.getEtime()))) {
                        String[] effectiveStartTime = this.iotRule.getStime().split(":");
                        String[] effectiveEndTime = this.iotRule.getEtime().split(":");
                        intent.putExtra("effectiveStartHour", Integer.parseInt(effectiveStartTime[0]));
                        intent.putExtra("effectiveStartMin", Integer.parseInt(effectiveStartTime[1]));
                        intent.putExtra("effectiveEndHour", Integer.parseInt(effectiveEndTime[0]));
                        intent.putExtra("effectiveEndMin", Integer.parseInt(effectiveEndTime[1]));
                    }
                    // The same request code is used for the condition picker, so the result code
                    // tells the two apart.
                    startActivityForResult(intent, CHOICE_CONDITION_CODE);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    return;
                }
                return;
            case R.id.ll_rule_name:
                showEditDialog(this.tv_rule_name.getText().toString());
                return;
            case R.id.ly_navigate_save:
                if (this.iotRule != null) {
                    // Saving needs at least one condition, unless the rule is tap-to-run, and at
                    // least one action. Each missing part shows its own tip.
                    if (this.iotRule.getIotRuleConditions() != null && this.iotRule.getIotRuleConditions().size() != 0 || this.iotRule.getRuleType() == 1) {
                        if (this.iotRule.getIotRuleExecutes() == null || this.iotRule.getIotRuleExecutes().size() == 0) {
                            showAddTaskTip(true);
                            return;
                        } else if (this.isEdit) {
                            updateIOTRule(this.iotRule.getRuleId(), writeRuleDataForCloud());
                            return;
                        } else {
                            showEditDialog("");
                            return;
                        }
                    }
                    showAddTaskTip(false);
                    return;
                }
                return;
            case R.id.tv_add_rule_condition:
            case R.id.tv_tap_to_run:
                startActivityForResult(new Intent(this, AddConditionActivity.class), CHOICE_CONDITION_CODE);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                return;
            case R.id.tv_add_rule_execute:
                Intent addExecuteIntent = new Intent(this, IOTDeviceOptionActivity.class);
                // Extras for the device picker; it is expected to answer with result 5, which
                // onActivityResult matches for request 6.
                addExecuteIntent.putExtra("upload", false);
                addExecuteIntent.putExtra("add_rule_execute", 5);
                startActivityForResult(addExecuteIntent, 6);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                return;
            case R.id.tv_tap_to_run_delete:
                // Deleting the tap-to-run trigger closes the swipe row and returns the rule to
                // automation (type 2).
                this.sl_tap_to_run.setStatus(SwipeListLayout.Status.Close, true);
                loadAutomationView();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. It follows the same discard rule as the left navigation
        // button and always consumes the key.
        if (keyCode == 4) {
            if (this.iotRuleExecutes.size() == 0 && this.iotRuleConditions.size() == 0) {
                finish();
                return true;
            }
            showSaveTip();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Name dialog used for both renaming and first save. It cannot be dismissed by tapping outside
     * it.
     */
    public void showEditDialog(String name) {
        this.mEditDialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_update_iot_rule_name).setCancelable(false).setWindowSize((int) (this.mDensity * 320.0f), -2).create();
        final TextView title = (TextView) this.mEditDialog.findViewById(R.id.tv_update_name_title);
        final EditText nick_name = (EditText) this.mEditDialog.findViewById(R.id.et_update_name);
        if (this.isEdit) {
            title.setText(R.string.rename);
        } else {
            title.setText(R.string.modify_account_account_infomation_name);
        }
        nick_name.setText(name);
        // Input that is exactly a newline is replaced with nothing, so Enter adds no line.
        // Returning null keeps any other input unchanged.
        nick_name.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        }});
        this.mEditDialog.setViewClickListener(R.id.btn_update_cancel, new View.OnClickListener() {
            public void onClick(View v) {
                IOTRuleManageActivity.this.mEditDialog.dismiss();
            }
        });
        this.mEditDialog.setViewClickListener(R.id.btn_update_confirm, new View.OnClickListener() {
            public void onClick(View v) {
                String rule_name = nick_name.getText().toString();
                // Rejects blank names and any character outside digits, Latin letters, + _ -
                // whitespace, the CJK range in the pattern, @ $ * ( and ). The regex allows at
                // most 200 characters.
                if (TextUtils.isEmpty(rule_name.trim()) || !rule_name.matches("^[0-9a-zA-Z+_\\-\\s一-龥\\-@$*()]{0,200}")) {
                    ToastUtil.showLongToast(R.string.iot_rule_name_invalid);
                    return;
                }
                // In edit mode the new name only updates the screen and the rule, and it is sent
                // later with save. In create mode confirming posts the rule right away.
                if (IOTRuleManageActivity.this.isEdit) {
                    IOTRuleManageActivity.this.tv_rule_name.setText(rule_name);
                }
                if (IOTRuleManageActivity.this.iotRule != null) {
                    IOTRuleManageActivity.this.iotRule.setRuleName(rule_name);
                }
                IOTRuleManageActivity.this.mEditDialog.dismiss();
                if (!IOTRuleManageActivity.this.isEdit) {
                    IOTRuleManageActivity.this.addIOTRule(IOTRuleManageActivity.this.writeRuleDataForCloud());
                }
            }
        });
        this.mEditDialog.show();
    }
}
