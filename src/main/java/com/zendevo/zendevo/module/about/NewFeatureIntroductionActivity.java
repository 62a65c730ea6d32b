/*
 * Lists feature introductions and opens the chosen one as a web page. create() sets the layout,
 * binds the title view and sets its text. onViewClicked then logs an analytics event and starts
 * NewFeatureIntroductionWebActivity with the page URL and a fixed title in its extras.
 */
package com.zendevo.zendevo.module.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

import net.UrlBuilder;

public class NewFeatureIntroductionActivity extends BaseActivity {


    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @Override
    public void create() {
        setContentView(R.layout.activity_new_feature_introduction);
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl() {
        navigate_title.setText(getText(R.string.function_introduction));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {

    }

    /**
     * One method serves all three ids, and the switch picks the action. Each feature's URL is
     * built from CommonUtils.getBaseUrl() and a fixed title is passed, so the web page's own title
     * never replaces it.
     */
    @OnClick({R.id.Rich_media_feature_introduction, R.id.Preset_position_and_cruise_mode_function_introduction, R.id.btn_navigate_left})
    public void onViewClicked(View view) {
        Map map;
        Map params;
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                // The back button just closes this screen, with no analytics event.
                finish();
                break;
            case R.id.Rich_media_feature_introduction:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_fet_rchme", null, null);
                map = new HashMap();
                map.put("redirectUrl", UrlBuilder.richMediaUrl(CommonUtils.getBaseUrl()));
                // Only the rich media page sets this flag. The web activity then requests the
                // user's storage and may show its cloud service panel.
                map.put("isshowcloudservicepurchases", true);
                map.put("extar_third_web_tittle", getString(R.string.Rich_Media_Message));
                ActivityNavigator.startActivity(this, NewFeatureIntroductionWebActivity.class, false, map);
                break;
            case R.id.Preset_position_and_cruise_mode_function_introduction:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_fet_Pre", null, null);
                // A separate raw map is used for the preset page, which leaves out the
                // cloud-service flag, so that panel stays hidden.
                params = new HashMap();
                params.put("redirectUrl",UrlBuilder.presetUrl(CommonUtils.getBaseUrl()));
                params.put("extar_third_web_tittle", getString(R.string.Preset_and_cruise_mode));
                ActivityNavigator.startActivity(this, NewFeatureIntroductionWebActivity.class, false, params);
                break;
        }
    }

}
