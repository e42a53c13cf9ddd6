/*
 * Presenter for a web view screen that reacts to intents, account changes and dialog results by
 * driving a FormCallback. Account loading runs a provider login with a blocking dialog, off the
 * main thread. Failures go through an overridden error flow: disabled accounts log out,
 * unauthorized errors log out and close, and no-internet errors offer a retry that repeats the
 * failed step. Subscriptions are tracked with addDisposable and dropped by onRetry.
 */
package app.webview

import android.content.Intent
import account.network.UserAccountInteractor
import app.detail.di.BackendConfigurationInteractor
import app.dialog.DialogButton
import app.dialog.DialogPresenter
import app.errordialog.ErrorDialogPresenter
import app.errors.ErrorMapper
import app.form.callback.FormCallback
import cgc.citylink.R
import io.dortatia.connect.errorHandling.model.ErrorTypeEnum
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

class WebViewPresenter(
    private val webViewManagementView: FormCallback,
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    private val userAccountInteractor: UserAccountInteractor,
    private val errorMapper: ErrorMapper,
    private val dialogHelper: DialogPresenter
) : ErrorDialogPresenter(dialogHelper), WebViewContract {


    /**
     * The provider name from the backend configuration is the login target. Success closes the
     * view, and failure retries this method through processError.
     */
    private fun loadUserAccount() {
        dialogHelper.showCustomDialog()
        val organizationDomain = backendConfigurationInteractor.providerName

        val disposable = userAccountInteractor.loginWithProvider(organizationDomain)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dialogHelper.dismissDefaultDialog()
                    webViewManagementView.onDismiss()
                },
                {
                    dialogHelper.dismissDefaultDialog()
                    val errorViewModel = errorMapper.mapThrowable(it)
                    processError(errorViewModel) { loadUserAccount() }
                }
            )
        addDisposable(disposable)
    }

    private fun applyIntentExtras(intent: Intent) {
        // -1 marks a missing title extra, so only a present id reaches showErrorCode.
        val title = intent.getIntExtra("title", -1)
        if (title != -1) {
            webViewManagementView.showErrorCode(title)
        }

        if (intent.hasExtra("url")) {
            // The url extra is handed to showError as it stands.
            webViewManagementView.showError(intent.getStringExtra("url"))
        }
    }

    override fun showNoInternetError(
        errorViewModel: ErrorViewModel,
        tryAgainBlock: () -> Unit
    ): Disposable {
        return dialogHelper.showDefaultDialog(
            title = errorViewModel.title,
            description = errorViewModel.description,
            icon = R.drawable.ic_alert_no_internet,
            positiveText = R.string.try_again
        )
            .subscribe {
                // Any button other than POSITIVE, such as cancel, closes the view instead of
                // retrying.
                when (it) {
                    DialogButton.POSITIVE -> tryAgainBlock()
                    else -> webViewManagementView.onDismiss()
                }
            }
    }

    override fun onNewIntent(intent: Intent) {
        applyIntentExtras(intent)
    }

    override fun showUnauthorizedError(errorViewModel: ErrorViewModel): Disposable {
        userAccountInteractor.logout()
        webViewManagementView.onDismiss()
        // No dialog is shown, so an already-disposed Disposable is returned to satisfy the
        // signature.
        return Disposables.disposed()
    }

    override fun onRetry() {
        clearDisposables()
    }

    override fun onRefreshAccount() {
        loadUserAccount()
    }

    override fun onLoadStarted() {
        webViewManagementView.hideProgress()
    }

    override fun onDialogEvent(event: DialogButton) {
        when (event) {
            // POSITIVE and CANCEL both close the view, and other buttons are ignored.
            DialogButton.POSITIVE,
            DialogButton.CANCEL -> webViewManagementView.onDismiss()
            else -> Unit
        }
    }

    override fun onAccountChanged(accountChanged: Boolean) {
        // A changed account only shows progress, while an unchanged one reloads the account.
        if (accountChanged) {
            webViewManagementView.showProgress()
        } else {
            loadUserAccount()
        }
    }

    override fun processError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit) {
        when (errorViewModel.errorType) {
            // A disabled account is logged out and shown the default error with no retry. Every
            // other error type takes the parent's handling with the given retry block.
            ErrorTypeEnum.ACCOUNT_DISABLED -> {
                userAccountInteractor.logout()
                addDisposable(showDefaultError(errorViewModel))
            }
            else -> super.processError(errorViewModel, tryAgainBlock)
        }
    }

}
