/*
 * First of the shown normal-chain steps. When the reply contains W, it sends <S> expecting V and
 * gives NormalVersionVAck the version strings and onReady to carry along the chain.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.os.Handler

internal class NormalVersionWAck(
    private val manager: BLEManager,
    private val deviceId: String,
    private val handler: Handler,
    private val firmwareHardwareVersion: String,
    private val newVersion: String,
    private val onReady: () -> Unit
) : (String?) -> Unit {
    override fun invoke(responseW: String?) {
        // Any reply without W, including null, ends the chain here, and onReady never runs.
        if (responseW?.contains("W") == true) {
            manager.sendCommand(
                deviceId,
                "<S>",
                "V",
                NormalVersionVAck(
                    manager,
                    deviceId,
                    handler,
                    firmwareHardwareVersion,
                    newVersion,
                    onReady
                )
            )
        }
    }
}
