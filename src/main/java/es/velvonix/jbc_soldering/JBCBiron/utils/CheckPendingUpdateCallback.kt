/*
 * Handles the reply to a pending-update check. It puts the device's session into its
 * pending-update state, drops the outstanding response wait, pulls a hardware number out of the
 * reply and passes it to the optional listener.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.util.Log

internal class CheckPendingUpdateCallback(
    private val manager: BLEManager,
    private val deviceId: String,
    private val onPendingUpdateDetected: ((String, String) -> Unit)?
) : (String?) -> Unit {
    override fun invoke(response: String?) {
        // Replies that arrive after the device's session is gone are dropped silently.
        val session = manager.sessions[deviceId] ?: return

        (response?.replace("\u0000", "")?.trim() ?: "").apply {
            session.pendingUpdateDetected = true
            session.pendingUpdateNotified = true
            session.isCheckingPendingUpdate = false

            manager.clearPendingResponse(deviceId)

            // For example, "W;1234" gives "1234" and "W12a3" gives "123", because only digits are
            // kept.
            val hardware = this.removePrefix("W;")
                .removePrefix("W")
                .filter { it.isDigit() }

            Log.d("BLEManager", "Bootloader detected for $deviceId, hardware=$hardware")
            Log.d(
                "BLEManager",
                "Invoking pendingUpdate callback from checkPendingUpdate for $deviceId. callbackNull=${onPendingUpdateDetected == null}"
            )

            onPendingUpdateDetected?.invoke(deviceId, hardware)
        }
    }
}
