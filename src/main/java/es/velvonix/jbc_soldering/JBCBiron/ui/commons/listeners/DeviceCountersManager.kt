/*
 * Singleton that delivers each counters update to every registered DeviceCountersListener, one
 * after another on the calling thread.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceCountersModel

object DeviceCountersManager {
    /**
     * The set keeps insertion order, and registering the same listener twice keeps only one entry,
     * so it is called once per update.
     */
    private val listeners = mutableSetOf<DeviceCountersListener>()

    fun registerListener(listener: DeviceCountersListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: DeviceCountersListener) {
        listeners.remove(listener)
    }

    fun notifyCountersChanged(counter: DeviceCountersModel, deviceId: String) {
        listeners.forEach { it.onDeviceCountersChanged(counter, deviceId) }
    }
}
