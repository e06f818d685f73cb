/*
 * Empty view model that takes all its behaviour from BaseViewModel, typed to the tool-settings
 * View contract, and is built through an injectable no-argument constructor.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.viewmodel

import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseViewModel
import es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.ToolSettingsContract

import javax.inject.Inject

class ToolSettingsViewModel @Inject constructor() : BaseViewModel<ToolSettingsContract.View>(),
    ToolSettingsContract.ViewModel
