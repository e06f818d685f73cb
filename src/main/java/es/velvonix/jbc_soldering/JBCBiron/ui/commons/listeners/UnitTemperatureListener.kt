/*
 * Callback with no parameters that signals a change of the temperature unit.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

interface UnitTemperatureListener {
    fun onUnitTemperatureChanged()
}
