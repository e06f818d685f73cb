/*
 * Callback that delivers a device's hardware and software description along with the device
 * identifier.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners

import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceHardwareSoftware

interface DeviceModelListener {
    fun onDeviceModelChanged(model: DeviceHardwareSoftware, deviceId: String)
}
