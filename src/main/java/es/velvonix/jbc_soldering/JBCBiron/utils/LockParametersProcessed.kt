/*
 * Completion action that only logs that the lock-parameters command was processed.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.util.Log

internal object LockParametersProcessed : () -> Unit {
    override fun invoke() {
        Log.d("BLEManager", "Lock parameters command processed")
    }
}
