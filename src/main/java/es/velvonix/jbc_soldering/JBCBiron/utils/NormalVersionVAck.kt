/*
 * Handles the V reply in the normal chain. It sends <S>, then sends the firmware/hardware string
 * as <W...> 250 ms later and passes that command's S reply to NormalVersionSAck.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.os.Handler

internal class NormalVersionVAck(
    private val manager: BLEManager,
    private val deviceId: String,
    private val handler: Handler,
    private val firmwareHardwareVersion: String,
    private val newVersion: String,
    private val onReady: () -> Unit
) : (String?) -> Unit {
    override fun invoke(responseV: String?) {
        if (responseV?.contains("V") == true) {
            manager.sendCommand(deviceId, "<S>", "S")
            // The <S> command above has no callback, so nothing acts on its reply. The W command
            // runs later on the handler's thread.
            handler.postDelayed({
                manager.sendCommand(
                    deviceId,
                    "<W$firmwareHardwareVersion>",
                    "S",
                    NormalVersionSAck(manager, deviceId, newVersion, handler, onReady)
                )
            }, 250L)
        }
    }
}
