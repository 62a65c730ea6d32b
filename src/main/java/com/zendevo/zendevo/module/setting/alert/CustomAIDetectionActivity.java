/*
 * Shows the custom AI tag list of the camera found in the shared application cache under
 * "global_current_camera". It lets the user add or edit tags in CustomAIManageActivity, or open an
 * introduction page. create() binds views, reads the camera and starts the server query. The
 * query's success callback stores the CustomAI, rebuilds the list adapter and, when there are no
 * tags, hides the add row and opens the introduction page. The list is fetched again after an add,
 * edit or upgrade screen returns RESULT_OK, after any child returns result code 1, and when a new
 * intent carries needRefreshCustomAIList.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomAI;
import com.zendevo.zendevo.entity.CustomAITag;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import request.CustomAIRequest;
import adapter.CustomAITagAdapter;

import net.UrlBuilder;
import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

/**
 * @classname  CustomAIDetectionActivity
 * @description  自定义AI目标识别 标签列表 Activity
 */
public class CustomAIDetectionActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "AICustomDetectionActivity";
    @BindView(R.id.lv_custom_ai_content)
    ListView lv_custom_ai_content; // 自定义AI ListView
    @BindView(R.id.ll_add_custom_ai_tag)
    View ll_add_custom_ai_tag; // 添加自定义AI标签 条目
    /**
     * onActivityResult uses these request codes to decide which returning screen needs a reload.
     */
    private final int ADD_CUSTOM_AI_TAG = 1001; // 新增自定义AI标签 requestCode
    private final int UPDATE_CUSTOM_AI_TAG = 1002; // 修改自定义AI标签 requestCode
    private final int INTRODUCE_CUSTOM_AI_TAG = 1003; // 点击介绍 requestCode
    /**
     * This is null when the cache holds no camera, and in that case queryCustomAILabelQueryList
     * returns without sending a request.
     */
    private Camera currCam; // 当前camera
    private CustomAITagAdapter customAIAdapter; // 自定义AI adapter

    /**
     * Holds the last successful server response. It stays null until the first success, and while
     * it is null the add-limit checks in onClick are skipped.
     */
    private CustomAI customAI; // 自定义AI类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        // The new intent replaces the stored one so later getIntent() calls see it.
        setIntent(intent);

        Bundle bundle = intent.getExtras();
        if (null == bundle) return;

        if (bundle.getBoolean("needRefreshCustomAIList", false)) {
            // The flag is removed from what is now the activity's intent, so reading that intent
            // again does not trigger a second reload.
            intent.removeExtra("needRefreshCustomAIList");
            queryCustomAILabelQueryList();
        }


    }

    @Override
    public void create() {
        setContentView(R.layout.custom_ai_detection_view);
        ButterKnife.bind(this);
        // initControl must run before the query because the query needs currCam. The bound fields
        // must be set first because the query callbacks use ll_add_custom_ai_tag.
        initControl();
        queryCustomAILabelQueryList();
    }

    @Override
    public void destroy() {

    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.ll_add_custom_ai_tag,
            R.id.tv_operating_instructions})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;

            case R.id.ll_add_custom_ai_tag: // 添加自定义AI类型
                if (null != customAI) {
                    // Example with a current limit of 3 and a next limit of 5: 3 or 4 tags open
                    // the upgrade dialog, 5 or more show the maximum toast, and 2 tags fall
                    // through to the add screen.
                    if (customAI.getAiTags().size() >= customAI.getCurrentLevelLimit() &&
                            customAI.getAiTags().size() < customAI.getNextLevelLimit()) {
                        showUpgradeCustomAIDialog();
                        return;
                    } else if (customAI.getAiTags().size() >= customAI.getCurrentLevelLimit()) {
                        ToastUtil.showCenterToast(R.string.s_maximum_additions);
                        return;
                    }
                }
                AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_ad", null, currCam);

                // The camera is written back to the cache before a child screen starts; the
                // introduction screen reads it from this key.
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent intent = new Intent(this, CustomAIManageActivity.class);
                // Starting with ADD_CUSTOM_AI_TAG means a RESULT_OK return reloads the list.
                startActivityForResult(intent, ADD_CUSTOM_AI_TAG); // 新增自定义AI类型
                break;

            case R.id.tv_operating_instructions: // 进入操作说明
                AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_how_to_use", null, currCam);
                String redirectUrl = UrlBuilder.buildUrl(CommonUtils.getIntroduceUrl());
                Intent introduceIntent = new Intent(this, CustomAIDetectionIntroduceActivity.class);
                introduceIntent.putExtra("redirectUrl", redirectUrl);
                // Uses INTRODUCE_CUSTOM_AI_TAG, so a RESULT_OK return closes this screen if there
                // are still no tags.
                startActivityForResult(introduceIntent, INTRODUCE_CUSTOM_AI_TAG);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (ADD_CUSTOM_AI_TAG == requestCode || UPDATE_CUSTOM_AI_TAG == requestCode) { // 新增或者更新AI标签，重新请求服务端
                queryCustomAILabelQueryList();
            }

            if (INTRODUCE_CUSTOM_AI_TAG == requestCode) { // 从介绍页面返回
                // If the user leaves the introduction with RESULT_OK and there are still no tags,
                // this screen closes instead of showing an empty list.
                if (null != customAI && customAI.getAiTags().isEmpty()) {
                    finish();
                }
            }
        }
        // The introduction screen sets result code 1 after a tag was added there. That value is
        // not RESULT_OK (-1), so the branch above that finishes this screen is skipped and only
        // the reload happens.
        if (1 == resultCode) {
            queryCustomAILabelQueryList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void hideProgress() {
        hideProgress("");
    }

    private void initControl() {
        // currCam may be null here; every later use checks for null first.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        TextView tv_navigate_title = (TextView) findViewById(R.id.navigate_title);
        tv_navigate_title.setText(getResources().getString(R.string.custom_ai_detection_title));

    }

    /**
     * @param customAI
     * @description 加载 自定义 listview
     */
    private void loadCustomAIListView(CustomAI customAI) {
        if (null == customAI) return;
        // 设置 自定义AI 条目
        customAIAdapter = new CustomAITagAdapter(this, customAI.getAiTags());
        lv_custom_ai_content.setAdapter(customAIAdapter);
        customAIAdapter.setOnTagClickListener(new CustomAITagAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(CustomAITag customAIFlag) {
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent intent = new Intent(CustomAIDetectionActivity.this, CustomAIManageActivity.class);
                intent.putExtra("custom_ai_flag", customAIFlag);
                startActivityForResult(intent, UPDATE_CUSTOM_AI_TAG);

            }
        });
    }

    /**
     * 查询自定义AI 标签列表
     */
    private void queryCustomAILabelQueryList() {
        if (null == currCam) return;

        showProgress();

        // The request is keyed by the camera's MAC address.
        CustomAIRequest urlRequest = new CustomAIRequest(currCam.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int error, String cmd) {
                hideProgress();
                // On failure the add row is still shown so the user can add a tag, and customAI
                // keeps its previous value.
                ll_add_custom_ai_tag.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseSucceed(ResponseInfo result, Object data) {
                hideProgress();
                // A null result is handled further down: loadCustomAIListView returns early and
                // the else branch shows the add row.
                customAI = (CustomAI)data;
                loadCustomAIListView(customAI);

                // 第一次进入自定义AI框 直接跳转到 介绍 页面
                if (null != customAI && customAI.getAiTags().isEmpty()) {

                    ll_add_custom_ai_tag.setVisibility(View.GONE); // 如果没有自定义标签，则不显示添加标签
                    ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                    AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_how_to_use", null, currCam);
                    String redirectUrl = UrlBuilder.buildUrl(CommonUtils.getIntroduceUrl());
                    Intent intent  = new Intent(CustomAIDetectionActivity.this, CustomAIDetectionIntroduceActivity.class);
                    intent.putExtra("is_need_add_custom_ai", true);
                    intent.putExtra("redirectUrl", redirectUrl);
                    startActivityForResult(intent, INTRODUCE_CUSTOM_AI_TAG);
                } else {
                    ll_add_custom_ai_tag.setVisibility(View.VISIBLE);
                }
            }
        }, urlRequest).build());
    }

    /**
     * 升级目标识别服务 对话框
     */
    private void showUpgradeCustomAIDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.upgrade_custom_ai_service_dialog);
        dialog.show();

        TextView tv_upgrade = (TextView) dialog.findViewById(R.id.tv_upgrade);
        tv_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != currCam) {
                    // "&isUpdate=1" is appended to the upgrade URL. The request code is
                    // UPDATE_CUSTOM_AI_TAG, so a RESULT_OK return from the web page reloads the
                    // list.
                    String redirectUrl = CommonUtils.getUpgradeUrl(currCam.getMacAddr()) + "&isUpdate=1";
                    Intent intent = new Intent();
                    intent.setClass(CustomAIDetectionActivity.this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", redirectUrl);
                    startActivityForResult(intent, UPDATE_CUSTOM_AI_TAG);
                }
                // The dialog closes whether or not a camera is available.
                dialog.dismiss();
            }
        });

    }
}
