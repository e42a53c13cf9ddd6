/*
 * Declares what a presenter can make the phone-confirmation screen do: show the number, the resend
 * timer and button, the confirm state and field errors, and take either exit route.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.confirmNewPhoneNumber.view

import mvp.MvpView

interface ConfirmNewPhoneNumberView : MvpView {

    fun navigateToAccountOverview()

    fun showResendTimer(remainingSeconds: String)

    fun setResendTimeVisible(visible: Boolean)

    fun returnWithError(errorMessage: String)

    fun setResendButtonVisible(visible: Boolean)

    fun setConfirmEnabled(enabled: Boolean)

    fun showCodeError(errorMessage: String)

    fun showPhoneNumber(phoneNumber: String)

    fun showPasswordError()

}
