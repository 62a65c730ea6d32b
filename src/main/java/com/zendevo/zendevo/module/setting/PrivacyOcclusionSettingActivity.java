/*
 * Lets the user view a camera's live video, load its privacy mask state, edit one mask rectangle
 * on an overlay and write it back to the camera. create() binds views, shows the last saved
 * snapshot as a placeholder and starts the loading view. onResume logs in to the camera, then
 * opens and draws live video. The first-frame callback swaps the overlay to a transparent image,
 * saves a new snapshot and starts the two-step read: switch, then zone. Saving runs in the same
 * order, switch then zone, and finishes on success; onPause closes the video.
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
import com.zendevo.zendevo.common.userwidget.PrivacyOcclusionCropImageView;
import com.zendevo.zendevo.common.userwidget.SpecifyAreaDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.PriacyOcclusionInfo;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.google.gson.Gson;
import com.ivyio.sdk.FrameData;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;

import prefs.AppSettings;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

/**
 * Registered as the surface view's listener in create(), so the live_surface_view frame callbacks
 * arrive here; the one-argument first-frame overloads are what start the configuration read.
 */
public class PrivacyOcclusionSettingActivity extends BaseActivity implements VideoSurfaceView.VideoSurfaceExtendsListener {

    private static final String TAG = "PrivacyOcclusionSettingActivity";
    /**
     * Read from the application cache under "global_current_camera" in create(); every SDK call
     * and the snapshot path use it, and the methods that take it return early when it is null.
     */
    private Camera currCam;
    /**
     * Assigned in create(); openVideoOnResume() calls it from onResume().
     */
    private CameraSdkApi2 _fosSDKMethod;
    /**
     * Built only by a successful getPrivacyZone(), so it stays unset when the switch reports
     * disabled; the save paths pass it to cropImageView.syncOcclusionInfo.
     */
    private PriacyOcclusionInfo priacyOcclusionInfo;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.live_video_frame)
    LiveVideoFrame live_video_frame;
    @BindView(R.id.ly_comment_right)
    View ly_comment_right;
    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;
    @BindView(R.id.add_area)
    ImageView add_area;
    @BindView(R.id.save_area)
    ImageView save_area;
    @BindView(R.id.delete_area)
    ImageView delete_area;
    @BindView(R.id.cropImageView)
    PrivacyOcclusionCropImageView cropImageView;
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;

    private int amba_current_area = 0;

    /**
     * Uses the same path that the first-frame callbacks write to, so a later visit starts from the
     * last captured frame; the path is snapshot dir + snapshot file name + ".jpg".
     */
    private void getScreenshotPic() {
        if (currCam == null) return;
        String picPath = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(currCam) + ".jpg";
        Bitmap bmp = null;
        // Decoding is skipped for a missing file, and a null decode result also falls through to
        // the default background drawable.
        if (new File(picPath).exists()) {
            bmp = BitmapUtils.decodeFile(picPath, 1);
        }
        if (bmp != null) {
            cropImageView.setImageBitmap(bmp);
        } else {
            bmp = BitmapUtils.decodeResource(this, R.drawable.camera_video_default_bg);
            cropImageView.setImageBitmap(bmp);
        }
        cropImageView.setCropMode(PrivacyOcclusionCropImageView.CropMode.RATIO_FREE);
    }

    /**
     * Drawing starts before the SDK open call, so the surface is already attached to the camera's
     * handler number when frames arrive; the status passed to onSuccess is read but not acted on.
     */
    private void openLiveVideo(Camera camera) {

        if (live_surface_view != null) {
            startDrawVideoData(camera);
        }

        // On NotInUIException the trace is printed and the open call is dropped, while drawing has
        // already been started above.
        try {
            _fosSDKMethod.openLiveVideo(camera, new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object data) {
                    int status = (Integer) data;
                }

                @Override
                public void onError(Object data, int paramInt) {

                }
            });
        } catch (NotInUIException localNotInUIException) {
            localNotInUIException.printStackTrace();
        }
    }

    /**
     * Live video is opened only after login succeeds; login failure and error callbacks do
     * nothing, so the loading view stays on screen.
     */
    private void openVideoOnResume() {
        _fosSDKMethod.loginCamera(currCam, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {
                openLiveVideo(currCam);
            }

            @Override
            public void onError(Object data, int paramInt) {

            }
        });
    }

    /**
     * Reuses the shared confirm layout: its ok button saves and its cancel button discards the
     * edit and leaves the screen.
     */
    private void showEditSaveDialog() {

        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        tv_delete_title.setText(getString(R.string.the_edit_save_tip));

        TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);

        TextView delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        delete_ok.setText(R.string.s_save);
        delete_cancel.setText(getString(R.string.exit));

        delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the save chain starts, so the progress shown by
                // setPrivacySwitch is the only feedback from then on.
                dialog.dismiss();
                // Same rule as the save button: the overlay is synced into the info and only its
                // first area is checked; an all-zero rectangle means no mask, so switch 0 is sent,
                // otherwise 1.
                PriacyOcclusionInfo.AreaBean area = cropImageView.syncOcclusionInfo(priacyOcclusionInfo).area.get(0);
                if (area.x1 == 0 && area.x2 == 0 && area.y1 == 0 && area.y2 == 0) {
                    setPrivacySwitch(currCam, 0);
                } else {
                    setPrivacySwitch(currCam, 1);
                }
            }
        });

        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void create() {
        // Views must be bound before any field below is touched, since every @BindView field is
        // null until ButterKnife.bind runs.
        setContentView(R.layout.alarm_privacy_occlusion_zoom_view);
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.privacy_mask);
        _fosSDKMethod = new FosSDKMethodImpl();
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        ly_comment_right.setVisibility(View.VISIBLE);
        // themeStyle 0 picks the light help icon; any other value picks the dark one.
        img_comment_right.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_topnav_help_nor : R.drawable.dm_topnav_help_nor);

        live_surface_view.setVideoSurfaceExtendsListener(this);
        getScreenshotPic();

        showLoadingDataView();

        AppSettings appSettings = new AppSettings(this);
        // The area-hint dialog is shown while this setting is false; nothing here sets it, and the
        // dismiss listener takes no action.
        boolean showDialog = appSettings.isSpecifyDetectionAreaDialog();
        if (showDialog == false) {
            final Dialog dialog = new SpecifyAreaDialog(this, R.style.wifi_dialog);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
    }

    @Override
    public void destroy() {
        hideProgress("");
    }

    /**
     * Stops the spinner and shows the error text and the retry icon, whose click re-runs
     * getPrivacySwitch; fl_loading is left visible so the error shows in the loading area.
     */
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

    /**
     * Hides the whole loading container along with its spinner, text and retry icon, uncovering
     * the editor.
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
     * First step of the read: a missing or null "isEnable" or a parse error counts as failure; 1
     * moves on to getPrivacyZone, and any other value ends the load with no area drawn and delete
     * disabled.
     */
    public void getPrivacySwitch(final Camera camera) {

        if (camera == null) return;

        _fosSDKMethod.getPrivacySwitch(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                getDetectionConfigFail();
            }

            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject jobj = (JSONObject) data;
                    // isNull is true both for an absent key and for a JSON null value.
                    if (jobj == null || jobj.isNull("isEnable")) {
                        getDetectionConfigFail();
                        return;
                    }
                    int isEnable = jobj.getInt("isEnable");
                    if (isEnable == 1) {//启用
                        getPrivacyZone(camera);
                    } else {
                        delete_area.setEnabled(false);
                        getDetectionConfigSucce();
                    }

                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                    getDetectionConfigFail();
                }
            }

            @Override
            public void onError(Object data, int paramInt) {
                getDetectionConfigFail();
            }
        });
    }

    /**
     * Second step of the read: replaces priacyOcclusionInfo with a fresh one built from every
     * entry in "area"; only the first entry then drives the overlay and the buttons.
     */
    public void getPrivacyZone(final Camera camera) {
        if (camera == null) return;
        _fosSDKMethod.getPrivacyZone(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                getDetectionConfigFail();
            }

            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject jobj = (JSONObject) data;
                    if (jobj == null || jobj.isNull("area")) {
                        getDetectionConfigFail();
                        return;
                    }
                    JSONArray areaArray = jobj.getJSONArray("area");
                    if (areaArray != null) {
                        priacyOcclusionInfo = new PriacyOcclusionInfo();

                        priacyOcclusionInfo.setArea(new ArrayList<PriacyOcclusionInfo.AreaBean>());
                        for (int i = 0; i < areaArray.length(); i++) {
                            JSONObject t = (JSONObject) areaArray.get(i);
                            // Each entry needs all four integer keys; a missing one throws
                            // JSONException, which ends in getDetectionConfigFail().
                            int x1 = t.getInt("x1");
                            int x2 = t.getInt("x2");
                            int y1 = t.getInt("y1");
                            int y2 = t.getInt("y2");
                            priacyOcclusionInfo.area.add(new PriacyOcclusionInfo.AreaBean(x1, x2, y1, y2));
                        }

                        PriacyOcclusionInfo.AreaBean area = priacyOcclusionInfo.area.get(0);
                        // All four coordinates zero means no mask; for example {0,0,0,0} enables
                        // add and disables delete, while {10,200,20,150} is drawn on the overlay.
                        if (area.x1 == 0 && area.x2 == 0 && area.y1 == 0 && area.y2 == 0) {//没有设置隐私遮挡区域
                            delete_area.setEnabled(false);
                            add_area.setEnabled(true);
                            getDetectionConfigSucce();
                        } else {//有设置
                            // The coordinates are passed in the same x1, x2, y1, y2 order as the
                            // AreaBean constructor. With a frame shown, add is disabled, since the
                            // screen edits one rectangle at a time.
                            cropImageView.setFrameArea(area.x1, area.x2, area.y1, area.y2);
                            delete_area.setEnabled(true);
                            add_area.setEnabled(false);
                            getDetectionConfigSucce();
                        }
                    } else {
                        getDetectionConfigFail();
                    }
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                    getDetectionConfigFail();
                }
            }

            @Override
            public void onError(Object data, int paramInt) {
                getDetectionConfigFail();
            }
        });
    }

    /**
     * 判断两个Rect 是否相等
     */
    public boolean isRectFEqual(RectF a, RectF b) {
        // A null on either side counts as equal, so back then leaves without the save prompt;
        // otherwise all four edges are compared exactly as floats.
        if (a == null || b == null) return true;
        return a.top == b.top &&
                a.left == b.left &&
                a.right == b.right &&
                a.bottom == b.bottom;
    }

    /**
     * Left without action; loading starts only from the one-argument first-frame overloads.
     */
    @Override
    public void liveVideoFirstFramePlay(Bitmap bmp, boolean isSavePicture) {

    }

    @Override
    public void onBackPressedCompat() {
        // Back leaves directly only when the overlay's temp rect and frame rect match edge for
        // edge; any difference opens the save or exit dialog.
        RectF tempRect = cropImageView.getTempFrameRect();
        RectF cropRect = cropImageView.getFrameRect();

        if (isRectFEqual(tempRect, cropRect)) {
            super.onBackPressedCompat();
        } else {
            showEditSaveDialog();
        }
    }


    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                // The slide transition is applied even when the save dialog opened instead of the
                // activity finishing.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.add_area:
                // Add and delete toggle each other's enabled state, keeping the overlay at zero or
                // one frame.
                cropImageView.addFrame();
                add_area.setEnabled(false);
                delete_area.setEnabled(true);
                break;
            case R.id.save_area:
                // Same save rule as the dialog's ok button: an all-zero first area sends switch 0,
                // any other sends 1.
                PriacyOcclusionInfo.AreaBean area = cropImageView.syncOcclusionInfo(priacyOcclusionInfo).area.get(0);
                if (area.x1 == 0 && area.x2 == 0 && area.y1 == 0 && area.y2 == 0) {
                    setPrivacySwitch(currCam, 0);
                } else {
                    setPrivacySwitch(currCam, 1);
                }
                break;
            case R.id.delete_area:
                cropImageView.deleteFrame();
                add_area.setEnabled(true);
                delete_area.setEnabled(false);
                break;
            case R.id.ly_comment_right:
                new SpecifyAreaDialog(this, R.style.wifi_dialog).show();
                break;
            case R.id.imgv_conn_fail:
                // Retry from the failure state re-runs the whole read, starting with the switch.
                getPrivacySwitch(currCam);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video is closed on every pause; onResume logs in again and reopens it, so each return to
        // the screen repeats the login.
        stopLiveVideoView(currCam);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openVideoOnResume();
    }

    /**
     * Save chain: the switch is written first, and only after it succeeds is the zone written;
     * progress stays up until a failure here or the end of setPrivacyZone.
     */
    public void setPrivacySwitch(final Camera camera, final int ae) {
        if (camera == null) return;
        showProgress();
        if (ae == 1) {
            // Analytics records "prion" when turning the mask on and "prioff" when turning it off.
            AnalyticsTracker.getInstance().logCameraEvent("prion", null, currCam);
        } else {
            AnalyticsTracker.getInstance().logCameraEvent("prioff", null, currCam);
        }
        _fosSDKMethod.setPrivacySwitch(camera, ae, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onSuccess(Object data) {
                // The overlay is synced again when the switch succeeds, so the rectangle sent is
                // the one present at that moment; isEnable is stamped with ae before Gson
                // serializes the object.
                PriacyOcclusionInfo syncPriacyOcclusionInfo = cropImageView.syncOcclusionInfo(priacyOcclusionInfo);
                syncPriacyOcclusionInfo.setIsEnable(ae);
                setPrivacyZone(currCam, new Gson().toJson(syncPriacyOcclusionInfo));
            }

            @Override
            public void onError(Object data, int statInt) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        });
    }

    /**
     * Last step of the save: success hides progress and closes the screen, while failure or error
     * keeps the screen open with a message so the user can save again.
     */
    public void setPrivacyZone(final Camera camera, String paramString) {
        if (camera == null) return;
        _fosSDKMethod.setPrivacyZone(camera, paramString, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onSuccess(Object data) {
                hideProgress("");
                finish();
            }

            @Override
            public void onError(Object data, int paramInt) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        });
    }

    public void showLoadingDataView() {
        // Shown here and hidden by the success or failure handlers of the read.
        showProgress();
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.VISIBLE);
            Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
            // A linear interpolator keeps the spinner turning at constant speed instead of easing
            // at each cycle.
            rotateAnim.setInterpolator(new LinearInterpolator());
            imgv_loading.startAnimation(rotateAnim);
        }

        if (tv_connect_error_describe != null) {
            // The error description is made visible while loading as well; only the retry icon is
            // hidden until a failure.
            tv_connect_error_describe.setVisibility(View.VISIBLE);
        }

        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
    }


    public void startDrawVideoData(Camera camera) {
        if (camera == null || live_surface_view == null) return;
        live_surface_view.setVisibility(View.VISIBLE);
        // The camera's handler number selects which stream the surface draws.
        live_surface_view.startDrawVideo(camera.getHandlerNO());
    }


    public void stopLiveVideoView(Camera camera) {

        if (camera == null) return;

        if (live_surface_view == null) return;

        // The surface is stopped and cleared before the SDK stream is closed, and closeLiveVideo
        // is given no callback; a NotInUIException is only logged.
        live_surface_view.stopPlay();
        live_surface_view.clearDisplay();
        if (camera != null) {
            try {
                _fosSDKMethod.closeLiveVideo(camera, null);
            } catch (NotInUIException localNotInUIException) {
                Logger2.debug(TAG, "closeLiveVideo: NotInUIException " + localNotInUIException);
            }
        }
    }

    @Override
    public void liveVideoFirstFramePlay(FrameData frameData, boolean isSavePicture) {

    }


    /**
     * Only after the first frame does the overlay switch to a transparent image, so the live video
     * shows through beneath the mask rectangle; the configuration read starts here, so if no frame
     * arrives the loading view stays up.
     */
    @Override
    public void liveVideoFirstFramePlay(Bitmap bmp) {

        if (currCam != null) {

            Bitmap defaultBmp = BitmapUtils.decodeResource(this, R.drawable.zendevo_tranlarent);
            cropImageView.setImageBitmap(defaultBmp);

            cropImageView.setCropMode(PrivacyOcclusionCropImageView.CropMode.RATIO_FREE);
            getPrivacySwitch(currCam);
            // The frame is saved to the path that getScreenshotPic reads, becoming the placeholder
            // for the next visit.
            String picPath = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(currCam) + ".jpg";
            if (bmp != null)
                BitmapUtils.saveBitmap(bmp, picPath);
        }
    }

    @Override
    public void liveVideoFirstFramePlay(FrameData frameData) {
        // Same steps as the Bitmap overload, except that the snapshot is grabbed from the surface
        // with getFrameBitmap(false), and only when frameData is non-null.
        if (currCam != null) {

            Bitmap defaultBmp = BitmapUtils.decodeResource(this, R.drawable.zendevo_tranlarent);
            cropImageView.setImageBitmap(defaultBmp);

            cropImageView.setCropMode(PrivacyOcclusionCropImageView.CropMode.RATIO_FREE);
            getPrivacySwitch(currCam);
            String picPath = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(currCam) + ".jpg";
            if (frameData != null) {//截屏
                Bitmap bmp = live_surface_view.getFrameBitmap(false);
                if (bmp != null) {
                    BitmapUtils.saveBitmap(bmp, picPath);
                }
            }
        }
    }

    /**
     * Left without action; the frame size is not used to scale the overlay.
     */
    @Override
    public void liveVideoFrameWH(int frame_width, int frame_height) {

    }

    /**
     * Left without action, so a timeout does not restart login or video.
     */
    @Override
    public void TimeOutReconnect() {

    }

}
