/*
 * View model for the tool counters screen with no behaviour of its own. The fragment takes its
 * data directly from DeviceCountersManager.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.viewmodel

import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseViewModel
import es.velvonix.jbc_soldering.JBCBiron.ui.toolcounters.ToolCountersContract

import javax.inject.Inject

class ToolCountersViewModel @Inject constructor() :
    ToolCountersContract.ViewModel,
    BaseViewModel<ToolCountersContract.View>() {

}
