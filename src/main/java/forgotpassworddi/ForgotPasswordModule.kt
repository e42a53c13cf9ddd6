/*
 * Returns the screen it was constructed with from every provideView call. providePresenter only
 * exposes the implementation under its interface type, so the component's caching alone decides
 * how many presenters exist.
 */
package forgotpassworddi

import app.ui.callbacks.SlidingDialogListener
import forgotpassword.ForgotPasswordPresenter
import forgotpassword.ForgotPasswordPresenterImpl

/**
 * Hands out the password reset screen it was built with, and the presenter as its contract.
 */
class ForgotPasswordModule(private val forgotPasswordView: SlidingDialogListener) {

    fun provideView(): SlidingDialogListener = forgotPasswordView

    fun providePresenter(presenter: ForgotPasswordPresenterImpl): ForgotPasswordPresenter = presenter
}
