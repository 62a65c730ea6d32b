/*
 * Guide step in the add-device flow. It reads the device uid and type from the launching intent,
 * then shows an image or a two-page pager with matching tips. When the user goes on, it forwards
 * that same intent to the next activity. create binds the views, adds the activity to
 * ActivityStack.activities, runs initControl and registers a live-chat receiver; destroy undoes
 * these steps and releases BluetoothConfigManager. For 4G and IoT types, the pager callback
 * updates currentPosition. onViewClicked reads that value to move between pages before it leaves
 * the screen. The receiver copies the Freshchat restore id into both Account and AppSettings.
 */
package com.zendevo.zendevo.module.add;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.add.adapter.ImagePagerAdapter;
import com.freshchat.consumer.sdk.Freshchat;
import com.ivyiot.IvySmart.R;

import bluetooth.BluetoothConfigManager;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import log.Logger2;
import prefs.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class AddCameraWifiWayActivity extends BaseActivity_Add {

    @BindView(R.id.img_device)
    ImageView img_device;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.ly_navigate_right_livechat)
    RelativeLayout ly_navigate_right_livechat;
    @BindView(R.id.add_4g_view_pager)
    ViewPager2 add_4g_view_pager;
    @BindView(R.id.no_hear)
    TextView no_hear;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.btn_add_wired)
    Button btn_add_wired;
    @BindView(R.id.btn_add_previous)
    Button btn_add_previous;
    /**
     * Device uid from the "add_device_uid" extra; it may be null, and the UY8M check below guards
     * for that.
     */
    private String uid;
    /**
     * Pager page index, set only by the page-change callbacks. It stays 0 when no pager is used.
     */
    private int currentPosition;
    /**
     * EAddCameraType ordinal from the intent; it defaults to TYPE_IPC.
     */
    private int add_camera_type;

    /**
     * Value of the "add_device_type" extra, default 2. A value of 10 sends the flow to
     * AddBluetoothActivity.
     */
    private int addType;

    private final static int PERMISSIONS_WIFI_SSID = 2;


    /**
     * Page images for the 4G pager; the IoT branch replaces this array before building its
     * adapter.
     */
    private int[] imageRes = {R.drawable.default_add_camera_4g_flashing2, R.drawable.add_4g_device_blue_light_flash};
    /**
     * Per-page values passed to ImagePagerAdapter next to imageRes. Index i belongs to page i, so
     * the two arrays must have the same length.
     */
    private int[] Animations = {0, 1};

    private void initControl() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("add_device_uid");
        add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        addType = getIntent().getIntExtra("add_device_type", 2);

        // The branches are tested in order: R5, then 4G, then a UY8M uid, then IoT, then the
        // default. An IoT device whose uid matches UY8M therefore takes the UY8M branch.
        if (add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()) {
            img_device.setImageResource(R.drawable.scancode_wifi_connection_r5);
        } else if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
            img_device.setVisibility(View.GONE);
            add_4g_view_pager.setVisibility(View.VISIBLE);
            no_hear.setVisibility(View.GONE);
            tv_tip.setText(R.string.add_device_4g_install_tip);
            // The adapter takes a List<Integer>, so the int array is boxed one element at a time.
            List<Integer> listInt = new ArrayList<>();
            for (int i : imageRes) {
                listInt.add(i);
            }
            add_4g_view_pager.setAdapter(new ImagePagerAdapter(this, listInt, Animations));
            add_4g_view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    // Page 0 is the first step, so Previous and the no-hear link are hidden there.
                    // Any other page shows both.
                    if (position == 0) {
                        btn_add_previous.setVisibility(View.GONE);
                        no_hear.setVisibility(View.GONE);
                        tv_tip.setText(R.string.add_device_4g_install_tip_1);
                    } else {
                        tv_tip.setText(R.string.add_device_4g_install_tip_2);
                        btn_add_previous.setVisibility(View.VISIBLE);
                        no_hear.setVisibility(View.VISIBLE);
                        no_hear.setText(R.string.add_4g_device_no_blue_light_title);
                    }
                }
            });
        } else if (!TextUtils.isEmpty(uid) && uid.length() == 24 && "UY8M".equals(uid.toUpperCase().substring(20, 24))) {
            no_hear.setVisibility(View.GONE);
            btn_add_wired.setText(R.string.activity_add_outdoor_guide1_uy8m_tip1);
            tv_tip.setText(R.string.activity_add_outdoor_guide1_uy8m_tip);
            img_device.setImageResource(R.drawable.add_out_door_guide1_uym8_anim);
            ((AnimationDrawable) img_device.getDrawable()).start();

        } else if (add_camera_type == EAddCameraType.TYPE_IOT_IPC.ordinal()) {
            img_device.setVisibility(View.GONE);
            // The arrays are replaced before the list is built, so the IoT pager shows these two
            // pages, each with its own Animations value.
            imageRes = new int[]{R.drawable.add_device_flash, R.drawable.steptwo_img1};
            Animations = new int[]{1, 0};
            add_4g_view_pager.setVisibility(View.VISIBLE);
            no_hear.setVisibility(View.GONE);
            tv_tip.setText(R.string.s_connect_the_device_to_power);
            List<Integer> listInt = new ArrayList<>();
            for (int i : imageRes) {
                listInt.add(i);
            }
            add_4g_view_pager.setAdapter(new ImagePagerAdapter(this, listInt, Animations));
            add_4g_view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    if (position == 0) {
                        btn_add_previous.setVisibility(View.GONE);
                        no_hear.setVisibility(View.GONE);
                        tv_tip.setText(R.string.s_connect_the_device_to_power);
                    } else {
                        tv_tip.setText(R.string.s_add_device_reset_sound);
                        btn_add_previous.setVisibility(View.VISIBLE);
                        no_hear.setVisibility(View.VISIBLE);
                        no_hear.setText(R.string.add_device_scan_code_no_hear_title);
                    }
                }
            });

        } else {
            // The start() cast on the next line needs this drawable to be an AnimationDrawable;
            // any other drawable type throws ClassCastException.
            img_device.setImageResource(R.drawable.add_default_camera_light_anim);
            ((AnimationDrawable) img_device.getDrawable()).start();
        }

        navigateTitle.setText(getString(R.string.tittle_add_device));
    }


    /**
     * Set to null once it is unregistered, so unRegisterLiveChatReceiver does its work only once.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the broadcast arrives, the restore id is read from the Freshchat user. It is
            // kept in memory on Account and saved through AppSettings.
            String retoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            Logger2.debug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + retoreId);
            Account.getInstance().setFreeChatRestoreId(retoreId);
            new AppSettings(ZendevoApplication.getInstance()).setFreeChatRestoredId(retoreId);
        }
    };

    private void registerLiveChatReceiver() {
        try {
            Logger2.debug("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, filter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterLiveChatReceiver() {
        try {
            if (null != liveChatBroadcastReceiver) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
                liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_camera_wifi_way);
        ButterKnife.bind(this);
        // The activity adds itself to the shared ActivityStack list here and takes itself off in
        // destroy.
        com.zendevo.zendevo.ActivityStack.activities.add(this);
        initControl();
        registerLiveChatReceiver();
    }

    @Override
    public void destroy() {
        com.zendevo.zendevo.ActivityStack.activities.remove(this);
        unRegisterLiveChatReceiver();
        // The Bluetooth configuration manager is released whenever this screen is destroyed.
        BluetoothConfigManager.getInstance().release();
    }


    /**
     * Butter Knife sends clicks from all five ids to this method.
     */
    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_right_livechat, R.id.btn_add_wired,R.id.btn_add_previous,R.id.no_hear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_navigate_right_livechat:
                CommonUtils.openLiveChat(this, null);
                break;
            case R.id.btn_add_wired:
                // On 4G and IoT types, pressing the button on page 0 gives nextPosition 1, which
                // moves to page 1 and returns. Pressing it on page 1 gives 2, which is past the
                // last page, so the code goes on to the next activity. For other types it always
                // goes on.
                int nextPosition = currentPosition + 1;
                if (add_4g_view_pager != null &&
                        (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal() || add_camera_type == EAddCameraType.TYPE_IOT_IPC.ordinal()) && nextPosition <= 1) {
                    add_4g_view_pager.setCurrentItem(nextPosition);
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("Add_guidelines", null, null);

                // The incoming intent is reused so its extras, such as the uid and both type
                // values, reach the next screen; setClass only changes where it goes.
                Intent intent = getIntent();
                if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
                    intent.setClass(this, ScanGenerateQRActivity.class);
                    startActivity(intent);
                } else if (10 == addType || CommonUtils.isWifiUid(uid)) {
                    intent.setClass(this, AddBluetoothActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(this, AddCameraWifiConfig.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_add_previous:
                if (add_4g_view_pager != null){
                    // From page 1 this gives 0, so Previous is hidden right away. The page
                    // callback hides it too once the page changes.
                    int previousPosition = currentPosition - 1;
                    if(previousPosition == 0){
                        btn_add_previous.setVisibility(View.GONE);
                    }
                    add_4g_view_pager.setCurrentItem(previousPosition);
                }
                break;
            case R.id.no_hear:
                Intent Noun_voiceIntent = getIntent();
                // For 4G the no-hear link opens the no-sound help. Other types open
                // AddDeviceReset, with an extra that names this screen as the origin.
                if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
                    Noun_voiceIntent.setClass(this, Add4GDeviceNoSoundActivity.class);
                    startActivity(Noun_voiceIntent);
                }
                else {
                    Noun_voiceIntent.putExtra("AddDeviceReset_GO", "AddCameraWifiWayActivity");
                    Noun_voiceIntent.setClass(this, AddDeviceReset.class);
                    startActivity(Noun_voiceIntent);
                }
                break;
        }
    }
}
