/*
 * Runs once notifications have been re-enabled for recovery. On failure it logs and stops. On
 * success it waits 250 ms on the main looper, then sends "<S>" expecting a reply matching ^V.*$,
 * and passes that reply to RecoveryVersionReplyCallback.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.os.Handler
import android.os.Looper
import android.util.Log

internal class RecoveryNotificationsCallback(
    private val deviceId: String,
    private val manager: BLEManager,
    private val firmwareHardwareVersion: String,
    private val newVersion: String,
    private val toSendTramasSequeancially: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (!enabled) {
            Log.e("BLEManager", "Failed to restart notifications for recovery on $deviceId")
            return
        }

        // This same handler is passed on, so the later delayed steps also run on the main looper.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            manager.sendCommand(deviceId, "<S>", "^V.*\$", RecoveryVersionReplyCallback(manager, deviceId, handler, firmwareHardwareVersion, newVersion, toSendTramasSequeancially))
        }, 250)
    }
}
