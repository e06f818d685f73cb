/*
 * Hilt-injectable ViewModel for the documents screen. It adds nothing beyond BaseViewModel and the
 * empty DocumentsContract.ViewModel.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.documents.viewmodel

import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseViewModel
import es.velvonix.jbc_soldering.JBCBiron.ui.documents.DocumentsContract

import javax.inject.Inject

class DocumentViewModel @Inject constructor(): BaseViewModel<DocumentsContract.View>(), DocumentsContract.ViewModel {}
