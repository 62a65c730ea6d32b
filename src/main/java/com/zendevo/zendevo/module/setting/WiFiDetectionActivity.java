/*
 * Shows a Wi-Fi test screen: the back button finishes the activity, and the start button opens a
 * web page in whichever app handles web links. The activity adds itself to ActivityStack in create
 * and removes itself in destroy. Its view fields and click handler are wired by ButterKnife.bind.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

public class WiFiDetectionActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout btnNavigateLeft;

    private void initControl() {
        navigateTitle.setText(getString(R.string.wifi_detection));
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_wifi_detection);
        // Must come after setContentView, because binding looks up the ids in the layout just
        // inflated.
        ButterKnife.bind(this);
        // Added to ActivityStack.activities here and removed in destroy. Keep the two paired or
        // the list holds finished activities.
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.start_test})
    public void onViewClicked(View view) {
        // Only the ids listed in @OnClick reach this switch; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.start_test:
                Camera loginCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
                Uri uri = Uri.parse("https://www.bandwidthplace.com");
                // The ACTION_VIEW intent goes to another app; startActivity throws
                // ActivityNotFoundException if no app on the device can open the URI.
                Intent web = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(web);
                break;

        }
    }
}
