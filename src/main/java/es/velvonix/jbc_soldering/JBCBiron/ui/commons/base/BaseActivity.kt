/*
 * Provides the shared activity base: on create it builds a ViewBinding, makes its root the content
 * view and attaches a view object to a ViewModel, and on destroy it reverses this. It also wraps
 * the base context with a language configuration and keeps the screen on. The BaseContractView
 * calls are answered with a progress helper, alert dialogs built from string resource ids, and a
 * short snackbar. Dialogs are built only while BaseUtils.isActivityRunning reports true for this
 * activity.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import es.velvonix.jbc_soldering.JBCBiron.helpers.LanguageHelper
import es.velvonix.jbc_soldering.JBCBiron.helpers.ProgressDialogHelper
import es.velvonix.jbc_soldering.JBCBiron.utils.BaseUtils

/**
 * Base activity that obtains its ViewModel from vmClass and binds it to the view returned by
 * view from onCreate until onDestroy.
 */
abstract class BaseActivity<V, VM: BaseViewModel<V>, B: ViewBinding>(private val vmClass: Class<VM>) : AppCompatActivity(), BaseContractView {

    // ViewBinding
    protected var binding: B? = null

    // ViewModel
    val viewModel: VM by lazy { ViewModelProvider(this)[vmClass] }

    // Progress Helper
    private val progressHelper by lazy { ProgressDialogHelper() }

    /**
     * Called once per onCreate; the result is stored in binding before its root is set as the
     * content view.
     */
    abstract fun getViewBinding(): B?
    protected abstract val view: V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before setContentView, because the content view is taken from
        // its root.
        binding = getViewBinding()
        setContentView(binding?.root)
        // The lazy viewModel is first created here; ViewModelProvider(this) hands back the same
        // instance after recreation, so the new activity's view object replaces the old one.
        viewModel.attachView(view)
        // The flag keeps the display on while this window is visible, for every subclass.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun attachBaseContext(base: Context) {
        // attachBaseContext runs before onCreate, so resources and getString calls made later
        // resolve through the context returned by LanguageHelper.
        super.attachBaseContext(LanguageHelper.getLanguageConfigurationContext(base))
    }

    override fun onDestroy() {
        // The ViewModel outlives configuration changes, so it is detached before super to drop its
        // reference to this activity; a progress dialog still showing is dismissed with it.
        viewModel.detachView()
        hideProgress()
        super.onDestroy()
    }

    /**
     * The activity itself is passed as the context the progress helper shows its dialog with.
     */
    override fun showProgress(cancelable: Boolean) {
        progressHelper.showProgressDialog(this, cancelable)
    }

    override fun hideProgress() {
        progressHelper.hideProgressDialog()
    }

    override fun showMessage(titleId: Int?, messageId: Int) {
        // The default listener only dismisses the dialog when OK is pressed.
        showMessage(titleId, messageId, { di: DialogInterface, _: Int -> di.dismiss()})
    }

    override fun showMessage(titleId: Int?, messageId: Int, call: DialogInterface.OnClickListener) {
        // When the check fails, no dialog is built and the listener is never called.
        if (BaseUtils.isActivityRunning(this)) {
            AlertDialog.Builder(this).run {
                // A null titleId gives setTitle(null), so the dialog is shown without a title.
                setTitle(titleId?.let { getString(it) })
                setMessage(getString(messageId))
                setPositiveButton(getString(android.R.string.ok), call)
                create().show()
            }
        }
    }

    /**
     * Same as the one-button variant, with a Cancel button wired to callCancel.
     */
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
        // The snackbar is anchored on the window's android.R.id.content, so it does not depend on
        // the bound layout.
        Snackbar.make(window.decorView.findViewById(android.R.id.content), messageId, Snackbar.LENGTH_SHORT).show()
    }
}
