/*
 * Marker contract for the settings screen. Its View and ViewModel add no members to the base
 * contracts.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.settings

import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractView
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractViewModel

interface SettingsContract {
    interface View : BaseContractView
    interface ViewModel : BaseContractViewModel
}
