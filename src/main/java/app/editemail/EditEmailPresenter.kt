/*
 * Contract the edit-email screen calls for save, resend, lifecycle, input and close events.
 */
package app.editemail

interface EditEmailPresenter {
    fun onSaveClicked()
    fun resendEmail()
    fun onResume()
    fun onPause()
    fun onEmailChanged(email: String)
    fun onPasswordChanged(password: String)
    fun onCloseClicked()
}
