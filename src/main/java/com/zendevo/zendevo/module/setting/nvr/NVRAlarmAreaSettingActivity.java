/*
 * Lets the user drag a rectangle over a picture of one NVR channel to choose its motion-detection
 * area, then writes that area back to the NVR when leaving. The NVR comes from the application
 * cache. Once the crop view has been laid out, a stored snapshot is loaded and the saved area is
 * drawn as the crop frame, either from a per-row bitmask grid (area_array) or from one entry of
 * area_object, whose coordinates are scaled to 0..10000. When live video reports its first frame,
 * that frame is saved as the snapshot for later visits. Back navigation goes through
 * setMotionDetectConfig. It compares the frame with temp_rect, which holds the rectangle last
 * drawn from the config, converts a changed frame back into whichever format the config uses,
 * sends it through the SDK, and leaves the screen whether the write succeeds or fails.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.NVRCropImageView;
import com.zendevo.zendevo.common.userwidget.SpecifyAreaDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Nvr_GL;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.fossdk.sdk.nvr.MotionDetectConfig;
import com.ivyio.sdk.FrameData;
import com.ivyio.sdk.IvyIoInteger;
import com.ivyiot.IvySmart.R;

import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.FileUtils;

import java.io.File;

import log.Logger2;

import liveview.LiveVideoCallback;

import prefs.AppSettings;

/**
 * Implements LiveVideoCallback so the GL video surface can report first frames here; many of the
 * interface methods have empty bodies in this class.
 */
public class NVRAlarmAreaSettingActivity extends BaseActivity  implements LiveVideoCallback {
    private static final String TAG = "NVRAlarmAreaSettingActivity";
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.ly_comment_right)
    View ly_comment_right;
    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;
    @BindView(R.id.cropImageView)
    NVRCropImageView cropImageView;
    private CameraSdkApi nvrMethod;


    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    /**
     * Slot of area_object that showAmbaDetectionArea loaded, reused by setMotionDetectConfig so
     * the edit is written back to the same entry.
     */
    private int amba_current_area = 0;
    /**
     * Grid column and row counts for the bitmask format; showDetectionArea may replace these
     * defaults, and both getArea and the array form of showHisiDetectionArea size their arrays
     * from them.
     */
    private int HISI_BASE_NUM_W = 22;
    private int HISI_BASE_NUM_H = 18;
    private NVR mNVR;
    private int mChannel;
    private NVRIPCInfo mNvripcinfo;
    /**
     * Rectangle drawn from the device config; if the frame still equals it on back, nothing is
     * sent.
     */
    private RectF temp_rect;
    /**
     * area_object coordinates span 0..10000 across the view; with a 1000 px wide view, x = 2500
     * maps to left = 250 px.
     */
    private static final double AMBA_BASE_NUM = 10000.D;
    @BindView(R.id.videoSurface)
    VideoSurfaceView_Nvr_GL videoSurface;

    @Override
    public void create() {
        setContentView(R.layout.nvr_alarm_area_zoom_view);
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.setting_specify_detect_area);
        ly_comment_right.setVisibility(View.VISIBLE);
        int img_resource = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_topnav_help_nor : R.drawable.dm_topnav_help_nor;
        img_comment_right.setImageResource(img_resource);
        // Reads the NVR placed in the application cache under this key; the rest of the class
        // reads and writes its MotionDetectConfig.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        cropImageView.setCropMode(NVRCropImageView.CropMode.RATIO_FREE);
        nvrMethod = new FosNVRMethodImplToNVR();
        videoSurface.setLiveVideoView(this);
        if (getIntent() != null) {
            // The extra is 1-based while NVRIPCInfo.channel is 0-based, hence the minus one; if
            // several entries match, the last wins, and if none does, mNvripcinfo stays null.
            mChannel = getIntent().getIntExtra("currChannel", 1);
            for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
                NVRIPCInfo info = mNVR.getNvripcInfos().get(i);
                if (info.channel == mChannel - 1) {
                    mNvripcinfo = info;
                }
            }
        }
        // The help dialog opens automatically only while the app setting returns false; the help
        // button opens it on demand.
        if (!new AppSettings(this).isSpecifyDetectionAreaDialog()) {
            new SpecifyAreaDialog(this, R.style.wifi_dialog).show();
        }
        // Loading is deferred to layout because the pixel mapping divides by the crop view's width
        // and height.
        showCropImageView();

    }

    /**
     * 根据裁剪框计算area_array（每行一个位掩码）
     *
     * @return area_array的值的数组
     */
    private int[] getArea() {
        // Converts the crop frame to one int per grid row, where bit j is set when column j lies
        // inside the frame.
        int[] area_array = new int[HISI_BASE_NUM_H];
        // 每个格子的宽度
        int HISI_BASE_IMG_H = cropImageView.getWidth() / HISI_BASE_NUM_W;
        // 每个格子的高度
        int HISI_BASE_IMG_W = cropImageView.getHeight() / HISI_BASE_NUM_H;

        RectF rectF = cropImageView.getFrameRect();

        // x is a row index taken from the top edge and y a column index from the left edge; e.g.
        // view 440x360 with a 22x18 grid gives cells of 20x20, and frame left 40, top 60, right
        // 200, bottom 160 gives x=3, y=2, width=8, height=5.
        int x = (int) (rectF.top / HISI_BASE_IMG_W);
        int y = (int) (rectF.left / HISI_BASE_IMG_H);
        int width = (int) ((rectF.right - rectF.left) / HISI_BASE_IMG_H);
        int height = (int) ((rectF.bottom - rectF.top) / HISI_BASE_IMG_W);
        // 边框值为1的区域
        int[][] area_tem = new int[HISI_BASE_NUM_H][HISI_BASE_NUM_W];
        for (int i = 0; i < area_tem.length; i++) {
            for (int j = 0; j < area_tem[0].length; j++) {
                // Bounds are inclusive, so the example marks rows 3..8 and columns 2..10, one cell
                // more than width and height each.
                if (i >= x && i <= x + height && j >= y && j <= y + width) {
                    area_tem[i][j] = 1;
                } else {
                    area_tem[i][j] = 0;
                }
            }
        }
        for (int i = 0; i < area_tem.length; i++) {
            int y_index = 0;
            StringBuilder sb = new StringBuilder();
            // Writing the highest column first makes column j land on bit j; a row with columns
            // 2..10 set reads 11111111100, i.e. 2044.
            for (int j = area_tem[0].length - 1; j >= 0; j--) {
                // area_array是行的值,但是区域与位对应，是列(x，y)，所以是例为j，行为i
                // 换句话说x是y轴，y是x轴，所以逆序
                y_index = j;
                sb.append(area_tem[i][y_index]);
            }
            // Parsed as a signed int, so the row string must fit in 31 significant digits; 32
            // digits starting with 1 would throw NumberFormatException.
            area_array[i] = Integer.valueOf(sb.toString(), 2);
        }
        return area_array;
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_comment_right, R.id.btn_all_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                // Goes through the overridden onBackPressedCompat so a changed frame is saved
                // before leaving.
                onBackPressedCompat();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_comment_right:
                new SpecifyAreaDialog(this, R.style.wifi_dialog).show();
                break;
            case R.id.btn_all_area:
                // Resets the frame to the whole picture; it is saved on back like any other edit.
                cropImageView.selectAll();
                break;
        }
    }

    /**
     * 将Mediacodec解码原始数据转换为图片
     *
     * @param data Mediacodec解码原始数据
     */
    private Bitmap getMediacodecBitmap(int sdkHandler, int channel, byte[] data) {
        // Fixed 8 MiB output buffer; the length in inLen is not read back, so the whole buffer is
        // given to the decoder.
        byte[] pic = new byte[8 * 1024 * 1024];
        IvyIoInteger inLen = new IvyIoInteger(-1);
        int snapRet = FosNVRJNI.SnapshotRawVideoData(sdkHandler, data, pic, inLen,
                channel);
        // Any nonzero result from the SDK snapshot call makes this method return null.
        if (snapRet == 0) {
            return BitmapFactory.decodeByteArray(pic, 0, 8 * 1024 * 1024);
        }
        return null;
    }

    private void getScreenshotPic() {
        // Placeholder is set at once on the UI thread; the file read and decode run on a separate
        // thread.
        cropImageView.setImageResource(R.drawable.camera_video_default_bg);
        Thread thread = new Thread() {
            public void run() {
                // The file name uses the channel from the motion config, while
                // liveVideoFirstFramePlay names its files by mNvripcinfo.channel.
                String path = CommonUtils.getSnapshotDir(mNVR) + mNVR.getMotionDetectConfig().channel + ".jpg";
                Bitmap bitmap = null;
                File file = new File(path);
                if (file.exists()) {
                    bitmap = BitmapUtils.decodeFile(path, 1);
                }
                Logger2.debug("", "getScreenshotPic  cropImageView.setImageBitmap........");

                // Skips a missing, undecodable or zero-size bitmap, so the placeholder stays.
                if (cropImageView != null && bitmap != null && FileUtils.getBitmapSize(bitmap) > 0) {
                    final Bitmap finalBitmap = bitmap;
                    // Posted to the view so setImageBitmap runs on the UI thread; the null check
                    // is repeated because the post runs later.
                    cropImageView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cropImageView != null) {
                                Logger2.debug("", "getScreenshotPic  cropImageView.setImageBitmap1........");
                                cropImageView.setImageBitmap(finalBitmap);
                            }
                        }
                    });
                }
            }
        };
        thread.start();
    }

    private void openVideoOnResume() {


        // Logs in first; the live stream is opened only from inside the login success callback,
        // with the logged-in NVR it returns.
        nvrMethod.loginNVR(mNVR, new SdkCallback() {
            @Override
            public void onResult(Object result) {
                NVR device = (NVR) result;
                // Stream type is stored per camera MAC address and defaults to 1.
                int stream = new AppSettings(ZendevoApplication.getInstance()).getIntOrDefault("nvr_stream_type_" + mNvripcinfo.macAddr, 1);
                if (videoSurface != null) {
                    // Drawing is started before the stream is opened so that frames reach the
                    // surface as they arrive.
                    startDrawVideoData();
                }
                try {
                    nvrMethod.openLiveVideo(mChannel - 1, stream, device, new SdkCallback() {

                        @Override
                        public void onResult(Object result) {
                            Integer streamType = (Integer) result;
                            // When the result reports stream type 0, the saved area is drawn again
                            // from the current config.
                            if (streamType == 0) {
                                showDetectionArea();
                            }
                        }

                        @Override
                        public void onError(Object result, int errorCode) {

                        }

                        @Override
                        public void onLoginError(Object result, int errorCode) {

                        }
                    });
                } catch (NotInUIException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
            }

            @Override
            public void onLoginError(Object result, int errorCode) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops video every time the screen leaves the foreground.
        stopLiveVideoView(mNVR);
    }

    @Override
    public void stopLiveVideoView(NVR device) {
        if (device == null) {
            return;
        }
        if (videoSurface == null) {
            return;
        }
        // Playback is stopped before the surface is released.
        videoSurface.stopPlay();
        videoSurface.release();
        // mChannel 0 gives -1, which skips closeLiveVideo.
        int channel = mChannel - 1;
        // closeLiveVideo receives no callback, so its result is ignored; only NotInUIException is
        // logged.
        if (device != null && channel != -1) {
            try {
                nvrMethod.closeLiveVideo(channel, device, null);
            } catch (NotInUIException e) {
                Logger2.error(TAG, "closeLiveVideo: NotInUIException", e);
            }
        }
    }

    public void startDrawVideoData() {
        if (mNVR != null && videoSurface != null) {
            // Uses the 0-based channel of the matched NVRIPCInfo.
            videoSurface.startDrawVideo(mNVR.getSDKHandler(), mNvripcinfo.channel);
        }
    }

    @Override
    public void startDrawVideoData(NVR tempDevice) {

    }

    /**
     * 设置图片透明的背景
     */
    private void setCropImageTranlent() {
        // Runs on the main handler after 1 ms, replacing the snapshot in the crop view with a
        // transparent bitmap once live frames are playing.
        ActivityStack.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap b = BitmapUtils.decodeResource(NVRAlarmAreaSettingActivity.this, R.drawable.zendevo_tranlarent);
                if (cropImageView != null && b != null && FileUtils.getBitmapSize(b) > 0) {
                    if (cropImageView != null) {
                        Logger2.debug("", "getScreenshotPic  cropImageView.setImageBitmap2........");
                        cropImageView.setImageBitmap(b);
                    }
                }
            }
        }, 1);
    }

    @Override
    public void onBackPressedCompat() {
        // Back always goes through the save path; each path inside it calls the base back handler
        // itself.
        setMotionDetectConfig();
    }

    /**
     * 设置点动检测值
     */
    private void setMotionDetectConfig() {
        RectF currentRect = cropImageView.getFrameRect();
        // With no NVR, frame or config there is nothing to save, so the screen just closes.
        if (mNVR == null || currentRect == null || mNVR.getMotionDetectConfig() == null) {
            super.onBackPressedCompat();
            return;
        }
        MotionDetectConfig config = mNVR.getMotionDetectConfig();
        // An unchanged frame skips the SDK call; with temp_rect null the config is always written.
        if (temp_rect != null && isRectFEqual(temp_rect, currentRect)) {
            super.onBackPressedCompat();
            return;
        }
        // area_object takes precedence; if both formats are null, the config is sent unchanged.
        if (mNVR.getMotionDetectConfig().area_object != null) {

            // Pixel-to-0..10000 scaling, the inverse of showAmbaDetectionArea; a 1000x500 view
            // with frame 100,50,600,300 gives x=1000, y=1000, width=5000, height=5000.
            double w_bili = AMBA_BASE_NUM / (double) cropImageView.getWidth();
            double h_bili = AMBA_BASE_NUM / (double) cropImageView.getHeight();
            float currentLeft = currentRect.left;
            float currentTop = currentRect.top;
            int width = (int) ((currentRect.right - currentRect.left) * w_bili);
            int height = (int) ((currentRect.bottom - currentRect.top) * h_bili);
            int x = (int) (currentLeft * w_bili);
            int y = (int) (currentTop * h_bili);
            config.area_object[amba_current_area].x = x;
            config.area_object[amba_current_area].y = y;
            config.area_object[amba_current_area].width = width;
            config.area_object[amba_current_area].height = height;
            // The edited slot is always marked enabled.
            config.area_object[amba_current_area].enable = 1;
        } else if (config.area_array != null) {
            config.area_array = getArea();
        }
        showProgress();
        // Configs with a positive model go through setMotionDetectConfigNew, all others through
        // setNVRMotionDetectConfig.
        if (mNVR.getMotionDetectConfig().model > 0) {
            new FosNVRMethodImplToNVR().setMotionDetectConfigNew(mNVR, new SdkCallback() {
                @Override
                public void onResult(Object result) {
                    // Success and failure both hide the progress and leave the screen; failure
                    // also shows a message first.
                    setDetectionAreaSucc();
                }

                @Override
                public void onError(Object result, int errorCode) {
                    setDetectionAreaFail();
                }

                @Override
                public void onLoginError(Object result, int errorCode) {
                    setDetectionAreaFail();
                }
            });
        } else {
            new FosNVRMethodImplToNVR().setNVRMotionDetectConfig(mNVR, 0x00ff, new SdkCallback() {
                @Override
                public void onResult(Object result) {
                    setDetectionAreaSucc();
                }

                @Override
                public void onError(Object result, int errorCode) {
                    setDetectionAreaFail();
                }

                @Override
                public void onLoginError(Object result, int errorCode) {
                    setDetectionAreaFail();
                }
            });
        }
    }

    public void setDetectionAreaSucc() {
        hideProgress("");
        super.onBackPressedCompat();
    }

    public void setDetectionAreaFail() {
        hideProgress("");
        // The message is shown only when popwindow exists, and the screen closes in both cases.
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.set_fail);
        }
        super.onBackPressedCompat();
    }

    /**
     * 判断两个矩形是否相同
     *
     * @param rectF1
     * @param rectF2
     * @return true表示相同，false表示不同
     */
    public boolean isRectFEqual(RectF rectF1, RectF rectF2) {
        if (rectF1 != null && rectF2 != null) {
            // Exact float comparison on all four edges; any null argument yields false.
            if (rectF1.top == rectF2.top && rectF1.left == rectF2.left && rectF1.right == rectF2.right && rectF1.bottom == rectF2.bottom) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 布局完成后加载截图并显示检测区域
     */
    private void showCropImageView() {
        cropImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so the snapshot and area are loaded once, not on every
                // later layout pass.
                cropImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getScreenshotPic();
                showDetectionArea();
            }
        });
    }

    private void showDetectionArea() {
        if (mNVR == null) {
            return;
        }
        MotionDetectConfig motion = mNVR.getMotionDetectConfig();
        if (motion == null) {
            return;
        }
        MotionDetectConfig config = motion;
        // The grid format is checked before area_object.
        if (motion.area_array != null) {
            // LT and HH NVRs default to a 10x10 grid, other NVRs keep the current counts, and in
            // both cases nonzero rowNumber and colNumber from the config win.
            if (mNVR.isLTNVR() || mNVR.isHHNVR()) {
                HISI_BASE_NUM_H = 10;
                HISI_BASE_NUM_W = 10;
                if (motion.rowNumber != 0 && motion.colNumber != 0) {
                    HISI_BASE_NUM_H = motion.rowNumber;
                    HISI_BASE_NUM_W = motion.colNumber;
                }
            } else {
                if (motion.rowNumber != 0 && motion.colNumber != 0) {
                    HISI_BASE_NUM_H = motion.rowNumber;
                    HISI_BASE_NUM_W = motion.colNumber;
                }
            }
            showHisiDetectionArea(config.area_array);
        } else if (config.area_object != null) {
            // Shows the area_object entry at the index from CommonUtils.getAreaIndex; that index
            // is later written back.
            int index = CommonUtils.getAreaIndex(config);
            MotionDetectConfig.AreaInfo areaInfo = config.area_object[index];
            showAmbaDetectionArea(areaInfo.x, areaInfo.y, areaInfo.width, areaInfo.height, index);
        }
    }

    private void showNoAreaNoteDialog() {
        // Single-button notice: cancel is hidden and OK only dismisses it.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView btnDelCancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView btnDelOK = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tvDelTitle = (TextView) dialog.findViewById(R.id.tv_delete_title);
        btnDelCancel.setVisibility(View.GONE);
        btnDelOK.setText(R.string.payment_result_motion_alarm_ok);
        tvDelTitle.setText(R.string.detection_area_note);
        btnDelOK.setOnClickListener(v -> dialog.dismiss());
    }

    public void getDetectionConfigFail() {
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.failed_get_device_info);
        }
        if (imgv_loading != null) {
            // Hides and stops the spinner and shows the error text and icon; the progress dialog
            // is hidden too.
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

    public void showLoadingDataView() {
        if (imgv_loading != null) {
            // Spinner rotates at constant speed because of the linear interpolator; the error text
            // stays visible while the error icon is hidden.
            imgv_loading.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
            animation.setInterpolator(new LinearInterpolator());
            imgv_loading.startAnimation(animation);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.VISIBLE);
        }
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
    }

    /**
     * Arguments are in grid cells: x is a column, y a row, and width and height are cell counts.
     */
    public void showHisiDetectionArea(int x, int y, int width, int height) {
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
        // 海思的
        int HISI_BASE_IMG_H = cropImageView.getWidth() / HISI_BASE_NUM_W;
        int HISI_BASE_IMG_W = cropImageView.getHeight() / HISI_BASE_NUM_H;
        float left = x * HISI_BASE_IMG_H;
        float top = y * HISI_BASE_IMG_W;
        float right = left + width * HISI_BASE_IMG_H;
        float bottoom = top + height * HISI_BASE_IMG_W;

        // Cell sizes are truncated, so a full grid can fall short of the edge; with width 445 and
        // 22 columns, cells are 20 px and right = 440, within 10 px, so it snaps to 445.
        int fullJudgeNum = 10;
        if (cropImageView.getWidth() - right <= fullJudgeNum) {
            right = cropImageView.getWidth();
        }
        if (cropImageView.getHeight() - bottoom <= fullJudgeNum) {
            bottoom = cropImageView.getHeight();
        }
        // Saved after snapping, so a frame the user never moved can match it on back.
        temp_rect = new RectF(left, top, right, bottoom);
        // A zero right or bottom edge means no cells were set, and the whole picture is selected
        // instead.
        if (right == 0 || bottoom == 0) {
            cropImageView.selectAll();
        } else {
            cropImageView.setFrameRect(temp_rect);
        }
    }

    public void showAmbaDetectionArea(int x, int y, int width, int height, int currentArea) {
        Logger2.debug("AreaSetting", "getArea-------x---->" + x);
        Logger2.debug("AreaSetting", "getArea-------y---->" + y);
        Logger2.debug("AreaSetting", "getArea---width---->" + width);
        Logger2.debug("AreaSetting", "getArea---height--->" + height);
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

        // Converts 0..10000 device units to pixels; results are truncated to whole pixels.
        double w_bili = (double) cropImageView.getWidth() / AMBA_BASE_NUM;
        double h_bili = (double) cropImageView.getHeight() / AMBA_BASE_NUM;
        int left = (int) (x * w_bili);
        int top = (int) (y * h_bili);
        int right = (int) (left + width * w_bili);
        int bottom = (int) (top + height * h_bili);
        temp_rect = new RectF(left, top, right, bottom);
        // An empty stored area selects the whole picture and shows a note about the detection
        // area.
        if (right == 0 || bottom == 0) {
            cropImageView.selectAll();
            showNoAreaNoteDialog();

        } else {
            cropImageView.setFrameRect(temp_rect);
        }
        amba_current_area = currentArea;
    }

    @Override
    public void destroy() {
        // Only hides the progress dialog; video shutdown happens in onPause.
        hideProgress("");
    }

    @Override
    public void getNVRChannelProductAllInfoSuccess(NVR nvr, int sdkId) {

    }

    @Override
    public void openAudioSuccess() {

    }

    @Override
    public void openAudioFaild() {

    }

    @Override
    public void closeAudioSuccess() {

    }

    @Override
    public void closeAudioFaild() {

    }

    public void SetStreamVolume() {

    }

    @Override
    public void ResetVolume() {

    }

    @Override
    public void showConnectingView(String status) {

    }

    @Override
    public void onOpenVideoSucc(int size) {

    }

    @Override
    public void onOpenVideoFaild(int errorStatus) {

    }

    @Override
    public void forwardConfirmUserOrPassword(String status) {

    }

    @Override
    public void forwardChangeUserOrPassword(String status) {

    }

    @Override
    public void setConnectState(int connectState) {

    }

    @Override
    public void recordingStatus() {

    }

    @Override
    public void talkOpenStatus() {

    }

    @Override
    public void talkCloseStatus() {

    }

    @Override
    public void recordOpenStatus() {

    }

    @Override
    public void recordCloseSatus() {

    }

    @Override
    public void getCurrNetFlowSpeed() {

    }

    public void onCaptureSuccess(String pictruePath) {
    }

    public void onListerTalkDecibel(int db) {

    }

    @Override
    public void loadMirroView(int resId) {

    }

    @Override
    public void loadFlipView(int resId) {

    }

    @Override
    public void snapBySoftdecodeCallBack(String dirPath, Bitmap cBitmap) {

    }

    public void snapByHarddecodeCallBack(String dirPath, byte[] format, int width, int height) {

    }

    @Override
    public void liveVideoFirstFramePlay(Bitmap firstFrameBmp) {
        // Switches the crop view to transparent and saves this frame as the snapshot that
        // getScreenshotPic reads on a later visit.
        setCropImageTranlent();
        if (mNVR == null) {
            return;
        }
        String path = CommonUtils.getSnapshotDir(mNVR) + mNvripcinfo.channel + ".jpg";
        if (firstFrameBmp != null) {
            BitmapUtils.saveBitmap(firstFrameBmp, path);
        }
    }

    @Override
    public void liveVideoFirstFramePlay(FrameData firstFrame) {
        setCropImageTranlent();
        if (mNVR == null) {
            return;
        }
        // Copies the frame bytes so the background task works on its own array.
        final byte[] data = firstFrame.data;
        final byte[] originData = new byte[data.length];
        System.arraycopy(data, 0, originData, 0, originData.length);
        final String path = CommonUtils.getSnapshotDir(mNVR) + mNvripcinfo.channel + ".jpg";
        // The raw frame is converted through the SDK on the background executor; a null result
        // saves nothing.
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getMediacodecBitmap(mNVR.getSDKHandler(), mNvripcinfo.channel, originData);
                if (bitmap != null) {
                    BitmapUtils.saveBitmap(bitmap, path);
                }
            }
        });

    }

    /**
     * 海思的检测数组get最左边和最上面坐标和宽度和高度
     */
    private void showHisiDetectionArea(int[] area_array) {
        // area_array must hold at least HISI_BASE_NUM_H rows, or the loop below indexes past its
        // end.
        if (area_array == null) {
            return;
        }

        int x = 0, y = 0, width = 0, height = 0;
        int[][] tempArray = new int[HISI_BASE_NUM_H][HISI_BASE_NUM_W];
        for (int i = 0; i < HISI_BASE_NUM_H; i++) {
            int temArray = area_array[i];
            for (int j = 0; j < HISI_BASE_NUM_W; j++) {
                // Reads bits lowest first, so cell [i][j] is bit j of row i; the value 2044 sets
                // columns 2..10.
                tempArray[i][j] = temArray % 2;
                temArray /= 2;
            }
        }
        // 1.获取第一个非零点的坐标和宽度
        tempArray = CommonUtils.countConsecutiveOnes(tempArray);
        boolean hasX = false;
        // Row-major scan: the first positive cell gives the column x, the row y and the run width.
        for (int i = 0; i < tempArray.length; i++) {
            for (int j = 0; j < tempArray[0].length; j++) {
                if (tempArray[i][j] > 0) {
                    x = j;
                    y = i;
                    width = tempArray[i][j];
                    hasX = true;
                    break;
                }
            }
            if (hasX) {
                break;
            }
        }
        // 2.获取高度
        if (hasX) {
            // Height counts rows from y down that have, at column x or right of it, a cell whose
            // value is at least the width; the counted rows need not be adjacent.
            for (int i = y; i < tempArray.length; i++) {
                boolean hasY = false;
                for (int j = x; j < tempArray[0].length; j++) {

                    if (tempArray[i][j] >= width && tempArray[i][j] != 0) {
                        hasY = true;
                        break;
                    }
                }
                if (hasY) {
                    height++;
                }
            }
        }

        // Passes column, row and cell counts to the pixel version, which sets the crop frame.
        showHisiDetectionArea(x, y, width, height);
    }

}
