/*
 * Sends a forgot-password request for an email address and reports the outcome back to the sliding
 * dialog view. A custom dialog is shown before the call. The request runs on the IO scheduler and
 * its result is observed on the main thread. Success and failure both dismiss the default dialog
 * first. Failures are mapped through ErrorMapper and passed to processError together with a retry
 * that resends the same request.
 */
package forgotpassword

import account.network.UserAccountInteractor

import app.account.view.AccountPresenter
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import app.ui.callbacks.SlidingDialogListener

import background.IoScheduler

import io.dortatia.connect.data.userAccount.forgotpassword.ForgotPasswordBody
import io.dortatia.connect.data.userAccount.forgotpassword.ForgotPasswordRequest

import mainthread.MainThreadScheduler

class ForgotPasswordPresenterImpl(
    private val forgotPasswordView: SlidingDialogListener,
    private val userAccountInteractor: UserAccountInteractor,
    private val errorMapper: ErrorMapper,
    private val dialogPresenter: DialogPresenter
) : AccountPresenter(forgotPasswordView, dialogPresenter), ForgotPasswordPresenter {

    override fun requestPasswordReset(email: String) {
        performForgotPassword(ForgotPasswordRequest(ForgotPasswordBody(email.trim())))
    }

    private fun performForgotPassword(request: ForgotPasswordRequest) {
        dialogPresenter.showCustomDialog()
        val disposable = userAccountInteractor.forgotPassword(request)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeOn(IoScheduler.io())
            .subscribe({
                dialogPresenter.dismissDefaultDialog()
                forgotPasswordView.startLoading()
                forgotPasswordView.onAction()
            }, {
                dialogPresenter.dismissDefaultDialog()
                val error = errorMapper.mapThrowable(it)
                // The retry lambda reissues the identical request object, which shows the custom
                // dialog again before resubscribing.
                processError(error) { performForgotPassword(request) }
            })
        // The subscription is handed to the base presenter through addDisposable.
        addDisposable(disposable)
    }

}
