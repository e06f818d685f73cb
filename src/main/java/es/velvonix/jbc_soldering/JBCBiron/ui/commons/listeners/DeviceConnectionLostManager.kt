/*
 * Process-wide registry that passes each connection-change event to every registered listener.
 * Callers pair registerListener with unregisterListener, because a listener stays referenced here
 * until it is removed.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

object DeviceConnectionLostManager {
    private val listeners = mutableSetOf<DeviceConnectionLostListener>()

    fun registerListener(listener: DeviceConnectionLostListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: DeviceConnectionLostListener) {
        listeners.remove(listener)
    }

    fun notifyConnectionChanged(deviceId: String) {
        listeners.forEach { it.onDeviceConnectionChanged(deviceId) }
    }
}
