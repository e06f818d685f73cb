/*
 * Shows and hides one progress dialog with a transparent background, keeping it in a single field
 * so that a second show call while it is visible does nothing.
 */
package es.velvonix.jbc_soldering.JBCBiron.helpers

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import es.velvonix.jbc_soldering.JBCBiron.R

class ProgressDialogHelper {
    private var dialog: Dialog? = null

    private val isShowing: Boolean
        get() = dialog != null && dialog!!.isShowing

    fun showProgressDialog(context: Context, cancelable: Boolean) {
        // A dialog the user cancelled no longer counts as showing, so a new one is created.
        if (!isShowing) {
            dialog = Dialog(context)
            dialog!!.show()
            dialog!!.setContentView(R.layout.progress_dialog)
            dialog!!.setCancelable(cancelable)
            if (dialog!!.window != null) {
                dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    fun hideProgressDialog() {
        if (dialog != null) {
            try {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                // Clearing the reference lets the next show call build a fresh dialog. Exceptions
                // from dismiss are swallowed.
                dialog = null
            } catch (ignored: Exception) {
            }
        }
    }
}
