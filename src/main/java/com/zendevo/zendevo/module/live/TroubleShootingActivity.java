/*
 * Shows a troubleshooting screen whose tip text depends on whether the launching intent marks the
 * device as low power. The screen finishes when the left navigation button is tapped.
 */
package com.zendevo.zendevo.module.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class TroubleShootingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_trouble_shooting)
    TextView tv_trouble_shooting;
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    /**
     * Must run after ButterKnife.bind, since it writes to both bound TextViews.
     */
    private void initControl() {
        navigate_title.setText(getResources().getString(R.string.connection_wizard_title));
        try {
            // A missing isLowPower extra counts as false, so the general error tips are shown.
            if (getIntent().getBooleanExtra("isLowPower", false)){
                tv_trouble_shooting.setText(CommonUtils.formatTips(getString(R.string.fs_ivlive_lpclow_error_tips),
                        getString(R.string.support_service_email_address)));
            }else {
                tv_trouble_shooting.setText(CommonUtils.formatTips(getString(R.string.fs_ivlive_error_tips),
                        getString(R.string.support_service_email_address)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.trouble_shooting);
        // Binding needs the content view set first because views are looked up in the inflated
        // layout, and initControl then relies on the bound fields.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void destroy() {

    }

    @OnClick
    @Override
    public void onClick(View view) {
        // Only btn_navigate_left is handled, and clicks from any other view id do nothing.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }
}
