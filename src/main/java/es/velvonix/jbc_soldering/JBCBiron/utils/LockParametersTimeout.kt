/*
 * Timeout action that only logs an error for the lock-parameters command.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.util.Log

internal object LockParametersTimeout : () -> Unit {
    override fun invoke() {
        Log.e("BLEManager", "Lock parameters timed out")
    }
}
