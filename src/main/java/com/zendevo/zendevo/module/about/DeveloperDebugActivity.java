/*
 * Shows a developer debug page. create() binds the views, then initControl sets a fixed title and
 * version text and fills the info text from ActivityStack.activeDevices. For each active camera it
 * writes the name, username and password, followed by its push configuration and its cloud-storage
 * configuration when each is present. The back button finishes the page.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

public class DeveloperDebugActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_debug_info)
    TextView tv_debug_info;

    private void initControl() {
        navigate_title.setText("开发者调试页面");
        String version = "V4.8.13_836";
        tv_version.setText(version);
        showDebugInfo();
    }

    /**
     * Builds one string across all cameras; with no active devices the text view is set to an
     * empty string.
     */
    private void showDebugInfo() {
        StringBuffer sb = new StringBuffer();
        for (Camera camera : ActivityStack.activeDevices) {
            sb.append("\n").append("----------------------------------------").append("设备名称：").append(camera.getDeviceName()).append("\n")
                    .append("用户名：").append(camera.getUsername()).append("\n")
                    .append("密码：").append(camera.getPassword()).append("\n")
                    .append("富媒体配置信息：").append("\n");
            // The section label is appended even when the configuration is null; only its body is
            // skipped.
            if (camera.getPushConfigInfo() != null) {
                sb.append(camera.getPushConfigInfo().toString()).append("\n");
            }
            sb.append("云存储配置信息：").append("\n");
            if (camera.getZendevoRtmpInfo() != null) {
                sb.append(camera.getZendevoRtmpInfo().toString()).append("\n");
            }
        }
        tv_debug_info.setText(sb.toString());
    }

    @Override
    public void create() {
        setContentView(R.layout.developer_debug_view);
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick({R.id.btn_navigate_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {

    }
}
