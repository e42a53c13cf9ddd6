/*
 * Defines the calls the edit-email presenter uses to drive its screen: verification status, resend
 * confirmation, progress, submit state, field errors, the keyboard and navigation after success.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editEmail.view

import mvp.MvpView

interface EditEmailView : MvpView {
    fun showEmailVerificationStatus(email: String)

    fun showEmailSentMessage(
            email: String,
            remainingTime: String
    )

    fun hidePendingVerificationViews()

    fun showProgressIndicator()

    fun hideProgressIndicator()

    fun navigateToSuccess()

    fun setSubmitEnabled(isEnabled: Boolean)

    fun hideKeyboard()

    fun clearErrors()

    fun showPasswordError(text: String)

    fun showEmailError(text: String)
}
