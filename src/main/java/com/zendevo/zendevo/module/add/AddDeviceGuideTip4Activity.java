/*
 * Walks the user through a four-screen guide before pairing an alarm host, picking each image and
 * tip by the host type in the launching Intent and by the shared theme style. The counter step
 * drives the screens: create sets the layout, adds the activity to ActivityStack and binds views,
 * then next() draws the current step, and the next and previous buttons change step and call
 * next() again. On the last screen the user must tick an agreement box to enable the button that
 * forwards the same Intent to AddBluetoothActivity.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

public class AddDeviceGuideTip4Activity extends BaseActivity_Add {

    /**
     * Ordinal of an EAddCameraType read from the Intent; only TYPE_ALARM_HOST_2 and
     * TYPE_ALARM_HOST_3 choose an image and tip in next(), and any other value leaves both as the
     * layout set them.
     */
    private int add_camera_type;
    /**
     * Current guide screen, 0 to 3; the buttons keep it in that range, because previous is hidden
     * on screen 0 and next is hidden on screen 3.
     */
    int step = 0;

    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.btn_next1)
    Button btn_next1;
    @BindView(R.id.btn_previous)
    Button btn_previous;
    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chk_scannext_agree;

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Binding has to come before next(), which uses the bound views; step is still 0 here, so the
     * first screen is drawn.
     */
    private void initControl() {
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.s_distribution_network_guidelines);
        next();
    }


    /**
     * Both arguments are resource ids, so tip goes to the setText overload that loads a string
     * resource rather than printing the number.
     */
    private void showUI(int resId, int tip) {
        image.setImageResource(resId);
        tv_tip.setText(tip);
    }

    @Override
    public void create() {
        // The layout must be set before initControl binds views, or the required view lookups
        // fail.
        setContentView(R.layout.activity_add_device_guide_tip4);
        ActivityStack.activities.add(this);
        // Falls back to TYPE_ALARM_HOST_2 when the extra is absent, so a launch without it shows
        // the host-2 screens.
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_ALARM_HOST_2.ordinal());
        initControl();
    }

    @Override
    public void destroy() {
        // Undoes the add made in create, so the shared list stops holding this activity.
        ActivityStack.activities.remove(this);
    }

    /**
     * Redraws the whole screen for the current step, and each branch sets the visibility of every
     * control it manages, so going forward or back leaves nothing over from the last screen. A
     * themeStyle of 0 picks the lm_ drawable and any other value the dm_ one; for example step 2
     * with TYPE_ALARM_HOST_3 and themeStyle 0 shows lm_alarm_host_connection_device1_3 with
     * alarm_host3_add_device_guide_tip3.
     */
    public void next() {
        if (step == 0) {
            btn_previous.setVisibility(View.GONE);
            btn_next.setVisibility(View.VISIBLE);
            btn_next1.setVisibility(View.GONE);
            chk_scannext_agree.setVisibility(View.GONE);
            tv_tip.setVisibility(View.VISIBLE);
            if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()) {
                showUI(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_alarm_host_connection_device2_1 : R.drawable.dm_alarm_host_connection_device2_1, R.string.alarm_host2_add_device_guide_tip1);
            } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
                showUI(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_alarm_host_connection_device1_1 : R.drawable.dm_alarm_host_connection_device1_1, R.string.alarm_host3_add_device_guide_tip1);
            }
        } else if (step == 1) {
            chk_scannext_agree.setVisibility(View.GONE);
            tv_tip.setVisibility(View.VISIBLE);
            btn_previous.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);
            btn_next1.setVisibility(View.GONE);
            if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()) {
                showUI(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_alarm_host_connection_device2_2 : R.drawable.dm_alarm_host_connection_device2_2, R.string.alarm_host2_add_device_guide_tip2);
            } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
                showUI(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_alarm_host_connection_device1_2 : R.drawable.dm_alarm_host_connection_device1_2, R.string.alarm_host3_add_device_guide_tip2);
            }
        } else if (step == 2) {
            chk_scannext_agree.setVisibility(View.GONE);
            tv_tip.setVisibility(View.VISIBLE);
            btn_previous.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);
            btn_next1.setVisibility(View.GONE);
            if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()) {
                showUI(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_alarm_host_connection_device2_3 : R.drawable.dm_alarm_host_connection_device2_3, R.string.alarm_host2_add_device_guide_tip3);
            } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
                showUI(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_alarm_host_connection_device1_3 : R.drawable.dm_alarm_host_connection_device1_3, R.string.alarm_host3_add_device_guide_tip3);
            }
        } else if (step == 3) {
            // The final screen swaps both step buttons for btn_next1 and the agreement box, so
            // from here only the navigation button leads back.
            chk_scannext_agree.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.GONE);
            btn_previous.setVisibility(View.GONE);
            btn_next.setVisibility(View.GONE);
            btn_next1.setVisibility(View.VISIBLE);
            if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()) {
                showUI(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_alarm_host_connection_device2_4 : R.drawable.dm_alarm_host_connection_device2_4, R.string.activity_add_device_guide_tip4_countdown);
            } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
                showUI(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_alarm_host_connection_device1_4 : R.drawable.dm_alarm_host_connection_device1_4, R.string.activity_add_device_guide_tip4_countdown);
            }
        }
    }

    @OnClick
    public void onClick(View view) {
        // One handler serves all five views that the binding class registers, told apart by id.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_next:
                step++;
                next();
                break;
            case R.id.btn_next1:
                // Retargets this activity's own Intent, so add_camera_type and any other extras
                // reach AddBluetoothActivity; this screen is not finished and stays beneath it.
                Intent intent = getIntent();
                intent.setClass(this, AddBluetoothActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_previous:
                step--;
                next();
                break;
            case R.id.chk_scannext_agree:
                // CheckedTextView does not toggle itself on click, so the state is flipped here
                // and btn_next1 is enabled only while the box is checked.
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btn_next1.setEnabled(true);
                } else {
                    btn_next1.setEnabled(false);
                }
                break;
        }

    }

}
