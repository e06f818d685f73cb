package es.velvonix.jbc_soldering.JBCBiron.ui.splash

import es.velvonix.jbc_soldering.JBCBiron.domain.model.MinVersionModel
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractView
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseContractViewModel

/**
 * Contract for SplashActivity's M-V-VM
 */
interface SplashContract {
    interface View: BaseContractView {
        /** Shows the version alert */
        fun showUpdateVersionAlert(model: MinVersionModel)

        /** Opens the given URL */
        fun openURL(url: String)

        /** Opens the next screen */
        fun openNextScreen()
    }

    /**
     * updateVersionCancelled can only be reached when the alert is cancellable. Otherwise
     * SplashActivity offers only the accept button.
     */
    interface ViewModel: BaseContractViewModel {
        /** Starts the splash screen */
        fun startSplash()

        /** Stops the splash screen */
        fun stopSplash()

        /** Called when the user accepts updating the version */
        fun updateVersionClicked()

        /** Called when the user declines updating the version */
        fun updateVersionCancelled()
    }
}
