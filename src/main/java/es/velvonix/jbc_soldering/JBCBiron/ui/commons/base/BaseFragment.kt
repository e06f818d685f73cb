/*
 * Provides the fragment base: onCreateView obtains the ViewBinding, onViewCreated attaches the
 * view object to a fragment-scoped ViewModel, and onDestroyView clears the binding and detaches.
 * The ViewModel therefore holds the view object only while the fragment has a view. The
 * BaseContractView calls need a context or activity and do nothing while the fragment is not
 * attached.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import es.velvonix.jbc_soldering.JBCBiron.helpers.ProgressDialogHelper
import es.velvonix.jbc_soldering.JBCBiron.utils.BaseUtils

/**
 * V is the view object handed to the ViewModel, VM is the ViewModel type looked up by class, and
 * VB is the binding type.
 */
abstract class BaseFragment<V, VM : BaseViewModel<V>, VB : ViewBinding> : Fragment(),
    BaseContractView {

    // View of the fragment
    protected abstract fun getViewObject(): V
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    var binding: VB? = null
        protected set

    // ViewModel class
    abstract fun getViewModelClass(): Class<VM>

    // ViewModel
    protected val viewModel: VM by lazy { ViewModelProvider(this)[getViewModelClass()] }

    // Progress Helper
    private val progressHelper by lazy { ProgressDialogHelper() }

    /**
     * The inflater and container given to onCreateView are not passed on. Returning null makes
     * onCreateView return no view, and then onViewCreated is not called, so no view object is
     * attached.
     */
    abstract fun getViewBinding(): VB?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = getViewBinding()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the ViewModel to this fragment. The lazy property is
        // first created here, after the binding exists.
        viewModel.attachView(getViewObject())
    }

    override fun onDestroyView() {
        // The binding is dropped together with the view hierarchy, while the fragment itself may
        // live on, for example on the back stack.
        binding = null
        viewModel.detachView()
        super.onDestroyView()
    }

    override fun showProgress(cancelable: Boolean) {
        // With no context, nothing is shown.
        context?.let { progressHelper.showProgressDialog(it, cancelable) }
    }

    override fun hideProgress() {
        progressHelper.hideProgressDialog()
    }

    override fun showMessage(titleId: Int?, messageId: Int) {
        showMessage(titleId, messageId, { di: DialogInterface, _: Int -> di.dismiss() })
    }

    override fun showMessage(
        titleId: Int?,
        messageId: Int,
        call: DialogInterface.OnClickListener
    ) {
        // context is null when the fragment is detached, and then no dialog is built.
        context?.let { context ->
            if (BaseUtils.isActivityRunning(context)) {
                AlertDialog.Builder(context).run {
                    // Inside run, getString resolves to the fragment's own getString, which the
                    // context check above keeps usable.
                    setTitle(titleId?.let { getString(it) })
                    setMessage(getString(messageId))
                    setPositiveButton(getString(android.R.string.ok), call)
                    create().show()
                }
            }
        }
    }

    override fun showMessage(
        titleId: Int?,
        messageId: Int,
        callAccept: DialogInterface.OnClickListener,
        callCancel: DialogInterface.OnClickListener
    ) {
        context?.let { context ->
            if (BaseUtils.isActivityRunning(context)) {
                // Same as the one-button variant, with a Cancel button wired to callCancel.
                AlertDialog.Builder(context).run {
                    setTitle(titleId?.let { getString(it) })
                    setMessage(getString(messageId))
                    setPositiveButton(getString(android.R.string.ok), callAccept)
                    setNegativeButton(getString(android.R.string.cancel), callCancel)
                    create().show()
                }
            }
        }
    }

    override fun showSnackBar(messageId: Int) {
        // When the fragment has no activity, no snackbar is shown.
        activity?.let { activity ->
            Snackbar.make(
                activity.window.decorView.findViewById(android.R.id.content),
                messageId,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
}
