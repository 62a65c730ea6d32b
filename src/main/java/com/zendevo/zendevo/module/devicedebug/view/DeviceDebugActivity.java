package com.zendevo.zendevo.module.devicedebug.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.DevInfo;
import com.ivyiot.IvySmart.R;

import request.DebugRequest;
import request.VersionCheckRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import log.Logger2;

/**
 * Activity whose only state is playCam. The screen is built once in create, and afterwards the
 * button clicks routed into onClick drive it.
 */
public class DeviceDebugActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag used when no mail activity can be launched.
     */
    private static final String TAG = "DeviceDebugActivity";

    /**
     * These fields are package-visible because the generated DeviceDebugActivity_ViewBinding
     * assigns them directly. They stay null until ButterKnife.bind runs in initView.
     */
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    /**
     * Picture that each of the three layouts replaces: abnormal, analyzing or fixed.
     */
    @BindView(R.id.imgv_debug_tip)
    ImageView imgv_debug_tip;
    @BindView(R.id.tv_debug_tip)
    TextView tv_debug_tip;

    /**
     * The three start buttons are visible only in the authorization layout, reached from status 0.
     */
    @BindView(R.id.btn_start_1)
    Button btn_start_1;
    @BindView(R.id.btn_start_2)
    Button btn_start_2;
    @BindView(R.id.btn_start_3)
    Button btn_start_3;
    /**
     * Visible only while diagnosis is in progress, for statuses 1 and 3 to 7.
     */
    @BindView(R.id.btn_process_1)
    Button btn_process_1;
    /**
     * The two end buttons are visible only in the finished layout, reached from status 8.
     */
    @BindView(R.id.btn_end_1)
    Button btn_end_1;
    @BindView(R.id.btn_end_2)
    Button btn_end_2;


    /**
     * Camera from ActivityStack.activeDevices whose MAC address matches the intent extra. It stays
     * null when there is no intent or no match, and then initView sets only the title.
     */
    private Camera playCam;


    /**
     * The content view is set before the camera lookup and initView, because ButterKnife.bind
     * needs the layout's views to exist.
     */
    @Override
    public void create() {
        setContentView(R.layout.device_debug_activity);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives null here. equals(null) is false for every camera, so playCam
            // then stays null.
            String macAddr = intent.getStringExtra(Constant.EXTRA_MAC_ADDR);

            // The first match wins, so a later camera in the list with the same MAC address is
            // never used.
            for (Camera cam : ActivityStack.activeDevices) {
                if (cam.getMacAddr().equals(macAddr)) {
                    playCam = cam;
                    break;
                }
            }
        }
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {

    }

    /**
     * The views are bound and the title is set before the null check, so the title appears even
     * when no camera was found.
     */
    private void initView() {
        ButterKnife.bind(this);
        navigate_title.setText(R.string.devdebug_title);
        if (playCam == null) {
            return;
        }
        // Debug status: 0 asks for authorization, 1 and 3-7 are in progress, 8 is finished; 2 (rejected) shows nothing
        switch (playCam.getDebugStatus()) {
            case 0:
                ui_authorized();
                break;
            case 1:
                ui_process();
                break;
            case 3:
                ui_process();
                break;
            case 4:
                ui_process();
                break;
            case 5:
                ui_process();
                break;
            case 6:
                ui_process();
                break;
            case 7:
                ui_process();
                break;
            case 8:
                ui_end();
                break;
            // Values outside 0 to 8 also land here, for example 9 or -1. The layout's default
            // visibility and tip text are then left as they are.
            default:
                break;
        }
    }


    private void ui_authorized() {
        btn_start_1.setVisibility(View.VISIBLE);
        btn_start_2.setVisibility(View.VISIBLE);
        btn_start_3.setVisibility(View.VISIBLE);
        btn_process_1.setVisibility(View.GONE);
        btn_end_1.setVisibility(View.GONE);
        btn_end_2.setVisibility(View.GONE);
        imgv_debug_tip.setImageResource(R.drawable.problem_diagnosis_abnormal_pic);
        if (playCam.getCopyrightContent() == null) {
            return;
        }
        String tipText = (String) playCam.getCopyrightContent().get("Start02");
        if (tipText == null) {
            tipText = "";
        }
        tv_debug_tip.setText(tipText);
    }


    /**
     * In-progress layout: shows only btn_process_1 with the analyzing picture. The tip comes from
     * key "Process02" and follows the same null rules as ui_authorized.
     */
    private void ui_process() {
        btn_start_1.setVisibility(View.GONE);
        btn_start_2.setVisibility(View.GONE);
        btn_start_3.setVisibility(View.GONE);
        btn_process_1.setVisibility(View.VISIBLE);
        btn_end_1.setVisibility(View.GONE);
        btn_end_2.setVisibility(View.GONE);
        imgv_debug_tip.setImageResource(R.drawable.problem_diagnosis_analyzing_pic);
        if (playCam.getCopyrightContent() == null) {
            return;
        }
        String tipText = (String) playCam.getCopyrightContent().get("Process02");
        if (tipText == null) {
            tipText = "";
        }
        tv_debug_tip.setText(tipText);
    }


    /**
     * Finished layout: shows the two end buttons with the fixed picture. The tip comes from key
     * "End02" and follows the same null rules.
     */
    private void ui_end() {
        btn_start_1.setVisibility(View.GONE);
        btn_start_2.setVisibility(View.GONE);
        btn_start_3.setVisibility(View.GONE);
        btn_process_1.setVisibility(View.GONE);
        btn_end_1.setVisibility(View.VISIBLE);
        btn_end_2.setVisibility(View.VISIBLE);
        imgv_debug_tip.setImageResource(R.drawable.problem_diagnosis_fixed_pic);
        if (playCam.getCopyrightContent() == null) {
            return;
        }
        String tipText = (String) playCam.getCopyrightContent().get("End02");
        if (tipText == null) {
            tipText = "";
        }
        tv_debug_tip.setText(tipText);
    }



    /**
     * Views are dispatched by id. The binding class attaches this method to the six buttons and
     * the back control, through debouncing listeners.
     */
    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_start_1:
                // Reports AUTHORIZED. On success, a version check is queued with the MAC address,
                // hardware version and firmware version, but only when device info is known. A
                // CHECK_VERSION step is sent only if that check also succeeds. finish runs right
                // after the version check is queued and does not wait for it. On failure the
                // screen stays open.
                DebugRequest debugRequest = new DebugRequest(playCam,"AUTHORIZED");
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                        if (playCam.getDeviceInfo() != null) {
                            DevInfo devInfo = playCam.getDeviceInfo();
                            VersionCheckRequest versionCheckRequest = new VersionCheckRequest(playCam.getMacAddr(),  devInfo.hardwareVer, devInfo.firmwareVer);
                            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                                @Override
                                public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                                    DebugRequest debugRequest = new DebugRequest(playCam,"CHECK_VERSION");
                                    // A null listener means the result of this request is not
                                    // observed.
                                    RequestManager.getInstance().enqueue(RequestManager.createRequest(null,debugRequest).build());
                                }

                                @Override
                                public void onResponseFailed(ResponseInfo responseInfo, int error, String msg) {

                                }
                            },versionCheckRequest).build());
                        }
                        finish();
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int error, String msg) {

                    }
                },debugRequest).build());
                break;
            case R.id.btn_start_2:
                // show() runs first so the dialog's own setup has already happened. The custom
                // layout set next then replaces the default content.
                Dialog dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setContentView(R.layout.dialog_free_upgrade_tip);
                    WindowManager.LayoutParams params = window.getAttributes();
                    // Width is 320 scaled by getDensity. With a factor of 2.0 the dialog is 640
                    // pixels wide, and its height wraps the content.
                    params.width = (int) (getDensity(this) * 320);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);

                    TextView tipsText = (TextView) window.findViewById(R.id.tv_tips);
                    TextView btnFreeUpgrade = (TextView) window.findViewById(R.id.tv_free_upgrade);
                    TextView btnUpgradeLater = (TextView) window.findViewById(R.id.tv_upgrade_cancel);

                    // The dialog reuses the upgrade-tip layout: the tip shows the support address,
                    // and the confirm button is relabelled to send mail.
                    tipsText.setText(R.string.support_service_email_address);
                    btnFreeUpgrade.setText(R.string.devdebug_sendmail);
                    btnFreeUpgrade.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.cancelToast();
                            dialog.dismiss();

                            // Confirming reports REJECTED and then opens a mail composer addressed
                            // to support. resolveActivity skips the launch when no app handles
                            // mailto, and the screen closes in either case.
                            DebugRequest debugRequest = new DebugRequest(playCam,"REJECTED");
                            RequestManager.getInstance().enqueue(RequestManager.createRequest(null,debugRequest).build());
                            Uri emailUri = Uri.parse("mailto:" + getString(R.string.support_service_email_address));
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, emailUri);
                            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                                try {
                                    startActivity(emailIntent);
                                } catch (ActivityNotFoundException e) {
                                    Logger2.error(TAG, "Send Email activity can not be found.");
                                }
                            }
                            finish();
                        }
                    });
                    // Cancel only closes the dialog. Nothing is sent and the screen stays open.
                    btnUpgradeLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.btn_start_3:
                // Reports REJECTED without a listener, so the response is not waited for.
                DebugRequest cmdRequest = new DebugRequest(playCam,"REJECTED");
                RequestManager.getInstance().enqueue(RequestManager.createRequest(null,cmdRequest).build());
                // 2: rejected
                playCam.setDebugStatus(2);
                finish();
                break;
            // The in-progress layout offers only a way out; it sends no request.
            case R.id.btn_process_1:
                finish();
                break;
            case R.id.btn_end_1:
                // btn_end_1 and btn_end_2 both report the same FEEDBACK step. They differ only in
                // what opens next: the store page here, mail for btn_end_2.
                DebugRequest feedbackRequest = new DebugRequest(playCam,"FEEDBACK");
                RequestManager.getInstance().enqueue(RequestManager.createRequest(null,feedbackRequest).build());
                doRateApp();
                finish();
                break;
            case R.id.btn_end_2:
                DebugRequest sendMailRequest = new DebugRequest(playCam,"FEEDBACK");
                RequestManager.getInstance().enqueue(RequestManager.createRequest(null,sendMailRequest).build());
                // Same mail launch as in the dialog: it is skipped when no app can handle mailto,
                // and the screen closes either way.
                Uri uri = Uri.parse("mailto:" + getString(R.string.support_service_email_address));
                Intent sendEmail = new Intent(Intent.ACTION_SENDTO, uri);
                if (sendEmail.resolveActivity(getPackageManager()) != null) {
                    try {
                        startActivity(sendEmail);
                    } catch (ActivityNotFoundException e) {
                        Logger2.error(TAG, "Send Email activity can not be found.");
                    }
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the store page from the country code of the configured locale, not from its
     * language. A locale of zh_CN gives "CN" and the alternative market page, while en_US keeps
     * the default page. FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
     */
    private void doRateApp() {
        String appHomePageUrl = "https://play.google.com/store/apps/details?id=com.ivyiot.IvySmart&hl=en";
        String lang = getResources().getConfiguration().locale.getCountry();
        if (lang.equals("CN")) {
            appHomePageUrl = "http://android.myapp.com/myapp/detail.htm?apkName=com.ivyiot.IvySmart";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appHomePageUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
