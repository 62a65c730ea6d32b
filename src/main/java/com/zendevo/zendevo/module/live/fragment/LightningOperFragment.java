/*
 * Shows a panel on the live video screen for a camera's white light and siren, reading their state
 * from the device and sending changes back. It picks one of two protocols per camera: devices for
 * which CommonUtils.isKeySupported is true use dedicated SDK calls with JSON replies, and the rest
 * use text CGI commands whose replies are cut out between tags such as <enable>. The host must
 * call setFragmentData before the views are used, since nearly every method returns early while
 * camera is null. onResume queries the device and each reply redraws the toggle icons, percentage
 * labels and seek bars. Taps flip isLightSwitch or isaLarmSwitch first and then send the new
 * value, and the error callbacks flip the flag back.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.VerticalSeekBar;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.live.BinocularLiveVideoActivity;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

/**
 * Description: 直播页面灯光与报警器操作面板
 */
public class LightningOperFragment extends BaseFragment implements View.OnClickListener  {
    /**
     * Device value for "on": replies equal to 1 become true, any other value false, and writes
     * send 1 or 0.
     */
    private static final int SUPPORT_VALUE = 1;

    /**
     * Set in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Light toggle icon; its selected state follows isLightSwitch and is only changed in reply
     * callbacks or setLightSwitch.
     */
    @BindView(R.id.home_window_light)
    ImageView homeWindowLight;

    /**
     * Brightness bar, hidden when the camera lacks brightness support and disabled while the light
     * is off.
     */
    @BindView(R.id.home_light_seekbar)
    VerticalSeekBar homeLightSeekbar;

    /**
     * Light label: a percentage, or the on/off string when the light is off or brightness is
     * unsupported.
     */
    @BindView(R.id.home_light_vuelve)
    TextView homeLightVuelve;

    /**
     * Siren toggle icon, selected while isaLarmSwitch is true after a successful read or write.
     */
    @BindView(R.id.home_window_alarm)
    ImageView homeWindowAlarm;

    /**
     * Siren volume bar; disabled while the siren is off.
     */
    @BindView(R.id.home_alarm_seekbar)
    VerticalSeekBar homeAlarmSeekbar;

    @BindView(R.id.home_alarm_vuelve)
    TextView homeAlarmVuelve;

    /**
     * Light section container: hidden by updateChildFragmentData and shown again by
     * getWhiteLightBrightness or setLightSwitch.
     */
    @BindView(R.id.ly_light)
    View ly_light;

    /**
     * Siren section container: hidden by updateChildFragmentData and shown again by
     * getSirenConfig.
     */
    @BindView(R.id.ly_siren)
    View ly_siren;

    @BindView(R.id.tv_light_name)
    TextView tv_light_name;

    /**
     * Created lazily in setFragmentData or initControl; every device request goes through it.
     */
    FosSDKMethodImpl _fosSDKMethod;

    /**
     * Null until setFragmentData is called; methods return early without it.
     */
    private Camera camera;

    /**
     * Local view of the siren switch. onClick flips it before sending, setSirenConfig reads it to
     * build the request, and the error callbacks flip it back.
     */
    boolean isaLarmSwitch = false;

    /**
     * Local view of the light switch, handled the same way as isaLarmSwitch.
     */
    boolean isLightSwitch;

    /**
     * Read from CGI replies only so the CGI set commands can send them back unchanged; they stay 0
     * if no reply has filled them in.
     */
    private int lightinterval;
    private int reserved;
    private int sirenvolume;
    /**
     * Last siren enable flag parsed from a reply; isaLarmSwitch is derived from it at the same
     * time.
     */
    private int sirenEnable;
    /**
     * Last brightness from setBrightness or a seek-bar release; uishow and the fill-light success
     * path show it as the percentage.
     */
    private int mBrightness; //亮度



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bound fields stay null until this point, which is why the public methods check views for
        // null before touching them.
        View rootView = inflater.inflate(R.layout.live_video_menu_lightning, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /****************************************** public function start ******************************************/

    /*
     *  设置片段显示的数据
     * */
    public void setFragmentData(Camera camera) {
        this.camera = camera;
        // Only the SDK helper is created here; views are not touched, so this may be called before
        // the view exists.
        if (_fosSDKMethod == null)
            _fosSDKMethod = new FosSDKMethodImpl();
    }

    /****************************************** public function end ******************************************/

    /*
     * 初始化控件
     * */
    private void initControl() {

        // Runs once from onActivityCreated; if setFragmentData has not been called by then, the
        // seek-bar listeners are never attached.
        if (camera == null) {
            return;
        }
        if(_fosSDKMethod == null)
            _fosSDKMethod = new FosSDKMethodImpl();

        //按灯光类型显示不同的名称
        if(CommonUtils.isFloodlightUid(camera.getIpcUid())) {
            // The label text depends only on the UID check; a floodlight UID gets the floodlight
            // string, anything else the spotlight string.
            tv_light_name.setText(getText(R.string.device_light_floodlight));
        } else {
            tv_light_name.setText(getText(R.string.device_light_spotlight));
        }

        // 调光监听
        homeLightSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Updates the label while dragging, for example progress 40 shows "40%"; nothing
                // is sent until the drag ends.
                homeLightVuelve.setText(i + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Passes 2 so key-supported devices take the brightness branch instead of the
                // on/off branch (1); CGI devices ignore the value and send switch and brightness
                // together.
                setWhiteLightBrightness(2);
            }
        });

        // 报警音量监听
        homeAlarmSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                homeAlarmVuelve.setText(i + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the final volume once on release; the reply callback then redraws the bar
                // and label.
                setIPCVolume(seekBar.getProgress());
            }
        });

    }

    /*
     *  更新片段中的数据
     * */
    public void updateChildFragmentData() {
        // Called from onResume, so the device state is queried again each time the fragment comes
        // back to the foreground.
        if (camera == null)
            return;

        //隐藏暂时不需要显示的控件
        if (ly_siren != null)
            ly_siren.setVisibility(View.GONE);
        // Both sections are hidden first and only the getters called below show them again, so a
        // camera that matches none of the branches shows neither.
        if (ly_light != null)
            ly_light.setVisibility(View.GONE);

        // NVR or floodlight UIDs, or cameras with both capabilities, query light and siren; a
        // single capability queries only that part; with neither, no request is sent.
        if (CommonUtils.isNvrUid(camera.getIpcUid()) || CommonUtils.isFloodlightUid(camera.getIpcUid())
                ||(CommonUtils.hasLightCapability(camera) && CommonUtils.hasSirenCapability(camera))) {
            getWhiteLightBrightness();
            getSirenConfig();
        } else if(CommonUtils.hasLightCapability(camera) && !CommonUtils.hasSirenCapability(camera)) {
            getWhiteLightBrightness();
        } else if(!CommonUtils.hasLightCapability(camera) && CommonUtils.hasSirenCapability(camera)) {
            getSirenConfig();
        }

        //是否支持亮度调节
        if(homeLightSeekbar != null)
            homeLightSeekbar.setVisibility(CommonUtils.isBrightnessSupported(camera) ? View.VISIBLE : View.GONE);

    }

    /*
     * 设置白光亮度
     * */
    public void setBrightness(int brightness) {
        // Stored before the null check so a later uishow or getWhiteLightBrightness can still use
        // the value if the views are not bound yet.
        mBrightness = brightness;
        if(homeLightSeekbar == null)
            return;
        homeLightSeekbar.setProgress(brightness);
        // Moving the bar programmatically does not redraw the label in the enabled/disabled form,
        // so uishow redraws it from the flags.
        uishow();
    }

    /*
     * 设置白光灯开关
     * */
    public void setLightSwitch(int isLightSwitch) {
        // Any value other than 1 turns the switch off; the flag is kept even when the views are
        // not bound.
        this.isLightSwitch = (isLightSwitch == 1);
        // The return comes before the container is made visible, so an unbound view leaves the
        // section as it was.
        if(homeWindowLight == null)
            return;
        if(ly_light != null)
            ly_light.setVisibility(View.VISIBLE);
        homeWindowLight.setSelected(this.isLightSwitch);
        uishow();
    }


    // 音量
    public void setIPCVolume(final int value) {
        if (camera == null)
            return;
        // The success reply carries the volume as an Integer and is used to redraw the bar.
        _fosSDKMethod.setIPCVolume(camera, value, new CameraCallback() {
            @Override
            public void onSuccess(Object object) {
                // A null reply leaves the bar and label unchanged.
                Integer alarm = (Integer)object;
                if (alarm == null)
                    return;
                if(homeAlarmSeekbar != null) {
                    homeAlarmSeekbar.setProgress(alarm);

                    // Uses the siren flag as it is when the reply arrives, so a siren turned off
                    // meanwhile still shows the off text and a disabled bar.
                    if(isaLarmSwitch){
                        homeAlarmVuelve.setText(alarm+"%");
                        homeAlarmSeekbar.setEnabled(true);
                    } else {
                        homeAlarmVuelve.setText(R.string.settings_off);
                        homeAlarmSeekbar.setEnabled(false);
                    }
                }
            }

            @Override
            public void onError(Object object, int errorCode) {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void getIPCVolume(){
        if(camera == null)
            return;

        // Reads the current volume and redraws the bar exactly as the setIPCVolume reply does.
        _fosSDKMethod.getAudioVolume(camera, new CameraCallback() {
            @Override
            public void onSuccess(Object object) {
                Integer alarm = (Integer)object;
                if (alarm == null)
                    return;

                if(homeAlarmSeekbar != null) {
                    homeAlarmSeekbar.setProgress(alarm);
                    if(isaLarmSwitch){
                        homeAlarmVuelve.setText(alarm + "%");
                        homeAlarmSeekbar.setEnabled(true);
                    } else {
                        homeAlarmVuelve.setText(R.string.settings_off);
                        homeAlarmSeekbar.setEnabled(false);
                    }
                }
            }

            @Override
            public void onError(Object object, int errorCode) {
            }

            @Override
            public void onFailure() {
            }
        });

    }

    /*
     * 获取摄像机报警器配置
     * */
    public void getSirenConfig() {
        if (camera == null)
            return;

        // The section is shown before the reply arrives, so it stays visible with its previous
        // values if the request fails.
        if (ly_siren != null)
            ly_siren.setVisibility(View.VISIBLE);

        // Key-supported cameras get a JSON reply with isEnable; others get CGI text with
        // sirenEnable, sirenvolume and reserved tags.
        if(CommonUtils.isKeySupported(camera)) {
            _fosSDKMethod.getSirenKeyCallConfig(camera, new CameraCallback() {
                @Override
                public void onSuccess(Object object) {
                    Logger2.debug("", "GetSirenKeyCallConfig" + object);
                    try {
                        // The volume request is sent before parsing, so it goes out even when the
                        // JSON below cannot be read.
                        getIPCVolume();

                        JSONObject obj = new JSONObject(object.toString());
                        // getInt throws when isEnable is missing; the catch below then leaves
                        // sirenEnable and the icon unchanged.
                        sirenEnable = obj.getInt("isEnable");
                        isaLarmSwitch = (sirenEnable == SUPPORT_VALUE);
                        if(homeWindowAlarm != null) {

                            homeWindowAlarm.setSelected(isaLarmSwitch);
                            if(isaLarmSwitch){
                                // In the on state only the bar is enabled; the percentage label is
                                // written by the getIPCVolume reply.
                                homeAlarmSeekbar.setEnabled(true);
                            } else {
                                homeAlarmVuelve.setText(R.string.settings_off);
                                homeAlarmSeekbar.setEnabled(false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object object, int errorCode) {
                    Logger2.error("", "onFosSDKLoginError errorCode=" + errorCode);
                }

                @Override
                public void onFailure() {
                    Logger2.error("", "onFosSDKReturnFail");
                }
            });
        }else {
            String cmd = "cmd=getSirenConfig";
            //通用机型 报警器
            _fosSDKMethod.doCgi(camera, cmd, new CameraCallback() {
                @Override
                public void onSuccess(Object object) {
                    String s = object.toString();

                    getIPCVolume();

                    Logger2.error("", "getSirenConfig" + s);
                    try {
                        // Takes the text between the tags, for example
                        // "<sirenEnable>1</sirenEnable>" gives "1", then 1, then isaLarmSwitch
                        // true; a missing tag skips the field.
                        if (s.contains("<sirenEnable>") && s.contains("</sirenEnable>")) {
                            sirenEnable =  Integer.parseInt(s.substring(s.indexOf("<sirenEnable>")
                                    + "<sirenEnable>".length(), s.indexOf("</sirenEnable>")));
                            isaLarmSwitch = (sirenEnable == SUPPORT_VALUE);
                            if(homeWindowAlarm != null) {
                                homeWindowAlarm.setSelected(isaLarmSwitch);
                                if(isaLarmSwitch){
                                    homeAlarmSeekbar.setEnabled(true);
                                } else {
                                    homeAlarmVuelve.setText(R.string.settings_off);
                                    homeAlarmSeekbar.setEnabled(false);
                                }
                            }
                        }
                        // sirenvolume and reserved are kept only so setSirenConfig can send them
                        // back with the new enable value.
                        if (s.contains("<sirenvolume>") && s.contains("</sirenvolume>")) {
                            sirenvolume = Integer.parseInt(s.substring(
                                    s.indexOf("<sirenvolume>") + "<sirenvolume>".length(),
                                    s.indexOf("</sirenvolume>")));
                        }
                        if (s.contains("<reserved>") && s.contains("</reserved>")) {
                            reserved = Integer.parseInt(s.substring(
                                    s.indexOf("<reserved>") + "<reserved>".length(),
                                    s.indexOf("</reserved>")));
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Object object, int errorCode) {
                }

                @Override
                public void onFailure() {
                }
            });

        }
    }

    /*
     * 设置摄像机报警器开关
     * */
    public void setSirenConfig() {
        if (camera == null)
            return;
        // isaLarmSwitch has already been flipped by onClick, so this is the state being requested.
        int enable = isaLarmSwitch ? SUPPORT_VALUE : 0;

        if(CommonUtils.isKeySupported(camera)) {
            // The key path sends only the enable value; volume is changed separately through
            // setIPCVolume.
            _fosSDKMethod.setSirenKeyCallConfig(camera,enable, new CameraCallback() {
                @Override
                public void onSuccess(Object object) {
                    Logger2.debug("", "SetSirenKeyCallConfig" + object);
                    if(homeWindowAlarm != null) {
                        homeWindowAlarm.setSelected(isaLarmSwitch);
                        if(isaLarmSwitch){
                            // Turning the siren on restores the label from the bar's current
                            // progress instead of asking the device again.
                            homeAlarmVuelve.setText(homeAlarmSeekbar.getProgress()+"%");
                            homeAlarmSeekbar.setEnabled(true);
                        } else {
                            homeAlarmVuelve.setText(R.string.settings_off);
                            homeAlarmSeekbar.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onError(Object object, int errorCode) {
                    Logger2.error("", "onFosSDKLoginError errorCode=" + errorCode);
                    // The icon is only changed on success, so flipping the flag back brings it in
                    // line with the icon again.
                    isaLarmSwitch = !isaLarmSwitch;
                }

                @Override
                public void onFailure() {
                    Logger2.error("", "onFosSDKReturnFail");
                    // This undoes the optimistic flip from onClick.
                    isaLarmSwitch = !isaLarmSwitch;
                }
            });
        }else {
            // Sends the cached volume and reserved values along with the new switch, for example
            // enable 1, volume 80, reserved 0 gives
            // "cmd=setSirenConfig&sirenEnable=1&sirenvolume=80&reserved=0".
            String params ="cmd=setSirenConfig&sirenEnable=" + enable + "&sirenvolume="
                    + sirenvolume + "&reserved=" + reserved;
            //通用机型 报警器
            _fosSDKMethod.doCgi(camera, params, new CameraCallback() {
                @Override
                public void onSuccess(Object object) {
                    Logger2.error("", "setSirenConfig" + object.toString());
                    if(homeWindowAlarm != null) {
                        homeWindowAlarm.setSelected(isaLarmSwitch);
                        if(isaLarmSwitch){
                            homeAlarmVuelve.setText(homeAlarmSeekbar.getProgress()+"%");
                            homeAlarmSeekbar.setEnabled(true);
                        } else {
                            homeAlarmVuelve.setText(R.string.settings_off);
                            homeAlarmSeekbar.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onError(Object object, int errorCode) {
                    // Same rollback as the key path: the flag returns to the state the icon still
                    // shows.
                    isaLarmSwitch = !isaLarmSwitch;
                }

                @Override
                public void onFailure() {
                    // This undoes the optimistic flip from onClick.
                    isaLarmSwitch = !isaLarmSwitch;
                }
            });

        }

    }

    /**
     * 获取摄像机白光灯亮度
     */
    public void getWhiteLightBrightness() {
        if (camera == null)
            return;
        if(ly_light != null)
            ly_light.setVisibility(View.VISIBLE);

        // Three routes: key cameras with light settings query JSON; key cameras without them send
        // nothing and redraw from cached fields; all others use the CGI command.
        if(CommonUtils.isKeySupported(camera))  {

            if(CommonUtils.isLightSettingsSupported(camera)) {
                _fosSDKMethod.getLightVisionSwitchModeConfig(camera, new CameraCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        try {
                            JSONObject jsonObject = new JSONObject(object.toString());

                            // -1 marks a missing or null field; an isEnable of -1 is read as off,
                            // and lightType -1 is passed to readLightFlag as it stands.
                            int isEnable = -1;
                            if(!jsonObject.isNull("isEnable"))
                                isEnable = jsonObject.getInt("isEnable");

                            int lightType = -1;
                            if(!jsonObject.isNull("lightType"))
                                lightType = jsonObject.getInt("lightType");

                            // The switch and label are only updated when readLightFlag of
                            // lightType at position 0 is set. Otherwise the reply
                            // changes nothing.
                            if(CommonUtils.readLightFlag(lightType, 0)) {
                                if(homeWindowLight != null) {
                                    // The flag is only updated when the icon is bound, so a reply
                                    // arriving before binding changes nothing.
                                    isLightSwitch = isEnable == SUPPORT_VALUE;
                                    homeWindowLight.setSelected(isLightSwitch);

                                    if (isLightSwitch){
                                        // When the light is on and brightness is supported, the
                                        // label is left as it is, because this reply carries no
                                        // brightness value.
                                        if (!CommonUtils.isBrightnessSupported(camera))
                                            homeLightVuelve.setText(R.string.settings_on);
                                    } else {
                                        homeLightVuelve.setText(R.string.settings_off);
                                    }
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Object object, int errorCode) {

                    }

                    @Override
                    public void onFailure() {

                    }
                });


            }else {
                // No request: the cached switch and brightness are fed back through the setters,
                // which show the container and redraw the label.
                setLightSwitch(isLightSwitch ? SUPPORT_VALUE : 0);

                if(CommonUtils.isBrightnessSupported(camera)) {
                    setBrightness(mBrightness);
                }
            }

        }else {
            String params ="cmd=getWhiteLightBrightness";
            //通用机型 白光灯
            _fosSDKMethod.doCgi(camera, params, new CameraCallback() {
                @Override
                public void onSuccess(Object object) {
                    String s = object.toString();
                    Logger2.error("", "getWhiteLightBrightness" + s);
                    try {

                        // Parsed before brightness so that the enabled/disabled choice for the bar
                        // below uses the value from this same reply.
                        if (s.contains("<enable>") && s.contains("</enable>")) {
                            int iWhiteLightEnable = Integer.parseInt(s.substring(s.indexOf("<enable>")
                                    + "<enable>".length(), s.indexOf("</enable>")));
                            isLightSwitch = iWhiteLightEnable == SUPPORT_VALUE;

                            if(homeWindowLight != null) {
                                homeWindowLight.setSelected(isLightSwitch);
                            }
                        }


                        // For example "<brightness>60</brightness>" gives 60, moves the bar to 60
                        // and shows "60%" if the light is on and brightness is supported.
                        if (s.contains("<brightness>") && s.contains("</brightness>")) {
                            int  iWhiteLightBrightness = Integer.parseInt(s.substring(
                                    s.indexOf("<brightness>") + "<brightness>".length(),
                                    s.indexOf("</brightness>")));

                            //白光灯亮度配置
                            if(homeLightVuelve != null) {
                                homeLightSeekbar.setProgress(iWhiteLightBrightness);

                                if(isLightSwitch){
                                    if (!CommonUtils.isBrightnessSupported(camera))
                                        homeLightVuelve.setText(R.string.settings_on);
                                    else
                                        homeLightVuelve.setText(iWhiteLightBrightness+"%");

                                    homeLightSeekbar.setEnabled(true);
                                } else {
                                    homeLightVuelve.setText(R.string.settings_off);
                                    homeLightSeekbar.setEnabled(false);
                                }
                            }

                        }

                        // Kept only so setWhiteLightBrightness can send it back unchanged in the
                        // CGI command.
                        if (s.contains("<lightinterval>") && s.contains("</lightinterval>")) {
                            lightinterval =  Integer.parseInt(s.substring(
                                    s.indexOf("<lightinterval>") + "<lightinterval>".length(),
                                    s.indexOf("</lightinterval>")));

                        }

                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Object object, int errorCode) {
                }

                @Override
                public void onFailure() {
                }
            });


        }

    }

    /**
     * 设置摄像机白光灯亮度
     */
    public void setWhiteLightBrightness(int eventType) {

        // eventType 1 means the on/off toggle and any other value a brightness change; it only
        // matters for key-supported cameras.
        if (camera == null)
            return;

        if(CommonUtils.isKeySupported(camera))  {
            if(eventType == 1) {
                // The same on/off value is passed as both status arguments.
                int status = isLightSwitch ? SUPPORT_VALUE : 0;
                _fosSDKMethod.setFillLightConfig(camera, status, status, new CameraCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        if(homeWindowLight != null) {
                            homeWindowLight.setSelected(isLightSwitch);

                            // Redraws from mBrightness, not the bar, so the label shows the last
                            // stored brightness.
                            if(isLightSwitch){
                                if (!CommonUtils.isBrightnessSupported(camera))
                                    homeLightVuelve.setText(R.string.settings_on);
                                else
                                    homeLightVuelve.setText(mBrightness+"%");

                                homeLightSeekbar.setEnabled(true);
                            } else {
                                homeLightVuelve.setText(R.string.settings_off);
                                homeLightSeekbar.setEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Object object, int errorCode) {
                        // The icon is only updated on success, so flipping the flag back keeps it
                        // matching the icon.
                        isLightSwitch = !isLightSwitch;
                    }

                    @Override
                    public void onFailure() {
                        isLightSwitch = !isLightSwitch;
                    }
                });

            }else {
                // mBrightness is updated before the request and the callbacks are empty, so the
                // stored value is kept whatever the device answers.
                int progress = homeLightSeekbar.getProgress();
                mBrightness = progress;
                _fosSDKMethod.setWhiteLightBrightness(camera.getHandlerNO(), progress, new CameraCallback() {
                    @Override
                    public void onSuccess(Object object) {

                    }

                    @Override
                    public void onError(Object object, int errorCode) {
                    }

                    @Override
                    public void onFailure() {

                    }
                });

            }

        }else {
            // One command serves both toggle and drag, for example light on, progress 60,
            // lightinterval 0 gives
            // "cmd=setWhiteLightBrightness&enable=1&brightness=60&lightinterval=0".
            String params ="cmd=setWhiteLightBrightness&enable=" + (isLightSwitch ? SUPPORT_VALUE : 0)
                    + "&brightness=" + homeLightSeekbar.getProgress() + "&lightinterval=" + lightinterval;
            //通用机型 白光灯
            _fosSDKMethod.doCgi(camera, params, new CameraCallback() {
                @Override
                public void onSuccess(Object object) {
                    Logger2.error("", "setWhiteLightBrightness" + object.toString());
                    if(homeWindowLight != null) {
                        homeWindowLight.setSelected(isLightSwitch);

                        if(isLightSwitch){
                            if (!CommonUtils.isBrightnessSupported(camera))
                                homeLightVuelve.setText(R.string.settings_on);
                            else
                                homeLightVuelve.setText(homeLightSeekbar.getProgress() + "%");

                            homeLightSeekbar.setEnabled(true);
                        } else {
                            homeLightVuelve.setText(R.string.settings_off);
                            homeLightSeekbar.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onError(Object object, int errorCode) {
                    // Restores the flag to the value the icon still shows.
                    isLightSwitch = !isLightSwitch;
                }

                @Override
                public void onFailure() {
                    // This undoes the optimistic flip from onClick.
                    isLightSwitch = !isLightSwitch;
                }
            });

        }

    }

    /**
     * Redraws the light label and bar from isLightSwitch and mBrightness; it is used by the
     * setters, which have no reply of their own to redraw from.
     */
    private void uishow() {
        if(homeLightVuelve == null || homeLightSeekbar == null)
            return;

        if(isLightSwitch) {
            if (!CommonUtils.isBrightnessSupported(camera))
                homeLightVuelve.setText(R.string.settings_on);
            else
                homeLightVuelve.setText(mBrightness+"%");

            homeLightSeekbar.setEnabled(true);
        }else {
            homeLightVuelve.setText(R.string.settings_off);
            homeLightSeekbar.setEnabled(false);
        }
    }


    /****************************************** override function start ******************************************/
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here because the views were bound in onCreateView before this
        // callback.
        initControl();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume queries the device again and resets section visibility.
        updateChildFragmentData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound views; later calls see null fields and skip UI updates.
        if (unbinder != null)
            unbinder.unbind();
    }
    /****************************************** override function end ******************************************/

    /***************************************控件的点击事件****************************************************/
    @OnClick({R.id.iv_lighting_close , R.id.home_window_light,R.id.home_window_alarm})
    @Override
    public void onClick(View v) {
        // The light and siren taps flip their flag first and then send it; the close tap only
        // hands control back to the activity.
        switch (v.getId()){
            case R.id.iv_lighting_close:
                // Treats the host as BinocularLiveVideoActivity and asks it to reset its menu
                // view, which dismisses this panel.
                BinocularLiveVideoActivity liveVideoActivity = (BinocularLiveVideoActivity)getContext();
                if(liveVideoActivity != null) {
                    liveVideoActivity.resetLiveVideoMenuView();
                }
                break;
            //控制 灯光
            case R.id.home_window_light:
                // The flag is flipped before sending, and the error callbacks in
                // setWhiteLightBrightness flip it back.
                isLightSwitch = !isLightSwitch;
                setWhiteLightBrightness(1);
                break;
            case R.id.home_window_alarm:
                // Same pattern for the siren: setSirenConfig builds its request from the flipped
                // flag.
                isaLarmSwitch = !isaLarmSwitch;
                setSirenConfig();
                break;
        }
    }

}
