/*
 * Callback that delivers a device's latest status model together with the device identifier.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceStatusModel

interface DeviceStatusListener {
    fun onDeviceStatusChanged(status: DeviceStatusModel, deviceId: String)
}
