/*
 * Callback that receives a device's updated counters model together with that device's identifier.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceCountersModel

interface DeviceCountersListener {
    fun onDeviceCountersChanged(counter: DeviceCountersModel, deviceId: String)
}
