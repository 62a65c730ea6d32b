/*
 * Shows the floodlight help screen, with an add-guide entry and a setup-video entry. Tapping the
 * add guide passes the floodlight camera type's ordinal to AddDeviceVideoActivity. The video entry
 * picks a URL by the account's country code and opens VideoGuidePlayActivity with it.
 */
package com.zendevo.zendevo.module.add;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

public class FloodlightVideosActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    private void initControl() {
        navigate_title.setText(R.string.floodlight);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_floodlight_videos);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @OnClick
    public void onClick(View view) {
        Map<String, Object> param = new HashMap<>();
        // Ids other than these three fall out of the switch with no action.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_videos_app_add_guidelines:
                param.put("add_camera_type", EAddCameraType.TYPE_FLOODLIGHT.ordinal());
                ActivityNavigator.startActivity(this, AddDeviceVideoActivity.class, false, param);
                break;
            case R.id.ly_equipment_installation_guidelines:
                String videoURL;
                // US and CA share one video, and every other country gets the EU one. That
                // includes a null code, because the constant is the receiver of equals.
                if ("US".equals(Account.getInstance().getCountryCode()) || "CA".equals(Account.getInstance().getCountryCode())) {
                    // isEmpty on the non-empty literal returns false, so the no-logo file of each
                    // pair is the one passed on.
                    videoURL = TextUtils.isEmpty("7936")
                            ? "https://prd-public-resource.s3.amazonaws.com/user-guide/Flootlight_setup_guide_US.mp4"
                            : "https://prd-public-resource.s3.amazonaws.com/user-guide/Flootlight_setup_guide_US_no_logo.mp4";
                } else {
                    videoURL = TextUtils.isEmpty("7936")
                            ? "https://prd-public-resource.s3.amazonaws.com/user-guide/Flootlight_setup_guide_EU.mp4"
                            : "https://prd-public-resource.s3.amazonaws.com/user-guide/Flootlight_setup_guide_EU_no_logo.mp4";
                }
                param.put("VideoGuidePlayURL", videoURL);
                ActivityNavigator.startActivity(this, VideoGuidePlayActivity.class, false, param);
                break;
        }
    }
}
