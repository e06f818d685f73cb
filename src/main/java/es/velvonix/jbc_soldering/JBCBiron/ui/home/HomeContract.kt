package es.velvonix.jbc_soldering.JBCBiron.ui.home

import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractView
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractViewModel

/**
 * Pairs the home screen's View and ViewModel.
 */
interface HomeContract {
    interface View: BaseContractView {
        /** Actualiza las herramientas conectadas */
        fun handleTools(deviceModels: List<DeviceModel>)

        /** Actualiza la herramienta seleccionada */
        fun updateToolSelected(deviceModel: DeviceModel?)

        /** Obtiene la herramienta seleccionada actualmente */
        fun currentToolSelected()

        /** Notifica cuando se cambia de herramienta */
        fun onToolChanged(address: String)

        /** Notifica cuando se desconecta una herramienta */
        fun onToolDisconnected()
    }

    interface ViewModel: BaseContractViewModel {
        /** Obtiene la lista de herramientas disponibles */
        fun getToolsConnected()

        /** Actualiza la herramienta conectada */
        fun updateToolConnected()

        /** Cambia de herramienta */
        fun changeTool(device: DeviceModel)

        /** Actualiza el nombre de la herramienta */
        fun updateToolName(name: String, device: DeviceModel)

        /** Desconecta una herramienta */
        fun disconnectTool(device: DeviceModel)
    }
}
