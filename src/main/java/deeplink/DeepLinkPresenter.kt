/*
 * Presents the deep-link screen by turning an OAuth callback URI into an RxJava login call. The
 * result either closes the screen, asks the user to verify their email, or goes through error
 * dialogs. Errors pass through processError, which routes them to the dialog overrides below. Each
 * subscription is either given to addDisposable or returned to the caller.
 */
package deeplink

import android.content.res.Resources
import android.net.Uri
import account.network.UserAccountInteractor
import app.account.view.AccountPresenter
import app.detail.di.BackendConfigurationInteractor
import app.dialog.DialogButton
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import cgc.citylink.R
import io.reactivex.disposables.Disposable
import errors2.ErrorListener
import io.dortatia.connect.errorHandling.model.ErrorTypeEnum
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import mainthread.MainThreadScheduler
import background.IoScheduler

class DeepLinkPresenter(
        private val deepLinkView: ErrorListener,
        private val userAccountInteractor: UserAccountInteractor,
        private val backendConfigurationInteractor: BackendConfigurationInteractor,
        private val resources: Resources,
        private val errorMapper: ErrorMapper,
        private val dialogHelper: DialogPresenter
) : AccountPresenter(deepLinkView, dialogHelper),
    DeepLinkContract {

    /**
     * Only a non-null URI with the oauth authority starts a login; anything else, including null,
     * cancels straight away through onCancel.
     */
    override fun handleDeepLink(uri: Uri?) {
        if (uri != null && uri.isOAuthCallback()) {
            uri.performOAuth()
        } else {
            deepLinkView.onCancel()
        }
    }

    override fun processError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit) {
        when (errorViewModel.errorType) {
            // An invitation-code error shows the error and closes at once, skipping the base
            // handling and so any retry.
            ErrorTypeEnum.REGISTER_INVITATION_CODE -> {
                deepLinkView.showError(errorViewModel)
                deepLinkView.close()
            }
            else -> super.processError(errorViewModel, tryAgainBlock)
        }
    }

    /**
     * Only the authority is compared; scheme, path and query play no part.
     */
    private fun Uri.isOAuthCallback() = authority == "oauth"

    // Logs in with the provider and authorization code of the OAuth callback; errors offer a retry of the whole flow.
    private fun Uri.performOAuth() {
        val provider = getQueryParameter("provider")
        val authorizationCode = getQueryParameter("code")
        val clientId = backendConfigurationInteractor.redirectUri

        // The login runs only when provider, clientId and a non-empty code are all present; an
        // empty code leads to the generic error just like a missing one.
        if (provider != null && clientId != null && authorizationCode != null && authorizationCode.isNotEmpty()) {
            val clientSecret = backendConfigurationInteractor.returnUrl
            val callbackUrl= backendConfigurationInteractor.pendingToken

            // The loading dialog shown here is dismissed first in both the success and the error
            // callback, before anything else is shown.
            dialogHelper.showCustomDialog()

            userAccountInteractor.oauthLogin(provider, authorizationCode, clientId, clientSecret, callbackUrl)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.main())
                    .subscribe(
                            {
                                dialogHelper.dismissDefaultDialog()
                                // A confirmed email ends the flow; otherwise the screen stays open
                                // until the user accepts the verification dialog.
                                if (it.confirmedEmail) {
                                    deepLinkView.onCancel()
                                } else {
                                    showEmailVerification()
                                }
                            },
                            {
                                dialogHelper.dismissDefaultDialog()
                                val errorViewModel = errorMapper.mapThrowable(it)
                                // The retry block reruns performOAuth on the same URI, so the
                                // parameters and configuration are read again and a new loading
                                // dialog appears.
                                processError(errorViewModel) { performOAuth() }
                            }
                    )
                    .also { addDisposable(it) }
        } else {
            // Missing parameters show the generic error, whose dialog finishes the activity on
            // confirm or cancel.
            addDisposable(showErrorDialog(errorMapper.genericError()))
        }
    }

    private fun showEmailVerification() {
        val title = resources.getString(R.string.email_verification_title)
        val message = resources.getString(R.string.email_verification_message)
        // The dialog is not cancelable, and only the positive button closes the screen; other
        // buttons leave it open.
        dialogHelper.showDefaultDialog(title, message, icon = R.drawable.ic_success, cancelable = false)
                .subscribe {
                    if (it == DialogButton.POSITIVE) {
                        deepLinkView.onCancel()
                    }
                }
                .also { addDisposable(it) }
    }

    // Closes the screen once the error dialog is confirmed or cancelled.
    private fun showErrorDialog(errorViewModel: ErrorViewModel): Disposable =
            dialogHelper.showDefaultDialog(errorViewModel.title, errorViewModel.description)
                    .subscribe {
                        if (it == DialogButton.POSITIVE || it == DialogButton.CANCEL) {
                            dialogHelper.finishActivity()
                        }
                    }


    /**
     * The icon argument is ignored, so every default error uses the closing error dialog.
     */
    override fun showDefaultError(errorViewModel: ErrorViewModel, icon: Int): Disposable = showErrorDialog(errorViewModel)

    override fun showNoInternetError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit): Disposable =
            dialogHelper.showDefaultDialog(errorViewModel.title,
                    errorViewModel.description,
                    icon = R.drawable.ic_error_no_internet_connection,
                    positiveText = R.string.try_again)
                    .subscribe {
                        // Positive reruns the failed action, such as the whole OAuth login; cancel
                        // finishes the activity; any other button does nothing. The Disposable is
                        // returned rather than added here.
                        when (it) {
                            DialogButton.POSITIVE -> tryAgainBlock.invoke()
                            DialogButton.CANCEL -> dialogHelper.finishActivity()
                            else -> Unit
                        }
                    }
}
