/*
 * Splash screen view driven by SplashViewModel. It starts the splash on resume and stops it on
 * stop. It shows the minimum-version dialog when the model asks for it and passes the user's
 * choice back. When told to move on, it picks Home or the walkthrough from a stored flag and then
 * closes itself.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.splash.view

import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AlertDialog

import dagger.hilt.android.AndroidEntryPoint

import es.velvonix.jbc_soldering.JBCBiron.Constants
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.databinding.ActivitySplashBinding
import es.velvonix.jbc_soldering.JBCBiron.domain.model.MinVersionModel
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.home.view.HomeActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.splash.SplashContract
import es.velvonix.jbc_soldering.JBCBiron.ui.splash.viewmodel.SplashViewModel
import es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.view.WalkthroughActivity

/**
 * Represents the splash screen of the app
 */
@AndroidEntryPoint
class SplashActivity: BaseActivity<SplashContract.View, SplashViewModel, ActivitySplashBinding>(
    SplashViewModel::class.java
), SplashContract.View {
    override val view: SplashContract.View = this

    override fun getViewBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the browser or another app restarts the
        // splash; stopSplash in onStop is its pair.
        viewModel.startSplash()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopSplash()
    }

    override fun showUpdateVersionAlert(model: MinVersionModel) {
        val builder = AlertDialog.Builder(this)
        builder.apply {
            setTitle(model.title)
            setMessage(model.description)
            // The dialog is dismissed before the view model is told, so it is gone whatever the
            // follow-up does.
            setPositiveButton(model.acceptButton) { dialog, _ ->
                dialog.dismiss()
                viewModel.updateVersionClicked()
            }

            // A non-cancellable model gets only the accept button, and setCancelable below also
            // blocks dismissal with Back or an outside tap.
            if (model.isCancellable) {
                setNegativeButton(model.cancelButton) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.updateVersionCancelled()
                }
            }

            setCancelable(model.isCancellable)
        }
        builder.create().show()
    }

    /** Opens the given URL */
    override fun openURL(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens Home if the splash was already seen, otherwise the walkthrough */
    override fun openNextScreen() {
        val destination = if (AppPreferences.getBoolean(Constants.Preferences.WAS_SPLASH_SEEN)) {
            HomeActivity::class.java
        } else {
            WalkthroughActivity::class.java
        }

        startActivity(Intent(this, destination))
        // Finishing keeps the splash off the back stack, so pressing Back from the next screen
        // does not show it again.
        finish()
    }
}
