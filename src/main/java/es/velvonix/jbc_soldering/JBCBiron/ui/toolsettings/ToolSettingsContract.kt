/*
 * Declares the empty view and view-model interfaces that tie the tool settings screen to the
 * shared base contracts.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings

import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractView
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractViewModel

interface ToolSettingsContract {

    interface ViewModel : BaseContractViewModel {}

    interface View : BaseContractView {}

}
