/*
 * Callback that delivers a device's version string together with the device identifier.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

interface DeviceVersionListener {
    fun onDeviceVersionChanged(version: String, deviceId: String)
}
