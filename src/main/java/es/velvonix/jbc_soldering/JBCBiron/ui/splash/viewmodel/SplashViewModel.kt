/*
 * Holds the splash screen until two actions have both completed: a fixed-length timer and the
 * minimum-version check. Each action increments completedActions when it finishes and then calls
 * determineAction. Only at TOTAL_ACTIONS does the view act. It shows an update alert if the
 * fetched model asks for one, and otherwise opens the next screen. A failed version check still
 * counts as completed, so an error response does not hold the splash open.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.splash.viewmodel

import android.os.CountDownTimer
import es.velvonix.jbc_soldering.JBCBiron.Constants
import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.data.repositories.MinVersionRepository
import es.velvonix.jbc_soldering.JBCBiron.domain.model.MinVersionModel
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseViewModel
import es.velvonix.jbc_soldering.JBCBiron.ui.splash.SplashContract
import javax.inject.Inject

class SplashViewModel @Inject constructor() : BaseViewModel<SplashContract.View>(), SplashContract.ViewModel {

    companion object {
        /**
         * This counts one completion from the timer and one from the version check.
         * determineAction compares with ==, so it acts when the second of the two completes,
         * whichever that is.
         */
        const val TOTAL_ACTIONS = 2
    }

    private var countDownTimer: CountDownTimer? = null
    private var completedActions = 0
    private var checkMinVersionModel: MinVersionModel? = null

    override fun startSplash() {
        // Cancels any earlier timer, so a restart does not leave two timers that both increment
        // completedActions.
        stopSplash()

        countDownTimer = object: CountDownTimer(Constants.SPLASH_TIME, Constants.SPLASH_TIME) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                completedActions++
                determineAction()
            }
        }
        countDownTimer?.start()

        checkMinVersion()
    }

    override fun stopSplash() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun updateVersionClicked() {
        // With no model, or with an empty URL, control falls through to the error snackbar.
        checkMinVersionModel?.let {
            if (it.urlAPP.isNotEmpty()) {
                // The splash starts again on the return from the browser, so both actions are
                // counted again from zero.
                completedActions = 0
                view?.openURL(it.urlAPP)
                return
            }
        }
        view?.showSnackBar(R.string.server_general_error)
    }

    override fun updateVersionCancelled() {
        // Clearing the model sends determineAction to openNextScreen, provided both actions have
        // already been counted.
        checkMinVersionModel = null
        determineAction()
    }

    private fun checkMinVersion() {
        MinVersionRepository.checkMinVersion({
            checkMinVersionModel = it
            completedActions++
            determineAction()
        }, {
            completedActions++
            determineAction()
        })
    }

    private fun determineAction() {

        if (completedActions == TOTAL_ACTIONS) {
            checkMinVersionModel?.let {
                if (it.shouldShow) view?.showUpdateVersionAlert(it)
                else view?.openNextScreen()
                return
            }
            view?.openNextScreen()
        }
    }
}
