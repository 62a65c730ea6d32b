package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

/**
 * One device seen during a Bluetooth LE scan: the device, its signal strength and the parsed
 * advertisement (service UUIDs, manufacturer data). The add-device screens list these and read
 * the camera uid back from the advertised service UUIDs.
 */
public class BluetoothScanResult {

    private final BluetoothDevice device;
    private final int rssi;
    private final ScanRecord scanRecord;
    private final long timestampNanos;

    public BluetoothScanResult(BluetoothDevice device, int rssi, ScanRecord scanRecord, long timestampNanos) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
    }

    public static BluetoothScanResult from(ScanResult result) {
        return new BluetoothScanResult(result.getDevice(), result.getRssi(), result.getScanRecord(),
                result.getTimestampNanos());
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    /** May be null when the platform delivered no advertisement. */
    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public long getTimestampNanos() {
        return timestampNanos;
    }

    @Override
    public String toString() {
        return "BluetoothScanResult{" + (device == null ? "null" : device.getAddress()) + ", rssi=" + rssi + "}";
    }
}
