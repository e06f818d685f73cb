/*
 * Singleton that signals a temperature unit change to every registered listener. The event carries
 * no payload, only the fact that the unit changed.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

object UnitTemperatureManager {
    private val listeners = mutableSetOf<UnitTemperatureListener>()

    fun registerListener(listener: UnitTemperatureListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: UnitTemperatureListener) {
        listeners.remove(listener)
    }

    fun notifyUnitTemperatureChanged() {
        listeners.forEach { it.onUnitTemperatureChanged() }
    }
}
