/*
 * Provides a FragmentActivity base in which subclasses supply the presenter, a BaseViewModel, and
 * the view object through getters. Attaching is tied to setContentView with a layout id rather
 * than to onCreate, and onDestroy detaches and hides progress. The BaseContractView calls mirror
 * BaseActivity: progress helper, guarded alert dialogs and a snackbar on the content view.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.base

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import es.velvonix.jbc_soldering.JBCBiron.helpers.ProgressDialogHelper
import es.velvonix.jbc_soldering.JBCBiron.utils.BaseUtils

abstract class BaseFragmentActivity<V, P : BaseViewModel<V>> : FragmentActivity(),
    BaseContractView {

    // Progress Helper
    private val progressHelper by lazy { ProgressDialogHelper() }

    /**
     * Called on both attach and detach, so it must return the same instance each time, or
     * detachView clears a different presenter.
     */
    protected abstract fun getPresenter(): P
    protected abstract fun getView(): V

    /**
     * Only the layout-id overload is overridden, so a subclass using setContentView with a View
     * attaches nothing. Each call attaches again.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        getPresenter().attachView(getView())
    }

    /**
     * Detaching before super drops the presenter's reference to this activity's view object.
     */
    override fun onDestroy() {
        getPresenter().detachView()
        hideProgress()
        super.onDestroy()
    }

    override fun showProgress(cancelable: Boolean) {
        progressHelper.showProgressDialog(this, cancelable)
    }

    override fun hideProgress() {
        progressHelper.hideProgressDialog()
    }

    override fun showMessage(titleId: Int?, messageId: Int) {
        showMessage(titleId, messageId, { di: DialogInterface, _: Int -> di.dismiss()})
    }

    override fun showMessage(titleId: Int?, messageId: Int, call: DialogInterface.OnClickListener) {
        // When BaseUtils.isActivityRunning is false, no dialog is built and the listener never
        // runs.
        if (BaseUtils.isActivityRunning(this)) {
            AlertDialog.Builder(this).run {
                setTitle(titleId?.let { getString(it) })
                setMessage(getString(messageId))
                setPositiveButton(getString(android.R.string.ok), call)
                create().show()
            }
        }
    }

    override fun showMessage(titleId: Int?, messageId: Int, callAccept: DialogInterface.OnClickListener, callCancel: DialogInterface.OnClickListener) {
        if (BaseUtils.isActivityRunning(this)) {
            AlertDialog.Builder(this).run {
                setTitle(titleId?.let { getString(it) })
                setMessage(getString(messageId))
                setPositiveButton(getString(android.R.string.ok), callAccept)
                setNegativeButton(getString(android.R.string.cancel), callCancel)
                create().show()
            }
        }
    }

    override fun showSnackBar(messageId: Int) {
        // The snackbar is anchored on android.R.id.content, whatever layout was set.
        Snackbar.make(window.decorView.findViewById(android.R.id.content), messageId, Snackbar.LENGTH_SHORT).show()
    }
}
