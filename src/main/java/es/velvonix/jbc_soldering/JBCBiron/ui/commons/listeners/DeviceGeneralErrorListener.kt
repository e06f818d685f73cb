/*
 * Callback that reports an error for a device, along with the response text that came with it.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

interface DeviceGeneralErrorListener {
    fun onGeneralErrorChanged(deviceId: String, response: String)
}
