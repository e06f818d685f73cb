/*
 * Hilt-injectable ViewModel for the settings screen. It adds nothing beyond BaseViewModel and the
 * empty SettingsContract.ViewModel.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.settings.viewmodel

import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseViewModel
import es.velvonix.jbc_soldering.JBCBiron.ui.settings.SettingsContract

import javax.inject.Inject

class SettingsViewModel @Inject constructor() : BaseViewModel<SettingsContract.View>(), SettingsContract.ViewModel {}
