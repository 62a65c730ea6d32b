/*
 * Creates or edits one custom AI detection label for the current camera. The user types a
 * description or picks an example, may attach a photo, and the text and image are posted to an
 * optimize endpoint and later to a submit endpoint. The CustomAITag in the reply picks the next
 * screen: the success panel, a prompt for a fixed-label or face task, a separate result activity
 * when several tasks come back, or an inline "failed / not precise" panel with suggestions. The
 * click handlers, the back handling and onActivityResult all share the aiStatus field and the
 * before/after-optimize snapshots, so restoring and leaving the page depend on those values being
 * set in order. Editing an existing label also offers deletion and an on/off switch.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CustomAITag;
import com.zendevo.zendevo.entity.EFixedLabelType;
import com.zendevo.zendevo.entity.ERecognitionAssessmentStatus;
import com.zendevo.zendevo.entity.ERecognitionTaskType;
import com.zendevo.zendevo.entity.RecognitionAssessment;
import com.zendevo.zendevo.entity.RecognitionTask;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.face.FaceManageActivity;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.DisplayUtils;

import cache.ImageCache;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.android.volley.toolbox.ImageLoader;
import network.RequestQueueProvider;

import org.json.JSONObject;

import request.ContinueCustomAILabelEntity;
import request.CustomAITagParser;
import request.DeleteCustomAILabelEntity;
import request.SetCustomAILabelStatusEntity;

import http.ImageUploadRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

import log.Logger2;

/**
 * onClick branches on the view id to handle the navigation buttons, save, image, delete-image,
 * switch and instructions controls.
 */
public class CustomAIManageActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = CustomAIManageActivity.class.getSimpleName();
    /**
     * Extra key the optimization result page uses to hand back the label text it submitted.
     * onActivityResult reads it together with RESULT_CUSTOM_LABEL_SUBMITTED.
     */
    public static final String EXTRA_SUBMITTED_CUSTOM_LABEL = "submitted_custom_label";
    /**
     * Differs from RESULT_OK (-1), RESULT_CANCELED (0) and the code 1 that onActivityResult treats
     * as "reset the page". It means the result page has already submitted the label.
     */
    public static final int RESULT_CUSTOM_LABEL_SUBMITTED = 2;

    /**
     * These request codes route onActivityResult: camera capture, gallery pick, and the
     * optimization result page.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_GALLERY = 1002;
    private static final int REQUEST_OPTIMIZATION_RESULT = 1003;

    @BindView(R.id.fl_custom_ai_content)
    FlowLayout fl_custom_ai_content;
    @BindView(R.id.et_custom_ai_content)
    EditText et_custom_ai_content;
    @BindView(R.id.btn_ai_label_save)
    Button btn_ai_label_save;
    @BindView(R.id.cb_example_1)
    CheckBox cb_example_1;
    @BindView(R.id.cb_example_2)
    CheckBox cb_example_2;
    @BindView(R.id.cb_example_3)
    CheckBox cb_example_3;
    @BindView(R.id.tv_custom_ai_content_example)
    TextView tv_custom_ai_content_example;
    @BindView(R.id.tv_custom_ai_image_tip)
    TextView tv_custom_ai_image_tip;
    @BindView(R.id.iv_custom_ai_image)
    ImageView iv_custom_ai_image;
    @BindView(R.id.fl_custom_ai_image)
    FrameLayout fl_custom_ai_image;
    @BindView(R.id.iv_image_delete)
    ImageView iv_image_delete;
    @BindView(R.id.iv_loading_img)
    ImageView iv_loading_img;
    @BindView(R.id.ll_custom_ai_manage)
    View ll_custom_ai_manage;
    @BindView(R.id.tv_custom_ai_image_suggestion)
    TextView tv_custom_ai_image_suggestion;
    @BindView(R.id.tv_operating_instructions)
    TextView tv_operating_instructions;
    @BindView(R.id.custom_ai_divide_line)
    View custom_ai_divide_line;

    //成功状态页面
    @BindView(R.id.ll_custom_ai_success)
    View ll_custom_ai_success;
    @BindView(R.id.tv_custom_ai_success_label)
    TextView tv_custom_ai_success_label;
    @BindView(R.id.tv_custom_ai_success_name)
    TextView tv_custom_ai_success_name;
    //失败状态页面
    @BindView(R.id.ll_custom_ai_add_fail)
    View ll_custom_ai_add_fail;
    //添加状态
    @BindView(R.id.ll_custom_ai_add_normal)
    View ll_custom_ai_add_normal;
    //开关状态
    @BindView(R.id.ll_custom_ai_switch)
    View ll_custom_ai_switch;
    @BindView(R.id.tv_custom_ai_fail_title)
    TextView tv_custom_ai_fail_title;
    @BindView(R.id.tv_custom_ai_fail_reason)
    TextView tv_custom_ai_fail_reason;
    //提示建议
    @BindView(R.id.tv_custom_ai_fail_suggestion)
    TextView tv_custom_ai_fail_suggestion;
    @BindView(R.id.rl_custom_ai_add_optimize)
    View rl_custom_ai_add_optimize;
    @BindView(R.id.tv_original_content)
    TextView tv_original_content;
    @BindView(R.id.iv_custom_ai_fail_title)
    ImageView iv_custom_ai_fail_title;
    @BindView(R.id.tb_custom_ai_status)
    ToggleButton tb_custom_ai_status;

    private static final int REQUEST_PERMISSION_CAMERA = 2001;
    /**
     * Request code passed to PermissionRequest for the camera permission flow.
     */
    private static final int PERMISSIONS_CODE_CAMERA = 1;
    /**
     * True when the screen opened with an existing label. The save button then submits directly
     * instead of running the optimize step first.
     */
    private boolean isEditStatus = false;
    /**
     * Read from the application cache in create. Every network call needs its MAC address, and the
     * optimize and submit paths return early when it is null.
     */
    private Camera currCam;

    /**
     * Content URI handed to the camera app as EXTRA_OUTPUT. It is kept in a field because the
     * capture result carries no image, so onActivityResult reads the picture back from this URI.
     */
    private Uri photoUri;
    /**
     * One dialog instance serves both the fixed-label and the face-recognition prompts. Each
     * showCustomAIOptimizationDialog call rebinds its texts and listeners.
     */
    private Dialog aiOtimizationDialog;
    /**
     * The image sent with optimize and submit requests; null means no image. It is set by the
     * picker, the image loader, the delete button and restoreInitialPageState.
     */
    private Bitmap selectBitmap;
    private CustomAITag customAITag;
    /**
     * Null while the user is still entering a label. Success, NotPrecise or Fail once a server
     * result has been rendered. The save button, the back handling and leaveManagePage all branch
     * on it.
     */
    private CustomAIStatus aiStatus;
    /**
     * Set when the on/off switch changes, so that leaving the page reports RESULT_OK even without
     * a successful add.
     */
    private boolean isNeedUpdate;
    private boolean isOptimizeResultRendered;    // true: 结果页优化结果已渲染，再次返回时应以当前文本框内容为准
    private boolean isFromOptimizationResult;    // 本轮保存是否来自优化结果页，用于控制返回原页时的状态恢复策略。

    private CustomAITag initialCustomAITag;  // 初始状态的自定义标签，用于恢复原标签状态。
    private Bitmap initialBitmap;            // 初始状态的图片，用于恢复原始图片状态。
    /**
     * Text in the input right after initControl. restoreInitialPageState falls back to it when no
     * pre-optimize text was recorded.
     */
    private String initialContent;
    private String contentBeforeOptimize;    // 本轮优化发起前的提示词内容，用于结果页可返回恢复提示信息。
    private Bitmap bitmapBeforeOptimize;     // 本轮优化发起前的图片，用于结果页可返回恢复图片信息。
    /**
     * The reference text for isContentChangedAfterOptimize. It is set to the shown text when the
     * failure panel renders, to "" when a suggestion replaced the text, and to the original text
     * by "use original".
     */
    private String contentAfterOptimize;

    /**
     * Outcome of the last rendered server result. Success shows the success panel; NotPrecise and
     * Fail show the inline optimization panel.
     */
    private enum CustomAIStatus {
        Success,
        NotPrecise,
        Fail,
    }

    @Override
    public void create() {
        // Read before the layout is bound because initControl uses it to fill in the success
        // caption.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        setContentView(R.layout.custom_ai_manage_view);
        // Binding must happen after setContentView and before initControl, which uses the bound
        // views.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        // Reads the cache entry under the image key that openOptimizationResultPage stores,
        // passing true where create passes false. The return value is discarded.
        ZendevoApplication.getInstance().getCache("custom_ai_select_image", true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Wires the example-chip listener and switches to edit mode when the intent carries an
     * existing CustomAITag. It starts loading that label's image, then records the initial tag and
     * text that restoreInitialPageState falls back to.
     */
    private void initControl() {
        TextView navigate_title = findViewById(R.id.navigate_title);
        navigate_title.setText(getResources().getString(R.string.custom_ai_detection_title));
        // Checking an example chip replaces the whole input with the chip's text.
        // isContentFromExampleCheckBox later matches that text to decide whether AI optimization
        // is requested.
        fl_custom_ai_content.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View checkBox, int position) {
                setContentKeepCursorAtEnd((String) ((CheckBox) checkBox).getText());
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // openOptimizationResultPage uses the same extra key when it launches the result page.
            customAITag = (CustomAITag) bundle.getSerializable("custom_ai_flag");
            if (customAITag != null) {
                findViewById(R.id.btn_navigate_right).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.im_navigate_right)).setImageDrawable(obtainStyledAttributes(new int[]{R.attr.delete_alarm_message_bg}).getDrawable(0));

                ll_custom_ai_switch.setVisibility(View.VISIBLE);
                // Status 1 means enabled. The save button is enabled only for enabled labels,
                // matching what setCustomAILabelSwitch does after a change.
                tb_custom_ai_status.setChecked(customAITag.getStatus() == 1);
                if (btn_ai_label_save != null) {
                    btn_ai_label_save.setEnabled(customAITag.getStatus() == 1);
                    btn_ai_label_save.setText(R.string.create_ticket_sendemail_submit);
                }
                isEditStatus = true;
                setContentKeepCursorAtEnd(customAITag.getCustomLabel());
                if (!TextUtils.isEmpty(customAITag.getImgUrl())) {
                    // The spinner stays until the loader delivers a non-null bitmap or an error.
                    loadingStart(iv_loading_img);
                    RequestQueue mQueue = RequestQueueProvider.getRequestQueue(ZendevoApplication.getInstance());
                    new ImageLoader(mQueue, new ImageCache()).get(customAITag.getImgUrl(), new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
                            selectBitmap = imageContainer.getBitmap();
                            initialBitmap = selectBitmap;
                            if (selectBitmap != null && iv_custom_ai_image != null) {
                                iv_custom_ai_image.setImageBitmap(selectBitmap);
                                if (iv_image_delete != null) {
                                    iv_image_delete.setVisibility(View.VISIBLE);
                                }
                                loadingStop(iv_loading_img);
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            loadingStop(iv_loading_img);
                        }
                    });
                }
            }
        }
        if (currCam != null) {
            // The success caption shows the current time followed by two spaces and the device
            // name.
            tv_custom_ai_success_name.setText(DateUtils.format("HH:mm:ss") + "  " + currCam.getDeviceName());
        }
        // Captured after the bundle is read, so for a new label both tag and text start empty.
        // initialBitmap is filled in later by the image callback.
        initialCustomAITag = customAITag;
        initialContent = et_custom_ai_content.getText().toString();
    }

    @SuppressLint("NewApi")
    public void loadingStart(View view) {
        fl_custom_ai_image.setBackgroundColor(Color.parseColor(ActivityStack.themeConfig.themeStyle == 0 ? "#E6EBF6" : "#161620"));
        view.setVisibility(View.VISIBLE);
        iv_custom_ai_image.setVisibility(View.INVISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    /**
     * Undoes loadingStart: clears the tint, hides and stops the spinner, and shows the image
     * again. Does nothing when the view is null.
     */
    public void loadingStop(View view) {
        if (view != null) {
            fl_custom_ai_image.setBackgroundColor(0);
            view.setVisibility(View.GONE);
            view.clearAnimation();
            iv_custom_ai_image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every programmatic text change goes through here so the caret lands after the text. Nothing
     * happens when the input view is not bound.
     */
    private void setContentKeepCursorAtEnd(CharSequence text) {
        if (et_custom_ai_content == null) {
            return;
        }
        et_custom_ai_content.setText(text);
        // 程序赋值填充后文本框光标常驻到末尾，便于用户继续编辑。
        et_custom_ai_content.setSelection(et_custom_ai_content.getText().length());
    }

    /**
     * Confirmation before deletion. Only the confirm button calls deleteAIFlag; cancel just
     * dismisses.
     */
    private void showDeleteAIFlagDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.tv_delete_title);
        confirm.setText(R.string.s_delete);
        dialogTitle.setText(R.string.delete_select_item);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteAIFlag();
            }
        });
    }

    /**
     * Deletes the label by its id. On success it returns RESULT_OK and closes so the caller can
     * reload; on failure it shows the removal error text. Does nothing while customAITag is null.
     */
    private void deleteAIFlag() {
        if (customAITag != null) {
            showProgress();
            DeleteCustomAILabelEntity request = new DeleteCustomAILabelEntity(customAITag.getId());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String msg) {
                    hideProgress(R.string.s_err_remove_device);
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                    hideProgress("");
                    setResult(RESULT_OK);
                    finish();
                }
            }, request).build());
        }
    }

    /**
     * First step for a new label. It validates the text, snapshots text and image for a later
     * restore, and posts both to the optimize endpoint. The parsed CustomAITag then picks the next
     * screen. Example: a reply that is not auto-submitted and has one FIXED_LABEL task opens the
     * prompt dialog and also renders the inline assessment.
     */
    private void firstOptimizeAIFlag() {
        if (currCam == null) {
            return;
        }
        String content = et_custom_ai_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showLongToast(R.string.custom_ai_detection_add_content_not_empty);
            return;
        }
        // The limit applies to the trimmed text, so surrounding spaces do not count toward the 200
        // characters.
        if (content.length() > 200) {
            ToastUtil.showLongToast(R.string.custom_ai_detection_add_content_max_length);
            return;
        }
        if (CommonUtils.containsEmoji(content)) {
            ToastUtil.showLongToast(R.string.custom_ai_detection_add_content_not_emoji);
            return;
        }
        // The snapshots are taken only after validation passes, so a rejected attempt keeps the
        // earlier snapshot for restoreInitialPageState.
        contentBeforeOptimize = content;
        bitmapBeforeOptimize = selectBitmap;
        isOptimizeResultRendered = false;
        isFromOptimizationResult = false;

        showProgress(R.string.custom_ai_detection_add_loading_tip);
        // Not cancelable, so the user cannot act on the page while the upload is pending.
        setProgressCancelable(false);

        RequestQueue mQueue = RequestQueueProvider.getRequestQueue(ZendevoApplication.getInstance());
        String baseUrl = UrlBuilder.baseUrl;

        String url = baseUrl + "/rekognition/smart_service/optimize_custom_label_v2";
        Map<String, Object> postParamsMap = new HashMap<>();
        postParamsMap.put("userTag", Account.getInstance().getUserTag());
        postParamsMap.put("mac", currCam.getMacAddr());
        postParamsMap.put("customLabel", et_custom_ai_content.getText().toString());
        // aiOptimizeEnabled is false only when the text is exactly a checked, visible example and
        // no image is attached.
        postParamsMap.put("aiOptimizeEnabled", !isContentFromExampleCheckBox());
        if (customAITag != null) {
            TextUtils.isEmpty(customAITag.getUniqueCode());
        }
        // The upload filename is the current millisecond timestamp. selectBitmap is null when no
        // image was chosen.
        mQueue.add(new ImageUploadRequest(url, postParamsMap, System.currentTimeMillis() + "", selectBitmap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgress("");
                customAITag = CustomAITagParser.parse(response);
                if (customAITag != null) {
                    // Auto-submitted with at most one task means the add is done. More than one
                    // task opens the result activity. Otherwise each FIXED_LABEL or
                    // FACE_RECOGNITION task present configures the shared dialog, and the
                    // custom-label assessment is rendered beneath it. When both tasks are present,
                    // the dialog is left showing the face task's setup, because that call runs
                    // second.
                    if (customAITag.isAutoSubmitted() && customAITag.getRecognitionTasks().size() <= 1) {
                        showAddSuccessView();
                    } else {
                        if (customAITag.getRecognitionTasks().size() > 1) {
                            openOptimizationResultPage(false);
                        } else {
                            RecognitionTask fixedLabelTask = customAITag.getRecognitionTask(ERecognitionTaskType.FIXED_LABEL);
                            if (fixedLabelTask != null) {
                                showCustomAIOptimizationDialog(fixedLabelTask);
                            }
                            RecognitionTask faceRecognitionTask = customAITag.getRecognitionTask(ERecognitionTaskType.FACE_RECOGNITION);
                            if (faceRecognitionTask != null) {
                                showCustomAIOptimizationDialog(faceRecognitionTask);
                            }
                            showCustomLabelResult();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress("");
                Logger2.error("VolleyError", error.getMessage());
                ToastUtil.showCenterToast(R.string.custom_ai_detection_add_fail_tip);
                AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_adfailed", null, currCam);
            }
        }));
        // Logged when the request is queued, before any response arrives.
        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_add", null, currCam);
    }

    /**
     * Bottom sheet with camera, gallery and cancel choices; each choice dismisses the sheet before
     * acting.
     */
    private void showPickDialog() {
        final BottomSheetDialog dialog = showBottomDialog(R.layout.dialog_picture_selector_bottom_view);
        RadioButton btn_take = dialog.findViewById(R.id.rb_take_picture);
        RadioButton btn_album = dialog.findViewById(R.id.rb_select_gallery);
        RadioButton btn_cancel = dialog.findViewById(R.id.rb_cancel);

        btn_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkCameraPermissionAndTakePhoto();
            }
        });
        btn_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openGallery();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The camera opens only from onGranted. On denial, a second rationale pointing to settings is
     * attached to the same request object, and the callback returns true.
     */
    private void checkCameraPermissionAndTakePhoto() {
        PermissionRationale rationaleConfirm = new PermissionRationale(getString(R.string.request_permission_title),
                "“" + getString(R.string.app_name) + "”" + getString(R.string.request_camera_permission_tip));
        PermissionRequest request = PermissionRequest.getInstance();
        request.setRequestCode(PERMISSIONS_CODE_CAMERA).setRationale(rationaleConfirm).setShowRationale(true).setPermissions("android.permission.CAMERA").setCallback(new PermissionCallback() {
            @Override
            public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                if (null != request) {
                    PermissionRationale rationaleSetting = new PermissionRationale(getString(R.string.request_camera_no_permission_title),
                            "“" + getString(R.string.app_name) + "”" + getString(R.string.request_camera_no_permission_des));
                    request.setDeniedRationale(rationaleSetting);
                }
                return true;
            }

            @Override
            public void onGranted(int requestCode) {
                super.onGranted(requestCode);
                openCamera();
            }
        });
        request.request();
    }

    /**
     * resolveActivity avoids starting an intent no app can handle. getUriForFile looks up the
     * provider registered under the package name plus ".provider".
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = createImageFile();
            if (photoFile != null) {
                photoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * Names the file by local time to the second and places it in the app's own Pictures
     * directory, creating that directory first when needed.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return new File(storageDir, "IMG_" + timeStamp + ".jpg");
    }

    /**
     * The picked image comes back as a content URI in data.getData() under REQUEST_GALLERY.
     */
    private void openGallery() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        gallery.setType("image/*");
        startActivityForResult(gallery, REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The capture result carries no image data because the camera wrote the picture to
                // photoUri.
                showImageFromUri(photoUri);
            } else if (requestCode == REQUEST_GALLERY && data != null) {
                showImageFromUri(data.getData());
            } else if (requestCode == REQUEST_OPTIMIZATION_RESULT) {
                // Marks this round as coming from the result page, so backing out of a Fail or
                // NotPrecise state reopens that page instead of resetting.
                isFromOptimizationResult = true;
                fillCustomLabelTarget();
                showCustomLabelResult();
            }
        }
        // 1 is the value of Activity.RESULT_FIRST_USER. Here it asks for the page to return to its
        // state before optimization.
        if (requestCode == REQUEST_OPTIMIZATION_RESULT && 1 == resultCode) {
            restoreInitialPageState();
        }
        if (requestCode == REQUEST_OPTIMIZATION_RESULT && RESULT_CUSTOM_LABEL_SUBMITTED == resultCode) {
            // data may be null. A missing or empty label keeps the current text, which the success
            // panel then copies.
            String submittedCustomLabel = data == null ? null : data.getStringExtra(EXTRA_SUBMITTED_CUSTOM_LABEL);
            if (!TextUtils.isEmpty(submittedCustomLabel)) {
                setContentKeepCursorAtEnd(submittedCustomLabel);
            }
            showAddSuccessView();
        }
    }

    /**
     * Copies the CUSTOM_LABEL task's target into the input. Setting isOptimizeResultRendered stops
     * showAddFailedView from replacing it with the first suggestion. Nothing changes when the tag,
     * the task or the target is missing or empty.
     */
    private void fillCustomLabelTarget() {
        if (customAITag == null) {
            return;
        }
        RecognitionTask customLabelTask = customAITag.getRecognitionTask(ERecognitionTaskType.CUSTOM_LABEL);
        String resolvedTarget = customLabelTask == null ? null : customLabelTask.getTarget();
        if (TextUtils.isEmpty(resolvedTarget)) {
            return;
        }
        setContentKeepCursorAtEnd(resolvedTarget);
        isOptimizeResultRendered = true;
    }

    /**
     * Decodes the image, then opens the URI a second time: decodeStream has consumed the first
     * stream, and ExifInterface must read the header from the start. The EXIF orientation is
     * applied through BitmapUtils.rotateBitmap before the result becomes selectBitmap. Open or
     * read failures are printed and leave the previous image in place.
     */
    private void showImageFromUri(Uri uri) {
        if (uri != null) {
            InputStream is = null;
            InputStream decodeIs = null;
            try {
                decodeIs = getContentResolver().openInputStream(uri);
                Bitmap currenBitmap = BitmapFactory.decodeStream(decodeIs);
                is = getContentResolver().openInputStream(uri);
                if (is != null) {
                    ExifInterface exifInterface = new ExifInterface(is);
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    selectBitmap = BitmapUtils.rotateBitmap(orientation, currenBitmap);
                    if (iv_custom_ai_image != null) {
                        iv_custom_ai_image.setImageBitmap(selectBitmap);
                    }
                    if (iv_image_delete != null) {
                        iv_image_delete.setVisibility(View.VISIBLE);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed whether or not decoding succeeded.
                closeQuietly(decodeIs);
                closeQuietly(is);
            }
        }
    }

    /**
     * Closes a stream without passing on close errors; null is skipped.
     */
    private void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            // Return on the success panel sends RESULT_OK and exits with a left-to-right slide.
            case R.id.btn_ai_label_return:
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_navigate_left:
                // Same decision as the system back key. In Fail or NotPrecise states the page
                // either reopens the result page or resets; otherwise it closes.
                if (isNeedLeaveConfirm()) {
                    showLeaveConfirmDialog();
                } else {
                    leaveManagePage();
                }
                break;
            case R.id.btn_navigate_right:
                showDeleteAIFlagDialog();
                break;
            case R.id.tv_use_original_content:
                AnalyticsTracker.getInstance().logCameraEvent("ai_detect_ai_opt_page_click_use_original", null, null);
                // Storing the original text as contentAfterOptimize makes the next save see no
                // change, so the submit confirmation appears.
                contentAfterOptimize = tv_original_content.getText().toString();
                setContentKeepCursorAtEnd(tv_original_content.getText().toString());
                break;
            case R.id.btn_ai_label_save:
                // Before any result, edit mode submits and create mode optimizes first. After
                // success the button closes the page. In Fail or NotPrecise states, edited text is
                // submitted at once and unchanged text asks for confirmation. Example: NotPrecise
                // with a suggestion sets contentAfterOptimize to "", so any non-blank text counts
                // as changed.
                if (aiStatus == null) {
                    if (isEditStatus) {
                        commitAIFlag(false);
                    } else {
                        firstOptimizeAIFlag();
                    }
                } else if (aiStatus == CustomAIStatus.Success) {
                    setResult(RESULT_OK);
                    finish();
                } else if (isContentChangedAfterOptimize()) {
                    // 客户修改优化后的内容并重新提交修改时无需再次确认。
                    commitAIFlag(false);
                } else {
                    showSubmitConfirmDialog();
                }
                break;
            case R.id.iv_image_delete:
                if (iv_custom_ai_image != null) {
                    iv_custom_ai_image.setImageBitmap(null);
                }
                if (iv_image_delete != null) {
                    iv_image_delete.setVisibility(View.GONE);
                }
                // Clearing selectBitmap is what keeps the image out of the next upload; hiding the
                // views alone would not.
                selectBitmap = null;
                break;
            case R.id.iv_custom_ai_image:
                showPickDialog();
                break;
            case R.id.tb_custom_ai_status:
                // The ToggleButton has already flipped when the click arrives. Unchecked sends
                // status 2 and checked sends 1.
                if (currCam != null && customAITag != null) {
                    isNeedUpdate = true;
                    setCustomAILabelSwitch(customAITag.getId(), !tb_custom_ai_status.isChecked() ? 2 : 1);
                }
                break;
            case R.id.tv_operating_instructions:
                AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_how_to_use", null, currCam);
                Map<String, String> params = new HashMap<>();
                // The introduction URL variant is chosen by CommonUtils.isOverseas().
                params.put("redirectUrl", UrlBuilder.getCustomAIDetectionIntroduceUrl(CommonUtils.isOverseas()));
                ActivityNavigator.startActivity(this, CustomAIDetectionIntroduceActivity.class, false, params);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the current text and image to the submit endpoint after the same checks as the
     * optimize step. When alwaysAroundPage is true, a successful reply only hides the progress.
     * Every caller here passes false, so success shows the success panel.
     */
    private void commitAIFlag(boolean alwaysAroundPage) {
        if (currCam == null) {
            return;
        }
        String content = et_custom_ai_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showLongToast(R.string.custom_ai_detection_add_content_not_empty);
            return;
        }
        if (content.length() > 200) {
            ToastUtil.showLongToast(R.string.custom_ai_detection_add_content_max_length);
            return;
        }
        if (CommonUtils.containsEmoji(content)) {
            ToastUtil.showLongToast(R.string.custom_ai_detection_add_content_not_emoji);
            return;
        }
        AnalyticsTracker.getInstance().logCameraEvent("ai_detect_ai_opt_page_click_submit", null, null);
        showProgress();
        setProgressCancelable(false);
        RequestQueue mQueue = RequestQueueProvider.getRequestQueue(ZendevoApplication.getInstance());
        String baseUrl = UrlBuilder.baseUrl;

        String url = baseUrl + "/rekognition/smart_service/submit_custom_label_v2";
        Map<String, Object> postParamsMap = new HashMap<>();
        postParamsMap.put("userTag", Account.getInstance().getUserTag());
        postParamsMap.put("mac", currCam.getMacAddr());
        postParamsMap.put("customLabel", et_custom_ai_content.getText().toString());
        // uniqueCode and id are sent only when the tag has a non-empty uniqueCode; otherwise the
        // request carries just the user tag, MAC and text.
        if (customAITag != null) {
            if (!TextUtils.isEmpty(customAITag.getUniqueCode())) {
                postParamsMap.put("uniqueCode", customAITag.getUniqueCode());
                postParamsMap.put("id", customAITag.getId());
            }
        }
        mQueue.add(new ImageUploadRequest(url, postParamsMap, System.currentTimeMillis() + "", selectBitmap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgress("");
                if (alwaysAroundPage) {
                    return;
                }
                showAddSuccessView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress("");
                Logger2.error("VolleyError", error.getMessage());
                ToastUtil.showCenterToast(R.string.custom_ai_detection_add_fail_tip);
            }
        }));
        // Logged when the submit request is queued, not when it succeeds.
        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_resub", null, currCam);
    }

    /**
     * Sends the new status for the label; an empty id sends nothing. On failure the toggle and the
     * save button go back to their pre-click state. Example: switching on (checked) and failing
     * leaves the button disabled and the toggle unchecked. On success the button is enabled only
     * for status 1.
     */
    private void setCustomAILabelSwitch(String id, int status) {
        if (!TextUtils.isEmpty(id)) {
            showProgress();
            SetCustomAILabelStatusEntity request = new SetCustomAILabelStatusEntity(currCam.getMacAddr(), status, id);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String msg) {
                    hideProgress("");
                    if (btn_ai_label_save != null) {
                        // isChecked is read before the toggle is reverted on the next lines, so
                        // the button gets the pre-click state. Swapping the two steps would invert
                        // it.
                        btn_ai_label_save.setEnabled(!tb_custom_ai_status.isChecked());
                    }
                    if (tb_custom_ai_status != null) {
                        tb_custom_ai_status.setChecked(!tb_custom_ai_status.isChecked());
                    }
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                    hideProgress("");
                    if (btn_ai_label_save != null) {
                        btn_ai_label_save.setEnabled(status == 1);
                    }
                }
            }, request).build());
        }
    }

    /**
     * Compares the trimmed input with the trimmed reference. A null reference counts as "", so any
     * non-blank input differs from it.
     */
    private boolean isContentChangedAfterOptimize() {
        String editText = et_custom_ai_content.getText().toString().trim();
        String optimizedText = contentAfterOptimize == null ? "" : contentAfterOptimize.trim();
        return !editText.equals(optimizedText);
    }

    private boolean isNeedBackToOptimizationResult() {
        // 仅在本轮来自优化结果页，且当前状态属于失败/不够精确时返回优化结果页
        return isFromOptimizationResult && customAITag != null && (CustomAIStatus.Fail == aiStatus || CustomAIStatus.NotPrecise == aiStatus);
    }

    /**
     * Leaving needs special handling only after an inline Fail or NotPrecise result.
     */
    private boolean isNeedLeaveConfirm() {
        return CustomAIStatus.Fail == aiStatus || CustomAIStatus.NotPrecise == aiStatus;
    }

    /**
     * Clears the flag before reopening, and uses the reverse slide so reopening the result page
     * looks like going back.
     */
    private void backToOptimizationResult() {
        isFromOptimizationResult = false;
        openOptimizationResultPage(true);
    }

    /**
     * RESULT_OK tells the caller to reload when a label was added or its switch changed.
     */
    private void leaveManagePage() {
        if (CustomAIStatus.Success == aiStatus || isNeedUpdate) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressedCompat() {
        if (isNeedLeaveConfirm()) {
            // 系统返回键复用页面内退出逻辑
            showLeaveConfirmDialog();
        } else {
            if (CustomAIStatus.Success == aiStatus || isNeedUpdate) {
                setResult(RESULT_OK);
            }
            super.onBackPressedCompat();
        }
    }

    /**
     * The shared confirm layout puts the continue text on delete_cancel (see createConfirmDialog).
     * So delete_cancel submits, and delete_ok, which shows the back-to-edit text, only dismisses.
     */
    private void showSubmitConfirmDialog() {
        final Dialog dialog = createConfirmDialog(R.string.custom_ai_submit_dialog_title, R.string.custom_ai_submit_dialog_content, R.string.bt_camera_play_continue, R.string.s_back_to_edit);
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.delete_ok);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                commitAIFlag(false);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows no dialog itself: it either reopens the result page or resets the form.
     */
    private void showLeaveConfirmDialog() {
        if (isNeedBackToOptimizationResult()) {
            backToOptimizationResult();
        } else {
            restoreInitialPageState();
        }
    }

    /**
     * Returns the form to its input state. The pre-optimize text and image are copied into locals
     * first, because the field clearing below would otherwise lose them. The text falls back from
     * that snapshot to initialContent and then to ""; the image falls back from the snapshot to
     * initialBitmap.
     */
    private void restoreInitialPageState() {
        String preservedBeforeOptimizeContent = contentBeforeOptimize;
        Bitmap preservedBeforeOptimizeBitmap = bitmapBeforeOptimize;

        aiStatus = null;
        customAITag = initialCustomAITag;
        isNeedUpdate = false;
        contentAfterOptimize = null;
        contentBeforeOptimize = null;
        bitmapBeforeOptimize = null;
        isOptimizeResultRendered = false;
        isFromOptimizationResult = false;

        ll_custom_ai_add_fail.setVisibility(View.GONE);
        rl_custom_ai_add_optimize.setVisibility(View.GONE);
        tv_custom_ai_fail_suggestion.setVisibility(View.GONE);
        tv_custom_ai_image_suggestion.setVisibility(View.GONE);
        custom_ai_divide_line.setVisibility(View.GONE);
        ll_custom_ai_manage.setVisibility(View.VISIBLE);
        ll_custom_ai_success.setVisibility(View.GONE);
        ll_custom_ai_add_normal.setVisibility(View.VISIBLE);
        tv_operating_instructions.setVisibility(View.VISIBLE);
        btn_ai_label_save.setText(R.string.s_save);

        // Brings back the default example chips that the failure panel replaced with suggestions
        // or hid.
        restoreExampleCheckBoxes();

        String restoredContent = !TextUtils.isEmpty(preservedBeforeOptimizeContent) ? preservedBeforeOptimizeContent : initialContent;
        restoredContent = TextUtils.isEmpty(restoredContent) ? "" : restoredContent;
        setContentKeepCursorAtEnd(restoredContent);

        Bitmap restoredBitmap = preservedBeforeOptimizeBitmap != null ? preservedBeforeOptimizeBitmap : initialBitmap;
        selectBitmap = restoredBitmap;
        if (iv_custom_ai_image != null) {
            iv_custom_ai_image.setImageBitmap(restoredBitmap);
        }
        if (iv_image_delete != null) {
            iv_image_delete.setVisibility(selectBitmap != null ? View.VISIBLE : View.GONE);
        }

        // Rebuilds the image tip with one colour and a 16dp size across the whole text. themeStyle
        // 0 selects the first colour.
        SpannableString spannableString = new SpannableString(getString(R.string.custom_ai_detection_image_tip));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(ActivityStack.themeConfig.themeStyle == 0 ? "#E6000000" : "#E6FFFFFF")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dpToPx(this, 16.0F)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_custom_ai_image_tip.setText(spannableString);
    }

    /**
     * Restores the three default examples, their icons and their unchecked state, undoing
     * showSuggestedDescriptions. The three arrays are read by the same index and must stay in the
     * same order.
     */
    private void restoreExampleCheckBoxes() {
        int[] exampleTextResIds = {
                R.string.custom_ai_detection_example_1,
                R.string.custom_ai_detection_example_2,
                R.string.custom_ai_detection_example_3
        };
        CheckBox[] exampleCheckBoxes = {cb_example_1, cb_example_2, cb_example_3};
        int[] iconResIds = {
                R.drawable.ic_custom_ai_detection_dog,
                R.drawable.ic_custom_ai_detection_person,
                R.drawable.ic_custom_ai_detection_door
        };

        for (int i = 0; i < exampleCheckBoxes.length; i++) {
            CheckBox exampleCheckBox = exampleCheckBoxes[i];
            if (exampleCheckBox == null) {
                continue;
            }
            exampleCheckBox.setText(exampleTextResIds[i]);
            exampleCheckBoxes[i].setChecked(false);
            exampleCheckBox.setVisibility(View.VISIBLE);
            exampleCheckBox.setCompoundDrawablesWithIntrinsicBounds(iconResIds[i], 0, 0, 0);
        }
        fl_custom_ai_content.setVisibility(View.VISIBLE);
    }

    /**
     * Marks success, swaps to the success panel, hides the delete button, and shows the input text
     * as the label. Callers that change the text must do so before calling this.
     */
    private void showAddSuccessView() {
        aiStatus = CustomAIStatus.Success;
        ll_custom_ai_manage.setVisibility(View.GONE);
        ll_custom_ai_success.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
        tv_custom_ai_success_label.setText(et_custom_ai_content.getText());
        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_adsuc", null, currCam);
    }

    /**
     * True only when the trimmed input equals the trimmed text of a visible, checked example and
     * no image is selected. Empty input or any image gives false. Example: checking the first
     * example with no photo gives true, which turns optimization off.
     */
    private boolean isContentFromExampleCheckBox() {
        String currentText = et_custom_ai_content.getText().toString().trim();
        if (TextUtils.isEmpty(currentText)) {
            return false;
        }
        CheckBox[] exampleCheckBoxes = {cb_example_1, cb_example_2, cb_example_3};
        for (CheckBox exampleCheckBox : exampleCheckBoxes) {
            if (exampleCheckBox == null) {
                continue;
            }
            if (exampleCheckBox.getVisibility() == View.VISIBLE && exampleCheckBox.isChecked() && currentText.equals(exampleCheckBox.getText().toString().trim())) {
                return selectBitmap == null;
            }
        }
        return false;
    }

    /**
     * Builds the shared dialog once, then configures it for the task type. "Go" opens face
     * management or intelligent recognition settings with the label id. "Continue" asks the server
     * to proceed with the current label and renders the reply.
     */
    private void showCustomAIOptimizationDialog(RecognitionTask task) {
        if (task == null) {
            return;
        }
        if (aiOtimizationDialog == null) {
            aiOtimizationDialog = new Dialog(this, R.style.myDialog);
            aiOtimizationDialog.setContentView(R.layout.custom_ai_optimization_dialog);
            Window dialogWindow = aiOtimizationDialog.getWindow();
            if (null != dialogWindow) {
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(layoutParams);
            }
            aiOtimizationDialog.setCancelable(true);
            aiOtimizationDialog.setCanceledOnTouchOutside(true);
        }

        TextView gotoOpenTextView = aiOtimizationDialog.findViewById(R.id.btn_goto_open);
        TextView gotoContinueTextView = aiOtimizationDialog.findViewById(R.id.btn_goto_continue);
        TextView dialog_title = aiOtimizationDialog.findViewById(R.id.tv_dialog_title);
        ImageView iv_dialog_title = aiOtimizationDialog.findViewById(R.id.iv_dialog_title);
        TextView tv_dialog_tip1 = aiOtimizationDialog.findViewById(R.id.tv_dialog_tip);
        TextView ll_dialog_tip_de = aiOtimizationDialog.findViewById(R.id.tv_dialog_tip1);
        LinearLayout ll_dialog_tip_detail = aiOtimizationDialog.findViewById(R.id.ll_dialog_tip_detail);

        if (task.getTaskType() == ERecognitionTaskType.FACE_RECOGNITION) {
            iv_dialog_title.setImageResource(R.drawable.imdm_custom_ai_face_icon);
            tv_dialog_tip1.setText(R.string.custom_ai_optimization_face_tip1);
            gotoOpenTextView.setText(R.string.s_go_add);
            ll_dialog_tip_de.setVisibility(View.VISIBLE);
            ll_dialog_tip_detail.setVisibility(View.GONE);
            AnalyticsTracker.getInstance().logCameraEvent("ai_detect_face_mgr_popup_show", null, null);
        } else {
            gotoOpenTextView.setText(R.string.go_open_notice_text);
            tv_dialog_tip1.setText(R.string.custom_ai_optimization_dialog_tip);
            ll_dialog_tip_de.setVisibility(View.GONE);
            tv_dialog_tip1.setVisibility(View.VISIBLE);
            ll_dialog_tip_detail.setVisibility(View.VISIBLE);
            iv_dialog_title.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.im_custom_ai_model_icon : R.drawable.dm_custom_ai_model_icon);
            AnalyticsTracker.getInstance().logCameraEvent("ai_detect_fixed_tag_popup_show", null, null);
        }
        // The title is filled in from getRecommendName, for example the face-management title for
        // face tasks.
        dialog_title.setText(getResources().getString(R.string.custom_ai_optimization_dialog_title, getRecommendName(task)));
        gotoOpenTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aiOtimizationDialog != null) {
                    aiOtimizationDialog.dismiss();
                }
                if (currCam == null) {
                    return;
                }
                // Stores the camera in the global cache again so the next activity reads the same
                // camera.
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                String customAITagId = customAITag == null ? null : customAITag.getId();
                if (task.getTaskType() == ERecognitionTaskType.FACE_RECOGNITION) {
                    AnalyticsTracker.getInstance().logCameraEvent("ai_detect_face_mgr_popup_click_add", null, null);
                    // Face management opens only when some rich-media service reports intelligent
                    // recognition; otherwise the face introduction page opens. The finding is also
                    // stored on the camera.
                    boolean hasIntelligentRecognitionCloudService = false;
                    if (currCam.getActiveGrant() != null) {
                        List<CloudRecordService> cloudRecordServices = currCam.getActiveGrant().getRichMediaServiceList();
                        if (cloudRecordServices != null) {
                            for (CloudRecordService cloudRecordService : cloudRecordServices) {
                                if (cloudRecordService != null && cloudRecordService.isIntelligentRecognition()) {
                                    hasIntelligentRecognitionCloudService = true;
                                    break;
                                }
                            }
                        }
                    }
                    currCam.setIntelligentCloudService(hasIntelligentRecognitionCloudService);
                    if (hasIntelligentRecognitionCloudService) {
                        Intent searchIntent = new Intent(CustomAIManageActivity.this, FaceManageActivity.class);
                        searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        searchIntent.putExtra("extra_custom_ai_guide_label_id", customAITagId);
                        startActivity(searchIntent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(CustomAIManageActivity.this, FaceIntroduceActivity.class);
                        startActivity(intent);
                    }
                } else {
                    AnalyticsTracker.getInstance().logCameraEvent("ai_detect_fixed_tag_popup_click_enable", null, null);
                    Map<String, Object> params = new HashMap<>();
                    params.put("extra_custom_ai_guide_label_id", customAITagId);
                    ActivityNavigator.startActivity(CustomAIManageActivity.this, IntelligentRecognitionActivity.class, false, params, true);
                }
            }
        });

        gotoContinueTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aiOtimizationDialog != null) {
                    aiOtimizationDialog.dismiss();
                }
                // Both the tag and the camera are needed, because the request takes its id and MAC
                // from them.
                if (customAITag == null || currCam == null) {
                    return;
                }
                if (task.getTaskType() == ERecognitionTaskType.FACE_RECOGNITION) {
                    AnalyticsTracker.getInstance().logCameraEvent("ai_detect_face_mgr_popup_click_continue", null, null);
                } else {
                    AnalyticsTracker.getInstance().logCameraEvent("ai_detect_fixed_tag_popup_click_continue", null, null);
                }
                showProgress(R.string.custom_ai_detection_add_loading_tip);
                ContinueCustomAILabelEntity request = new ContinueCustomAILabelEntity(customAITag.getId(), currCam.getMacAddr());
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String msg) {
                        hideProgress("");
                        if (aiOtimizationDialog != null) {
                            aiOtimizationDialog.dismiss();
                        }
                        ToastUtil.showCenterToast(R.string.custom_ai_detection_add_fail_tip);
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object responsedata) {
                        hideProgress("");
                        // The reply object is cast directly to CustomAITag; null leaves the page
                        // unchanged. Auto-submitted goes to success; otherwise the assessment is
                        // rendered.
                        customAITag = (CustomAITag) responsedata;
                        if (customAITag != null) {
                            if (customAITag.isAutoSubmitted()) {
                                showAddSuccessView();
                            } else {
                                showCustomLabelResult();
                            }
                        }
                    }
                }, request).build());
            }
        });
        aiOtimizationDialog.show();
    }

    /**
     * 执行目标识别成功，不够精确，无法识别
     */
    private void showCustomLabelResult() {
        ERecognitionAssessmentStatus assessmentStatus = getAssessmentStatus();
        // UNKNOW, which includes a missing tag, task or assessment, leaves the page unchanged.
        if (ERecognitionAssessmentStatus.UNKNOW == assessmentStatus) {
            return;
        }
        if (ERecognitionAssessmentStatus.RECOGNIZABLE_NO_OPTIMIZATION == assessmentStatus) {
            showAddSuccessView();
        } else {
            showAddFailedView(customAITag);
        }
    }

    /**
     * Maps a missing assessment to UNKNOW so callers can compare statuses without null checks.
     */
    private ERecognitionAssessmentStatus getAssessmentStatus() {
        RecognitionAssessment recognitionAssessment = getCustomLabelAssessment();
        return recognitionAssessment == null ? ERecognitionAssessmentStatus.UNKNOW : recognitionAssessment.getAssessmentStatus();
    }

    /**
     * 展示优化通知
     */
    private void showAddFailedView(CustomAITag customAITag) {
        if (customAITag == null) {
            return;
        }
        AnalyticsTracker.getInstance().logCameraEvent("ai_detect_ai_opt_page_show", null, null);
        ll_custom_ai_manage.setVisibility(View.VISIBLE);
        ll_custom_ai_success.setVisibility(View.GONE);
        fl_custom_ai_content.setVisibility(View.GONE);
        ll_custom_ai_add_fail.setVisibility(View.VISIBLE);
        ll_custom_ai_add_normal.setVisibility(View.GONE);
        tv_custom_ai_fail_suggestion.setVisibility(View.VISIBLE);
        custom_ai_divide_line.setVisibility(View.VISIBLE);
        tv_custom_ai_content_example.setVisibility(View.GONE);
        // Baseline for isContentChangedAfterOptimize: the text shown when the panel opens. The
        // NotPrecise branch may replace it with "".
        contentAfterOptimize = et_custom_ai_content.getText().toString();

        RecognitionAssessment recognitionAssessment = getCustomLabelAssessment();
        // NOT_RECOGNIZABLE becomes Fail, with suggestions shown in the example chips. Any other
        // rendered status becomes NotPrecise: the first suggestion goes into the input, and the
        // original text is kept for "use original".
        if (ERecognitionAssessmentStatus.NOT_RECOGNIZABLE == getAssessmentStatus()) {
            aiStatus = CustomAIStatus.Fail;
            btn_ai_label_save.setText(R.string.create_ticket_sendemail_submit);
            tv_custom_ai_fail_title.setText(R.string.custom_ai_detection_add_fail);
            iv_custom_ai_fail_title.setBackgroundResource(R.drawable.custom_ai_error_icon);
            tv_custom_ai_fail_suggestion.setText(R.string.custom_ai_optimization_fail_suggestion);
            if (recognitionAssessment != null) {
                if (!TextUtils.isEmpty(recognitionAssessment.getReason())) {
                    tv_custom_ai_fail_reason.setText(recognitionAssessment.getReason());
                }
                showSuggestedDescriptions(recognitionAssessment.getSuggestedDescriptions());
                if (!TextUtils.isEmpty(recognitionAssessment.getImageSuggestion())) {
                    tv_custom_ai_image_suggestion.setVisibility(View.VISIBLE);
                    tv_custom_ai_image_suggestion.setText(recognitionAssessment.getImageSuggestion());
                }
            }
        } else {
            aiStatus = CustomAIStatus.NotPrecise;
            btn_ai_label_save.setText(R.string.create_ticket_sendemail_submit);
            tv_custom_ai_fail_title.setText(R.string.custom_ai_detection_add_not_precise);
            tv_custom_ai_fail_suggestion.setText(R.string.custom_ai_detection_content);
            iv_custom_ai_fail_title.setBackgroundResource(R.drawable.custom_ai_info_icon);
            rl_custom_ai_add_optimize.setVisibility(View.VISIBLE);
            // Shows the pre-optimize text when one was recorded, otherwise the current input.
            tv_original_content.setText(TextUtils.isEmpty(contentBeforeOptimize) ? et_custom_ai_content.getText().toString() : contentBeforeOptimize);
            if (recognitionAssessment != null) {
                if (!TextUtils.isEmpty(recognitionAssessment.getReason())) {
                    tv_custom_ai_fail_reason.setText(recognitionAssessment.getReason());
                }
                String[] suggestedDescriptions = recognitionAssessment.getSuggestedDescriptions();
                // Without a usable first suggestion, the "use original" row is hidden.
                if (suggestedDescriptions == null || suggestedDescriptions.length <= 0 || TextUtils.isEmpty(suggestedDescriptions[0])) {
                    rl_custom_ai_add_optimize.setVisibility(View.GONE);
                } else {
                    // Skips the overwrite when the text came from the result page or an earlier
                    // render, which keeps the user's edits.
                    if (!isOptimizeResultRendered) {
                        setContentKeepCursorAtEnd(suggestedDescriptions[0]);
                    }
                    // An empty baseline means any non-blank input counts as changed and is
                    // submitted without confirmation.
                    contentAfterOptimize = "";
                }
                if (!TextUtils.isEmpty(recognitionAssessment.getImageSuggestion())) {
                    tv_custom_ai_image_suggestion.setVisibility(View.VISIBLE);
                    tv_custom_ai_image_suggestion.setText(recognitionAssessment.getImageSuggestion());
                }
            }
        }
        // Set last so a later render in the same round keeps the current text.
        isOptimizeResultRendered = true;
        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_adfailed", null, currCam);
        tv_operating_instructions.setVisibility(View.GONE);
    }

    /**
     * Maps suggestions onto the three chips by index. Example: ["a", "", "c"] shows chips 1 and 3
     * and hides chip 2, so validCount is 2 and the layout stays visible. A chip stays checked only
     * when its text is unchanged.
     */
    private void showSuggestedDescriptions(String[] suggestedDescriptions) {
        CheckBox[] exampleCheckBoxes = {cb_example_1, cb_example_2, cb_example_3};
        int validCount = 0;
        for (int i = 0; i < exampleCheckBoxes.length; i++) {
            CheckBox exampleCheckBox = exampleCheckBoxes[i];
            if (exampleCheckBox == null) {
                continue;
            }
            String suggestion = null;
            if (suggestedDescriptions != null && i < suggestedDescriptions.length) {
                suggestion = suggestedDescriptions[i];
            }
            if (TextUtils.isEmpty(suggestion)) {
                exampleCheckBox.setVisibility(View.GONE);
                continue;
            }
            boolean contentChanged = !suggestion.equals(exampleCheckBox.getText().toString());
            exampleCheckBox.setText(suggestion);
            exampleCheckBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (contentChanged) {
                exampleCheckBox.setChecked(false);
            }
            exampleCheckBox.setVisibility(View.VISIBLE);
            validCount++;
        }
        fl_custom_ai_content.setVisibility(validCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The camera and image travel through the global cache, and the tag goes as the
     * "custom_ai_flag" extra. The answer arrives in onActivityResult under
     * REQUEST_OPTIMIZATION_RESULT. isBackAnimation picks the left-to-right slide used when
     * returning to that page.
     */
    private void openOptimizationResultPage(boolean isBackAnimation) {
        if (customAITag == null) {
            return;
        }
        ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
        ZendevoApplication.getInstance().putCache("custom_ai_select_image", selectBitmap);
        Intent intent = new Intent(this, CustomAIOptimizationResultActivity.class);
        intent.putExtra("custom_ai_flag", customAITag);
        startActivityForResult(intent, REQUEST_OPTIMIZATION_RESULT);
        if (isBackAnimation) {
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else {
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    /**
     * Null when the tag or its CUSTOM_LABEL task is missing.
     */
    private RecognitionAssessment getCustomLabelAssessment() {
        if (customAITag == null) {
            return null;
        }
        RecognitionTask customLabelTask = customAITag.getRecognitionTask(ERecognitionTaskType.CUSTOM_LABEL);
        return customLabelTask == null ? null : customLabelTask.getRecognitionAssessment();
    }

    /**
     * True when the custom-label assessment carries a non-empty image suggestion.
     */
    private boolean isNeedPriori() {
        RecognitionAssessment recognitionAssessment = getCustomLabelAssessment();
        return recognitionAssessment != null && !TextUtils.isEmpty(recognitionAssessment.getImageSuggestion());
    }

    /**
     * Face tasks get the face-management title. Other tasks get the display names of their fixed
     * labels, then the task target, then "", so the title format never gets null.
     */
    private String getRecommendName(RecognitionTask recognitionTask) {
        if (recognitionTask == null) {
            return "";
        }
        if (ERecognitionTaskType.FACE_RECOGNITION == recognitionTask.getTaskType()) {
            return getString(R.string.face_manage_title);

        } else {
            String recommendName = EFixedLabelType.getDisplayNames(this, recognitionTask.getFixedLabels());
            // 固定标签展示转义名称，未命中字典再回退为 target。
            if (TextUtils.isEmpty(recommendName)) {
                recommendName = recognitionTask.getTarget();
            }
            return TextUtils.isEmpty(recommendName) ? "" : recommendName;
        }
    }

    /**
     * Shows the dialog before looking up its views, then sets the texts. okId goes to
     * delete_cancel and cancelId to delete_ok, so callers attach the proceeding action to
     * delete_cancel. The window spans the full width.
     */
    private Dialog createConfirmDialog(int title, int des, int okId, int cancelId) {
        Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        Window dialogWindow = dialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(layoutParams);
        }
        dialog.show();
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.tv_delete_title);
        TextView dialogContent = (TextView) dialog.findViewById(R.id.tv_expired_content);
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.delete_ok);
        dialogTitle.setText(title);
        dialogContent.setVisibility(View.VISIBLE);
        dialogContent.setText(des);
        cancel.setText(okId);
        confirm.setText(cancelId);
        return dialog;
    }

}
