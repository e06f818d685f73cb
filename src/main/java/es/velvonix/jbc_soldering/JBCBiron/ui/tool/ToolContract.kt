/*
 * Declares how the tool screen and its view model talk to each other. The view model receives
 * scanned Bluetooth devices, a chosen DeviceModel list to connect, recreation and disconnection
 * events. The view receives device lists back, or the empty and not-connected states.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.tool

import android.bluetooth.BluetoothDevice
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractView
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractViewModel

interface ToolContract {

    interface View : BaseContractView {
        fun onToolsUpdated(devices: List<DeviceModel>)
        fun onToolsWasConnected(localDevices: List<DeviceModel>)
        fun onToolsConnected(devices: List<DeviceModel>)
        fun onToolsNotConnected(localDevices: List<DeviceModel>)
        fun onEmptyTools()
        fun onNotToolsConnected()
    }

    interface ViewModel : BaseContractViewModel {
        fun onScreenRecreated()
        fun onToolsFound(listDevices: List<BluetoothDevice>)
        fun devicesToConnect(listDevices: List<DeviceModel>)
        fun onToolDisconnected()
    }
}
