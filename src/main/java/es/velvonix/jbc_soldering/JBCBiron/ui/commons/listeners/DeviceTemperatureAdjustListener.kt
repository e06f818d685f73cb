/*
 * Callback for a device's adjusted temperature value, which may be null.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

interface DeviceTemperatureAdjustListener {
    fun onDeviceTemperatureAdjustChanged(temperature: Int?, deviceId: String)
}
