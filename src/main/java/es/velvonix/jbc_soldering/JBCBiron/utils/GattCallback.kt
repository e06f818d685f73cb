/*
 * Drives one device's BLE connection lifecycle from Android GATT events. On connect it stores the
 * gatt in the session and starts service discovery. Discovery checks for the expected service and
 * its write and notify characteristics, enables notifications, and parks the pending-update
 * listener and a status action on the session. A successful descriptor write then marks the
 * session ready and starts the pending-update check with those parked values. Notifications are
 * checked for an unprompted bootloader reply, forwarded to the command-response listener and
 * matched against the session's single pending response, while unplanned disconnects trigger a
 * reconnect and manual ones remove the session.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.util.Log

internal class GattCallback(
    private val onNoConnected: () -> Unit,
    private val session: BLEManager.DeviceSession,
    private val manager: BLEManager,
    private val deviceId: String,
    private val onConnected: () -> Unit,
    private val onConnectionLost: () -> Unit,
    private val onCommandResponse: (String, String) -> Unit,
    private val onPendingUpdateDetected: ((String, String) -> Unit)?
) : BluetoothGattCallback() {
    /**
     * Only the connected and disconnected states are handled, and any other state falls through
     * the when without action.
     */
    override fun onConnectionStateChange(
        gatt: BluetoothGatt?,
        status: Int,
        newState: Int
    ) {
        // A null gatt cannot be used, so it is reported as a failed connection.
        if (gatt == null) {
            onNoConnected()
            return
        }

        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                Log.d("BLEManager", "Connected to ${gatt.device.address}, status=$status")

                session.gatt = gatt
                session.reconnecting = false
                // Ends any reconnect loop for this device, because this attempt has succeeded.
                manager.stopReconnect(deviceId)

                // The listener fires before discovery, and the session is not marked ready until
                // the descriptor write succeeds.
                onConnected()

                // A false result means discovery could not start at all; when it does start, the
                // results arrive in onServicesDiscovered.
                val serviceDiscoveryStarted = gatt.discoverServices()
                if (!serviceDiscoveryStarted) {
                    Log.e(
                        "BLEManager",
                        "Failed to start service discovery for ${gatt.device.address}"
                    )

                    manager.failConnection(
                        deviceId,
                        gatt,
                        onNoConnected
                    )
                }
            }

            BluetoothProfile.STATE_DISCONNECTED -> {
                Log.w("BLEManager", "Disconnected from ${gatt.device.address}, status=$status")

                // These flags are reset and the pending response wait and status polling are
                // stopped, so a later reconnect starts from a not-ready state and nothing keeps
                // waiting on the dead link.
                session.isReady = false
                session.notificationsEnabled = false

                manager.clearPendingResponse(deviceId)
                manager.stopStatusPolling(deviceId)

                val wasManuallyDisconnected = session.manuallyDisconnected

                session.gatt = null

                // Exceptions from close are swallowed so that the rest of the cleanup and the
                // reconnect decision still run.
                try {
                    gatt.close()
                } catch (_: Exception) {
                }

                // A manual disconnect ends the session for good, while any other loss keeps the
                // session and reconnects.
                if (wasManuallyDisconnected) {
                    manager.sessions.remove(deviceId)
                    return
                }

                // The loss is reported first, and then a reconnect is scheduled with the same
                // listeners so they carry over to every attempt.
                onConnectionLost()

                manager.scheduleReconnect(
                    deviceId,
                    onConnected,
                    onNoConnected,
                    onConnectionLost,
                    onCommandResponse,
                    onPendingUpdateDetected
                )
            }
        }
    }

    override fun onServicesDiscovered(
        gatt: BluetoothGatt?,
        status: Int
    ) {
        if (gatt == null) {
            onNoConnected()
            return
        }

        // Each failure below, whether discovery, service, characteristic or notification setup,
        // goes through failConnection with onNoConnected and then returns.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.e(
                "BLEManager",
                "Service discovery failed for ${gatt.device.address}, status=$status"
            )

            manager.failConnection(
                deviceId,
                gatt,
                onNoConnected
            )
            return
        }

        val service = gatt.getService(BLEManager.SERVICE_UUID)
        if (service == null) {
            Log.e(
                "BLEManager",
                "Service ${BLEManager.SERVICE_UUID} not found on ${gatt.device.address}"
            )

            manager.failConnection(
                deviceId,
                gatt,
                onNoConnected
            )
            return
        }

        val writeCharacteristic =
            service.getCharacteristic(BLEManager.WRITE_CHARACTERISTIC_UUID)

        val notifyCharacteristic =
            service.getCharacteristic(BLEManager.NOTIFY_CHARACTERISTIC_UUID)

        if (writeCharacteristic == null || notifyCharacteristic == null) {
            Log.e("BLEManager", "Characteristics not found on ${gatt.device.address}")

            manager.failConnection(
                deviceId,
                gatt,
                onNoConnected
            )
            return
        }

        // Readiness is not set here; it waits for onDescriptorWrite.
        val enabled = manager.enableNotifications(gatt, notifyCharacteristic)

        if (!enabled) {
            Log.e("BLEManager", "Failed enabling notifications for ${gatt.device.address}")

            manager.failConnection(
                deviceId,
                gatt,
                onNoConnected
            )
            return
        }

        // onDescriptorWrite reads these two values back from the session when it starts the
        // pending-update check.
        session.pendingUpdateCallback = onPendingUpdateDetected
        session.pendingOnStartNormalStatus = ServicesDiscoveredAction(manager, deviceId)

        Log.d(
            "BLEManager",
            "Services discovered on ${gatt.device.address}, waiting for CCCD write..."
        )
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?
    ) {
        if (gatt == null || characteristic == null) return
        if (characteristic.uuid != BLEManager.NOTIFY_CHARACTERISTIC_UUID) return

        // The session is looked up by the gatt's address rather than by the constructor's
        // deviceId.
        val deviceId = gatt.device.address
        val value = manager.readAsciiClean(characteristic)

        Log.d("BLEManager", "Notify from $deviceId -> $value")

        val session = manager.sessions[deviceId]

        // A value that starts with W but not W; counts as an unprompted bootloader reply.
        // pendingUpdateNotified keeps this from firing twice, and manually disconnected sessions
        // are skipped. For example, "W0042" gives hardware "0042".
        if (value.startsWith("W")
            && !value.startsWith("W;")
            && session != null
            && !session.pendingUpdateNotified
            && !session.manuallyDisconnected
        ) {
            val hardware = value
                .removePrefix("W")
                .filter { it.isDigit() }

            // A W followed by no digits, such as a plain "W", is not treated as a bootloader
            // reply.
            if (hardware.isNotBlank()) {
                session.pendingUpdateDetected = true
                session.pendingUpdateNotified = true
                session.isCheckingPendingUpdate = false

                Log.d(
                    "BLEManager",
                    "Bootloader detected spontaneously on $deviceId, hardware=$hardware, callbackNull=${session.pendingUpdateCallback == null}"
                )

                session.pendingUpdateCallback?.invoke(deviceId, hardware)
            }
        }

        // Every value from the notify characteristic reaches this listener, bootloader replies
        // included, before the pending-response match runs.
        onCommandResponse(value, deviceId)

        // Each session has at most one pending response. A value that does not match leaves it
        // waiting, and a match clears it before the callback runs, so the callback can register a
        // new one without it being wiped.
        val pending = session?.pendingResponse ?: return

        if (!manager.matchesExpectedResponse(value, pending.expectedResponse)) {
            return
        }

        manager.clearPendingResponse(deviceId)
        pending.callback(value)
    }

    /**
     * Write results are only logged; nothing is retried and the session is not changed.
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        if (gatt == null || characteristic == null) return

        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.e(
                "BLEManager",
                "Write failed on ${gatt.device.address}, status=$status, uuid=${characteristic.uuid}"
            )
        } else {
            Log.d(
                "BLEManager",
                "Write success on ${gatt.device.address}, uuid=${characteristic.uuid}"
            )
        }
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        if (gatt == null || descriptor == null) return

        val deviceId = gatt.device.address
        // Descriptor writes for devices with no session are ignored.
        val session = manager.sessions[deviceId] ?: return

        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.e(
                "BLEManager",
                "Descriptor write failed on $deviceId, status=$status"
            )

            manager.failConnection(
                deviceId,
                gatt,
                onNoConnected
            )
            return
        }

        // Only the client-characteristic-configuration descriptor marks the device ready; other
        // successful descriptor writes do nothing further.
        if (descriptor.uuid == BLEManager.CLIENT_CHARACTERISTIC_CONFIG) {
            session.notificationsEnabled = true
            session.isReady = true

            Log.d(
                "BLEManager",
                "Notifications enabled and device ready on ${gatt.device.address}"
            )

            val callback = session.pendingUpdateCallback
            // Falls back to a plain status request when discovery parked no action.
            val onStartNormalStatus =
                session.pendingOnStartNormalStatus
                    ?: DescriptorWriteStatusAction(manager, deviceId)

            manager.checkPendingUpdate(
                deviceId,
                callback,
                onStartNormalStatus
            )
        }
    }
}
