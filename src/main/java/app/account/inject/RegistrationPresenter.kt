/*
 * Runs a multi-step sign-up flow as a state machine over RegistrationStep, with the current
 * position held in currentStep. The view calls startOutgoingCall to move forward from the current
 * step, which may validate input, request or verify an OTP code, validate a referral code or
 * submit the registration; onClose moves back. Each step helper sets currentStep and updates the
 * view, including the label passed to setTab. Branches depend on backend flags
 * (requiresPhoneConfirmation, requiresInvitationCode, the OAuth modes) and on
 * appConfiguration.isFeatureEnabled. Rx calls through UserAccountInteractor are added to
 * disposables, and their failures are mapped by errorMapper into processError, which sends the
 * flow back to the matching step.
 */
package app.account.inject

import account.network.UserAccountInteractor
import android.content.res.Resources
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import app.account.view.OAuthAccountPresenter
import app.analytics.AnalyticsEvents
import config.AppConfiguration
import app.detail.di.BackendConfigurationInteractor
import app.dialog.DialogPresenter
import app.di2.CountryDetector
import app.di2.PhoneNumberParser
import app.errors.ErrorMapper
import app.mainscreen.view.MainScreenView
import app.support.ApiUrlBuilder
import app.timer.TimerSource
import cgc.citylink.R
import io.dortatia.connect.data.payments.ReferralCodeValidateRequest
import io.dortatia.connect.data.userAccount.registration.OtpVerificationResponse
import io.dortatia.connect.data.userAccount.registration.RegistrationRequest
import io.dortatia.connect.data.userAccount.registration.UserRegistration
import io.dortatia.connect.data.userAccount.registration.isVerified
import io.dortatia.connect.errorHandling.model.ErrorTypeEnum
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.utils.scheduleIO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import login.AuthRequestLauncher
import login.UserSession
import timepicker.Clock
import wl.RegistrationStep

class RegistrationPresenter(
    private val registerView: MainScreenView,
    private val userAccountInteractor: UserAccountInteractor,
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    private val userAccountPersisterHelper: UserSession,
    private val resendCountdownWrapper: TimerSource,
    private val analyticsSender: AnalyticsEvents,
    private val errorMapper: ErrorMapper,
    private val dialogHelper: DialogPresenter,
    private val appConfiguration: AppConfiguration,
    private val urlCreatorHelper: ApiUrlBuilder,
    private val phoneNumberHelper: PhoneNumberParser,
    private val telecomManagerHelper: CountryDetector,
    private val resources: Resources,
    private val clock: Clock,
    oAuthHelper: AuthRequestLauncher
) : OAuthAccountPresenter(registerView, oAuthHelper, resources, errorMapper, dialogHelper), CallView {

    /**
     * True while the OTP resend countdown runs. requestOtpCode then shows the confirm step without
     * sending another code, and startResendCountdown will not start a second countdown.
     */
    private var sendingOtp = false
    /**
     * Holds the last verification response, and only one whose valid is true. It lets a repeated
     * confirm or request for the same number skip the network call.
     */
    private var otpVerification: OtpVerificationResponse? = null
    /**
     * Starts at ADD_YOUR_CODE, but restoreState overwrites it depending on requiresInvitationCode.
     */
    private var currentStep = RegistrationStep.ADD_YOUR_CODE

    /**
     * Branches on requiresPhoneConfirmation. When it is false, the PHONE_NUMBER and
     * CONFIRM_PHONE_NUMBER steps are bypassed and the unavailable branch runs, which defaults to
     * doing nothing.
     */
    private fun ifBackendAvailable(
        isBackendAvailable: () -> Unit,
        isBackendUnavailable: () -> Unit = {}
    ) {
        if (backendConfigurationInteractor.requiresPhoneConfirmation) {
            isBackendAvailable()
        } else {
            isBackendUnavailable()
        }
    }

    /**
     * When the feature is enabled, the REFERRAL_CODE step is inserted between personal data and
     * the phone or credentials steps.
     */
    private fun ifFeatureEnabled(signUpEnabled: () -> Unit, signUpDisabled: () -> Unit) {
        if (appConfiguration.isFeatureEnabled()) {
            signUpEnabled()
        } else {
            signUpDisabled()
        }
    }

    /**
     * Marks the country code field first and then checks the whole number, so both indications can
     * show at once. For example, an empty cc gives updateStatus(true, text_input_errors), and the
     * number check still decides the return value.
     */
    private fun validatePhoneNumber(cc: String, phoneNumber: String): Boolean {
        registerView.updateStatus(
            cc.isEmpty(),
            if (cc.isEmpty()) R.color.text_input_errors else R.color.text_grey
        )

        val isPhoneNumberValid = phoneNumberHelper.isValidNumber(cc, phoneNumber)
        when (isPhoneNumberValid) {
            true -> registerView.refresh()
            else -> registerView.showTitleBar(
                resources.getString(R.string.phone_number_invalid)
            )
        }
        return isPhoneNumberValid
    }

    private fun onConfirmPhoneNumber(phoneNumber: String, otpCode: String) {
        // A missing response counts as invalid, so the first confirmation always goes to
        // verifyOtpCode.
        val isVerificationValid = otpVerification?.valid ?: false

        when {
            // Reuses an earlier successful verification only when it matches this exact number. A
            // changed number is verified again.
            otpVerification.isVerified(phoneNumber) && isVerificationValid ->
                advanceToCredentials()
            else ->
                verifyOtpCode(phoneNumber, otpCode)
        }
    }

    private fun showAddYourCodeStep() {
        currentStep = RegistrationStep.ADD_YOUR_CODE
        registerView.clearSelection()
        registerView.setTab(R.string.next)
    }

    /**
     * Reaches CREDENTIALS with navigateBack. It is used for backward moves and by error handling,
     * while advanceToCredentials is used for forward moves.
     */
    private fun showCredentialsStep() {
        currentStep = RegistrationStep.CREDENTIALS
        registerView.navigateBack()
        registerView.setTab(R.string.next)
    }

    private fun showPersonalDataStep() {
        registerView.clearErrors()
        currentStep = RegistrationStep.PERSONAL_DATA
        registerView.hideProgress()
        registerView.setTab(R.string.next)
    }

    private fun showPhoneNumberStep() {
        currentStep = RegistrationStep.PHONE_NUMBER
        registerView.showEmptyState()
        registerView.setTab(R.string.next)
    }

    private fun showReferralCodeStep() {
        currentStep = RegistrationStep.REFERRAL_CODE
        registerView.clearInput()
        registerView.setTab(R.string.apply_code)
        registerView.showReferralHelp()
    }

    /**
     * Passes the phone number to the view so the confirm step can show where the code was sent.
     */
    private fun showConfirmPhoneNumberStep(phoneNumber: String) {
        currentStep = RegistrationStep.CONFIRM_PHONE_NUMBER
        registerView.showError(phoneNumber)
        registerView.setTab(R.string.next)
    }

    /**
     * Fills only the fields that are empty. An empty phone number triggers showDetails, and an
     * empty country name is replaced by the country from CountryDetector. The two checks are
     * independent of each other.
     */
    override fun showError(phoneNumber: String, countryName: String) {
        when (phoneNumber.isEmpty()) {
            true -> registerView.showDetails()
            false -> Unit
        }
        when (countryName.isEmpty()) {
            true -> registerView.showSubtitle(telecomManagerHelper.detectCountry())
            false -> Unit
        }
    }

    override fun showMessage(phoneNumberString: String) {
        // parseNumber returns a pair: first is shown as the subtitle, and second supplies the
        // country code and national number. For example, country code 44 and national number
        // 7700900123 give showMessage("+44") and openUrl("7700900123"). Input that cannot be
        // parsed yields null, and nothing is shown.
        val phoneNumber = phoneNumberHelper.parseNumber(phoneNumberString)
        if (phoneNumber != null) {
            val nationalPhoneNumber = phoneNumber.second.nationalNumber.toString()
            registerView.showMessage("+" + phoneNumber.second.countryCode)
            registerView.openUrl(nationalPhoneNumber)
            registerView.showSubtitle(phoneNumber.first)
        }
    }

    override fun showCallStatus(countryCode: String, phoneNumber: String) {
        // Joins the two parts with no separator, so "+44" and "7700900123" become "+447700900123".
        // This matches the fullPhoneNumber built in startOutgoingCall.
        requestOtpCode("$countryCode$phoneNumber")
    }

    /**
     * Moves forward to CREDENTIALS, clearing errors and hiding the snackbar. It is the forward
     * counterpart of showCredentialsStep.
     */
    private fun advanceToCredentials() {
        registerView.clearErrors()
        currentStep = RegistrationStep.CREDENTIALS
        registerView.hideSnackbar()
        registerView.setTab(R.string.next)
    }

    private fun showPersonalDataStepFromAddCode() {
        currentStep = RegistrationStep.PERSONAL_DATA
        registerView.navigateToLogin()
        registerView.setTab(R.string.next)
    }

    private fun showPhoneNumberStepFromCredentials() {
        registerView.clearErrors()
        currentStep = RegistrationStep.PHONE_NUMBER
        registerView.hideDialog()
        registerView.setTab(R.string.next)
    }

    private fun showReferralCodeStepFromPersonalData() {
        currentStep = RegistrationStep.REFERRAL_CODE
        registerView.showNoConnection()
        registerView.setTab(R.string.apply_code)
        registerView.showReferralHelp()
    }

    private fun showTermsStep() {
        currentStep = RegistrationStep.TERMS
        registerView.showProgress()
        registerView.setTab(R.string.signup)
    }

    override fun dismissNotification() {
        registerView.onRetry()
    }

    /**
     * Back navigation mirrors the forward paths. PERSONAL_DATA returns to the code step only when
     * an invitation code is required. CREDENTIALS goes back to the phone step when confirmation is
     * required, and otherwise to the referral or personal data step depending on the feature flag.
     * Unlisted steps do nothing.
     */
    override fun onClose() {
        when (currentStep) {
            RegistrationStep.ADD_YOUR_CODE ->
                registerView.close()
            RegistrationStep.PERSONAL_DATA ->
                when (backendConfigurationInteractor.requiresInvitationCode) {
                    true -> showAddYourCodeStep()
                    else -> registerView.close()
                }
            RegistrationStep.PHONE_NUMBER ->
                ifFeatureEnabled(
                    signUpEnabled = {
                        showReferralCodeStep()
                    },
                    signUpDisabled = {
                        showPersonalDataStep()
                    }
                )
            RegistrationStep.CONFIRM_PHONE_NUMBER ->
                showPhoneNumberStep()
            RegistrationStep.CREDENTIALS ->
                ifBackendAvailable(
                    isBackendAvailable = {
                        showPhoneNumberStep()
                    },
                    isBackendUnavailable = {
                        ifFeatureEnabled(
                            signUpEnabled = {
                                showReferralCodeStep()
                            },
                            signUpDisabled = {
                                showPersonalDataStep()
                            }
                        )
                    }
                )
            RegistrationStep.TERMS ->
                showCredentialsStep()
            RegistrationStep.REFERRAL_CODE ->
                showPersonalDataStep()
            // After a registration that still needs email confirmation, going back calls the
            // view's onRetry instead of returning to an earlier form step.
            RegistrationStep.VERIFICATION ->
                registerView.onRetry()
            else ->
                Unit
        }
    }

    override fun hideCallControls() {
        registerView.showRoutesEmpty()
    }

    override fun hideCallScreen() {
        registerView.requestPermission()
    }

    /**
     * Uses the same forward branch as a successful referral code check: the phone step when
     * confirmation is required, otherwise straight to credentials.
     */
    override fun showMainScreen() {
        ifBackendAvailable(
            isBackendAvailable = {
                showPhoneNumberStepFromCredentials()
            },
            isBackendUnavailable = {
                advanceToCredentials()
            }
        )
    }

    private fun requestOtpCode(phoneNumber: String) {
        // The cases are checked in order. An already verified number skips ahead. A running
        // countdown only reopens the confirm step, so no second code is sent. Otherwise a new code
        // is requested.
        when {
            otpVerification.isVerified(phoneNumber) ->
                advanceToCredentials()

            sendingOtp ->
                showConfirmPhoneNumberStep(phoneNumber)

            else -> userAccountInteractor
                .requestOtpCode(phoneNumber)
                .scheduleIO()
                .applyErrorHandling()
                .subscribe(
                    {
                        // Stores the request time so resumeResendCountdown can continue the
                        // countdown after a restore.
                        userAccountPersisterHelper.resendCodeTimestamp = clock.currentTimeMillis()
                        startResendCountdown()
                        // Moves to the confirm step only if the user is still on PHONE_NUMBER, so
                        // a late response does not pull them back from another step.
                        if (currentStep == RegistrationStep.PHONE_NUMBER)
                            showConfirmPhoneNumberStep(phoneNumber)
                    },
                    {
                        processError(errorMapper.mapThrowable(it))
                    }
                )
                .addToDisposables()
        }
    }

    // Continues the resend countdown if an OTP code was requested less than 90 seconds ago.
    private fun resumeResendCountdown() {
        // A stored value of zero means no code is pending, and it is also the value written once
        // the window has passed.
        if (userAccountPersisterHelper.resendCodeTimestamp != 0L) {
            // For example, a timestamp 30000 ms before now gives 30 elapsed seconds and a
            // countdown of 60. At 90 or more seconds the timestamp is cleared instead.
            val elapsed = clock
                .currentTimeMillis()
                .let { it - userAccountPersisterHelper.resendCodeTimestamp }
                .let { TimeUnit.MILLISECONDS.toSeconds(it) }

            if (elapsed < 90) {
                val remaining = 90 - elapsed
                startResendCountdown(remaining)
            } else {
                userAccountPersisterHelper.resendCodeTimestamp = 0L
            }
        }
    }

    /**
     * The single forward action. Every form field is passed on each call, but only the fields the
     * current step uses are read.
     */
    override fun startOutgoingCall(
        referralCode: String,
        invitationCode: String,
        name: String,
        surname: String,
        countryCode: String,
        phoneNumber: String,
        otpCode: String,
        email: String,
        password: String
    ) {
        val fullPhoneNumber = "$countryCode$phoneNumber"
        when (currentStep) {
            RegistrationStep.ADD_YOUR_CODE -> {
                // Keeps the entered invitation code in returnUrl, which processError reads back to
                // refill the field after a REGISTER_INVITATION_CODE error.
                backendConfigurationInteractor.returnUrl = invitationCode
                // Prefers registrationUrl and falls back to loginUrl. If both are null, the OAuth
                // branches open nothing but still close the view.
                val savedInvitation = backendConfigurationInteractor.registrationUrl ?:
                    backendConfigurationInteractor.loginUrl
                when {
                    // The OAuth provider mode opens the URL with openPageInBrowser, and the
                    // implicit web view mode hands it to showStatus. Only when neither flag is set
                    // does the native form flow continue.
                    backendConfigurationInteractor.isOAuthProvider -> {
                        savedInvitation?.let { openPageInBrowser(it) }
                        registerView.close()
                    }
                    backendConfigurationInteractor.isOAuthImplicitWebView -> {
                        savedInvitation?.let { registerView.showStatus(it) }
                        registerView.close()
                    }
                    else -> showPersonalDataStepFromAddCode()
                }
            }
            // From personal data, the flow goes to the referral step if the feature is enabled.
            // Otherwise it goes to the phone step or to credentials, using the same branch as
            // showMainScreen.
            RegistrationStep.PERSONAL_DATA ->
                ifFeatureEnabled(
                    signUpEnabled = {
                        showReferralCodeStepFromPersonalData()
                    },
                    signUpDisabled = {
                        ifBackendAvailable(
                            isBackendAvailable = {
                                showPhoneNumberStepFromCredentials()
                            },
                            isBackendUnavailable = {
                                advanceToCredentials()
                            }
                        )
                    }
                )
            RegistrationStep.PHONE_NUMBER -> when {
                // An invalid number stops here. validatePhoneNumber has already shown the error.
                validatePhoneNumber(countryCode, phoneNumber) -> requestOtpCode(fullPhoneNumber)
            }
            RegistrationStep.CONFIRM_PHONE_NUMBER ->
                onConfirmPhoneNumber(fullPhoneNumber, otpCode)
            RegistrationStep.CREDENTIALS ->
                showTermsStep()
            RegistrationStep.TERMS -> {
                // Names and email are trimmed but the password is sent as typed. An empty referral
                // code becomes null, so it is left out rather than sent blank.
                val registrationRequest = RegistrationRequest(
                    UserRegistration().apply {
                        this.invitationCode = invitationCode
                        this.firstName = name.trim()
                        this.lastName = surname.trim()
                        this.email = email.trim()
                        this.password = password
                        confirmedPhoneNumber = fullPhoneNumber
                        // For example, a referral code of "" is stored as null, while "ABC" is
                        // sent unchanged.
                        this.referralCode = if (referralCode.isEmpty()) null else referralCode
                    }
                )
                performRegistration(registrationRequest)
            }
            RegistrationStep.REFERRAL_CODE -> when {
                // An empty code shows a prompt and makes no request. A non-empty one is checked by
                // the server before the flow moves on.
                referralCode.isNotEmpty() -> {
                    val referralCodeValidationRequest = ReferralCodeValidateRequest(referralCode)
                    performReferralCodeValidation(referralCodeValidationRequest)
                }
                else -> registerView.showTitleText(
                    resources.getString(R.string.please_enter_the_code)
                )
            }
            else -> Unit
        }
    }

    /**
     * Resets the status to the non-error grey before showing the ticket, undoing any error colour
     * set by validatePhoneNumber.
     */
    override fun showCallDetails(name: String, code: String, type: Int) {
        registerView.updateStatus(false, R.color.text_grey)
        registerView.showTicket(name, code, type)
    }

    /**
     * The terms and privacy links differ only in their string resource and the content key passed
     * to getContentUrl, either "terms" or "privacy".
     */
    override fun showCallEnded() {
        registerView.showErrorMessage(
            R.string.terms_and_conditions,
            urlCreatorHelper.getContentUrl("terms")
        )
    }

    override fun showCallLoading() {
        registerView.showErrorMessage(
            R.string.privacy_policy,
            urlCreatorHelper.getContentUrl("privacy")
        )
    }

    /**
     * Chooses the starting step. With an invitation code required, the flow starts at the code
     * step, shows LorvoNia when enabled, and replays an error saved under "extraError". The cast
     * assumes the stored value is an ErrorViewModel. A null bundle skips the replay.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        when {
            backendConfigurationInteractor.requiresInvitationCode -> {
                resetToAddYourCode()
                if (appConfiguration.isLorvoNiaCodeEnabled) {
                    registerView.showLorvoNia()
                }
                savedInstanceState?.takeIf { it.containsKey("extraError") }?.let {
                    processError(it.get("extraError") as ErrorViewModel)
                }
            }
            else -> {
                showPersonalDataStepRetry()
            }
        }
        // Resumes the resend countdown only when phone confirmation is part of the flow.
        ifBackendAvailable(
            isBackendAvailable = {
                resumeResendCountdown()
            }
        )
    }

    override fun onRetry() {
        registerView.retry()
    }

    /**
     * Maps each registration error type to the step holding the bad field. Generic, email and
     * password errors go to credentials, and phone errors go to the phone step. OTP errors stay on
     * the current step, and invitation errors return to the code step with the code refilled.
     * Other types fall through to the superclass together with tryAgainBlock.
     */
    override fun processError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit) {
        when (errorViewModel.errorType) {
            ErrorTypeEnum.REGISTER_GENERIC -> errorViewModel.run {
                showCredentialsStep()
                registerView.showFromAddress(description)
            }
            ErrorTypeEnum.REGISTER_PHONE_NUMBER -> errorViewModel.run {
                showPhoneNumberStep()
                registerView.showTitleBar(description)
            }
            ErrorTypeEnum.REGISTER_OTP_CODE -> errorViewModel.run {
                registerView.showInfo(description)
            }
            ErrorTypeEnum.REGISTER_EMAIL -> errorViewModel.run {
                showCredentialsStep()
                // Writes the error fields to the debug log under the tag "ContentValues" before
                // showing them.
                Log.d("ContentValues", "the errorViewModel.code is : $code")
                Log.d("ContentValues", "the errorViewModel.description is : $description")
                Log.d("ContentValues", "the errorViewModel.errorType is : $errorType")
                Log.d("ContentValues", "the errorViewModel.title is : $title")
                registerView.showRouteDetails(description, title, code)
            }
            ErrorTypeEnum.REGISTER_PASSWORD -> errorViewModel.run {
                showCredentialsStep()
                registerView.showTitle(description)
            }
            ErrorTypeEnum.REGISTER_INVITATION_CODE -> errorViewModel.run {
                resetToAddYourCode()
                registerView.showInvitationCode(backendConfigurationInteractor.returnUrl)
                registerView.showLink(description)
            }
            ErrorTypeEnum.REFERRAL_CODE_NOT_VALID ->
                registerView.showTitleText(
                    resources.getString(R.string.invalid_code)
                )
            else ->
                super.processError(errorViewModel, tryAgainBlock)
        }
    }

    /**
     * Used by restoreState and by invitation code errors. It reaches ADD_YOUR_CODE with
     * showSnackbar, whereas the back navigation path uses clearSelection.
     */
    private fun resetToAddYourCode() {
        currentStep = RegistrationStep.ADD_YOUR_CODE
        registerView.showSnackbar()
        registerView.setTab(R.string.next)
    }

    /**
     * Starting step when no invitation code is required.
     */
    private fun showPersonalDataStepRetry() {
        currentStep = RegistrationStep.PERSONAL_DATA
        registerView.showLocationPermission()
        registerView.setTab(R.string.next)
    }

// region API Calls

    private fun startResendCountdown(totalSeconds: Long = 90L) {
        // The guard stops countdowns from overlapping. ticksEverySecond emits elapsed seconds, and
        // the remaining time is formatted by DateUtils.formatElapsedTime: with a total of 90 and
        // 25 elapsed, 65 seconds shows as "01:05". doFinally resets the busy state on completion,
        // error or disposal.
        if (!sendingOtp) {
            sendingOtp = true
            registerView.setRefreshing(false)
            registerView.setBusy(true)
            resendCountdownWrapper
                .ticksEverySecond(totalSeconds)
                .scheduleIO()
                .doFinally { onCountdownFinished() }
                .subscribe(
                    { elapsed ->
                        val remaining = DateUtils.formatElapsedTime(totalSeconds - elapsed)
                        registerView.showWarning(remaining)
                    },
                    {
                        // Clears the flag immediately on error, then records the error through
                        // analytics.
                        sendingOtp = false
                        analyticsSender.recordError(it)
                    }
                )
                .addToDisposables()
        }
    }

    /**
     * Shows a dialog for the whole call, and every outcome dismisses it. On failure the retry
     * lambda resubmits the same request object.
     */
    private fun performRegistration(registrationRequest: RegistrationRequest) {
        dialogHelper.showCustomDialog()

        registerView.showSuccess()

        // observeOn puts the callbacks on the main thread, where they touch the view and dialog,
        // and subscribeOn runs the request on the io scheduler.
        addDisposable(
            userAccountInteractor.register(registrationRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        dialogHelper.dismissDefaultDialog()
                        analyticsSender.trackUserSignedUp()
                        when {
                            // A confirmed email calls the view's onRetry. Otherwise the email
                            // confirmation is shown and the flow enters VERIFICATION.
                            it.confirmedEmail -> registerView.onRetry()
                            else ->
                                registerView.showEmailConfirmation()
                                    .also { showVerificationStep() }
                        }
                    },
                    {
                        dialogHelper.dismissDefaultDialog()
                        processError(errorMapper.mapThrowable(it)) {
                            performRegistration(registrationRequest)
                        }
                    }
                )
        )
    }

    /**
     * On success, moves forward through the same branch as showMainScreen. On failure, passes a
     * retry lambda with the same request.
     */
    private fun performReferralCodeValidation(referralCodeValidateRequest: ReferralCodeValidateRequest) {
        registerView.showSuccess()

        userAccountInteractor.validateReferralCode(referralCodeValidateRequest)
            .scheduleIO()
            .applyErrorHandling()
            .subscribe(
                {
                    ifBackendAvailable(
                        isBackendAvailable = {
                            showPhoneNumberStepFromCredentials()
                        },
                        isBackendUnavailable = {
                            advanceToCredentials()
                        }
                    )
                },
                {
                    processError(errorMapper.mapThrowable(it)) {
                        performReferralCodeValidation(referralCodeValidateRequest)
                    }
                }
            )
            .addToDisposables()
    }

    private fun verifyOtpCode(phoneNumber: String, otpCode: String) {
        userAccountInteractor
            .verifyOtpCode(phoneNumber, otpCode)
            .scheduleIO()
            .applyErrorHandling()
            .subscribe(
                {
                    // Only a response whose valid is true is kept and moves the flow to
                    // credentials. A false or null valid leaves the user on the confirm step with
                    // no message from here.
                    if (it.valid == true) {
                        otpVerification = it
                        advanceToCredentials()
                    }
                },
                {
                    processError(errorMapper.mapThrowable(it))
                }
            )
            .addToDisposables()
    }

    /**
     * Back navigation from this step calls the view's onRetry.
     */
    private fun showVerificationStep() {
        currentStep = RegistrationStep.VERIFICATION
        registerView.showDialog()
    }

    /**
     * Runs from doFinally, so it is the single place where sendingOtp is cleared on normal
     * completion and the view's busy and refreshing states are restored.
     */
    private fun onCountdownFinished() {
        sendingOtp = false
        registerView.setBusy(false)
        registerView.setRefreshing(true)
    }

// endregion
}
