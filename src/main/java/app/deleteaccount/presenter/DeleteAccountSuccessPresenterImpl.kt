/*
 * Gives both buttons of a post-deletion screen the same effect: close the activity, clear the
 * local login and reset booking state. Dialog support comes from the UnauthorizedErrorDialog base,
 * which is built with the injected helper.
 */
package app.deleteaccount.presenter

import account.network.UserAccountInteractor
import app.booking.RideRepository
import app.dialog.DialogPresenter
import errordialog.UnauthorizedErrorDialog
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccountSuccess.view.DeleteAccountSuccessView

class DeleteAccountSuccessPresenterImpl(
        private val userAccountInteractor: UserAccountInteractor,
        private val deleteAccountSuccessView: DeleteAccountSuccessView,
        private val bookingInteractor: RideRepository,
        dialogHelper: DialogPresenter
) : DeleteAccountSuccessPresenter, UnauthorizedErrorDialog(dialogHelper) {

    /**
     * Both actions route here, so giving one button different behaviour needs a separate method.
     * The view is closed before the local session and booking data are cleared.
     */
    private fun clearAccountData() {
        deleteAccountSuccessView.closeActivity()
        userAccountInteractor.logoutLocally()
        bookingInteractor.resetBooking()
    }

    override fun onPrimaryAction() = clearAccountData()

    override fun onSecondaryAction() = clearAccountData()
}
