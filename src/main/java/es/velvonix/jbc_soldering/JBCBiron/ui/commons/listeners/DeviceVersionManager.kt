/*
 * Singleton that broadcasts version strings to all registered listeners in the order they
 * registered. Duplicate registrations are ignored, and unregistering a listener that is not
 * present does nothing.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

object DeviceVersionManager {
    private val listeners = mutableSetOf<DeviceVersionListener>()

    fun registerListener(listener: DeviceVersionListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: DeviceVersionListener) {
        listeners.remove(listener)
    }

    fun notifyVersionChanged(version: String, deviceId: String) {
        listeners.forEach { it.onDeviceVersionChanged(version, deviceId) }
    }
}
