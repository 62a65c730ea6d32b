/*
 * Shows a voice-service screen with two entries that open AlexaAccountLinkActivity and
 * GoogleAssistantAccountLinkActivity, while the left navigation button closes it. create inflates
 * the layout, binds the views through ButterKnife and then sets the title, so the title text is
 * set only after binding has filled navigateTitle.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

public class SmartControlActivityActivity extends BaseActivity {


    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    private void initControl() {
        navigateTitle.setText(R.string.mine_fragment_voice_service);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_smart_control_activity);
        ButterKnife.bind(this);
        initControl();
    }


    @Override
    public void destroy() {
    }

    @OnClick({R.id.btn_navigate_left, R.id.re_alexa, R.id.re_google})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.re_alexa:
                // Opening either link screen leaves this activity running, because finish is
                // called only for the navigation button.
                ActivityNavigator.startActivity(this,AlexaAccountLinkActivity.class,false);
                break;
            case R.id.re_google:
                ActivityNavigator.startActivity(this,GoogleAssistantAccountLinkActivity.class,false);
                break;
            default:
                break;

        }
    }
}
