/*
 * Singleton hub that relays success notices, keyed by device id, to registered listeners
 * synchronously and in registration order. A listener stays referenced until unregisterListener
 * removes it.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

object DeviceGeneralSuccessManager {
    private val listeners = mutableSetOf<DeviceGeneralSuccessListener>()

    fun registerListener(listener: DeviceGeneralSuccessListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: DeviceGeneralSuccessListener) {
        listeners.remove(listener)
    }

    fun notifyGeneralSuccessChanged(deviceId: String) {
        listeners.forEach { it.onGeneralSuccessChanged(deviceId) }
    }
}
