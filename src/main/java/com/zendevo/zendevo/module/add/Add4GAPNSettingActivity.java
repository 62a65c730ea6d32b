/*
 * Collects 4G APN settings for a device being added: APN name, user name, password, and an
 * authorization mode chosen from a three-item popup. On confirm, only the APN name is required.
 * The four values are added to this activity's own intent, which is then forwarded to
 * AddGenerateAPNQRActivity, so extras from earlier steps carry along. The popup callback and the
 * confirm handler share the chosen mode through apnAuthorizeMode. Destroying this screen also
 * disconnects the shared Bluetooth config manager.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.OptionPopupWindow;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.ivyiot.IvySmart.R;

import bluetooth.BluetoothConfigManager;

public class Add4GAPNSettingActivity extends BaseActivity_Add {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.et_add_4g_apn)
    CommonEditText et_add_4g_apn;
    @BindView(R.id.et_add_4g_username)
    CommonEditText et_add_4g_username;
    @BindView(R.id.et_add_4g_password)
    CommonEditText et_add_4g_password;
    @BindView(R.id.tv_authorize_mode)
    TextView tv_authorize_mode;

    /**
     * Index into the popup options in modeArray order (the not, pap and chap labels). It stays 0
     * until the user picks another option, and it is sent as the add_4g_apn_authorize_mode extra.
     */
    private int apnAuthorizeMode = 0;

    private void initControl() {
        navigateTitle.setText(getString(R.string.add_4g_apn_setting));
    }

    /**
     * Shows the popup at the bottom of the root layout over a half-dimmed background. A selection
     * writes both the label into textView and the index into apnAuthorizeMode. The label currently
     * on screen is then matched back to its index, so the popup highlights the earlier choice.
     */
    private void showAPNAuthorizeModePopupWin(final TextView textView) {
        final String[] modeArray = new String[3];
        modeArray[0] = getString(R.string.add_4g_apn_setting_authorize_not);
        modeArray[1] = getString(R.string.add_4g_apn_setting_authorize_pap);
        modeArray[2] = getString(R.string.add_4g_apn_setting_authorize_chap);

        OptionPopupWindow optionPopupWindow = new OptionPopupWindow(this, modeArray, getString(R.string.add_4g_apn_setting_authorize_mode));
        View rootView = findViewById(R.id.ly);
        optionPopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        optionPopupWindow.setBackgroundAlpha(this, 0.5F);
        optionPopupWindow.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(int position) {
                textView.setText(modeArray[position]);
                apnAuthorizeMode = position;
            }
        });

        //设置当前选中项
        String modeText = textView.getText().toString();
        // An empty label means nothing was chosen yet, so no index is preselected. A label that
        // matches none of the three options also leaves the selection unset.
        if (!TextUtils.isEmpty(modeText)) {
            for(int i = 0; i < 3; i++) {
                if (modeText.equals(modeArray[i])) {
                    optionPopupWindow.setSelectedIndex(i);
                }
            }
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.add_4g_apn_setting_view);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    /**
     * Besides leaving the shared activity stack, this disconnects the BluetoothConfigManager
     * singleton.
     */
    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
        BluetoothConfigManager.getInstance().disconnect();
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_apn_setting_confirm, R.id.rl_add_4g_apn_authorize_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;

            // Only an empty APN name blocks progress with a toast. The user name and password may
            // be empty and are passed on as they are.
            case R.id.btn_apn_setting_confirm:
                String apnName = et_add_4g_apn.getText();
                String apnUserName = et_add_4g_username.getText();
                String apnPwd = et_add_4g_password.getText();
                if (TextUtils.isEmpty(apnName)) {
                    ToastUtil.showToastText("请输入APN");
                    return;
                }

                // Reuses the incoming intent so earlier extras reach the QR screen together with
                // the APN values.
                Intent i = getIntent();
                i.putExtra("add_4g_apn_name", apnName);
                i.putExtra("add_4g_apn_username", apnUserName);
                i.putExtra("add_4g_apn_password", apnPwd);
                i.putExtra("add_4g_apn_authorize_mode", apnAuthorizeMode);

                i.setClass(this, AddGenerateAPNQRActivity.class);
                startActivity(i);

                break;
            case R.id.rl_add_4g_apn_authorize_mode:
                showAPNAuthorizeModePopupWin(tv_authorize_mode);
                break;

        }
    }
}
