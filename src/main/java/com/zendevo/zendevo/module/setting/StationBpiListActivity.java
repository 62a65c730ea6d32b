/*
 * Lists channels of the base station cached under "global_current_station" as rows, and a tap on a
 * row opens BpiSettingActivity for that channel. create binds the views and reads the screen
 * density before building the rows, because row height depends on that density. A tap first checks
 * the station's handle; if the check passes, the station is cached again and the channel index is
 * passed in the request map.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

public class StationBpiListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.ly_bpi_container)
    LinearLayout mLyBpiContainer;
    /**
     * Row height in density-independent units, multiplied by mDensity; with a density of 2.0 each
     * row is 96 px high.
     */
    public static final int CAMERA_SETTING_ITEM_HEIGHT = 48;
    private float mDensity;
    private BaseStation currStation;

    @Override
    public void destroy() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.station_bpi_list_view);
        // initControl must run first, because it binds mLyBpiContainer and sets mDensity, and
        // initBpiSettingView uses both.
        initControl();
        initBpiSettingView();
    }

    private void initBpiSettingView() {
        currStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        if (currStation == null) return;
        mLyBpiContainer.removeAllViews();
        // Indexes getBpiInfos up to getChannelCount, so the array needs at least that many
        // entries; null entries, entries where isOnline returns -1, and entries with no MAC
        // address get no row.
        for (int i = 0; i < currStation.getChannelCount(); i++) {
            final BpiInfo bpiInfo = currStation.getBpiInfos()[i];
            if (bpiInfo == null || bpiInfo.isOnline() == -1 || TextUtils.isEmpty(bpiInfo.getMacAddr())) {
                continue;
            }
            // Inflating with a null parent ignores the item root's layout params, so explicit
            // params are set just below.
            View linearLayout = getLayoutInflater().inflate(R.layout.item_bpi_setting, null);
            TextView textView = (TextView) linearLayout.findViewById(R.id.tv_bpi_name);
            textView.setText(bpiInfo.getDeviceName());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (CAMERA_SETTING_ITEM_HEIGHT * mDensity));
            linearLayout.setLayoutParams(layoutParams);
            mLyBpiContainer.addView(linearLayout);
            // Keeps the array index rather than the row position, so skipped channels do not shift
            // the channel that is passed on.
            final int channel = i;
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result means the station's handle check failed, and the tap is
                    // ignored.
                    if (reloginStation()) {
                        return;
                    }
                    Map<String, Object> mapItemRequest = new HashMap<String, Object>();
                    mapItemRequest.put("setting_bpi_channel", channel);
                    ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                    ActivityNavigator.startActivity(StationBpiListActivity.this, BpiSettingActivity.class, false,
                            mapItemRequest, true);
                }
            });


        }

    }

    //判断设备是否登录
    private boolean reloginStation() {
        if (!currStation.checkHandle()) {
            return true;
        }
        return false;
    }

    private void initControl() {
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.bpi_setting);
        mDensity = getDensity(this);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                /**< 返回 */
                StationBpiListActivity.this.finish();
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
                break;
            default:
                break;
        }
    }

}
