/*
 * Shows the introduction screen for the intelligent review service and routes its two buttons.
 * create inflates the layout, binds the views through ButterKnife and then sets the title, and
 * ButterKnife routes clicks on either button to onViewClicked. The subscribe button logs an
 * analytics event, marks a preference flag and opens ThirdWebActivity with a looked-up URL. The
 * back button closes the screen.
 */
package com.zendevo.zendevo.module.review;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import prefs.AppSettings;

public class SmartReviewIntroduceActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @Override
    public void destroy() {

    }

    private void initControl() {
        navigate_title.setText(R.string.intelligent_review);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_smart_review_introduce);
        // Binding must come after setContentView so the ids resolve, and before initControl, which
        // dereferences navigate_title.
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick({R.id.btn_subscribe_now, R.id.btn_navigate_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_subscribe_now://立即订阅
                AnalyticsTracker.getInstance().logCameraEvent("intellig_re_subscri", null, null);
                Intent intent = new Intent();
                // The red-dot flag is written before the web page starts, so it is already set
                // when the subscription page opens.
                new AppSettings(SmartReviewIntroduceActivity.this).setSmartServiceReddotTip(true);
                String url = CommonUtils.getUrl("PlanPage_PV_17");
                // These extra keys are plain strings, so the screen that receives them must look
                // them up under exactly these spellings.
                intent.putExtra("extar_third_web_tittle", getString(R.string.s_smart_recognition_service));
                intent.setClass(SmartReviewIntroduceActivity.this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl", url);
                startActivity(intent);
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }
}
