/*
 * Adds two outcomes to LoadingControl's loading calls: the flow is cancelled, or an error model is
 * shown.
 */
package errors2

import app.account.ui.LoadingControl
import io.dortatia.connect.errorHandling.model.ErrorViewModel

/**
 * The deep link screen as DeepLinkPresenter drives it: on to the main screen, or to sign-up with the error.
 */
interface ErrorListener : LoadingControl {
    fun onCancel()
    fun showError(errorViewModel: ErrorViewModel)
}
