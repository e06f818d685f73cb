/*
 * Shared singleton that forwards each hardware and software description to every registered
 * listener.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceHardwareSoftware

object DeviceModelManager {
    /**
     * Because this is a set, calling registerListener again for the same listener has no effect,
     * and a single unregisterListener call removes it entirely.
     */
    private val listeners = mutableSetOf<DeviceModelListener>()

    fun registerListener(listener: DeviceModelListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: DeviceModelListener) {
        listeners.remove(listener)
    }

    fun notifyModelChanged(model: DeviceHardwareSoftware, deviceId: String) {
        listeners.forEach { it.onDeviceModelChanged(model, deviceId) }
    }
}
