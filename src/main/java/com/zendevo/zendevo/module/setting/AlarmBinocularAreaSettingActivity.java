/*
 * Lets the user place up to two motion-detection rectangles on each of two stacked live-video
 * views, then saves them into the current camera's motion-detect configuration. On resume it logs
 * in to the camera and starts live video on both surfaces. On the first decoded frame it fetches
 * the stored areas, scales them from the device's 0–10000 range into view pixels and shows them as
 * editable frames. The fetched rectangles are kept in temp_rect1..4, so leaving the screen can
 * detect edits and saving can skip areas that were not moved. The top view maps to area_object2
 * and the lower view to area_object.
 */
package com.zendevo.zendevo.module.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.DoorbellCropImageView;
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

import log.Logger2;

import prefs.AppSettings;

/**
 * Implements the video surface listener so both surfaces report their first frame here; only the
 * two single-argument first-frame callbacks do any work.
 */
public class AlarmBinocularAreaSettingActivity extends BaseFragmentActivity implements VideoSurfaceView.VideoSurfaceExtendsListener {
    
    private static final String TAG = "AlarmBinocularAreaSettingActivity";
    
    /**
     * Editor drawn over the top surface; its two frames are read into and written from
     * area_object2.
     */
    @BindView(R.id.top_cropImageView)
    DoorbellCropImageView top_cropImageView;
    /**
     * Editor drawn over the lower surface; its two frames are read into and written from
     * area_object.
     */
    @BindView(R.id.cropImageView)
    DoorbellCropImageView cropImageView;
    @BindView(R.id.ly_navigate_rightsave)
    View ly_navigate_rightsave;
    
    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.live_surface_view_top)
    VideoSurfaceView live_surface_view_top;
    
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.tv_navigate_title)
    TextView mNavigateTitle;
    
    @BindView(R.id.add_area)
    ImageView add_area;
    @BindView(R.id.delete_area)
    ImageView delete_area;
    @BindView(R.id.add_area_top)
    ImageView add_area_top;
    @BindView(R.id.delete_area_top)
    ImageView delete_area_top;
    
    /**
     * Created in create(); every login, live-video and motion-config request on this screen goes
     * through it.
     */
    private CameraSdkApi2 _fosSDKMethod;
    /**
     * Read from the application cache and may be null; config loading and saving return early in
     * that case.
     */
    private Camera currCam;
    /**
     * Rectangles as last loaded from the camera, in view pixels: 1 and 2 are the top editor's
     * frames, 3 and 4 the lower editor's. Each stays -1 on all sides until a valid enabled area is
     * loaded, which is the same form the save path treats as no area.
     */
    private RectF temp_rect1 = new RectF(-1, -1, -1, -1);
    private RectF temp_rect2 = new RectF(-1, -1, -1, -1);
    private RectF temp_rect3 = new RectF(-1, -1, -1, -1);
    private RectF temp_rect4 = new RectF(-1, -1, -1, -1);
    
    /**
     * Loading/error overlay switched by getDetectionConfigSucce and getDetectionConfigFail;
     * imgv_conn_fail inside it acts as the retry button.
     */
    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    /**
     * Full span of the device's area coordinates. A view's width or height maps to 10000, so
     * saving multiplies pixels by 10000/size and loading multiplies stored values by size/10000.
     */
    private final double AMBA_BASE_NUM = 10000.0;
    
    /**
     * Height-to-width factor applied to both surfaces; a 1080-pixel-wide screen gives (int)(1080 *
     * 0.5625) = 607 pixels of height.
     */
    private double rate = 0.5625d;//9/16
    
    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views inside it.
        setContentView(R.layout.alarm_binocular_area_setting_view);
        ButterKnife.bind(this);
        
        mNavigateTitle.setText(R.string.setting_specify_detect_area);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        // Chooses the help icon for the theme: style 0 uses the lm_ drawable, and any other value
        // uses the dm_ one.
        int i = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_topnav_help_nor : R.drawable.dm_topnav_help_nor;
        img_comment_right.setImageResource(i);
        // Both surfaces report to this activity, so either one can trigger the first-frame
        // handling.
        live_surface_view.setVideoSurfaceExtendsListener(this);
        live_surface_view_top.setVideoSurfaceExtendsListener(this);
        // Must be assigned before getScreenshotPic, which builds the snapshot file name from this
        // camera.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
        getScreenshotPic();
        AppSettings appSettings = new AppSettings(this);
        // The intro dialog appears only while this setting is false; nothing in this class changes
        // the setting, and the dismiss listener is empty.
        boolean is_show_specify_detection_area_dialog = appSettings.isSpecifyDetectionAreaDialog();
        if (!is_show_specify_detection_area_dialog) {
            final SpecifyAreaDialog dialog = new SpecifyAreaDialog(this, R.style.wifi_dialog);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
    
        // Both surfaces share one LayoutParams: full screen width, and rate times that width as
        // height.
        int top_live_width = ActivityStack.screenWidth;
        int top_live_height = (int) (top_live_width * rate);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(top_live_width, top_live_height);
        live_surface_view.setLayoutParams(layoutParams);
        live_surface_view_top.setLayoutParams(layoutParams);
    }
    
    /**
     * Puts this camera's last saved snapshot in the top editor, or the default background if the
     * file is missing or fails to decode. The lower editor gets the default background. Both
     * editors are then locked in free-ratio mode until the area config arrives.
     */
    private void getScreenshotPic() {
        // Snapshot dir plus camera-specific name plus .jpg. The first-frame callbacks write to the
        // same path, so the last saved frame shows here until live video starts.
        String screenUrl =
            CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(currCam) + ".jpg";
        Bitmap bitmap;
        File f = new File(screenUrl);
        // A missing file skips decoding. A file that decodes to null also falls through to the
        // default image.
        if (f.exists()) {
            bitmap = BitmapUtils.decodeFile(screenUrl, 1);
        } else {
            bitmap = null;
        }
        // 加载截图
        if (bitmap != null) {
            top_cropImageView.setImageBitmap(bitmap);
            
        } else {
            Bitmap src_bmp = BitmapUtils.decodeResource(this, R.drawable.camera_video_default_bg);
            top_cropImageView.setImageBitmap(src_bmp);
        }
        // The lower editor always starts on the default background, whatever snapshot exists.
        Bitmap src_bmp = BitmapUtils.decodeResource(this, R.drawable.camera_video_default_bg);
        cropImageView.setImageBitmap(src_bmp);
        // 设置不可编辑状态
        cropImageView.setCropEnabled(false);
        cropImageView.setCropMode(DoorbellCropImageView.CropMode.RATIO_FREE);
        top_cropImageView.setCropEnabled(false);
        top_cropImageView.setCropMode(DoorbellCropImageView.CropMode.RATIO_FREE);
    }
    
    /**
     * Starts both surfaces drawing from the camera's handle before asking the SDK to open the
     * stream. A success result of 0 is only logged. The failure and error callbacks do nothing
     * here, and NotInUIException is only printed.
     */
    private void openLiveVideo(Camera camera) {
        startDrawVideoData(camera);
        try {
            _fosSDKMethod.openLiveVideo(camera, new CameraCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The success result is unboxed as an Integer; only 0 produces the log line.
                    int ret = ((Integer) result).intValue();
                    if (ret == 0) {
                        Logger2.info(TAG, " openLiveVideo succ");
                    }
                }
    
                @Override
                public void onFailure() {
                
                }
    
                @Override
                public void onError(Object error, int errorNo) {
                
                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Both surfaces draw from the same camera handle and differ only in the third flag passed to
     * startDrawVideo. Does nothing when the camera or the lower surface is null.
     */
    public void startDrawVideoData(Camera camera) {
        if (camera != null) {
            if (live_surface_view != null) {
                live_surface_view.setVisibility(View.VISIBLE);
                live_surface_view_top.setVisibility(View.VISIBLE);
                Logger2.info(TAG, " startDrawVideoData...");
                live_surface_view_top.startDrawVideo(camera.getHandlerNO(), true, true);
                live_surface_view.startDrawVideo(camera.getHandlerNO(), true, false);
            }
        }
    }
    
    /**
     * Stops and releases both surfaces, then asks the SDK to close the stream with no callback.
     * Returns before touching anything if the camera or either surface is null.
     */
    public void stopLiveVideoView(Camera lCam) {
        if (lCam == null) {
            return;
        }
        if (live_surface_view == null) {
            return;
        }
        if (live_surface_view_top == null) {
            return;
        }
        live_surface_view.stopPlay();
        live_surface_view.release();
        live_surface_view_top.stopPlay();
        live_surface_view_top.release();
        if (lCam != null) {
            try {
                _fosSDKMethod.closeLiveVideo(lCam, null);
            } catch (NotInUIException e) {
                
                Logger2.error(TAG, "closeLiveVideo: NotInUIException", e);
            }
        }
    }
    
    /**
     * Shows progress, logs in, and on success opens live video. The area config is fetched later
     * from the first-frame callback, not here. A login failure or error goes to
     * getDetectionConfigFail, which shows the retry overlay.
     */
    private void openVideoOnResume() {
        showLoadingDataView();
        _fosSDKMethod.loginCamera(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger2.info(TAG, " loginCamera succ");
                openLiveVideo(currCam);
            }
    
            @Override
            public void onFailure() {
                getDetectionConfigFail();
            }
    
            @Override
            public void onError(Object error, int errorNo) {
                getDetectionConfigFail();
            }
        });
    }
    
    @OnClick({R.id.add_area, R.id.delete_area, R.id.add_area_top, R.id.delete_area_top, R.id.ly_navigate_rightsave,
        R.id.btn_navigate_left, R.id.tv_operating_instructions, R.id.imgv_conn_fail})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // After addArea on the lower editor, add stays disabled and delete enabled until the
            // area is deleted again.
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
            case R.id.add_area_top:
                top_cropImageView.addArea();
                add_area_top.setEnabled(false);
                delete_area_top.setEnabled(true);
                break;
            case R.id.delete_area_top:
                top_cropImageView.deleteArea();
                add_area_top.setEnabled(true);
                delete_area_top.setEnabled(false);
                break;
            // Save reads both frames of each editor at click time; the activity finishes only when
            // the camera accepts the config.
            case R.id.ly_navigate_rightsave:
                RectF rectF1 = top_cropImageView.getFrameRect1();
                RectF rectF2 = top_cropImageView.getFrameRect2();
                RectF rectF3 = cropImageView.getFrameRect1();
                RectF rectF4 = cropImageView.getFrameRect2();
                setPolygonAreaConfig(rectF1, rectF2, rectF3, rectF4);
                break;
            // Routed through onBackPressedCompat so unsaved edits still raise the save prompt
            // before the exit animation.
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.tv_operating_instructions:
                SpecifyAreaDialog dialog = new SpecifyAreaDialog(this, R.style.wifi_dialog);
                dialog.show();
                break;
            // Retry only fetches the area config again; it does not log in again or reopen video.
            case R.id.imgv_conn_fail:
                showLoadingDataView();
                getPolygonAreaConfig(currCam);
                break;
            default:
        
        }
    }
    
    @Override
    public void destroy() {
    
    }
    
    /**
     * Leaves directly only when all four current frames equal the loaded temp_rect values;
     * otherwise it asks whether to save. With nothing loaded, the temp rects are all -1, so an
     * editor still reporting -1 frames counts as unchanged.
     */
    @Override
    public void onBackPressedCompat() {
        RectF rectF1 = top_cropImageView.getFrameRect1();
        RectF rectF2 = top_cropImageView.getFrameRect2();
        RectF rectF3 = cropImageView.getFrameRect1();
        RectF rectF4 = cropImageView.getFrameRect2();
        if (isRectFEqual(temp_rect1, rectF1) && isRectFEqual(temp_rect2, rectF2) && isRectFEqual(temp_rect3, rectF3)
            && isRectFEqual(temp_rect4, rectF4)) {
            super.onBackPressedCompat();
        } else {
            showEditSaveDialog();
        }
    }
    
    /**
     * Save reads the frames again when tapped and calls setPolygonAreaConfig, which finishes the
     * screen only on success. Exit finishes without saving.
     */
    private void showEditSaveDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView warn_title_tv = (TextView) dialog.findViewById(R.id.tv_delete_title);
        warn_title_tv.setText(getString(R.string.the_edit_save_tip));
        TextView btn_sure = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView btn_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        btn_sure.setText(R.string.s_save);
        btn_cancel.setText(getString(R.string.exit));
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setPolygonAreaConfig(top_cropImageView.getFrameRect1(), top_cropImageView.getFrameRect2(), cropImageView
                    .getFrameRect1(), cropImageView.getFrameRect2());
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }
    
    /**
     * Scales the four view-pixel rectangles to the device's 0–10000 range and writes them into
     * currCam's cached MotionDetectConfig: rectF1/rectF2 go to area_object2 slots 0/1, and
     * rectF3/rectF4 go to area_object slots 0/1. Returns without sending anything if the camera,
     * its product info, its detect config or the motion config is null.
     */
    public void setPolygonAreaConfig(RectF rectF1, RectF rectF2, RectF rectF3, RectF rectF4) {
        if (currCam == null) {
            return;
        }
        if (currCam.getProductAllInfo() == null) {
            return;
        }
        if (currCam.getDetectConfig() == null) {
            return;
        }
        if (currCam.getDetectConfig().getMotionDetectConfig() == null) {
            return;
        }
        
        MotionDetectConfig motionDetectConfig = currCam.getDetectConfig().getMotionDetectConfig();
        // Indexes 0 and 1 are written below, so a missing or shorter array is padded to two
        // entries.
        MotionDetectConfig.AreaInfo[] areaInfo = CommonUtils.twoAreas(motionDetectConfig.area_object2);
        motionDetectConfig.area_object2 = areaInfo;
        // 显示等待对话框
        showProgress();
        // Counts frames present across both editors, 0 to 4. Frames left where they were loaded
        // count too.
        int all_enable = 0;
        
        // Example: a 1000-pixel editor gives 10000/1000 = 10 units per pixel on that axis.
        double bitmap_width_scale = AMBA_BASE_NUM / top_cropImageView.getWidth();
        double bitmap_height_scale = AMBA_BASE_NUM / top_cropImageView.getHeight();
        
        // Any -1 coordinate marks the frame as absent, so the slot is zeroed and disabled.
        if (rectF1.left == -1 || rectF1.top == -1 || rectF1.right == -1 || rectF1.bottom == -1) {
            areaInfo[0].x = 0;
            areaInfo[0].y = 0;
            areaInfo[0].width = 0;
            areaInfo[0].height = 0;
            areaInfo[0].enable = 0;
        } else {
            // Only a frame that differs from the loaded one is converted. An untouched frame keeps
            // the slot's current values, so a loaded area is not scaled back and shifted by
            // dealXYOffset again. Example with scale 10 on both axes: left 250, top 100, right
            // 750, bottom 300 gives x 2496, y 996, width 5000 and height 2000, with enable set to
            // 1.
            if (!isRectFEqual(temp_rect1, rectF1)) {
                int imgx = (int) (bitmap_width_scale * rectF1.left);
                int imgy = (int) (bitmap_height_scale * rectF1.top);
                int width = (int) (bitmap_width_scale * (rectF1.right - rectF1.left));
                int height = (int) (bitmap_height_scale * (rectF1.bottom - rectF1.top));
                
                areaInfo[0].x = dealXYOffset(imgx);
                areaInfo[0].y = dealXYOffset(imgy);
                areaInfo[0].width = width;
                areaInfo[0].height = height;
                areaInfo[0].enable = 1;
            }
            all_enable++;
        }
        // Same handling for the top editor's second frame, written into slot 1.
        if (rectF2.left == -1 || rectF2.top == -1 || rectF2.right == -1 || rectF2.bottom == -1) {
            areaInfo[1].x = 0;
            areaInfo[1].y = 0;
            areaInfo[1].width = 0;
            areaInfo[1].height = 0;
            areaInfo[1].enable = 0;
        } else {
            if (!isRectFEqual(temp_rect2, rectF2)) {
                int imgx = (int) (bitmap_width_scale * rectF2.left);
                int imgy = (int) (bitmap_height_scale * rectF2.top);
                int width = (int) (bitmap_width_scale * (rectF2.right - rectF2.left));
                int height = (int) (bitmap_height_scale * (rectF2.bottom - rectF2.top));
                areaInfo[1].x = dealXYOffset(imgx);
                areaInfo[1].y = dealXYOffset(imgy);
                areaInfo[1].width = width;
                areaInfo[1].height = height;
                areaInfo[1].enable = 1;
            }
            all_enable++;
        }
        // The lower editor's frames go into area_object, padded the same way as area_object2.
        MotionDetectConfig.AreaInfo[] areaInfo2 = CommonUtils.twoAreas(motionDetectConfig.area_object);
        motionDetectConfig.area_object = areaInfo2;
        // Scale recomputed from the lower editor's own size; the literal 10000.0 equals
        // AMBA_BASE_NUM.
        bitmap_width_scale = 10000.0 / cropImageView.getWidth();
        bitmap_height_scale = 10000.0 / cropImageView.getHeight();
        if (rectF3.left == -1 || rectF3.top == -1 || rectF3.right == -1 || rectF3.bottom == -1) {
            areaInfo2[0].x = 0;
            areaInfo2[0].y = 0;
            areaInfo2[0].width = 0;
            areaInfo2[0].height = 0;
            areaInfo2[0].enable = 0;
        } else {
            if (!isRectFEqual(temp_rect3, rectF3)) {
                int imgx = (int) (bitmap_width_scale * rectF3.left);
                int imgy = (int) (bitmap_height_scale * rectF3.top);
                int width = (int) (bitmap_width_scale * (rectF3.right - rectF3.left));
                int height = (int) (bitmap_height_scale * (rectF3.bottom - rectF3.top));
                areaInfo2[0].x = dealXYOffset(imgx);
                areaInfo2[0].y = dealXYOffset(imgy);
                areaInfo2[0].width = width;
                areaInfo2[0].height = height;
                areaInfo2[0].enable = 1;
            }
            all_enable++;
        }
        if (rectF4.left == -1 || rectF4.top == -1 || rectF4.right == -1 || rectF4.bottom == -1) {
            areaInfo2[1].x = 0;
            areaInfo2[1].y = 0;
            areaInfo2[1].width = 0;
            areaInfo2[1].height = 0;
            areaInfo2[1].enable = 0;
        } else {
            if (!isRectFEqual(temp_rect4, rectF4)) {
                int imgx = (int) (bitmap_width_scale * rectF4.left);
                int imgy = (int) (bitmap_height_scale * rectF4.top);
                int width = (int) (bitmap_width_scale * (rectF4.right - rectF4.left));
                int height = (int) (bitmap_height_scale * (rectF4.bottom - rectF4.top));
                areaInfo2[1].x = dealXYOffset(imgx);
                areaInfo2[1].y = dealXYOffset(imgy);
                areaInfo2[1].width = width;
                areaInfo2[1].height = height;
                areaInfo2[1].enable = 1;
            }
            all_enable++;
        }
        // Only totals of 1 or 2 log an analytics event; 0, 3 or 4 present frames log nothing.
        if (all_enable == 1) {
            AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_seton", null, currCam);
        } else if (all_enable == 2) {
            AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_settwo", null, currCam);
        }
        
        // Sends the whole cached config. Success hides progress and closes the screen. Failure or
        // error hides progress and shows a message when popwindow is non-null, leaving the user on
        // the editor.
        _fosSDKMethod.setMotionDetectConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgress("");
                finish();
            }
    
            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
    
            @Override
            public void onError(Object error, int errorNo) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        });
        
    }
    
    /**
     * Moves a scaled coordinate 4 units toward the origin and clamps at 0: 2500 becomes 2496, 5
     * becomes 1, and any value from 4 down becomes 0. Only x and y pass through this; width and
     * height do not.
     */
    private int dealXYOffset(int a) {
        if (a > 4) {
            a -= 4;
        } else {
            a = 0;
        }
        return a;
    }
    
    /**
     * Compares all four sides with exact float equality. Returns true when either argument is
     * null, so a null frame never counts as a change.
     */
    public boolean isRectFEqual(RectF rectF1, RectF rectF2) {
        if (rectF1 == null || rectF2 == null) {
            return true;
        }
        return rectF1.top == rectF2.top && rectF1.left == rectF2.left && rectF1.right == rectF2.right
            && rectF1.bottom == rectF2.bottom ? true : false;
    }
    
    /**
     * Fetches the camera's motion config and draws its enabled areas, area_object2 on the top
     * editor and area_object on the lower one. Each valid area is scaled from 0–10000 into view
     * pixels, set as frame 1 or 2, and copied into the matching temp_rect so later edits can be
     * detected. Editing is enabled and the overlay hidden only for an editor whose array is
     * non-null. A null result changes nothing.
     */
    public void getPolygonAreaConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        // 获取设备检测配置
        _fosSDKMethod.getMotionDetectConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    int all_enable = 0;
                    MotionDetectConfig motionDetectConfig = (MotionDetectConfig) result;
                    MotionDetectConfig.AreaInfo[] area_info_array = motionDetectConfig.area_object2;
                    if (area_info_array != null) {
                        if (top_cropImageView != null) {
                            // Example: a 1000-pixel-wide editor gives 0.1 per unit, so x 5000
                            // becomes 500, and width 2000 puts the right edge at 500 + 200 = 700.
                            double width_scale = (double) top_cropImageView.getWidth() / 10000.0;
                            double height_scale = (double) top_cropImageView.getHeight() / 10000.0;
                            if (area_info_array.length > 0) {
                                // An area is drawn only if its width and height are positive and
                                // enable is 1. Otherwise the frame and temp_rect1 keep their
                                // previous values.
                                if (area_info_array[0].width > 0 && area_info_array[0].height > 0
                                    && area_info_array[0].enable == 1) {
                                    int x1 = (int) (area_info_array[0].x * width_scale);
                                    int y1 = (int) (area_info_array[0].y * height_scale);
                                    int x2 = (int) (x1 + width_scale * (double) area_info_array[0].width);
                                    int y2 = (int) (y1 + height_scale * (double) area_info_array[0].height);
                                    RectF rectFCrop1 = new RectF(x1, y1, x2, y2);
                                    temp_rect1 = new RectF(x1, y1, x2, y2);
                                    top_cropImageView.setFrameRect1(rectFCrop1);
                                }
                            }
                            if (area_info_array.length > 1) {
                                if (area_info_array[1].width > 0 && area_info_array[1].height > 0
                                    && area_info_array[1].enable == 1) {
                                    int x1 = (int) (area_info_array[1].x * width_scale);
                                    int y1 = (int) (area_info_array[1].y * height_scale);
                                    int x2 = (int) (x1 + width_scale * (double) area_info_array[1].width);
                                    int y2 = (int) (y1 + height_scale * (double) area_info_array[1].height);
                                    RectF rectFCrop2 = new RectF(x1, y1, x2, y2);
                                    temp_rect2 = new RectF(x1, y1, x2, y2);
                                    top_cropImageView.setFrameRect2(rectFCrop2);
                                }
                            }
    
                            // all_enable becomes 1 only when both slots hold drawable areas. Then
                            // add is disabled and delete enabled; with fewer than two areas, add
                            // is enabled and delete disabled.
                            if (area_info_array.length > 1 && area_info_array[1].width > 0
                                && area_info_array[1].height > 0 && area_info_array[1].enable == 1
                                && area_info_array[0].width > 0 && area_info_array[0].height > 0
                                && area_info_array[0].enable == 1) {
                                all_enable = 1;
                            }
                            if (all_enable == 1) {
                                delete_area_top.setEnabled(true);
                                add_area_top.setEnabled(false);
                            } else {
                                add_area_top.setEnabled(true);
                                delete_area_top.setEnabled(false);
                            }
                            // 设置可编辑状态
                            top_cropImageView.setCropEnabled(true);
                            // Runs after the top editor is filled; it hides progress and the
                            // loading overlay.
                            getDetectionConfigSucce();
                        }
                    }
                    
                    MotionDetectConfig.AreaInfo[] area_info_array2 = motionDetectConfig.area_object;
                    if (area_info_array2 != null) {
                        if (cropImageView != null) {
                            double width_scale = (double) cropImageView.getWidth() / 10000.0;
                            double height_scale = (double) cropImageView.getHeight() / 10000.0;
                            if (area_info_array2.length > 0) {
                                if (area_info_array2[0].width > 0 && area_info_array2[0].height > 0
                                    && area_info_array2[0].enable == 1) {
                                    int x1 = (int) (area_info_array2[0].x * width_scale);
                                    int y1 = (int) (area_info_array2[0].y * height_scale);
                                    int x2 = (int) (x1 + width_scale * (double) area_info_array2[0].width);
                                    int y2 = (int) (y1 + height_scale * (double) area_info_array2[0].height);
                                    RectF rectFCrop1 = new RectF(x1, y1, x2, y2);
                                    temp_rect3 = new RectF(x1, y1, x2, y2);
                                    cropImageView.setFrameRect1(rectFCrop1);
                                }
                            }
                            if (area_info_array2.length > 1) {
                                if (area_info_array2[1].width > 0 && area_info_array2[1].height > 0
                                    && area_info_array2[1].enable == 1) {
                                    int x1 = (int) (area_info_array2[1].x * width_scale);
                                    int y1 = (int) (area_info_array2[1].y * height_scale);
                                    int x2 = (int) (x1 + width_scale * (double) area_info_array2[1].width);
                                    int y2 = (int) (y1 + height_scale * (double) area_info_array2[1].height);
                                    RectF rectFCrop2 = new RectF(x1, y1, x2, y2);
                                    temp_rect4 = new RectF(x1, y1, x2, y2);
                                    cropImageView.setFrameRect2(rectFCrop2);
                                }
                            }
    
                            // Reset so the lower editor's button state is decided only by
                            // area_object, not by the top editor's result.
                            all_enable = 0;
                            if (area_info_array2.length > 1 && area_info_array2[1].width > 0
                                && area_info_array2[1].height > 0 && area_info_array2[1].enable == 1
                                && area_info_array2[0].width > 0 && area_info_array2[0].height > 0
                                && area_info_array2[0].enable == 1) {
                                all_enable = 1;
                            }
                            if (all_enable == 1) {
                                delete_area.setEnabled(true);
                                add_area.setEnabled(false);
                            } else {
                                add_area.setEnabled(true);
                                delete_area.setEnabled(false);
                            }
                            // 设置可编辑状态
                            cropImageView.setCropEnabled(true);
                            // Runs again after the lower editor is filled, so the overlay is
                            // hidden if either array was present.
                            getDetectionConfigSucce();
                        }
                    }
                    
                }
            }
    
            @Override
            public void onFailure() {
                getDetectionConfigFail();
            }
    
            @Override
            public void onError(Object error, int errorNo) {
                getDetectionConfigFail();
            }
        });
        
    }
    
    /**
     * Hides progress and every part of the loading/error overlay, stopping the spinner animation;
     * each view is null-checked first.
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
    
    /**
     * Shows the overlay with the error text and the retry image, stops and hides the spinner, then
     * hides progress. The failure message appears only when popwindow is non-null.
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
     * Shows progress and hides only the retry image; the overlay and error text stay as they were
     * until success or failure updates them.
     */
    public void showLoadingDataView() {
        showProgress();
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
        
    }
    
    private void showNoAreaNoteDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        delete_cancel.setVisibility(View.GONE);
        delete_ok.setText(R.string.payment_result_motion_alarm_ok);
        tv_delete_title.setText(R.string.detection_area_note);
        delete_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    /**
     * Each resume logs in and starts video again, and the areas are then fetched again through the
     * first-frame callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        openVideoOnResume();
    }
    
    /**
     * Stops both surfaces and closes the stream on every pause; onResume starts them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopLiveVideoView(currCam);
    }
    
    /**
     * On the first frame, both editors switch to the zendevo_tranlarent drawable with editing
     * locked, and the stored areas are fetched, which unlocks editing. A non-null frame is also
     * saved to the snapshot path that getScreenshotPic reads next time.
     */
    @Override
    public void liveVideoFirstFramePlay(Bitmap bitmap) {
        if (currCam != null) {
            Bitmap src_bmp = BitmapUtils.decodeResource(this, R.drawable.zendevo_tranlarent);
            cropImageView.setImageBitmap(src_bmp);
            cropImageView.setCropEnabled(false);
            top_cropImageView.setImageBitmap(src_bmp);
            top_cropImageView.setCropEnabled(false);
            getPolygonAreaConfig(currCam);
            String screenUrl =
                CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(currCam) + ".jpg";
            if (bitmap != null) {
                BitmapUtils.saveBitmap(bitmap, screenUrl);
            }
        }
    }
    
    /**
     * Same steps as the Bitmap variant, except the saved image is taken from the top surface's
     * current frame, not from the argument. It is saved only when frameData is non-null and that
     * frame is available.
     */
    @Override
    public void liveVideoFirstFramePlay(FrameData frameData) {
        if (currCam != null) {
            Bitmap src_bmp = BitmapUtils.decodeResource(this, R.drawable.zendevo_tranlarent);
            cropImageView.setImageBitmap(src_bmp);
            cropImageView.setCropEnabled(false);
            top_cropImageView.setImageBitmap(src_bmp);
            top_cropImageView.setCropEnabled(false);
            getPolygonAreaConfig(currCam);
            String screenUrl =
                CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(currCam) + ".jpg";
            if (frameData != null) {
                Bitmap bps = live_surface_view_top.getFrameBitmap(false);
                if (bps != null) {
                    BitmapUtils.saveBitmap(bps, screenUrl);
                }
            }
        }
    }
    
    @Override
    public void liveVideoFirstFramePlay(FrameData frameData, boolean isDoorbell) {
        
    }
    
    @Override
    public void liveVideoFirstFramePlay(Bitmap bitmap, boolean isDoorbell) {
        
    }
    
    @Override
    public void TimeOutReconnect() {
    
    }
    
    @Override
    public void liveVideoFrameWH(int width, int height) {
    
    }
}
