/*
 * Empty view model that inherits everything from BaseViewModel, typed to the tool-work View
 * contract, and is created through an injectable no-argument constructor.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.viewmodel

import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseViewModel
import es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.ToolWorkContract

import javax.inject.Inject

class ToolWorkViewModel @Inject constructor() : BaseViewModel<ToolWorkContract.View>(),
    ToolWorkContract.ViewModel
