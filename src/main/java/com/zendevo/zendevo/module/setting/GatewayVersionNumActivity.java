/*
 * Shows a gateway's software version, id and MAC address, and lets the user rename it. create
 * inflates the layout, and initControl binds the views, reads the gateway from the application
 * cache and fills the text fields and the name box. Tapping the navigation save area checks the
 * trimmed name against a pattern and sends an AlarmPhoneSetRequest carrying the new name. On
 * success the name is written back to mGateway and the screen closes; on failure a message is
 * shown. The version query is enqueued under QUERYVERSIONTAG so that destroy can cancel it.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Gateway;
import com.ivyiot.IvySmart.R;

import request.QueryVersionRequest;
import request.AlarmPhoneSetRequest;
import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

/**
 * 网关版本号界面
 * Inheritance BaseActivity
 */
public class GatewayVersionNumActivity extends BaseActivity implements View.OnClickListener {
    // 导航栏标题
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    // 导航栏右边保存布局
    @BindView(R.id.ly_navigate_rightsave)
    RelativeLayout ly_navigate_rightsave;

    // 网关版本号文本
    @BindView(R.id.tv_gateway_host_version)
    TextView tv_gateway_version_num;
    // 网关ID文本
    @BindView(R.id.tv_gateway_ivid)
    TextView tv_gateway_ivid;
    // 网关MAC地址文本
    @BindView(R.id.tv_gateway_mac)
    TextView tv_gateway_mac;
    // 网关名称输入框
    @BindView(R.id.et_gateway_name)
    EditText et_gateway_name;
    // 网关对象
    private Gateway mGateway;
    // 请求版本信息TAG
    private String QUERYVERSIONTAG = "queryVersionTag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        // The content view must be set before initControl, because ButterKnife.bind looks the
        // annotated ids up in this layout.
        setContentView(R.layout.activity_gateway_version_num);
        initControl();
    }

    /**
     * Only requests enqueued under QUERYVERSIONTAG are cancelled here; the rename request is
     * enqueued without a tag and is not cancelled by this call.
     */
    @Override
    public void destroy() {
        // 取消版本查询请求
        RequestManager.getInstance().cancelRequest(QUERYVERSIONTAG);
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        // Must run before any annotated field is used, since until then every view field is null.
        ButterKnife.bind(this);
        // 获取网关CACHE
        Object object = ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        // The cast requires the cache entry under "extra_gateway_entity" to be a Gateway,
        // otherwise a ClassCastException is thrown.
        mGateway = (Gateway) object;
        // 设置导航栏标题
        mNavigateTitle.setText(getString(R.string.gateway_host_version_number));
        // 设置版本号并显示保存布局
        tv_gateway_version_num.setText(mGateway.getSoftwareVersion());
        // The save area is shown because this screen edits the name; onClick routes taps on it to
        // performUpdaeInfo.
        ly_navigate_rightsave.setVisibility(View.VISIBLE);

        tv_gateway_ivid.setText(mGateway.getIvid());
        tv_gateway_mac.setText(mGateway.getMacAddr());
        et_gateway_name.setText(mGateway.getDeviceName());
    }

    /**
     * 设置信息
     */
    private void performUpdaeInfo() {
        // Trimmed before validation, so "  Hall  " is saved as "Hall" and input made only of
        // spaces becomes empty and hits the first check.
        final String newDeviceName = et_gateway_name.getText().toString().trim();
        if (TextUtils.isEmpty(newDeviceName)) {
            ToastUtil.showLongToast(R.string.camera_list_new_device_name);
            return;
        }
        String str_alias = "[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}";
        if (!newDeviceName.matches(str_alias)) {
            ToastUtil.showLongToast(R.string.alexa_devicename);
            return;
        }
        // The progress indicator is hidden again in both callbacks, so every path after this line
        // clears it.
        showProgress();
        //更新设备名字
        AlarmPhoneSetRequest request = new AlarmPhoneSetRequest(mGateway.getIvid(), "", newDeviceName, null, null);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                hideProgress("");
                // mGateway is updated only after the server accepts the change, so a failed
                // request leaves the old name in place.
                mGateway.setDeviceName(newDeviceName);
                finish();
                // Uses the same left-to-right slide as the back button.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int statusCode, String failureMessage) {
                hideProgress("");
                // Both inherited members are checked for null; if either is missing, the failure
                // is silent apart from hiding the progress.
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                }
            }
        }, request).build());
    }

    /**
     * 查询版本信息
     */
    private void queryVersionInfo() {
        showProgress();
        // The response data is not read; both callbacks only hide the progress indicator.
        QueryVersionRequest vRequest = new QueryVersionRequest(mGateway.getIvid());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                hideProgress("");
            }

            @Override
            public void onResponseFailed(ResponseInfo requestInfo, int statusCode, String failureMessage) {
                hideProgress("");
            }
        }, vRequest).build(), QUERYVERSIONTAG);
    }

    @Override
    @OnClick
    public void onClick(View view) {
        // Only the back button and the save area are handled; clicks on any other id do nothing.
        switch (view.getId()) {
            case R.id.btn_navigate_left: // 网关后退按钮
                // 返回
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_navigate_rightsave: // 网关保存按钮
                // 设置网关信息
                performUpdaeInfo();
                break;
        }
    }
}
