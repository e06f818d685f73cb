/*
 * Fallback action that requests the device's status by address when invoked.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

internal class DescriptorWriteStatusAction(
    private val manager: BLEManager,
    private val deviceAddress: String
) : () -> Unit {
    override fun invoke() {
        manager.getStatus(deviceAddress)
    }
}
