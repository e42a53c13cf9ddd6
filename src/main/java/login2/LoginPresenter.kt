/*
 * Drives the login screen. Credentials become a login request that runs on the IO scheduler, and
 * the result is handled on the main thread. On success the returned user data is saved and the
 * main screen opens. On failure the error is logged, mapped to an error view model and routed
 * through processError, with a retry that repeats the same request. Account-locked errors get a
 * two-button dialog.
 */
package login2

import account.network.UserAccountInteractor
import app.account.view.AccountPresenter
import app.analytics3.AnalyticsTracker
import app.dialog.DialogButton
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import app.login.di.LoginView
import cgc.citylink.R
import io.dortatia.connect.data.userAccount.login.LoginRequest
import io.dortatia.connect.data.userAccount.login.UserLogin
import io.dortatia.connect.errorHandling.model.ErrorTypeEnum
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import mainthread.MainThreadScheduler
import background.IoScheduler

class LoginPresenter(
    private val loginView: LoginView,
    private val userAccountInteractor: UserAccountInteractor,
    private val firebaseAnalyticsWrapper: AnalyticsTracker,
    private val errorMapper: ErrorMapper,
    private val dialogHelper: DialogPresenter) :
    AccountPresenter(loginView, dialogHelper),
    LoginContract {

    /**
     * Shows a progress dialog before subscribing, and both outcomes dismiss it before touching the
     * view. The subscription is added to the presenter's disposables.
     */
    private fun performLogin(request: LoginRequest) {
        dialogHelper.showCustomDialog()
        userAccountInteractor.login(request)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeOn(IoScheduler.io())
            .subscribe(
                {
                    dialogHelper.dismissDefaultDialog()
                    loginView.saveUserData(it)
                    loginView.openMainScreen()
                },
                {
                    firebaseAnalyticsWrapper.logException(it)
                    dialogHelper.dismissDefaultDialog()
                    val errorViewModel = errorMapper.mapThrowable(it)
                    // The retry block captures the same request, so trying again shows the dialog
                    // again and subscribes anew with identical credentials.
                    processError(errorViewModel, { performLogin(request)})
                }
            )
            .addToDisposables()
    }

    override fun onInitialized() =
        loginView.openForgotPassword()

    override fun login(email: String, password: String) =
        performLogin(LoginRequest(UserLogin(email.trim(), password)))

    /**
     * Credential errors clear the inputs before showing the message, and email errors only show it
     * inline. Every other type falls through to the base presenter together with the retry block.
     */
    override fun processError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit) {
        when (errorViewModel.errorType) {
            ErrorTypeEnum.LOGIN_CREDENTIALS -> {
                loginView.resetInput()
                loginView.showCredentialsError(errorViewModel.description)
            }
            ErrorTypeEnum.LOGIN_EMAIL -> loginView.showEmailError(errorViewModel.description)
            else -> super.processError(errorViewModel, tryAgainBlock)
        }
    }

    /**
     * On the positive button, if an email app is available, the account is refreshed, then the
     * login screen and then the email client are opened; otherwise a no-email-app error is shown.
     * Any other button just dismisses the dialog.
     */
    override fun showAccountLockedError(errorViewModel: ErrorViewModel) =
        dialogHelper.showDialogWithButtons(
            title = errorViewModel.title,
            description = errorViewModel.description,
            positiveText = R.string.open_email_app_button,
            negativeText = R.string.close
        )
            .subscribe {
                when (it) {
                    DialogButton.POSITIVE -> {
                        if (dialogHelper.canHandleEmail()) {
                            dialogHelper.refreshUserAccount()
                            dialogHelper.openLoginScreen()
                            dialogHelper.openEmailClient()
                        } else {
                            dialogHelper.showNoEmailAppError()
                        }
                    }
                    else -> dialogHelper.dismissDefaultDialog()
                }
            }

}
