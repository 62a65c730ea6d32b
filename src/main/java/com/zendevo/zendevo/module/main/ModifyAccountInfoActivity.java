/*
 * Shows the signed-in user's account summary (email, phone, region and password label) and routes
 * each tapped row to the screen that edits it. create() binds views, then initControl() fills the
 * title, region and password label from the cached Account singleton and sends a refresh request.
 * initViewData() fills the email and phone rows from that same Account; it runs on every onResume
 * and again when the refresh succeeds, so the rows show cached values first and refreshed ones
 * once the response arrives. Taps from the bound views all go through onViewClicked(), which
 * dispatches on the view id.
 */
package com.zendevo.zendevo.module.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.module.about.SetPasswordActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import java.util.ArrayList;

import request.RefreshAccountRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class ModifyAccountInfoActivity extends BaseActivity {

    @BindView(R.id.tv_account_email)
    TextView tv_account_email;
    @BindView(R.id.tv_account_phone)
    TextView tv_account_phone;
    @BindView(R.id.tv_delete_account)
    TextView tv_delete_account;
    /**
     * The email and phone rows are disabled once the account already has that address or number,
     * and the matching arrow images are hidden, so only an unbound row leads to the binding
     * screen.
     */
    @BindView(R.id.ly_email)
    RelativeLayout lyEmail;
    @BindView(R.id.ly_phone)
    RelativeLayout lyPhone;
    @BindView(R.id.image_phone)
    ImageView imagePhone;
    @BindView(R.id.image_email)
    ImageView imageEmail;
    /**
     * Declared as a plain View because the code only toggles its visibility and uses it as a click
     * target.
     */
    @BindView(R.id.ly_login_authentication)
    View ly_login_authentication;
    @BindView(R.id.tv_change_password)
    TextView tv_change_password;
    @BindView(R.id.tv_account_region)
    TextView tv_account_region;


    /**
     * Sets the layout before ButterKnife.bind, because binding looks up views by id and would find
     * nothing without the inflated layout; initControl then relies on those bound fields.
     */
    @Override
    public void create() {
        setContentView(R.layout.modify_account_info);

        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Takes this screen out of the shared activity list so that list no longer refers to it after
     * destruction.
     */
    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    /**
     * Sets everything that does not depend on the refresh, and starts the refresh whose success
     * handler repaints the email and phone rows.
     */
    private void initControl() {
        TextView tv_title = (TextView) findViewById(R.id.navigate_title);
        tv_title.setText(R.string.modify_account_account);

        RefreshAccountRequest refreshAccountRequest = new RefreshAccountRequest();

        // Only success has an effect, re-running initViewData with the refreshed Account; a
        // failure leaves the rows as onResume last painted them.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object t) {
                initViewData();
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String message) {

            }
        }, refreshAccountRequest).build());

        // The login-authentication row and the account-deletion entry are always set explicitly
        // here, the first only for overseas builds, the second in every case.
        ly_login_authentication.setVisibility(CommonUtils.isOverseas() ? View.VISIBLE : View.GONE);
        tv_delete_account.setVisibility(View.VISIBLE);


        // A value of 0 gets the "change password" label; any other value gets the "set password"
        // label, which matches the branch in onViewClicked that opens SetPasswordActivity when the
        // value is 1.
        if (Account.getInstance().getPasswordChanged() == 0) {
            tv_change_password.setText(R.string.modify_account_change_password);
        } else {
            tv_change_password.setText(R.string.activity_set_password_seting_password);
        }

        if (Account.getInstance() != null) {
            // Region name lookup tries the country map first, then a linear scan of the full
            // country list by code, and finally shows the raw country code; for example a code
            // absent from both sources is displayed as the code itself.
            RegisterCountry registerCountry = CommonUtils.getRegisterCountryMap(this).get(Account.getInstance().getCountryCode());
            if (registerCountry == null) {
                ArrayList<RegisterCountry> countryslist = CommonUtils.getCountryList();
                for (int i = 0; i < countryslist.size(); i++) {
                    if (Account.getInstance().getCountryCode().equals(countryslist.get(i).getCode())) {
                        registerCountry = countryslist.get(i);
                        break;
                    }
                }
                if (registerCountry != null) {
                    tv_account_region.setText(registerCountry.getCountryName());
                } else {
                    tv_account_region.setText(Account.getInstance().getCountryCode());
                }
            } else {
                tv_account_region.setText(registerCountry.getCountryName());
            }
        }
    }

    /**
     * Decides which identifier the user signed up with by testing the username: an email-shaped
     * name fills the email row, a phone-shaped name fills the phone row, and the other row shows
     * the separately bound value or an empty, tappable row. An empty username, or one matching
     * neither test, leaves all rows untouched.
     */
    private void initViewData() {
        Account account = Account.getInstance();

        if (!TextUtils.isEmpty(account.getUserName())) {
            final String userName = account.getUserName();
            final String email = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            if (userName.matches(email)) {
                tv_account_email.setText(userName);
                // Disabling the row stops taps on it, so an account whose username is an email
                // cannot rebind its email here.
                lyEmail.setEnabled(false);
                lyEmail.setVisibility(View.VISIBLE);
                imageEmail.setVisibility(View.GONE);

                // Overseas builds hide the phone row entirely, so phone binding is offered only in
                // the other build.
                if (CommonUtils.isOverseas()) {
                    lyPhone.setVisibility(View.GONE);
                } else {
                    lyPhone.setVisibility(View.VISIBLE);
                    String bindingPhoneNo = account.getBindingphoneNo();
                    if (!TextUtils.isEmpty(bindingPhoneNo)) {
                        tv_account_phone.setText(bindingPhoneNo);
                        lyPhone.setEnabled(false);
                        imagePhone.setVisibility(View.GONE);
                    } else {
                        // Clearing the text and showing the arrow marks the row as unbound and
                        // leaves it enabled for the binding flow.
                        tv_account_phone.setText("");
                        imagePhone.setVisibility(View.VISIBLE);
                    }
                }
            } else if (CommonUtils.isPhoneNumber(userName)) {
                // Mirrors the email branch with the roles swapped: the username fills the locked
                // phone row, and the email row shows the bound email or stays open for binding.
                lyPhone.setEnabled(false);
                lyPhone.setVisibility(View.VISIBLE);
                tv_account_phone.setText(userName);
                imagePhone.setVisibility(View.GONE);

                String email1 = account.getEmail();

                if (!TextUtils.isEmpty(email1)) {
                    lyEmail.setVisibility(View.VISIBLE);
                    tv_account_email.setText(email1);
                    lyEmail.setEnabled(false);
                    imageEmail.setVisibility(View.GONE);
                } else {
                    tv_account_email.setText("");
                    imageEmail.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repaints from the cached Account each time the screen returns to the foreground, so a
        // value just bound on BindingAccountActivity shows up without waiting for a new refresh.
        initViewData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_modify_account, R.id.ly_change_password, R.id.ly_email, R.id.ly_phone, R.id.tv_delete_account,R.id.ly_legal,R.id.ly_login_authentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_modify_account:
                //camera打点T_mo_ac 修改云账号 modify account
                AnalyticsTracker.getInstance().logCameraEvent("T_mo_ac", null, null);
                ActivityNavigator.startActivity(this, ModifyAccountNameActivity.class, false);
                break;
            case R.id.ly_login_authentication:
                ActivityNavigator.startActivity(this, LoginAuthenticationActivity.class, false);
                break;
            case R.id.ly_change_password:

                //修改云账号密码
                AnalyticsTracker.getInstance().logCameraEvent("T_mo_chge_Pas", null, null);
                // Only a value of exactly 1 opens SetPasswordActivity; every other value,
                // including 0, opens ModifyAccountPasswordActivity.
                if (Account.getInstance().getPasswordChanged() == 1) {
                    ActivityNavigator.startActivity(this, SetPasswordActivity.class, false);
                } else {
                    ActivityNavigator.startActivity(this, ModifyAccountPasswordActivity.class, false);
                }

                break;
            case R.id.ly_email://绑定邮箱
                // The "isbingemil" application cache flag is set to true for the email row and to
                // false in the phone case, so BindingAccountActivity is opened in both cases with
                // that flag differing by row.
                ZendevoApplication.getInstance().putCache("isbingemil", true);
                ActivityNavigator.startActivity(this, BindingAccountActivity.class, false);
                break;
            case R.id.ly_phone://绑定手机号
                ActivityNavigator.startActivity(this, BindingAccountActivity.class, false);
                ZendevoApplication.getInstance().putCache("isbingemil", false);
                break;

            case R.id.tv_delete_account:
                AnalyticsTracker.getInstance().logCameraEvent("T_del_acc", null, null);//camera打点
                ActivityNavigator.startActivity(this, DeleteAccountConfirmActivity.class, false);
                break;
            case R.id.ly_legal:
                ActivityNavigator.startActivity(this, LegalActivity.class, false);
                break;
        }
    }


}
