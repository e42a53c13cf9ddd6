/*
 * Collects first name, last name and password as the user types, enables the confirm button only
 * while all three are non-blank, and on confirm sends them, with the stored email, as one edit
 * request. Success records an analytics event and opens the confirmed screen. A wrong-password
 * error is shown under the password field, and any other error goes to the inherited dialog
 * handling with a retry that re-runs confirm. The subscription is registered with the base class
 * so that onBackPressed can clear it.
 */
package app.editname2

import account.network.UserAccountInteractor
import android.content.res.Resources
import app.analytics.AnalyticsEvents
import app.dialog.DialogPresenter
import app.errordialog.ErrorDialogPresenter
import app.errors.ErrorMapper
import cgc.citylink.R
import io.dortatia.connect.data.userAccount.editemail.EditUserDataRequest
import io.dortatia.connect.data.userAccount.editemail.UpdatedUserData
import io.dortatia.connect.data.userAccount.editemail.UserCredentials
import io.dortatia.connect.errorHandling.model.ErrorTypeEnum
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editName.view.EditNameView
import io.dortatia.connect.utils.scheduleIO
import login.UserSession

class EditNamePresenter constructor(
    private val editNameView: EditNameView,
    private val analyticsSender: AnalyticsEvents,
    private val userAccountInteractor: UserAccountInteractor,
    private val userAccountPersisterHelper: UserSession,
    private val errorMapper: ErrorMapper,
    private val resources: Resources,
    dialogHelper: DialogPresenter
) : ErrorDialogPresenter(dialogHelper),
    EditNameActions {

    /**
     * All three fields start empty, so isInputValid stays false until each one has received
     * non-blank text through its change callback.
     */
    private var firstName: String = ""
    private var lastName: String = ""
    private var password: String = ""

    override fun onFirstNameChanged(firstName: String) {
        this.firstName = firstName
        editNameView.setConfirmEnabled(isInputValid())
    }

    override fun onLastNameChanged(lastName: String) {
        this.lastName = lastName
        editNameView.setConfirmEnabled(isInputValid())
    }

    override fun onPasswordChanged(typedPassword: String) {
        this.password = typedPassword
        // Any earlier wrong-password message is removed once the user edits the password again.
        editNameView.clearPasswordError()
        editNameView.setConfirmEnabled(isInputValid())
    }

    override fun onCancel() {
        editNameView.dismissKeyboard()
    }

    override fun onBackPressed() {
        // Clearing the disposables here also covers a confirm request that is still in flight when
        // the user leaves.
        clearDisposables()

    }

    override fun confirm() {
        // The request always uses the latest typed values, so a retry after an error sends
        // whatever the fields hold at that moment, not the values from the first attempt.
        val userData = EditUserDataRequest(
            userCredentials = UserCredentials(email = userAccountPersisterHelper.getEmail(), password = getCurrentPassword()),
            updatedData = UpdatedUserData(firstname = firstName, lastname = lastName)
        )

        val observable = userAccountInteractor.editUserData(userData)
            .scheduleIO()
            .applyErrorHandling()
            .subscribe(
                {
                    // This runs before openConfirmedScreen, so the event is recorded even if the
                    // view then leaves the screen.
                    analyticsSender.trackOpenChangeName()
                    editNameView.openConfirmedScreen()
                },
                { error ->
                    processError(errorMapper.mapThrowable(error)) {
                        // The retry block re-enters confirm and so builds a new request and
                        // subscription, and each one is added to the disposables.
                        confirm()
                    }
                }
            )
        addDisposable(observable)
    }

    override fun processError(
        errorViewModel: ErrorViewModel,
        tryAgainBlock: () -> Unit
    ) {
        // Only LOGIN_CREDENTIALS is handled inline, and it offers no retry. Every other error type
        // falls through to the base class together with the retry block.
        when (errorViewModel.errorType) {
            ErrorTypeEnum.LOGIN_CREDENTIALS -> editNameView.showPasswordError(resources.getString(R.string.edit_user_data_bad_password))
            else -> super.processError(errorViewModel, tryAgainBlock)
        }
    }

    /**
     * Blank means empty or whitespace only. For example, "Ann", " " and "pw" gives false, because
     * the last name is whitespace only.
     */
    private fun isInputValid() = firstName.isNotBlank() && lastName.isNotBlank() && password.isNotBlank()

    private fun getCurrentPassword(): String {
        return password
    }
}
