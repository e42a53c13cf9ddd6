/*
 * Turns a JSON payload sent from page script into a login request, then opens the main screen or
 * first asks the user to confirm their email. The payload is parsed with Gson and passed with the
 * interactor's providerName to webViewLogin, which is subscribed on the IO scheduler and observed
 * on the main thread. A parse failure or a login failure dismisses the progress dialog and goes to
 * the inherited processError, whose retry lambda re-runs this handler with the same payload.
 * Subscriptions are collected through addDisposable and cleared in onStop.
 */
package app.di.screen

import account.network.UserAccountInteractor
import android.content.res.Resources
import app.detail.di.BackendConfigurationInteractor
import app.dialog.DialogButton
import app.dialog.DialogPresenter
import app.errordialog.ErrorDialogPresenter
import app.errors.ErrorMapper
import cgc.citylink.R
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import view.ViewCallback

class WebViewAuthPresenter(
    private val webViewAuthView: ViewCallback,
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    private val userAccountInteractor: UserAccountInteractor,
    private val resources: Resources,
    private val errorMapper: ErrorMapper,
    private val dialogHelper: DialogPresenter,
) : ErrorDialogPresenter(dialogHelper), WebViewAuthView {

    override fun onJavascriptEvent(payload: String?) {
        // Missing payloads and the literal string "null" are ignored
        payload?.takeUnless { it == "null" }?.let {
            // The progress dialog is shown before parsing, so the parse-failure, success and error
            // paths below each dismiss it first.
            dialogHelper.showCustomDialog()
            val backendConfiguration = backendConfigurationInteractor.providerName
            val json = try {
                JsonParser.parseString(payload)
            } catch (e: JsonParseException) {
                dialogHelper.dismissDefaultDialog()
                processError(errorMapper.mapThrowable(e)) {
                    onJavascriptEvent(payload)
                }
                // This is a non-local return out of let that leaves onJavascriptEvent itself, so
                // no login request is made for unparseable input.
                return
            }
            val disposable = userAccountInteractor.webViewLogin(
                json,
                backendConfiguration
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    dialogHelper.dismissDefaultDialog()
                    // For an unconfirmed email a non-cancelable dialog is shown, and only its
                    // positive button goes on to the main screen.
                    if (user.confirmedEmail) {
                        webViewAuthView.openMainScreen()
                    } else {
                        showEmailVerificationDialog()
                    }
                }, { error ->
                    dialogHelper.dismissDefaultDialog()
                    val errorViewModel = errorMapper.mapThrowable(error)
                    processError(errorViewModel) {
                        onJavascriptEvent(payload)
                    }
                })
            addDisposable(disposable)
        }
    }

    private fun showEmailVerificationDialog() {
        val title = resources.getString(R.string.email_verification_title)
        val message = resources.getString(R.string.email_verification_message)
        val disposable = dialogHelper
            .showDefaultDialog(title, message, R.drawable.forgot_password_success_bg, cancelable = false)
            .subscribe { event ->
                if (event == DialogButton.POSITIVE) {
                    webViewAuthView.openMainScreen()
                }
            }
        addDisposable(disposable)
    }

    /**
     * A null url is ignored; any other string is handed to the view's showError.
     */
    override fun loadUrl(url: String?) {
        url?.let {
            webViewAuthView.showError(it)
        }
    }

    /**
     * Disposing here drops pending login and dialog subscriptions, so their callbacks do not reach
     * the view after stop.
     */
    override fun onStop() {
        clearDisposables()
    }

    override fun onStart() {
        webViewAuthView.onClear()
        // The view is cleared first; the interactor's javascript value is then shown only when it
        // is non-null.
        val message = backendConfigurationInteractor.javascript
        message?.let {
            webViewAuthView.showMessage(message)
        }
    }

    override fun setLoadingState(loading: Boolean) {
        if (loading) {
            webViewAuthView.onRetry()
        } else {
            webViewAuthView.closeScreen()
        }
    }

    /**
     * Positive and cancel both finish the activity; any other button is ignored.
     */
    override fun onDialogEvent(dialogEvent: DialogButton) {
        when (dialogEvent) {
            DialogButton.POSITIVE -> dialogHelper.finishActivity()
            DialogButton.CANCEL -> dialogHelper.finishActivity()
            else -> Unit
        }
    }
}
