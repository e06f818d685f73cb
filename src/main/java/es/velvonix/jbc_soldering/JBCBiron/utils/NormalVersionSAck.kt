/*
 * Third step of the normal version-update chain. When the reply contains S, it sends the new
 * version as <V...> and passes the Zz reply to NormalVersionZzAck.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.os.Handler

internal class NormalVersionSAck(
    private val manager: BLEManager,
    private val deviceId: String,
    private val newVersion: String,
    private val handler: Handler,
    private val onReady: () -> Unit
) : (String?) -> Unit {
    override fun invoke(responseS: String?) {
        // A null reply, or one without S, sends nothing and ends the chain.
        if (responseS?.contains("S") == true) {
            manager.sendCommand(
                deviceId,
                "<V$newVersion>",
                "Zz",
                NormalVersionZzAck(manager, deviceId, handler, onReady)
            )
        }
    }
}
