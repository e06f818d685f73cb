/*
 * Stops the device's reconnect loop, then calls the original connected listener.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

internal class ReconnectSuccessAction(
    private val manager: BLEManager,
    private val deviceId: String,
    private val onConnected: () -> Unit
) : () -> Unit {
    override fun invoke() {
        manager.stopReconnect(deviceId)
        onConnected()
    }
}
