/*
 * Drives a two-step face enrollment screen. A camera preview in FaceDetectView starts once camera
 * permission is granted. A tap captures the current frame into _bitmap, and loadFaceTakePhotoView
 * moves the layout through its initial, captured and name-entry states. Committing a name uploads
 * _bitmap as a multipart request to the indexFaces endpoint. A response with a non-empty data id
 * starts a background save of the JPEG and a database record keyed by that id, then a label
 * request. Capture, upload and local save all read the same captured bitmap field.
 */
package com.zendevo.zendevo.module.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.FaceDetector;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.ivyiot.IvySmart.R;

import app.db.CameraPersistence;
import app.util.CommonUtils;
import app.util.DisplayUtils;

import request.SmartLabelRequest;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import log.Logger2;

import org.json.JSONObject;

import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

import network.RequestQueueProvider;

import http.ImageUploadRequest;
import net.UrlBuilder;
import network.RequestManager;

public class FaceDetectionActivity extends BaseActivity {


    /**
     * Request code that tags the camera permission request built in initControl.
     */
    private final static int PERMISSIONS_CODE_CAMERA = 1;
    /**
     * The four TAKE_FACE_PHOTO_* values are the screen states accepted by loadFaceTakePhotoView.
     */
    private static final int TAKE_FACE_PHOTO_INIT = 0;
    private static final int TAKE_FACE_PHOTO_FAIL = 1;
    private static final int TAKE_FACE_PHOTO_SUCCESS = 2;
    private static final int TAKE_FACE_PHOTO_CONFIRM = 3;
    /**
     * The activity object is built on the main thread, so this no-arg Handler posts to the main
     * looper. The background save uses it to show toasts and call finish().
     */
    Handler mainHandler = new Handler();
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.faceDetectView)
    FaceDetectView faceDetectView;
    @BindView(R.id.iv_face_take_photo)
    ImageView iv_face_take_photo;
    @BindView(R.id.iv_face_take_photo_cover)
    View iv_face_take_photo_cover;
    @BindView(R.id.iv_face_take_photo_status)
    ImageView iv_face_take_photo_status;
    @BindView(R.id.tv_face_take_note)
    TextView tv_face_take_note;
    @BindView(R.id.ib_face_take_photo)
    ImageView ib_face_take_photo;
    @BindView(R.id.ll_face_take_photo_confirm)
    LinearLayout ll_face_take_photo_confirm;
    @BindView(R.id.btn_face_take_reshoot)
    Button btn_face_take_reshoot;
    @BindView(R.id.fl_family_member_name)
    FlowLayout fl_family_member_name;
    @BindView(R.id.et_family_name)
    EditText et_family_name;
    @BindView(R.id.ll_face_take_confirm)
    ScrollView ll_face_take_confirm;
    @BindView(R.id.fl_face_take_photo)
    FrameLayout fl_face_take_photo;
    /**
     * Read from an intent extra in create and may be null. It is added to the upload parameters
     * only when non-empty, but it is passed to SmartLabelRequest as it is.
     */
    private String customLabelId;
    /**
     * The frame captured by the photo button. Upload may replace it with a half-size decode, and
     * that same bitmap is the one saved locally.
     */
    private Bitmap _bitmap;
    /**
     * Set in onStop when detection was running, and consumed once by onResume.
     */
    private boolean restartDetectOnResume;

    /**
     * Encodes _bitmap as a quality-100 JPEG in memory and returns the bytes. _bitmap must be
     * non-null.
     */
    private byte[] getValue() {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        _bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        return outStream.toByteArray();
    }

    /**
     * Switches the capture area between states by setting backgrounds, the note text and which of
     * the capture button, confirm row and reshoot button is visible. INIT clears the cover and
     * status and restores the guide-line image. FAIL and SUCCESS pick the light or dark status
     * icon from themeConfig.themeStyle, where 0 selects the lm variant. CONFIRM hides the preview
     * and hands off to scaleWindow. Any other id changes nothing.
     */
    private void loadFaceTakePhotoView(int stateId) {
        switch (stateId) {
            case TAKE_FACE_PHOTO_INIT:
                iv_face_take_photo_cover.setBackgroundResource(0);
                iv_face_take_photo_status.setBackgroundResource(0);
                iv_face_take_photo.setImageDrawable(getResources().getDrawable(R.drawable.face_take_photo_standard_line));
                tv_face_take_note.setSelected(false);
                tv_face_take_note.setText(R.string.face_take_photo_notice);
                ll_face_take_photo_confirm.setVisibility(View.GONE);
                ib_face_take_photo.setVisibility(View.VISIBLE);
                btn_face_take_reshoot.setVisibility(View.GONE);
                break;
            case TAKE_FACE_PHOTO_FAIL:
                iv_face_take_photo_cover.setBackgroundResource(R.xml.face_detect_take_photo_fail);
                iv_face_take_photo_status.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_face_take_photo_failed : R.drawable.dm_face_take_photo_failed);
                tv_face_take_note.setSelected(true);
                tv_face_take_note.setText(R.string.face_take_photo_fail_tip);
                ll_face_take_photo_confirm.setVisibility(View.GONE);
                ib_face_take_photo.setVisibility(View.GONE);
                btn_face_take_reshoot.setVisibility(View.VISIBLE);
                break;
            case TAKE_FACE_PHOTO_SUCCESS:
                iv_face_take_photo_cover.setBackgroundResource(R.xml.face_detect_take_photo_succ);
                iv_face_take_photo_status.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_face_take_photo_succeed : R.drawable.dm_face_take_photo_succeed);
                tv_face_take_note.setSelected(false);
                tv_face_take_note.setText(R.string.face_take_photo_success_tip);
                ll_face_take_photo_confirm.setVisibility(View.VISIBLE);
                ib_face_take_photo.setVisibility(View.GONE);
                btn_face_take_reshoot.setVisibility(View.GONE);
                break;
            case TAKE_FACE_PHOTO_CONFIRM:
                faceDetectView.setVisibility(View.GONE);
                iv_face_take_photo_status.setBackgroundResource(0);
                iv_face_take_photo_cover.setBackgroundResource(0);
                navigate_title.setText(R.string.face_take_family_name_title);
                scaleWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap to dataPath/FaceDetect/<baseId>.jpg and stores a BaseFaceInfo with that
     * path, the baseId, the current user id and the name. It returns at once when bitmap is null.
     * For example, baseId "abc" gives .../FaceDetect/abc.jpg, and FileOutputStream truncates, so a
     * later upload that returns the same id replaces that file.
     */
    private void saveFacePicToLocal(final Bitmap bitmap, final String baseId, final String faceName) {
        if (bitmap == null) {
            return;
        }
        String dirPathStr = ActivityStack.dataPath + File.separator
                + "FaceDetect";
        File dirPathFile = new File(dirPathStr);

        // The directory is made on the calling thread before the background task starts, and the
        // mkdirs result is ignored. If the folder can't be made, opening the file below fails, fos
        // stays null and the failure toast is shown.
        if (!dirPathFile.exists()) {
            dirPathFile.mkdirs();
        }
        final String picPath = ActivityStack.dataPath + File.separator
                + "FaceDetect" + File.separator + baseId + ".jpg";
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                BaseFaceInfo baseFaceInfo = new BaseFaceInfo();
                baseFaceInfo.setBaseId(baseId);
                baseFaceInfo.setPicFilePath(picPath);
                baseFaceInfo.setUserid(Account.getInstance().getUserId());
                baseFaceInfo.setFaceName(faceName);
                // The image file is written first. The database record is saved only when the
                // image was written, and the screen finishes only when the record saved. If
                // saveFaceInfo returns false, the activity stays open with no message.
                boolean isPicSaved = false;
                File file = new File(picPath);
                // A createNewFile error is only logged. The FileOutputStream below still tries to
                // open the path, and that attempt decides the outcome.
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    Logger2.error("", "保存失败" + e.toString() + "," + picPath);
                    e.printStackTrace();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // compress writes through the buffered stream and reports whether it succeeded.
                // Closing bos also closes fos, so fos is closed directly only when flush or close
                // threw.
                if (null != fos) {
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    isPicSaved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    try {
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        isPicSaved = false;
                        e.printStackTrace();
                        Logger2.error("", e.toString());
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                if (!isPicSaved) {
                    Logger2.error("", "保存失败," + picPath);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showCenterToast(R.string.face_take_family_create_fail);
                        }
                    });
                    return;
                }
                boolean isSaveSuccess = CameraPersistence
                        .saveBaseFaceInfo(baseFaceInfo);
                if (isSaveSuccess) {
                    // This runs on the background executor, so finish() is posted back to the main
                    // thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Shrinks both the photo and its frame to 120dp squares and swaps the capture controls for the
     * name-entry scroll view. The casts require iv_face_take_photo to sit in a FrameLayout and
     * fl_face_take_photo in a RelativeLayout; any other parent throws ClassCastException.
     */
    private void scaleWindow() {
        FrameLayout.LayoutParams paramsRelativeLayout = (FrameLayout.LayoutParams) iv_face_take_photo
                .getLayoutParams();
        paramsRelativeLayout.width = DisplayUtils.dpToPx(120.0F);
        paramsRelativeLayout.height = DisplayUtils.dpToPx(120.0F);
        iv_face_take_photo.setLayoutParams(paramsRelativeLayout);
        iv_face_take_photo.requestLayout();
        RelativeLayout.LayoutParams photoLayoutParams = (RelativeLayout.LayoutParams) fl_face_take_photo
                .getLayoutParams();
        photoLayoutParams.width = DisplayUtils.dpToPx(120.0F);
        photoLayoutParams.height = DisplayUtils.dpToPx(120.0F);
        fl_face_take_photo.setLayoutParams(photoLayoutParams);
        tv_face_take_note.setVisibility(View.GONE);
        ll_face_take_photo_confirm.setVisibility(View.GONE);
        ib_face_take_photo.setVisibility(View.GONE);
        btn_face_take_reshoot.setVisibility(View.GONE);
        ll_face_take_confirm.setVisibility(View.VISIBLE);
    }

    /**
     * Sends _bitmap with the label, userTag, a fixed locationId of "0" and an optional
     * customLabelId to baseUrl plus the indexFaces path. A non-cancellable progress dialog stays
     * up until one of the two Volley callbacks hides it. Does nothing when no photo has been
     * captured.
     */
    private void uploadBaseFaceByMultipart(final String faceName) {
        if (_bitmap == null) {
            return;
        }
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        _bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        byte[] imgByte = outStream.toByteArray();
        // At 1048567 bytes or more, _bitmap is decoded again from the JPEG with inSampleSize 2,
        // which halves each side: a 2000x1500 frame becomes 1000x750, a quarter of the pixels. The
        // request is given the bitmap itself, not the bytes in imgByte.
        if (imgByte.length >= 1048567) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            _bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length, options);
        }
        showProgress();
        setProgressCancelable(false);
        RequestQueue mRequestQueue = RequestQueueProvider.getRequestQueue(ZendevoApplication.getInstance());
        String identifyUrl = UrlBuilder.baseUrl;
        String identifyPath = "/rekognition/indexFaces/indexFaces";
        String url = identifyUrl + identifyPath;
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("label", faceName);
        requestParams.put("userTag", Account.getInstance().getUserTag());
        requestParams.put("locationId", "0");
        if (!TextUtils.isEmpty(customLabelId)) {
            requestParams.put("customLabelId", customLabelId);
        }
        ImageUploadRequest uploadRequest = new ImageUploadRequest(
                url, requestParams, System.currentTimeMillis() + "",
                _bitmap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String id = "";
                hideProgress("");
                int code = 0;
                // An empty errorCode means success, and the id is then read from data.id. If a key
                // is missing, getString throws; the catch logs it and leaves id empty and code at
                // 0, which falls through to the generic failure toast.
                if (response != null && !TextUtils.isEmpty(response.toString())) {
                    try {
                        Logger2.error("", response.toString());
                        if (TextUtils.isEmpty(response.getString("errorCode"))) {
                            if (!response.isNull("data")) {
                                JSONObject jsonObject = response
                                        .getJSONObject("data");
                                if (!jsonObject.isNull("id")) {
                                    id = jsonObject.getString("id");
                                }
                            }
                        } else {
                            Logger2.error("", response.getString("errorMsg"));
                            // getInt throws if errorCode is not numeric, which also leaves code at
                            // 0.
                            code = response.getInt("errorCode");
                        }
                    } catch (Exception e) {
                        Logger2.error("", e.getMessage());
                    }
                }
                // Only a non-empty id from "data" counts as success. That id names the local JPEG
                // and keys the saved record, and a SmartLabelRequest follows with customLabelId,
                // which may be null.
                if (!TextUtils.isEmpty(id)) {
                    saveFacePicToLocal(_bitmap, id, faceName);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(null,
                            new SmartLabelRequest(customLabelId, "face_recognition")).build());
                } else {
                    // Each listed error code chooses its own message string. Any other code,
                    // including 0 after a parse failure, shows the generic create-failure toast.
                    switch (code) {
                        case 10005:                   //未识别到人脸
                            ToastUtil.showCenterToast(R.string.face_take_family_no_face);
                            break;
                        case 10010://相似度一样的图片已存在
                            ToastUtil.showCenterToast(R.string.face_take_family_upload_repeat);
                            break;
                        case 10009:
                            ToastUtil.showCenterToast(R.string.face_take_family_not_standard);
                            break;
                        case 10007://上传数量超限
                            ToastUtil.showCenterToast(R.string.face_take_family_no_count);
                            break;
                        case 10018:
                            ToastUtil.showCenterToast(R.string.face_take_family_name_not_same);
                            break;
                        default:
                            ToastUtil.showCenterToast(R.string.face_take_family_create_fail);
                            break;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress("");
                Logger2.error("VolleyError", error.getMessage());
                ToastUtil.showCenterToast(R.string.face_take_family_create_fail);
            }
        });
        mRequestQueue.add(uploadRequest);
    }

    @Override
    public void create() {
        setContentView(R.layout.face_detect_view);
        // Binding must come after setContentView, because it looks views up in the inflated
        // layout. It must also come before initControl, which uses the bound fields right away.
        ButterKnife.bind(this);
        customLabelId = getIntent().getStringExtra("extra_custom_ai_guide_label_id");
        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips release when the field was never bound or has been cleared.
        if (null != faceDetectView) {
            faceDetectView.release();
        }
    }

    /**
     * Returns whether android.media.FaceDetector finds at least one face, and it searches for at
     * most one. The input is copied to RGB_565, the format that detector requires, and then
     * recycled, so the caller must not use the passed bitmap afterwards. The parameter shadows the
     * field of the same name, and the field is left untouched.
     */
    public boolean detectionFace(Bitmap _bitmap) {
        Bitmap _proBitmap = _bitmap.copy(Bitmap.Config.RGB_565, true);
        _bitmap.recycle();
        FaceDetector faceDetector = new FaceDetector(_proBitmap.getWidth(),
                _proBitmap.getHeight(), 1);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];

        int numberOfFace = faceDetector.findFaces(_proBitmap, faces);
        if (numberOfFace > 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (restartDetectOnResume) {
            restartDetectOnResume = false;
            startDetect();
        }
    }

    /**
     * Stops the camera preview and clears any face rectangles drawn on the overlay.
     */
    public void endDetect() {
        if (null != faceDetectView) {
            faceDetectView.stopPreview();
            if (faceDetectView.getFaceRectView() != null) {
                faceDetectView.getFaceRectView().clear();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping clears the preview and the drawn face rectangles. onResume restarts detection
        // only if it was running when the screen stopped.
        restartDetectOnResume = null != faceDetectView && faceDetectView.isRunning();
        endDetect();
    }


    /**
     * Called once from create. Wires the preview callbacks, copies a tapped name chip into the
     * name field, drops newline input and requests camera permission. Detection starts only from
     * the permission-granted callback.
     */
    public void initControl() {
        navigate_title.setText(R.string.face_take_photo_title);
        faceDetectView.setFramePreViewListener(new FaceDetectView.FramePreviewListener() {
            @Override
            public boolean onFrame(Bitmap bmp, FaceDetector.Face[] faces) {
                return true;
            }

            @Override
            public boolean onCapture(Bitmap bitmap) {
                return false;
            }
        });
        fl_family_member_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View v, int id) {
                // Choosing a name chip overwrites whatever was typed with the chip's text.
                et_family_name.setText(((CheckBox) v).getText());
            }
        });

        //字符过滤
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Input whose whole text is a single newline is dropped by returning "". Returning
                // null keeps the input unchanged, so any longer text, even one containing a
                // newline, is kept, since contentEquals compares the whole source.
                if (source.toString().contentEquals("\n")) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        InputFilter[] filters = new InputFilter[]{inputFilter};
        et_family_name.setFilters(filters);


        //权限相关
        final PermissionRequest permissionRequest = PermissionRequest.getInstance();
        // PermissionRequest is a shared instance, configured by chained calls and then fired by
        // request(). The rationale text puts the app name in quotes before the camera tip.
        permissionRequest
                .setRequestCode(PERMISSIONS_CODE_CAMERA)
                .setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_camera_permission_tip)))
                .setCancelable(true)
                .setPermissions("android.permission.CAMERA")
                .setCallback(new PermissionCallback() {
                    @Override
                    public boolean onDenied(int requestCode, List<String> requestPermissions) {
                        // On denial a second rationale with the no-permission text is shown. Both
                        // paths return true.
                        if (permissionRequest != null) {
                            permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_camera_no_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_camera_no_permission_des)));
                            return true;
                        }
                        return true;
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        // View.post runs startDetect on the main thread after the current callback
                        // returns, and waits for the view to be attached if it isn't yet.
                        faceDetectView.post(new Runnable() {
                            @Override
                            public void run() {
                                startDetect();
                            }
                        });
                    }

                    @Override
                    public void onResult(int requestCode, List<String> deniedPermissions) {
                        super.onResult(requestCode, deniedPermissions);
                    }

                });
        permissionRequest.request();
    }

    /**
     * All six clickable views route here, and each case is picked by view id.
     */
    @OnClick({R.id.btn_navigate_left, R.id.btn_face_take_confirm, R.id.btn_face_take_cancel, R.id.btn_face_take_name_commit,
            R.id.btn_face_take_reshoot, R.id.ib_face_take_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ib_face_take_photo:
                // Takes the current preview frame. If there is none, the tap does nothing and
                // detection keeps running. Otherwise the frame is shown with a corner radius equal
                // to its longer side (640 for a 640x480 frame), the view moves to SUCCESS and
                // detection stops.
                _bitmap = faceDetectView.getCurrentBitmap();
                if (_bitmap != null) {
                    RoundedBitmapDrawable roundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getResources(), _bitmap);
                    roundedBitmapDrawable.getPaint().setAntiAlias(true);
                    roundedBitmapDrawable.setCornerRadius(Math.max(_bitmap.getWidth(), _bitmap.getHeight()));
                    iv_face_take_photo.setImageDrawable(roundedBitmapDrawable);
                    loadFaceTakePhotoView(TAKE_FACE_PHOTO_SUCCESS);
                    endDetect();
                }
                break;
            case R.id.btn_face_take_reshoot:
            case R.id.btn_face_take_cancel:
                // Detection is restarted before the layout returns to INIT. startDetect reopens
                // the camera only when the view reports it is not running.
                startDetect();
                loadFaceTakePhotoView(TAKE_FACE_PHOTO_INIT);
                break;
            case R.id.btn_face_take_confirm:
                loadFaceTakePhotoView(TAKE_FACE_PHOTO_CONFIRM);
                break;
            case R.id.btn_face_take_name_commit://提交人脸
                String name = et_family_name.getText().toString();
                // A blank or whitespace-only name is replaced by a default name string, which
                // still goes through the pattern check.
                if (TextUtils.isEmpty(name.trim())) {
                    name = getString(R.string.face_take_family_name_dad);
                }
                // The whole name must fit the pattern. The first character must not be '-' or
                // whitespace. Up to 20 more may follow, from digits, Latin letters, CJK ideographs
                // U+4E00–U+9FA5, whitespace and + _ - @ $ *. So names run 1 to 21 characters:
                // "Anna Lee" passes, while " Anna" and "-Anna" fail. Only '-' and whitespace are
                // excluded as the first character, so "!Anna" passes.
                if (!name.matches("^[^-\\s][0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5\\-@$*]{0,20}")) {
                    ToastUtil.showLongToast(R.string.face_base_image_label_regular);
                    return;
                }
                uploadBaseFaceByMultipart(name);
                break;
        }
    }

    /**
     * Opens the camera, sets up the preview and writes the detection config only when the view is
     * not already running. startDetection is called in both cases. Config values set here: mode 1,
     * autoCapture and enableLiveness on, intervalMs 100, scale 1, timeoutMs 2000 and maxDurationMs
     * 10 000.
     */
    public void startDetect() {
        if (!faceDetectView.isRunning()) {
            faceDetectView.openCamera();
            faceDetectView.setupPreview();
            faceDetectView.getDetectConfig().mode = 1;
            faceDetectView.getDetectConfig().autoCapture = true;
            faceDetectView.getDetectConfig().intervalMs = 100;
            faceDetectView.getDetectConfig().scale = 1.f;
            faceDetectView.getDetectConfig().timeoutMs = 2000;
            faceDetectView.getDetectConfig().enableLiveness = true;
            faceDetectView.getDetectConfig().maxDurationMs = 10 * 1000;
        }
        faceDetectView.startDetection();
    }
}
