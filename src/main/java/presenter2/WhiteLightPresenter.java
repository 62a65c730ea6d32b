/*
 * Controls a camera's white light through raw CGI command strings: it reads and writes a
 * three-slot on/off schedule, switches the light on or off, and chooses its mode. Replies come
 * back as text and are read by finding tags such as ctrlResult with indexOf, with no parser
 * involved. The listener is set and cleared from outside, so it can change between a call and its
 * callback. In manual mode, setWhiteLightMode chains into openWhiteLight or closeWhiteLight, and
 * the listener hears the outcome from that second command.
 */
package presenter2;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EWhiteLightMode;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import log.Logger2;
import view.WhiteLightView;

/**
 * Presenter that sends white-light CGI commands to a camera and reports to a WhiteLightView. The
 * listener may be null at any time, so every callback checks it before use.
 */
public class WhiteLightPresenter {
    /**
     * Null until setListener is called, and null again after clearListener.
     */
    private WhiteLightView listener;

    /**
     * Created with the presenter; every command here goes through its doCgi, with the camera
     * passed in.
     */
    private CameraSdkApi2 sdk = new FosSDKMethodImpl();

    public void setListener(WhiteLightView listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Fills a ScheduleInfraledConfig from the getScheduleWhiteLightConfig reply, slot by slot for
     * indexes 0 to 2, so the entity's four arrays must hold at least three entries.
     */
    public void getScheduleConfig(final Camera camera) {
        sdk.doCgi(camera, "cmd=getScheduleWhiteLightConfig", new CameraCallback() {
            @Override
            public void onFailure() {
                // 获取细节的配置出错
                if (listener != null)
                    listener.onGetNightVisionStatusFail();
            }

            @Override
            public void onSuccess(Object result) {
                String error = result.toString();
                Logger2.debug("", "getScheduleWhiteLightConfig" + error);
                ScheduleInfraledConfig entity = new ScheduleInfraledConfig();

                try {
                    // Each value is the text between its opening and closing tag, so
                    // <startHour1>18</startHour1> sets startHour[1] to 18. A slot whose tags are
                    // missing keeps the entity's default. Text that is not an integer throws, and
                    // the whole read is then reported as failed.
                    for (int i = 0; i < 3; i++) {
                        if (error.contains("<startHour" + i + ">") && error.contains("</startHour" + i + ">")) {
                            int startPos = error.indexOf("<startHour" + i + ">") + ("<startHour" + i + ">").length();
                            int endPos = error.indexOf("</startHour" + i + ">");
                            int startHour = Integer.parseInt(error.substring(startPos, endPos));
                            entity.startHour[i] = startHour;
                        }
                    }
                    for (int i = 0; i < 3; i++) {
                        if (error.contains("<startMin" + i + ">") && error.contains("</startMin" + i + ">")) {
                            int startPos = error.indexOf("<startMin" + i + ">") + ("<startMin" + i + ">").length();
                            int endPos = error.indexOf("</startMin" + i + ">");
                            int startMin = Integer.parseInt(error.substring(startPos, endPos));
                            entity.startMin[i] = startMin;
                        }
                    }
                    for (int i = 0; i < 3; i++) {
                        if (error.contains("<endHour" + i + ">") && error.contains("</endHour" + i + ">")) {
                            int startPos = error.indexOf("<endHour" + i + ">") + ("<endHour" + i + ">").length();
                            int endPos = error.indexOf("</endHour" + i + ">");
                            int endHour = Integer.parseInt(error.substring(startPos, endPos));
                            entity.endHour[i] = endHour;
                        }
                    }
                    for (int i = 0; i < 3; i++) {
                        if (error.contains("<endMin" + i + ">") && error.contains("</endMin" + i + ">")) {
                            int startPos = error.indexOf("<endMin" + i + ">") + ("<endMin" + i + ">").length();
                            int endPos = error.indexOf("</endMin" + i + ">");
                            int endMin = Integer.parseInt(error.substring(startPos, endPos));
                            entity.endMin[i] = endMin;
                        }
                    }

                    // Reached only after all twelve lookups pass, so a parse error in any slot
                    // means the listener never gets a partly filled entity.
                    if (listener != null)
                        listener.onGetNightVisionStatusSucc(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 获取细节的配置出错
                    if (listener != null)
                        listener.onGetNightVisionStatusFail();
                }
            }

            @Override
            public void onError(Object error, int code) {
                // 获取细节的配置出错
                if (listener != null)
                    listener.onGetNightVisionStatusFail();
            }
        });

    }

    //开启白光灯
    public void openWhiteLight(Camera camera) {
        // Success needs ctrlResult to parse to 0, so <ctrlResult>0</ctrlResult> reports OPEN. A
        // non-zero value, missing tags or unparseable text fall through to the failure call below.
        // The success branch returns early so that the failure call is not also made.
        sdk.doCgi(camera, "cmd=openWhiteLight", new CameraCallback() {
            @Override
            public void onFailure() {
                if (listener != null)
                    listener.onSetNightVisionSwitchFail();
            }

            @Override
            public void onSuccess(Object result) {
                String error = result.toString();
                Logger2.debug("", "openWhiteLight" + error);
                try {
                    if (error.contains("<ctrlResult>") && error.contains("</ctrlResult>")) {
                        int startPos = error.indexOf("<ctrlResult>") + "<ctrlResult>".length();
                        int endPos = error.indexOf("</ctrlResult>");
                        int ret = Integer.parseInt(error.substring(startPos, endPos));
                        if (ret == 0) {
                            if (listener != null)
                                listener.onSetNightVisionSwitchSuccess(EWhiteLightMode.OPEN);
                            return;
                        }
                    }
                } catch (Exception ex) {
                }
                // Shared failure path for a missing tag, a non-zero result and a parse exception,
                // which is swallowed.
                if (listener != null)
                    listener.onSetNightVisionSwitchFail();
            }

            @Override
            public void onError(Object error, int code) {
                if (listener != null)
                    listener.onSetNightVisionSwitchFail();
            }
        });

    }

    //关闭白光灯
    public void closeWhiteLight(Camera camera) {
        // Mirror of openWhiteLight using the closeWhiteLight command, reporting CLOSE when
        // ctrlResult is 0.
        sdk.doCgi(camera, "cmd=closeWhiteLight", new CameraCallback() {
            @Override
            public void onFailure() {
                if (listener != null)
                    listener.onSetNightVisionSwitchFail();
            }

            @Override
            public void onSuccess(Object result) {
                String error = result.toString();
                Logger2.debug("", "closeWhiteLight" + error);

                try {
                    if (error.contains("<ctrlResult>") && error.contains("</ctrlResult>")) {
                        int startPos = error.indexOf("<ctrlResult>") + "<ctrlResult>".length();
                        int endPos = error.indexOf("</ctrlResult>");
                        int ret = Integer.parseInt(error.substring(startPos, endPos));
                        if (ret == 0) {
                            if (listener != null)
                                listener.onSetNightVisionSwitchSuccess(EWhiteLightMode.CLOSE);
                            return;
                        }
                    }
                } catch (Exception ex) {

                }
                if (listener != null)
                    listener.onSetNightVisionSwitchFail();
            }

            @Override
            public void onError(Object error, int code) {
                if (listener != null)
                    listener.onSetNightVisionSwitchFail();
            }
        });

    }


    /**
     * Builds one query with all twelve values in the order startHour, endHour, startMin, endMin,
     * each for slots 0 to 2. With startHour {18, 0, 0}, the command begins
     * cmd=setScheduleWhiteLightConfig&startHour0=18&startHour1=0&startHour2=0.
     */
    public void setScheduleConfig(final Camera camera, ScheduleInfraledConfig entity) {
        String cmd = "cmd=setScheduleWhiteLightConfig"
                + "&startHour0=" + entity.startHour[0]
                + "&startHour1=" + entity.startHour[1]
                + "&startHour2=" + entity.startHour[2]
                + "&endHour0=" + entity.endHour[0]
                + "&endHour1=" + entity.endHour[1]
                + "&endHour2=" + entity.endHour[2]
                + "&startMin0=" + entity.startMin[0]
                + "&startMin1=" + entity.startMin[1]
                + "&startMin2=" + entity.startMin[2]
                + "&endMin0=" + entity.endMin[0]
                + "&endMin1=" + entity.endMin[1]
                + "&endMin2=" + entity.endMin[2];
        sdk.doCgi(camera, cmd, new CameraCallback() {
            @Override
            public void onFailure() {
                if (listener != null)
                    listener.onSetNightVisionStatusFail();
            }

            @Override
            public void onSuccess(Object o) {
                // The reply is only logged. No ctrlResult is checked here, so any SDK success is
                // reported as success.
                Logger2.debug("", "setScheduleWhiteLightConfig" + o.toString());
                if (listener != null)
                    listener.onSetNightVisionStatusSucc();
            }

            @Override
            public void onError(Object o, int i) {
                if (listener != null)
                    listener.onSetNightVisionStatusFail();
            }
        });
    }

    /**
     * Sets the light mode first; mode is sent exactly as given.
     */
    public void setWhiteLightMode(final Camera camera, final int mode, final boolean enable) {
        String cmd = "cmd=setWhiteLightConfig&Lightmode=" + mode;
        sdk.doCgi(camera, cmd, new CameraCallback() {
            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onSetNightVisionSwitchFail();
                }
            }

            @Override
            public void onSuccess(Object o) {
                // For mode 1, the outcome comes from the follow-up open or close command, whose
                // callbacks report OPEN, CLOSE or failure. Modes 0 and 2 report AUTO and SCHEDULE
                // at once. Any other mode reaches no branch, so the listener gets no call.
                Logger2.debug("", "setWhiteLightConfig" + o.toString());
                // Lightmode: 0 auto, 1 manual on/off, 2 schedule
                if (mode == 1) {
                    if (enable) {
                        openWhiteLight(camera);
                    } else {
                        closeWhiteLight(camera);
                    }
                } else if (mode == 0) {
                    if (listener != null)
                        listener.onSetNightVisionSwitchSuccess(EWhiteLightMode.AUTO);
                } else if (mode == 2) {
                    if (listener != null)
                        listener.onSetNightVisionSwitchSuccess(EWhiteLightMode.SCHEDULE);
                }
            }

            @Override
            public void onError(Object o, int i) {
                if (listener != null) {
                    listener.onSetNightVisionSwitchFail();
                }
            }
        });
    }

}
