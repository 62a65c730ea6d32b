/*
 * Wraps the platform Bluetooth LE APIs for three independent jobs: scanning, one GATT client
 * connection and one non-connectable manufacturer-data advertisement. Each job keeps its platform
 * callback in a field and a Runnable on the main-thread handler that ends it after a time limit,
 * and starting a job again first tears down the previous one. A connection succeeds in stages:
 * connectGatt, then service discovery, then a lookup of the write and read characteristics, then
 * an optional write of the notification descriptor, and only then onConnectSuccess. The connected
 * flag, set at that last stage, lets the disconnect callback and the connect timeout tell a failed
 * attempt from a dropped link. release stops all three jobs.
 */
package ble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.UUID;

import bluetooth.BluetoothScanResult;
import log.Logger2;

/**
 * Thin wrapper over the platform Bluetooth LE APIs used by the add-device screens: scanning with a
 * time limit, one GATT connection with a write and a read characteristic, and short
 * manufacturer-data advertisements (the "broadcast" Wi-Fi config for cameras without GATT).
 * One instance holds at most one scan, one connection and one advertisement.
 */
@SuppressLint("MissingPermission")
public class BleManager {

    private static final String TAG = "BleManager";
    /** Client Characteristic Configuration descriptor, written to turn notifications on. */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Request code for the enable dialog; the activity's onActivityResult must compare against
     * this value to pick up the user's answer.
     */
    public static final int REQUEST_ENABLE_BT = 0x0B1E;

    /**
     * All time limits (scan, connect, advertise) run on the main thread whatever thread started
     * them, so onDiscoveryTimeout and the timeout onConnectFailure arrive there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null on hardware without Bluetooth; every public entry point checks it, directly or through
     * isEnabled, before touching the adapter.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    private ScanCallback scanCallback;
    private Runnable scanTimeout;

    private BluetoothGatt gatt;
    private BluetoothDevice connectedDevice;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic readCharacteristic;
    private BleConnectListener connectListener;
    private Runnable connectTimeout;
    /**
     * True only between connectSucceeded and the next disconnect or closeGatt; the disconnect
     * callback reads it to choose onDisconnectSuccess/onConnectError over onConnectFailure.
     */
    private boolean connected;

    private AdvertiseCallback advertiseCallback;
    private Runnable advertiseStop;
    /**
     * Upper bound in ms for one advertisement, kept within 0..180000 by setAdvertiseTimeout.
     */
    private int advertiseTimeoutMs = 180000;

    public boolean isSupportBle(Context context) {
        // Needs both an adapter and the LE system feature; an adapter alone may be classic-only.
        return adapter != null && context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Turns Bluetooth on. With {@code silent} it asks the adapter directly (works only below
     * Android 13); otherwise it shows the system dialog, whose result comes to the activity as
     * {@link #REQUEST_ENABLE_BT}. The screens learn the new state from ACTION_STATE_CHANGED.
     */
    @SuppressWarnings("deprecation")
    public void enableBluetooth(Activity activity, boolean silent) {
        // Already on (or no adapter): nothing happens and no dialog is shown.
        if (adapter == null || adapter.isEnabled()) {
            return;
        }
        if (silent && Build.VERSION.SDK_INT < 33) {
            adapter.enable();
            return;
        }
        // With a null activity the non-silent path, and a silent request on Android 13 or later,
        // do nothing at all.
        if (activity != null) {
            try {
                activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            } catch (Exception e) {
                Logger2.error(TAG, "enableBluetooth", e);
            }
        }
    }

    // ---------------------------------------------------------------- scanning

    /** Starts a low-latency scan; after {@code timeoutMs} it stops and calls onDiscoveryTimeout. */
    public synchronized void startScan(final BleDeviceSearchListener listener, long timeoutMs) {
        // Stopping first keeps a single registered callback and cancels the old timeout, so an
        // earlier listener never gets a late onDiscoveryTimeout.
        stopScan();
        if (!isEnabled()) {
            return;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // The platform hands out no scanner while the adapter is off, so the scan silently does
        // not start.
        if (scanner == null) {
            return;
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (listener != null && result != null) {
                    // No de-duplication here: the listener sees the same device again for each
                    // advertisement the platform reports.
                    listener.onDeviceFound(BluetoothScanResult.from(result));
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                if (listener != null && results != null) {
                    for (ScanResult r : results) {
                        listener.onDeviceFound(BluetoothScanResult.from(r));
                    }
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                // The failure is only logged; the timeout posted below still fires and reports
                // onDiscoveryTimeout.
                Logger2.warn(TAG, "scan failed " + errorCode);
            }
        };
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            // A null filter list means every advertising device is reported, not just cameras.
            scanner.startScan(null, settings, scanCallback);
        } catch (Exception e) {
            Logger2.error(TAG, "startScan", e);
            // Cleared so stopScan does not stop a scan that never started; no timeout is posted,
            // so the listener gets no callback at all.
            scanCallback = null;
            return;
        }
        scanTimeout = new Runnable() {
            @Override
            public void run() {
                // The scan is stopped before the listener is told, so the listener may call
                // startScan again from onDiscoveryTimeout.
                stopScan();
                if (listener != null) {
                    listener.onDiscoveryTimeout();
                }
            }
        };
        // At least one second: a timeoutMs of 0 or below gives 1000 ms, while 30000 stays 30000.
        handler.postDelayed(scanTimeout, Math.max(1000L, timeoutMs));
    }

    public synchronized void stopScan() {
        if (scanTimeout != null) {
            handler.removeCallbacks(scanTimeout);
            scanTimeout = null;
        }
        if (scanCallback != null) {
            try {
                // If Bluetooth was turned off meanwhile, the platform scan is already gone and the
                // callback is just dropped.
                if (adapter != null && adapter.isEnabled() && adapter.getBluetoothLeScanner() != null) {
                    adapter.getBluetoothLeScanner().stopScan(scanCallback);
                }
            } catch (Exception e) {
                Logger2.warn(TAG, "stopScan " + e);
            }
            scanCallback = null;
        }
    }

    // ---------------------------------------------------------------- GATT

    /**
     * Connects to {@code device}, discovers services and looks up the characteristics (UUID
     * strings; an empty read UUID means "no notifications"). onConnectSuccess fires once the
     * write characteristic is found and notifications are on; onConnectFailure if that has not
     * happened within {@code timeoutMs}.
     */
    public synchronized void connect(Context context, final BluetoothDevice device, long timeoutMs,
                                     final String serviceUuid, final String readUuid, final String writeUuid,
                                     final BleConnectListener listener) {
        // Drops any earlier connection and its timeout, so one instance never holds two GATT
        // clients.
        closeGatt();
        if (device == null || context == null) {
            if (listener != null) {
                // Reported synchronously with a null gatt, before any state is stored.
                listener.onConnectFailure(null, device, "no device");
            }
            return;
        }
        connectListener = listener;
        connectedDevice = device;
        connected = false;
        BluetoothGattCallback callback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                // Being connected is not enough for success; onConnectSuccess waits for service
                // discovery and the characteristic lookup.
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (listener != null) {
                        listener.onDeviceName(device.getName());
                    }
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Read before clearing: a drop after success with GATT_SUCCESS goes to
                    // onDisconnectSuccess, a drop after success with another status goes to
                    // onConnectError, and any drop before success goes to onConnectFailure.
                    boolean wasConnected = connected;
                    connected = false;
                    cancelConnectTimeout();
                    g.close();
                    synchronized (BleManager.this) {
                        // Only the current client is cleared, so a late disconnect of an older
                        // connection cannot wipe a newer one.
                        if (gatt == g) {
                            gatt = null;
                        }
                    }
                    if (listener == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS && wasConnected) {
                        listener.onDisconnectSuccess(g, device, status);
                    } else if (wasConnected) {
                        listener.onConnectError(g, device, "disconnected, status " + status, status);
                    } else {
                        listener.onConnectFailure(g, device, "connect failed, status " + status);
                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                if (listener != null) {
                    listener.onServicesDiscovered(g, device);
                }
                // With an empty service UUID the lookup falls back to searching every discovered
                // service.
                BluetoothGattService service = TextUtils.isEmpty(serviceUuid) ? null
                        : g.getService(UUID.fromString(serviceUuid));
                writeCharacteristic = findCharacteristic(g, service, writeUuid);
                readCharacteristic = findCharacteristic(g, service, readUuid);
                // Without a write characteristic the link is useless: closeGatt also cancels the
                // timeout, and this is reported as onConnectError, not onConnectFailure.
                if (writeCharacteristic == null) {
                    closeGatt();
                    if (listener != null) {
                        listener.onConnectError(g, device, "write characteristic not found", status);
                    }
                    return;
                }
                // When the descriptor write is queued, success waits for onDescriptorWrite; with
                // no read characteristic, no CCCD or a refused write, success is reported right
                // away, and notifications may then be off.
                if (readCharacteristic != null && enableNotification(g, readCharacteristic)) {
                    return;
                }
                connectSucceeded(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                // Only the CCCD write completes a connection, and only once; the status is passed
                // on unchanged, even a failed one.
                if (d == null || !CCCD.equals(d.getUuid()) || connected) {
                    return;
                }
                connectSucceeded(g, status);
            }

            private void connectSucceeded(BluetoothGatt g, int status) {
                connected = true;
                cancelConnectTimeout();
                if (listener != null) {
                    listener.onConnectSuccess(g, device, status);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
                if (listener != null) {
                    listener.onReceiveData(g, device, ch, ch.getValue());
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                // Failed reads are dropped without telling the listener.
                if (listener != null && status == BluetoothGatt.GATT_SUCCESS) {
                    listener.onReceiveData(g, device, ch, ch.getValue());
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                if (listener == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Reports the characteristic's current value, which write() set just before
                    // the write.
                    listener.onSendSuccess(g, device, ch.getValue());
                } else {
                    listener.onSendFailure(g, device, ch.getValue(), "write status " + status);
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                if (listener != null) {
                    // Each MTU change reaches the listener through both methods, the second
                    // without the values.
                    listener.onMtuChange(g, mtu, status);
                    listener.onMtuChanged(g, device);
                }
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                if (listener != null) {
                    listener.onRssiRead(g, device, rssi);
                    listener.onStatusChanged(device.getAddress(), rssi);
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 the LE transport is forced for dual-mode devices; autoConnect false asks
            // for a direct connection attempt.
            gatt = device.connectGatt(context.getApplicationContext(), false, callback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(context.getApplicationContext(), false, callback);
        }
        // Captured so the timeout reports this attempt's client even after closeGatt has cleared
        // the field.
        final BluetoothGatt pending = gatt;
        connectTimeout = new Runnable() {
            @Override
            public void run() {
                // Does nothing once connected; otherwise the client is closed before the listener
                // hears of the failure.
                if (!connected) {
                    closeGatt();
                    if (listener != null) {
                        listener.onConnectFailure(pending, device, "connect timeout");
                    }
                }
            }
        };
        handler.postDelayed(connectTimeout, Math.max(1000L, timeoutMs));
    }

    private static BluetoothGattCharacteristic findCharacteristic(BluetoothGatt g, BluetoothGattService service, String uuid) {
        // An empty UUID means "not used" and yields null; a malformed one makes UUID.fromString
        // throw.
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        UUID id = UUID.fromString(uuid);
        if (service != null) {
            BluetoothGattCharacteristic c = service.getCharacteristic(id);
            if (c != null) {
                return c;
            }
        }
        // Fallback: returns the first characteristic with this UUID in the platform's service
        // order.
        for (BluetoothGattService s : g.getServices()) {
            BluetoothGattCharacteristic c = s.getCharacteristic(id);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    private static boolean enableNotification(BluetoothGatt g, BluetoothGattCharacteristic ch) {
        // Local notification routing is always turned on; true is returned only when the
        // descriptor write was actually queued.
        g.setCharacteristicNotification(ch, true);
        BluetoothGattDescriptor d = ch.getDescriptor(CCCD);
        if (d != null) {
            d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return g.writeDescriptor(d);
        }
        return false;
    }

    private void cancelConnectTimeout() {
        // Copied to a local so the check and the removal use the same Runnable.
        Runnable r = connectTimeout;
        if (r != null) {
            handler.removeCallbacks(r);
            connectTimeout = null;
        }
    }

    public boolean isConnected() {
        // Needs both the success flag and a live client; closeGatt and the disconnect callback
        // clear one or both.
        return connected && gatt != null;
    }

    public BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    /** Writes one chunk (at most 20 bytes at the default MTU) to the write characteristic. */
    @SuppressWarnings("deprecation")
    public synchronized boolean write(byte[] data) {
        // Snapshot of the fields so a concurrent close cannot null them between the check and the
        // write.
        BluetoothGatt g = gatt;
        BluetoothGattCharacteristic ch = writeCharacteristic;
        if (g == null || ch == null || data == null) {
            if (connectListener != null) {
                // The failure goes to the listener as well as the return value, so the caller
                // learns of it twice.
                connectListener.onSendFailure(g, connectedDevice, data, "not connected");
            }
            return false;
        }
        ch.setValue(data);
        // The platform accepts one pending GATT operation at a time, so the next chunk should wait
        // for onSendSuccess; false also goes to onSendFailure.
        boolean ok = g.writeCharacteristic(ch);
        if (!ok && connectListener != null) {
            connectListener.onSendFailure(g, connectedDevice, data, "write not started");
        }
        return ok;
    }

    /**
     * A graceful disconnect: the client is closed, and the listener told, in the
     * STATE_DISCONNECTED callback.
     */
    public synchronized void disconnect() {
        cancelConnectTimeout();
        if (gatt != null) {
            try {
                gatt.disconnect();
            } catch (Exception e) {
                // If disconnect throws, the client is closed directly and no listener callback
                // follows from here.
                closeGatt();
            }
        }
    }

    /**
     * Resets all connection state without calling the listener; every caller that needs one
     * reports on its own.
     */
    private synchronized void closeGatt() {
        cancelConnectTimeout();
        connected = false;
        writeCharacteristic = null;
        readCharacteristic = null;
        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
            } catch (Exception ignored) {
            }
            gatt = null;
        }
    }

    /** Disconnects and closes the GATT client, stops scan and advertisement. */
    public void release() {
        // Tears down scan, advertisement and connection, then forgets the listener and device.
        stopScan();
        stopAdvertise();
        closeGatt();
        connectListener = null;
        connectedDevice = null;
    }

    // ---------------------------------------------------------------- advertising

    /** Upper bound for one advertisement, in ms (the platform allows at most 180000). */
    public void setAdvertiseTimeout(int timeoutMs) {
        // Clamped: -5 becomes 0, 200000 becomes 180000, 60000 stays 60000.
        advertiseTimeoutMs = Math.max(0, Math.min(180000, timeoutMs));
    }

    /**
     * Advertises {@code data} as manufacturer data of {@code manufacturerId} for
     * {@code durationMs} (capped by the advertise timeout), replacing the previous advertisement.
     */
    public synchronized void advertise(int manufacturerId, byte[] data, int durationMs) {
        // Does nothing when Bluetooth is off, or when the adapter offers no advertiser.
        if (!isEnabled()) {
            return;
        }
        BluetoothLeAdvertiser advertiser = adapter.getBluetoothLeAdvertiser();
        if (advertiser == null) {
            return;
        }
        // At most one advertisement per instance: the old one and its stop timer go first.
        stopAdvertise();
        // Examples: durationMs 0 uses advertiseTimeoutMs (180000 by default); durationMs 5000 with
        // a 180000 limit gives 5000; with the limit set to 0 it gives min(5000, 1) = 1 ms.
        int duration = durationMs <= 0 ? advertiseTimeoutMs : Math.min(durationMs, Math.max(1, advertiseTimeoutMs));
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(false)
                .setTimeout(0)
                .build();
        AdvertiseData advertiseData = new AdvertiseData.Builder()
                .setIncludeDeviceName(false)
                .addManufacturerData(manufacturerId, data)
                .build();
        advertiseCallback = new AdvertiseCallback() {
            @Override
            public void onStartFailure(int errorCode) {
                // Only logged; the caller is not told, and the stop timer still runs later.
                Logger2.warn(TAG, "advertise failed " + errorCode);
            }
        };
        try {
            advertiser.startAdvertising(settings, advertiseData, advertiseCallback);
        } catch (Exception e) {
            Logger2.error(TAG, "advertise", e);
            // Cleared so stopAdvertise does not stop what never started; no stop timer is posted.
            advertiseCallback = null;
            return;
        }
        advertiseStop = new Runnable() {
            @Override
            public void run() {
                stopAdvertise();
            }
        };
        handler.postDelayed(advertiseStop, duration);
    }

    public synchronized void stopAdvertise() {
        if (advertiseStop != null) {
            handler.removeCallbacks(advertiseStop);
            advertiseStop = null;
        }
        if (advertiseCallback != null) {
            try {
                // The adapter may be null here, unlike in advertise, because release calls this
                // unconditionally.
                BluetoothLeAdvertiser advertiser = adapter == null ? null : adapter.getBluetoothLeAdvertiser();
                if (advertiser != null) {
                    advertiser.stopAdvertising(advertiseCallback);
                }
            } catch (Exception e) {
                Logger2.warn(TAG, "stopAdvertise " + e);
            }
            advertiseCallback = null;
        }
    }
}
