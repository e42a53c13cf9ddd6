/*
 * Confirms a new phone number. It collects the number, code and password from the view, verifies
 * the one-time code, and then edits the user's account with the new number; errors are shown on
 * the view. setPhoneNumber must come first because resend and submit both read the stored number,
 * and it also restarts a resend countdown from a persisted timestamp. Subscriptions go into the
 * inherited disposables and are dropped by goBack. Two flags are shared across calls: otpVerified
 * lets a retry skip verification, and countdownRunning blocks overlapping resends and countdowns.
 */
package app.confirmphone

import android.text.format.DateUtils

import app.analytics.AnalyticsEvents
import app.dialog.DialogPresenter
import app.errordialog.ErrorDialogPresenter
import app.errors.ErrorMapper
import app.timer.TimerSource

import account.network.UserAccountInteractor

import io.dortatia.connect.data.userAccount.editemail.EditUserDataRequest
import io.dortatia.connect.data.userAccount.editemail.UpdatedUserData
import io.dortatia.connect.data.userAccount.editemail.UserCredentials
import io.dortatia.connect.data.userAccount.login.User
import io.dortatia.connect.errorHandling.model.ErrorTypeEnum
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.confirmNewPhoneNumber.view.ConfirmNewPhoneNumberView
import io.dortatia.connect.utils.scheduleIO

import java.util.concurrent.TimeUnit

import login.UserSession

import io.reactivex.Observable

import timepicker.Clock

class ConfirmNewPhoneNumberPresenter(private val view: ConfirmNewPhoneNumberView,
                                     private val userAccountInteractor: UserAccountInteractor,
                                     private val userAccountPersisterHelper: UserSession,
                                     private val analyticsSender: AnalyticsEvents,
                                     private val resendCountdownWrapper: TimerSource,
                                     private val errorMapper: ErrorMapper,
                                     private val clock: Clock,
                                     dialogHelper: DialogPresenter
) : ErrorDialogPresenter(dialogHelper), ConfirmNewPhoneNumberContract {

    companion object {
        /**
         * Countdown length in seconds, also used as the window when resuming from the stored
         * timestamp.
         */
        const val INITIAL_COUNTDOWN_TIME = 90L
    }

    private var code: String = ""
    private var password: String = ""
    private var phoneNumber: String = ""
    private var otpVerified: Boolean = false // once verified, a retry only updates the user data

    /**
     * Set before the countdown subscribes and cleared on completion or error; while it is true,
     * resend requests and second countdowns are refused.
     */
    private var countdownRunning: Boolean = false

    /**
     * Confirm is enabled only with a non-blank password and a non-blank code longer than three
     * characters, so "123" is rejected and "1234" accepted.
     */
    private fun isInputValid(): Boolean {
        return !code.isBlank()
                && !password.isBlank()
                && code.length > 3
    }

    /**
     * The stored email is used as the user id in the edit-request credentials.
     */
    private fun getUserId(): String {
        return userAccountPersisterHelper.getEmail()
    }

    override fun setPhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber

        view.showPhoneNumber(phoneNumber)

        // Keeps the resend button hidden for whatever remains of a recent request's window.
        resumeCountdownIfNeeded()
    }

    override fun setCode(code: String) {
        this.code = code

        // Rechecked on each change so the confirm button follows both fields.
        view.setConfirmEnabled(isInputValid())
    }

    override fun setPassword(password: String) {
        this.password = password

        view.setConfirmEnabled(isInputValid())
    }

    override fun resendCode() {
        requestOtpCode(phoneNumber)
    }

    override fun nextButtonClicked() {
        // Errors from verification or from the data update are mapped and passed to processError.
        verifyOtpCode()
            .subscribe({
                view.navigateToAccountOverview()
            }, { error ->
                processError(errorMapper.mapThrowable(error))
            })
            .addToDisposables()
    }
    /**
     * Disposes pending requests and any running countdown.
     */
    override fun goBack() {
        clearDisposables()
    }

    /**
     * Three error types are shown inline or returned to the view; all others use the inherited
     * dialog handling with the retry block.
     */
    override fun processError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit) {
        when (errorViewModel.errorType) {
            ErrorTypeEnum.LOGIN_CREDENTIALS -> view.showPasswordError()
            ErrorTypeEnum.REGISTER_PHONE_NUMBER -> view.returnWithError(errorViewModel.description)
            ErrorTypeEnum.REGISTER_OTP_CODE -> view.showCodeError(errorViewModel.description)
            else -> super.processError(errorViewModel, tryAgainBlock)
        }
    }

    /**
     * Credentials are the stored email and the entered password; only the mobile number is
     * changed.
     */
    private fun updateUserData(mobilePhoneNumber: String): Observable<User> {
        return userAccountInteractor.editUserData(EditUserDataRequest(UserCredentials(getUserId(), password), UpdatedUserData(mobilePhoneNumber = mobilePhoneNumber)))
            .scheduleIO()
    }

    //region OTP CODE
    private fun requestOtpCode(phoneNumber: String) {
        // Ignored while a countdown runs, which limits requests to one per countdown.
        if (!countdownRunning) {
            userAccountInteractor.requestOtpCode(phoneNumber)
                .scheduleIO()
                .applyErrorHandling()
                .subscribe({
                    // A new code invalidates earlier verification, so the next submit verifies
                    // again.
                    otpVerified = false
                    // Persisted so resumeCountdownIfNeeded can work out the remaining time later.
                    userAccountPersisterHelper.setResendCodeTimestamp(clock.currentTimeMillis())
                    startResendCountdown()
                },{
                    processError(errorMapper.mapThrowable(it))
                })
                .addToDisposables()
        }
    }

    private fun verifyOtpCode(): Observable<User> {
        return when {
            otpVerified -> {
                updateUserData(phoneNumber).applyErrorHandling()
            }
            else -> {
                // A response with valid false is filtered out, so the chain completes without
                // emitting: no navigation and no error.
                userAccountInteractor.verifyOtpCode(phoneNumber, code)
                    .scheduleIO()
                    .applyErrorHandling()
                    .filter { it.valid }
                    .flatMap { successfullyVerified ->
                        otpVerified = true
                        // The response's to value, not the typed field, is sent as the new number.
                        updateUserData(successfullyVerified.to)
                    }
            }
        }
    }

    private fun resumeCountdownIfNeeded() {
        // A zero timestamp means no code was requested, so nothing resumes.
        if (userAccountPersisterHelper.getResendCodeTimestamp() != 0L) {
            // For example, a request 30 000 ms ago gives 30 seconds and restarts the countdown at
            // 60; at 90 seconds or more nothing restarts.
            val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis() - userAccountPersisterHelper.getResendCodeTimestamp())
            if (totalSeconds < INITIAL_COUNTDOWN_TIME) {
                startResendCountdown(INITIAL_COUNTDOWN_TIME - totalSeconds)
            }
        }
    }

    private fun startResendCountdown(initialCountdownTime: Long = INITIAL_COUNTDOWN_TIME) {
        if (!countdownRunning) {
            countdownRunning = true
            view.setResendButtonVisible(false)
            view.setResendTimeVisible(true)
            // The start value is passed in so a resumed countdown shows the shorter remainder.
            resendCountdownWrapper.ticksEverySecond(initialCountdownTime)
                .scheduleIO()
                .doOnComplete {
                    // Completion swaps the timer text back for the resend button and allows a new
                    // request.
                    countdownRunning = false
                    view.setResendTimeVisible(false)
                    view.setResendButtonVisible(true)
                }
                .subscribe({
                    // Remaining time is the start value minus the emitted tick, so a start of 60
                    // with tick 15 shows 00:45.
                    val timeLeft = initialCountdownTime - it
                    view.showResendTimer(DateUtils.formatElapsedTime(timeLeft))
                }, {
                    // On error the flag is cleared but the visibility is left unchanged; the error
                    // is only recorded.
                    countdownRunning = false
                    analyticsSender.recordError(it)
                })
                .addToDisposables()
        }
    }
    //endregion
}
