/*
 * Shows and changes whether the current camera's NVR association is on, through one toggle. On
 * creation it reads the state. Cameras that CommonUtils.isNvrCamera accepts are asked through
 * getH264H265Resolution and report an enable flag; others get the getStreamFormat CGI command,
 * where a mainFormat of 0 means on. Turning the toggle off is sent at once, while turning it on
 * first asks for confirmation in a dialog. Writes use setH264H265Resolution for NVR cameras and
 * setMainStreamFormat followed by setSubStreamFormat otherwise; on failure the toggle is set back
 * and a message shown.
 */
package com.zendevo.zendevo.module.setting;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import org.json.JSONObject;

import log.Logger2;

/**
 * NVR关联界面
 */
public class NVRAssociationActivity extends BaseActivity {
    @BindView(R.id.tb_nvr)
    VariableToggleButton tb_nvr;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    /**
     * Camera from the application cache; when it is null, reads and writes return without sending
     * anything.
     */
    private Camera camera;
    private CameraSdkApi2 _fosSDKMethod;

    @Override
    public void create() {
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
        setContentView(R.layout.activity_nvr_association);
        ButterKnife.bind(this);

        initControl();

        getStreamFormat();
    }

    @Override
    public void destroy() {

    }

    /*
     * init controls of this view and data.
     * */
    private void initControl() {
        navigateTitle.setText(R.string.camera_advanced_setting_view_nvr_association);
    }

    /*
    * pop confirm operate to open associate function
    */
    private void streamSwitchingDialog() {
        final Dialog d = new Dialog(this, R.style.myDialog);
        d.setContentView(R.layout.common_confirm_dialog);
        d.show();
        TextView cancel = (TextView) d.findViewById(R.id.delete_cancel);
        TextView confirm = (TextView) d.findViewById(R.id.delete_ok);
        TextView deleteTitle = (TextView) d.findViewById(R.id.tv_delete_title);
        cancel.setText(R.string.s_cancel);
        // Cancel text is light blue when themeStyle is 0 and dark blue for any other theme style.
        cancel.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_blue : R.color.dark_blue));

        confirm.setText(R.string.s_confirm);
        deleteTitle.setText(getString(R.string.activity_nvr_association_dialog_tip));

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The NVR_cont_on event is logged before the request, whatever its outcome.
                d.dismiss();

                String type = "NVR_cont_on";
                AnalyticsTracker.getInstance().logCameraEvent(type, null, camera);
                setMainStreamFormat(true);
            }
        });

    }

    /**
     * 获取当前码流格式
     */
    public void getStreamFormat() {
        if (camera == null) {

            return;
        }
        showProgress();
        // NVR cameras are read by handler number and answer with a JSONObject; other cameras
        // answer the CGI command with tagged text.
        if (CommonUtils.isNvrCamera(camera)) {
            _fosSDKMethod.getH264H265Resolution(camera.getHandlerNO(), new CameraCallback() {

                @Override
                public void onFailure() {
                    if (popwindow != null) {
                        hideProgress("");
                        popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    hideProgress("");
                    JSONObject jsonArgs = (JSONObject) o;
                    // A missing or null enable leaves the toggle as it is; 1 checks it and any
                    // other number unchecks it.
                    int enable = 0;
                    try {
                        if (!jsonArgs.isNull("enable")) {
                            enable = jsonArgs.getInt("enable");
                            if (tb_nvr != null) {
                                tb_nvr.setChecked(enable == 1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Object o, int i) {
                    if (popwindow != null) {
                        hideProgress("");
                        popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                    }
                }
            });
        } else {
            String commandStr = "cmd=getStreamFormat";
            _fosSDKMethod.doCgi(camera, commandStr, new CameraCallback() {

                @Override
                public void onFailure() {
                    if (popwindow != null) {
                        hideProgress("");
                        popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    hideProgress("");
                    String result = obj.toString();
                    Logger2.info("", "getStreamFormat" + result);
                    try {
                        if (result.contains("<mainFormat>") && result.contains("</mainFormat>")) {
                            // 12 is the length of "<mainFormat>", so the substring is the number
                            // between the tags; 0 checks the toggle and any other value, such as
                            // 2, unchecks it.
                            int mainFormat = Integer.parseInt(result.substring(result.indexOf("<mainFormat>") + 12, result.indexOf("</mainFormat>")));
                            if (mainFormat == 0) {
                                if (tb_nvr != null) {
                                    tb_nvr.setChecked(true);
                                }
                            } else {
                                if (tb_nvr != null) {
                                    tb_nvr.setChecked(false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object o, int i) {
                    if (popwindow != null) {
                        hideProgress("");
                        popwindow.showMessage(NVRAssociationActivity.this.ly_include, R.string.failed_get_device_info);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressedCompat() {
        super.onBackPressedCompat();

    }

    /**
     * Back and the toggle share this handler and are told apart by view id.
     */
    @OnClick({R.id.btn_navigate_left, R.id.tb_nvr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                NVRAssociationActivity.this.onBackPressedCompat();
                break;
            case R.id.tb_nvr:
                // An unchecked toggle sends the off request right away and logs NVR_cont_off. A
                // checked one is put back to unchecked, and only the dialog's confirm sends the on
                // request, whose success callback checks it.
                if (!tb_nvr.isChecked()) {
                    String type = "NVR_cont_off";
                    setMainStreamFormat(false);
                    AnalyticsTracker.getInstance().logCameraEvent(type, null, camera);
                } else {
                    tb_nvr.setChecked(false);
                    streamSwitchingDialog();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置主码流格式
     *
     * @param enabled 是否开启 NVR 联动  true->开启; false->关闭
     */
    public void setMainStreamFormat(final boolean enabled) {
        if (camera == null) {
            return;
        }

        if (CommonUtils.isNvrCamera(camera)) {
            // NVR cameras take 1 for on and 0 for off in a single call. No progress is shown on
            // this path, though set_fail still calls hideProgress.
            _fosSDKMethod.setH264H265Resolution(camera.getHandlerNO(), enabled ? 1 : 0, new CameraCallback() {
                @Override
                public void onFailure() {
                    // Each failure path sets the toggle opposite to the requested state.
                    if (tb_nvr != null) {
                        tb_nvr.setChecked(!enabled);
                    }
                    set_fail();
                }

                @Override
                public void onSuccess(Object obj) {
                    if (tb_nvr != null) {
                        tb_nvr.setChecked(enabled);
                    }
                }

                @Override
                public void onError(Object o, int errorCode) {
                    if (tb_nvr != null) {
                        tb_nvr.setChecked(!enabled);
                    }
                    set_fail();
                }
            });
        } else {
            // Format 0 when enabling and 2 when disabling; setSubStreamFormat sends the same codes
            // to the sub stream afterwards.
            int format = enabled ? 0 : 2;
            showProgress();
            String commandStr = "cmd=setMainStreamFormat&format=" + format;
            _fosSDKMethod.doCgi(camera, commandStr, new CameraCallback() {

                @Override
                public void onFailure() {
                    if (tb_nvr != null) {
                        tb_nvr.setChecked(!enabled);
                    }
                    set_fail();
                }

                @Override
                public void onSuccess(Object obj) {
                    // Progress is hidden between the two commands. The toggle is updated only
                    // after the sub stream command also succeeds, and it is reversed if that
                    // command fails, even after a successful main stream command.
                    hideProgress("");
                    Logger2.info("", "setMainStreamFormat" + obj.toString());
                    setSubStreamFormat(enabled);
                }

                @Override
                public void onError(Object o, int errorType) {
                    if (tb_nvr != null) {
                        tb_nvr.setChecked(!enabled);
                    }
                    set_fail();
                }

            });
        }
    }

    /**
     * 设置辅码流格式用于NVR关联
     *
     * @param enabled 是否开启 NVR 联动  true->开启; false->关闭
     */
    public void setSubStreamFormat(final boolean enabled) {
        if (camera == null) {
            return;
        }

        // Same codes as setMainStreamFormat: 0 for enabled, 2 for disabled.
        int format = enabled ? 0 : 2;
        String commandStr = "cmd=setSubStreamFormat&format=" + format;
        _fosSDKMethod.doCgi(camera, commandStr, new CameraCallback() {

            @Override
            public void onFailure() {
                if (tb_nvr != null) {
                    tb_nvr.setChecked(!enabled);
                }
                set_fail();
            }

            @Override
            public void onSuccess(Object obj) {
                // hideProgress runs again here, though the main stream callback already hid the
                // progress.
                hideProgress("");
                Logger2.info("", "setSubStreamFormat" + obj.toString());
                if (tb_nvr != null) {
                    tb_nvr.setChecked(enabled);
                }
            }

            @Override
            public void onError(Object o, int errorType) {
                if (tb_nvr != null) {
                    tb_nvr.setChecked(!enabled);
                }
                set_fail();
            }

        });
    }

    /**
     * 设置失败
     */
    public void set_fail() {
        // Shared by every write failure: hides progress, then shows the set-failure message when
        // the popup exists.
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.set_fail);
        }
    }


}
