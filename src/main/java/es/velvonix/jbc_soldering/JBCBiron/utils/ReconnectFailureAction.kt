/*
 * After a failed reconnect attempt, reposts the same reconnect runnable on the manager's main
 * handler with a fixed 3000 ms delay.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.util.Log

internal class ReconnectFailureAction(
    private val deviceId: String,
    private val manager: BLEManager,
    private val runnable: ReconnectRunnable
) : () -> Unit {
    override fun invoke() {
        Log.w("BLEManager", "Reconnect failed for $deviceId, retrying in 3000 ms")
        manager.mainHandler.postDelayed(runnable, 3000)
    }
}
