/*
 * Shows the doorbell help screen, whose entries open either the in-app add guide or a video
 * player. onClick builds a fresh parameter map per tap. The add-guide entry passes the doorbell
 * camera type to AddDeviceVideoActivity. The three video entries pick a URL from the region code
 * and pass it under VideoGuidePlayURL to VideoGuidePlayActivity. Clicks reach onClick through
 * DoorbellVideosActivity_ViewBinding.
 */
package com.zendevo.zendevo.module.add;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class DoorbellVideosActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    private void initControl() {
        navigate_title.setText(R.string.doorbell);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_doorbell_videos);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @OnClick
    public void onClick(View view) {
        // A new map per tap; each navigation branch puts exactly one entry in it.
        Map<String, Object> param = new HashMap<>();
        // Ids not listed here fall out of the switch with no action.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_videos_app_add_guidelines:
                // The enum's ordinal is sent as an int, so reordering EAddCameraType changes the
                // number the guide screen receives.
                param.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
                ActivityNavigator.startActivity(this, AddDeviceVideoActivity.class, false, param);
                break;
            case R.id.ly_equipment_installation_guidelines:
                String videoURL;
                // The constant is the receiver of equals, so a null region code falls through to
                // the default branch; the region code is fetched again for each test.
                if ("NLD".equals(CommonUtils.getRegionCode())) {
                    // TextUtils.isEmpty on the non-empty literal returns false, so each branch
                    // takes its second choice, the no-logo video. The region-specific first URL is
                    // chosen only if that literal is empty.
                    videoURL = TextUtils.isEmpty("7936")
                            ? "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_the_doorbell_to_the_door_NL.mp4"
                            : "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_the_doorbell_to_the_door_no_logo.mp4";
                } else if ("FRA".equals(CommonUtils.getRegionCode())) {
                    videoURL = TextUtils.isEmpty("7936")
                            ? "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_the_doorbell_to_the_door_FR.mp4"
                            : "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_the_doorbell_to_the_door_no_logo.mp4";
                } else if ("GER".equals(CommonUtils.getRegionCode())) {
                    videoURL = TextUtils.isEmpty("7936")
                            ? "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_the_doorbell_to_the_door_DE.mp4"
                            : "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_the_doorbell_to_the_door_no_logo.mp4";
                } else {
                    videoURL = TextUtils.isEmpty("7936")
                            ? "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_the_doorbell_to_the_door.mp4"
                            : "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_the_doorbell_to_the_door_no_logo.mp4";
                }
                // The same key name is used by every video entry here and in
                // FloodlightVideosActivity.
                param.put("VideoGuidePlayURL", videoURL);
                ActivityNavigator.startActivity(this, VideoGuidePlayActivity.class, false, param);
                break;
            case R.id.ly_power_kit_installation_guide:
                String videoPowerKitURL;
                if ("NLD".equals(CommonUtils.getRegionCode())) {
                    // The same isEmpty test decides here, giving the no-logo power-kit video for
                    // every region as the code stands.
                    videoPowerKitURL = TextUtils.isEmpty("7936")
                            ? "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_powerkit_NL.mp4"
                            : "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_powerkit_no_logo.mp4";
                } else if ("FRA".equals(CommonUtils.getRegionCode())) {
                    videoPowerKitURL = TextUtils.isEmpty("7936")
                            ? "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_powerkit_FR.mp4"
                            : "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_powerkit_no_logo.mp4";
                } else if ("GER".equals(CommonUtils.getRegionCode())) {
                    videoPowerKitURL = TextUtils.isEmpty("7936")
                            ? "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_powerkit_DE.mp4"
                            : "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_powerkit_no_logo.mp4";
                } else {
                    videoPowerKitURL = TextUtils.isEmpty("7936")
                            ? "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_powerkit.mp4"
                            : "https://prd-public-resource.s3.amazonaws.com/user-guide/how_to_install_powerkit_no_logo.mp4";
                }
                param.put("VideoGuidePlayURL", videoPowerKitURL);
                ActivityNavigator.startActivity(this, VideoGuidePlayActivity.class, false, param);
                break;
            case R.id.ly_how_to_distinguish_the_ring_type:
                String videoRingTypeURL;
                // The chime-type video has no logo variant, so the region alone picks the file,
                // and any unmatched or null code gets the default.
                if ("NLD".equals(CommonUtils.getRegionCode())) {
                    videoRingTypeURL = "https://prd-public-resource.s3.amazonaws.com/user-guide/chime_type_description_NL.mp4";
                } else if ("FRA".equals(CommonUtils.getRegionCode())) {
                    videoRingTypeURL = "https://prd-public-resource.s3.amazonaws.com/user-guide/chime_type_description_FR.mp4";
                } else if ("GER".equals(CommonUtils.getRegionCode())) {
                    videoRingTypeURL = "https://prd-public-resource.s3.amazonaws.com/user-guide/chime_type_description_DE.mp4";
                } else {
                    videoRingTypeURL = "https://prd-public-resource.s3.amazonaws.com/user-guide/chime_type_description.mp4";
                }
                param.put("VideoGuidePlayURL", videoRingTypeURL);
                ActivityNavigator.startActivity(this, VideoGuidePlayActivity.class, false, param);
                break;
        }
    }
}
