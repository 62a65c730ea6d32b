/*
 * Shows a camera picture under a resizable frame so the user can mark an area, then writes that
 * area into the camera's motion-detect config as ten row bitmasks when leaving. create() shows a
 * cached snapshot or a default image with cropping off. onResume logs in to the camera and opens
 * live video, and onPause closes it again. The first decoded frame swaps in a transparent overlay,
 * saves that frame as the next snapshot and asks MotionDetectionAreaPresenter for the stored
 * config; the show...Area callbacks then place the frame and turn cropping on. On back, getArea()
 * converts the frame and it is sent through the presenter, unless it matches the rect last loaded
 * by showRedBlueLightsArea.
 */
package com.zendevo.zendevo.module.setting;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.PopWindow;
import com.zendevo.zendevo.common.userwidget.RedBlueLightsCropImageView;
import com.zendevo.zendevo.common.userwidget.RedBlueLightsAreaTipDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.MotionDetectConfig;
import com.ivyio.sdk.FrameData;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;

import java.io.File;
import java.lang.reflect.Array;

import log.Logger2;

import prefs.AppSettings;

import presenter2.MotionDetectionAreaPresenter;

import view.DetectionView;

public class RedBlueLightsAreaSettingActivity extends BaseActivity implements DetectionView, VideoSurfaceView.VideoSurfaceExtendsListener {
    /**
     * Scale of the coordinates given to showAmbaDetectionArea: 0 to 10000 spans the full width or
     * height of the crop view, so 5000 is its midpoint.
     */
    private static final double AMBA_BASE_NUM = 10000.0d;
    private static final String TAG = "RedBlueLightsAreaSettingActivity";
    private CameraSdkApi2 _fosSDKMethod;
    private Camera currCam;
    private MotionDetectionAreaPresenter mPresensor;
    @BindView(R.id.cropImageView)
    RedBlueLightsCropImageView cropImageView;
    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.ly_comment_right)
    View ly_comment_right;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    private int amba_current_area = 0;
    /**
     * Grid size used both to save and to show the area; with 10 columns each row's bitmask fits in
     * 10 bits, at most 1023.
     */
    private int RedBlueLightsHeightNumber = 10;
    private int RedBlueLightsWidthNumber = 10;
    /**
     * Frame rect built from the stored area by showRedBlueLightsArea. It stays null until that
     * callback runs, and onBackPressedCompat compares against it to tell whether the user moved
     * the frame.
     */
    private RectF temp_rect;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;

    // Encodes the selected frame as one bitmask per grid row (bit 0 is the leftmost column).
    private int[] getArea() {
        // Cell size in whole pixels after integer division; a 500×300 view gives cells of 50×30.
        int width1 = cropImageView.getWidth() / this.RedBlueLightsWidthNumber;
        int height1 = cropImageView.getHeight() / this.RedBlueLightsHeightNumber;
        RectF rectFrame = cropImageView.getFrameRect();
        // Frame position and size in whole cells, truncated. Example: frame (100,60)-(300,180) in
        // that view gives top 2, left 2, widthNumber 4 and heightNumber 4.
        int top = (int) (rectFrame.top / height1);
        int left = (int) (rectFrame.left / width1);
        float width = rectFrame.right - rectFrame.left;
        float height = rectFrame.bottom - rectFrame.top;
        int widthNumber = (int) (width / width1);
        int heightNumber = (int) (height / height1);
        int h = this.RedBlueLightsHeightNumber;
        int w = this.RedBlueLightsWidthNumber;
        int[][] ints = (int[][]) Array.newInstance(Integer.TYPE, h, w);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Both ends are inclusive, so the example marks rows 2 to 6 and columns 2 to 6,
                // five cells each way.
                if (y >= top && y <= heightNumber + top && x >= left && x <= widthNumber + left) {
                    ints[y][x] = 1;
                } else {
                    ints[y][x] = 0;
                }
            }
        }
        int[] areaInt = new int[this.RedBlueLightsHeightNumber];
        for (int y2 = 0; y2 < ints.length; y2++) {
            StringBuilder sb = new StringBuilder();
            // Columns are appended from highest to lowest so column x lands on bit x; row 2 of the
            // example reads 0001111100, which parses to 124.
            for (int x2 = ints[0].length - 1; x2 >= 0; x2--) {
                sb.append(ints[y2][x2]);
            }
            areaInt[y2] = Integer.valueOf(sb.toString(), 2).intValue();
        }
        return areaInt;
    }

    /**
     * Fills the crop view before live video arrives. It uses the snapshot saved by an earlier
     * first-frame callback if that file exists and decodes, otherwise the default background.
     * Cropping stays off until a stored area has been loaded.
     */
    private void getScreenshotPic() {
        String filePath = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(this.currCam) + ".jpg";
        Bitmap bmp = null;
        if (new File(filePath).exists()) {
            bmp = BitmapUtils.decodeFile(filePath, 1);
        }
        if (bmp != null) {
            this.cropImageView.setImageBitmap(bmp);
        } else {
            Bitmap bmp2 = BitmapUtils.decodeResource(this, R.drawable.camera_video_default_bg);
            this.cropImageView.setImageBitmap(bmp2);
        }
        this.cropImageView.setCropEnabled(false);
        this.cropImageView.setCropMode(RedBlueLightsCropImageView.CropMode.RATIO_FREE);
    }

    /**
     * Starts drawing on the surface first, then asks the SDK to open the stream. The callback only
     * logs a result of 0 and does nothing on failure.
     */
    private void openLiveVideo(final Camera camera) {
        if (this.live_surface_view != null) {
            startDrawVideoData(camera);
        }
        try {
            this._fosSDKMethod.openLiveVideo(camera, new CameraCallback() {

                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object object) {
                    if (((Integer) object).intValue() == 0) {
                        Logger2.info(RedBlueLightsAreaSettingActivity.TAG, " openLiveVideo succ");
                    }
                }

                @Override
                public void onError(Object object, int errCode) {
                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    /**
     * Login must succeed before the stream is opened. A failed or errored login shows the same
     * failure view as a failed config load, and tapping its retry icon reloads the config.
     */
    private void openVideoOnResume() {
        this._fosSDKMethod.loginCamera(this.currCam, new CameraCallback() {

            @Override
            public void onFailure() {
                getDetectionConfigFail();
            }

            @Override
            public void onSuccess(Object obj) {
                Logger2.info(RedBlueLightsAreaSettingActivity.TAG, " loginCamera succ");
                RedBlueLightsAreaSettingActivity redBlueLightsAreaSettingActivity = RedBlueLightsAreaSettingActivity.this;
                redBlueLightsAreaSettingActivity.openLiveVideo(redBlueLightsAreaSettingActivity.currCam);
            }

            @Override
            public void onError(Object obj, int msgId) {
                getDetectionConfigFail();
            }
        });
    }

    /**
     * Reuses the shared confirm layout as a one-button notice by hiding its cancel button; OK only
     * dismisses.
     */
    private void showNoAreaNoteDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        cancel.setVisibility(View.GONE);
        confirm.setText(R.string.payment_result_motion_alarm_ok);
        tv_title.setText(R.string.detection_area_note);
        confirm.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void create() {
        setContentView(R.layout.red_blue_lights_area_zoom_view);
        ButterKnife.bind(this);
        this.mNavigateTitle.setText(R.string.s_red_blue_lights_area);
        this.ly_comment_right.setVisibility(View.VISIBLE);
        this.img_comment_right.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_topnav_help_nor : R.drawable.dm_topnav_help_nor);
        this.mPresensor = new MotionDetectionAreaPresenter();
        this.mPresensor.setView(this);
        // Every later call uses this cached camera object, and the saved area is written into its
        // detect config.
        this.currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        this.live_surface_view.setVideoSurfaceExtendsListener(this);
        this.cropImageView.setCropMode(RedBlueLightsCropImageView.CropMode.RATIO_FREE);
        this._fosSDKMethod = new FosSDKMethodImpl();
        AppSettings appSettings = new AppSettings(this);
        if (!appSettings.isRedBlueLightsAreaDialog()) {
            new RedBlueLightsAreaTipDialog(this, R.style.wifi_dialog).show();
        }
        showProgress();
        getScreenshotPic();
    }

    @Override
    public void destroy() {
        hideProgress("");
        this.mPresensor.clearView();
    }

    @Override
    public void getDetectionConfigFail() {
        PopWindow popWindow = this.popwindow;
        if (popWindow != null) {
            popWindow.showMessage(this.ly_include, R.string.failed_get_device_info);
        }
        ImageView imageView = this.imgv_loading;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            this.imgv_loading.clearAnimation();
        }
        TextView textView = this.tv_connect_error_describe;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        ImageView imageView2 = this.imgv_conn_fail;
        if (imageView2 != null) {
            imageView2.setVisibility(View.VISIBLE);
        }
        hideProgress("");
    }

    @Override
    public void liveVideoFirstFramePlay(Bitmap bitmap, boolean iskeyFrame) {
    }

    @Override
    public void onBackPressedCompat() {
        Camera camera = this.currCam;
        // Without a camera, its product info and its detect config there is nothing to save. The
        // screen then closes without saving.
        if (camera == null || camera.getProductAllInfo() == null || this.currCam.getDetectConfig() == null) {
            super.onBackPressedCompat();
            return;
        }
        if (this.currCam.getDetectConfig().getMotionDetectConfig() != null) {
            MotionDetectConfig motionDetectConfig = this.currCam.getDetectConfig().getMotionDetectConfig();
            RectF rectFrame = this.cropImageView.getFrameRect();
            int[] currentArea = getArea();
            RectF rectF = this.temp_rect;
            // temp_rect is null when no red-blue area was loaded, and then any frame is saved. If
            // it matches the current frame, nothing was changed and nothing is sent.
            if (rectF != null) {
                MotionDetectionAreaPresenter motionDetectionAreaPresenter = this.mPresensor;
                if (motionDetectionAreaPresenter.isSameRect(rectF, rectFrame)) {
                    super.onBackPressedCompat();
                    return;
                }
            }
            // The area goes into the camera's cached config before the presenter is called, so
            // setDetectionArea sees it. The screen stays open behind the progress view, and
            // setDetectionAreaSucc or setDetectionAreaFail then close it.
            motionDetectConfig.redBlueLightsFlashingAlarmArea = currentArea;
            showProgress();
            AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_seton", null, this.currCam);
            this.mPresensor.setDetectionArea(this.currCam);
        } else {
            super.onBackPressedCompat();
        }
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_navigate_left) {
            onBackPressedCompat();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (id != R.id.imgv_conn_fail) {
            if (id == R.id.ly_comment_right) {
                new RedBlueLightsAreaTipDialog(this, R.style.wifi_dialog).show();
            }
        } else {
            this.mPresensor.loadDetectionConfig(this.currCam);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLiveVideoView(this.currCam);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openVideoOnResume();
    }

    @Override
    public void setDetectionAreaFail() {
        hideProgress("");
        PopWindow popWindow = this.popwindow;
        if (popWindow != null) {
            popWindow.showMessage(this.ly_include, R.string.set_fail);
        }
        super.onBackPressedCompat();
    }

    @Override
    public void setDetectionAreaSucc() {
        hideProgress("");
        super.onBackPressedCompat();
    }

    @Override
    public void showAmbaDetectionArea(int x, int y, int width, int height, int isUsed) {
        hideProgress("");
        Logger2.info("AreaSetting", "getArea-------x---->" + x);
        Logger2.info("AreaSetting", "getArea-------y---->" + y);
        Logger2.info("AreaSetting", "getArea---width---->" + width);
        Logger2.info("AreaSetting", "getArea---height--->" + height);
        ImageView imageView = this.imgv_loading;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            this.imgv_loading.clearAnimation();
        }
        TextView textView = this.tv_connect_error_describe;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        ImageView imageView2 = this.imgv_conn_fail;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
        double axle_x = this.cropImageView.getWidth() / AMBA_BASE_NUM;
        double axle_y = this.cropImageView.getHeight() / AMBA_BASE_NUM;
        int path_x = (int) (x * axle_x);
        int path_y = (int) (y * axle_y);
        int path_xc = (int) (path_x + (width * axle_x));
        int path_yc = (int) (path_y + (height * axle_y));
        RectF motionRect = new RectF(path_x, path_y, path_xc, path_yc);
        this.cropImageView.setCropEnabled(true);
        // A right or bottom edge at 0 would give an empty frame, so the frame is reset instead;
        // the other two show methods do the same.
        if (path_xc == 0 || path_yc == 0) {
            this.cropImageView.resetFrameRect();
        } else {
            this.cropImageView.setFrameRect(motionRect);
        }
        this.amba_current_area = isUsed;
    }

    @Override
    public void showHisiDetectionArea(int x, int y, int width, int height) {
        hideProgress("");
        ImageView imageView = this.imgv_loading;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            this.imgv_loading.clearAnimation();
        }
        TextView textView = this.tv_connect_error_describe;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        ImageView imageView2 = this.imgv_conn_fail;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
        int width1 = this.cropImageView.getWidth() / this.mPresensor.columns;
        int height1 = this.cropImageView.getHeight() / this.mPresensor.rows;
        float left = width1 * x;
        float top = height1 * y;
        float right = (width * width1) + left;
        float bottom = (height * height1) + top;
        RectF rectFrame = new RectF(left, top, right, bottom);
        Logger2.info("", "showHisiDetectionArea left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);
        this.cropImageView.setCropEnabled(true);
        if (right == 0.0f || bottom == 0.0f) {
            this.cropImageView.resetFrameRect();
        } else {
            this.cropImageView.setFrameRect(rectFrame);
        }
    }

    /**
     * Loading state: the linear interpolator keeps the spinner turning at constant speed, the
     * description text is shown and the retry icon is hidden.
     */
    @Override
    public void showLoadingDataView() {
        ImageView imageView = this.imgv_loading;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
            operatingAnim.setInterpolator(new LinearInterpolator());
            this.imgv_loading.startAnimation(operatingAnim);
        }
        TextView textView = this.tv_connect_error_describe;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        ImageView imageView2 = this.imgv_conn_fail;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRedBlueLightsArea(int x, int y, int width, int height) {
        int width1 = this.cropImageView.getWidth() / this.RedBlueLightsWidthNumber;
        int height1 = this.cropImageView.getHeight() / this.RedBlueLightsHeightNumber;
        float left = width1 * x;
        float top = height1 * y;
        float right = (width * width1) + left;
        float bottom = (height * height1) + top;
        RectF rectFrame = new RectF(left, top, right, bottom);
        Logger2.info("", "showHisiDetectionArea left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);
        // Kept so onBackPressedCompat can skip saving when the frame is left where it was loaded.
        this.temp_rect = rectFrame;
        this.cropImageView.setCropEnabled(true);
        if (right == 0.0f || bottom == 0.0f) {
            this.cropImageView.resetFrameRect();
        } else {
            this.cropImageView.setFrameRect(rectFrame);
        }
    }

    /**
     * Draws the stream named by the camera's handler number; does nothing without a camera or a
     * surface.
     */
    public void startDrawVideoData(Camera currentCamera) {
        VideoSurfaceView videoSurfaceView;
        if (currentCamera != null && (videoSurfaceView = this.live_surface_view) != null) {
            videoSurfaceView.setVisibility(View.VISIBLE);
            Logger2.info(TAG, " startDrawVideoData...");
            this.live_surface_view.startDrawVideo(currentCamera.getHandlerNO());
        }
    }

    /**
     * Stops drawing and frees the surface before closing the stream in the SDK. An error from the
     * close is only logged.
     */
    public void stopLiveVideoView(final Camera camera) {
        if (camera == null || this.live_surface_view == null) {
            return;
        }
        this.live_surface_view.stopPlay();
        this.live_surface_view.release();
        if (camera != null) {
            try {
                this._fosSDKMethod.closeLiveVideo(camera, null);
            } catch (NotInUIException e) {
                Logger2.error(TAG, "closeLiveVideo: NotInUIException", e);
            }
        }
    }

    @Override
    public void liveVideoFirstFramePlay(FrameData bitmap, boolean iskeyFrame) {
    }

    @Override
    public void liveVideoFirstFramePlay(Bitmap mNextBuffer) {
        if (this.currCam != null) {
            Bitmap bmp = BitmapUtils.decodeResource(this, R.drawable.zendevo_tranlarent);
            this.cropImageView.setImageBitmap(bmp);
            this.cropImageView.setCropEnabled(false);
            this.mPresensor.loadDetectionConfig(this.currCam);
            String filePath = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(this.currCam) + ".jpg";
            if (mNextBuffer != null) {
                BitmapUtils.saveBitmap(mNextBuffer, filePath);
            }
        }
    }

    @Override
    public void liveVideoFirstFramePlay(FrameData framedata) {
        if (this.currCam != null) {
            Bitmap bmp = BitmapUtils.decodeResource(this, R.drawable.zendevo_tranlarent);
            this.cropImageView.setImageBitmap(bmp);
            this.cropImageView.setCropEnabled(false);
            this.mPresensor.loadDetectionConfig(this.currCam);
            String filePath = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(this.currCam) + ".jpg";
            if (framedata != null) {
                Bitmap mNextBuffer = this.live_surface_view.getFrameBitmap(false);
                if (mNextBuffer != null) {
                    BitmapUtils.saveBitmap(mNextBuffer, filePath);
                }
            }
        }
    }

    @Override
    public void TimeOutReconnect() {
    }

    @Override
    public void liveVideoFrameWH(int mFrameWidth, int mFrameHeight) {
    }
}
