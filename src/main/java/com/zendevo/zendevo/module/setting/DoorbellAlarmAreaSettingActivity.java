/*
 * An Android screen that shows live video from the current camera and lets the user place up to
 * two rectangular detection areas over it, then saves them to the device. On create it reads the
 * cached camera, sends a getPolygonAreaConfig CGI command, parses X/Y tag values from the reply,
 * scales them from the device's 0..AMBA_BASE_NUM space to view pixels and hands them to the crop
 * view. Resume logs in and opens live video, and pause stops drawing and closes the stream. Saving
 * converts the crop view's rectangles back to device units and sends setPolygonAreaConfig,
 * finishing the screen on success. temp_rect1 and temp_rect2 hold the loaded rectangles so back
 * navigation can tell whether anything changed.
 */
package com.zendevo.zendevo.module.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zendevo.zendevo.common.userwidget.DoorbellCropImageView;
import com.zendevo.zendevo.common.userwidget.SpecifyAreaDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;

import java.io.File;

import log.Logger2;

import prefs.AppSettings;

public class DoorbellAlarmAreaSettingActivity extends BaseActivity {

    private static final String TAG = "DoorbellAlarmAreaSettingActivity";

    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;

    /**
     * Holds the two editable frame rectangles read back through getFrameRect1/getFrameRect2; an
     * edge set of (-1,-1,-1,-1) is treated as "no area" when saving.
     */
    @BindView(R.id.cropImageView)
    DoorbellCropImageView cropImageView;

    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;

    @BindView(R.id.tv_navigate_title)
    TextView mNavigateTitle;

    @BindView(R.id.ly_comment_right)
    View ly_comment_right;

    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;

    @BindView(R.id.delete_area)
    ImageView delete_area;

    @BindView(R.id.add_area)
    ImageView add_area;

    @BindView(R.id.save_area)
    ImageView save_area;

    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;

    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;

    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;

    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;

    /**
     * Taken from the application cache in create(); the config, video-stop and draw methods return
     * early when it is null.
     */
    private Camera currCam;
    private CameraSdkApi2 _fosSDKMethod;

    private int amba_current_area = 0;
    /**
     * Baseline for change detection in onBackPressedCompat; starts as all -1 and is replaced after
     * each successful load with the values passed to the crop view.
     */
    private RectF temp_rect1 = new RectF(-1, -1, -1, -1);
    private RectF temp_rect2 = new RectF(-1, -1, -1, -1);

    /**
     * Full scale of each device coordinate axis: with a view 1080 px wide, device X 5000 maps to
     * 540 px and back.
     */
    private final double AMBA_BASE_NUM = 10000.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        // Layout must be set before bind, and bind must precede any use of the @BindView fields;
        // bind also wires the @OnClick handler below.
        setContentView(R.layout.doorbell_alarm_area_zoom_view);
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.setting_specify_detect_area);

        ly_comment_right.setVisibility(View.VISIBLE);
        // themeStyle 0 selects one help icon drawable, and any other value selects the other.
        if (ActivityStack.themeConfig.themeStyle == 0) {
            img_comment_right.setImageResource(R.drawable.lm_topnav_help_nor);
        } else {
            img_comment_right.setImageResource(R.drawable.dm_topnav_help_nor);
        }

        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
        // Starts an asynchronous load; the loading overlay stays up until one of its callbacks
        // runs.
        getPolygonAreaConfig(currCam);
        getScreenshotPic();

        // The help dialog opens by itself only while isSpecifyDetectionAreaDialog returns false;
        // the same dialog also opens from the help button in onClick.
        AppSettings settings = new AppSettings(this);
        boolean isDialog = settings.isSpecifyDetectionAreaDialog();
        if (!isDialog) {
            SpecifyAreaDialog dialog = new SpecifyAreaDialog(this, R.style.wifi_dialog);
            dialog.show();

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {

                }
            });
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * Gives the crop view a background bitmap, falling back to the default video background
     * resource when decoding the first resource returns null.
     */
    private void getScreenshotPic() {
        String logoImagePath = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(currCam) + ".jpg";
        if (new File(logoImagePath).exists()) {
            BitmapUtils.decodeFile(logoImagePath, 1);
        }
        Bitmap bitmap = BitmapUtils.decodeResource(this, R.drawable.zendevo_tranlarent);
        cropImageView.setImageBitmap(bitmap);
        if (bitmap != null) {
            cropImageView.setImageBitmap(bitmap);
        } else {
            bitmap = BitmapUtils.decodeResource(this, R.drawable.camera_video_default_bg);
            cropImageView.setImageBitmap(bitmap);
        }

        // Free ratio lets each area's width and height be set independently.
        cropImageView.setCropMode(DoorbellCropImageView.CropMode.RATIO_FREE);
    }

    /**
     * Video is opened only from the login success callback, so login always completes before
     * openLiveVideo runs; failure and error leave the stream closed with no message.
     */
    private void openVideoOnResume() {
        _fosSDKMethod.loginCamera(currCam, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object o) {
                Logger2.debug(TAG, " loginCamera succ");
                openLiveVideo(currCam);
            }

            @Override
            public void onError(Object o, int i) {

            }
        });

    }

    /**
     * Every resume logs in and reopens the stream, paired with onPause closing it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        openVideoOnResume();
    }

    /**
     * Local drawing starts before the device is asked to open the stream; the device return code
     * is only logged when it is 0.
     */
    private void openLiveVideo(Camera camera) {
        if (live_surface_view != null) {
            startDrawVideoData(camera);
        }

        try {
            _fosSDKMethod.openLiveVideo(camera, new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object o) {
                    // The cast assumes the success callback carries an Integer return code.
                    int retcode = (Integer) o;
                    if (retcode == 0) {
                        Logger2.debug(TAG, " openLiveVideo succ");
                    }
                }

                @Override
                public void onError(Object o, int i) {

                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_comment_right, R.id.add_area, R.id.delete_area, R.id.save_area,
            R.id.imgv_conn_fail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:

                // The back button goes through the same unsaved-change check as the system back
                // action.
                onBackPressedCompat();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;

            case R.id.ly_comment_right:
                SpecifyAreaDialog dialog = new SpecifyAreaDialog(this, R.style.wifi_dialog);
                dialog.show();
                break;

            // Add and delete toggle each other's enabled state, matching the rule in
            // getPolygonAreaConfig where two loaded areas disable add.
            case R.id.add_area:
                cropImageView.addArea();
                add_area.setEnabled(false);
                delete_area.setEnabled(true);
                break;

            case R.id.delete_area:
                cropImageView.deleteArea();
                add_area.setEnabled(true);
                delete_area.setEnabled(false);
                break;

            // Save sends whatever the crop view currently holds, without comparing against the
            // baseline.
            case R.id.save_area:
                setPolygonAreaConfig(currCam, cropImageView.getFrameRect1(), cropImageView.getFrameRect2());
                break;

            // The connection-fail icon is visible only after a failed load, so tapping it retries
            // the config request.
            case R.id.imgv_conn_fail:
                getPolygonAreaConfig(currCam);
                break;
        }
    }

    /**
     * Stops the local surface before asking the device to close the stream; a null camera or
     * unbound view makes this a no-op, and the close result is not observed since no callback is
     * passed.
     */
    public void stopLiveVideoView(Camera camera) {
        if (camera == null) {
            return;
        }
        if (live_surface_view == null) {
            return;
        }

        live_surface_view.stopPlay();
        live_surface_view.clearDisplay();

        try {
            if (camera != null) {
                _fosSDKMethod.closeLiveVideo(camera, null);
            }
        } catch (NotInUIException e) {
            Logger2.error(TAG, "closeLiveVideo: NotInUIException", e);
        }
    }

    /**
     * Closing video here keeps the stream open only while the screen is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopLiveVideoView(currCam);
    }

    /**
     * Compares the four edges with exact float equality, and a null on either side counts as
     * equal. Example: (10,20,30,40) against (10,20,30,41) differs only in bottom and returns
     * false.
     */
    public boolean isRectFEqual(RectF r1, RectF r2) {
        if (r1 == null || r2 == null) {
            return true;
        }
        if (r1.top == r2.top && r1.left == r2.left && r1.right == r2.right && r1.bottom == r2.bottom) {
            return true;
        }
        return false;
    }

    /**
     * Leaves only when both areas still match the loaded baseline; any difference opens the
     * save-or-exit dialog instead.
     */
    @Override
    public void onBackPressedCompat() {
        if (isRectFEqual(temp_rect1, cropImageView.getFrameRect1()) && isRectFEqual(temp_rect2,
                cropImageView.getFrameRect2())) {
            super.onBackPressedCompat();
        } else {
            showEditSaveDialog();
        }
    }

    /**
     * Builds a one-button note from the shared confirm layout by hiding its cancel button; OK only
     * dismisses.
     */
    private void showNoAreaNoteDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView delete_cancel = dialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = dialog.findViewById(R.id.tv_delete_title);

        delete_cancel.setVisibility(View.GONE);
        delete_ok.setText(R.string.payment_result_motion_alarm_ok);
        tv_delete_title.setText(R.string.detection_area_note);

        delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Save dismisses and calls setPolygonAreaConfig, which finishes the screen only if the device
     * accepts; Exit leaves without sending anything.
     */
    private void showEditSaveDialog() {
        final Dialog dialog = new Dialog(DoorbellAlarmAreaSettingActivity.this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        tv_delete_title.setText(getString(R.string.the_edit_save_tip));

        final TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        delete_ok.setText(R.string.s_save);
        delete_cancel.setText(getString(R.string.exit));

        delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setPolygonAreaConfig(currCam, cropImageView.getFrameRect1(), cropImageView.getFrameRect2());
            }
        });
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不编辑屏幕，退出页面
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Drawing is keyed to the camera's handler number, and the surface is made visible first so
     * frames can appear.
     */
    public void startDrawVideoData(Camera camera) {
        if (camera != null && live_surface_view != null) {
            live_surface_view.setVisibility(View.VISIBLE);
            Logger2.debug(TAG, " startDrawVideoData...");
            live_surface_view.startDrawVideo(camera.getHandlerNO());
        }
    }


    /**
     * Reads the current areas from the device and pushes them into the crop view; every outcome
     * ends in getDetectionConfigSucce or getDetectionConfigFail so the loading overlay is always
     * resolved.
     */
    public void getPolygonAreaConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        showLoadingDataView();
        _fosSDKMethod.doCgi(camera, "cmd=getPolygonAreaConfig", new CameraCallback() {
            @Override
            public void onFailure() {
                getDetectionConfigFail();
            }

            @Override
            public void onSuccess(Object o) {
                String result = o.toString();
                Logger2.info("", "getPolygonAreaConfig" + result);
                try {
                    int px0 = -1;
                    int px1 = -1;
                    int px2 = -1;
                    int px3 = -1;
                    int px8 = -1;
                    int px9 = -1;
                    int px10 = -1;
                    int px11 = -1;
                    int py0 = -1;
                    int py1 = -1;
                    int py2 = -1;
                    int py3 = -1;
                    int py8 = -1;
                    int py9 = -1;
                    int py10 = -1;
                    int py11 = -1;

                    // Each value is the text between the first opening tag and the first closing
                    // tag; the +4 skips a tag like "<X0>", and +5 skips two-digit tags like
                    // "<X10>". Example: "<X0>2500</X0>" yields "2500", so px0 = 2500. A missing
                    // tag leaves -1, and non-numeric text throws and falls to the fail path.
                    if (result.contains("<X0>") && result.contains("</X0>")) {
                        px0 = Integer.parseInt(result.substring(result.indexOf("<X0>") + 4, result.indexOf("</X0>")));
                    }
                    if (result.contains("<X1>") && result.contains("</X1>")) {
                        px1 = Integer.parseInt(result.substring(result.indexOf("<X1>") + 4, result.indexOf("</X1>")));
                    }
                    if (result.contains("<X2>") && result.contains("</X2>")) {
                        px2 = Integer.parseInt(result.substring(result.indexOf("<X2>") + 4, result.indexOf("</X2>")));
                    }
                    if (result.contains("<X3>") && result.contains("</X3>")) {
                        px3 = Integer.parseInt(result.substring(result.indexOf("<X3>") + 4, result.indexOf("</X3>")));
                    }
                    if (result.contains("<X8>") && result.contains("</X8>")) {
                        px8 = Integer.parseInt(result.substring(result.indexOf("<X8>") + 4, result.indexOf("</X8>")));
                    }
                    if (result.contains("<X9>") && result.contains("</X9>")) {
                        px9 = Integer.parseInt(result.substring(result.indexOf("<X9>") + 4, result.indexOf("</X9>")));
                    }
                    if (result.contains("<X10>") && result.contains("</X10>")) {
                        px10 = Integer.parseInt(result.substring(result.indexOf("<X10>") + 5, result.indexOf("</X10>")));
                    }
                    if (result.contains("<X11>") && result.contains("</X11>")) {
                        px11 = Integer.parseInt(result.substring(result.indexOf("<X11>") + 5, result.indexOf("</X11>")));
                    }

                    if (result.contains("<Y0>") && result.contains("</Y0>")) {
                        py0 = Integer.parseInt(result.substring(result.indexOf("<Y0>") + 4, result.indexOf("</Y0>")));
                    }
                    if (result.contains("<Y1>") && result.contains("</Y1>")) {
                        py1 = Integer.parseInt(result.substring(result.indexOf("<Y1>") + 4, result.indexOf("</Y1>")));
                    }
                    if (result.contains("<Y2>") && result.contains("</Y2>")) {
                        py2 = Integer.parseInt(result.substring(result.indexOf("<Y2>") + 4, result.indexOf("</Y2>")));
                    }
                    if (result.contains("<Y3>") && result.contains("</Y3>")) {
                        py3 = Integer.parseInt(result.substring(result.indexOf("<Y3>") + 4, result.indexOf("</Y3>")));
                    }
                    if (result.contains("<Y8>") && result.contains("</Y8>")) {
                        py8 = Integer.parseInt(result.substring(result.indexOf("<Y8>") + 4, result.indexOf("</Y8>")));
                    }
                    if (result.contains("<Y9>") && result.contains("</Y9>")) {
                        py9 = Integer.parseInt(result.substring(result.indexOf("<Y9>") + 4, result.indexOf("</Y9>")));
                    }
                    if (result.contains("<Y10>") && result.contains("</Y10>")) {
                        py10 = Integer.parseInt(result.substring(result.indexOf("<Y10>") + 5, result.indexOf("</Y10>")));
                    }
                    if (result.contains("<Y11>") && result.contains("</Y11>")) {
                        py11 = Integer.parseInt(result.substring(result.indexOf("<Y11>") + 5, result.indexOf("</Y11>")));
                    }

                    // A null crop view skips this block and ends in getDetectionConfigFail below.
                    if (cropImageView != null) {
                        // Device coordinates range over 0..AMBA_BASE_NUM; scale them to view pixels
                        double temp_width = cropImageView.getWidth() / AMBA_BASE_NUM;
                        double temp_height = cropImageView.getHeight() / AMBA_BASE_NUM;

                        // Area 1 is built from corners 0 and 2, area 2 from corners 8 and 10.
                        // Example with a 1080x720 view: temp_width is 0.108, so px0 = 2500 gives
                        // left = 270, and temp_height is 0.072, so py2 = 7500 gives bottom = 540.
                        temp_rect1 = new RectF(px0, py0, px2, py2);
                        temp_rect2 = new RectF(px8, py8, px10, py10);

                        // An area reaches the crop view only when all four of its coordinates were
                        // found; otherwise its baseline keeps the raw parsed values.
                        if (px8 != -1 && px10 != -1 && py8 != -1 && py10 != -1) {
                            RectF temp_framerect2 = new RectF((int) (px8 * temp_width), (int) (py8 * temp_height), (int) (px10 * temp_width), (int)
                                    (py10 * temp_height));
                            temp_rect2 = new RectF((int) (px8 * temp_width), (int) (py8 * temp_height), (int) (px10 * temp_width), (int) (py10 *
                                    temp_height));
                            cropImageView.setFrameRect2(temp_framerect2);
                        }

                        if (px0 != -1 && px2 != -1 && py0 != -1 && py2 != -1) {
                            RectF temp_framerect1 = new RectF((int) (px0 * temp_width), (int) (py0 * temp_height), (int) (px2 * temp_width), (int)
                                    (py2 * temp_height));
                            temp_rect1 = new RectF((int) (px0 * temp_width), (int) (py0 * temp_height), (int) (px2 * temp_width), (int) (py2 *
                                    temp_height));
                            cropImageView.setFrameRect1(temp_framerect1);
                        }

                        // Only when both areas are loaded is add disabled, since the view holds at
                        // most two.
                        if (px0 != -1 && px2 != -1 && py0 != -1 && py2 != -1 && px8 != -1 && px10 != -1 && py8 != -1 && py10 != -1) {
                            add_area.setEnabled(false);
                            delete_area.setEnabled(true);
                        } else {
                            add_area.setEnabled(true);
                            delete_area.setEnabled(false);
                        }

                        // Returning here keeps the success path from falling through to the
                        // failure call below.
                        getDetectionConfigSucce();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the crop view is null or any tag fails to parse.
                getDetectionConfigFail();


            }

            @Override
            public void onError(Object o, int i) {
                getDetectionConfigFail();
            }
        });
    }

    /**
     * Writes both areas back as four corners each: 0 top-left, 1 top-right, 2 bottom-right, 3
     * bottom-left, and 8 to 11 in the same order for the second area. Indices 4 to 7 and 12 to 15
     * are always sent as -1. Example with a 1080-wide view: left 270 becomes 270 * 10000 / 1080 =
     * 2500.
     */
    public void setPolygonAreaConfig(Camera camera, RectF mRect1, RectF mRect2) {
        if (camera == null) {
            return;
        }
        showProgress();
        // Convert view pixels to the device's 0..AMBA_BASE_NUM coordinate space
        double temp_width = AMBA_BASE_NUM / (double) cropImageView.getWidth();
        double temp_height = AMBA_BASE_NUM / (double) cropImageView.getHeight();
        String cmd = "";
        int px0 = -1;
        int px1 = -1;
        int px2 = -1;
        int px3 = -1;
        int px8 = -1;
        int px9 = -1;
        int px10 = -1;
        int px11 = -1;
        int py0 = -1;
        int py1 = -1;
        int py2 = -1;
        int py3 = -1;
        int py8 = -1;
        int py9 = -1;
        int py10 = -1;
        int py11 = -1;
        int px4 = -1;
        int py4 = -1;
        int px5 = -1;
        int py5 = -1;
        int px6 = -1;
        int py6 = -1;
        int px7 = -1;
        int py7 = -1;
        int px12 = -1;
        int py12 = -1;
        int px13 = -1;
        int py13 = -1;
        int px14 = -1;
        int py14 = -1;
        int px15 = -1;
        int py15 = -1;
        int count = 0;
        // An area is treated as present unless all four edges are -1; count ends as the number of
        // present areas and selects which analytics event is logged.
        if (mRect1.left != -1 || mRect1.top != -1 || mRect1.right != -1 || mRect1.bottom != -1) {
            count = 1;
            px0 = (int) (mRect1.left * temp_width);
            px1 = (int) (mRect1.right * temp_width);
            px2 = (int) (mRect1.right * temp_width);
            px3 = (int) (mRect1.left * temp_width);

            py0 = (int) (mRect1.top * temp_height);
            py1 = (int) (mRect1.top * temp_height);
            py2 = (int) (mRect1.bottom * temp_height);
            py3 = (int) (mRect1.bottom * temp_height);
        }

        if (mRect2.left != -1 || mRect2.top != -1 || mRect2.right != -1 || mRect2.bottom != -1) {
            count += 1;
            px8 = (int) (mRect2.left * temp_width);
            px9 = (int) (mRect2.right * temp_width);
            px10 = (int) (mRect2.right * temp_width);
            px11 = (int) (mRect2.left * temp_width);

            py8 = (int) (mRect2.top * temp_height);
            py9 = (int) (mRect2.top * temp_height);
            py10 = (int) (mRect2.bottom * temp_height);
            py11 = (int) (mRect2.bottom * temp_height);
        }

        if (count == 1) {
            AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_seton", null, currCam);
        } else if (count == 2) {
            AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_settwo", null, currCam);
        }
        // All sixteen corner pairs go in one query string, with absent areas sent as -1 values.
        cmd = "cmd=setPolygonAreaConfig&X0=" + px0 + "&Y0=" + py0 + "&X1=" + px1 + "&Y1=" + py1 + "&X2=" + px2 + "&Y2=" + py2 + "&X3=" + px3 +
                "&Y3=" + py3 + "&X8=" + px8 + "&Y8=" + py8 + "&X9=" + px9 + "&Y9=" + py9 + "&X10=" + px10 + "&Y10=" + py10 + "&X11=" + px11 +
                "&Y11=" + py11 + "&X4=" + px4 + "&Y4=" + py4 + "&X5=" + px5 + "&Y5=" + py5 + "&X6=" + px6 + "&Y6=" + py6 + "&X7=" + px7 + "&Y7=" +
                py7 + "&X12=" + px12 + "&Y12=" + py12 + "&X13=" + px13 + "&Y13=" + py13 + "&X14=" + px14 + "&Y14=" + py14 + "&X15=" + px15 + "&Y15=" +
                py15;
        // Success closes the screen; failure or error hides progress and keeps the user here with
        // a message when popwindow is non-null.
        _fosSDKMethod.doCgi(camera, cmd, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress("");
                finish();
            }

            @Override
            public void onError(Object o, int i) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        });
    }

    /**
     * Shows the loading overlay with a linearly rotating spinner and hides the retry icon, so a
     * retry cannot be tapped while a request is pending.
     */
    public void showLoadingDataView() {
        showProgress();
        if (fl_loading != null) {
            fl_loading.setVisibility(View.VISIBLE);
        }
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(DoorbellAlarmAreaSettingActivity.this, R.anim.dialog_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            imgv_loading.startAnimation(operatingAnim);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.VISIBLE);
        }
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the overlay up but swaps the spinner for the retry icon, whose click re-runs
     * getPolygonAreaConfig; clearing the animation stops the rotation started in
     * showLoadingDataView.
     */
    public void getDetectionConfigFail() {
        if (fl_loading != null) {
            fl_loading.setVisibility(View.VISIBLE);
        }
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.failed_get_device_info);
        }
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.VISIBLE);
        }
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.VISIBLE);
        }
        hideProgress("");
    }

    /**
     * Hides the whole overlay, spinner, message and retry icon so the crop view can be edited.
     */
    public void getDetectionConfigSucce() {
        hideProgress("");
        if (fl_loading != null) {
            fl_loading.setVisibility(View.GONE);
        }
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
    }


}
