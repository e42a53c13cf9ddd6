/*
 * Shows unauthorized errors as a dialog with the error's title and description and with login and
 * close buttons. The class stays abstract, so a concrete subclass must supply the rest.
 */
package errordialog

import io.dortatia.connect.errorHandling.model.ErrorViewModel

import app.dialog.DialogButton
import app.dialog.DialogPresenter
import app.errordialog.ErrorDialogPresenter

import cgc.citylink.R

abstract class UnauthorizedErrorDialog(private val dialogHelper: DialogPresenter) : ErrorDialogPresenter(dialogHelper) {

    override fun showUnauthorizedError(errorViewModel: ErrorViewModel) =
            dialogHelper.showDialogWithButtons(errorViewModel.title,
                    errorViewModel.description,
                    positiveText = R.string.login,
                    negativeText = R.string.close)
                    .subscribe {
                        // This runs for whichever button is picked, so closing the dialog also
                        // refreshes the account and finishes the activity; only the positive login
                        // button goes on to open the login screen.
                        dialogHelper.refreshUserAccount()
                        dialogHelper.finishActivity()
                        if (it == DialogButton.POSITIVE) {
                            dialogHelper.openLoginScreen()
                        }
                    }
}
