/*
 * Lets the user edit nickname, real name, gender and, in overseas builds, phone number, then saves
 * them to the server and to the local Account. The screen records the current Account values as
 * "original" snapshots and fills the inputs from them in initControl(). It does this again each
 * time onResume fetches fresh account info. On save, modifyUserInfo() compares the inputs with the
 * snapshots, sends a request only if something changed, and on a zero result code writes the new
 * values into Account and persisted preferences before closing. The fetch is tagged so destroy()
 * can cancel it.
 */
package com.zendevo.zendevo.module.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import java.util.ArrayList;

import request.AccountInfoRequest;
import request.ModifyAccountInfoRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class ModifyAccountNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_first_name)
    EditText et_first_name;
    @BindView(R.id.et_last_name)
    EditText et_last_name;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.tv_account_region)
    TextView tv_account_region;

    /**
     * Snapshots of the Account values last shown in the inputs; modifyUserInfo compares against
     * them to skip saving unchanged data.
     */
    private String nickNameOrignal = "";
    private String realNameOrignal = "";
    private int genderOrignal = 0;
    private String phoneNoOrignal = "";
    /**
     * Gender codes used throughout: 1 means male, 2 means female, and any other value leaves both
     * radio buttons unchecked.
     */
    private int gender = 0;//1：男，2：女


    @Override
    public void create() {
        setContentView(R.layout.modify_account_name);

        ButterKnife.bind(this);
       initControl();
    }

    /**
     * Cancels the account-info fetch by the same tag onResume uses, so a response that arrives
     * after the screen is gone does not run its handler.
     */
    @Override
    public void destroy() {
        RequestManager.getInstance().cancelRequest("GetAccountInfoEntityTag");
    }


    private void initControl() {

        // The phone input and its label are hidden outside overseas builds, but modifyUserInfo
        // still reads and sends the field's text, which stays equal to the snapshot unless edited.
        et_phone_number.setVisibility(CommonUtils.isOverseas() ? View.VISIBLE : View.GONE);
        tv_phone_number.setVisibility(CommonUtils.isOverseas() ? View.VISIBLE : View.GONE);

        TextView tv_title = (TextView) findViewById(R.id.navigate_title);
        tv_title.setText(R.string.modify_account_account);

        View lyNavigateRightsave = findViewById(R.id.ly_navigate_rightsave);
        lyNavigateRightsave.setVisibility(View.VISIBLE);

        // Snapshots are taken before the inputs are filled, so an untouched form compares equal
        // and Save sends nothing.
        nickNameOrignal = Account.getInstance().getNickName();
        realNameOrignal = Account.getInstance().getRealName();
        genderOrignal = Account.getInstance().getGender();
        phoneNoOrignal = Account.getInstance().getPhoneNo();

        et_first_name.setText(nickNameOrignal);
        et_last_name.setText(realNameOrignal);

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
        // Only 1 or 2 checks a button; a stored 0 or other value leaves both unchecked.
        if (genderOrignal == 1) {
            rb_male.setChecked(true);
        } else if (genderOrignal == 2) {
            rb_female.setChecked(true);
        }

        et_phone_number.setText(phoneNoOrignal);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fetches account info on every resume; on success the snapshots and every input are reset
     * from Account, replacing any text the user typed before the response arrived. A failure
     * changes nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();

        AccountInfoRequest accountInfoRequest = new AccountInfoRequest();

        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object t) {
                nickNameOrignal = Account.getInstance().getNickName();
                realNameOrignal = Account.getInstance().getRealName();
                genderOrignal = Account.getInstance().getGender();
                phoneNoOrignal = Account.getInstance().getPhoneNo();

                et_first_name.setText(nickNameOrignal);
                et_last_name.setText(realNameOrignal);

                RegisterCountry registerCountry = CommonUtils.getRegisterCountryMap(ModifyAccountNameActivity.this).get(Account.getInstance().getCountryCode());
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
                if (genderOrignal == 1) {
                    rb_male.setChecked(true);
                } else if (genderOrignal == 2) {
                    rb_female.setChecked(true);
                }

                et_phone_number.setText(phoneNoOrignal);
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String message) {

            }
        }, accountInfoRequest).build(), "GetAccountInfoEntityTag");
    }

    /**
     * Receives clicks for the back button and the Save area through the binding; any other id is
     * ignored.
     */
    @Override
    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_rightsave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_navigate_rightsave:
                //camera打点T_mo_ac_sum:修改云账号 summary
                AnalyticsTracker.getInstance().logCameraEvent("T_mo_ac_sum", null, null);
                modifyUserInfo();
                break;
        }
    }

    /**
     * Reads the inputs, skips the request when nothing differs from the snapshots, and otherwise
     * sends all four values in one request, showing progress until a response or failure arrives.
     */
    private void modifyUserInfo() {
        final String nickName = et_first_name.getText().toString();
        final String realName = et_last_name.getText().toString();
        // If neither radio button is checked, gender keeps its previous value, starting at 0, so
        // it still equals a stored 0 and does not count as a change.
        if (rb_male.isChecked()) {
            gender = 1;//1:男
        } else if (rb_female.isChecked()) {
            gender = 2;//2:女
        }
        final String phoneNo = et_phone_number.getText().toString();

        // All four must match to skip; for example, with the names and phone unchanged and gender
        // switched from 1 to 2, the request is sent. On a skip the screen stays open without any
        // message.
        if (nickName.equals(nickNameOrignal) && realName.equals(realNameOrignal) && gender == genderOrignal && phoneNo.equals(phoneNoOrignal))
            return;

        showProgress();

        ModifyAccountInfoRequest modifyAccountInfoRequest = new ModifyAccountInfoRequest(nickName, realName, gender, phoneNo);

        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object t) {
                hideProgress(0);
                // Only an Integer result is acted on; any other result just hides the progress
                // indicator.
                if (t instanceof Integer) {
                    int errCode = (Integer) t;
                    if (errCode == 0) {
                        // The singleton is updated and written to preferences before finish(), so
                        // the previous screen sees the new values when it resumes.
                        Account acc = Account.getInstance();
                        acc.setNickName(nickName);
                        acc.setRealName(realName);
                        acc.setGender(gender);
                        acc.setPhoneNo(phoneNo);
                        acc.writeSharePreference(ModifyAccountNameActivity.this);
                        finish();
                    } else if (errCode == 20013) {
                        popwindow.showMessage(ly_include, R.string.modify_account_nickname_already_exist);
                    } else {
                        popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String message) {
                // A transport failure also hides progress and shows the generic failure message,
                // leaving the inputs as typed so the user can retry.
                hideProgress(0);
                popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
            }
        }, modifyAccountInfoRequest).build());

    }


}
