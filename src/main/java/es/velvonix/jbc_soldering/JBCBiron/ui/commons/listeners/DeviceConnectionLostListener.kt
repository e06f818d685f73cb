/*
 * Callback a listener implements to hear that the identified device's connection has changed.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

interface DeviceConnectionLostListener {
    fun onDeviceConnectionChanged(deviceId: String)
}
