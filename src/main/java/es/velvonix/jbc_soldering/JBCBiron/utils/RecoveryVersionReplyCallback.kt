/*
 * Handles the bootloader's reply to the recovery version request. A reply starting with V triggers
 * "<S>" expecting S, and 250 ms later a write of the firmware hardware version as <W...>, whose
 * acknowledgement goes to RecoveryVersionSAck; a null or other reply is only logged.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.os.Handler
import android.util.Log

internal class RecoveryVersionReplyCallback(
    private val manager: BLEManager,
    private val deviceId: String,
    private val handler: Handler,
    private val firmwareHardwareVersion: String,
    private val newVersion: String,
    private val toSendTramasSequeancially: () -> Unit
) : (String?) -> Unit {
    override fun invoke(bootloaderReply: String?) {
        if (bootloaderReply != null && bootloaderReply.startsWith("V")) {
            // No callback is attached here; the 250 ms delay is the only spacing before the write.
            manager.sendCommand(deviceId, "<S>", "S")

            // Write the firmware hardware version
            handler.postDelayed({
                manager.sendCommand(
                    deviceId,
                    "<W$firmwareHardwareVersion>",
                    "S",
                    RecoveryVersionSAck(manager, deviceId, newVersion, handler, toSendTramasSequeancially)
                )
            }, 250)
        } else {
            Log.e("BLEManager", "Recovery bootloader version request failed for $deviceId")
        }
    }
}
