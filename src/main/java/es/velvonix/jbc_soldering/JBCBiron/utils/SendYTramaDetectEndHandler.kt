/*
 * Handles the S reply to a Y frame, then listens briefly for a Zz. It registers a pending response
 * that matches exactly Zz and is handled by SendYTramaEndCallback. If no Zz comes within 180 ms,
 * processing continues.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

internal class SendYTramaDetectEndHandler(
    private val onError: ((String) -> Unit)?,
    private val manager: BLEManager,
    private val deviceId: String,
    private val onContinue: (String) -> Unit,
    private val onEndDetected: (String, String) -> Unit
) : (String) -> Unit {
    override fun invoke(responseS: String) {
        // Only an exact S is accepted. Anything else goes to onError, and nothing happens if
        // onError is null.
        if (responseS != "S") {
            onError?.invoke(responseS)
            return
        }

        manager.clearPendingResponse(deviceId)
        val session = manager.sessions[deviceId]
        if (session == null) {
            onError?.invoke(responseS)
            return
        }

        // Without a "Zz" reply in time, carry on as if more frames follow
        val timeoutRunnable = Runnable {
            manager.clearPendingResponse(deviceId)
            onContinue(responseS)
        }

        session.pendingResponse = BLEManager.PendingResponse(
            "^Zz$",
            SendYTramaEndCallback(manager, deviceId, onEndDetected, responseS, onContinue),
            timeoutRunnable
        )
        // The PendingResponse stores the same Runnable that is posted here, so both refer to a
        // single timeout.
        manager.mainHandler.postDelayed(timeoutRunnable, 180L)
    }
}
