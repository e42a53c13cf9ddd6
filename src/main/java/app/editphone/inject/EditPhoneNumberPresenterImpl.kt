/*
 * Drives the phone-number edit screen. It mirrors the chosen dial code and the typed number,
 * enables Next only when both are filled, and on submit validates them with the parser before
 * asking the account interactor for a one-time code. On success it stores the resend timestamp and
 * passes the full number to the view's confirmation navigation. Failures go through the error
 * mapper: rejected numbers are shown inline and the rest go to the inherited dialog handling.
 */
package app.editphone.inject

import account.network.UserAccountInteractor
import android.content.res.Resources
import app.di2.CountryDetector
import app.di2.PhoneNumberParser
import app.dialog.DialogPresenter
import app.errordialog.ErrorDialogPresenter
import app.errors.ErrorMapper
import cgc.citylink.R
import editphonepresenter.EditPhoneNumberPresenter
import io.dortatia.connect.errorHandling.model.ErrorTypeEnum
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPhoneNumber.view.EditPhoneNumberView
import io.dortatia.connect.utils.scheduleIO
import login.UserSession
import timepicker.Clock

/**
 * Keeps the chosen dial code and the typed number. Submitting checks the number, requests a
 * one-time code for it and then opens the confirmation, which changes the number once the code is
 * verified.
 */
class EditPhoneNumberPresenterImpl(
    private val view: EditPhoneNumberView,
    private val countryDetector: CountryDetector,
    private val userAccountInteractor: UserAccountInteractor,
    private val userAccountPersisterHelper: UserSession,
    private val phoneNumberParser: PhoneNumberParser,
    private val resources: Resources,
    private val errorMapper: ErrorMapper,
    private val clock: Clock,
    dialogHelper: DialogPresenter
) : ErrorDialogPresenter(dialogHelper), EditPhoneNumberPresenter {

    private var countryCode: String = ""
    private var phoneNumber: String = ""
    /**
     * Null until the user picks a country, which is why loadDefaultCountry falls back to the
     * detector.
     */
    private var chosenCountry: Triple<String, String, Int>? = null

    override fun loadDefaultCountry() {
        // A country the user chose stays when the view comes back (Back from the confirmation);
        // else an ISO code such as "de", which the view looks up and shows.
        chosenCountry?.let { (name, code, flag) -> view.showCountry(name, code, flag) }
            ?: view.selectCountry(countryDetector.detectCountry())
    }

    override fun onCountrySelected(name: String, dial_code: String, flag: Int) {
        chosenCountry = Triple(name, dial_code, flag)
        view.showCountry(name, dial_code, flag)
        // Reuses the typed number so the Next button reflects the new dial code at once.
        onCodeAndNumberChanged(dial_code, phoneNumber)
    }

    override fun onCodeAndNumberChanged(countryCode: String, phoneNumber: String) {
        this.countryCode = countryCode
        this.phoneNumber = phoneNumber
        view.clearError()
        // isNotBlank ignores whitespace, so a dial code of "+44" with a number of "   " keeps Next
        // disabled.
        view.setNextButtonEnabled(countryCode.isNotBlank() && phoneNumber.isNotBlank())
    }

    override fun onSubmit() {
        view.hideKeyboard()
        // Only digits after the dial code make a valid number; an invalid one sends no request.
        if (phoneNumberParser.isValidNumber(countryCode, phoneNumber)) {
            // The parts are joined with no separator, e.g. "+44" and "7700900123" give
            // "+447700900123", which is what is requested and passed on to the confirmation.
            requestOtpCode("$countryCode$phoneNumber")
        } else {
            view.showError(resources.getString(R.string.edit_phone_number_invalid))
        }
    }

    override fun onCloseClicked() {
        view.hideKeyboard()
    }

    /**
     * Disposes a pending request, so leaving the screen never navigates afterwards.
     */
    override fun onBackClicked() {
        clearDisposables()
    }

    /**
     * A rejected number is shown on the number field; every other error goes to the dialogs.
     */
    override fun processError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit) {
        when (errorViewModel.errorType) {
            // REGISTER_PHONE_NUMBER errors show their description on the field and offer no retry,
            // because the try-again block is dropped.
            ErrorTypeEnum.REGISTER_PHONE_NUMBER -> view.showError(errorViewModel.description)
            else -> super.processError(errorViewModel, tryAgainBlock)
        }
    }

    private fun requestOtpCode(fullPhoneNumber: String) {
        userAccountInteractor.requestOtpCode(fullPhoneNumber)
            .scheduleIO()
            .applyErrorHandling()
            .subscribe({
                // The confirmation screen resumes its resend countdown from this time.
                userAccountPersisterHelper.setResendCodeTimestamp(clock.currentTimeMillis())
                // Runs only on success, after the timestamp is saved.
                view.navigateToConfirm(fullPhoneNumber)
            }, {
                // The retry block re-runs requestOtpCode with the same number, so a successful
                // retry also stores the timestamp and navigates.
                processError(errorMapper.mapThrowable(it)) { requestOtpCode(fullPhoneNumber) }
            })
            .addToDisposables()
    }
}
