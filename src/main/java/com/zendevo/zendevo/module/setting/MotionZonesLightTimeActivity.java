/*
 * Lets the user pick how long the white light stays on, from six fixed choices between 30 seconds
 * and 15 minutes. On creation it fills the list, then reads the light settings from the current
 * camera with a getWhiteLightBrightness CGI command. It pulls enable, brightness and lightinterval
 * out of tagged text in the reply and marks the matching row. Tapping a row converts it to seconds
 * and sends setWhiteLightBrightness with the enable and brightness from that read. Success closes
 * the screen, while failure or error restores the row matching the interval last read.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;

import log.Logger2;

import adapters.CommentAdapter;

/**
 * 白光灯延时界面
 */
public class MotionZonesLightTimeActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.listview)
    ListView listview;


    /**
     * Camera taken from the application cache in create; when it is null, both the read and the
     * set return before doing anything.
     */
    private Camera camera;
    CommentAdapter adapter; //延时时间列表
    /**
     * Rows in display order. A row's index here is the position onItemClick receives, and the
     * names are parsed back into numbers there, so they must keep the form "30s" first and
     * "<n>min" after it.
     */
    private ArrayList<CommentInfo> list = new ArrayList<>();
    private CameraSdkApi2 _fosSDKMethod;
    int brightness; //亮度
    int enable; //白光灯开启状态
    /**
     * After a successful read this holds the camera's interval in whole minutes (seconds divided
     * by 60), the form used to pick the selected row; it stays 0 when no reply has carried an
     * interval tag.
     */
    int lightinterval; //延时时间
    private boolean settingsRead; //enable and brightness have been read from the camera

    @Override
    public void create() {
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
        setContentView(R.layout.activity_setmotion_zone_light_time);
        ButterKnife.bind(this);

        initControl();
    }

    @Override
    public void destroy() {

    }

    /**
     * 初始化控件
     */
    private void initControl() {
        // Positions 0 to 5 map to 30, 60, 180, 300, 600 and 900 seconds in the click handler
        // below.
        final CommentInfo info30s = new CommentInfo();
        info30s.setName("30s");
        list.add(info30s);
            final CommentInfo info1min = new CommentInfo();
            info1min.setName("1min");
            list.add(info1min);
        final CommentInfo info3min = new CommentInfo();
        info3min.setName("3min");
        list.add(info3min);
        final CommentInfo info5min = new CommentInfo();
        info5min.setName("5min");
        list.add(info5min);
        final CommentInfo info10min = new CommentInfo();
        info10min.setName("10min");
        list.add(info10min);
        final CommentInfo info15min = new CommentInfo();
        info15min.setName("15min");
        list.add(info15min);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Holds a value in seconds, the unit setWhiteLightBrightness sends.
                int millis;
                // The first row is the only one in seconds, so it is matched by position. Every
                // other row strips "min" from its name and multiplies by 60, e.g. "10min" gives 10
                // * 60 = 600.
                if (position == 0) {
                    millis = 30;
                } else {
                    millis = Integer.parseInt(list.get(position).getName().replace("min", "")) * 60;
                }
                setWhiteLightBrightness(millis);
            }
        });
        adapter = new CommentAdapter(this, list);
        listview.setAdapter(adapter);
        navigateTitle.setText(R.string.timer_for_lights);
        // Started only after the adapter exists, because the read's success callback selects a row
        // on it.
        getWhiteLightBrightness();
    }

    /**
     * 获取白光灯亮度
     */
    public void getWhiteLightBrightness() {
        if (camera == null) {

            return;
        }
        // Every callback below hides this progress indicator.
        showProgress();

        String commandStr = "cmd=getWhiteLightBrightness";
        _fosSDKMethod.doCgi(camera, commandStr, new CameraCallback() {

            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                hideProgress("");
                String result = obj.toString();
                Logger2.info("", "getWhiteLightBrightness" + result);
                try {
                    // Each value is the text between an opening and closing tag; the added offset
                    // is the opening tag's length (8 for "<enable>", 12 for "<brightness>", 15 for
                    // "<lightinterval>"). A non-numeric value makes parseInt throw, the empty
                    // catch swallows it, and the fields after it stay unparsed.
                    if (result.contains("<enable>") && result.contains("</enable>")) {
                        enable = Integer.parseInt(result.substring(result.indexOf("<enable>") + 8, result.indexOf("</enable>")));
                    }

                    if (result.contains("<brightness>") && result.contains("</brightness>")) {
                        brightness = Integer.parseInt(result.substring(result.indexOf("<brightness>") + 12, result.indexOf("</brightness>")));
                    }
                    // Set even when the reply lacks the enable or brightness tags, which then stay
                    // 0; it stays false only if parsing throws before this point.
                    settingsRead = true;

                    if (result.contains("<lightinterval>") && result.contains("</lightinterval>")) {
                        lightinterval = Integer.parseInt(result.substring(result.indexOf("<lightinterval>") + 15, result.indexOf("</lightinterval>")));
                        // Integer division to minutes: 30 gives 0 and selects the first row, 180
                        // gives 3 and selects "3min", and 90 gives 1 and selects "1min".
                        lightinterval = lightinterval / 60;
                        if (lightinterval == 0) {
                            adapter.setSelectedPosition(0);
                        } else {
                            adapter.setSelectedName(lightinterval + "min");
                        }
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Object obj, int errorType) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }
            }

        });
    }

    @OnClick(R.id.btn_navigate_left)
    public void onViewClicked() {
        finish();
        // Closes with a slide from the left.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * 设置白光灯延时时间
     *
     * @param lightinterval 白光灯延时间隔(秒)。30****30s,60****1min,180****3min,300****5min,600****10min,900****15min
     */
    public void setWhiteLightBrightness(final int lightinterval) {
        // The parameter shadows the field: it is the new interval in seconds, while the callbacks
        // read MotionZonesLightTimeActivity.this.lightinterval, the minutes from the last read.
        if (camera == null) {
            return;
        }
        if (!settingsRead) {
            getWhiteLightBrightness();
            return;
        }
        showProgress();
        // The enable and brightness read by getWhiteLightBrightness are sent back unchanged. If
        // that read has not succeeded, the settings are read again instead of being set.
        String commandStr = "cmd=setWhiteLightBrightness&enable=" + enable
                + "&brightness=" + brightness + "&lightinterval=" + lightinterval;
        _fosSDKMethod.doCgi(camera, commandStr, new CameraCallback() {

            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                // The selection is put back to the interval last read from the camera: 0 minutes
                // selects the first row, otherwise the "<n>min" row.
                if (MotionZonesLightTimeActivity.this.lightinterval == 0) {
                    adapter.setSelectedPosition(0);
                } else {
                    adapter.setSelectedName(MotionZonesLightTimeActivity.this.lightinterval + "min");
                }
            }

            @Override
            public void onSuccess(Object obj) {
                hideProgress("");
                Logger2.info("", "setWhiteLightBrightness" + obj.toString());
                // Success closes the screen without storing the new interval in the field.
                finish();
            }

            @Override
            public void onError(Object o, int errorType) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                // Same restore as onFailure.
                if (MotionZonesLightTimeActivity.this.lightinterval == 0) {
                    adapter.setSelectedPosition(0);
                } else {
                    adapter.setSelectedName(MotionZonesLightTimeActivity.this.lightinterval + "min");
                }
            }

        });
    }


}
