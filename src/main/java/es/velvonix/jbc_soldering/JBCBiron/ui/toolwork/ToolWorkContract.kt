package es.velvonix.jbc_soldering.JBCBiron.ui.toolwork

import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractView
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractViewModel

/**
 * Both nested interfaces add nothing to the base contracts. They give this screen's view and
 * viewmodel their own distinct types.
 */
interface ToolWorkContract {

    /**
     * La interfaz de la Vista define los métodos para comunicar el ViewModel con la Actividad o el Fragment
     */
    interface View : BaseContractView

    /**
     * La interfaz ViewModel define las funciones que tendrá el componente viewmodel
     */
    interface ViewModel : BaseContractViewModel
}
