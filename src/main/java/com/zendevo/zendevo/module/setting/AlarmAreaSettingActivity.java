/*
 * Lets the user set a camera's motion-detection area by dragging a crop frame over the live
 * picture, then saves the area into the camera's detection config. On resume the camera is logged
 * in and live video is drawn. The first frame makes the presenter load the detection config, which
 * calls showHisiDetectionArea or showAmbaDetectionArea to place the frame. On back, the frame is
 * turned into either per-row grid bitmasks (area_array) or a rectangle in 0–10000 units
 * (area_object) and saved, and the save callbacks close the screen. temp_rect holds the frame as
 * loaded, so an unchanged frame skips saving.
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
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.CropImageView;
import com.zendevo.zendevo.common.userwidget.SpecifyAreaDialog;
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

import views.MotionDetectView;

import presenter2.MotionDetectPresenter;

import log.Logger2;

import prefs.AppSettings;

public class AlarmAreaSettingActivity extends BaseActivity implements MotionDetectView , VideoSurfaceView.VideoSurfaceExtendsListener {
    private static final String TAG = "AlarmAreaSettingActivity";
    /**
     * Full span of the view in area_object units: 10000 covers the whole width and the whole
     * height, so pixel values are scaled by 10000 over the view size.
     */
    private static final double AMBA_BASE_NUM = 10000;
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;

    @BindView(R.id.ly_comment_right)
    View ly_comment_right;
    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;

    /**
     * Camera link used to log in and open the stream on resume, and to close the stream on pause.
     */
    private CameraSdkApi2 _fosSDKMethod;
    private MotionDetectPresenter alarmAreaPresensor;
    private Camera currCam;
    /**
     * Index into area_object of the rectangle being edited. It stays 0 until showAmbaDetectionArea
     * supplies one, and onBackPressedCompat writes to that entry.
     */
    private int amba_current_area = 0;
    /**
     * Frame as loaded from the camera, kept so onBackPressedCompat can skip saving when the user
     * has not moved it; it is null until a detection area has been shown.
     */
    private RectF temp_rect;


    /**
     * Turns the crop frame into one int per grid row, with bit n set when column n lies inside the
     * frame. Cell sizes use integer division, so leftover pixels at the right and bottom fall
     * outside the grid.
     */
    private int[] getArea() {
        int width = cropImageView.getWidth()/alarmAreaPresensor.gridColumns;
        int height = cropImageView.getHeight() / alarmAreaPresensor.gridRows;

        RectF rectF = cropImageView.getFrameRect();
        // top and left are cell indices, but right and bottom hold the frame's span in whole
        // cells, not its edges. Example: with 40 px cells, a frame with left 80 and right 200
        // gives left 2 and right 3.
        int top = (int) (rectF.top / height);
        int left = (int) (rectF.left / width);
        int right = (int) ((rectF.right - rectF.left) / width);
        int bottom = (int) ((rectF.bottom - rectF.top) / height);
        int[][] intAreas = new int[alarmAreaPresensor.gridRows][alarmAreaPresensor.gridColumns];

        for (int i = 0; i < intAreas.length; i++) {
            for (int i1 = 0; i1 < intAreas[0].length; i1++) {
                // Both ends are inclusive, so in the example above columns 2 through 5 are marked.
                if (i >= top && i <= top + bottom && i1 >= left && i1 <= left + right) {
                    intAreas[i][i1] = 1;
                } else {
                    intAreas[i][i1] = 0;
                }
            }
        }

        int[] area_array = new int[alarmAreaPresensor.gridRows];
        for (int i = 0; i < intAreas.length; i++) {
            StringBuilder area = new StringBuilder();
            // Reading the columns from last to first puts column 0 in the lowest bit. For example,
            // a four-column row of 1,1,0,0 becomes the string 0011, which parses as 3.
            for (int i1 = intAreas[0].length-1; i1 >=0; i1--) {
                area.append(intAreas[i][i1]);
            }
            area_array[i] = Integer.valueOf(area.toString(), 2);
        }

        return area_array;

    }


    /**
     * Shows this camera's last saved snapshot as a backdrop while video loads, or the default
     * background when no snapshot decodes. Cropping stays off until a detection area arrives.
     */
    private void getScreenshotPic() {
        String path = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(currCam)+".jpg";
        Bitmap bitmap = null;
        File file = new File(path);
        if(file.exists()){
            bitmap = BitmapUtils.decodeFile(path,1);
        }
        if(bitmap!=null){
            cropImageView.setImageBitmap(bitmap);
        }else{

            Bitmap bitmap2 = BitmapUtils.decodeResource(this,
                    R.drawable.camera_video_default_bg);
            cropImageView.setImageBitmap(bitmap2);
        }
        cropImageView.setCropEnabled(false);
        cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);
    }

    @Override
    public void create() {
        setContentView(R.layout.alarm_area_zoom_view);
        ButterKnife.bind(this);
        alarmAreaPresensor = new MotionDetectPresenter();
        alarmAreaPresensor.setView(this);
        mNavigateTitle.setText(R.string.setting_specify_detect_area);
        ly_comment_right.setVisibility(View.VISIBLE);
        img_comment_right.setImageResource(
                ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_topnav_help_nor
                        : R.drawable.dm_topnav_help_nor);
        // The camera comes from the application cache and may be null; the back and first-frame
        // handlers check it before use.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        live_surface_view.setVideoSurfaceExtendsListener(this);
        cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);
        _fosSDKMethod = new FosSDKMethodImpl();
        AppSettings  appSettings = new AppSettings(this);
        // The help dialog opens by itself only while this stored flag is false; nothing here sets
        // the flag.
        boolean isShowedDetectionDialog = appSettings.isSpecifyDetectionAreaDialog();
        if (!isShowedDetectionDialog) {
            SpecifyAreaDialog specifyAreaDialog = new SpecifyAreaDialog(this,
                    R.style.wifi_dialog);
            specifyAreaDialog.show();
        }
        // The progress indicator stays up until a detection area is shown or loading fails, and
        // both of those paths call hideProgress.
        showProgress();
        getScreenshotPic();


    }

    @Override
    public void destroy() {
        hideProgress("");
        alarmAreaPresensor.detachView();
    }

    @Override
    public void onBackPressedCompat() {
        // Only a camera with a loaded motion-detection config is saved; otherwise back simply
        // leaves the screen.
        if(currCam!=null && currCam.getProductAllInfo() != null &&currCam.getDetectConfig()!=null &&
                currCam.getDetectConfig().getMotionDetectConfig()!=null){
            MotionDetectConfig motionDetectConfig = currCam.getDetectConfig().getMotionDetectConfig();
            RectF rectF= cropImageView.getFrameRect();

        // area_object takes a rectangle in 0–10000 units, while area_array takes grid-row
        // bitmasks. If neither is set, the config is still saved, unchanged.
        if(motionDetectConfig.area_object!=null){

                // An unchanged frame leaves without saving.
                if (temp_rect != null&&alarmAreaPresensor.isSameRect(temp_rect,rectF)){
                    super.onBackPressedCompat();
                    return;
                }
                // Units per pixel. Example: a 1000 px wide view gives 10, so a left edge at 250 px
                // becomes x 2500.
                double ambaBaseNum = AMBA_BASE_NUM /(double)cropImageView.getWidth();
                double ambaBaseNum1 = AMBA_BASE_NUM /(double)cropImageView.getHeight();

                float left = rectF.left;
                float top = rectF.top;
                int width = (int)((rectF.right-rectF.left)*ambaBaseNum);
                int height = (int)((rectF.bottom - rectF.top)*ambaBaseNum1);
                // Only the entry chosen in showAmbaDetectionArea is written, and saving always
                // enables it.
                MotionDetectConfig.AreaInfo areaInfo = motionDetectConfig.area_object[amba_current_area];

                areaInfo.x = (int) (left*ambaBaseNum);
                areaInfo.y = (int) (top*ambaBaseNum1);
                areaInfo.width = width;
                areaInfo.height = height;
                areaInfo.enable = 1;
            }else if(motionDetectConfig.area_array!=null){
                // getArea runs before the unchanged check, but its result is stored only when a
                // save follows.
                int [] areaArray = getArea();
                if (temp_rect != null&&alarmAreaPresensor.isSameRect(temp_rect,rectF)){
                    super.onBackPressedCompat();
                    return;

                }
                motionDetectConfig.area_array= areaArray;
            }

            // The screen stays open while saving; setDetectionAreaSucc or setDetectionAreaFail
            // then closes it.
            showProgress();
            AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_seton", null, currCam);
            alarmAreaPresensor.saveDetectionArea(currCam);
        } else {
            super.onBackPressedCompat();
        }
    }
    /**
     * One-button notice that no area was set. The cancel button is hidden and OK only dismisses
     * the dialog.
     */
    private void showNoAreaNoteDialog(){
        final Dialog dialog = new Dialog(this,R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView tvCancelDelete = (TextView)dialog.findViewById(R.id.delete_cancel);
        TextView tvOkDelete = (TextView)dialog.findViewById(R.id.delete_ok);
        TextView tvDeleteTitle = (TextView)dialog.findViewById(R.id.tv_delete_title);
        tvCancelDelete.setVisibility(View.GONE);
        tvOkDelete.setText(R.string.payment_result_motion_alarm_ok);
        tvDeleteTitle.setText(R.string.detection_area_note);


        tvOkDelete.setOnClickListener(v->{
            dialog.dismiss();
        });

    }



    /**
     * Places the frame from grid-cell values: left and top are cell indices, and width and height
     * are cell counts. Example: with 40×30 px cells, left 2, top 1, width 3 and height 2 give the
     * rect 80,30,200,90.
     */
    @Override
    public void showHisiDetectionArea(int left, int top, int width, int height) {
        hideProgress("");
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
        // Cell size in pixels, using the same integer division as getArea.
        int bWinWidth = cropImageView.getWidth()/alarmAreaPresensor.gridColumns;
        int bWinHeight = cropImageView.getHeight()/alarmAreaPresensor.gridRows;
        float xLeft = left * bWinWidth;
        float yTop = top * bWinHeight;
        // Despite their names, xWidth and yHeight are the right and bottom edges, not sizes.
        float xWidth = width * bWinWidth + xLeft;
        float yHeight = height * bWinHeight + yTop;
        RectF rect = new RectF(xLeft,yTop,xWidth,yHeight);
        Logger2.info("","showHisiDetectionArea left:"+xLeft+" top:"+yTop+" right:"+xWidth+" bottom:"+ yHeight);
        // Remembered as the loaded frame for the unchanged check on back.
        temp_rect = rect;
        cropImageView.setCropEnabled(true);
        // A zero right or bottom edge means an empty area, so the whole picture is selected and
        // the user is told.
        if (xWidth != 0 && yHeight != 0) {
            cropImageView.setFrameRect(rect);

        } else {
            cropImageView.selectAll();
            showNoAreaNoteDialog();

        }

    }

    /**
     * Places the frame from 0–10000 units. Example: a 1000 px wide view gives 0.1 px per unit, so
     * x 2500 lands at 250 px. Each edge is cut to a whole pixel before the rect is built.
     */
    @Override
    public void showAmbaDetectionArea(int x, int y, int width, int height, int amba_current_area) {
        hideProgress("");
        Logger2.info("AreaSetting", "getArea-------x---->" + x);
        Logger2.info("AreaSetting", "getArea-------y---->" + y);
        Logger2.info("AreaSetting", "getArea---width---->" + width);
        Logger2.info("AreaSetting", "getArea---height--->" + height);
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

        double bWinWidth = (double) cropImageView.getWidth()/AMBA_BASE_NUM;
        double bWinHeight = (double) cropImageView.getHeight()/AMBA_BASE_NUM;

        int xLeft = (int)(x * bWinWidth);
        int yTop = (int)(y * bWinHeight);
        int xWidth = (int) (width * bWinWidth + xLeft);
        int yHeight = (int) (height * bWinHeight + yTop);
        RectF rect = new RectF(xLeft, yTop, xWidth, yHeight);
        temp_rect = rect;
        cropImageView.setCropEnabled(true);
        if (xWidth != 0 && yHeight != 0) {
            cropImageView.setFrameRect(rect);

        } else {
            cropImageView.selectAll();
            showNoAreaNoteDialog();

        }
        // Remembers which area_object entry to overwrite on save.
        this.amba_current_area = amba_current_area;
    }

    /**
     * Both save callbacks close the screen; the failure callback shows a message first.
     */
    @Override
    public void setDetectionAreaSucc() {
        hideProgress("");
        super.onBackPressedCompat();
    }

    @Override
    public void setDetectionAreaFail() {
        hideProgress("");
        if(popwindow!=null){
            popwindow.showMessage(ly_include, R.string.set_fail);
        }

        super.onBackPressedCompat();
    }

    /**
     * Used both when the detection config cannot be loaded and when login fails. It shows the
     * error text and the retry icon, and tapping the icon reloads the config.
     */
    @Override
    public void getDetectionConfigFail() {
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openVideoOnResume();
    }

    /**
     * Live video starts only after the camera task succeeds. On failure the snapshot stays on
     * screen and the retry icon is shown.
     */
    private void openVideoOnResume() {

        // Login must succeed before the stream opens; both the failure and error paths show the
        // retry state.
        _fosSDKMethod.loginCamera(currCam, new CameraCallback() {
            @Override
            public void onFailure() {
                getDetectionConfigFail();
            }

            @Override
            public void onSuccess(Object o) {
                Logger2.info(TAG, " loginCamera succ");
                openLiveVideo(currCam);
            }

            @Override
            public void onError(Object o, int code) {
                getDetectionConfigFail();
            }
        });
    }

    /**
     * The surface starts drawing before the stream is requested. Stream failures and errors are
     * ignored here, and only a zero result is logged.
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
                    int result = (int) o;
                    if (result == 0) {
                        Logger2.info(TAG, " openLiveVideo succ");

                    }

                }

                @Override
                public void onError(Object o, int code) {

                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume: each time the screen leaves the foreground, the surface stops and
        // is released and the stream is closed.
        stopLiveVideoView(currCam);
    }

    /**
     * 开始绘制视频数据
     */
    public void startDrawVideoData(Camera camera) {
        // Does nothing without a camera or a surface; otherwise frames are drawn for the camera's
        // handler number.
        if (camera == null || live_surface_view == null) {
            return;
        }
        live_surface_view.setVisibility(View.VISIBLE);
        Logger2.info(TAG, " startDrawVideoData...");
        live_surface_view.startDrawVideo(camera.getHandlerNO());

    }

    public void stopLiveVideoView(Camera camera) {
        if (camera == null) {
            return;
        }
        if (live_surface_view == null) {
            return;
        }
        live_surface_view.stopPlay();
        live_surface_view.release();
        if (camera != null) {
            try {
                _fosSDKMethod.closeLiveVideo(camera, null);
            } catch (NotInUIException e) {
                Logger2.error(TAG, "closeLiveVideo: NotInUIException", e);
            }
        }

    }

    /**
     * Loading state: the spinner turns at a steady rate under a linear interpolator, the status
     * text shows and the retry icon is hidden.
     */
    @Override
    public void showLoadingDataView() {
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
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


    @Override
    public void liveVideoFirstFramePlay(Bitmap bitmap, boolean isHevc) {

    }

    /**
     * On the first decoded frame, the snapshot is swapped for a transparent image so the live
     * video shows through, and the detection config is requested; showing its result re-enables
     * cropping. The frame is saved as the snapshot that getScreenshotPic shows next time.
     */
    @Override
    public void liveVideoFirstFramePlay(Bitmap bitmap) {
        if(currCam!=null){
            Bitmap bitmap2 = BitmapUtils.decodeResource(this,
                    R.drawable.zendevo_tranlarent);
            cropImageView.setImageBitmap(bitmap2);
            cropImageView.setCropEnabled(false);
            alarmAreaPresensor.loadDetectionConfig(currCam);
            String path = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(currCam)+".jpg";
            if (bitmap != null) {
                BitmapUtils.saveBitmap(bitmap, path);
            }

        }
    }

    @Override
    public void liveVideoFirstFramePlay(FrameData data, boolean isHevc) {

    }

    /**
     * Same steps as the Bitmap variant, except that the frame to save is read back from the
     * surface.
     */
    @Override
    public void liveVideoFirstFramePlay(FrameData data) {
        if(currCam!=null){
            Bitmap bitmap2 = BitmapUtils.decodeResource(this,
                    R.drawable.zendevo_tranlarent);
            cropImageView.setImageBitmap(bitmap2);
            cropImageView.setCropEnabled(false);
            alarmAreaPresensor.loadDetectionConfig(currCam);
            String path = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(currCam)+".jpg";
            if (data != null) {
                Bitmap bitmap = live_surface_view.getFrameBitmap(false);
                if(bitmap!=null){
                    BitmapUtils.saveBitmap(bitmap, path);
                }

            }

        }

    }

    @Override
    public void liveVideoFrameWH(int videoW, int videoH) {


    }

    @Override
    public void TimeOutReconnect() {
    }

    /**
     * The back button goes through onBackPressedCompat, so leaving this way also saves a changed
     * frame; the slide animation is set afterwards.
     */
    @OnClick({R.id.btn_navigate_left,  R.id.btn_all_area, R.id.imgv_conn_fail, R.id.ly_comment_right, R.id.ly_navigate_rightsave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgv_conn_fail:
                alarmAreaPresensor.loadDetectionConfig(currCam);
                break;
            case R.id.btn_all_area:
                cropImageView.selectAll();
                break;
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
                break;

            case R.id.ly_comment_right:
                SpecifyAreaDialog specifyAreaDialog = new SpecifyAreaDialog(this,
                        R.style.wifi_dialog);
                specifyAreaDialog.show();
                break;
            default:
                break;
        }
    }
}
