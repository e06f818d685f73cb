/*
 * Logs an error, tagged BLEManager, that the parameter unlock timed out.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.util.Log

internal object UnlockParametersTimeoutLog : () -> Unit {
    override fun invoke() {
        Log.e("BLEManager", "Unlock parameters timed out")
    }
}
