/*
 * Completion callback that requests the device status first and runs onComplete afterwards.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

class UpdateVersionCompletionSecond(
    private val manager: BLEManager,
    private val deviceId: String,
    private val onComplete: () -> Unit
) : () -> Unit {

    override fun invoke() {
        manager.getStatus(deviceId)
        onComplete()
    }
}
