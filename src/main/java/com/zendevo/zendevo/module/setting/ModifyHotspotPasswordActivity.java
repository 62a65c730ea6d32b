/*
 * Lets the user change the password of the camera's Wi-Fi hotspot. It reads the saved hotspot as
 * JSON from app settings and shows the current password. On save it validates the new password and
 * sends it to the current camera through the SDK. On success it stores the updated hotspot and
 * closes. The camera comes from the application cache under global_current_camera in create, and
 * both the camera and the parsed hotspot must be non-null before any request is sent.
 */
package com.zendevo.zendevo.module.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.HotSpot;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.HashMap;

import prefs.AppSettings;

public class ModifyHotspotPasswordActivity extends BaseActivity {
    @BindView(R.id.et_hotspot_new_password)
    CommonEditText et_hotspot_new_password;
    @BindView(R.id.tv_hotspot_password)
    TextView tv_hotspot_password;
    private FosSDKMethodImpl _fosSDKMethod;
    private Camera currCam;
    private HotSpot hotSpot;

    /**
     * Needs the views bound. If the stored JSON yields no object, hotSpot stays null, the current
     * password stays blank and saving does nothing.
     */
    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.modify_hotspot_password_title));
        findViewById(R.id.ly_navigate_rightsave).setVisibility(View.VISIBLE);
        String hotSpotJson = new AppSettings(ZendevoApplication.getInstance()).getHotSpot();
        hotSpot = new Gson().fromJson(hotSpotJson, HotSpot.class);
        if (hotSpot != null) {
            tv_hotspot_password.setText(hotSpot.getPassword());
        }
    }

    /**
     * Keeps the stored SSID and changes only the password. The progress shown here stays up until
     * one of the three callbacks hides it.
     */
    private void setHotspotPassword(String newPassword) {
        if (currCam == null || hotSpot == null) {
            return;
        }
        showProgress();
        _fosSDKMethod.setWifiApInfo(currCam, hotSpot.getSsid(), newPassword, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
                ToastUtil.showCenterToast(R.string.set_fail);
                CommonUtils.dismissLoading();
            }

            @Override
            public void onSuccess(Object result) {
                AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                Gson gson = new Gson();
                if (hotSpot != null) {
                    // The saved record is rebuilt from the old SSID, the new password and the
                    // camera's MAC address, then serialized back to settings.
                    appSettings.setHotSpot(gson.toJson(new HotSpot(hotSpot.getSsid(), newPassword, currCam.getMacAddr())));
                    TextView textView = tv_hotspot_password;
                    if (textView != null) {
                        textView.setText(newPassword);
                    }
                    ToastUtil.showCenterToast(R.string.modify_hotspot_password_success);
                }
                hideProgress("");
                CommonUtils.dismissLoading();
                finish();
            }

            @Override
            public void onError(Object result, int errorCode) {
                hideProgress("");
                ToastUtil.showCenterToast(R.string.set_fail);
                CommonUtils.dismissLoading();
            }
        });
    }

    @Override
    public void create() {
        setContentView(R.layout.modify_hotspot_password_view);
        // Binding has to come before initControl, which writes to the bound password text view.
        ButterKnife.bind(this);
        // Added to the shared activity stack here and removed again in destroy.
        ActivityStack.activities.add(this);
        _fosSDKMethod = new FosSDKMethodImpl();
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick
    public void onViewClicked(View view) {
        new HashMap<>();

        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_navigate_rightsave:
                String newPassword = et_hotspot_new_password.getText();
                // Accepts 8 to 20 ASCII letters and digits that are neither all digits nor all
                // letters. For example, abc12345 passes, 12345678 and abcdefgh fail, and ab12
                // fails on length.
                if (TextUtils.isEmpty(newPassword) || !newPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$")) {
                    ToastUtil.showCenterToast(R.string.modify_hotspot_password_toast);
                } else {
                    setHotspotPassword(newPassword);
                }
                break;
        }
    }
}
