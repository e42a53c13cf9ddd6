/*
 * Drives the delete-account screen. The delete click shows a disclaimer with the stored email,
 * password input toggles the loading state, and deleteAccount sends the email and password to the
 * interactor while a dialog is shown. Failures go through errorMapper to processError, where wrong
 * credentials mark the password field and all other errors fall through to UnauthorizedErrorDialog
 * with a retry block.
 */
package deleteaccount

import account.network.UserAccountInteractor
import app.analytics.AnalyticsEvents
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import errordialog.UnauthorizedErrorDialog
import io.dortatia.connect.data.userAccount.login.LoginRequest
import io.dortatia.connect.data.userAccount.login.UserLogin
import io.dortatia.connect.errorHandling.model.ErrorTypeEnum
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccount.view.DeleteAccountView
import io.dortatia.connect.utils.disposedBy
import login.UserSession

class DeleteAccountPresenterImpl(
        private val deleteAccountView: DeleteAccountView,
        private val userAccountInteractor: UserAccountInteractor,
        private val userAccountPersisterHelper: UserSession,
        private val dialogHelper: DialogPresenter,
        private val errorMapper: ErrorMapper,
        private val analyticsSender : AnalyticsEvents
) : UnauthorizedErrorDialog(dialogHelper), DeleteAccountPresenter {

    override fun onDeleteAccountClicked() {
        deleteAccountView.showDeletionDisclaimer(userAccountPersisterHelper.email)
    }

    override fun onCancelClicked() {
        clearDisposables()
    }

    override fun validatePassword(password: String) {
        deleteAccountView.clearPasswordError()
        // An empty password hides the loading state; any other text shows it.
        if(password.isEmpty()){
            deleteAccountView.hideLoading()
        } else {
            deleteAccountView.showLoading()
        }
    }

    override fun processError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit) {
        when (errorViewModel.errorType) {
            // Bad credentials only flag the password field, and the retry block is not used on
            // this path.
            ErrorTypeEnum.LOGIN_CREDENTIALS -> deleteAccountView.showPasswordError()
            else                            -> super.processError(errorViewModel, tryAgainBlock)
        }
    }

    override fun deleteAccount(password: String) {
        analyticsSender.trackConfirmAccountDeletion()
        dialogHelper.showCustomDialog()
        val loginModel = LoginRequest(UserLogin(userAccountPersisterHelper.email, password))
        val disposable = userAccountInteractor.deleteAccount(loginModel)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                dialogHelper.dismissDefaultDialog()
                deleteAccountView.navigateToSuccess()
            }, {
                dialogHelper.dismissDefaultDialog()
                val errorModel = errorMapper.mapThrowable(it)
                // Retrying calls deleteAccount again with the same password, which tracks the
                // analytics event again and reopens the dialog.
                processError(errorModel) { deleteAccount(password) }
            })
        // The subscription goes into the base class's disposables, the same collection
        // onCancelClicked clears through clearDisposables.
        disposable.disposedBy(getDisposables())
    }
}
