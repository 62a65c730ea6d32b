/*
 * Shows a device reset tip, with "10" filled into its text, and closes on either the back or the
 * next button. create sets the layout before initControl, because ButterKnife.bind looks up the
 * annotated views in it. create also registers the screen in ActivityStack, which destroy undoes.
 */
package com.zendevo.zendevo.module.add;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

public class ScanResetActivity extends BaseActivity implements OnClickListener {
    @BindView(R.id.btn_scan_reset_next)
    Button btn_scan_reset_next;
    @BindView(R.id.tv_camera_reset_tip)
    TextView tv_camera_reset_tip;
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(R.string.add_camera_ipc_reset);
        String content = getString(R.string.add_camera_reset_tip, "10");
        tv_camera_reset_tip.setText(content);
    }

    @Override
    public void create() {
        setContentView(R.layout.scan_reset_activity);
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    /**
     * Both listed buttons end in finish, so next goes back to the previous screen just as back
     * does; the clicks arrive through the generated binding.
     */
    @OnClick({R.id.btn_navigate_left, R.id.btn_scan_reset_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_scan_reset_next:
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
