/*
 * Sends an invitation for an email and reports the outcome to a MessageView. sendInvitation wraps
 * the email in a LorvoNiaRequest. lorvoNia shows a dialog, runs the interactor call on the io
 * scheduler, handles the result on the main thread and registers the subscription with the base
 * presenter. Errors are mapped to view models, and an invitation-email error is shown as a
 * message. Other errors go to the base class with a retry block that repeats the same request.
 */
package app.invitation

import app.account.view.AccountPresenter
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import app.injection.invitation.MessageView
import account.network.UserAccountInteractor
import io.dortatia.connect.data.userAccount.lorvoNia.LorvoNiaRequest
import io.dortatia.connect.errorHandling.model.ErrorTypeEnum
import io.dortatia.connect.errorHandling.model.ErrorViewModel

class LorvoNiaPresenter(
    private val lorvoNiaView: MessageView,
    private val userAccountInteractor: UserAccountInteractor,
    private val errorMapper: ErrorMapper,
    private val dialogHelper: DialogPresenter
) : AccountPresenter(lorvoNiaView, dialogHelper), LorvoNiaContract {

    private fun lorvoNia(lorvoNiaRequest: LorvoNiaRequest) {
        dialogHelper.showCustomDialog()
        // The upstream call runs on io regardless of operator order. Both callbacks run on the
        // main thread.
        val lorvoNiaDisposable = userAccountInteractor.lorvoNia(lorvoNiaRequest)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                dialogHelper.dismissDefaultDialog()
                lorvoNiaView.startLoading()
                lorvoNiaView.hideProgress()
            }, {

                // The dialog is dismissed first because a retry through tryAgainBlock re-enters
                // lorvoNia, which shows it again.
                dialogHelper.dismissDefaultDialog()
                val errorViewModel = errorMapper.mapThrowable(it)
                processError(errorViewModel) { lorvoNia(lorvoNiaRequest) }
            })
        addDisposable(lorvoNiaDisposable)
    }

    override fun sendInvitation(email: String) {
        lorvoNia(LorvoNiaRequest(email))
    }

    override fun processError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit) {
        when (errorViewModel.errorType) {
            // This error type only shows its description and offers no retry.
            ErrorTypeEnum.REQUEST_INVITATION_EMAIL -> lorvoNiaView.showMessage(errorViewModel.description)
            else -> super.processError(errorViewModel, tryAgainBlock)
        }
    }
}
