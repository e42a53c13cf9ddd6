/*
 * Drives the edit-email screen: it tracks the typed email and password, checks the email on save,
 * and sends an edit request authenticated by the stored account email and the typed password. It
 * also resends the verification email and runs a 30-second countdown whose start time is
 * persisted. Every subscription goes through addDisposable, and onPause clears them, so onResume
 * must rebuild the countdown from the stored time. Mapped errors either appear as field errors or
 * go to the inherited dialog handling with a retry action.
 */
package app.editemail

import android.content.res.Resources
import app.analytics.AnalyticsEvents
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import app.timer.TimerSource
import account.network.UserAccountInteractor
import cgc.citylink.R
import errordialog.UnauthorizedErrorDialog
import io.dortatia.connect.data.userAccount.editemail.EditUserDataRequest
import io.dortatia.connect.data.userAccount.editemail.UpdatedUserData
import io.dortatia.connect.data.userAccount.editemail.UserCredentials
import io.dortatia.connect.errorHandling.model.ErrorTypeEnum
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editEmail.view.EditEmailView
import io.dortatia.connect.utils.applyIoMainSchedulers
import io.dortatia.connect.utils.isValidEmail
import login.UserSession
import timepicker.Clock
import persistence.Persister
import java.util.concurrent.TimeUnit

class EditEmailPresenterImpl(
    internal val editEmailView: EditEmailView,
    private val userAccountPersisterHelper: UserSession,
    private val userAccountInteractor: UserAccountInteractor,
    private val persister: Persister,
    private val clock: Clock,
    private val resources: Resources,
    private val resendCountdownWrapper: TimerSource,
    private val errorMapper: ErrorMapper,
    private val analyticsSender: AnalyticsEvents,
    dialogHelper: DialogPresenter
) : UnauthorizedErrorDialog(dialogHelper), EditEmailPresenter {

    /**
     * Updated as the user types; submit is enabled only while both values are non-empty.
     */
    private var email = ""
    private var password = ""

    override fun onSaveClicked() {
        // Only the email format is checked locally; a wrong password comes back from the server as
        // LOGIN_CREDENTIALS and is shown on the password field.
        if (!email.isValidEmail()) {
            editEmailView.showEmailError(resources.getString(R.string.edit_email_bad_email))
        } else {
            changeEmail()
        }
    }

    override fun resendEmail() {
        editEmailView.showProgressIndicator()

        val observable = userAccountInteractor.resendAccountVerificationEmail()
            .applyIoMainSchedulers()
        addDisposable(
            observable.subscribe({
                editEmailView.hideProgressIndicator()
                // The request time is stored before the countdown starts, so a pause and resume
                // within 30 seconds continues the countdown instead of dropping it.
                persistResendTimestamp(clock.currentTimeMillis())
                startCountdown(getResendEmail(), RESEND_EMAIL_COUNTDOWN_DURATION)
            }, {
                editEmailView.hideProgressIndicator()
                // The retry action calls resendEmail again, which repeats the progress indicator
                // and the request.
                processError(errorMapper.mapThrowable(it), RetryResendEmailAction(this))
            })
        )
    }

    /**
     * The verification status is shown first; after that, any remaining countdown starts and emits
     * its timer messages.
     */
    override fun onResume() {
        updateResendState()
        resumeResendCountdown()
    }

    override fun onPause() {
        // Disposes pending requests and the countdown, while the persisted timestamp stays so
        // onResume can pick the countdown up again.
        clearDisposables()
    }

    override fun onEmailChanged(text: String) {
        this.email = text
        editEmailView.clearErrors()
        // Combines the new text with the stored password, because the email field was just
        // assigned.
        editEmailView.setSubmitEnabled(text.isNotEmpty() && password.isNotEmpty())
    }

    override fun onPasswordChanged(text: String) {
        this.password = text
        editEmailView.clearErrors()
        editEmailView.setSubmitEnabled(text.isNotEmpty() && email.isNotEmpty())
    }

    override fun onCloseClicked() {
        editEmailView.hideKeyboard()
    }

    /**
     * Credential and email errors appear inline on their fields with no dialog; every other type
     * goes to the parent along with the retry block.
     */
    override fun processError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit) {
        when (errorViewModel.errorType) {
            ErrorTypeEnum.LOGIN_CREDENTIALS -> {
                editEmailView.showPasswordError(resources.getString(R.string.edit_user_data_bad_password))
            }
            ErrorTypeEnum.REGISTER_EMAIL -> {
                editEmailView.showEmailError(errorViewModel.description)
            }
            else -> super.processError(errorViewModel, tryAgainBlock)
        }
    }

    /**
     * Lets RetryChangeEmailAction reach the private changeEmail.
     */
    internal fun retryChangeEmail() = changeEmail()

    private fun changeEmail() {
        // The session's current email and the typed password authenticate the request; the typed
        // email is the new value.
        val observable = userAccountInteractor
            .editUserData(EditUserDataRequest(UserCredentials(getUserEmail(), password),
                UpdatedUserData(email)))
            .applyIoMainSchedulers()
            .applyErrorHandling()

        addDisposable(
            observable.subscribe({
                analyticsSender.trackConfirmEmailChange()
                editEmailView.navigateToSuccess()
            }, {
                processError(errorMapper.mapThrowable(it), RetryChangeEmailAction(this))
            })
        )
    }

    /**
     * A null result, meaning nothing is stored, makes resumeResendCountdown do nothing.
     */
    private fun loadResendTimestamp() = persister.get(LAST_RESEND_REQUEST_TIMESTAMP_KEY,
        Long::class.java)

    private fun updateResendState() {
        if (getResendEmail().isNotEmpty()) {
            editEmailView.showEmailVerificationStatus(getResendEmail())
        } else {
            editEmailView.hidePendingVerificationViews()
        }
    }

    private fun resumeResendCountdown() {
        loadResendTimestamp()?.let {
            // toSeconds truncates, so a request stored 12,500 ms ago gives 12 and the countdown
            // restarts with 18 seconds left.
            val secondsFromResendRequest =
                TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis() - it)

            if (secondsFromResendRequest < RESEND_EMAIL_COUNTDOWN_DURATION) {
                startCountdown(getResendEmail(),
                    RESEND_EMAIL_COUNTDOWN_DURATION - secondsFromResendRequest)
            } else {
                // Once 30 or more seconds have passed, the old timestamp is deleted so later
                // resumes skip it.
                persistResendTimestamp(null)
            }
        }
    }

    private fun persistResendTimestamp(timestamp: Long?) {
        if (timestamp != null) {
            persister.put(LAST_RESEND_REQUEST_TIMESTAMP_KEY, timestamp)
        } else {
            persister.delete(LAST_RESEND_REQUEST_TIMESTAMP_KEY)
        }
    }

    private fun getUserEmail() = userAccountPersisterHelper.getEmail()

    private fun getResendEmail() = userAccountPersisterHelper.getUnconfirmedEmail()

    /**
     * On completion the verification status for the captured email is shown again in place of the
     * timer text.
     */
    private fun startCountdown(resendEmail: String, durationSeconds: Long) {
        val observable = resendCountdownWrapper.ticksEverySecond(durationSeconds)
            .applyIoMainSchedulers()
            .doOnComplete {
                editEmailView.showEmailVerificationStatus(resendEmail)
            }

        addDisposable(
            observable.subscribe(CountdownTextUpdater(durationSeconds, this, resendEmail)) {
                analyticsSender.recordError(it)
            }
        )
    }

    companion object {
        /**
         * Countdown length in seconds, used both for a fresh resend and for the remaining-time
         * check on resume.
         */
        private const val RESEND_EMAIL_COUNTDOWN_DURATION = 30L
        private const val LAST_RESEND_REQUEST_TIMESTAMP_KEY = "last_resend_request_timestamp"
    }
}
