/*
 * Makes one reconnect attempt for a device. It does nothing if the session is gone, and it stops
 * the loop when the session was disconnected by hand or is already connected and ready. Otherwise
 * it connects again, wrapping the success listener so it stops the loop and the failure listener
 * so it retries this same runnable.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.util.Log

internal class ReconnectRunnable(
    private val manager: BLEManager,
    private val deviceId: String,
    private val onConnectionLost: () -> Unit,
    private val onCommandResponse: (String, String) -> Unit,
    private val onPendingUpdateDetected: ((String, String) -> Unit)?,
    private val onConnected: () -> Unit
) : Runnable {
    override fun run() {
        val session = manager.sessions[deviceId] ?: return

        if (session.manuallyDisconnected) {
            manager.stopReconnect(deviceId)
            return
        }

        if (session.gatt != null && session.isReady) {
            manager.stopReconnect(deviceId)
            return
        }

        Log.d("BLEManager", "Reconnection attempt for $deviceId")

        // Passing this runnable as the retry target means every later attempt reuses the same
        // listeners.
        manager.connectDevice(
            deviceId = deviceId,
            onConnected = ReconnectSuccessAction(manager, deviceId, onConnected),
            onNoConnected = ReconnectFailureAction(deviceId, manager, this),
            onConnectionLost = onConnectionLost,
            onCommandResponse = onCommandResponse,
            onPendingUpdateDetected = onPendingUpdateDetected
        )
    }
}
