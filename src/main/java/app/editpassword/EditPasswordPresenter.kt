/*
 * Collects the current, new and confirmation passwords as they are typed. The submit button is
 * enabled only while all three are non-blank. On confirm, the presenter checks that new and
 * confirmation match, then sends an update signed with the session email and the current password.
 * Server errors are routed by type to the matching field, and other types go to the inherited
 * handling. onBackClicked clears pending disposables.
 */
package app.editpassword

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
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editpassword.view.EditPasswordView
import io.dortatia.connect.utils.scheduleIO
import account.network.UserAccountInteractor
import login.UserSession

/**
 * A presenter for edit password.
 */
class EditPasswordPresenter constructor(private val view: EditPasswordView,
                                        private val userAccountPersisterHelper: UserSession,
                                        private val userAccountInteractor: UserAccountInteractor,
                                        private val resources: Resources,
                                        private val errorMapper: ErrorMapper,
                                        private val analyticsSender: AnalyticsEvents,
                                        dialogHelper: DialogPresenter) : ErrorDialogPresenter(dialogHelper), EditPasswordContract {

    /**
     * All three start empty, so isFormValid is false and submit stays disabled until each field
     * has a non-blank value.
     */
    private var currentPassword: String = ""
    private var newPassword: String = ""
    private var confirmPassword: String = ""

    override fun setNewPassword(text: String) {
        newPassword = text
        // Any shown error is cleared on every keystroke, before validity is recomputed.
        view.clearErrors()
        view.setSubmitEnabled(isFormValid())
    }

    override fun onConfirmClicked() {
        // This is an exact string comparison. For example, "abc" against "abc " counts as a
        // mismatch and never reaches the network.
        if(newPassword == confirmPassword) {
            // The email comes from the session, not the form. The current password serves as the
            // credential that authorises the change.
            val editUserDataRequest = EditUserDataRequest(UserCredentials(userAccountPersisterHelper.getEmail(),currentPassword),
                    UpdatedUserData(password = newPassword))
            addDisposable(userAccountInteractor.editUserData(editUserDataRequest)
                    .scheduleIO()
                    .applyErrorHandling()
                    .subscribe(
                            {
                                // Analytics are recorded only on success, before navigating away.
                                analyticsSender.trackConfirmPasswordChange()
                                view.navigateToSuccess()
                            },
                            {
                                processError(errorMapper.mapThrowable(it))
                            }
                    ))
        } else {
            // Both new fields are marked, but only the re-enter field is given the mismatch
            // message.
            val error = resources.getString(R.string.edit_password_new_password_does_not_match_error)
            view.showNewPasswordError()
            view.showReEnterNewPasswordError(error)
        }
    }

    override fun onStart() {
        // Not used
    }

    override fun onBackClicked() {
        clearDisposables()
    }

    override fun setCurrentPassword(text: String) {
        currentPassword = text
        view.clearErrors()
        view.setSubmitEnabled(isFormValid())
    }

    override fun setConfirmPassword(text: String) {
        confirmPassword = text
        view.clearErrors()
        view.setSubmitEnabled(isFormValid())
    }

    /**
     * isNotBlank rejects whitespace-only input, so "   " keeps submit disabled. Matching between
     * new and confirm is checked only in onConfirmClicked.
     */
    private fun isFormValid(): Boolean {
        return currentPassword.isNotBlank()
                && newPassword.isNotBlank()
                && confirmPassword.isNotBlank()
    }

    override fun processError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit) {
        when(errorViewModel.errorType) {
            // A credentials error is shown as a wrong current password, using a local string
            // instead of the server text.
            ErrorTypeEnum.LOGIN_CREDENTIALS -> {
                val error = resources.getString(R.string.incorrect_password)
                view.showCurrentPasswordError(error)
            }
            // A password rule failure puts the server's description on the new field and also
            // marks the re-enter field.
            ErrorTypeEnum.REGISTER_PASSWORD -> {
                view.showNewPasswordError(errorViewModel.description)
                view.showReEnterNewPasswordError()
            }
            else -> {
                // Any other error type falls back to the parent presenter's handling with the same
                // retry block.
                super.processError(errorViewModel, tryAgainBlock)
            }
        }
    }
}
