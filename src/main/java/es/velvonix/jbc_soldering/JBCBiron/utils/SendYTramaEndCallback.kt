/*
 * Handles what arrives after a Y frame's S reply. It first clears the pending response, then calls
 * onEndDetected only for an exact Zz and onContinue with the S reply otherwise.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

internal class SendYTramaEndCallback(
    private val manager: BLEManager,
    private val deviceId: String,
    private val onEndDetected: (String, String) -> Unit,
    private val responseS: String,
    private val onContinue: (String) -> Unit
) : (String?) -> Unit {
    override fun invoke(responseEnd: String?) {
        manager.clearPendingResponse(deviceId)
        if (responseEnd == "Zz") {
            onEndDetected(responseS, responseEnd)
        } else {
            onContinue(responseS)
        }
    }
}
