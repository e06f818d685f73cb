/*
 * Last recovery-chain step. When the reply contains Zz, it sends <S> with no callback and then
 * runs onReady 250 ms later through handler.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.os.Handler

internal class RecoveryVersionZzAck(
    private val manager: BLEManager,
    private val deviceId: String,
    private val handler: Handler,
    private val onReady: () -> Unit
) : (String?) -> Unit {
    override fun invoke(responseZz: String?) {
        if (responseZz?.contains("Zz") == true) {
            manager.sendCommand(deviceId, "<S>", "S")
            handler.postDelayed({
                onReady()
            }, 250L)
        }
    }
}
