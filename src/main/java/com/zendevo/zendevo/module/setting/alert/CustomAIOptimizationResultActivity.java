/*
 * Shows the assessment result for a custom AI tag as up to three cards (fixed label, face
 * recognition, custom label) and lets the user choose the next step. create() reads the tag from a
 * serializable extra and the camera from the application cache, then initControl() fills the
 * cards. Buttons either leave with a result code for the caller, open the face or intelligent
 * recognition screens, or upload the custom label with a cached image. The result codes are 1 for
 * giving up, RESULT_OK to continue, and CustomAIManageActivity.RESULT_CUSTOM_LABEL_SUBMITTED with
 * the submitted label. Back presses take the give-up path.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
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
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.RequestQueueProvider;

import org.json.JSONObject;

import http.ImageUploadRequest;
import net.UrlBuilder;

import log.Logger2;

public class CustomAIOptimizationResultActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "CustomAIOptimizationResultActivity";
    /**
     * Three result cards, each paired with a name text (result1 to result3). The fixed-label and
     * face cards also have a recommendation text; the custom-label card has none.
     */
    @BindView(R.id.ll_custom_ai_result_custom_label)
    View ll_custom_ai_result_custom_label;
    @BindView(R.id.tv_custom_ai_recommend_fixed_label)
    TextView tv_custom_ai_recommend_fixed_label;
    @BindView(R.id.tv_custom_ai_recommend_face)
    TextView tv_custom_ai_recommend_face;
    @BindView(R.id.ll_custom_ai_result_face)
    View ll_custom_ai_result_face;
    @BindView(R.id.tv_custom_ai_result1)
    TextView tv_custom_ai_result1;
    @BindView(R.id.ll_custom_ai_result_fixed_label)
    View ll_custom_ai_result_fixed_label;
    @BindView(R.id.tv_custom_ai_result2)
    TextView tv_custom_ai_result2;
    @BindView(R.id.tv_custom_ai_result3)
    TextView tv_custom_ai_result3;

    /**
     * Camera read from the "global_current_camera" cache entry. When it is null, submitting and
     * opening the face page both return without doing anything.
     */
    private Camera currCam;
    /**
     * Tag under evaluation, from the "custom_ai_flag" extra. It stays null when the intent has no
     * extras, which hides every card and makes direct submission false.
     */
    private CustomAITag customAITag;

    @Override
    public void create() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.custom_ai_optimization_result_view);
        // ButterKnife.bind must follow setContentView, because the annotated ids are looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            customAITag = (CustomAITag) bundle.getSerializable("custom_ai_flag");
        }
        initControl();
    }

    @Override
    public void onBackPressedCompat() {
        // Hardware back behaves exactly like the left navigation button and returns result code 1.
        giveUpOptimization();
    }

    @Override
    @OnClick(value = {
        R.id.btn_add_now,
        R.id.btn_goto_open,
        R.id.btn_continue,
        R.id.btn_navigate_left
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                giveUpOptimization();
                break;
            case R.id.btn_add_now:
                gotoFacePage();
                break;
            case R.id.btn_goto_open:
                gotoIntelligentRecognition();
                break;
            case R.id.btn_continue:
                // Continue uploads the label at once only when the assessment allows it. Otherwise
                // it hands back RESULT_OK, and the caller carries on with the custom label.
                if (isNeedSubmitDirectly()) {
                    submitCustomLabel();
                } else {
                    continueWithCustomLabel();
                }
                break;
        }
    }

    private void giveUpOptimization() {
        // Result 1 tells the caller the user gave up, distinct from RESULT_OK and the
        // submitted-label code.
        setResult(1);
        doBack();
    }

    private void submitCustomLabel() {
        if (currCam == null) return;
        if (customAITag == null) return;
        RecognitionTask task = customAITag.getRecognitionTask(ERecognitionTaskType.CUSTOM_LABEL);
        String label = task == null ? null : task.getTarget();
        // With no custom-label target there is nothing to send, so this takes the plain continue
        // path instead of posting an empty label.
        if (TextUtils.isEmpty(label)) {
            continueWithCustomLabel();
            return;
        }
        showProgress();
        // The progress dialog cannot be dismissed, so the user cannot act again while the upload
        // is in flight. Both callbacks hide it.
        setProgressCancelable(false);
        RequestQueue requestQueue = RequestQueueProvider.getRequestQueue(ZendevoApplication.getInstance());
        String url = UrlBuilder.baseUrl +
                "/rekognition/smart_service/submit_custom_label_v2";
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgress("");
                Intent intent = new Intent();
                // The submitted label travels back in the result intent under
                // EXTRA_SUBMITTED_CUSTOM_LABEL, captured from the enclosing method.
                intent.putExtra(CustomAIManageActivity.EXTRA_SUBMITTED_CUSTOM_LABEL, label);
                setResult(CustomAIManageActivity.RESULT_CUSTOM_LABEL_SUBMITTED, intent);
                doBack();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the screen stays open and shows a toast, so the user can press
                // continue again.
                hideProgress("");
                Logger2.error(TAG, "submit custom label failed");
                ToastUtil.showCenterToast(R.string.custom_ai_detection_add_fail_tip);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("userTag", Account.getInstance().getUserTag());
        params.put("mac", currCam.getMacAddr());
        params.put("customLabel", label);
        // uniqueCode and id are added together, and only when uniqueCode is non-empty.
        if (!TextUtils.isEmpty(customAITag.getUniqueCode())) {
            params.put("uniqueCode", customAITag.getUniqueCode());
            params.put("id", customAITag.getId());
        }
        // The image comes from the "custom_ai_select_image" cache entry. It is null when that
        // entry is missing or not a Bitmap. The current time in milliseconds, as a string, is the
        // third argument.
        ImageUploadRequest request = new ImageUploadRequest(url, params, "" + System.currentTimeMillis(),
                getSelectImage(),
                listener, errorListener);
        requestQueue.add(request);

        // Logged when the request is queued, not when it succeeds.
        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_resub", null, currCam);
    }

    private void gotoIntelligentRecognition() {
        // The camera is put back into the cache under the same key so the next screen can read it.
        ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
        Map<String, String> params = new HashMap<>();
        params.put("extra_custom_ai_guide_label_id", getGuideLabelId());
        ActivityNavigator.startActivity(this, IntelligentRecognitionActivity.class, false, params, true);
    }

    private void gotoFacePage() {
        if (currCam == null) return;
        ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
        boolean hasFaceService = false;
        // The face manager opens only when some rich media service in the active grant reports
        // intelligent recognition. A null grant, null list or null entry all count as no service.
        if (currCam.getActiveGrant() != null) {
            List<CloudRecordService> richMediaList = currCam.getActiveGrant().getRichMediaServiceList();
            if (richMediaList != null) {
                for (CloudRecordService cloudRecordService : richMediaList) {
                    if (cloudRecordService != null && cloudRecordService.isIntelligentRecognition()) {
                        hasFaceService = true;
                        break;
                    }
                }
            }
        }
        // The result is written to the shared camera object before either screen opens.
        currCam.setIntelligentCloudService(hasFaceService);
        if (hasFaceService) {
            Intent intent = new Intent(this, FaceManageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_custom_ai_guide_label_id", getGuideLabelId());
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, FaceIntroduceActivity.class);
            startActivity(intent);
        }
    }

    private void continueWithCustomLabel() {
        // Calling overridePendingTransition right after finish() replaces the default exit
        // animation with the slide from the right.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Example: status RECOGNIZABLE_NO_OPTIMIZATION with isAutoSubmitted() false gives true. The
     * same status after an auto-submit gives false, as does any other status or a missing task or
     * assessment.
     */
    private boolean isNeedSubmitDirectly() {
        if (customAITag == null) return false;
        RecognitionTask recognitionTask = customAITag.getRecognitionTask(ERecognitionTaskType.CUSTOM_LABEL);
        RecognitionAssessment assessment = recognitionTask == null ? null : recognitionTask.getRecognitionAssessment();
        return (assessment != null && ERecognitionAssessmentStatus.RECOGNIZABLE_NO_OPTIMIZATION == assessment.getAssessmentStatus()
        && !customAITag.isAutoSubmitted());
    }

    private Bitmap getSelectImage() {
        Object object = ZendevoApplication.getInstance().getCache("custom_ai_select_image", false);
        return object instanceof Bitmap ? (Bitmap) object : null;
    }

    /**
     * Passed to the face and intelligent recognition screens under
     * "extra_custom_ai_guide_label_id"; null when there is no tag.
     */
    private String getGuideLabelId() {
        return customAITag == null ? null : customAITag.getId();
    }

    private void initControl() {
        ((TextView)findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.custom_ai_detection_title));
        // The right navigation button has no use on this screen, so it is hidden.
        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
        showRecognitionTasks();
    }

    private void showRecognitionTasks() {
        // The page-show event is logged each time the cards are bound, which happens once per
        // create().
        AnalyticsTracker.getInstance().logCameraEvent("ai_detect_multi_obj_page_show", null, null);
        bindTaskCard(ll_custom_ai_result_fixed_label, tv_custom_ai_result1, tv_custom_ai_recommend_fixed_label,
                getRecognitionTask(ERecognitionTaskType.FIXED_LABEL));
        bindTaskCard(ll_custom_ai_result_face, tv_custom_ai_result2, tv_custom_ai_recommend_face,
                getRecognitionTask(ERecognitionTaskType.FACE_RECOGNITION));
        // The custom-label card gets no recommendation view, so bindTaskCard stops after setting
        // its name.
        bindTaskCard(ll_custom_ai_result_custom_label, tv_custom_ai_result3, null,
                getRecognitionTask(ERecognitionTaskType.CUSTOM_LABEL));
    }

    private void bindTaskCard(View card, TextView nameView, TextView recommendView, RecognitionTask task) {
        if (card == null) return;
        // A missing task hides its card, so a tag with only a custom-label task shows just that
        // one card.
        if (task == null) {
            card.setVisibility(View.GONE);
            return;
        }
        card.setVisibility(View.VISIBLE);
        // An empty target leaves the layout's own text in place.
        if (nameView != null && !TextUtils.isEmpty(task.getTarget())) {
            nameView.setText(task.getTarget());
        }
        if (recommendView == null) return;
        String recommendLabel;
        // Face tasks always recommend the face management title. Other tasks use the display names
        // of their fixed labels, or the target itself when those names come out empty.
        if (task.getTaskType() == ERecognitionTaskType.FACE_RECOGNITION) {
            recommendLabel = getString(R.string.face_manage_title);
        } else {
            recommendLabel = EFixedLabelType.getDisplayNames(this, task.getFixedLabels());
            if (TextUtils.isEmpty(recommendLabel)) {
                recommendLabel = task.getTarget();
            }
        }
        if (!TextUtils.isEmpty(recommendLabel)) {
            // Example: a fixed-label task whose labels display as "Cat" shows the dialog title
            // string with "Cat" filled in. With no displayable labels and target "Red car", the
            // string gets "Red car" instead.
            recommendView.setText(getResources().getString(R.string.custom_ai_optimization_dialog_title, recommendLabel));
        }
    }

    private RecognitionTask getRecognitionTask(ERecognitionTaskType type) {
        return customAITag == null ? null : customAITag.getRecognitionTask(type);
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
