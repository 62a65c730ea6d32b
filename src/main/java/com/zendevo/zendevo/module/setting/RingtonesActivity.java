/*
 * Shows the ringtone menu screen: one row opens RingtoneActivity for the call reminder tone,
 * another opens RingNotificationSettingActivity for push reminders, and the left navigation button
 * closes the screen. All three clicks reach one handler bound through ButterKnife, which
 * dispatches by view id.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

public class RingtonesActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @Override
    public void create() {
        setContentView(R.layout.activity_ringtones);
        ButterKnife.bind(RingtonesActivity.this);
        initControl();

    }


    private void initControl() {
        navigateTitle.setText(R.string.ringtone);
    }

    @Override
    public void destroy() {

    }

    @SuppressWarnings("ALL")
    @OnClick({R.id.btn_navigate_left, R.id.ly_call_reminder, R.id.ly_push_reminder})
    public void onViewClicked(View view) {
        // Only the three ids listed in @OnClick reach this handler; any other id would match no
        // case and do nothing.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_call_reminder:
                ActivityNavigator.startActivity(RingtonesActivity.this, RingtoneActivity.class,false,true);
                break;
            case R.id.ly_push_reminder:
                ActivityNavigator.startActivity(RingtonesActivity.this, RingNotificationSettingActivity.class,false,true);
                break;
        }
    }
}
