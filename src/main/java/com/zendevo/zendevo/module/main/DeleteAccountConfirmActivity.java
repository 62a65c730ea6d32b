/*
 * Shows the first delete-account notice screen and lets the user go on or back out. create()
 * inflates the layout, binds the three tip views, registers the activity in
 * ActivityStack.activities and adjusts the text; destroy() removes the registration. Continue logs
 * an analytics event and opens DeleteAccountActivity, while cancel logs a different event and
 * closes the screen.
 */
package com.zendevo.zendevo.module.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

public class DeleteAccountConfirmActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_delete_account_notice_tip1)
    TextView tv_delete_account_notice_tip1;
    @BindView(R.id.tv_delete_account_notice_tip2)
    TextView tv_delete_account_notice_tip2;
    @BindView(R.id.tv_delete_account_notice_tip3)
    TextView tv_delete_account_notice_tip3;

    private final static String TAG = DeleteAccountConfirmActivity.class.getSimpleName();

    private void initControl() {
        // For a user name that CommonUtils treats as a phone number, tip1 gets the phone wording
        // and tips 2 and 3 are hidden with GONE so they take no space; other accounts keep the
        // layout's text.
        if(CommonUtils.isPhoneNumber(Account.getInstance().getUserName()))
        {
            tv_delete_account_notice_tip1.setText(R.string.delete_account_notice_phone_tip1);
            tv_delete_account_notice_tip2.setVisibility(View.GONE);
            tv_delete_account_notice_tip3.setVisibility(View.GONE);
        }
        // The title view is not bound, so it is looked up directly after the layout is set.
        TextView title = findViewById(R.id.navigate_title);
        title.setText(R.string.delete_account);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_delete_account_confirm);
        // Must follow setContentView, since binding looks the views up in the inflated layout, and
        // must precede initControl, which uses the bound tips.
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();

    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    @OnClick({R.id.btn_delete_account_continue, R.id.btn_delete_account_cancel, R.id.btn_navigate_left})
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow and cancel both end the screen, but only cancel logs an event.
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_delete_account_continue:
                AnalyticsTracker.getInstance().logCameraEvent("T_del_acc_con",null,null);
                ActivityNavigator.startActivity(this, DeleteAccountActivity.class, false, true);
                break;
            case R.id.btn_delete_account_cancel:
                AnalyticsTracker.getInstance().logCameraEvent("T_keep_acc",null,null);
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
