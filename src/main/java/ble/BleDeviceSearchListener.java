package ble;

import bluetooth.BluetoothScanResult;

/** Results of {@link BleManager#startScan}; called on the thread the platform scans on. */
public interface BleDeviceSearchListener {

    /** Called once per advertisement received (the same device may be reported many times). */
    void onDeviceFound(BluetoothScanResult scanResult);

    /** Called once when the scan time given to startScan has run out. */
    void onDiscoveryTimeout();
}
