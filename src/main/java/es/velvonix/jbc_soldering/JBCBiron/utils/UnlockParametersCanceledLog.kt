/*
 * Logs a warning, tagged BLEManager, that the unlock command was cancelled.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.util.Log

internal object UnlockParametersCanceledLog : () -> Unit {
    override fun invoke() {
        Log.w("BLEManager", "Unlock command canceled due to cancel tag")
    }
}
