/*
 * Shows and changes the bell type that a camera's doorbell key drives (mechanical, electronic or
 * none), plus the electronic ringtone duration. On create it builds the choice popup and reads the
 * current type; on every resume it reads the duration. CommonUtils.usesJsonApi picks the route for
 * each device call: a JSON SDK method, or a CGI command whose tagged text reply is cut apart by
 * tag. The popup's selected index, the fields CurrentRingBellType and BellTone, and the label text
 * are kept in step. Submit writes the selection back, then either closes the screen or moves on to
 * the install video screen.
 */
package com.zendevo.zendevo.module.doorbell;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.add.InstallRingbellVideoActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import java.util.HashMap;

import org.json.JSONObject;

import log.Logger2;

import popup.SettingPopupWindow;

/**
 * 传统铃声界面
 */
public class TraditionalRingBellActivity extends BaseActivity {

    /**
     * Device-side bell type code: 0 electronic, 1 mechanical, 3 none. This order differs from the
     * popup index order, so getBellKeyBellType and setBellKeyBellType convert between the two. It
     * stays 0 until a device reply sets it.
     */
    int CurrentRingBellType = 0;
    /**
     * Tone value read from the device and passed back on every set; it stays 0 if no read supplied
     * it.
     */
    private int BellTone;
    public SettingPopupWindow popupWindows;
    private FosSDKMethodImpl _fosSDKMethod;
    /**
     * Camera taken from the application cache in create; when it is null, the read and set methods
     * send nothing to the device.
     */
    private Camera currCam;
    @BindView(  R.id.navigate_title)
    TextView navigateTitle;
    @BindView(  R.id.ring_bell_type)
    TextView ringBellType;
    /**
     * Labels in popup index order: 0 mechanical, 1 electronic, 2 none.
     */
    String[] BellTypes;
    @BindView(  R.id.ringtone_duration)
    TextView ringtoneDuration;

    @BindView(  R.id.ly_ringtone_duration)
    RelativeLayout lyRingtoneDuration;

    private void initControl() {
        // Built before the popup because the popup is constructed with this array.
        BellTypes = new String[]{getString(R.string.seting_mechanical), getString(R.string.seting_digtial), getString(R.string.none)};
        navigateTitle.setText(R.string.traditional_ring_bell);
        popupWindows = new SettingPopupWindow(TraditionalRingBellActivity.this, BellTypes, new
                View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupWindows.dismiss();
                        // Only the save button applies the choice; any other click just closes the
                        // popup. The label changes here, but nothing reaches the device until
                        // submit.
                        if (v.getId() == R.id.save) {
                            //0为机械   1为电子  2为无此项
                            int type = popupWindows.getSelectedIndex();
                            ringBellType.setText(BellTypes[type]);
                            // The duration row is offered only for index 1 (electronic) on cameras
                            // whose UID supports a duration setting.
                            if (type == 1 && currCam != null && CommonUtils.supportsRingtoneDuration(currCam.getIpcUid())) {
                                lyRingtoneDuration.setVisibility(View.VISIBLE);
                            } else {
                                lyRingtoneDuration.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        //初始化获取bell keybell type
        getBellKeyBellType();
    }


    @Override
    public void create() {
        _fosSDKMethod = new FosSDKMethodImpl();
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // The layout must be set and the views bound before initControl, which writes to the bound
        // TextViews and builds the popup.
        setContentView(R.layout.activity_traditional_ring_bell);
        ButterKnife.bind(TraditionalRingBellActivity.this);
        initControl();
    }

    /**
     * Reads the electronic ringtone duration in seconds and shows it as, for example, "5s". It
     * does nothing for a null camera or one without duration support. It runs from onResume, so
     * the value refreshes after returning from the duration screen.
     */
    public void getBellKeyBellTime() {
        if (currCam != null && CommonUtils.supportsRingtoneDuration(currCam.getIpcUid())) {
            showProgress();
            // JSON-capable cameras use the SDK call with the handler number; the return below
            // stops the CGI path from also running.
            if (CommonUtils.usesJsonApi(currCam)) {
                _fosSDKMethod.getBellKeyBellTime(currCam.getHandlerNO(), new
                        CameraCallback() {

                            @Override
                            public void onFailure() {
                                hideProgress("");
                                if (popwindow != null) {
                                    popwindow.showMessage(ly_include, R.string
                                            .failed_get_device_info);
                                }
                            }

                            @Override
                            public void onSuccess(Object obj) {
                                hideProgress("");
                                JSONObject jsonRec = (JSONObject) obj;
                                try {
                                    // A missing or null duration key leaves the text as it was.
                                    if (!jsonRec.isNull("duration")) {
                                        int getTime = jsonRec.getInt("duration");
                                        ringtoneDuration.setText(getTime + "s");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Object obj, int errorCode) {
                                hideProgress("");
                                if (popwindow != null) {
                                    popwindow.showMessage(ly_include, R.string
                                            .failed_get_device_info);
                                }
                            }
                        });
                return;
            }
            _fosSDKMethod.doCgi(currCam, "cmd=getBellKeyBellTime", new
                    CameraCallback() {

                        @Override
                        public void onFailure() {
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string
                                        .failed_get_device_info);
                            }
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            hideProgress("");
                            String resultStr = obj.toString();
                            Logger2.debug("", "getBellKeyBellTime" + resultStr);
                            try {
                                // The reply is scanned as plain text rather than parsed, and only
                                // the first BellTime tag pair is used.
                                if (resultStr.contains("<BellTime>") && resultStr.contains
                                        ("</BellTime>")) {
                                    int startIndex = resultStr.indexOf("<BellTime>");
                                    int endIndex = resultStr.indexOf("</BellTime>");
                                    // 10 is the length of "<BellTime>", so for
                                    // "<BellTime>5</BellTime>" the indices 0 and 11 give
                                    // substring(10, 11) = "5".
                                    String type = resultStr.substring(startIndex + 10,
                                            endIndex);
                                    int DurationType = Integer.parseInt(type);
                                    ringtoneDuration.setText(DurationType + "s");
                                }
                            } catch (Exception e) {
                                // A non-numeric value makes parseInt throw; the exception is only
                                // printed and the label stays unchanged.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Object obj, int errorCode) {
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string
                                        .failed_get_device_info);
                            }
                        }
                    });
        }
    }

    /**
     * Reads the current bell type and tone, then maps the device code to a popup index: 0 to 1
     * (electronic), 1 to 0 (mechanical), 3 to 2 (none). Any other code changes neither the label
     * nor the selection.
     */
    public void getBellKeyBellType() {
        if (currCam == null) {
            return;
        }
        showProgress();
        if (CommonUtils.usesJsonApi(currCam)) {
            _fosSDKMethod.getBellKeyBellType(currCam.getHandlerNO(), new
                    CameraCallback() {

                        @Override
                        public void onFailure() {
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string
                                        .failed_get_device_info);
                            }
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            hideProgress("");
                            JSONObject jsonRec = (JSONObject) obj;
                            try {
                                // Keys absent from the reply keep the previous field values, so a
                                // reply without bellType falls back to code 0 and shows as
                                // electronic.
                                if (!jsonRec.isNull("bellType")) {
                                    CurrentRingBellType = jsonRec.getInt("bellType");
                                }
                                if (!jsonRec.isNull("bellTone")) {
                                    BellTone = jsonRec.getInt("bellTone");
                                }
                                if (CurrentRingBellType == 0) {//电子
                                    ringBellType.setText(BellTypes[1]);
                                    // The row is only made visible here; a non-electronic reply
                                    // leaves its visibility as it already was.
                                    if (CommonUtils.supportsRingtoneDuration(currCam.getIpcUid())) {
                                        lyRingtoneDuration.setVisibility(View.VISIBLE);
                                    }
                                    // Syncing the popup's selection means an immediate submit
                                    // resends the device's current type.
                                    popupWindows.setSelectedIndex(1);
                                } else if (CurrentRingBellType == 1) {//机械
                                    ringBellType.setText(BellTypes[0]);
                                    popupWindows.setSelectedIndex(0);
                                } else if (CurrentRingBellType == 3) {//无
                                    ringBellType.setText(BellTypes[2]);
                                    popupWindows.setSelectedIndex(2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Object obj, int errorCode) {
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string
                                        .failed_get_device_info);
                            }
                        }
                    });
            return;
        }
        _fosSDKMethod.doCgi(currCam, "cmd=getBellKeyBellType", new
                CameraCallback() {

                    @Override
                    public void onFailure() {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string
                                    .failed_get_device_info);
                        }
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        hideProgress("");
                        String resultStr = obj.toString();
                        Logger2.debug("", "getBellKeyBellType" + resultStr);
                        try {
                            // The BellTone and BellType tags are each 10 characters long, hence
                            // the +10 offsets; for "<BellType>3</BellType>" the value is "3",
                            // which shows as none.
                            if (resultStr.contains("<BellTone>") && resultStr.contains
                                    ("</BellTone>")) {
                                int startIndex = resultStr.indexOf("<BellTone>");
                                int endIndex = resultStr.indexOf("</BellTone>");
                                String str = resultStr.substring(startIndex + 10,
                                        endIndex);
                                BellTone = Integer.parseInt(str);
                            }

                            if (resultStr.contains("<BellType>") && resultStr.contains
                                    ("</BellType>")) {
                                int startIndex = resultStr.indexOf("<BellType>");
                                int endIndex = resultStr.indexOf("</BellType>");
                                String type = resultStr.substring(startIndex + 10,
                                        endIndex);

                                CurrentRingBellType = Integer.parseInt(type);

                            }

                            // Same mapping as the JSON path, using whatever codes were parsed here
                            // or kept from before.
                            if (CurrentRingBellType == 0) {//电子
                                ringBellType.setText(BellTypes[1]);
                                if (CommonUtils.supportsRingtoneDuration(currCam.getIpcUid())) {
                                    lyRingtoneDuration.setVisibility(View.VISIBLE);
                                }
                                popupWindows.setSelectedIndex(1);
                            } else if (CurrentRingBellType == 1) {//机械
                                ringBellType.setText(BellTypes[0]);
                                popupWindows.setSelectedIndex(0);
                            } else if (CurrentRingBellType == 3) {//无
                                ringBellType.setText(BellTypes[2]);
                                popupWindows.setSelectedIndex(2);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Object obj, int errorCode) {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string
                                    .failed_get_device_info);
                        }
                    }
                });
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first start, so the duration read and the type read from create may be
        // in flight at the same time.
        getBellKeyBellTime();
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_ringtone_duration, R.id.ly_ring_bell_type,R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_ring_bell_type:
                // Shown from the bottom of the root layout, with the window behind dimmed to half
                // alpha.
                popupWindows.showAtLocation((View) findViewById(R.id.ly), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindows.setBackgroundAlpha(TraditionalRingBellActivity.this, 0.5f);
                break;
            case R.id.ly_ringtone_duration:
                // Opens the duration editor; onResume reads the value again on return.
                ActivityNavigator.startActivity(TraditionalRingBellActivity.this,ElectronicalDurationActivity.class,false,true);
                break;
            case R.id.submit:
                // Sends the popup's current index, which was set either by the device read or by
                // the user's save.
                setBellKeyBellType(popupWindows.getSelectedIndex());
                break;
        }
    }

    /**
     * 设置铃声类型
     *
     * @param issueId 0:机械 1：电子 2：无
     */
    public void setBellKeyBellType(final int issueId) {
        // Without a camera, nothing is sent and no progress is shown.
        if (currCam == null) {
            return;
        }
        showProgress();
        // Converts the popup index to the device code (0 to 1, 1 to 0, 2 to 3) and logs a matching
        // analytics event; an index outside 0 to 2 keeps the previous code.
        if (issueId == 0) {
            CurrentRingBellType = 1;
            AnalyticsTracker.getInstance().logCameraEvent("bell—mech",  null, currCam);
        } else if (issueId == 1) {
            CurrentRingBellType = 0;
            AnalyticsTracker.getInstance().logCameraEvent("bell—numb",  null, currCam);
        } else if (issueId == 2) {
            CurrentRingBellType = 3;
            AnalyticsTracker.getInstance().logCameraEvent("bell—without",  null, currCam);
        }
        if (CommonUtils.usesJsonApi(currCam)) {
            // The tone from the last read is passed back alongside the new type.
            _fosSDKMethod.setBellKeyBellType(currCam.getHandlerNO(), CurrentRingBellType, BellTone, new
                    CameraCallback() {

                        @Override
                        public void onFailure() {
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string
                                        .set_fail);
                            }
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            hideProgress("");
                            Logger2.debug("", "setBellKeyBellType" + obj.toString());
                            // Choosing none ends the screen; any other type opens the install
                            // video screen, tagged with this activity as its origin.
                            if (CurrentRingBellType == 3){
                                finish();
                            }else {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("from", "TraditionalRingBellActivity");
                                ActivityNavigator.startActivity(TraditionalRingBellActivity.this, InstallRingbellVideoActivity.class, true, hashMap);
                            }
                        }

                        @Override
                        public void onError(Object obj, int errorCode) {
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string
                                        .set_fail);
                            }
                        }
                    });
            return;
        }
        // For example, mechanical with tone 2 gives
        // "cmd=setBellKeyBellType&BellTone=2&BellType=1".
        String cmd = "cmd=setBellKeyBellType&BellTone=" + BellTone + "&BellType=" + CurrentRingBellType;
        _fosSDKMethod.doCgi(currCam, cmd, new CameraCallback() {

            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string
                            .set_fail);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                hideProgress("");
                Logger2.debug("", "setBellKeyBellType" + obj.toString());
                // Same outcome as the JSON path: none closes the screen, any other type opens the
                // install video screen.
                if (CurrentRingBellType == 3){
                    finish();
                }else {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("from", "TraditionalRingBellActivity");
                    ActivityNavigator.startActivity(TraditionalRingBellActivity.this, InstallRingbellVideoActivity.class, true, hashMap);
                }
            }

            @Override
            public void onError(Object obj, int errorCode) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string
                            .set_fail);
                }
                hideProgress("");
            }
        });
    }
}
