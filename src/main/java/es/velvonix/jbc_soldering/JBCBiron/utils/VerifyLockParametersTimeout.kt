/*
 * Stateless singleton callback whose only effect is logging an error under the BLEManager tag.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.util.Log

internal object VerifyLockParametersTimeout : () -> Unit {
    override fun invoke() {
        Log.e("BLEManager", "Verify lock parameters timed out")
    }
}
