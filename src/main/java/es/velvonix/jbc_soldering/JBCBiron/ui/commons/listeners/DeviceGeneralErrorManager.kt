/*
 * Singleton hub that relays a device's error response to every registered listener. If no
 * listeners are registered, notifyGeneralErrorChanged does nothing.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

object DeviceGeneralErrorManager {
    private val listeners = mutableSetOf<DeviceGeneralErrorListener>()

    fun registerListener(listener: DeviceGeneralErrorListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: DeviceGeneralErrorListener) {
        listeners.remove(listener)
    }

    fun notifyGeneralErrorChanged(deviceId: String, response: String) {
        // Listeners run synchronously on the caller's thread, in the order they registered.
        listeners.forEach { it.onGeneralErrorChanged(deviceId, response) }
    }
}
