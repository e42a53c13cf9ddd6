/*
 * Adds a way to start an OAuth login from a URL to the account base presenter, with a blocking
 * dialog shown while it runs. The launch runs off the main thread and the result comes back on it.
 * A failure becomes either a fixed no-browser dialog or the shared error flow with a retry.
 */
package app.account.view

import android.content.ActivityNotFoundException
import android.content.res.Resources
import app.account.ui.LoadingControl
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import cgc.citylink.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import login.AuthRequestLauncher

abstract class OAuthAccountPresenter(
    baseUserAccountView: LoadingControl,
    private val oAuthHelper: AuthRequestLauncher,
    private val resources: Resources,
    private val errorMapper: ErrorMapper,
    private val dialogHelper: DialogPresenter
) : AccountPresenter(baseUserAccountView, dialogHelper) {

    /**
     * The dialog is dismissed on both success and error before anything else is shown.
     */
    protected fun openPageInBrowser(url: String) {
        dialogHelper.showCustomDialog()
        val disposable = Observable.just(Unit)
            .doOnNext { oAuthHelper.startLogin(url) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dialogHelper.dismissDefaultDialog() },
                {
                    dialogHelper.dismissDefaultDialog()
                    when (it) {
                        is ActivityNotFoundException -> {
                            // ActivityNotFoundException means no app could open the URL, so a
                            // fixed no-browser message is shown with no retry.
                            showDefaultDialog(
                                title = resources.getString(R.string.no_browser_app_error_title),
                                message = resources.getString(R.string.no_browser_app_error_message)
                            )
                        }
                        else -> {
                            val errorViewModel = errorMapper.mapThrowable(it)
                            // The retry block calls this method again with the same url.
                            processError(errorViewModel) { openPageInBrowser(url) }
                        }
                    }
                }
            )
        // The subscription is registered so that clearDisposables, called by onRetry, can drop it.
        addDisposable(disposable)
    }
}
