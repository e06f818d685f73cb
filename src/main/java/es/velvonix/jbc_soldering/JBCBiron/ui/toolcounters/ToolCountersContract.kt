/*
 * Declares the empty view and view-model interfaces that tie the tool counters screen to the
 * shared base contracts.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters

import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractView
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractViewModel

interface ToolCountersContract {

    interface ViewModel : BaseContractViewModel {}

    interface View : BaseContractView {}

}
