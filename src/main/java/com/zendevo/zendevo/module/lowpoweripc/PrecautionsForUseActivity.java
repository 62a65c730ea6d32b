/*
 * Shows a usage-notice screen whose title comes from resources; tapping either the back button or
 * the confirm view clears saved user info and then starts MainActivity through ActivityNavigator.
 */
package com.zendevo.zendevo.module.lowpoweripc;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

public class PrecautionsForUseActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;



    @Override
    public void create() {
        setContentView(R.layout.activity_precautions_for_use);
        // Binding has to follow setContentView so the title view can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        navigate_title.setText(R.string.activity_precautions_title);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
            case R.id.tv_goIt:
                // User info is cleared before navigating, so MainActivity starts without the
                // previously stored details.
                CommonUtils.clearUserInfo();
                ActivityNavigator.startActivity(this, MainActivity.class,true);
                break;
        }
    }

    @Override
    public void destroy() {

    }
}
