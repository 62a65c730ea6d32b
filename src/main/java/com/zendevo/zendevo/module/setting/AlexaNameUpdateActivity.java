/*
 * Lets the user edit a device nickname and saves it through a chain of asynchronous steps: the
 * camera SDK's setAlexaConfig, then setAlexaEnabledAsync, then a ServerInfoRequest for the area,
 * then an UpdateNameRequest, and, when a device type was passed in, a SetVoiceDeviceStatusRequest.
 * Each step starts only from the previous step's success callback. exitPage ends the chain by
 * returning the name and area to the caller. Failures hide the progress indicator, and
 * processResult maps server error codes to messages. The steps share the name field, the camera
 * taken from the application cache, and the MAC and type read from the intent extras.
 */
package com.zendevo.zendevo.module.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import log.Logger2;

import request.SetVoiceDeviceStatusRequest;
import request.ServerInfoRequest;
import request.UpdateNameRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class AlexaNameUpdateActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.et_alexa_name)
    CommonEditText et_alexa_name;
    @BindView(R.id.fl_camera_name)
    FlowLayout fl_camera_name;
    /**
     * exitPage passes this to setResult instead of RESULT_OK, so the caller has to compare its
     * result code against 4.
     */
    private static final int RESULT_CODE_UPDATE_SUCCESS = 4;
    /**
     * Sent as the flag of SetVoiceDeviceStatusRequest once the name update has succeeded.
     */
    private static final int CHECKED_VALUE = 1;
    String macAddr;
    String smart_device_name;
    /**
     * The extras lookup below can replace this with null; the TextUtils.isEmpty check in
     * updateSmartDeviceNameAndRegion treats null and "" alike.
     */
    String device_type = "";
    /**
     * No code in this class reassigns it, so the server info request, the name update and the
     * returned result all carry this initial value.
     */
    private String check_area = "EU";
    private Camera currCam;
    private CameraSdkApi2 _fosSDKMethod;
    private final String TAG= AlexaNameUpdateActivity.class.getSimpleName();

    @Override
    public void create() {
        setContentView(R.layout.alexa_name_update_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        // Can be null, and then setAlexaConfig returns before doing anything, so pressing save has
        // no effect.
        currCam = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Without extras the MAC stays null, and the save click is then ignored.
        if(null != bd) {
            smart_device_name = bd.getString("smart_device_name", "");
            macAddr = bd.getString("system_devmac");
            device_type = bd.getString("smart_device_type");
        }

        _fosSDKMethod =  new FosSDKMethodImpl();
        mNavigateTitle.setText(R.string.alexa_name);
        View view = findViewById(R.id.ly_navigate_rightsave);
        view.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(smart_device_name)) {
            et_alexa_name.setText(smart_device_name);
        }
        // Picking one of the suggested names replaces whatever has been typed in the field.
        fl_camera_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener(){
            @Override
            public void onCheckChanged(View checkedView, int pos) {
                CheckBox _checkbox = (CheckBox)checkedView;
                et_alexa_name.setText(_checkbox.getText().toString());
            }
        });
        // Returning "" discards the inserted text and returning null keeps it unchanged. Only an
        // insert that is exactly one space is rejected by the first check, so pasting "a b"
        // passes. An insert containing any listed punctuation is dropped whole: pasting "cam#1"
        // inserts nothing.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (" ".contentEquals(source)){
                    return "";
                }
                String speChat="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find())
                    return "";
                return null;
            }
        };
        // setFilters replaces the whole filter array of the inner EditText, so any filter set
        // earlier, such as a length limit, stops applying.
        et_alexa_name.editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Reads the field again when called, so the returned name is its text at that moment.
     */
    private void exitPage() {
        Intent intent = new Intent();
        intent.putExtra("smart_device_name", et_alexa_name.getText());
        intent.putExtra("smart_device_area", check_area);
        setResult(RESULT_CODE_UPDATE_SUCCESS, intent);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @OnClick
    public void onClick(View view) {
        switch(view.getId()) {
            // Leaves without setResult, so the caller gets the default RESULT_CANCELED.
            case (R.id.btn_navigate_left):{
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            }
            case R.id.ly_navigate_rightsave: {
                String smart_device_name = et_alexa_name.getText();
                // With an empty name or MAC the click is silently ignored and no progress is
                // shown.
                if(!TextUtils.isEmpty(smart_device_name) && !TextUtils.isEmpty(macAddr)) {
                    setAlexaConfig(currCam, smart_device_name);
                }
                break;
            }
            case R.id.iv_smart_nickname_help: {
                smartNickNameHelpDialog();
                break;
            }
            case R.id.iv_smart_region_help: {
                smartRegionHelpDialog();
                break;
            }
        }
    }


    /**
     * Null camera or empty name returns without a message. Otherwise the name must be 1 to 20
     * characters drawn from ASCII letters, digits, space, +, _, -, whitespace and the CJK range
     * U+4E00 to U+9FA5. For example, "Front Door" passes, while "Door!" or a 21-character name
     * shows a toast and stops.
     */
    private void setAlexaConfig(Camera currCam, String name) {
        if (currCam == null) {
            return;
        } else if (TextUtils.isEmpty(name)){
            return;
        }else if(!name.matches("[ 0-9a-zA-Z+_\\-\\s\u4E00-\u9FA5]{1,20}")){// 支持小写字母，大写字母，汉字，数字，空格，下划线，+和-
            ToastUtil.showLongToast(R.string.alexa_devicename);
            return;
        }
        // A final copy is needed because the anonymous callback below refers to the camera.
        final Camera finalCurrCam = currCam;
        // This progress indicator stays up through the SDK steps until setAlexaEnable succeeds or
        // a step fails.
        this.showProgress();
        // Only the camera handler number goes to the SDK here; the name is read from the field
        // again later in the chain.
        _fosSDKMethod.setAlexaConfig(currCam.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                Logger2.debug(TAG, "setAlexaConfigFail.");
                AlexaNameUpdateActivity.this.hideProgress(R.string.set_fail);
            }

            @Override
            public void onSuccess(Object o) {
                Logger2.debug(TAG, "setAlexaConfigSucc.");
                // The second SDK step always passes true.
                setAlexaEnable(finalCurrCam, true);

            }

            @Override
            public void onError(Object o, int i) {
                Logger2.debug(TAG, "setAlexaConfigFail.");
                AlexaNameUpdateActivity.this.hideProgress(R.string.set_fail);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setAlexaEnable(Camera currCam, boolean isAlexaEnable) {
        if (currCam == null) {
            return;
        }
        // The handler number identifies the camera to the SDK, just as in setAlexaConfig.
        _fosSDKMethod.setAlexaEnabledAsync(currCam.getHandlerNO(), isAlexaEnable, new CameraCallback() {
            @Override
            public void onFailure() {
                Logger2.debug(TAG, "setAlexaEnableFail.");
                AlexaNameUpdateActivity.this.hideProgress(R.string.set_fail);
            }

            @Override
            public void onSuccess(Object o) {
                Logger2.debug(TAG, "setAlexaEnableSucc.");
                // The field is read at this moment, not the value that setAlexaConfig validated.
                AlexaNameUpdateActivity.this.hideProgress("");
                getServerInfoByArea(macAddr, et_alexa_name.getText(), check_area);
            }

            @Override
            public void onError(Object o, int i) {
                Logger2.debug(TAG, "setAlexaEnableFail.");
                AlexaNameUpdateActivity.this.hideProgress(R.string.set_fail);
            }
        });
    }


    @Override
    public void destroy() {
    }

    /**
     * The response object is not inspected. On failure the progress is hidden with no message, and
     * the chain stops before the name is sent.
     */
    private void getServerInfoByArea(String macAddr, String smart_device_name, String smart_device_area) {
        showProgress();
        ServerInfoRequest serverInfoRequest = new ServerInfoRequest(smart_device_area);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo response, int error,String errMessage) {
                AlexaNameUpdateActivity.this.hideProgress("");
            }

            @Override
            public void onResponseSucceed(ResponseInfo response, Object responseObj) {
                updateSmartDeviceNameAndRegion(macAddr, smart_device_name, smart_device_area);
            }
        }, serverInfoRequest).build());
    }

    private void updateSmartDeviceNameAndRegion(final String macAddr, final String smart_device_name, String smart_device_area) {
        // No progress is shown on this early return, and the indicator was already hidden by the
        // preceding step.
        if(TextUtils.isEmpty(macAddr) || TextUtils.isEmpty(smart_device_name)) {
            return;
        }
        showProgress();
        UpdateNameRequest updateNameRequest = new UpdateNameRequest(macAddr, smart_device_name, smart_device_area);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo response, int error,String errMessage) {
                processResult(error, errMessage);
            }

            @Override
            public void onResponseSucceed(ResponseInfo response, Object responseObj) {
                AlexaNameUpdateActivity.this.hideProgress("");
                // This pattern is stricter than the one in setAlexaConfig, allowing no + and no
                // CJK. Only matching names are also pushed to the camera, through a fresh SDK
                // instance with a null callback, so that result is never observed. For example,
                // "Porch+1" is saved on the server, but the camera's own name is left unchanged.
                if (smart_device_name.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                    new FosSDKMethodImpl().setDeviceNameAsync(currCam.getHandlerNO(), smart_device_name, null);
                }
                if(TextUtils.isEmpty(device_type)) {
                    exitPage();
                } else {
                    // This uses the cached camera's MAC rather than the macAddr extra that was
                    // sent with the name update.
                    updateSmartDeviceStatus(currCam.getMacAddr(), CHECKED_VALUE, device_type);
                }
            }
        }, updateNameRequest).build());
    }

    /**
     * Only the guard uses the parameter; the request below takes the MAC from currCam again.
     */
    private void updateSmartDeviceStatus(String macAddr, int flag, String smart_device_type) {
        if(TextUtils.isEmpty(macAddr)) {
            return;
        }
        this.showProgress();
        SetVoiceDeviceStatusRequest  deviceStatusRequest = new SetVoiceDeviceStatusRequest(currCam.getMacAddr(), flag, smart_device_type);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo response, int error,String errMessage) {
                processResult(error, errMessage);
            }

            @Override
            public void onResponseSucceed(ResponseInfo response, Object responseObj) {
                AlexaNameUpdateActivity.this.hideProgress("");
                exitPage();
            }
        }, deviceStatusRequest).build());
    }

    /**
     * Each path hides the progress indicator. Known codes show a localized string resource, and
     * any other code shows the server's errMessage as it is.
     */
    private void processResult(int error, String errMessage) {
        Logger2.debug("", "云服务返回的数据内容为null");
        switch (error) {
            case 881001:
                hideProgress(getString(R.string.fcmall_user_id_invalid));
                break;
            case 881002:
                hideProgress(getString(R.string.fcmall_ipc_mac_invalid));
                break;
            case 20216:
                hideProgress(getString(R.string.camera_alexa_modification_failed));
                break;
            case 6:
                hideProgress(getString(R.string.alexa_devicename));
                break;
            case 881003:
                hideProgress(getString(R.string.fcmall_country_invalid));
                break;
            case 99:
                hideProgress(getString(R.string.zendevo_system_error));
                break;
            default:
                hideProgress(errMessage);
                break;
        }
    }

    /**
     * Reuses the shared confirm dialog layout with its cancel button hidden, so the only control
     * is OK, which dismisses it.
     */
    private void smartRegionHelpDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancelTv = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView confirmTv = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView content = (TextView) dialog.findViewById(R.id.tv_delete_title);
        cancelTv.setVisibility(View.GONE);
        confirmTv.setText(R.string.payment_result_motion_alarm_ok);
        content.setText(R.string.alexa_area_tip);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The layout supplies its own text; only the OK view is wired, to dismiss the dialog.
     */
    private void smartNickNameHelpDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.alexa_up_name_tip_dialog);
        dialog.show();
        TextView confirmTv = (TextView) dialog.findViewById(R.id.delete_ok);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
