/*
 * Lets the user pick the alarm push interval for the current camera from five fixed choices, and
 * reads and writes that value. create takes the camera from the application cache and builds the
 * list. Each onResume reads the current interval and highlights the row with the same label, and a
 * row click writes the chosen value and closes the screen on success. SDK devices go through
 * FosSDKMethodImpl in minutes; other devices use HTTP requests through RequestManager in seconds,
 * with the value also stored on the Camera and saved through CameraPersistence.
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
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.entity.MessageFilter;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import request.MessageFilterRequest;
import request.PushIntervalRequest;

import adapters.CommentAdapter;

import network.ResponseInfo;
import network.ResponseInfo;
import network.ResponseListener;
import network.ResponseListener;
import network.RequestManager;

import app.db.CameraPersistence;

public class AlarmPushIntervalDurationActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;

    CommentAdapter adapter;
    /**
     * Row labels of the form count, space, unit; these strings are also parsed back to get the
     * numeric interval.
     */
    private ArrayList<CommentInfo> list = new ArrayList<>();
    /**
     * Null when the cache holds no camera; getPushInterval and setPushInterval then return without
     * doing anything.
     */
    private Camera currCam;

    private FosSDKMethodImpl _fosSDKMethod;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @Override
    public void create() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
        setContentView(R.layout.alarm_push_interval_duration_activity);
        // Binding must follow setContentView so the views exist, and initControl needs listview
        // and navigateTitle already bound.
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {

        // Five rows for 1, 3, 5, 10 and 30 minutes; only the first uses the singular minute
        // string.
        CommentInfo detail = new CommentInfo();
        detail.setName("1 " + getString(R.string.activity_reboot_time_minute));
        list.add(detail);
        detail = new CommentInfo();
        detail.setName("3 " + getString(R.string.s_minutes));
        list.add(detail);
        detail = new CommentInfo();
        detail.setName("5 " + getString(R.string.s_minutes));
        list.add(detail);
        detail = new CommentInfo();
        detail.setName("10 " + getString(R.string.s_minutes));
        list.add(detail);
        detail = new CommentInfo();
        detail.setName("30 " + getString(R.string.s_minutes));
        list.add(detail);
        adapter = new CommentAdapter(this, list);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long id) {
                // The count is recovered by removing the unit suffix from the label, so "10 " plus
                // s_minutes becomes "10"; row 0 strips the other string because its label was
                // built with it.
                String currtime = list.get(position).getName();
                int interval;
                if (position == 0) {
                    interval = Integer.parseInt(currtime.replace(" " + getString(R.string.activity_reboot_time_minute), ""));
                } else {
                    interval = Integer.parseInt(currtime.replace(" " + getString(R.string.s_minutes), ""));
                }
                // The value passed is in minutes; setPushInterval converts it for the HTTP path.
                setPushInterval(currCam, interval);
            }

        });
        listview.setAdapter(adapter);
        navigateTitle.setText(R.string.alarm_push_interval);

    }

    @Override
    protected void onResume() {
        // Reading on every resume keeps the highlighted row matched to the device, including after
        // returning to this screen.
        super.onResume();
        /**
         * get push interval
         * */
        getPushInterval(currCam);

    }

    /**
     * 获取报警间隔
     *
     * @param camera
     */
    public void getPushInterval(final Camera camera) {
        // With no camera, no progress indicator is shown, so none is left waiting to be hidden.
        if (camera == null) {
            return;
        }
        showProgress();
        // Picks the SDK path or the HTTP path; both show progress first and hide it in every
        // callback.
        if (CommonUtils.isSdkDevice(camera)) {
            _fosSDKMethod.getAlarmPushInterval(camera.getHandlerNO(), new CameraCallback() {

                @Override
                public void onError(Object sender, int errCode) {
                    hideProgress("");
                }

                @Override
                public void onSuccess(Object result) {
                    hideProgress("");

                    // The SDK result carries "interval" as minutes; if the key is absent or null,
                    // the selection stays as it was.
                    JSONObject jsresult = (JSONObject) result;
                    try {
                        if (!jsresult.isNull("interval")) {
                            int interval = jsresult.getInt("interval");

                            if (adapter != null) {
                                String currtime;
                                // The label is rebuilt exactly as initControl built it so that it
                                // can equal a row name, for example 5 becomes "5 " plus s_minutes.
                                if (interval == 1) {
                                    currtime = interval + " " + getString(R.string.activity_reboot_time_minute);
                                } else {
                                    currtime = interval + " " + getString(R.string.s_minutes);
                                }
                                adapter.setSelectedName(currtime);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure() {
                    hideProgress("");
                }
            });
        } else {
            // The HTTP request identifies the camera by its MAC address.
            PushIntervalRequest request = new PushIntervalRequest(camera.getMacAddr());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                    hideProgress("");
                    if (result != null) {
                        // The result is cast to int seconds; zero is treated as unset, so nothing
                        // is highlighted or saved.
                        int interval = (int) result;
                        if (interval != 0) {
                            if (adapter != null) {
                                // Seconds to minutes by integer division, so 300 becomes 5 and 90
                                // becomes 1.
                                int time = interval / 60;
                                String currTimeStr;
                                if (time == 1) {
                                    currTimeStr = time + " " + getString(R.string.activity_reboot_time_minute);
                                } else {
                                    currTimeStr = time + " " + getString(R.string.s_minutes);
                                }
                                adapter.setSelectedName(currTimeStr);
                            }
                            // Caches the server's value in seconds on the camera and saves it
                            // locally.
                            camera.setInterval(interval);
                            CameraPersistence.saveCamera(camera);
                        }
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String message) {
                    hideProgress("");
                }
            }, request).build());
        }
    }

    /**
     * 设置报警间隔
     *
     * @param camera
     * @param interval (单位分钟)
     */
    public void setPushInterval(final Camera camera, final int interval) {
        if (camera == null) {
            return;
        }
        showProgress();
        if (CommonUtils.isSdkDevice(camera)) {
            _fosSDKMethod.setAlarmPushInterval(camera.getHandlerNO(), interval, new CameraCallback() {

                @Override
                public void onError(Object sender, int errCode) {
                    hideProgress("");
                }

                @Override
                public void onSuccess(Object result) {
                    hideProgress("");

                    // The screen closes only on success; on error or failure it stays open so
                    // another row can be picked.
                    finish();
                }

                @Override
                public void onFailure() {
                    hideProgress("");

                }
            });
        } else {
            // This local list hides the list field and holds one filter for this camera.
            ArrayList<MessageFilter> list = new ArrayList<>();
            // Minutes to seconds, so 10 becomes 600, the same unit getPushInterval divides by 60.
            list.add(new MessageFilter(camera.getMacAddr(), 60 * interval, camera.getOemCode()));
            MessageFilterRequest request = new MessageFilterRequest(list);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo requestData, Object result) {
                    hideProgress("");
                    // The same seconds value is cached and saved, so the local copy matches what
                    // was sent.
                    camera.setInterval(60 * interval);
                    CameraPersistence.saveCamera(camera);
                    finish();
                }

                @Override
                public void onResponseFailed(ResponseInfo requestData, int errorCode, String message) {
                    hideProgress("");
                }
            }, request).build());
        }
    }

    /**
     * The back button closes the screen without writing anything.
     */
    @OnClick(R.id.btn_navigate_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Nothing is released here.
     */
    @Override
    public void destroy() {

    }
}
