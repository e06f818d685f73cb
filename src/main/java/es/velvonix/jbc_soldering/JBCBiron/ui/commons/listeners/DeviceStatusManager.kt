/*
 * Singleton broadcaster of device status updates. Producers call notifyStatusChanged, and each
 * registered listener receives the same model and id.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceStatusModel

object DeviceStatusManager {
    private val listeners = mutableSetOf<DeviceStatusListener>()

    fun registerListener(listener: DeviceStatusListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: DeviceStatusListener) {
        listeners.remove(listener)
    }

    fun notifyStatusChanged(status: DeviceStatusModel, deviceId: String) {
        // If one listener throws, the exception propagates out of this call and the listeners
        // registered after it are skipped.
        listeners.forEach { it.onDeviceStatusChanged(status, deviceId) }
    }
}
