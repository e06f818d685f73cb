/*
 * Runs a tool screen's Bluetooth flow. It asks ToolRepository for already connected devices,
 * validates newly found devices, and connects the ones the view passes back. It then reports each
 * result to the attached view. Every repository call goes through BaseViewModel's handleRequest
 * with separate success and error callbacks. Because view is nullable, callbacks are silently
 * dropped while no view is attached.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.tool.viewmodel

import android.bluetooth.BluetoothDevice

import androidx.lifecycle.viewModelScope

import es.velvonix.jbc_soldering.JBCBiron.data.repositories.ToolRepository
import es.velvonix.jbc_soldering.JBCBiron.domain.mapper.mapToLocalDevice
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseViewModel
import es.velvonix.jbc_soldering.JBCBiron.ui.tool.ToolContract

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToolViewModel @Inject constructor() :BaseViewModel<ToolContract.View>(),ToolContract.ViewModel{

    /**
     * Any error from the connected-devices query is treated the same as an empty list, so the view
     * shows the no-tools state.
     */
    override fun onScreenRecreated() {
        handleRequest(
            requestCall = { ToolRepository.getConnectedDevices() },
            onSuccess = { devices ->
                if (devices.isEmpty()) {
                    view?.onNotToolsConnected()
                } else {
                    view?.onToolsWasConnected(devices)
                }
            },
            onError = { _ -> view?.onNotToolsConnected() }
        )
    }

    override fun onToolsFound(listDevices: List<BluetoothDevice>) {
        // Runs in viewModelScope because delay suspends. Devices are handled one after another, so
        // three nameless devices hold back validation by about 1.5 seconds.
        viewModelScope.launch {
            val listMapped = mutableListOf<DeviceModel>()
            listDevices.forEach { device ->
                // Devices without a name get an SDP fetch and a short wait before mapping
                if (device.name == null) {
                    device.fetchUuidsWithSdp()
                    delay(500)
                }
                listMapped.add(device.mapToLocalDevice())
            }
            println("JBC_TEST on found devices")
            // If validation fails, the view still gets the locally mapped list, unvalidated.
            handleRequest(
                requestCall = { ToolRepository.validateDevices(listMapped) },
                onSuccess = { newDevices ->
                    println("JBC_TEST on response success")
                    if (newDevices.any { it.wasConnected }){
                        println("JBC_TEST on tools was connected")
                        view?.onToolsWasConnected(newDevices)
                    }else{
                        view?.onToolsNotConnected(newDevices) }

                },
                onError = { error ->
                    view?.onToolsNotConnected(listMapped)
                    println("JBC_TEST on response error $error")
                }
            )
        }
    }

    override fun devicesToConnect(listDevices: List<DeviceModel>) {
        println("JBC_TEST on devices to connect: $listDevices")
        // A failed connection is only logged, so the view gets no callback.
        handleRequest(
            requestCall = { ToolRepository.connectDevices(listDevices) },
            onSuccess = { connectedDevices ->
                println("JBC_TEST on devices to connect success")
                showTools(connectedDevices)
            },
            onError = { error ->
                println("JBC_TEST on devices to connect error: $error")
            }
        )
    }

    /**
     * Here an empty result triggers onEmptyTools rather than the no-tools path, and errors are
     * ignored.
     */
    override fun onToolDisconnected() {
        handleRequest(
            requestCall = { ToolRepository.getConnectedDevices() },
            onSuccess = { devices ->
                if (devices.isEmpty()) {
                    view?.onEmptyTools()
                } else {
                    view?.onToolsUpdated(devices)
                }
            },
            onError = { }
        )
    }

    // -------------------------------------------------------------------------
    // Private helpers
    // -------------------------------------------------------------------------

    private fun showTools(devices: List<DeviceModel>) {
        // Successful connection results reach the view only through this helper.
        view?.onToolsConnected(devices)
    }

}
