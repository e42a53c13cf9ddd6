/*
 * Supplies the confirm-new-phone-number view given at construction and hands out the presenter
 * under its contract type.
 */
package app.confirmphone.inject

import app.confirmphone.ConfirmNewPhoneNumberContract
import app.confirmphone.ConfirmNewPhoneNumberPresenter
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.confirmNewPhoneNumber.view.ConfirmNewPhoneNumberView

class ConfirmNewPhoneNumberModule(private val confirmNewPhoneNumberView: ConfirmNewPhoneNumberView) {

    fun getView(): ConfirmNewPhoneNumberView = confirmNewPhoneNumberView

    /**
     * Returns the presenter unchanged, typed as the contract so callers don't depend on the
     * concrete class.
     */
    fun provideConfirmNewPhoneNumberContract(
        confirmNewPhoneNumberPresenter: ConfirmNewPhoneNumberPresenter
    ): ConfirmNewPhoneNumberContract {
        return confirmNewPhoneNumberPresenter
    }
}
