/*
 * Pairs the documents screen's View and ViewModel contracts, each adding nothing beyond its base
 * contract.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.documents

import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractView
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractViewModel

interface DocumentsContract {
    interface View : BaseContractView

    interface ViewModel : BaseContractViewModel
}
