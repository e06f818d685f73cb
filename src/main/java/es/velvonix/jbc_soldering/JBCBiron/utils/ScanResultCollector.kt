/*
 * Scan callback that gathers devices whose name starts with a fixed prefix into a shared
 * insertion-ordered set. On scan failure it clears the manager's scan state before reporting the
 * error.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.util.Log

internal class ScanResultCollector(
    private val devices: LinkedHashSet<BluetoothDevice>,
    private val manager: BLEManager,
    private val onScanError: () -> Unit
) : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        val device = result?.device ?: return
        // The advertised name takes precedence over device.name, and a device with neither becomes
        // "Unknown", so it never passes the filter.
        val name = result.scanRecord?.deviceName ?: device.name ?: "Unknown"

        if (name.startsWith("JBC")) {
            // Because the set keeps only one copy of each device, repeated results for the same
            // device add nothing.
            devices.add(device)
        }
    }

    override fun onScanFailed(errorCode: Int) {
        Log.e("BLEManager", "Scan failed with code=$errorCode")

        manager.scanning = false
        manager.currentScanCallback = null

        onScanError()
    }
}
