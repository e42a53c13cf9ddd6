package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editpassword.view

import mvp.MvpView

/**
 * Default values declared here also apply to calls through any implementation; overrides such as
 * EditPasswordFragment cannot declare their own defaults.
 */
interface EditPasswordView : MvpView {

    /**
     * @param text [String] to display as an error under the current password [EditText]
     */
    fun showCurrentPasswordError(text: String)

    /**
     * @param text [String] to display as an error under the new password [EditText],
     * a single space by default
     */
    fun showNewPasswordError(text: String = " ")

    /**
     * @param text [String] to display as an error under the re-enter password [EditText],
     * a single space by default
     */
    fun showReEnterNewPasswordError(text: String = " ")

    fun setSubmitEnabled(isEnabled: Boolean)

    fun clearErrors()

    fun navigateToSuccess()
}
