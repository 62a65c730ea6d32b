/*
 * Shows a share code as a QR image with its expiry, and can request a fresh code with the same
 * device, permissions and period. initControl reads everything from the extras, then
 * generateQRCode builds the URL, renders the bitmap on a background executor and posts it back to
 * the UI thread. Refresh repeats the share request and, on success, overwrites qrCodeContent and
 * expiredTime before regenerating. The fields qrCodeContent, expiredTime and bitmap carry state
 * between these steps.
 */
package com.zendevo.zendevo.module.setting;

import app.dialog.CustomDialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.DateUtils;

import com.lanrotro.QRCodeEncoder;

import org.json.JSONObject;

import request.ShareUserRequest;

import net.UrlBuilder;
import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import log.Logger2;

public class ShareWithQRCodeDetailActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.iv_scan_generate_qr)
    ImageView iv_scan_generate_qr;
    @BindView(R.id.tv_share_by_qr_code_tip)
    TextView tv_share_by_qr_code_tip;
    @BindView(R.id.tv_qr_code_expired)
    TextView tv_qr_code_expired;
    private String qrCodeContent;
    /**
     * Expiry from the extras or a refresh; 0 when absent, in which case the expiry text is left
     * unset.
     */
    private long expiredTime;
    /**
     * Written on the background thread and read by the UI-thread runnable posted after it.
     */
    private Bitmap bitmap;
    private int mDeviceType;
    private String qr_code_shared_permission;
    private int qr_code_shared_days;
    private float mDensity;
    private String ipc_mac;

    /**
     * The QR code is a square whose side is the screen width minus 31dp. For example, if dip2px
     * gives 93 px on a 1080 px screen, the side is 987 px. Encoding runs off the main thread, and
     * a null bitmap keeps the previous image.
     */
    private void generateQRCode() {
        String url = UrlBuilder.buildUrl(CommonUtils.getBaseUrl(), qrCodeContent);
        // An empty URL skips rendering and leaves both the image and the expiry text unchanged.
        if (!TextUtils.isEmpty(url)) {
            ActivityStack.backgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    int width = ActivityStack.screenWidth - CommonUtils.dip2px(ShareWithQRCodeDetailActivity.this, 31.0F);
                    bitmap = QRCodeEncoder.encode(url, width, width);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                iv_scan_generate_qr.setImageBitmap(bitmap);
                            }
                            // The expiry line is written only for a positive time, formatted as
                            // date and time.
                            if (expiredTime > 0) {
                                tv_qr_code_expired.setText(getString(R.string.share_by_qr_code_expired_tip,
                                        DateUtils.format("yyyy-MM-dd HH:mm:ss", expiredTime)));
                            }
                        }
                    });
                }
            });
        }
    }

    private void initControl() {
        mDensity = getDensity(this);
        navigate_title.setText(R.string.share_ipc_qr_code);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            qrCodeContent = extras.getString("qr_code_content");
            // Missing numeric extras read as 0: a missing expiry hides the expiry line, and a
            // missing day count is sent as 0 on refresh.
            expiredTime = extras.getLong("qr_code_expired_time");
            mDeviceType = extras.getInt("device_type");
            ipc_mac = extras.getString("qr_code_ipc_mac");
            qr_code_shared_permission = extras.getString("qr_code_shared_permission");
            qr_code_shared_days = extras.getInt("qr_code_shared_days");
        }
        tv_share_by_qr_code_tip.setText(R.string.share_by_qr_code_tip_ivy);
        // Runs only after all extras are read, because it uses qrCodeContent and expiredTime.
        generateQRCode();
    }

    @OnClick({R.id.btn_navigate_left, R.id.tv_qr_code_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.tv_qr_code_refresh:
                performShare();
                break;
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.share_with_qr_code_detail_view);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void destroy() {

    }

    /**
     * Refresh requires the device id and the permission string from the extras and silently does
     * nothing without them. It uses the same request and NVR type rule as
     * ShareWithQRCodeActivity.performShare. Each response key replaces its field only when
     * present.
     */
    private void performShare() {
        if (TextUtils.isEmpty(ipc_mac) || TextUtils.isEmpty(qr_code_shared_permission)) {
            return;
        }
        String s = mDeviceType == EDeviceType.NVR.getValue() ? "2" : "0";
        ShareUserRequest entity = new ShareUserRequest(ipc_mac, qr_code_shared_permission, qr_code_shared_days, s);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                String body = (String) result;
                if (!TextUtils.isEmpty(body)) {
                    try {
                        JSONObject json = new JSONObject(body);
                        if (!json.isNull("msg")) {
                            qrCodeContent = json.getString("msg");
                        }
                        if (!json.isNull("time")) {
                            expiredTime = json.getLong("time");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.error("", e.getMessage());
                    }
                    // Runs even if parsing failed, in which case it redraws the previous code and
                    // expiry.
                    generateQRCode();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String message) {
                // Same mapping as the first screen: codes 20311 and 20301 show a modal tip, and
                // any other failure shows the server message as a toast.
                switch (code) {
                    case 20311:
                        showDialogTip(getString(R.string.account_has_been_invited));
                        break;
                    case 20301:
                        showDialogTip(getString(R.string.account_no_found));
                        break;
                    default:
                        ToastUtil.showToastText(message);
                }

            }
        }, entity).build(), "ShareToUserEntity");
    }

    /**
     * Same tip dialog as ShareWithQRCodeActivity's: its width is 320 scaled by mDensity, the icon
     * is hidden, and OK only dismisses it.
     */
    public void showDialogTip(String tip) {
        final CustomDialog customDial = new CustomDialog.Builder(ShareWithQRCodeDetailActivity.this)
                .setContentView(R.layout.dialog_share_upgrade_tip)
                .setWindowSize((int) (320.0f * mDensity), LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewTextString(R.id.tv_share_upgrade, tip)
                .create();
        customDial.setViewVisibility(R.id.iv_share_upgrade, View.GONE);
        customDial.setViewClickListener(R.id.tv_share_ipc_upgrade_ok, view -> customDial.dismiss());
        customDial.show();
    }
}
