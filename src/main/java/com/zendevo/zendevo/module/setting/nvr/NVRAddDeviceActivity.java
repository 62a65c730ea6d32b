/*
 * Lets the user enter a camera's username and password and asks the current NVR to bind that
 * camera to a channel; the camera's ip, mac, name, product type and channel come from the
 * launching intent. create loads the NVR from the application cache and the channel from the
 * intent. A Next click validates the fields, builds the JSON request and passes it to NVRAddIPC.
 * When isLTNVR is true, a successful bind is followed by a background thread that polls the NVR
 * until the channel reports success, a credential error, a failure or a timeout, and posts the
 * outcome to the main thread through mHandler; destroy stops that thread.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import command.CommandRunner;
import command.SdkResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NVRAddDeviceActivity extends BaseActivity {
    /**
     * Created on the thread that builds the activity, normally the main thread, so runnables
     * posted by the poller run there and can touch views and call finish.
     */
    private Handler mHandler = new Handler();
    /**
     * Null when the cache holds no current NVR; in that case NVRAddIPC does nothing and no
     * progress is shown.
     */
    private NVR mNVR;
    private Thread mThread;
    /**
     * Channel the camera is added to. It defaults to 0 when the intent has no extra, and it is the
     * key the poller looks for in the IPC list.
     */
    private int mChannel;

    @BindView(R.id.et_add_camera_username)
    CommonEditText et_add_camera_username;

    @BindView(R.id.et_add_camera_password)
    CommonEditText et_add_camera_password;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.ly_help)
    View ly_help;

    @Override
    public void create() {
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(R.layout.activity_nvradd_device);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);

        initControl();

        Intent intent = getIntent();
        mChannel = intent.getIntExtra("channel", 0);
    }

    private void initControl() {
        navigateTitle.setText(R.string.add_device);
        ly_help.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
        stopThread();
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_navigate_left) {
            finish();
        } else if (id == R.id.btn_next) {
            Intent intent = getIntent();
            // Both fields are trimmed, so input made only of spaces counts as empty and triggers
            // the matching prompt; the username is checked first.
            String username = et_add_camera_username.getText().trim();
            String password = et_add_camera_password.getText().trim();
            if (TextUtils.isEmpty(username)) {
                ToastUtil.showLongToast(R.string.live_video_input_camera_username);
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showLongToast(R.string.live_video_input_camera_password);
                return;
            }
            String ip = intent.getStringExtra("ip");
            String mac = intent.getStringExtra("mac");
            // A missing productType extra becomes 1 and missing string extras become null;
            // JSONObject.put with a null value removes the key, so such fields are left out of the
            // request rather than sent as null.
            int productType = intent.getIntExtra("productType", 1);
            String devname = intent.getStringExtra("devName");
            JSONObject param = new JSONObject();
            try {
                param.put("channel", mChannel);
                param.put("ip", ip);
                // Credentials are Base64 encoded with NO_WRAP so long values carry no line breaks,
                // and getBytes uses the platform default charset; for example, the username admin
                // is sent as YWRtaW4=.
                param.put("usrName", Base64.encodeToString(username.getBytes(), Base64.NO_WRAP));
                param.put("usrPwd", Base64.encodeToString(password.getBytes(), Base64.NO_WRAP));
                param.put("devName", devname);
                param.put("mac", mac);
                param.put("protocol", 0);
                param.put("productType", productType);
                NVRAddIPC(param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public void NVRAddIPC(JSONObject param) {
        // Shows progress, then sends the bind request; every callback branch that ends the attempt
        // hides the progress again.
        if (mNVR != null && param != null) {
            showEnbleProgress();
            FosNVRMethodImplToNVR fosNVR = new FosNVRMethodImplToNVR();
            fosNVR.bindDeviceChannels(mNVR.getSDKHandler(), param, new SdkCallback() {
                @Override
                public void onResult(Object o) {
                    // For these NVRs the bind result alone is not taken as the camera's status, so
                    // the progress stays up and GetIpcListInfo decides the outcome; other NVRs
                    // finish right away.
                    if (mNVR.isLTNVR())
                        GetIpcListInfo();
                    else {
                        hideProgress("");
                        ToastUtil.showLongToast(R.string.s_camera_added_successfully);
                        CommonUtils.refreshDeviceList();
                        finish();
                    }
                }

                @Override
                public void onError(Object o, int i) {
                    hideProgress("");
                    ToastUtil.showLongToast(R.string.s_add_setup_failed);
                }

                @Override
                public void onLoginError(Object o, int i) {
                    hideProgress("");
                    ToastUtil.showLongToast(R.string.s_add_setup_failed);
                }
            });
        }
    }

    // Polls the NVR's IPC list every 2 s until this channel reports a result or 60 s have passed.
    private void GetIpcListInfo() {
        // Only one poller may run, so any earlier one is interrupted before the new thread is
        // created.
        stopThread();
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                long startTime = System.currentTimeMillis();
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        // Blocking query of the IPC list; the interrupt check after it stops a
                        // poller that was cancelled during the call from posting any result.
                        SdkResponse sdkResponse = CommandRunner.run(mNVR.getSDKHandler(), 36023, "");
                        if (Thread.currentThread().isInterrupted()) return;
                        if (sdkResponse.code == 0) {
                            JSONObject jsonObject = sdkResponse.data;
                            if (jsonObject != null && !jsonObject.isNull("IpcListInfo")) {
                                JSONArray tmpErrCodes = jsonObject.getJSONArray("IpcListInfo");
                                for (int i = 0; i < tmpErrCodes.length(); i++) {
                                    JSONObject tmpErrCode = tmpErrCodes.getJSONObject(i);
                                    // Entries without a channel get -1 and are skipped; only the
                                    // entry whose channel equals mChannel is examined.
                                    int channel = tmpErrCode.isNull("channel") ? -1 : tmpErrCode.getInt("channel");
                                    if (channel == mChannel) {
                                        // A missing errCode and an errCode of 0 both count as
                                        // success, and 8 shows the wrong username or password
                                        // toast; any other value, or a list with no matching
                                        // entry, keeps the polling going.
                                        if (tmpErrCode.isNull("errCode")) {
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    hideProgress("");
                                                    ToastUtil.showLongToast(R.string.s_camera_added_successfully);
                                                    CommonUtils.refreshDeviceList();
                                                    finish();
                                                }
                                            });
                                            return;
                                        } else {
                                            int errCode = tmpErrCode.getInt("errCode");
                                            if (errCode == 0) {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hideProgress("");
                                                        ToastUtil.showLongToast(R.string.s_camera_added_successfully);
                                                        CommonUtils.refreshDeviceList();
                                                        finish();
                                                    }
                                                });
                                                return;
                                            } else if (errCode == 8) {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hideProgress("");
                                                        ToastUtil.showLongToast(R.string.user_pwd_is_error);
                                                    }
                                                });
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Checked after each poll, so with instant replies polls fall at 0, 2, 4 …
                        // seconds and the limit trips on the first check past 60000 ms, around the
                        // 31st or 32nd poll.
                        if (System.currentTimeMillis() - startTime > 60 * 1000) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgress("");
                                    ToastUtil.showLongToast(R.string.s_add_setup_timed_out);
                                }
                            });
                            return;
                        }
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        // Sleep clears the interrupt flag, so it is set again here; the while
                        // condition then ends the thread without posting anything.
                        Thread.currentThread().interrupt();
                    } catch (Exception e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress("");
                                ToastUtil.showLongToast(R.string.s_add_setup_failed);
                            }
                        });
                        return;
                    }
                }
            }
        };
        mThread.start();
    }

    private void stopThread() {
        // Interrupts the poller without waiting for it to end, and clears mThread.
        if (mThread != null && mThread.isAlive()) {
            mThread.interrupt();
            mThread = null;
        }
    }

}
