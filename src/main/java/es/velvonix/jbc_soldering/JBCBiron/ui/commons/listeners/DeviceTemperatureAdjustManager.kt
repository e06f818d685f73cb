/*
 * Singleton that passes temperature-adjust updates to registered listeners. It keeps them in an
 * insertion-ordered set until they unregister.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

object DeviceTemperatureAdjustManager {
    private val listeners = mutableSetOf<DeviceTemperatureAdjustListener>()

    fun registerListener(listener: DeviceTemperatureAdjustListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: DeviceTemperatureAdjustListener) {
        listeners.remove(listener)
    }

    /**
     * A null temperature is passed through as is.
     */
    fun notifyTemperatureAdjustChanged(temperature: Int?, deviceId: String) {
        // Delivery is synchronous on the calling thread, so this call returns only after every
        // listener has run.
        listeners.forEach { it.onDeviceTemperatureAdjustChanged(temperature, deviceId) }
    }
}
