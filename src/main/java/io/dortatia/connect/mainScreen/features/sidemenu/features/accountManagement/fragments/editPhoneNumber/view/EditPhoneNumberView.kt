/*
 * Operations the phone-number presenter calls to update the country, the errors, the next button
 * and the keyboard, and to navigate onward.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPhoneNumber.view

import mvp.MvpView

interface EditPhoneNumberView : MvpView {
    fun showCountry(name: String, code: String, flag: Int)
    fun navigateToConfirm(phoneNumber: String)
    fun clearError()
    fun showError(errorText: String)
    fun selectCountry(countryCode: String)
    fun setNextButtonEnabled(enabled: Boolean)
    fun hideKeyboard()
}
