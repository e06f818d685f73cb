/*
 * Logs a debug message, tagged BLEManager, that parameters were unlocked.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.util.Log

internal object UnlockParametersSuccessLog : () -> Unit {
    override fun invoke() {
        Log.d("BLEManager", "Parameters unlocked successfully")
    }
}
