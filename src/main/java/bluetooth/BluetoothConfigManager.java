package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;

import com.fossdk.sdk.ipc.WifiDetail;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ble.BleConnectListener;
import ble.BleDeviceSearchListener;
import ble.BleManager;
import log.Logger2;

/**
 * Shared state of the Bluetooth Wi-Fi configuration of a camera: the Wi-Fi networks the camera
 * reported, the GATT link to it and the send of SSID, password and bind token.
 *
 * <p>The configuration goes over GATT as text {@code C:<EN|CN>S:<ssid>P:<pwd>K:<token>} in
 * 20-byte writes (":" in SSID and password doubled), the same text the Bluetooth add screen
 * writes. Without a device set through {@link #setDevice} startConfig first scans for a camera
 * advertising as "CAM_…".
 *
 * <p>Messages to the handler given by {@link #setHandler}: {@link #MSG_CONNECT_FAILED} (1) and
 * {@link #MSG_SEND_FAILED} (4) ask the screen to call {@link #retry()}; {@link #MSG_CONFIG_FAILED}
 * (2) is final; {@link #MSG_CONFIG_SENT} (3) tells that the whole text was written.
 */
public class BluetoothConfigManager {

    private static final String TAG = "BluetoothConfigManager";

    /** Search / wave animation time in ms used by the Bluetooth screens. */
    public static final long DEFAULT_TIMER_DURATION = 60 * 1000L;

    public static final int MSG_CONNECT_FAILED = 1;
    public static final int MSG_CONFIG_FAILED = 2;
    public static final int MSG_CONFIG_SENT = 3;
    public static final int MSG_SEND_FAILED = 4;

    public static final String SERVICE_UUID = "0000181c-0000-1000-8000-00805f9b34fb";
    public static final String WRITE_UUID = "00002a8a-0000-1000-8000-00805f9b34fb";
    public static final String DEVICE_NAME_PREFIX = "CAM_";
    public static final int MAX_RETRY = 3;
    private static final int CHUNK = 20;
    private static final long CONNECT_TIMEOUT_MS = 20 * 1000L;

    private static volatile BluetoothConfigManager instance;

    private final List<WifiDetail> wifiList = new ArrayList<>();
    private final LinkedList<byte[]> pending = new LinkedList<>();
    private BleManager bleManager;
    private Handler handler;
    private BluetoothDevice device;
    private String ssid;
    private String password;
    private String token;
    private int retries;
    private boolean configuring;

    public static BluetoothConfigManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothConfigManager.class) {
                if (instance == null) {
                    instance = new BluetoothConfigManager();
                }
            }
        }
        return instance;
    }

    /** Creates the Bluetooth LE wrapper; further calls do nothing. */
    public synchronized void initialize() {
        if (bleManager == null) {
            bleManager = new BleManager();
        }
    }

    public BleManager getBleManager() {
        initialize();
        return bleManager;
    }

    /** The list object itself: screens sort it in place. */
    public List<WifiDetail> getWifiList() {
        return wifiList;
    }

    public synchronized void setWifiList(List<WifiDetail> list) {
        wifiList.clear();
        if (list != null) {
            wifiList.addAll(list);
        }
    }

    public synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** The camera to configure, e.g. the one picked from a scan list. */
    public synchronized void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** Stores the settings and connects (scanning first if no device is known), then writes them. */
    public synchronized void startConfig(String ssid, String password, String token) {
        this.ssid = ssid == null ? "" : ssid;
        this.password = password == null ? "" : password;
        this.token = token == null ? "" : token;
        this.retries = 0;
        this.configuring = true;
        connectAndSend();
    }

    /** Another attempt after a failure message; after {@link #MAX_RETRY} attempts it gives up. */
    public synchronized void retry() {
        if (!configuring) {
            return;
        }
        retries++;
        if (retries > MAX_RETRY) {
            configuring = false;
            post(MSG_CONFIG_FAILED);
            return;
        }
        connectAndSend();
    }

    private void connectAndSend() {
        initialize();
        Context context = ZendevoApplication.getInstance();
        if (context == null || !bleManager.isEnabled()) {
            configuring = false;
            post(MSG_CONFIG_FAILED);
            return;
        }
        if (device == null) {
            scanForDevice();
            return;
        }
        bleManager.connect(context, device, CONNECT_TIMEOUT_MS, SERVICE_UUID, "", WRITE_UUID, connectListener);
    }

    private void scanForDevice() {
        bleManager.startScan(new BleDeviceSearchListener() {
            @Override
            public void onDeviceFound(BluetoothScanResult scanResult) {
                BluetoothDevice found = scanResult == null ? null : scanResult.getDevice();
                String name = found == null ? null : found.getName();
                if (name != null && name.startsWith(DEVICE_NAME_PREFIX)) {
                    synchronized (BluetoothConfigManager.this) {
                        if (device != null) {
                            return;
                        }
                        device = found;
                        bleManager.stopScan();
                        connectAndSend();
                    }
                }
            }

            @Override
            public void onDiscoveryTimeout() {
                post(MSG_CONNECT_FAILED);
            }
        }, DEFAULT_TIMER_DURATION / 2);
    }

    /** The text written to the camera, split into 20-byte writes. */
    static List<byte[]> buildChunks(String zone, String ssid, String password, String token) {
        String content = "C:" + zone
                + "S:" + ssid.replace(":", "::")
                + "P:" + password.replace(":", "::")
                + "K:" + token;
        byte[] all = content.getBytes(StandardCharsets.UTF_8);
        List<byte[]> out = new ArrayList<>();
        for (int i = 0; i < all.length; i += CHUNK) {
            int n = Math.min(CHUNK, all.length - i);
            byte[] part = new byte[n];
            System.arraycopy(all, i, part, 0, n);
            out.add(part);
        }
        out.add("send ok".getBytes(StandardCharsets.UTF_8));
        return out;
    }

    private static String zone() {
        Account account = Account.getInstance();
        return account != null && account.getZone() == EFosCloudZone.COM ? "EN" : "CN";
    }

    private synchronized void sendNext() {
        byte[] next = pending.poll();
        if (next == null) {
            configuring = false;
            post(MSG_CONFIG_SENT);
            return;
        }
        bleManager.write(next);
    }

    private final BleConnectListener connectListener = new BleConnectListener() {
        @Override
        public void onReceiveData(BluetoothGatt gatt, BluetoothDevice d, BluetoothGattCharacteristic ch, byte[] data) {
        }

        @Override
        public void onDeviceName(String deviceName) {
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice d, int status) {
            synchronized (BluetoothConfigManager.this) {
                pending.clear();
                pending.addAll(buildChunks(zone(), ssid, password, token));
            }
            sendNext();
        }

        @Override
        public void onConnectError(BluetoothGatt gatt, BluetoothDevice d, String message, int errorCode) {
            Logger2.warn(TAG, "connect error " + message);
            post(MSG_CONNECT_FAILED);
        }

        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice d, String message) {
            Logger2.warn(TAG, "connect failure " + message);
            post(MSG_CONNECT_FAILED);
        }

        @Override
        public void onDisconnectSuccess(BluetoothGatt gatt, BluetoothDevice d, int status) {
        }

        @Override
        public void onStatusChanged(String macAddr, int rssi) {
        }

        @Override
        public void onSendSuccess(BluetoothGatt gatt, BluetoothDevice d, byte[] data) {
            sendNext();
        }

        @Override
        public void onSendFailure(BluetoothGatt gatt, BluetoothDevice d, byte[] data, String errorMessage) {
            Logger2.warn(TAG, "send failure " + errorMessage);
            post(MSG_SEND_FAILED);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, BluetoothDevice d) {
        }

        @Override
        public void onMtuChange(BluetoothGatt gatt, int mtu, int status) {
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, BluetoothDevice d) {
        }

        @Override
        public void onRssiRead(BluetoothGatt gatt, BluetoothDevice d, int rssi) {
        }
    };

    private void post(int what) {
        Handler h = handler;
        if (h != null && configuringOrFinal(what)) {
            h.sendEmptyMessage(what);
        }
    }

    private boolean configuringOrFinal(int what) {
        return configuring || what == MSG_CONFIG_FAILED || what == MSG_CONFIG_SENT;
    }

    /** Drops the GATT link; the device, settings and Wi-Fi list stay. */
    public synchronized void disconnect() {
        if (bleManager != null) {
            bleManager.stopScan();
            bleManager.disconnect();
        }
    }

    /** Ends any configuration and forgets device, handler, settings and the Wi-Fi list. */
    public synchronized void release() {
        configuring = false;
        pending.clear();
        if (bleManager != null) {
            bleManager.release();
        }
        handler = null;
        device = null;
        ssid = password = token = null;
        retries = 0;
        wifiList.clear();
    }

    boolean isConfiguring() {
        return configuring;
    }
}
