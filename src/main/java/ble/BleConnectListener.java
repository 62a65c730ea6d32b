package ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * GATT connection events from {@link BleManager#connect}. All calls come on the Binder thread the
 * platform uses for GATT callbacks; callers hand them to their own Handler.
 */
public interface BleConnectListener {

    /** A notification or read of the read characteristic. */
    void onReceiveData(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic ch, byte[] data);

    void onDeviceName(String deviceName);

    /** Services were discovered and the write characteristic found: the link is ready to write. */
    void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    /** The link dropped with a GATT error, or the service / characteristic is missing. */
    void onConnectError(BluetoothGatt gatt, BluetoothDevice device, String message, int errorCode);

    /** No connection within the time given to connect(). */
    void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String message);

    void onDisconnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onStatusChanged(String macAddr, int rssi);

    void onSendSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] data);

    void onSendFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] data, String errorMessage);

    void onMtuChanged(BluetoothGatt gatt, BluetoothDevice device);

    void onMtuChange(BluetoothGatt gatt, int mtu, int status);

    void onServicesDiscovered(BluetoothGatt gatt, BluetoothDevice device);

    void onRssiRead(BluetoothGatt gatt, BluetoothDevice device, int rssi);
}
