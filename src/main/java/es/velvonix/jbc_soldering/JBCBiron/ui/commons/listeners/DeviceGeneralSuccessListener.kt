/*
 * Callback that reports a success for the identified device and carries no other data.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

interface DeviceGeneralSuccessListener {
    fun onGeneralSuccessChanged(deviceId: String)
}
