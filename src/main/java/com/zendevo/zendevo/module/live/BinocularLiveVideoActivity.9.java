package com.zendevo.zendevo.module.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.fragment.IVYPtzOperFragment;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.LiveVideoGraphicsSetingFragment;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import com.ivyiot.IvySmart.R;

import app.db.CameraPersistence;
import app.dialog.ExpiredTipDialog;
import app.dialog.H5WebDialog;
import event.EventMessageRunnable;
import java.util.HashMap;
import java.util.Map;
import log.Logger2;
import net.RequestManager;
import net.ResponseInfo;
import net.ResponseListener;
import request.CloudServiceRequest;
import timer.CountdownTimerManager;
import utils.ActivityNavigator;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import utils.FlowUtils;
import app.util.StatusBarUtils;
import view.LiveVideoView;

public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, CalendarCard.CalendarListener, VideoSurfaceView.VideoSurfaceListener ,View.OnClickListener  {

    public LightningOperFragment lightningOperFragment;
    private LiveVideoGraphicsSetingFragment liveVideoGraphicsSetingFragment;
    private LiveVideoPresentor liveVideoPresentor;
    private IVYPresetFragment presetFragment;
    private IVYPtzOperFragment ptzFragment;
    private Camera play_camera;

    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    private int hdsdValue = 0;
    private String[] hdsdValueitems = null;


    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;
    private BindCardInfo _cardInfo;

    @BindView(R.id.rl_rtmp)
    View rl_rtmp;
    private CountDownTimer mLoadingProgressTimer;

    @BindView(R.id.ib_audio)
    ImageView ib_audio;

    @BindView(R.id.iv_device_batterry_chargeType)
    ImageView iv_device_batterry_chargeType;

    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;

    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;

    @BindView(R.id.ll_device_batterry)
    LinearLayout ll_device_batterry;

    @BindView(R.id.net_type)
    ImageButton net_type;

    @BindView(R.id.net_wifi_signal)
    ImageButton net_wifi_signal;

    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;

    @BindView(R.id.tv_live_video_cloud_service)
    TextView tv_live_video_cloud_service;

    @BindView(R.id.uv_connecting_describe)
    TextView uv_connecting_describe;

    private int totalCount = 3;



    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;

    private Handler mReloginHandler;

    Runnable wifiLinkQuality;
    Runnable hideFullScreenRunnable;
    private long recordOpenPageTime;

    // 注册网络状态监听
    ConnectivityManager.NetworkCallback NetworkCallBack;


    ConnectivityManager wifiConnectListen;


    private ExpiredTipDialog ipcSeviceExpireTipDialog;

    private H5WebDialog mH5ActivityDialog;

    HeadsetPlugReceiver headsetPlugReceiver;


    int _progress ;

    private void startBlackFrameCheck() {
        // Skipped when the presenter or surface is not ready; a detected black frame opens the
        // reboot dialog.
        if (liveVideoPresentor != null && live_surface_view != null) {
            liveVideoPresentor.checkBlackFrame(live_surface_view, new LiveVideoPresentor.BlackFrameListener() {
                @Override
                public void onBlackFrame() {
                    showBlackFrameRebootDialog();
                }
            });
        }
    }

    private void startLiveCountDown(final int cloudTime ,final int startProgress ,final int partCount ) {
        // Only one loading timer runs at a time: a call while one exists is ignored until
        // stopLiveCountDown() cancels it and clears the field.
        if (mLoadingProgressTimer == null && imgv_loading != null) {
            // Tick interval in ms, so partCount must be non-zero. For cloudTime 10 and partCount 5
            // the timer runs 10000 ms and ticks every 2000 ms, adding 1 to the shown percentage
            // each tick after startProgress.
            final long time = 1000 * cloudTime/ partCount;
            // Progress restarts from startProgress for every new timer, not from the value left by
            // the previous one.
            _progress = 0;
            mLoadingProgressTimer = new CountDownTimer(cloudTime * 1000, time) {
                public void onTick(long millisUntilFinished) {
                    if (imgv_loading != null) {
                        _progress ++;
                        int __Progress = startProgress + _progress ;
                        Logger2.info("","LoadingProgress==  "+__Progress);
                        uv_connecting_describe.setText(getString(R.string.cloud_video_encryption,__Progress+"%"));
                    }
                }

                public void onFinish() {

                }
            }.start();
        }
    }

    /**
     * Shows 3, then 2 and 1 at one-second steps. When the count reaches 0 the runnable stops
     * rescheduling and the text stays at 1.
     */
    private void startCountDown(final Button imageView, CountDownListener listener){

        // 初始化数据
        totalCount = 3;

        // 设置文本控件不可点击
        imageView.setClickable(false);

        // 将控件背景设置为 null
        imageView.setBackground(null);


        imageView.setBackgroundResource(R.drawable.shape_promotion_countdown_dot);

        imageView.setText(String.valueOf(totalCount));

        animHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                totalCount -- ;

                if(totalCount > 0){
                    // 设置数据
                    imageView.setText(String.valueOf(totalCount));

                    // 循环调用
                    animHandler.postDelayed(this, 1000);
                }

            }
        }, 1000);

    }

    public interface CountDownListener{
    }


    private Handler animHandler = new Handler();
    private boolean is_run = false;
    private EventHandler eventMsgHandler;
    private EventMessageRunnable eventMessageRunnable;

    private Handler playHandler = new Handler();

    private int connect_fail_time = 0;



    private void stopLiveCountDown() {
        if(mLoadingProgressTimer != null){
            mLoadingProgressTimer.cancel();
            mLoadingProgressTimer = null;
        }
    }


    private boolean visibleFullScreenWidget() {

        // Returns false only when the views are not bound; otherwise it toggles the menu and
        // returns true.
        if(ll_full_screen_func_menu == null
                || ib_full_screen_return == null){

            return false;
        }

        if (ll_full_screen_func_menu.isShown()) {
            // The pending auto-hide is removed before hiding so it cannot fire later against the
            // menu.
            animHandler.removeCallbacks(hideFullScreenRunnable);
            displayfullscreenFuncMenu(false);
            return true;

        } else {
            displayfullscreenFuncMenu(true);
            return true;
        }
    }



    /**
     * 改变Camera，执行必要的操作
     *
     * @param camera 当前要播放的摄像机
     */
    public void LoginNextCam(Camera camera) {
        // 修改播放Camera
        if (camera != null && play_camera != camera) {
            // Per-camera state is reset only when a different, non-null camera is given; passing
            // the current camera does nothing.
            connect_fail_time = 0;
            hdsdValue = 0;
            ipcSeviceExpireTipDialog = null;
            mH5ActivityDialog = null;
            stopLiveCountDown();
            hideActiveFreeCloudService();

            if(net_type != null){
                net_type.setVisibility(View.INVISIBLE);
            }

            if(net_wifi_signal != null){
                net_wifi_signal.setVisibility(View.GONE);
            }

            if(ll_device_batterry != null){
                ll_device_batterry.setVisibility(View.INVISIBLE);
            }

            if(iv_device_batterry_chargeType != null){
                iv_device_batterry_chargeType.setVisibility(View.GONE);
            }

            if(_cardInfo != null){
                _cardInfo = null ;
            }

            if(rl_rtmp != null){
                rl_rtmp.setVisibility(View.GONE);
            }

            // Teardown of the outgoing camera must run before play_camera is reassigned below,
            // because these calls use the old camera and its MAC address.
            liveVideoPresentor.closeCameraLive(play_camera);
            playHandler.removeCallbacks(wifiLinkQuality);
            liveVideoPresentor.cancelTask(this.play_camera.getMacAddr());

            // The outgoing low-power camera gets sleep re-enabled, since viewing it had disabled
            // sleep.
            if(CommonUtils.isLowPowerDevice(play_camera)){
                CountdownTimerManager.getInstance().setEnabled(true);
                play_camera.setLowPowerSleepEnable(true);

            }
            // Bluetooth audio is released only when a headset receiver was registered; the audio
            // mode always returns to MODE_NORMAL in that case.
            if(CommonUtils.isBluetoothAudioDevice(play_camera)){
                if(headsetPlugReceiver!= null){
                    unregisterReceiver(headsetPlugReceiver);
                    headsetPlugReceiver = null;
                    AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                    Logger2.debug("","audioManager.isBluetoothScoOn()="+audioManager.isBluetoothScoOn());
                    if(audioManager.isBluetoothScoOn()){
                        audioManager.stopBluetoothSco();
                        audioManager.setBluetoothScoOn(false);
                    }
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }



            // From here on play_camera is the new camera; everything below configures it.
            play_camera = camera;

            tv_live_video_cloud_service.setText(R.string.s_cloud_service);

            tv_live_video_cloud_service.setSelected(false);

            // Both cache keys hold the same current camera, so readers of either key see the
            // switch.
            ZendevoApplication.getInstance().putCache(Constant.CACHE_CURRENT_CAMERA, play_camera);
            ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);

            // Sleep stays disabled on the incoming low-power camera while it is shown live.
            if(CommonUtils.isLowPowerDevice(play_camera)){

                CountdownTimerManager.getInstance().setEnabled(true);

                play_camera.setAlexaState(null);
                play_camera.setLowPowerSleeping(false);
                play_camera.setLowPowerSleepEnable(false);
            }

            refreshAllWidgetEnable();

            if (ptzFragment != null) {
                ptzFragment.setFragmentData(play_camera,this);
            }

            if (null != lightningOperFragment) {

                lightningOperFragment.setFragmentData(play_camera);
            }

            if (null != liveVideoGraphicsSetingFragment) {
                liveVideoGraphicsSetingFragment.setFragmentData(play_camera);
            }

            if (presetFragment != null) {

                presetFragment.setFragmentData(play_camera,this);
            }

            // Requests still pending for the previous camera are dropped before new ones are
            // issued for this one.
            liveVideoPresentor.cancelPendingRequests();
            fetchPromotionProduct(play_camera);
            liveVideoPresentor.showFreeCloudService(play_camera);
            openVideoOnResume();
            // 刷新 Event 接收
            eventMessageRunnable.setHandlerNo(play_camera.getHandlerNO());
            eventMessageRunnable.setHandler(eventMsgHandler);
        }

    }



    @Override
    public void Optimize7DFreeCloud() {
        if(play_camera == null){
            return;
        }

        if (ESharedType.SHARED == play_camera.getShareType()){
            return;
        }
        if(play_camera.getSupportFaceAi() == 1){
            return;
        }


        // The first-click flag is persisted and set on the executor, not on this thread.
        if(play_camera.getFirstcCick() == 0){
            ActivityStack.executor.submit(new Runnable() {
                @Override
                public void run() {
                    CameraPersistence.updateCamera(play_camera);
                    play_camera.setFirstcCick(1);
                }
            });
        }

        // Without device info the product name cannot be checked, so device info is fetched and
        // this pass stops.
        if(play_camera.getDeviceInfo() == null){
            liveVideoPresentor.getDevInfo(play_camera);
            return;
        }
        // The offer needs: switch off, feature enabled globally, storage support, a product other
        // than P2, P4 or P4 V2, and a non-zero first-click flag.
        if(play_camera.getFreeCloudSwitch() == 0
                && ActivityStack.freeCloudEnabled
                && play_camera.getSupportStore() == 1
                && !"P2".equals(play_camera.getDeviceInfo().productName)
                && !"P4".equals(play_camera.getDeviceInfo().productName)
                && !"P4 V2".equals(play_camera.getDeviceInfo().productName)
                && play_camera.getFirstcCick() != 0){


            CloudServiceRequest cloudServiceRequest = new CloudServiceRequest(play_camera.getMacAddr());
            RequestManager.getInstance().addRequest(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo info, Object t) {
                    CurrentCloudServcer cloudService = (CurrentCloudServcer)t;

                    // The dialog is only shown for a free service and never on a finishing
                    // activity; failed requests are ignored.
                    if(cloudService.getStatus() == ECloudServiceStatus.FREE_SERVICE
                    &&  !isFinishing()){

                        NewFunctionDialog(cloudService);
                    }

                }

                @Override
                public void onResponseFailed(ResponseInfo info, int code, String desc) {

                }
            }, cloudServiceRequest).build());
        }


    }



    @Override
    public void changeDefinitionSucc(int definition) {
        this.hdsdValueitems = getDefinitionItems();
        this.hdsdValue = definition;
        // Limited-definition devices cap the index at 1, so a reported 2 is shown as item 1.
        if(CommonUtils.hasLimitedDefinition(play_camera)){
            if(this.hdsdValue > 1){
                this.hdsdValue = 1;
            }
        }

        Logger2.debug("","fixbug721 changeDefinitionSucc index1:"+definition);
        // The clamped index never exceeds definition, so this bound also covers the array access
        // below.
        if(hdsdValueitems != null && hdsdValueitems.length > definition){
            if(tv_hdsd != null){
                tv_hdsd.setText(hdsdValueitems[this.hdsdValue]);
            }
        }
    }

    @Override
    protected void Status_Navigation_Bar() {
            if (StatusBarUtils.hasNavigationBar(this)) {
                // Theme style 0 selects the light navigation bar color; any other value selects
                // dark.
                getWindow().setNavigationBarColor(ContextCompat.getColor(this,(ActivityStack.themeConfig.themeStyle == 0)?R.color.light_main_bg: R.color.dark_main_bg));
            }
            CommonUtils.setStatusBarStyle(this, true);

    }

    @Override
    public void create() {
        recordOpenPageTime = System.currentTimeMillis();
        Logger2.debug("LiveVideoActivity", "LiveVideoActivity-------------->>>>>>>>>onCreate");
        // Keeps the display awake for the whole live session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout must be set before initControl() and findViewById() look up views.
        setContentView(R.layout.binocular_live_video_view);
        // Registered in the activity stack so other screens can find this page.
        ActivityStack.activityList.add(this);
        initControl();
        eventMsgHandler = new EventHandler(this);
        eventMessageRunnable = new EventMessageRunnable();
        ly_include = findViewById(R.id.ly_include);
        wifiConnectListen = (ConnectivityManager) ZendevoApplication.getInstance().getSystemService(CONNECTIVITY_SERVICE);
        // 注册网络状态监听
        if(wifiConnectListen != null){
            NetworkRequest request = new NetworkRequest.Builder()
                    .build();
            wifiConnectListen.registerNetworkCallback(request, NetworkCallBack);
        }

        showInterstitialAd();
    }



    @Override
    protected void destroy(){

        Logger2.debug("LiveVideoActivity","LiveVideoActivity---------------->>>>>>>onDestroy");
        // Runs while the presenter is still attached; detach and release follow.
        liveVideoPresentor.loginHotSpotCamera(play_camera);
        liveVideoPresentor.detachView();
        liveVideoPresentor.release();

        RequestManager.getInstance().cancelRequest("getMigratedUid");

        if (null != mReloginHandler) {
            // Clears every queued relogin callback so none runs after destroy.
            mReloginHandler.removeCallbacksAndMessages(null);

        }
    }

    @Override
    public void forwardChangeUserOrPassword(String mac) {
        // Only acts while the page is running and the callback belongs to the camera being shown.
        if (is_run
                && this.play_camera != null
                && this.play_camera.getMacAddr().equals(mac)) {
            ActivityNavigator.startActivity(BinocularLiveVideoActivity.this, LiveModifyAccountActivity.class, false);
        }
    }



    @Override
    public void forwardConfirmUserOrPassword(String mac) {
        // Same guard as forwardChangeUserOrPassword: events for other cameras are ignored.
        if (is_run
                && this.play_camera != null
                && this.play_camera.getMacAddr().equals(mac)) {

            Map<String, Integer> types = new HashMap<>();
            if (CommonUtils.isDoorbell(play_camera.getIpcUid())) {
                types.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
            }else if (CommonUtils.isSpotlight(play_camera.getIpcUid())) {
                types.put("add_camera_type", EAddCameraType.TYPE_SPOTLIGHT.ordinal());
            }
            if (CommonUtils.isFloodlight(play_camera.getIpcUid())) {
                types.put("add_camera_type", EAddCameraType.TYPE_FLOODLIGHT.ordinal());
            }
            if(CommonUtils.isIpcR5(play_camera.getIpcUid())){
                types.put("add_camera_type", EAddCameraType.TYPE_IPC_R5.ordinal());
            }

            if(CommonUtils.isLowPowerDevice(play_camera)){
                types.put("add_camera_type", EAddCameraType.TYPE_LOW_POWER.ordinal());
            }else {
                types.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
            }

            types.put("live_device_type", EDeviceType.CAMERA.getValue());
            ActivityNavigator.startActivityWithExtras(BinocularLiveVideoActivity.this, LiveAccountConfirmActivity.class, false, types);
        }
    }

    public void get4gQuality(int flow_quality) {

        if(net_type == null){
            return;
        }

        net_type.setVisibility(View.VISIBLE);

        // Quality maps to bars: below 20 gives 0, 20 to 39 gives 1, 40 to 59 gives 2, 60 and above
        // gives 3. For example, 45 shows signal_2.
        if (flow_quality < 20) {
            net_type.setBackgroundResource(R.drawable.dm_home_traffic_signal_0);
        } else if (flow_quality < 40) {
            net_type.setBackgroundResource(R.drawable.dm_home_traffic_signal_1);
        } else if (flow_quality < 60) {
            net_type.setBackgroundResource(R.drawable.dm_home_traffic_signal_2);
        } else {
            net_type.setBackgroundResource(R.drawable.dm_home_traffic_signal_3);
        }
    }

    @Override
    public void getCurrNetFlowSpeed() {
        if (live_surface_view == null) {
            return;
        }
        String speed = FlowUtils.formatFlowSpeed(live_surface_view.getCurrFlowValue());
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setText(speed);
        }
    }

    @Override
    public void getCurrentwifiLinkQualityFail() {
        // Only the Wi-Fi signal icon is hidden on failure; the 4G indicator is left as is.
        net_wifi_signal.setVisibility(View.GONE);
    }

    public void beginImageTask(String ipcMac, ImageView topImageView, ImageView bottomImageView) {
        if(topImageView == null
                || bottomImageView == null
                || TextUtils.isEmpty(ipcMac) ){
            return;
        }
        // Each lens has its own cached snapshot: for MAC "AABB" the files are "AABB.jpg" (top) and
        // "AABB1.jpg" (bottom).
        String topPath = CommonUtils.getImageCachePath() + ipcMac + ".jpg";
        Bitmap topBitmap = BitmapUtils.decodeBitmap(topPath, 1);
        String bottomPath = CommonUtils.getImageCachePath() + ipcMac + "1.jpg";
        Bitmap bottomBitmap = BitmapUtils.decodeBitmap(bottomPath, 1);
        Logger2.info("", " beginImageTask ipcMac start: " + ipcMac + " null != bottomBitmap : " + (null != bottomBitmap) + " null != topBitmap : " + (null != topBitmap));
        // A missing snapshot leaves that view untouched. The bottom view is raised first so the
        // top one ends up in front.
        if (null != bottomBitmap) {
            bottomImageView.setVisibility(View.VISIBLE);
            bottomImageView.setImageBitmap(BitmapUtils.processBitmap(5.0F, this, bottomBitmap));
            bottomImageView.bringToFront();
        }

        if (null != topBitmap) {
            topImageView.setVisibility(View.VISIBLE);
            topImageView.setImageBitmap(BitmapUtils.processBitmap(5.0F, this, topBitmap));
            topImageView.bringToFront();
        }
        Logger2.info("", " beginImageTask ipcMac end: " + ipcMac + " null != bottomBitmap : " + (null != bottomBitmap) + " null != topBitmap : " + (null != topBitmap));
    }

    @Override
    public void activeFreeCloudServiceSucceedOrFail(boolean activeSucceed) {

        // The progress indicator is hidden on both outcomes; success also sets the global
        // activated flag.
        hideProgress("");
        if (activeSucceed) {
            Constant.freeCloudActivated = true;
            ToastUtils.showCenterToast(R.string.free_cloud_service_activated_successfully);
        } else {
            ToastUtils.showCenterToast(R.string.failed_to_activate_the_free_cloud_service);
        }
    }

    @Override
    public void audioOpenStatus() {
        if (ib_audio != null) {
            ib_audio.setSelected(true);
        }
    }

    @Override
    public void audioCloseStatus() {
        if (ib_audio != null) {
            ib_audio.setSelected(false);
        }
    }

}
