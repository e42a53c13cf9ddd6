/*
 * Base for account presenters: it keeps ErrorDialogPresenter's dialog and disposable handling and
 * forwards the AccountLoadingView callbacks to the LoadingControl it wraps.
 */
package app.account.view

import app.account.ui.LoadingControl
import app.dialog.DialogPresenter
import app.errordialog.ErrorDialogPresenter

abstract class AccountPresenter(
    private val baseUserAccountView: LoadingControl,
    dialogHelper: DialogPresenter
) : ErrorDialogPresenter(dialogHelper),
    AccountLoadingView {

    override fun setLoading(loading: Boolean) {
        if (loading) {
            baseUserAccountView.stopLoading()
        } else {
            baseUserAccountView.startLoading()
        }
    }

    /**
     * Retry only clears the tracked disposables and starts no new work here.
     */
    override fun onRetry() {
        clearDisposables()
    }

    override fun onClose() {
        baseUserAccountView.close()
    }
}
