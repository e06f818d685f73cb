/*
 * Action parked after service discovery that requests the device's status when invoked.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

internal class ServicesDiscoveredAction(
    private val manager: BLEManager,
    private val deviceId: String
) : () -> Unit {
    override fun invoke() {
        manager.getStatus(deviceId)
    }
}
