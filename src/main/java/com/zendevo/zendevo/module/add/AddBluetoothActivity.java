/*
 * Pairs a new camera with the user's account over Bluetooth LE and passes it the home Wi-Fi
 * details, then lets the user name it. After a bind token and the Bluetooth permissions are
 * obtained, it scans for devices. With a known uid the matching device is taken automatically;
 * otherwise devices with a CAM- or CAM_ name are listed for the user to pick. Credentials reach
 * the device either by repeated LE advertising of hex packets or by GATT writes of 20-character
 * pieces, one per send acknowledgement, and all of these callbacks are funnelled into one
 * main-thread Handler. A polling task then asks the server every 2 s, for up to 100 s, whether the
 * device is bound, and the main screen opens only after both the camera login branch and the
 * user's rename have finished.
 */
package com.zendevo.zendevo.module.add;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.WaveView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EBluetoothType;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.add.adapter.BluetoothDeviceAdapter;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.WifiDetail;
import com.zendevo.zendevo.common.net.NetManager;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.dialog.WifiPasswordDialog;
import app.util.PermissionUtils;
import app.util.StringUtil;

import ble.BleConnectListener;
import ble.BleDeviceSearchListener;
import ble.BleManager;
import bluetooth.BluetoothScanResult;
import ble.BleHex;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.AppSettings;

import request.AddInfoQueryRequest;
import request.BindDeviceTokenRequest;
import request.CameraCredentialsRequest;
import request.CameraNameRequest;
import request.DeviceListRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

/**
 * Screen states (searching, list, adding, failed, success) are switched by toggling the visibility
 * of bound layouts. showAddingUI, showAddFailUI and showAddSuccessUI each set the loading,
 * failure, reset and success panels together, so calling one of them fully replaces the previous
 * state.
 */
public class AddBluetoothActivity extends BaseActivity {

    private static final String TAG = "BluetoothAdvertise";


    /**
     * Message codes for mHandler. The scan listener posts DISCOVERY_DEVICE and DISCOVERY_OUT_TIME,
     * the GATT listener posts the connect, disconnect, send and receive codes, and the broadcast
     * receiver posts START/STOP_DISCOVERY and BT_OPENED/BT_CLOSED. The values must stay distinct
     * because handleMessage switches on them.
     */
    private static final int DISCOVERY_DEVICE = 10;
    private static final int SEND_SUCCESS = 4;
    private static final int CONNECT_SUCCESS = 1;
    private static final int DISCONNECT_SUCCESS = 3;
    private static final int RECEIVE_SUCCESS = 6;
    private static final int RECEIVE_FAILURE = 7;
    private static final int START_DISCOVERY = 8;
    private static final int STOP_DISCOVERY = 9;
    private static final int DISCOVERY_OUT_TIME = 11;
    private static final int SELECT_DEVICE = 12;
    private static final int BT_OPENED = 13;
    private static final int BT_CLOSED = 14;
    private static final int CONNECT_FAILURE = 2;
    private static final int SEND_FAILURE = 5;

    /**
     * 取消按钮
     */
    @BindView(R.id.btn_navigate_left)
    RelativeLayout btn_navigate_left;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    /**
     * ------------------ Searching ------------------
     */
    /**
     * 扫描列表
     */
    @BindView(R.id.ly_list)
    View ly_list;

    @BindView(R.id.ly_serch)
    View ly_serch;

    @BindView(R.id.iv_wave)
    WaveView mWaveView;

    @BindView(R.id.lv_search)
    ListView lv_search;
    /**
     * 添加中动画
     */
    @BindView(R.id.iv_add_anim)
    ImageView iv_add_anim;
    /**
     * 根据UID 扫描不到设备时提示 设备
     */
    @BindView(R.id.ly_search_bluetooth_no_device)
    View ly_search_bluetooth_no_device;

    /**
     * At most one progress timer exists at a time: startLiveCountDown does nothing while this is
     * non-null, so stopLiveCountDown must clear it before a new phase can start.
     */
    private CountDownTimer mLoadingProgressTimer;

    /**
     * Created only in initBLE, which runs after the token arrives and the permissions are granted,
     * so the Bluetooth paths check it for null before use.
     */
    private BleManager bleManager;

    /**
     * Holds the scan results shown in lv_search; it is cleared at the start of each scan.
     */
    private BluetoothDeviceAdapter adapter = null;

    /**
     * Created in create after initControl; used later for camera login, the account password
     * change and the time sync.
     */
    private CameraSdkApi2 sdkMethod;

    /**
     * Target of BLEConnect; set when a GATT device is chosen and reused by each retry after a
     * connect failure.
     */
    private BluetoothDevice curBluetoothDevice;

    /**
     * Taken from the intent or filled in by askHomeWifi; a null value means the Wi-Fi dialog must
     * run before a device is contacted. The raw value goes into both send formats.
     */
    private String wifi_ssid;

    private String wifi_pwd;

    /**
     * Bind token from getBindDeviceToken. It is assigned before initBLE is reached, so scanning
     * starts only after it is fetched; it goes into both payloads and into every poll request.
     */
    private String token;

    private BleBroadcastReceiver bleBroadcastReceiver;

    /**
     * Device id returned by the poll once binding succeeds; QueryDeviceList matches cameras
     * against it and performUpdateInfo renames that id.
     */
    String data;

    /**
     * ------------------ Adding ------------------
     */
    @BindView(R.id.ll_add_loading)
    View ll_add_loading;
    @BindView(R.id.tv_add_device_tip)
    TextView tv_add_device_tip;
    @BindView(R.id.rl_distribution_network)
    View rl_distribution_network;
    /**
     * ------------------ Fail ------------------
     */
    @BindView(R.id.tv_add_fail_detail)
    TextView tv_add_fail_detail;

    @BindView(R.id.pb_add_camera)
    ProgressBar pb_add_camera;
    @BindView(R.id.tv_add_camera_progress)
    TextView tv_add_camera_progress;

    @BindView(R.id.ll_add_device_reset)
    LinearLayout ll_add_device_reset;


    @BindView(R.id.tv_registe_server_tip)
    TextView tv_registe_server_tip;

    /**
     * Completion flag for the device branch (list lookup, login, password change), set however
     * that branch ends; gotoMian needs it together with isUpdateClodeName.
     */
    private boolean isUpdateDeveName = false;

    /**
     * Completion flag set only when the rename request succeeds; whichever of the two flags is set
     * second triggers the navigation in gotoMian.
     */
    private boolean isUpdateClodeName = false;


    /**
     * Set by performUpdateInfo once the name passes its pattern; modifyPwd copies it onto the
     * camera if it is already set when the password change succeeds.
     */
    private String newDeviceName = "";

    /**
     * Ordinal of EBluetoothType chosen from the device name prefix that matched.
     */
    private int mBluetoothType;

    /**
     * From the intent. When non-empty, discovery connects only to the device whose name embeds the
     * first six characters of this uid, so it must then be at least six characters long.
     */
    private String uid;

    /**
     * ------------------ Sucess ------------------
     */
    @BindView(R.id.ll_add_device_success)
    View ll_add_device_success;

    @BindView(R.id.ll_add_device_error)
    LinearLayout ll_add_device_faild;


    /**
     * 镜头名称
     */
    @BindView(R.id.et_device_name)
    EditText et_device_name;

    @BindView(R.id.view_save_uid_qr_code)
    View ll_save_uid_qr_code;

    /**
     * 是否打开保存UID二维码
     */
    @BindView(R.id.tb_open_qr_code_save)
    ToggleButton tb_open_qr_code_save;

    /**
     * 输入设备名称的二维码
     */
    @BindView(R.id.view_ipc_info_qr_code)
    IPCInfoQRCodeView ipc_info_qr_code;

    @BindView(R.id.fl_camera_name)
    FlowLayout fl_camera_name;

    /**
     * volatile because the advertising thread reads it in its loop while stopBLE and
     * stopAdvertising clear it on the main thread; clearing it ends the loop after the current
     * pass through the packets.
     */
    private volatile boolean mISSend;

    /**
     * Pieces of the GATT payload followed by the "send ok" marker. A new queue is made for each
     * chosen device; destroy clears and nulls it, which the handler's null checks allow for.
     */
    private BlockingQueue<String> mQueue;

    /**
     * Request code of the Bluetooth/location permission request, answered in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_CODE_SNAP = 1;

    private final int PERMISSIONS_CODE_SDCARD = 1;

    private int add_camera_type;

    /**
     * Service passed with WRITE_UUID and the listener to bleManager.connect on the GATT path.
     */
    private String SERVICE_UUID = "0000181c-0000-1000-8000-00805f9b34fb";

    private String READ_UUID = "";

    private String WRITE_UUID = "00002a8a-0000-1000-8000-00805f9b34fb";

    /**
     * Retry counter for GATT connects, reset to 0 when a device is chosen. CONNECT_FAILURE retries
     * while it is below 3, so a device gets at most four connect attempts.
     */
    private int mConnectCunt = 0;

    /**
     * 是否正在添加设备
     */
    private boolean is_add_connecting_status = false;

    private int usageValue = 1;

    /**
     * 60 s, used as the wave display length, the scan timeout and the connect timeout.
     */
    private long Time =  60 * 1000;

    /**
     * Built with the no-arg constructor on the main thread, so messages run on the main looper;
     * the listener callbacks post here, which lets each case touch views and the shared fields
     * directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONNECT_SUCCESS:
                    Log.d(TAG,"连接成功");
                    // 连接成功开始发送数据
                    String pJsonData;
                    // Region tag sent to the device: C:EN for the COM zone, C:CN for any other
                    // zone or when no zone is set.
                    if (Account.getInstance().getZone() != null && (Account.getInstance().getZone() == EFosCloudZone.COM)) {
                        pJsonData = "C:EN";
                    } else {
                        pJsonData = "C:CN";
                    }

                    // Colons in the values are doubled, keeping them apart from the single-colon
                    // field tags S:, P: and K:.
                    wifi_ssid = wifi_ssid.replaceAll(":", "::");
                    wifi_pwd = wifi_pwd.replaceAll(":", "::");
                    // Example: zone COM, SSID Home, password a:b and token T1 give
                    // C:ENS:HomeP:a::bK:T1.
                    String content =  pJsonData + "S:" + wifi_ssid + "P:" + wifi_pwd + "K:" + token;
                    // 20 个字节 进行传输
                    for (int i = 0; i < content.length(); ) {
                        String s = content.substring(i, Math.min(i + 20, content.length()));
                        if (mQueue != null) {
                            mQueue.offer(s);
                        }
                        i += 20;
                    }
                    if (mQueue != null) {
                        mQueue.offer("send ok");
                    }
                    // Only the first piece is written here, 2 s after connecting; the rest are
                    // taken one per SEND_SUCCESS, so each write waits for the previous one's
                    // acknowledgement.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 点对点的传输
                            if (mQueue != null) {
                                String info = mQueue.poll();
                                byte[] bytes = info.getBytes();
                                if (bleManager != null) {
                                    bleManager.write(bytes);
                                }
                            }
                        }
                    }, 2000);
                    break;
                case CONNECT_FAILURE:
                    Log.d(TAG,"连接失败");
                    // Retries while fewer than three retries have been made; the fourth failure
                    // for the same device hides the progress and stops trying.
                    if (mConnectCunt < 3) {
                        mConnectCunt++;
                        BLEConnect();
                    } else {
                        hideProgress("");
                    }
                    break;
                case DISCONNECT_SUCCESS:
                    hideProgress("");
                    Log.d(TAG,"断开成功");
                    break;
                case SEND_SUCCESS:
                    Log.d(TAG,"发送成功");
                    // 发送数据
                    // 点对点的传输
                    if (mQueue != null) {
                        // poll returns null once the queue is empty, that is after the "send ok"
                        // marker itself has been acknowledged; the screen then moves from the send
                        // progress to the adding view and server polling.
                        String poll = mQueue.poll();
                        if (!TextUtils.isEmpty(poll)) {
                            byte[] bytes = poll.getBytes();
                            if (bleManager != null) {
                                bleManager.write(bytes);
                            }
                        } else {
                            hideProgress("");
                            // 隐藏发送指令loading,  显示添加设备dialog
                            showAddingUI();
                            queryAddInfo();
                        }
                    }
                    break;
                case SEND_FAILURE:
                    hideProgress("");
                    break;
                case RECEIVE_SUCCESS:
                    byte[] data = (byte[]) msg.obj;
                    break;
                case RECEIVE_FAILURE:
                    String error = (String) msg.obj;
                    break;

                case START_DISCOVERY:
                    Log.d(TAG, "开始搜索设备...");
                    break;

                case STOP_DISCOVERY:
                    Log.d(TAG, "停止搜索设备...");
                    // The scan has ended, so the keep-screen-on flag added in initControl is
                    // dropped.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
                case DISCOVERY_DEVICE:
                    BluetoothScanResult result = (BluetoothScanResult)msg.obj;
                    discoveryDevice(result);
                    break;
                case DISCOVERY_OUT_TIME:
                    Log.d(TAG, "超时搜索设备...");
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // Shows the no-device view only when the list is still empty at the scan
                    // timeout; a non-empty list stays on screen.
                    if (adapter != null && adapter.getCount() == 0) {
                        ly_list.setVisibility(View.GONE);
                        ly_serch.setVisibility(View.GONE);
                        ly_search_bluetooth_no_device.setVisibility(View.VISIBLE);
                    }
                    break;
                case BT_OPENED:
                    Log.d(TAG, "系统蓝牙已打开");
                    // Bluetooth turned on, for example after enableBluetooth in initBLE, starts
                    // the scan that initBLE skipped.
                    searchBtDevice();
                    break;
                case BT_CLOSED:
                    Log.d(TAG, "系统蓝牙已关闭");
                    // The wave is hidden; no new scan starts until BT_OPENED arrives.
                    if (mWaveView != null) {
                        mWaveView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Relays scan results and the scan timeout to mHandler, so discoveryDevice and the view
     * changes run on the main thread whatever thread bleManager calls these on.
     */
    private BleDeviceSearchListener onDeviceSearchListener = new BleDeviceSearchListener() {

        @Override
        public void onDeviceFound(BluetoothScanResult scanResult) {
            Message msg = new Message();
            msg.what = DISCOVERY_DEVICE;
            msg.obj = scanResult;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDiscoveryTimeout() {
            Message msg = new Message();
            msg.what = DISCOVERY_OUT_TIME;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Views must be bound before initControl uses them; initControl may start the token request,
     * and sdkMethod is only needed much later.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_bluetooth_advertise);
        ButterKnife.bind(this);
        initControl();
        ActivityStack.activities.add(this);
        sdkMethod = new FosSDKMethodImpl();
    }

    private void initControl() {
        // The screen stays on during the search; STOP_DISCOVERY and the scan timeout clear the
        // flag.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        uid= getIntent().getStringExtra("add_device_uid");
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());

        navigateTitle.setText(R.string.s_search_bluetooth);

        // The wave starts at a 36 dp radius and runs for the same 60 s as the scan.
        mWaveView.setInitialRadius(CommonUtils.dip2px(this, 36f));
        mWaveView.setColor(Color.parseColor("#33007AFF"));
        mWaveView.setmTvTime(Time);

        adapter = new BluetoothDeviceAdapter(this);
        lv_search.setAdapter(adapter);
        Intent intent = getIntent();
        wifi_ssid = intent.getStringExtra("add_wifi_ssid");
        wifi_pwd = intent.getStringExtra("add_wifi_pwd");

        // A tap on a listed device hands its scan result to onItemClickBLEDevice.
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothScanResult scanResult = (BluetoothScanResult) adapter.getItem(position);
                onItemClickBLEDevice(scanResult);
            }
        });

        // Tapping a name suggestion copies its text into the name field.
        fl_camera_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View view, int position) {
                String camerName = (String) ((CheckBox) view).getText();
                et_device_name.setText(camerName);
            }
        });

        if (CommonUtils.needsNetworkConfig(uid)){
            rl_distribution_network.setVisibility(View.VISIBLE);
        }

        if (wifi_ssid == null && !TextUtils.isEmpty(uid)) {
            // No opener gave the home Wi-Fi, and the device of the uid is connected as soon as it
            // is found: ask for it before the search.
            askHomeWifi(() -> getBindDeviceToken());
            return;
        }
        // Otherwise the token is fetched at once; without a uid the Wi-Fi is asked for later, when
        // the user taps a device.
        getBindDeviceToken();
    }

    /**
     * Resets the screen to the searching view and restarts a 60 s scan on a cleared list; any
     * running scan is stopped first. When bleManager is missing or Bluetooth is off, the wave is
     * stopped or hidden and no scan starts, and BT_OPENED calls this again later.
     */
    private synchronized void searchBtDevice() {
        if (ly_list != null) {
            ly_list.setVisibility(View.GONE);
        }
        if (ly_serch != null) {
            ly_serch.setVisibility(View.VISIBLE);
        }
        if (ly_search_bluetooth_no_device != null) {
            ly_search_bluetooth_no_device.setVisibility(View.GONE);
        }
        if (bleManager == null) {
            if (mWaveView != null) {
                mWaveView.stop();
            }
            Log.d(TAG, "searchBtDevice()-->bleManager == null");
        } else {
            if (bleManager.isEnabled()) {
                if (mWaveView != null) {
                    mWaveView.setVisibility(View.VISIBLE);
                    mWaveView.stop();
                    mWaveView.start();
                }
                bleManager.stopScan();
                if (adapter != null) {
                    adapter.clearDevices();
                }
                Log.d(TAG, "searchBtDevice开始搜索");
                bleManager.startScan(onDeviceSearchListener, Time);
            } else {
                if (mWaveView != null) {
                    mWaveView.setVisibility(View.GONE);
                }
                Log.d(TAG, "searchBtDevice()-->bleManager == null");
            }
        }
    }

    /**
     * Results without a name are dropped. Without a uid, only CAM- or CAM_ devices are listed for
     * the user. With a uid, the name must equal a prefix plus the uid's first six characters, and
     * the prefix picks the transport: CAM- advertises, while CAM_, 1 and 2 connect over GATT.
     */
    private void discoveryDevice(BluetoothScanResult result) {
        if (result != null && !TextUtils.isEmpty(result.getDevice().getName())) {
            if (TextUtils.isEmpty(uid)) {
                if (result != null && result.getDevice().getName().startsWith("CAM-") ||
                        result != null && result.getDevice().getName().startsWith("CAM_")) {
                    if (ly_list != null && !ly_list.isShown()) {
                        ly_list.setVisibility(View.VISIBLE);
                        ly_serch.setVisibility(View.GONE);
                        ly_search_bluetooth_no_device.setVisibility(View.GONE);
                    }
                    if (adapter != null) {
                        adapter.addDevice(result);
                    }
                }
            } else {
                // Example: a uid starting ABCDEF matches the device names CAM-ABCDEF, CAM_ABCDEF,
                // 1ABCDEF and 2ABCDEF.
                if (result.getDevice().getName().equals("CAM-" + uid.substring(0, 6))) {
                    mBluetoothType = EBluetoothType.TYPE_IVY_1.ordinal();

                    // A CAM- device must also carry exactly six service UUIDs. The first
                    // dash-separated group of each is converted by hexToString and reversed, the
                    // six parts are joined, and the result must equal the full uid; otherwise this
                    // result is ignored and the scan goes on.
                    List<ParcelUuid> uuids = result.getScanRecord().getServiceUuids();
                    if(uuids == null || uuids.size() != 6){
                        return;
                    }
                    String _uid = "";
                    for (int i = 0; i < uuids.size(); i++) {
                        String uuid = uuids.get(i).getUuid().toString().split("-")[0];
                        _uid += new StringBuffer(BleHex.hexToString(uuid)).reverse().toString();
                    }
                    Logger2.debug(TAG,"_uid==  " + _uid + "  uid==  " +uid);
                    if(!uid.equals(_uid)){
                        return;
                    }

                    // No GATT link on this path: the credentials are broadcast and the server is
                    // polled at once.
                    startAdvertising(result);
                    showAddingUI();
                    queryAddInfo();

                } else if (result.getDevice().getName().equals("CAM_" + uid.substring(0, 6))) {
                    mBluetoothType = EBluetoothType.TYPE_IVY_2.ordinal();
                    // Each GATT device gets a fresh queue and retry count before the first connect
                    // attempt.
                    mQueue = new LinkedBlockingQueue<>();
                    curBluetoothDevice = result.getDevice();
                    mConnectCunt = 0;
                    BLEConnect();
                } else if (result.getDevice().getName().equals("1" + uid.substring(0, 6))){
                    mBluetoothType = EBluetoothType.TYPE_ZENDEVO_1.ordinal();
                    mQueue = new LinkedBlockingQueue<>();
                    curBluetoothDevice = result.getDevice();
                    mConnectCunt = 0;
                    // Devices named with the 1 or 2 prefix also show the network-configuration
                    // panel.
                    rl_distribution_network.setVisibility(View.VISIBLE);
                    BLEConnect();
                } else if (result.getDevice().getName().equals("2" + uid.substring(0, 6))){
                    mBluetoothType = EBluetoothType.TYPE_ZENDEVO_2.ordinal();
                    mQueue = new LinkedBlockingQueue<>();
                    curBluetoothDevice = result.getDevice();
                    mConnectCunt = 0;
                    rl_distribution_network.setVisibility(View.VISIBLE);
                    BLEConnect();
                }
            }
        }
    }

    /** Asks for the password of the home Wi-Fi (the phone's current one), keeps both, then goes on. */
    private void askHomeWifi(final Runnable then) {
        // The SSID is prefilled from the phone's current Wi-Fi with the quotes WifiInfo puts
        // around it removed, or left empty when there is no Wi-Fi info. Both fields are stored and
        // then is run only from onConfirm.
        final WifiDetail home = new WifiDetail();
        WifiInfo info = NetManager.getWifiInfo(this);
        home.ssid = info == null ? "" : info.getSSID().replace("\"", "");
        WifiPasswordDialog dialog = new WifiPasswordDialog(this, R.style.wifi_dialog, home);
        dialog.setListener(new WifiPasswordDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String password) {
                wifi_ssid = home.ssid;
                wifi_pwd = password;
                then.run();
            }
        });
        dialog.show();
    }

    /**
     * Handles a tap in the list, the flow without a uid. Unlike discoveryDevice, prefixes are
     * matched with startsWith and no uid check is made. When the Wi-Fi is still unknown, this
     * calls itself again after the dialog confirms, by which time wifi_ssid is set.
     */
    private void onItemClickBLEDevice(final BluetoothScanResult result) {
        if (wifi_ssid == null) {
            // No opener gave the home Wi-Fi: ask for it before connecting.
            askHomeWifi(() -> onItemClickBLEDevice(result));
            return;
        }
        if (result != null && !TextUtils.isEmpty(result.getDevice().getName())) {
            if (result.getDevice().getName().startsWith("CAM-")) {
                mBluetoothType = EBluetoothType.TYPE_IVY_1.ordinal();
                startAdvertising(result);
                showAddingUI();
                queryAddInfo();

            } else if (result.getDevice().getName().startsWith("CAM_")) {
                mBluetoothType = EBluetoothType.TYPE_IVY_2.ordinal();
                mQueue = new LinkedBlockingQueue<>();
                curBluetoothDevice = result.getDevice();
                mConnectCunt = 0;
                // 连接
                showProgress();
                // The progress covers the GATT send; it is hidden when connecting gives up, on
                // disconnect, on send failure, or when the queue drains.
                BLEConnect();

            }

        }
    }

    /**
     * Stops the scan before connecting. If Bluetooth is off nothing happens and no failure message
     * is posted, so the retry counter does not advance.
     */
    private void BLEConnect() {
        if (bleManager != null && bleManager.isEnabled()) {
            bleManager.stopScan();
            bleManager.connect(AddBluetoothActivity.this, curBluetoothDevice, Time, SERVICE_UUID, READ_UUID,
                    WRITE_UUID, onBleConnectListener);
        }
    }

    /**
     * GATT events that matter become messages for mHandler; both connect-error callbacks map to
     * CONNECT_FAILURE so they share the retry path.
     */
    private BleConnectListener onBleConnectListener = new BleConnectListener() {

        @Override
        public void onReceiveData(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic ch, byte[] data) {
            Message msg = new Message();
            msg.what = RECEIVE_SUCCESS;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDeviceName(String deviceName) {

        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            // 连接成功
            Message msg = new Message();
            msg.what = CONNECT_SUCCESS;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onConnectError(BluetoothGatt gatt, BluetoothDevice device, String message, int errorCode) {
            Message msg = new Message();
            msg.what = CONNECT_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onConnectFailure(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, String s) {
            // 连接失败
            Message msg = new Message();
            msg.what = CONNECT_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDisconnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            Message msg = new Message();
            msg.what = DISCONNECT_SUCCESS;
            msg.obj = status;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onStatusChanged(String macAddr, int rssi) {

        }

        @Override
        public void onSendSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] data) {
            Message msg = new Message();
            msg.what = SEND_SUCCESS;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSendFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] data, String errorMessage) {
            Message msg = new Message();
            msg.what = SEND_FAILURE;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onMtuChanged(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice) {

        }

        @Override
        public void onMtuChange(BluetoothGatt gatt, int mtu, int status) {
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, BluetoothDevice device) {

        }

        @Override
        public void onRssiRead(BluetoothGatt gatt, BluetoothDevice device, int rssi) {

        }
    };

    /**
     * Sets is_add_connecting_status, which makes back presses do nothing and the left navigation
     * button ask for confirmation. The cast requires the layout to give iv_add_anim an
     * AnimationDrawable.
     */
    public void showAddingUI() {

        if (mWaveView != null) {
            mWaveView.stop();
        }
        is_add_connecting_status = true;
        ly_serch.setVisibility(View.GONE);
        ly_list.setVisibility(View.GONE);
        ll_add_loading.setVisibility(View.VISIBLE);
        iv_add_anim.setVisibility(View.VISIBLE);
        navigateTitle.setText(R.string.add_device);
        ((AnimationDrawable) iv_add_anim.getDrawable()).start();
        tv_add_device_tip.setVisibility(View.VISIBLE);
        tv_registe_server_tip.setVisibility(View.VISIBLE);
        ll_add_device_faild.setVisibility(View.GONE);
        ll_add_device_reset.setVisibility(View.GONE);
        ll_add_device_success.setVisibility(View.GONE);
    }

    /**
     * Clears the adding flag so back and the left button leave directly; resId is the message
     * shown in the failure panel.
     */
    public void showAddFailUI(int resId) {
        is_add_connecting_status = false;
        if (mWaveView != null) {
            mWaveView.stop();
        }
        ly_serch.setVisibility(View.GONE);
        ly_list.setVisibility(View.GONE);
        ll_add_loading.setVisibility(View.GONE);
        iv_add_anim.setVisibility(View.GONE);
        tv_add_device_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        navigateTitle.setText(R.string.s_add_failed);
        ll_add_device_success.setVisibility(View.GONE);
        ll_add_device_reset.setVisibility(View.GONE);
        ll_add_device_faild.setVisibility(View.VISIBLE);
        tv_add_fail_detail.setText(resId);
    }

    /**
     * Prefills the default name. The QR-save toggle is offered only when a uid is known, and is
     * pre-checked from the saved preference only if storage write permission is already granted.
     */
    public void showAddSuccessUI() {

        is_add_connecting_status = false;
        if (mWaveView != null) {
            mWaveView.stop();
        }
        ly_serch.setVisibility(View.GONE);
        ly_list.setVisibility(View.GONE);
        et_device_name.setText(getString(R.string.s_my_camera));
        ll_add_loading.setVisibility(View.GONE);
        iv_add_anim.setVisibility(View.GONE);
        tv_add_device_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        ll_add_device_faild.setVisibility(View.GONE);
        ll_add_device_reset.setVisibility(View.GONE);
        ll_add_device_success.setVisibility(View.VISIBLE);
        navigateTitle.setText(R.string.s_device_name);
        if (TextUtils.isEmpty(uid)) {
            ll_save_uid_qr_code.setVisibility(View.GONE);
            tb_open_qr_code_save.setChecked(false);
        } else {
            ll_save_uid_qr_code.setVisibility(View.VISIBLE);
            if (PermissionRequest.getInstance().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                tb_open_qr_code_save.setChecked(appSettings.isAppDeviceSaveQrCodeToLocal());
            } else {
                tb_open_qr_code_save.setChecked(false);
            }
        }
    }

    /**
     * 轮询添加结果，超时后显示添加失败
     */
    private Runnable queryAddInfoTask = new Runnable() {
        // Each run first checks the progress phase, then asks the server with the token; a
        // non-empty data string means the device is bound. Missing or empty data, and failed
        // requests, reschedule the task 2 s later until 100 s have passed since queryAddInfo,
        // after which Bluetooth is stopped and the failure panel shown.
        @Override
        public void run() {
            // Phase 1 (10, 10, 50) ticks every 200 ms and shows 10 + add_progress, from 11 toward
            // 60. Once add_progress reaches 50, phase 2 (90, 60, 40) ticks every 2250 ms and shows
            // 60 + add_progress, capped at 100.
            if (!isNeedUpdateProgressType && add_progress >= 50) {
                // 接口耗时比较长
                isNeedUpdateProgressType = true;
                stopLiveCountDown();
                startLiveCountDown(90, 60, 40);
            }
            AddInfoQueryRequest addInfoQueryRequest = new AddInfoQueryRequest(token);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo info, Object obj) {
                    if (obj != null) {
                        Logger2.info(TAG, "BindDeviceCheckIsBoundEntity obj:" + obj.toString());
                        JSONObject data2 = (JSONObject) obj;
                        try {
                            if (!data2.isNull("data")) {
                                data = data2.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    // 100%并停止
                                    if (tv_add_camera_progress != null) {
                                        tv_add_camera_progress.setText("100%");
                                        pb_add_camera.setProgress(100);
                                    }
                                    // The device list is fetched 4 s later, while the user can
                                    // already edit the name on the success screen.
                                    mHandler.postDelayed(() -> QueryDeviceList(), 4000);
                                    stopBLE();
                                    // 显示成功界面
                                    showAddSuccessUI();
                                } else if (System.currentTimeMillis() - queryAddInfoStartTime < 100 * 1000) {
                                    // 继续查询
                                    mHandler.postDelayed(queryAddInfoTask, 2 * 1000);
                                } else {
                                    stopBLE();
                                    showAddFailUI(R.string.add_device_fail_desc);
                                }
                            } else if (System.currentTimeMillis() - queryAddInfoStartTime < 100 * 1000) {
                                // 继续查询
                                mHandler.postDelayed(queryAddInfoTask, 2 * 1000);
                            } else {
                                stopBLE();
                                showAddFailUI(R.string.add_device_fail_desc);
                            }
                        } catch (JSONException e) {
                            // A malformed reply stops Bluetooth but neither retries nor changes
                            // the screen.
                            stopBLE();
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                    if ((System.currentTimeMillis() - queryAddInfoStartTime) < 100 * 1000) {
                        mHandler.postDelayed(queryAddInfoTask, 2 * 1000);
                    } else {
                        stopBLE();
                        // After the 100 s window, error 20042 stops Bluetooth without showing the
                        // failure panel.
                        if (errorCode != 20042) {
                            showAddFailUI(R.string.add_device_fail_desc);
                        }
                    }
                }
            }, addInfoQueryRequest).build());
        }
    };

    /**
     * Start of the 100 s polling window, set once per queryAddInfo.
     */
    private long queryAddInfoStartTime;

    /**
     * Shows the current add_progress, starts phase 1 of the progress timer and runs the first poll
     * at once through the handler.
     */
    private void queryAddInfo() {
        // query
        queryAddInfoStartTime = System.currentTimeMillis();
        tv_add_camera_progress.setText(add_progress + "%");
        pb_add_camera.setProgress(add_progress);
        startLiveCountDown(10, 10, 50);
        mHandler.post(queryAddInfoTask);
    }

    /**
     * Clears mISSend first, so the advertising thread stops even if Bluetooth is already off;
     * scan, advertising and the GATT link are only stopped while the adapter is enabled.
     */
    private void stopBLE() {
        mISSend = false;
        if (bleManager != null && bleManager.isEnabled()) {
            bleManager.stopScan();
            stopAdvertising();
            bleManager.disconnect();
        }
    }

    private void stopAdvertising() {
        mISSend = false;

        if (bleManager != null && bleManager.isEnabled()) {
            bleManager.stopAdvertise();
        }
    }

    /**
     * 根据返回的uid 去查询设备列表
     */
    private void QueryDeviceList() {
        // Looks up the bound device by id (data) in ActivityStack.activeDevices after the list
        // request returns; the response object itself is not read.
        Logger2.debug("", "QueryDeviceList start");
        DeviceListRequest deviceListRequest = new DeviceListRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object obj) {

                Camera tempCamera = null;
                for (Camera c : ActivityStack.activeDevices) {
                    if (c.getId().equals(data)) {
                        tempCamera = c;
                        break;
                    }
                }
                if (tempCamera != null) {
                    // Remembers the MAC of the first device this user added, keyed by user name; a
                    // value already stored is kept.
                    AppSettings appSetting = new AppSettings(ZendevoApplication.getInstance());
                    String appFirstAdd = appSetting.getAppFirstAddDeviceMac(Account.getInstance().getUserName());
                    if (TextUtils.isEmpty(appFirstAdd)) {
                        appSetting
                                .setAppFirstAddDeviceMac(Account.getInstance().getUserName(), tempCamera.getMacAddr());
                    }
                }
                // Only cameras whose IPC uid fits this pattern are logged into; no match, any
                // other uid and a failed request all complete the device branch directly.
                if (tempCamera != null && !TextUtils.isEmpty(tempCamera.getIpcUid()) &&
                        tempCamera.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                    Logger2.debug("", "QueryDeviceList end 111");
                    connCamera(tempCamera);
                } else {
                    Logger2.debug("", "QueryDeviceList end 222");
                    isUpdateDeveName = true;
                    gotoMian();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                Logger2.debug("", "QueryDeviceList onResponseFailed");
                isUpdateDeveName = true;
                gotoMian();
            }
        }, deviceListRequest).build());
    }

    /**
     * 登录设备
     *
     * @param tempCamera
     */
    public void connCamera(Camera tempCamera) {

        if (tempCamera == null) {
            return;
        }
        Logger2.debug("", "connCamera start");
        // 登录之前清空设别密码
        AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
        // Login then uses the camera with no password saved for its MAC.
        appSettings.setDevicePassword(tempCamera.getMacAddr(), "");

        sdkMethod.loginCamera(tempCamera, new CameraCallback() {

            @Override
            public void onSuccess(Object obj) {
                // CheckHandle result 11 sends the camera through modifyPwd; any other result, and
                // login failure or error, ends the device branch.
                int resut = FosSdkJNI.CheckHandle(tempCamera.getHandlerNO());

                if (11 == resut) {
                    //出厂密码
                    Logger2.debug("", "connCamera end 111");
                    modifyPwd(tempCamera);
                } else { //直接同步数据
                    Logger2.debug("", "connCamera end 222");

                    isUpdateDeveName = true;
                    gotoMian();
                }
            }

            @Override
            public void onFailure() {
                Logger2.debug("", "connCamera onFosSDKReturnFail");

                isUpdateDeveName = true;
                gotoMian();
            }

            @Override
            public void onError(Object obj, int result) {
                Logger2.debug("", "connCamera onFosSDKLoginError");

                isUpdateDeveName = true;
                gotoMian();
            }
        });
    }

    /**
     * 修改设备密码
     *
     * @param tempCamera
     */
    private void modifyPwd(Camera tempCamera) {
        if (tempCamera == null) {
            return;
        }
        Logger2.debug("", "modifyPwd start");
        // An 8-character random password replaces the camera account's password. On success the
        // camera's time is synced, the chosen name applied if any, and the password kept per MAC
        // until the credentials request succeeds, which clears it again. Each callback path ends
        // by setting isUpdateDeveName and calling gotoMian.
        String newPwd = StringUtil.randomString(8);
        sdkMethod.modifyAccount(tempCamera, tempCamera.getUsername(), newPwd ,new CameraCallback() {

            @Override
            public void onSuccess(Object obj) {
                Camera camera = (Camera) obj;
                camera.setPassword(newPwd);
                // 同步设备时间
                syncCameraTime(camera);

                if (!TextUtils.isEmpty(newDeviceName)) {// 有修改名称
                    camera.setDeviceName(newDeviceName);
                }
                AppSettings appSetting = new AppSettings(ZendevoApplication.getInstance());
                appSetting.setDevicePassword(camera.getMacAddr(), newPwd);
                //去登录
                CameraCredentialsRequest cameraLoginTask = new CameraCredentialsRequest(camera);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo info, Object obj) {
                        Logger2.debug("", "modifyPwd end");
                        if (camera != null) {
                            AppSettings appSetting = new AppSettings(ZendevoApplication.getInstance());
                            appSetting.setDevicePassword(camera.getMacAddr(),"");
                        }
                        isUpdateDeveName = true;
                        gotoMian();
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                        Logger2.debug("", "modifyPwd onResponseFailed");

                        isUpdateDeveName = true;
                        gotoMian();
                    }
                }, cameraLoginTask).build());
            }

            @Override
            public void onFailure() {
                Logger2.debug("", "modifyPwd onFosSDKReturnFail");

                isUpdateDeveName = true;
                gotoMian();
            }

            @Override
            public void onError(Object obj, int result) {
                Logger2.debug("", "modifyPwd onFosSDKLoginError");

                isUpdateDeveName = true;
                gotoMian();
            }
        });
    }

    /**
     * Navigates only after both the device branch and the rename have finished; the one finishing
     * second triggers it. Other add screens are closed and Constant.refreshDeviceList is set
     * before the main screen opens.
     */
    private void gotoMian() {
        if (isUpdateDeveName && isUpdateClodeName) {
            hideProgress("");
            CommonUtils.finishAddActivities();
            Constant.refreshDeviceList = true;
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        }
    }

    /**
     * 同步设备时间
     *
     * @param tempCamera
     */
    private void syncCameraTime(final Camera tempCamera) {
        if (tempCamera == null) {
            return;
        }
        // Missing product info is fetched first; the time sync then runs in all three outcomes of
        // that call.
        if (tempCamera.getProductAllInfo() == null) {

            sdkMethod.getProductAllInfo(tempCamera, new CameraCallback() {
                @Override
                public void onFailure() {
                    sdkMethod.syncCameraTime(tempCamera);
                }

                @Override
                public void onSuccess(Object obj) {
                    sdkMethod.syncCameraTime(tempCamera);
                }

                @Override
                public void onError(Object obj, int result) {
                    sdkMethod.syncCameraTime(tempCamera);
                }
            });

        } else {
            sdkMethod.syncCameraTime(tempCamera);
        }
    }

    private int add_progress = 0;

    private boolean isNeedUpdateProgressType = false;

    /**
     * 启动连接loading计时器
     */
    private void startLiveCountDown(int time, int start, int step) {
        // time is in seconds, step the number of ticks and start the offset added to the tick
        // count. Nothing happens if a timer already exists or the progress view is gone.
        // add_progress is reset just before starting, so each phase counts its own ticks.
        if (mLoadingProgressTimer == null) {
            if (tv_add_camera_progress != null) {
                mLoadingProgressTimer = new CountDownTimer(time * 1000, (time * 1000) / step) {
                    @Override
                    public void onTick(long l) {
                        if (tv_add_camera_progress != null) {
                            add_progress++;
                            // Example in phase 2: start 60 at tick 15 shows 75%.
                            int show_add_progress = start + add_progress;
                            if (show_add_progress >= 100) {
                                show_add_progress = 100;
                            }
                            tv_add_camera_progress.setText(show_add_progress + "%");
                            pb_add_camera.setProgress(show_add_progress);

                        }
                    }

                    @Override
                    public void onFinish() {
                        // A count between 1 and 79 releases the timer so the next
                        // startLiveCountDown can create one; phase 1 ends near 50 and phase 2 near
                        // 40, both inside that range.
                        if (add_progress > 0 && add_progress < 80) {
                            stopLiveCountDown();
                        }
                    }
                };
                add_progress = 0;
                mLoadingProgressTimer.start();
            }
        }
    }

    /**
     * 停止连接loading计时器
     */
    private void stopLiveCountDown() {
        // Nulling the field lets the next startLiveCountDown create a timer.
        if (mLoadingProgressTimer != null) {
            mLoadingProgressTimer.cancel();
            mLoadingProgressTimer = null;
        }
    }

    private void startAdvertising(BluetoothScanResult result) {
        // Requires Bluetooth on and a scan record; otherwise the failure panel is shown. The uid
        // is rebuilt from the six service UUIDs as in discoveryDevice, and its first six
        // characters prefix every packet.
        if (bleManager != null && bleManager.isEnabled() && result.getScanRecord() != null) {
            bleManager.stopScan();
            // 100 s, the same length as the poll window.
            bleManager.setAdvertiseTimeout(100000);

            List<ParcelUuid> uuids = result.getScanRecord().getServiceUuids();
            if(uuids == null || uuids.size() != 6){
                return;
            }
            String country = "";
            String _uid = "";
            for (int i = 0; i < uuids.size(); i++) {
                String uuid = uuids.get(i).getUuid().toString().split("-")[0];
                _uid += new StringBuffer(BleHex.hexToString(uuid)).reverse().toString();
            }
            String uid = _uid;
            Logger2.debug(TAG, "uid==  " + uid);
            // A country is added only for uids matching this pattern, chosen from the account
            // zone; otherwise it stays empty and its length byte is 00.
            if(_uid.matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$")){
                if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM){
                    country = "EN";
                }else{
                    country = "CN";
                }
            }

            List<byte[]> pakages = new ArrayList<byte[]>();

            uid = uid.substring(0, 6);
            Logger2.debug(TAG, "uid==  " + uid);
            int leng = uid.length();
            // Payload size in bytes: the four field lengths plus one length byte per field.
            // Example: country EN (2), SSID Home (4), an 8-byte password and a 12-byte token give
            // 2+4+8+12+4 = 30.
            int  s_p_t_z_l_length =  wifi_ssid.getBytes().length + wifi_pwd.getBytes().length + token.getBytes().length + country.getBytes().length + 4;
            // Decimal form of the same fields, used only in the log line below.
            String  totalStr =   country.getBytes().length +  country + wifi_ssid.getBytes().length + wifi_ssid
                    + wifi_pwd.getBytes().length
                    + wifi_pwd
                    + token.getBytes().length
                    + token;
            // Each field is its byte length as two hex digits followed by its hex text, so every
            // field must stay under 256 bytes; the hex string holds two characters per byte.
            String totalStrHex = ""
                    + String.format("%02X", country.getBytes().length)
                    + BleHex.stringToHex(country)
                    + String.format("%02X", wifi_ssid.getBytes().length)
                    + BleHex.stringToHex(wifi_ssid)
                    + String.format("%02X", wifi_pwd.getBytes().length)
                    + BleHex.stringToHex(wifi_pwd)
                    + String.format("%02X", token.getBytes().length)
                    + BleHex.stringToHex(token);

            // 每包携带 14 个字节
            int fullPackages = s_p_t_z_l_length / 14;
            // Example: 30 bytes give 2 full packets of 14 and a remainder of 2, so packages is 3;
            // 28 bytes give exactly 2.
            int remainder = s_p_t_z_l_length % 14;
            int packages = fullPackages;
            if (remainder > 0) {
                packages =  packages + 1;
            }
            Logger2.info(TAG, "s_p_t_z_l==  " + s_p_t_z_l_length + " totalStr.length() / leng=== " +   (totalStr.length() / 14) + "  packages== " + packages);

            int startIndex = 0;
            int currentIndex = 0;
            for (int i = 0; i < fullPackages; i++) {
                Logger2.debug(TAG, "strIndex== " + startIndex + "   strIndex + leng== " + (startIndex + 14 * 2));
                String currentSendStr = totalStrHex.substring(startIndex, startIndex + 14 * 2);

                // Each packet holds the uid prefix in hex, the packet total, this packet's index
                // and the payload byte count, each as one hex byte, then 14 payload bytes taken as
                // 28 hex characters.
                String send = "" + BleHex.stringToHex(uid) + String.format("%02X", packages) + String.format("%02X", currentIndex) + String.format("%02X", currentSendStr.length() / 2) +
                        currentSendStr;
                Logger2.debug(TAG, "send== package " + currentIndex);
                byte[] data = BleHex.hexToBytes(send);
                pakages.add(data);
                currentIndex++;
                startIndex += 14 * 2;
            }
            // The leftover bytes form the final, shorter packet, whose index is packages - 1.
            if (remainder > 0 || fullPackages == 0) {
                String currentSendStr2 = totalStrHex.substring(startIndex, totalStrHex.length());
                String send = "" + BleHex.stringToHex(uid) + String.format("%02X", packages) + String.format("%02X", currentIndex) + String.format("%02X", currentSendStr2.length() / 2) +
                        currentSendStr2;
                Logger2.debug(TAG, "send== package " + currentIndex);
                byte[] data = BleHex.hexToBytes(send);
                pakages.add(data);
            }


            // The packets are broadcast in turn, 250 ms apart, and the whole set repeats until
            // stopBLE or stopAdvertising clears mISSend; three packets take about 750 ms per
            // round.
            mISSend = true;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    while (mISSend) {
                        for (int i = 0; i < pakages.size(); i++) {
                            bleManager.advertise(2313, pakages.get(i), 200);
                            try {
                                Thread.sleep(250);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }.start();
        } else {
            showAddFailUI(R.string.add_device_fail_desc);
        }
    }

    /**
     * Asks to enable Bluetooth when it is off, in which case the scan starts from BT_OPENED, or
     * scans at once. The receiver is registered in every case, even when LE is unsupported.
     */
    private void initBLE() {
        bleManager = new BleManager();
        boolean support = bleManager.isSupportBle(this);
        if (support == true) {
            boolean enable = bleManager.isEnabled();
            if (enable == false) {
                bleManager.enableBluetooth(this, false);
            } else {
                searchBtDevice();
            }
        } else {
            Log.d(TAG, "该设备不支持低功耗蓝牙");
        }

        // 初始化蓝牙广播
        initBLEBroadcastReceiver();
    }

    /**
     * Registers only once; destroy unregisters and nulls it. Discovery start and finish only log
     * and drop the screen-on flag, while state changes drive BT_OPENED and BT_CLOSED.
     */
    private void initBLEBroadcastReceiver() {
        if (bleBroadcastReceiver == null) {
            bleBroadcastReceiver = new BleBroadcastReceiver();
            IntentFilter bluetoothFilter = new IntentFilter();
            //设置关注蓝牙扫描（搜索）开始和结束广播
            bluetoothFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            bluetoothFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            //感知系统蓝牙打开或者关闭
            bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 the receiver is registered with an explicit export flag.
                registerReceiver(bleBroadcastReceiver, bluetoothFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(bleBroadcastReceiver, bluetoothFilter);
            }
        }
    }

    /**
     * Confirming abandons the add: this and the other add screens close and the main screen opens
     * with a list refresh; cancelling only closes the dialog.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancelView = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView okView = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);

        okView.setText(R.string.s_ok);
        cancelView.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.add_device_exit_confirm);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                CommonUtils.finishAddActivities();
                Constant.refreshDeviceList = true;
                ActivityNavigator.startActivity(AddBluetoothActivity.this, MainActivity.class, true);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, so the first permission listed decides whether initBLE
        // runs.
        if (requestCode == PERMISSIONS_CODE_SNAP) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initBLE();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Fetches the bind token, then checks the Bluetooth permissions for the running Android
     * version. initBLE runs here only when the check returns true, otherwise from
     * onRequestPermissionsResult. A failed token request shows the failure panel and nothing
     * further starts.
     */
    private void getBindDeviceToken() {
        BindDeviceTokenRequest deviceListRequest = new BindDeviceTokenRequest();

        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object obj) {
                Logger2.info("", "getBindDeviceToken token received");

                token = (String) obj;
                // From Android 12 the scan, connect and advertise permissions are requested; below
                // that, location permissions are requested with advertise.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (PermissionUtils.checkAndRequestPermissions(AddBluetoothActivity.this,
                            new String[] {
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_ADVERTISE}, PERMISSIONS_CODE_SNAP)) {
                        initBLE();
                    }
                } else {
                    if (PermissionUtils.checkAndRequestPermissions(AddBluetoothActivity.this,
                            new String[] {
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.BLUETOOTH_ADVERTISE}, PERMISSIONS_CODE_SNAP)) {
                        initBLE();
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                showAddFailUI(R.string.add_device_fail_desc);
            }
        }, deviceListRequest).build());
    }

    /**
     * An empty field falls back to the default name. Names must be 1 to 20 characters of letters,
     * digits, spaces, +, _, - or CJK ideographs: Front Door passes, Door#1 only shows a toast.
     */
    private void performUpdateInfo() {
        String device_name = et_device_name.getText().toString();
        if (TextUtils.isEmpty(device_name)) {
            device_name = getString(R.string.s_my_camera);
        }
        String rex = "[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}";
        if (device_name.matches(rex)) {
            newDeviceName = device_name;
            showEnbleProgress();
            CameraNameRequest cameraNameRequest = new CameraNameRequest(data, device_name, null);
            final String szDeviceName = device_name;
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo info, Object obj) {
                    // The QR code is saved only after a successful rename and only with the toggle
                    // on; a failure hides the progress without setting the flag, so the user can
                    // submit again.
                    if (tb_open_qr_code_save != null && tb_open_qr_code_save.isChecked() &&
                            ipc_info_qr_code != null) {
                        ipc_info_qr_code.saveQrCode(uid, szDeviceName);
                    }
                    isUpdateClodeName = true;
                    gotoMian();
                }

                @Override
                public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                    hideProgress("");
                    // Error 20216 gets its own message; other errors show the generic rename
                    // failure.
                    if (20216 == errorCode) {
                        if (popwindow != null && ly_include != null) {
                            ly_include.setVisibility(View.VISIBLE);
                            popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
                        }
                    } else {
                        if (popwindow != null && ly_include != null) {
                            ly_include.setVisibility(View.VISIBLE);
                            popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                        }
                    }
                }
            }, cameraNameRequest).build());
        } else {
            int rx = R.string.alexa_devicename;
            ToastUtil.showCenterToast(rx);
        }
    }

    /**
     * Turns system Bluetooth broadcasts into handler messages; states other than ON and OFF, such
     * as turning on or off, are ignored.
     */
    private class BleBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //启动蓝牙扫描(搜索)
            if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                Message msg = new Message();
                msg.what = START_DISCOVERY;
                mHandler.sendMessage(msg);
                //结束对远程蓝牙设备扫描
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                Message msg = new Message();
                msg.what = STOP_DISCOVERY;
                mHandler.sendMessage(msg);
                //系统蓝牙状态改变：打开或者关闭
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (state == BluetoothAdapter.STATE_OFF) {
                    Message msg = new Message();
                    msg.what = BT_CLOSED;
                    mHandler.sendMessage(msg);
                } else {
                    if (state == BluetoothAdapter.STATE_ON) {
                        Message msg = new Message();
                        msg.what = BT_OPENED;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }


    }

    @Override
    public void destroy() {
        // Removes any pending poll first, then stops the receiver and the wave; stopBLE ends the
        // advertising loop and the GATT link, and the queue is nulled for the handler's null
        // checks.
        if (mHandler != null) {
            mHandler.removeCallbacks(queryAddInfoTask);
        }
        if (bleBroadcastReceiver != null) {
            unregisterReceiver(bleBroadcastReceiver);
            bleBroadcastReceiver = null;
        }
        if (mWaveView != null) {
            mWaveView.stop();
            mWaveView = null;
        }

        stopBLE();
        if (mQueue != null) {
            mQueue.clear();
            mQueue = null;
        }
        ActivityStack.activities.remove(this);
    }

    @Override
    public void onBackPressedCompat() {
        // While adding, back does nothing; only the left navigation button offers the exit dialog.
        if (is_add_connecting_status) {

        } else {
            super.onBackPressedCompat();
        }
    }


    @OnClick({R.id.btn_cancel, R.id.btn_navigate_left, R.id.btn_try_again,
            R.id.btn_add_device_name_commit, R.id.on_device_try_again, R.id.tb_open_qr_code_save, R.id.watch_video_guide})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_device_name_commit: //完成镜头名称
                performUpdateInfo();
                break;
            // Closes this and the other add screens without opening the main screen.
            case R.id.btn_cancel:
                finish();
                CommonUtils.finishAddActivities();
                break;
            case R.id.btn_navigate_left: // 取消按钮
                if (is_add_connecting_status) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            // Starts the add flow over from the device-choice screen.
            case R.id.btn_try_again:
                CommonUtils.finishAddActivities();
                ActivityNavigator.startActivity(this, NewAddDeviceChoiceActivity.class, true);
                break;
            case R.id.on_device_try_again:
                finish();
                break;
            // Forwards this screen's intent, extras included, to the QR screen and closes this
            // one.
            case R.id.watch_video_guide: {
                Intent intent = getIntent();
                intent.setClass(this, ScanGenerateQRActivity.class);
                startActivity(intent);
                finish();
            }
            break;
            case R.id.tb_open_qr_code_save:
                // Above Android 10 the toggle is saved directly; on Android 10 and below storage
                // permission is asked first, the choice is saved only on grant, and a denial shows
                // a rationale.
                if (Build.VERSION.SDK_INT> Build.VERSION_CODES.Q) {
                    AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                    appSettings.setAppDeviceSaveQrCodeToLocal(tb_open_qr_code_save.isChecked());
                } else {
                    PermissionRequest request = PermissionRequest.getInstance();
                    request.setRequestCode(PERMISSIONS_CODE_SDCARD)
                            .setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)))
                            .setShowRationale(true)
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                                    if (request != null) {
                                        request.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
                                                "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                                    appSettings.setAppDeviceSaveQrCodeToLocal(tb_open_qr_code_save.isChecked());
                                }
                            });

                    request.request();
                }
                break;
        }
    }

    /**
     * Resets the progress counters and cancels the timer whenever the screen stops; the poll task
     * is removed only in destroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        add_progress = 0;
        isNeedUpdateProgressType = false;
        stopLiveCountDown();
    }
}
