/*
 * Drives the home screen's tool list by running each repository call through handleRequest with a
 * success and a failure callback. updateToolConnected reads the selected device, caches it in
 * deviceSelected and, when one exists, loads the connected list. changeTool, disconnectTool and
 * updateToolName each call updateToolConnected again on success, so the view is refreshed after
 * every change.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.home.viewmodel

import es.velvonix.jbc_soldering.JBCBiron.data.repositories.ToolRepository
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseViewModel
import es.velvonix.jbc_soldering.JBCBiron.ui.home.HomeContract
import javax.inject.Inject

class HomeViewModel @Inject constructor(
) : BaseViewModel<HomeContract.View>(), HomeContract.ViewModel {

    /**
     * Cached selection that lets changeTool skip selecting the device already chosen; it is set
     * from the repository result and after a successful selectDevice.
     */
    private var deviceSelected: DeviceModel? = null

    override fun updateToolConnected() {
        handleRequest(
            { ToolRepository.getSelectedDevice() },
            {
                view?.updateToolSelected(it)
                // A null result clears the view and deviceSelected, and the connected list is
                // fetched only when a device is selected.
                deviceSelected = it
                if (it != null) {
                    getToolsConnected()
                }
            },
            {
                // On failure the view is cleared, but deviceSelected keeps its previous value.
                view?.updateToolSelected(null)
            }
        )
    }

    override fun getToolsConnected() {
        handleRequest(
            { ToolRepository.getConnectedDevices() },
            {
                view?.handleTools(it)
            },
            {
            }
        )
    }

    override fun changeTool(device: DeviceModel) {
        // Uses DeviceModel's equality; when it matches, no repository call is made and the view is
        // only told the tool is already current.
        if (device == deviceSelected) {
            view?.currentToolSelected()
        } else {
            view?.showProgress(false)
            handleRequest(
                {
                    ToolRepository.selectDevice(device.address)
                },
                {
                    // updateToolConnected later overwrites this with whatever the repository
                    // reports as selected.
                    deviceSelected = device
                    view?.onToolChanged(device.address)
                    updateToolConnected()
                    view?.hideProgress()
                },
                {
                    view?.hideProgress()
                }
            )
        }
    }

    override fun disconnectTool(device: DeviceModel) {
        handleRequest(
            {
                ToolRepository.removeDevice(device)
            },
            {
                updateToolConnected()
                view?.onToolDisconnected()
                view?.hideProgress()
            },
            {
                view?.hideProgress()
            }
        )
    }

    /**
     * Failures are ignored; on success the selection and list are reloaded in full rather than
     * only the renamed entry.
     */
    override fun updateToolName(name: String, device: DeviceModel) {
        handleRequest(
            {
                ToolRepository.updateToolName(name, device)
            },
            {
                updateToolConnected()
            },
            {
            }
        )
    }

}
