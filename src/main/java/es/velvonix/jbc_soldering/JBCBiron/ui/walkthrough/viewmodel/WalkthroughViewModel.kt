/*
 * Declares an injectable view model that adds no members of its own, taking all its behaviour from
 * BaseViewModel typed to the walkthrough contract's View.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.viewmodel

import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseViewModel
import es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.WalkthroughContract
import javax.inject.Inject

class WalkthroughViewModel @Inject constructor() : BaseViewModel<WalkthroughContract.View>(),
    WalkthroughContract.ViewModel
