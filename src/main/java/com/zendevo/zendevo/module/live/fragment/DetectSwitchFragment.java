/*
 * Shows an on/off label for each detection feature the current camera supports: motion or
 * activity, human, sound, temperature, humidity and IO alarm. Tapping a row caches the camera and
 * opens that feature's settings screen. The camera comes from setFragmentData. onActivityCreated
 * then creates the SDK helper and calls setDetectStatusView, which shows or hides each row through
 * controlAlarmOptionShow. Every shown row starts an asynchronous config request, and its callback
 * writes the label text and selected state. The motion row may wait for two answers, the motion or
 * PIR config and a face-detection CGI reply, which it joins through the shared fields
 * motionconfig, facedetection and mFaceDeteisEnable before setFacedetectionTip renders.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.alert.HumanDetectionActivity;
import com.zendevo.zendevo.module.setting.alert.HumidityDetectionActivity;
import com.zendevo.zendevo.module.setting.alert.IODetectionActivity;
import com.zendevo.zendevo.module.setting.alert.IntelligentDetectionActivity;
import com.zendevo.zendevo.module.setting.alert.SoundDetectionActivity;
import com.zendevo.zendevo.module.setting.alert.TemperatueDetectionActivity;
import com.fossdk.sdk.ipc.AudioDetectConfig;
import com.fossdk.sdk.ipc.CameraDetectConfig;
import com.fossdk.sdk.ipc.HumanDetectConfig;
import com.fossdk.sdk.ipc.HumidityAlarmConfig;
import com.fossdk.sdk.ipc.IOAlarmConfig;
import com.fossdk.sdk.ipc.MotionDetectConfig;
import com.fossdk.sdk.ipc.MotionPIRDetectConfig;
import com.fossdk.sdk.ipc.TempAlarmConfig;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import log.Logger2;

import liveview.LiveVideoView2;

public class DetectSwitchFragment extends BaseFragment {

    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroy. After unbind the
     * bound views are null, which is why the asynchronous callbacks null-check their label before
     * writing.
     */
    private Unbinder unbinder;
    private final static int DISENABLE_VALUE = 0;// 关闭
    private final static int ENABLE_VALUE = 1;// 开启
    private LiveVideoView2 liveVideoView;

    /**
     * Set only by setFragmentData. Every config request, the face-detection merge and the click
     * handler read it, so while it is null no row loads and taps do nothing.
     */
    private Camera play_camera;//用于播放

    /**
     * Each feature has two bound views: a title text (tv_*) and a switch text (live_detect_*)
     * whose text and selected state show the fetched enable value.
     */
    @BindView(R.id.live_detect_sound_switch)
    TextView live_detect_sound_switch;
    @BindView(R.id.tv_sound_detection)
    TextView tv_sound_detection;
    @BindView(R.id.live_detect_io_switch)
    TextView live_detect_io_switch;
    @BindView(R.id.tv_io_detection)
    TextView tv_io_detection;
    @BindView(R.id.live_detect_temperature_switch)
    TextView live_detect_temperature_switch;
    @BindView(R.id.tv_tem_detection)
    TextView tv_tem_detection;
    @BindView(R.id.live_detect_motion_switch)
    TextView live_detect_motion_switch;
    @BindView(R.id.tv_motion_detection)
    TextView tv_motion_detection;

    @BindView(R.id.live_detect_humidity_switch)
    TextView live_detect_humidity_switch;
    @BindView(R.id.tv_humidity_detection)
    TextView tv_humidity_detection;

    @BindView(R.id.live_detect_human_switch)
    TextView live_detect_human_switch;
    @BindView(R.id.tv_human_detection)
    TextView tv_human_detection;

    private static final String TAG = "DetectSwitchFragment";

    /**
     * Becomes true when the motion or PIR request ends in any way, whether success, failure or
     * error. setFacedetectionTip clears it after rendering.
     */
    private boolean motionconfig;
    /**
     * Becomes true when the face-detection CGI request ends in any way. It is paired with
     * motionconfig so the motion label is drawn only after both answers have arrived.
     */
    private boolean facedetection;
    /**
     * -1 means no face-detection value was parsed. Otherwise it holds the integer between the
     * isEnable tags. It is reset to -1 after each render.
     */
    int mFaceDeteisEnable = -1;

    /**
     * Assigned in initControl from onActivityCreated. Every get*Config method calls through it, so
     * they need to run after that point.
     */
    CameraSdkApi2 fosSDKMethod;

    /**
     * 设置功能项的显示与否
     *
     * @param isShow   是否显示
     * @param resLayId 资源文件ID
     */
    private void controlAlarmOptionShow(boolean isShow, int resLayId) {
        // Row views are found through the activity, not the fragment's own view, so a detached
        // fragment has nothing to look them up in.
        if (getActivity() == null) {
            return;
        }
        if (isShow) {
            // Making a row visible also starts its config fetch. Hiding a row starts none, so
            // hidden features never issue a request.
            getActivity().findViewById(resLayId).setVisibility(View.VISIBLE);
            switch (resLayId) {
                case R.id.tr_live_detect_sound:
                    //获取声音侦测设置
                    getSoundConfig(play_camera);
                    break;
                case R.id.tr_live_detect_io:
                    //获取IO报警开关
                    getIOConfig(play_camera);
                    break;
                case R.id.tr_live_detect_temperature://温度
                    //获取温度开关
                    getTemperatureConfig(play_camera);
                    break;
                // The PIR request is used only when the camera supports both PIR and activity
                // detection. Otherwise the plain motion request is used.
                case R.id.tr_live_detect_motion:
                    if (CommonUtils.supportsPir(play_camera) && CommonUtils.supportsActivityDetection(play_camera)) {
                        getMotionPirConfig(play_camera);
                    } else {
                        //获取移动侦测设置
                        getMotionConfig(play_camera);
                    }
                    break;
                case R.id.tr_live_detect_humidity://湿度
                    //获取湿度开关
                    getHumidityConfig(play_camera);
                    break;
                case R.id.tr_live_detect_human://人体
                    //获取人体侦测开关
                    getHumanConfig(play_camera);
                    break;
                default:

                    break;
            }
        } else {
            getActivity().findViewById(resLayId).setVisibility(View.GONE);
        }
    }

    private void getHumanConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        CameraDetectConfig detectConfig = camera.getDetectConfig();
        // Asynchronous. Failure and error do nothing, so the label keeps the text it had before.
        fosSDKMethod.getHumanDetectConfig(camera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object args1) {
                // The payload is cast to HumanDetectConfig. An enable value of 1 shows on and
                // selected; any other value shows off and unselected.
                HumanDetectConfig humanDetectConfig = (HumanDetectConfig) args1;
                if (humanDetectConfig != null) {
                    if (live_detect_human_switch != null) {
                        live_detect_human_switch.setText(1 == humanDetectConfig.enable ? R.string.settings_on : R.string.settings_off);
                        live_detect_human_switch.setSelected(1 == humanDetectConfig.enable);
                    }
                }
            }

            @Override
            public void onError(Object args1, int resultCode) {

            }
        });
    }

    private void getHumidityConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        CameraDetectConfig detectConfig = camera.getDetectConfig();
        fosSDKMethod.getHumidityAlarmConfig(camera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object args1) {
                HumidityAlarmConfig humidityAlarmConfig = (HumidityAlarmConfig) args1;
                if (humidityAlarmConfig != null) {
                    if (live_detect_humidity_switch != null) {
                        live_detect_humidity_switch.setText(1 == humidityAlarmConfig.enable ? R.string.settings_on : R.string.settings_off);
                        live_detect_humidity_switch.setSelected(1 == humidityAlarmConfig.enable);
                    }
                }
            }

            @Override
            public void onError(Object args1, int resultCode) {

            }
        });
    }

    /**
     * 获取IO报警开关
     *
     * @param camera
     */
    private void getIOConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        // A cached IO config on the camera's detect config is rendered directly without a request.
        // Only when it is absent is the SDK queried.
        if (camera.getDetectConfig().getIoAlarmConfig() == null) {
            fosSDKMethod.getIODetectConfig(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object args1) {
                    IOAlarmConfig ioAlarmConfig = (IOAlarmConfig) args1;
                    if (ioAlarmConfig != null) {
                        if (live_detect_io_switch != null) {
                            live_detect_io_switch.setText(1 == ioAlarmConfig.enable ? R.string.settings_on : R.string.settings_off);
                            live_detect_io_switch.setSelected(1 == ioAlarmConfig.enable);
                        }
                    }
                }

                @Override
                public void onError(Object args1, int resultCode) {
                }
            });
        } else {
            IOAlarmConfig ioAlarmConfig = camera.getDetectConfig().getIoAlarmConfig();
            if (ioAlarmConfig != null) {
                if (live_detect_io_switch != null) {
                    live_detect_io_switch.setText(1 == ioAlarmConfig.enable ? R.string.settings_on : R.string.settings_off);
                    live_detect_io_switch.setSelected(1 == ioAlarmConfig.enable);
                }
            }
        }
    }

    /**
     * 获取移动侦测设置
     *
     * @param camera
     */
    private void getMotionConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        CameraDetectConfig detectConfig = camera.getDetectConfig();
        // Without product info no request is made and the motion label is left unchanged.
        if (camera.getProductAllInfo() == null) {
            return;
        }

        // The face-detection request starts before the motion request and runs alongside it.
        // Whichever answer comes second lets setFacedetectionTip draw the label.
        if (CommonUtils.supportsFaceDetection(camera)) {
            getFaceDetectConfig();
        }

        fosSDKMethod.getMotionDetectConfig(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                // On a camera without face detection, a failed request shows off. On a
                // face-detection camera, rendering is handed to the merge.
                motionconfig = true;
                if (CommonUtils.supportsFaceDetection(camera)) {
                    setFacedetectionTip();
                } else {
                    if (live_detect_motion_switch != null) {
                        live_detect_motion_switch.setText(R.string.settings_off);
                        live_detect_motion_switch.setSelected(false);
                    }
                }
            }

            @Override
            public void onSuccess(Object args1) {
                motionconfig = true;
                // For face-detection cameras the payload args1 is not read here.
                // setFacedetectionTip instead reads the motion config stored on play_camera's
                // detect config.
                if (CommonUtils.supportsFaceDetection(camera)) {
                    setFacedetectionTip();
                } else {
                    MotionDetectConfig motionDetectConfig = (MotionDetectConfig) args1;
                    if (motionDetectConfig != null) {
                        if (live_detect_motion_switch != null) {
                            live_detect_motion_switch.setText(1 == motionDetectConfig.enable ? R.string.settings_on : R.string.settings_off);
                            live_detect_motion_switch.setSelected(1 == motionDetectConfig.enable);
                        }
                    }
                }
            }

            @Override
            public void onError(Object args1, int resultCode) {
                motionconfig = true;
                if (CommonUtils.supportsFaceDetection(camera)) {
                    setFacedetectionTip();
                } else {
                    if (live_detect_motion_switch != null) {
                        live_detect_motion_switch.setText(R.string.settings_off);
                        live_detect_motion_switch.setSelected(false);
                    }
                }

            }
        });
    }

    //获取PIR移动侦测设置
    private void getMotionPirConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        if (camera.getProductAllInfo() == null) {
            return;
        }

        if (CommonUtils.supportsFaceDetection(camera)) {
            getFaceDetectConfig();
        }

        fosSDKMethod.getMotionPirDetectConfig(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                motionconfig = true;
                if (CommonUtils.supportsFaceDetection(camera)) {
                    setFacedetectionTip();
                } else {
                    if (live_detect_motion_switch != null) {
                        live_detect_motion_switch.setText(R.string.settings_off);
                        live_detect_motion_switch.setSelected(false);
                    }
                }
            }

            @Override
            public void onSuccess(Object args1) {
                // Same flow as getMotionConfig. The difference is that the non-face branch reads
                // isPirEnable from MotionPIRDetectConfig rather than enable.
                motionconfig = true;
                if (CommonUtils.supportsFaceDetection(camera)) {
                    setFacedetectionTip();
                } else {
                    MotionPIRDetectConfig motionPIRDetectConfig = (MotionPIRDetectConfig) args1;
                    if (motionPIRDetectConfig != null) {
                        if (live_detect_motion_switch != null) {
                            live_detect_motion_switch.setText(1 == motionPIRDetectConfig.isPirEnable ? R.string.settings_on : R.string.settings_off);
                            live_detect_motion_switch.setSelected(1 == motionPIRDetectConfig.isPirEnable);
                        }
                    }
                }
            }

            @Override
            public void onError(Object args1, int resultCode) {
                motionconfig = true;
                if (CommonUtils.supportsFaceDetection(camera)) {
                    setFacedetectionTip();
                } else {
                    if (live_detect_motion_switch != null) {
                        live_detect_motion_switch.setText(R.string.settings_off);
                        live_detect_motion_switch.setSelected(false);
                    }
                }

            }

        });
    }

    /**
     * Merges the motion enable value and the face-detection value into one motion label. It is
     * called from both request chains, and only the later caller renders.
     */
    private void setFacedetectionTip() {
        if (live_detect_motion_switch == null) {
            return;
        }

        // The first of the two finished requests returns here, leaving its flag set for the second
        // one to see.
        if (!motionconfig || !facedetection) {
            return;
        }

        // Read from play_camera, not from the camera passed to getMotionConfig, so both must refer
        // to the same camera for the merge to be consistent.
        MotionDetectConfig motionDetectConfig = play_camera.getDetectConfig().getMotionDetectConfig();

        // With both values known, the label shows on if either is 1. For example, motion enable 0
        // with face 1 shows on, while motion 0 with face 0 shows off.
        if (mFaceDeteisEnable != -1 && motionDetectConfig != null) {
            if (1 == motionDetectConfig.enable || mFaceDeteisEnable == 1) {
                live_detect_motion_switch.setText(R.string.settings_on);
                live_detect_motion_switch.setSelected(true);
            } else {
                live_detect_motion_switch.setText(R.string.settings_off);
                live_detect_motion_switch.setSelected(false);
            }
        } else if (mFaceDeteisEnable == -1 && motionDetectConfig != null) {
            if (1 == motionDetectConfig.enable) {
                live_detect_motion_switch.setText(R.string.settings_on);
                live_detect_motion_switch.setSelected(true);
            } else {
                live_detect_motion_switch.setText(R.string.settings_off);
                live_detect_motion_switch.setSelected(false);
            }
        } else if (mFaceDeteisEnable != -1 && motionDetectConfig == null) {
            if (mFaceDeteisEnable == 1) {
                live_detect_motion_switch.setText(R.string.settings_on);
                live_detect_motion_switch.setSelected(true);
            } else {
                live_detect_motion_switch.setText(R.string.settings_off);
                live_detect_motion_switch.setSelected(false);
            }
        }

        // The reset lets the next refresh wait for two new answers. Without it, a later single
        // answer would render at once with stale values.
        mFaceDeteisEnable = -1;
        motionconfig = false;
        facedetection = false;

    }

    /**
     * Public entry point, also called by the motion and PIR fetchers. Every outcome sets
     * facedetection and then tries the merge.
     */
    public void getFaceDetectConfig() {

        Camera cam = play_camera;
        if (cam == null) {
            return;
        }
        // Raw CGI command string sent through doCgi. The reply is handled as text rather than as a
        // typed config object.
        final String cmd = "cmd=getFaceDetectConfig";

        fosSDKMethod.doCgi(cam, cmd, new CameraCallback() {
            @Override
            public void onFailure() {
                facedetection = true;
                setFacedetectionTip();
            }

            @Override
            public void onSuccess(Object args1) {
                facedetection = true;

                String stringMjpegCommand = args1.toString();
                Logger2.info("", "getFaceDetectConfig" + stringMjpegCommand);

                try {
                    // The text between the tags is parsed. The offset 10 is the length of
                    // "<isEnable>", so "<isEnable>1</isEnable>" gives "1". A non-numeric value
                    // throws, is caught, and leaves mFaceDeteisEnable at -1.
                    if (stringMjpegCommand.contains("<isEnable>") && stringMjpegCommand.contains("</isEnable>")) {
                        mFaceDeteisEnable = Integer.parseInt(stringMjpegCommand.substring(stringMjpegCommand.indexOf("<isEnable>") + 10, stringMjpegCommand.indexOf("</isEnable>")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after a parse failure as well, so the merge can still render from the
                // motion value alone.
                setFacedetectionTip();
            }

            @Override
            public void onError(Object args1, int resultCode) {
                facedetection = true;
                setFacedetectionTip();
            }
        });
    }

    /**
     * 获取声音侦测的开关
     *
     * @param camera
     */
    private void getSoundConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        CameraDetectConfig detectConfig = camera.getDetectConfig();
        fosSDKMethod.getAudioAlarmConfig(camera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object args1) {
                // Same pattern as the human row: enable 1 shows on and selected, and failure or
                // error leaves the label untouched.
                AudioDetectConfig audioDetectConfig = (AudioDetectConfig) args1;
                if (audioDetectConfig != null) {
                    if (live_detect_sound_switch != null) {
                        live_detect_sound_switch.setText(1 == audioDetectConfig.enable ? R.string.settings_on : R.string.settings_off);
                        live_detect_sound_switch.setSelected(1 == audioDetectConfig.enable);
                    }
                }
            }

            @Override
            public void onError(Object args1, int resultCode) {

            }
        });
    }

    /**
     * 获取温度侦测的开关
     *
     * @param camera
     */
    private void getTemperatureConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        CameraDetectConfig detectConfig = camera.getDetectConfig();
        fosSDKMethod.getTemperatureAlarmConfig(camera, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object args1) {
                // Same pattern for temperature, reading TempAlarmConfig.enable.
                TempAlarmConfig tempAlarmConfig = (TempAlarmConfig) args1;
                if (tempAlarmConfig != null) {
                    if (live_detect_temperature_switch != null) {
                        live_detect_temperature_switch.setText(1 == tempAlarmConfig.enable ? R.string.settings_on
                                : R.string.settings_off);
                        live_detect_temperature_switch.setSelected(1 == tempAlarmConfig.enable);
                    }
                }
            }

            @Override
            public void onError(Object args1, int resultCode) {

            }
        });
    }

    private void initControl() {

        // A new SDK helper is created each time the activity is created. The initial render then
        // follows, but only if a camera is already set.
        fosSDKMethod = new FosSDKMethodImpl();

        initDetectView(play_camera);
    }

    private void initDetectView(Camera camera) {

        // With no camera yet, all rows keep their layout state until setDetectStatusView is called
        // later.
        if (camera == null)
            return;
        setDetectStatusView(camera);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the bound views exist when initControl starts the first
        // render.
        initControl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_video_more_detect_switch, container, false);
        // Binding fills the @BindView fields and wires the @OnClick handler to the six row ids.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here, rather than in onDestroyView, keeps the view fields set until the
        // fragment itself is destroyed.
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick({R.id.tr_live_detect_sound, R.id.tr_live_detect_io, R.id.tr_live_detect_temperature, R.id.tr_live_detect_motion, R.id.tr_live_detect_human, R.id.tr_live_detect_humidity})
    public void onclick(View v) {
        // A tap is ignored until both a camera and its detect config exist.
        if (play_camera == null) {
            return;
        }
        CameraDetectConfig detectConfig = play_camera.getDetectConfig();
        if (detectConfig == null)
            return;
        switch (v.getId()) {
            case R.id.tr_live_detect_sound:
                // Each branch opens its screen only if the matching config is already cached on
                // the camera. A row whose fetch has not filled that cache does nothing when
                // tapped.
                if (detectConfig.getAudioDetectConfig() == null)
                    return;
                // The camera is stored in the application cache under "global_current_camera" just
                // before navigation, so the opened screen can find it there.
                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.startActivity(getActivity(), SoundDetectionActivity.class, false, true);
                break;
            case R.id.tr_live_detect_motion:
                // The motion row opens the intelligent detection screen for both PIR and non-PIR
                // cameras. It requires product info and a cached motion config.
                if (play_camera.getProductAllInfo() == null)
                    return;

                if (detectConfig.getMotionDetectConfig() == null)
                    return;
                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.startActivity(getActivity(), IntelligentDetectionActivity.class, false, true);// 报警智能
                break;
            case R.id.tr_live_detect_io:
                if (detectConfig.getIoAlarmConfig() == null)
                    return;
                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.startActivity(getActivity(), IODetectionActivity.class, false, true);
                break;
            case R.id.tr_live_detect_temperature:
                if (detectConfig.getTempDetectConfig() == null)
                    return;

                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.startActivity(getActivity(), TemperatueDetectionActivity.class, false, true);
                break;


            case R.id.tr_live_detect_humidity:
                if (detectConfig.getHumidityDetectConfig() == null)
                    return;

                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.startActivity(getActivity(), HumidityDetectionActivity.class, false, true);
                break;
            case R.id.tr_live_detect_human:
                if (detectConfig.getHumanDetectConfig() == null)
                    return;

                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.startActivity(getActivity(), HumanDetectionActivity.class, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * Reapplies theme colours to every title and switch text. Unlike the callbacks it does not
     * null-check the views, so it needs them to be bound.
     */
    public void refreshUI() {
        if (getContext() != null) {
            int[] attrs = new int[]{
                    R.attr.text_style_2_text_color,
                    R.attr.text_style_5_text_color
            };
            // Index 0 of the typed array is the title colour and index 1 the switch colour,
            // matching the order of attrs.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
            // The fallback 0x000000 has zero alpha, so a missing attribute makes the text
            // transparent rather than black.
            int titleColor = typedArray.getColor(0, 0x000000);
            int switchColor = typedArray.getColor(1, 0x000000);
            tv_motion_detection.setTextColor(titleColor);
            live_detect_motion_switch.setTextColor(switchColor);
            tv_sound_detection.setTextColor(titleColor);
            live_detect_sound_switch.setTextColor(switchColor);
            tv_io_detection.setTextColor(titleColor);
            live_detect_io_switch.setTextColor(switchColor);
            tv_tem_detection.setTextColor(titleColor);
            live_detect_temperature_switch.setTextColor(switchColor);
            tv_humidity_detection.setTextColor(titleColor);
            live_detect_humidity_switch.setTextColor(switchColor);
            tv_human_detection.setTextColor(titleColor);
            live_detect_human_switch.setTextColor(switchColor);
            // The TypedArray is recycled after all reads, as the platform requires.
            typedArray.recycle();
        }
    }

    /**
     * Public, so callers can refresh after setFragmentData. It returns early if views are not yet
     * bound, and it needs fosSDKMethod to be created, because each shown row triggers a fetch.
     */
    public void setDetectStatusView(Camera camera) {
        if (tv_motion_detection == null)
            return;

        // The motion title reads as activity detection when the camera supports it, and as motion
        // detection otherwise.
        tv_motion_detection.setText(CommonUtils.supportsActivityDetection(camera) ? R.string.live_video_detect_activity :
                R.string.live_video_detect_motion);
        Logger2.debug(TAG, "是否支持人体侦测-->" + CommonUtils.supportsHumanDetection(camera));
        // The motion row is always shown, so its config is always requested. The other rows depend
        // on their capability checks.
        controlAlarmOptionShow(true, R.id.tr_live_detect_motion);
        controlAlarmOptionShow(CommonUtils.supportsHumanDetection(camera), R.id.tr_live_detect_human);//人体侦测
        controlAlarmOptionShow(CommonUtils.supportsSoundDetection(camera), R.id.tr_live_detect_sound);
        controlAlarmOptionShow(CommonUtils.supportsTemperatureDetection(camera), R.id.tr_live_detect_temperature);
        controlAlarmOptionShow(CommonUtils.supportsHumidityDetection(camera), R.id.tr_live_detect_humidity);
        controlAlarmOptionShow(CommonUtils.supportsIoAlarm(camera), R.id.tr_live_detect_io);
    }

    /**
     * Only stores references and triggers no fetch. Call it before onActivityCreated, or call
     * setDetectStatusView afterwards, for the rows to load.
     */
    public void setFragmentData(LiveVideoView2 liveVideoView, Camera camera) {
        this.liveVideoView = liveVideoView;
        this.play_camera = camera;
    }
}
