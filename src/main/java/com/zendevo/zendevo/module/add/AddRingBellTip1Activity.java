/*
 * Shows a chime-selection tip screen in the ring-bell add flow. It sets the title and reformats
 * the layout's doorbell text through CommonUtils.formatText. Its buttons either close the screen
 * or open AddRingbellTipVideoActivity.
 */
package com.zendevo.zendevo.module.add;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity_Add;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

public class AddRingBellTip1Activity extends BaseActivity_Add {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.tv_doorbell_can_be_used_ring_bell)
    TextView tv_doorbell_can_be_used_ring_bell;

    @Override
    public void create() {
        setContentView(R.layout.activity_add_ring_bell_tip1);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key-down is reported as handled, so no key gets its default action here; the
        // on-screen left button, which calls finish, closes the screen.
        return true;
    }

    private void initControl() {
        navigateTitle.setText(getString(R.string.activity_add_ring_bell_tip1_select_chime));
        // The text is read from what the layout already set and written back after formatting, so
        // this must run after binding.
        tv_doorbell_can_be_used_ring_bell.setText(CommonUtils.formatText(tv_doorbell_can_be_used_ring_bell.getText().toString()));
    }

    @Override
    public void destroy() {

    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.add_now:
                ActivityNavigator.startActivity(this, AddRingbellTipVideoActivity.class, false);
                break;
        }
    }
}
