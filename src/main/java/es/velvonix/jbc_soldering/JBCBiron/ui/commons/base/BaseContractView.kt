/*
 * Declares the display calls a view layer answers: a progress dialog, OK or OK/Cancel alert
 * dialogs built from string resource ids, and a short snackbar.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.base

import android.content.DialogInterface

interface BaseContractView {
    fun showProgress(cancelable: Boolean)
    fun hideProgress()
    fun showMessage(titleId: Int?, messageId: Int)
    fun showMessage(titleId: Int?, messageId: Int, call: DialogInterface.OnClickListener)
    fun showMessage(titleId: Int?, messageId: Int, callAccept: DialogInterface.OnClickListener, callCancel: DialogInterface.OnClickListener)
    fun showSnackBar(messageId: Int)
}
