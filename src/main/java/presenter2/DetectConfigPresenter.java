/*
 * Reads and writes a camera's intelligent-detection settings through one camera SDK object and a
 * shared server request queue, and reports each outcome to an attached IntelligentDetectView. The
 * settings covered are motion, PIR, human filter, pedestrian, face, smart tracking, detection area
 * and alarm recording time. Every operation is asynchronous: a public method starts an SDK or
 * server call, and its callback later updates cached state or calls the view. Pedestrian and face
 * settings are cached by their load methods, and the matching set methods return early until that
 * cache exists. For one pedestrian detection type, enabling pedestrian detection also starts a
 * chain: a license token is read from the device, exchanged with the server, written back to the
 * device, and the outcome is reported to the server.
 */
package presenter2;

import android.text.TextUtils;

import app.util.CommonUtils;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.EPedestrianDetectType;
import com.fossdk.sdk.ipc.FaceDetectConfig;
import com.fossdk.sdk.ipc.PedestrianDetectConfig;
import com.ivyiot.IvySmart.R;

import log.Logger2;
import org.json.JSONException;
import org.json.JSONObject;

import request.CloudGrantRequest;
import request.HumanDetectLicenseRequest;
import request.LicenseActivateRequest;
import request.PedestrianDetectConfigRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import ui.IntelligentDetectView;

/**
 * Holds no reference to an Activity or Fragment, only the view interface, which callers attach and
 * detach with setView and clearView.
 */
public class DetectConfigPresenter {

    /**
     * Null before setView and after clearView. Every callback checks it before use, so results
     * that arrive while no view is attached are dropped without error.
     */
    private IntelligentDetectView view;
    /**
     * Filled only by a successful loadPedestrianDetectConfig. It is then changed in place and sent
     * by setPedestrianDetectEnable, and passed to the view by queryPedestrianDetectConfig.
     */
    private PedestrianDetectConfig pedestrianConfig;
    /**
     * Replaced by a new object on each successful loadFaceDetectConfig. setFaceDetectConfig takes
     * every field except isEnable from it.
     */
    private FaceDetectConfig faceConfig;

    /**
     * Single SDK instance used for every device call in this class; results come back only through
     * the CameraCallback passed to each call.
     */
    private CameraSdkApi2 cameraSdk = new FosSDKMethodImpl();

    // 将授权信息下发给设备，并上报结果
    private void submitCloudTask(final Camera camera, String token) {
        // An empty server token ends the license chain here, so no device write happens and no
        // status is reported.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Writes the server-issued token to the device. onFailure reports status "4" and onSuccess
        // reports "3" for the camera's MAC address; onError reports nothing.
        cameraSdk.setHumanShapeLicense(camera.getHandlerNO(), token, new CameraCallback() {
            @Override
            public void onFailure() {
                reportCloudStatus(camera.getMacAddr(), "4");
            }

            @Override
            public void onSuccess(Object result) {
                reportCloudStatus(camera.getMacAddr(), "3");
            }

            @Override
            public void onError(Object result, int errorCode) {

            }
        });
    }

    // 从设备获取授权信息，再向服务器申请
    private void fetchCloudToken(final Camera camera) {
        if (camera == null) {
            Logger2.debug("", "camera is null");
            return;
        }
        // Read before the asynchronous call, so the type sent later comes from the product info at
        // request time: sensorType 21 gives "1", any other value gives "2".
        final boolean isSensorType21 = camera.getProductAllInfo().sensorType == 21;
        cameraSdk.getHumanShapeLicense(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object result) {
                // The device result is cast to String. An empty token, onFailure or onError all
                // end the chain silently, with no view call.
                String token = (String) result;
                if (!TextUtils.isEmpty(token)) {
                    requestCloudService(token, camera, isSensorType21? "1": "2");
                }
            }

            @Override
            public void onError(Object result, int errorCode) {

            }
        });
    }

    private void requestCloudService(String token, Camera camera, String type) {
        // All three values must be non-empty. Otherwise no server request is made and the chain
        // stops without feedback.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(camera.getMacAddr()) ||
                TextUtils.isEmpty(type)) {
            return;
        }
        HumanDetectLicenseRequest request = new HumanDetectLicenseRequest(token, camera.getMacAddr(), type);
        // A non-empty string returned by the server is handed to submitCloudTask, which writes it
        // to the device. Server failures are ignored.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo response, int code, String res) {

            }

            @Override
            public void onResponseSucceed(ResponseInfo response, Object data) {
                String res = (String) data;
                if (!TextUtils.isEmpty(res)) {
                    submitCloudTask(camera, res);
                }
            }
        }, request).build());
    }

    // 查询行人的检测信息
    private void queryPedestrianDetectConfig(String macAddr) {
        if (TextUtils.isEmpty(macAddr)) {
            return;
        }
        // Always asks the server with the fixed second argument "1" for this camera's MAC address.
        PedestrianDetectConfigRequest request = new PedestrianDetectConfigRequest(macAddr, "1");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo response, int code, String res) {
                // The view is told of the failure first. The server message is then shown as a
                // toast for every failure code except -1.
                if (view != null) {
                    view.getPedestrianDetectConfigFail();
                }
                if (-1 != code) {
                    ToastUtil.showToastText(res);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo response, Object data) {
                if (view != null) {
                    // The server data is cast to int and paired with the cached pedestrianConfig
                    // that loadPedestrianDetectConfig stored just before calling this method.
                    view.showPedestrianDetectConfigView((int)data, pedestrianConfig);
                }
            }
        }, request).build());
    }

    /**
     * Sends the license status to the server without waiting for an answer; both response
     * callbacks are empty, so the result is never seen.
     */
    private void reportCloudStatus(String macAddr, String status) {
        if (TextUtils.isEmpty(macAddr) || TextUtils.isEmpty(status)) {
            return;
        }
        LicenseActivateRequest request = new LicenseActivateRequest(macAddr, status);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo response, int code, String result) {

            }

            @Override
            public void onResponseSucceed(ResponseInfo response, Object result) {

            }
        }, request).build());
    }
    /**
     * 开启或关闭移动侦测
     *
     * @param isEnable   是否开启移动侦测
     */
    public void setMotionDetectEnable(final Camera camera, boolean isEnable) {
        // Any missing piece of the camera's config makes this a no-op, and the view is not told.
        if (null == camera || null == camera.getProductAllInfo() ||
                null == camera.getDetectConfig() || null == camera.getDetectConfig().getMotionDetectConfig()) {
            return;
        }
        // All three flags take the same value, so isEnable false writes 0, 0, 0 and true writes 1,
        // 1, 1 into the camera's own config object.
        camera.getDetectConfig().getMotionDetectConfig().enable = isEnable ? 1 : 0;
        camera.getDetectConfig().getMotionDetectConfig().moveAlarmEnable = isEnable ? 1 : 0;
        camera.getDetectConfig().getMotionDetectConfig().pirAlarmEnable = isEnable ? 1 : 0;
        // linkage is passed through CommonUtils.convertLinkageValue and written back before the
        // config is sent.
        camera.getDetectConfig().getMotionDetectConfig().linkage = CommonUtils.convertLinkageValue(camera.getDetectConfig().getMotionDetectConfig().linkage);

        // The camera's config object is changed in place before the SDK call and is not restored
        // if the call fails. The view gets a fail callback either way, and on success it receives
        // the object as it now stands.
        cameraSdk.setMotionDetectConfig(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                if (null != view) {
                    view.setMotionDetectionFail();
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (null != view) {
                    view.setMotionDetectionSuccess(camera.getDetectConfig().getMotionDetectConfig());
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                if (null != view) {
                    view.setMotionDetectionFail();
                }
            }
        });

    }

    /**
     * 开启或关闭移动PIR
     *
     * @param isPirEnable   是否开启移动PIR
     */
    public void setMotionPirEnable(final Camera camera, boolean isPirEnable) {
        if (null == camera || null == camera.getProductAllInfo() ||
                null == camera.getDetectConfig() || null == camera.getDetectConfig().getMotionPIRDetectConfig()) {
            return;
        }

        // Only isPirEnable changes; the rest of the PIR config is sent as it already is in the
        // camera object.
        camera.getDetectConfig().getMotionPIRDetectConfig().isPirEnable = isPirEnable ? 1 : 0;

        cameraSdk.setMotionPirDetectConfig(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                if (null != view) {
                    view.setMotionPIRDetectionFail();
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (null != view) {
                    view.setMotionPIRDetectionSuccess(camera.getDetectConfig().getMotionPIRDetectConfig());
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                if (null != view) {
                    view.setMotionPIRDetectionFail();
                }
            }
        });
    }

    /**
     * 开启或关闭人形过滤
     *
     * @param isHumanFilter   是否开启人形过滤
     */
    public void setHumanFilterEnable(final Camera camera, boolean isHumanFilter) {
        if (null == camera || null == camera.getProductAllInfo() ||
                null == camera.getDetectConfig() || null == camera.getDetectConfig().getMotionPIRDetectConfig()) {
            return;
        }

        // Uses the same SDK call and the same view callbacks as setMotionPirEnable. Only the field
        // changed differs, so the view cannot tell which of the two calls produced a result.
        camera.getDetectConfig().getMotionPIRDetectConfig().isHumanFilter = isHumanFilter ? 1 : 0;

        cameraSdk.setMotionPirDetectConfig(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                if (null != view) {
                    view.setMotionPIRDetectionFail();
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (null != view) {
                    view.setMotionPIRDetectionSuccess(camera.getDetectConfig().getMotionPIRDetectConfig());
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                if (null != view) {
                    view.setMotionPIRDetectionFail();
                }
            }
        });
    }

    /**
     * 开启或关闭人形侦测功能
     *
     * @param isEnable   是否开启行人侦测
     */
    public void setPedestrianDetectEnable(final Camera camera, boolean isEnable) {
        // Needs a prior successful loadPedestrianDetectConfig. Without it this returns at once,
        // and neither the device nor the view is contacted.
        if (null == pedestrianConfig) {
            return;
        }
        // Set before either SDK call, so the cached object holds the new value even if the device
        // write fails.
        pedestrianConfig.isEnable = isEnable ? 1 : 0;
        // For the AHYT detection type, the tip-voice state is read, and any non-zero state starts
        // the license chain through fetchCloudToken. That chain runs alongside the config write
        // below, and its result never reaches the view.
        if (CommonUtils.getPedestrianDetectType(camera) == EPedestrianDetectType.AHYT.ordinal()) {
            cameraSdk.getTipVoiceState(camera, new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object result) {
                    int state = (int)result;
                    if (state != 0) {
                        fetchCloudToken(camera);
                    }
                }

                @Override
                public void onError(Object result, int errorCode) {

                }
            });
        }
        // Sends the whole cached pedestrianConfig. On success the view receives that same object
        // with the new isEnable value.
        cameraSdk.setPedestrianDetectConfig(camera.getHandlerNO(), pedestrianConfig, new CameraCallback() {
            @Override
            public void onFailure() {
                if (null != view) {
                    view.setPedestrianDetectConfigFail();
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (null != view) {
                    view.setPedestrianDetectConfigSuccess(pedestrianConfig);
                }
            }

            @Override
            public void onError(Object o1, int i) {
                if (null != view) {
                    view.setPedestrianDetectConfigFail();
                }
            }
        });
    }

    /**
     * The enable value is forwarded unchanged; the view gets only success or failure and no echoed
     * value.
     */
    public void setSmartTrackingConfig(final Camera camera, int enale) {
        if (camera == null) {
            return;
        }
        cameraSdk.setSmartTrackingConfig(camera.getHandlerNO(), enale, new CameraCallback() {
            @Override
            public void onFailure() {
                if (null != view) {
                    view.onSetSmartTrackingConfigFail();
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (null != view) {
                    view.onSetSmartTrackingConfigSucc();
                }
            }

            @Override
            public void onError(Object o1, int i) {
                if (null != view) {
                    view.onSetSmartTrackingConfigFail();
                }
            }
        });
    }

    /**
     * Attaches the view that all later callbacks report to, replacing any earlier one.
     */
    public void setView(IntelligentDetectView view) {
        this.view = view;
    }

    /**
     * After this, pending callbacks still run but skip every view call.
     */
    public void clearView() {
        this.view = null;
    }

    /**
     * 加载录像时长
     *
     */
    public void loadAlarmRecordConfig(final Camera camera) {
        // No null check on camera here; callers such as loadMotionDetectConfig check it first.
        cameraSdk.getAlarmRecordTimeConfig(camera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object result) {
                Logger2.debug("", "getAlarmRecordConfig" + result.toString());
                try {
                    JSONObject object = new JSONObject(result.toString());
                    // recordSecs stays 0 when the key is missing or null. For example,
                    // {"recordSecs":30} shows "30" and {} shows "0". Text that is not JSON is
                    // logged, and the view is not called.
                    int recordSecs = 0;
                    if (!object.isNull("recordSecs")) {
                        recordSecs = object.getInt("recordSecs");
                    }
                    if (view != null) {
                        view.showAlarmRecordView(recordSecs + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
            }
        });
    }

    /**
     * 加载移动侦测配置
     *
     */
    public void loadMotionDetectConfig(final Camera camera) {
        // Without a camera or its product info nothing is requested. Otherwise up to three
        // independent requests start, and their callbacks may finish in any order.
        if (null != camera && null != camera.getProductAllInfo()) {
            // 获取侦测区域配置
            if (CommonUtils.isPedestrianDetectSupported(camera)) {
                // The detection area is loaded only when pedestrian detection is supported;
                // loadPolygonAreaConfig reports only through showMultiAreaView.
                loadPolygonAreaConfig(camera);
            }
            // 获取录像时间
            loadAlarmRecordConfig(camera);

            cameraSdk.getMotionDetectConfig(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                    if ((view != null)) {
                        view.getMotionDetectionFail();
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    if (null != view) {
                        // The SDK result is ignored; the view is given the motion config held in
                        // the camera object.
                        view.showMotionDetectView(camera.getDetectConfig().getMotionDetectConfig());
                    }
                }

                @Override
                public void onError(Object result, int errorCode) {
                    if (null != view) {
                        view.getMotionDetectionFail();
                    }
                }
            });
        }
    }

    /**
     * 加载移动pir配置
     *
     */
    public void loadMotionPirDetectConfig(final Camera camera) {
        if (null != camera && null != camera.getProductAllInfo()) {
            // 获取录像时间
            loadAlarmRecordConfig(camera);
            // Like loadMotionDetectConfig but without the area request. The view receives the
            // camera's own PIR config object.
            cameraSdk.getMotionPirDetectConfig(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                    if (null != view) {
                        view.getMotionPIRDetectionFail();
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    if (null != view) {
                        view.showMotionPIRDetectView(camera.getDetectConfig().getMotionPIRDetectConfig());
                    }
                }

                @Override
                public void onError(Object result, int errorCode) {
                    if (null != view) {
                        view.getMotionPIRDetectionFail();
                    }
                }
            });
        }
    }

    /**
     * 导入人脸侦测配置
     */
    public void loadFaceDetectConfig(final Camera camera) {
        if (camera == null) {
            return;
        }

        // Raw CGI command; the reply is read as text with tags, not through a typed SDK result.
        String command = "cmd=getFaceDetectConfig";
        cameraSdk.doCgi(camera, command, new CameraCallback() {
            @Override
            public void onFailure() {
                if (null != view) {
                    view.getFaceDetectionConfigFail();
                }
            }

            @Override
            public void onSuccess(Object result) {
                // A fresh object on every success, so a field whose tag is missing keeps
                // FaceDetectConfig's default rather than the earlier cached value.
                faceConfig = new FaceDetectConfig();
                String str = result.toString();
                Logger2.info("", "getFaceDetectConfig" + str);
                try {
                    String startTag = "<isEnable>";
                    String endTag = "</isEnable>";
                    // Each value is the text between the first opening tag and the first closing
                    // tag, e.g. "<isEnable>1</isEnable>" gives 1. Non-numeric text throws
                    // NumberFormatException, which skips all later tags. The view still receives
                    // the partly filled object.
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        faceConfig.isEnable = Integer.parseInt(v);
                    }

                    startTag = "<isTrackEnable>";
                    endTag = "</isTrackEnable>";
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        faceConfig.isTrackEnable = Integer.parseInt(v);
                    }

                    startTag = "<sensitivity>";
                    endTag = "</sensitivity>";
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        faceConfig.sensitivity = Integer.parseInt(v);
                    }

                    startTag = "<linkage>";
                    endTag = "</linkage>";
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        faceConfig.linkage = Integer.parseInt(v);
                    }

                    startTag = "<snapInterval>";
                    endTag = "</snapInterval>";
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        faceConfig.snapInterval = Integer.parseInt(v);
                    }

                    startTag = "<triggerInterval>";
                    endTag = "</triggerInterval>";
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        faceConfig.triggerInterval = Integer.parseInt(v);
                    }

                    startTag = "<reserve>";
                    endTag = "</reserve>";
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        faceConfig.reserve = Integer.parseInt(v);
                    }

                    // activeState is read here but is not part of the command that
                    // setFaceDetectConfig sends.
                    startTag = "<activeState>";
                    endTag = "</activeState>";
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        faceConfig.activeState = Integer.parseInt(v);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after a parse exception too, so the view may get a config whose later
                // fields were never read.
                if (null != view) {
                    view.showFaceDetectionConfigView(faceConfig);
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                if (null != view) {
                    view.getFaceDetectionConfigFail();
                }
            }
        });
    }

    /**
     * 设置人脸侦测配置
     *
     * @param isEnable       是否开启人脸侦测
     */
    public void setFaceDetectConfig(final Camera camera, final boolean isEnable, final boolean motionEnable) {
        if (camera == null) return;
        // faceConfig must come from an earlier loadFaceDetectConfig, since the command reuses its
        // fields.
        if (null == faceConfig) return;

        // Only isEnable comes from the argument; the rest are copied from the cached config. For
        // example, isEnable true with sensitivity 2 sends "...isEnable=1&...&sensitivity=2&...".
        // activeState is not sent.
        String command = "cmd=setFaceDetectConfig&isEnable=" + (isEnable ? 1 : 0) + "&isTrackEnable=" + faceConfig.isTrackEnable +
                "&sensitivity=" + faceConfig.sensitivity + "&linkage=" + faceConfig.linkage + "&snapInterval=" +
                faceConfig.snapInterval + "&triggerInterval=" + faceConfig.triggerInterval + "&reserve=" +
                faceConfig.reserve;

        cameraSdk.doCgi(camera, command, new CameraCallback() {
            @Override
            public void onFailure() {
                if (null != view) {
                    view.setFaceDetectionConfigFail();
                }
            }

            @Override
            public void onSuccess(Object result) {
                Logger2.info("", "setFaceDetectConfig" + result.toString());
                // Only while a view is attached are the cached isEnable updated and motion
                // detection set to motionEnable. Success is shown to the view only through
                // setMotionDetectEnable's callbacks. With no view, the device change stands, but
                // the cache and motion detection are left as they were.
                if (null != view) {
                    faceConfig.isEnable = isEnable ? 1 : 0;
                    setMotionDetectEnable(camera, motionEnable);
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                if (null != view) {
                    view.setFaceDetectionConfigFail();
                }
            }
        });
    }

    public void queryIntelligentRecognition(final Camera camera) {
        // No camera or an empty MAC address means no server request and no view callback.
        if (null == camera) return;
        if (TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }

        CloudGrantRequest request = new CloudGrantRequest(camera);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo response, int code, String result) {
                if (view != null) {
                    view.getIntelligentRecognitionFail();
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo response, Object data) {
                boolean isIntelligentRecognition = false;
                // Reads the camera's active grant list rather than the response data. The first
                // service marked as intelligent recognition decides the flag, and if there is none
                // the flag stays false.
                for (CloudRecordService obj : camera.getActiveGrant().getRichMediaServiceList()) {
                    if (obj.isIntelligentRecognition()) {
                        // 以第一个智能识别服务的授权状态为准
                        isIntelligentRecognition = Constant.GRANTED.equals(obj.get_grantStatus());
                        break;
                    }
                }

                // Stored on the camera before the view is told, so the view can read it from
                // there.
                camera.setIntelligentCloudService(isIntelligentRecognition);

                if(view != null) {
                    // Always passes null; the result is carried by the camera flag set just above.
                    view.getIntelligentRecognitionSucc(null);
                }
            }
        }, request).build());
    }

    public void loadPolygonAreaConfig(final Camera camera) {
        if (camera == null) return;

        String command = "cmd=getPolygonAreaConfig";
        cameraSdk.doCgi(camera, command, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object result) {
                // Reads sixteen coordinates: X0 to X3, X8 to X11 and the matching Y values. Each
                // missing tag leaves -1, which fails every 0 or 10000 comparison below.
                String str = result.toString();
                Logger2.info("", "getPolygonAreaConfig" + str);
                try {
                    String startTag = "<X0>";
                    String endTag = "</X0>";
                    int x0 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        x0 = Integer.parseInt(v);
                    }

                    startTag = "<X1>";
                    endTag = "</X1>";
                    int x1 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        x1 = Integer.parseInt(v);
                    }

                    startTag = "<X2>";
                    endTag = "</X2>";
                    int x2 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        x2 = Integer.parseInt(v);
                    }

                    startTag = "<X3>";
                    endTag = "</X3>";
                    int x3 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        x3 = Integer.parseInt(v);
                    }

                    startTag = "<X8>";
                    endTag = "</X8>";
                    int x8 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        x8 = Integer.parseInt(v);
                    }

                    startTag = "<X9>";
                    endTag = "</X9>";
                    int x9 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        x9 = Integer.parseInt(v);
                    }

                    startTag = "<X10>";
                    endTag = "</X10>";
                    int x10 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        x10 = Integer.parseInt(v);
                    }

                    startTag = "<X11>";
                    endTag = "</X11>";
                    int x11 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        x11 = Integer.parseInt(v);
                    }

                    startTag = "<Y0>";
                    endTag = "</Y0>";
                    int y0 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        y0 = Integer.parseInt(v);
                    }

                    startTag = "<Y1>";
                    endTag = "</Y1>";
                    int y1 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        y1 = Integer.parseInt(v);
                    }

                    startTag = "<Y2>";
                    endTag = "</Y2>";
                    int y2 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        y2 = Integer.parseInt(v);
                    }

                    startTag = "<Y3>";
                    endTag = "</Y3>";
                    int y3 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        y3 = Integer.parseInt(v);
                    }

                    startTag = "<Y8>";
                    endTag = "</Y8>";
                    int y8 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        y8 = Integer.parseInt(v);
                    }

                    startTag = "<Y9>";
                    endTag = "</Y9>";
                    int y9 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        y9 = Integer.parseInt(v);
                    }

                    startTag = "<Y10>";
                    endTag = "</Y10>";
                    int y10 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        y10 = Integer.parseInt(v);
                    }

                    startTag = "<Y11>";
                    endTag = "</Y11>";
                    int y11 = -1;
                    if (str.contains(startTag) && str.contains(endTag)) {
                        int startIndex = str.indexOf(startTag);
                        int endIndex = str.indexOf(endTag);
                        String v = str.substring(startIndex + startTag.length(), endIndex);
                        y11 = Integer.parseInt(v);
                    }

                    // Full screen if either corner pair spans (0,0) to (10000,10000): X0/Y0 with
                    // X2/Y2, or X8/Y8 with X10/Y10. For example, x0=0, y0=0, x2=10000, y2=10000
                    // returns here.
                    if ((x0 == 0 && y0 == 0 && x2 == 10000 && y2 == 10000) ||
                            (x8 == 0 && y8 == 0 && x10 == 10000 && y10 == 10000)) {
                        // 全屏检测
                        if (view != null) {
                            view.showMultiAreaView(R.string.detect_area_fullscreen);
                        }
                        return;
                    }

                    // Sums the spans of the two areas on each axis. For example, x0=0, x2=6000,
                    // x8=4000, x10=10000 gives 6000+10000-0-4000=12000, which passes. The y spans
                    // must pass too before the corner patterns below are tested.
                    if ((x2 + x10 - x0 - x8 >= 10000) && (y2 + y10 - y0 - y8 >= 10000)) {
                        // The two accepted patterns match the corners of one area against the
                        // opposite corners of the other. Any other layout that passes the sum test
                        // is still shown as a partial area.
                        if (x0 == 0 && y0 == 0 && x3 == 0 && y3 == 10000 &&
                                x9 == 10000 && y9 == 0 && x10 == 10000 && y10 == 10000) {
                            // 全屏检测
                            if (view != null) {
                                view.showMultiAreaView(R.string.detect_area_fullscreen);
                            }
                        } else if (x8 == 0 && y8 == 0 && x11 == 0 && y11 == 10000 &&
                                x1 == 10000 && y1 == 0 && x2 == 10000 && y2 == 10000) {
                            // 全屏检测
                            if (view != null) {
                                view.showMultiAreaView(R.string.detect_area_fullscreen);
                            }
                        } else {
                            // 部分区域检测
                            if (view != null) {
                                view.showMultiAreaView(R.string.detect_area_somescreen);
                            }
                        }
                    } else {
                        // 部分区域检测
                        if (view != null) {
                            view.showMultiAreaView(R.string.detect_area_somescreen);
                        }
                    }

                } catch (Exception e) {
                    // A non-numeric coordinate throws here, and no area text reaches the view.
                    e.printStackTrace();
                }
            }

            // onFailure and onError are empty, so on a device error the view never receives an
            // area text.
            @Override
            public void onError(Object result, int errorCode) {

            }
        });

    }

    /**
     * 导入行人侦测配置
     *
     */
    public void loadPedestrianDetectConfig(final Camera camera) {
        if (camera == null) return;

        // Uses the camera's handler number rather than the camera object, unlike the motion calls.
        cameraSdk.getPedestrianDetectConfig(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                if (null != view) {
                    view.getPedestrianDetectConfigFail();
                }
            }

            @Override
            public void onSuccess(Object result) {
                PedestrianDetectConfig cfg = (PedestrianDetectConfig) result;
                // A null result leaves any earlier cache untouched and calls no view method.
                if (cfg != null) {
                    pedestrianConfig = cfg;
                    // The AHYT type needs a server query whose int result goes to the view
                    // together with the config. Every other type passes 3 straight to the view.
                    if (CommonUtils.getPedestrianDetectType(camera) == EPedestrianDetectType.AHYT.ordinal()) {
                        queryPedestrianDetectConfig(camera.getMacAddr());
                    } else {
                        if (null != view) {
                            view.showPedestrianDetectConfigView(3, pedestrianConfig);
                        }
                    }
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                if (null != view) {
                    view.getPedestrianDetectConfigFail();
                }
            }
        });
    }

    /**
     * 导入智能追踪配置
     */
    public void loadSmartTrackingConfig(final Camera camera) {
        if (camera == null) return;

        cameraSdk.getSmartTrackingConfig(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                if (null != view) {
                    view.onGetSmartTrackingConfigFail();
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (null != view) {
                    // The result is cast to JSONObject. A missing or null "enable" key produces no
                    // view callback at all, neither success nor failure.
                    JSONObject object = (JSONObject) result;
                    if (!object.isNull("enable")) {
                        try {
                            int enable = object.getInt("enable");
                            view.onGetSmartTrackingConfigSucc(enable);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                if (null != view) {
                    view.onGetSmartTrackingConfigFail();
                }
            }
        });
    }
}
