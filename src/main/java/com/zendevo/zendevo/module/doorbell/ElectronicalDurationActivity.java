/*
 * Lets the user pick the doorbell's bell duration from fifteen choices, 3s to 17s. The camera's
 * current value is fetched and marked as selected, and tapping an entry sends that value back to
 * the camera. Both the read and the write go one of two ways, chosen by CommonUtils.useSdkCommand:
 * an SDK call keyed by the camera's handler number, or a CGI command string. Each way shows
 * progress first and hides it in every callback. A successful write closes the screen; a failure
 * leaves it open with a message.
 */
package com.zendevo.zendevo.module.doorbell;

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
import com.ivyiot.IvySmart.R;

import adapters.CommentAdapter;

import app.util.CommonUtils;

import java.util.ArrayList;

import log.Logger2;

public class ElectronicalDurationActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;
    CommentAdapter adapter;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    /**
     * Camera being configured, read once from the application cache in create; when it is null
     * neither request is sent.
     */
    private Camera currCam;
    private FosSDKMethodImpl _fosSDKMethod;
    /**
     * Backing rows for the adapter; each name is the duration followed by "s", which the click
     * handler strips back to a number.
     */
    private ArrayList<CommentInfo> list = new ArrayList<>();

    private void initControl() {
        // Builds fifteen rows: i runs 1 to 15 and time = i + 2, so the names go "3s", "4s", and so
        // on up to "17s".
        for (int i = 1; i <= 15; i++) {
            CommentInfo commentInfo = new CommentInfo();
            int time = i + 2;
            commentInfo.setName(time + "s");
            list.add(commentInfo);
        }
        adapter = new CommentAdapter(this, list);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long arg3) {
                // Example: tapping the first row gives "3s"; replace removes the "s" and parseInt
                // yields 3, which is sent to the camera.
                String name = list.get(index).getName();
                setBellKeyBellTime(Integer.parseInt(name.replace("s", "")));
            }
        });
        listview.setAdapter(adapter);
        navigateTitle.setText(R.string.ringtone_duration);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void create() {
        // Fetched before getBellKeyBellTime below, which returns early when no camera is cached.
        currCam = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
        setContentView(R.layout.ringtone_duration_activity);
        // Binding must come before initControl, which uses listview and navigateTitle as filled in
        // by the binding.
        ButterKnife.bind(this);
        initControl();
        // Called after initControl so the adapter already exists when the reply marks the current
        // duration.
        getBellKeyBellTime();
    }

    public void getBellKeyBellTime() {
        // Returns before showProgress, so no progress indicator is left showing when there is no
        // camera.
        if (currCam == null) {
            return;
        }
        showProgress();
        // The SDK reply arrives as a JSON object and the CGI reply as text, so each branch parses
        // the duration its own way.
        if (CommonUtils.useSdkCommand(currCam)) {
            _fosSDKMethod.getBellKeyBellTime(currCam.getHandlerNO(),
                    new CameraCallback() {

                        @Override
                        public void onFailure() {
                            // Every callback hides progress first, so the indicator never outlives
                            // a reply, whatever its outcome.
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(
                                        ly_include,
                                        R.string.failed_get_device_info);
                            }
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            hideProgress("");
                            org.json.JSONObject jsonObj = (org.json.JSONObject) obj;
                            try {
                                // A missing or null "duration" leaves the selection unchanged, and
                                // a failing getInt is caught and only printed. Example:
                                // {"duration":5} marks "5s".
                                if (!jsonObj.isNull("duration")) {
                                    int BellTime = jsonObj.getInt("duration");
                                    if (adapter != null) {
                                        adapter.setSelectedName(BellTime + "s");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Object obj, int failed) {
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(
                                        ly_include,
                                        R.string.failed_get_device_info);
                            }
                        }
                    });
        } else {
            _fosSDKMethod.doCgi(currCam, "cmd=getBellKeyBellTime",
                    new CameraCallback() {

                        @Override
                        public void onFailure() {
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(
                                        ly_include,
                                        R.string.failed_get_device_info);
                            }
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            hideProgress("");
                            String xml = obj.toString();
                            Logger2.debug("", "getBellKeyBellTime" + xml);
                            try {
                                // Both tags must be present. The value is the text between the
                                // first opening tag and the first closing tag:
                                // "<BellTime>5</BellTime>" yields 5 and selects "5s". A
                                // non-numeric value throws NumberFormatException, which is caught
                                // below.
                                if (xml.contains("<BellTime>")
                                        && xml.contains("</BellTime>")) {
                                    // 10 is the length of the opening <BellTime> tag
                                    int BellTime = Integer.parseInt(xml.substring(xml
                                            .indexOf("<BellTime>") + 10, xml
                                            .indexOf("</BellTime>")));
                                    if (adapter != null) {
                                        adapter.setSelectedName(BellTime + "s");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Object obj, int failed) {
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(
                                        ly_include,
                                        R.string.failed_get_device_info);
                            }
                        }
                    });

        }
    }

    @OnClick(R.id.btn_navigate_left)
    public void onViewClicked() {
        // The back button closes the screen without sending anything.
        finish();
    }

    /**
     * Unlike the read, a successful write calls finish and closes this screen, while any failure
     * keeps it open and shows set_fail.
     */
    public void setBellKeyBellTime(int duration) {
        if (currCam == null) {
            return;
        }
        showProgress();
        if (CommonUtils.useSdkCommand(currCam)) {
            _fosSDKMethod.setBellKeyBellTime(currCam.getHandlerNO(), duration,
                    new CameraCallback() {

                        @Override
                        public void onFailure() {
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include,
                                        R.string.set_fail);
                            }
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            hideProgress("");
                            Logger2.debug("", "setBellKeyBellTime" + obj.toString());
                            finish();
                        }

                        @Override
                        public void onError(Object obj, int failed) {
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string.set_fail);
                            }
                        }
                    });
        } else {
            // Example: duration 5 gives "cmd=setBellKeyBellTime&BellTime=5"; the SDK branch above
            // passes the int directly instead.
            String cmd = "cmd=setBellKeyBellTime&BellTime=" + duration;
            _fosSDKMethod.doCgi(currCam, cmd, new CameraCallback() {

                @Override
                public void onFailure() {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    hideProgress("");
                    Logger2.debug("", "setBellKeyBellTime" + obj.toString());
                    finish();
                }

                @Override
                public void onError(Object obj, int failed) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                }
            });
        }
    }
}
