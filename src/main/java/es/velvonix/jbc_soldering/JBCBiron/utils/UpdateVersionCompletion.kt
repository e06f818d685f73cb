/*
 * Completion callback that asks the manager for the device's status, then runs onComplete.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

class UpdateVersionCompletion(
    private val manager: BLEManager,
    private val deviceId: String,
    private val onComplete: () -> Unit
) : () -> Unit {

    override fun invoke() {
        manager.getStatus(deviceId)
        onComplete()
    }
}
